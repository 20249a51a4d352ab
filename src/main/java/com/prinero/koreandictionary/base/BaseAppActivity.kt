/*
 * Base activity that stays registered with the default EventBus for its whole lifetime and
 * forwards pause, resume and destroy to an optional banner AdView. Subclasses receive events by
 * overriding onEventListener, which runs on the main thread.
 */
package com.prinero.koreandictionary.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.prinero.koreandictionary.MyApp
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.event.Event
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseAppActivity : AppCompatActivity() {
    /**
     * Banner
     */
    var mAdView: AdView? = null

    /**
     * Interstitial
     */
    var mInterstitialAd: InterstitialAd? = null
    var mRewardedAd: RewardedAd? = null

    /**
     * get preference
     */
    val preferencesHelper: PreferencesHelper by lazy {
        PreferencesHelper(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscriber is not left registered
        // after the activity is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        mAdView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        mAdView?.pause()
    }

    override fun onResume() {
        super.onResume()
        mAdView?.resume()
    }

    /**
     * True while the current time is before the stored start time plus adpress. For example, time
     * 1000 with adpress 500 hides the banner until 1500 ms.
     */
    fun isHideBanner(): Boolean {
        val startTime = preferencesHelper.time
        return System.currentTimeMillis() < (startTime + preferencesHelper.adpress)
    }

    open fun updateLayoutWithBanner(height: Int) {
        // implement on children
    }

    fun trackEvent(action: String, category: String, label: String) {
        MyApp.instance?.trackEvent(action, category, label)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventListener(event: Event) {
        // implement on children
    }
}
