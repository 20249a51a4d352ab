/*
 * Loads an anchored adaptive banner into a given FrameLayout. It skips the banner and empties the
 * container for premium users or when a random draw against probBanner times getPercent() fails.
 * The banner width comes from the container or, before layout, from the screen, and is converted
 * to dp for the ad size. On load the AdView is added, the container is resized to the ad's height
 * and updateLayoutWithBanner gets that height. Opening the ad posts a REMOVE_ADS event, resets
 * that height to 0 and stores the time in preferences.
 */
package com.prinero.koreandictionary.utils.google.ads

import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.prinero.koreandictionary.base.BaseAppActivity
import com.prinero.koreandictionary.exts.dp2Px
import com.prinero.koreandictionary.utils.event.Event
import java.util.Random
import org.greenrobot.eventbus.EventBus

fun BaseAppActivity.loadMediumBanner(layoutAds: FrameLayout) {
    if (!adShowAble() || preferencesHelper.probBanner * getPercent() < Random().nextFloat()) {
        layoutAds.removeAllViews()
        return
    }
    mAdView = AdView(this)
    var adHeight = 1080
    val displayMetrics = DisplayMetrics()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        this.windowManager?.currentWindowMetrics?.bounds?.height()
            ?.let { adHeight = it }
        displayMetrics.setTo(resources.displayMetrics)
    } else {
        this.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        adHeight = displayMetrics.heightPixels
    }
    val density = displayMetrics.density
    var adWidth = layoutAds.width
    // A container that has not been laid out yet reports width 0, so the full screen width is used
    // instead.
    if (adWidth == 0)
        adWidth = displayMetrics.widthPixels
    // Example: 1080 px at density 2.625 gives 411.43, which truncates to 411 dp.
    val adWidthDp = (adWidth / density).toInt()
    mAdView!!.apply {
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            this@loadMediumBanner,
            adWidthDp
        )
        adUnitId = preferencesHelper.nativeMedium
    }
    mAdView!!.loadAd(AdRequest.Builder().build())
    mAdView!!.adListener = object : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            if (!this@loadMediumBanner.isFinishing) {
                if (preferencesHelper.isPremium) {
                    layoutAds.removeAllViews()
                } else if (layoutAds.childCount == 0) {
                    val newHeight = mAdView!!.adSize.height.dp2Px(this@loadMediumBanner)
                    layoutAds.layoutParams!!.height = newHeight
                    // Assigning the params back makes the view request a new layout with the
                    // changed height.
                    layoutAds.layoutParams = layoutAds.layoutParams
                    layoutAds.addView(mAdView)
                    updateLayoutWithBanner(newHeight)
                }
            }
        }

        override fun onAdOpened() {
            super.onAdOpened()
            EventBus.getDefault().post((Event(Event.StateChange.REMOVE_ADS)))
            updateLayoutWithBanner(0)
            preferencesHelper.time = System.currentTimeMillis()
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            Log.d("check_load_adbanner", "loi adMedium: $loadAdError")
        }

        override fun onAdClicked() {
            super.onAdClicked()
            trackEvent("click_ads_medium", "click_ads_medium", ".")
        }
    }
}
