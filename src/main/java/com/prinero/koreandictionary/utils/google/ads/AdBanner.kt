/*
 * Attaches Google Mobile Ads banners to a BaseAppActivity's FrameLayout. loadBanner first gates on
 * adShowAble and a random draw against probBanner, then sizes an anchored adaptive banner from the
 * container or screen width. It inserts the ad and calls updateLayoutWithBanner only after the ad
 * loads and the user is still neither premium nor ad-free. loadBannerView instead adds the view at
 * once, returns it, and only reveals the container on load. When an ad is opened, both post
 * REMOVE_ADS and record preferencesHelper.time.
 */
package com.prinero.koreandictionary.utils.google.ads

import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.prinero.koreandictionary.base.BaseAppActivity
import com.prinero.koreandictionary.exts.dp2Px
import com.prinero.koreandictionary.utils.MyLogger
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.event.Event
import org.greenrobot.eventbus.EventBus
import java.util.Random

/**
 * The new AdView is stored in the activity's mAdView, so each call replaces the previous
 * reference.
 */
fun BaseAppActivity.loadBanner(layoutAds: FrameLayout) {
    // Skips with probability 1 - probBanner: with probBanner 0.3, a draw of 0.5 fails and the
    // container is emptied. getPercent returns 1, so the chance is not scaled.
    if (!adShowAble() || preferencesHelper.probBanner * getPercent() < Random().nextFloat()) {
        layoutAds.removeAllViews()
        return
    }

    mAdView = AdView(this)
    val displayMetrics = DisplayMetrics()
    var heightPixels: Int
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        displayMetrics.setTo(resources.displayMetrics)
        windowManager?.currentWindowMetrics?.bounds?.height()
    } else {
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        heightPixels = displayMetrics.heightPixels
    }
    val density = displayMetrics.density
    // Falls back to the full screen width when the container has not been laid out yet and reports
    // width 0.
    val adWidthPixels = layoutAds.width.takeIf { it != 0 } ?: displayMetrics.widthPixels
    // The adaptive size API takes dp, so pixels are divided by density: 1080 px at density 2.75
    // gives 392.7, truncated to 392.
    val adWidth = (adWidthPixels / density).toInt()
    mAdView!!.setAdSize(
        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            this,
            adWidth
        )
    )
    mAdView!!.adUnitId = preferencesHelper.idBanner
    mAdView!!.loadAd(AdRequest.Builder().build())
    mAdView!!.adListener = object : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            // Ignores a load that completes after the activity has started finishing.
            if (isFinishing) return
            // Entitlement is checked again at load time, because premium or ad removal can change
            // while the request is pending.
            if (preferencesHelper.isPremium || preferencesHelper.isRemoveAds) {
                layoutAds.removeAllViews()
                return
            }
            // Adds the ad only into an empty container, so repeated loads do not stack views.
            if (layoutAds.childCount == 0) {
                // The container height is taken from the loaded ad size via dp2Px, falling back to
                // 0 if the size is unavailable.
                val heightAds = mAdView?.adSize?.height?.dp2Px(this@loadBanner) ?: 0
                val layoutParams = layoutAds.layoutParams
                layoutParams.height = heightAds
                layoutAds.layoutParams = layoutParams
                layoutAds.addView(mAdView)
                // Lets the activity make room for the banner height; opening an ad later resets
                // this to 0.
                updateLayoutWithBanner(heightAds)
            }
        }

        override fun onAdOpened() {
            super.onAdOpened()
            // REMOVE_ADS is posted and time is stamped; isShowNative compares that time against
            // adpress to hold back native ads.
            EventBus.getDefault().post(Event(Event.StateChange.REMOVE_ADS))
            updateLayoutWithBanner(0)
            preferencesHelper.time = System.currentTimeMillis()
        }

        override fun onAdClicked() {
            super.onAdClicked()
            trackEvent("click_ads_banner", "click_ads_banner", ".")
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            // Failures are only logged, and nothing retries the load.
            MyLogger.d("error : ${loadAdError.responseInfo}")
        }
    }
}


fun BaseAppActivity.loadBannerView(layoutAds: FrameLayout, preferencesHelper: PreferencesHelper, isMedium: Boolean = true): AdView? {
    // Returns null without loading when the container already holds a view, so ads are not
    // duplicated.
    if (layoutAds.childCount > 0) return null
    val mAdView = AdView(this)
    val displayMetrics = DisplayMetrics()
    var heightPixels: Int
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        displayMetrics.setTo(resources.displayMetrics)
        windowManager?.currentWindowMetrics?.bounds?.height()
    } else {
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        heightPixels = displayMetrics.heightPixels
    }
    // isMedium uses the fixed BANNER size; otherwise the width is derived the same way as in
    // loadBanner.
    if (isMedium) {
        mAdView.setAdSize(AdSize.BANNER)
    } else {
        val density = displayMetrics.density
        val adWidthPixels = layoutAds.width.takeIf { it != 0 } ?: displayMetrics.widthPixels
        val adWidth = (adWidthPixels / density).toInt()
        mAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth))
    }
    mAdView.adUnitId = preferencesHelper.idBanner
    mAdView.loadAd(AdRequest.Builder().build())
    mAdView.adListener = object : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            Log.d("check_load_adbanner", "load ok")
            // Only makes the container visible, since the view was already attached when the
            // function returned.
            layoutAds.visibility = View.VISIBLE
        }

        override fun onAdOpened() {
            super.onAdOpened()
            // Records time like loadBanner, but leaves the layout unchanged.
            EventBus.getDefault().post(Event(Event.StateChange.REMOVE_ADS))
            preferencesHelper.time = System.currentTimeMillis()
        }

        override fun onAdClicked() {
            super.onAdClicked()
            trackEvent("click_ads_medium", "click_ads_medium", ".")
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            Log.d("check_load_adbanner", "loi: $loadAdError")
        }
    }
    if (layoutAds.parent != null) {
        val parent = layoutAds.parent as ViewGroup
        parent.removeView(mAdView)
    }
    // The view is attached before loading finishes and returned to the caller.
    layoutAds.addView(mAdView)
    return mAdView
}
