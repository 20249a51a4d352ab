/*
 * Keeps a native ad for a separate ad unit, built the same way as the medium loader. One weakly
 * held AdLoader and the last delivered NativeAd with its arrival time are shared by every caller
 * in the process. loadAd creates the loader when needed and always ends in refreshAd. refreshAd
 * requests a single ad through loadAd only if the cache is empty or at least 60,000 ms old and the
 * loader is idle. Delivered ads reach nativeAdsCallback before they are stored, and opening an ad
 * posts REMOVE_ADS and records the time in preferences.
 */
package com.prinero.koreandictionary.utils.google.ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.callback.NativeAdsCallback
import com.prinero.koreandictionary.utils.event.Event
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

object AdNativeSmallLoader {
    /**
     * Because the reference is weak, the loader may be collected, after which refreshAd silently
     * skips until loadAd runs again.
     */
    private var adLoader: WeakReference<AdLoader>? = null
    private var lastRequestAds: Long = 0L
    const val ID = -99
    const val ID_FIREBASE_ADS = -88
    var nativeAds: NativeAd? = null
    var nativeAdsCallback: NativeAdsCallback? = null

    fun loadAd(context: WeakReference<Context>, idNativeSmall: String) {
        // The loader is built when absent or collected, and only while the context is still alive.
        if (adLoader?.get() == null && context.get() != null) {
            adLoader =
                WeakReference(
                    AdLoader.Builder(context.get()!!, idNativeSmall).forNativeAd { nativeAd ->
                        nativeAdsCallback?.onLoaded(nativeAd)
                        this.nativeAds = nativeAd
                        // Example: an ad arriving at 5,000 ms keeps refreshAd from loading again
                        // until 65,000 ms.
                        lastRequestAds = System.currentTimeMillis()
                    }.withAdListener(object : AdListener() {

                        override fun onAdOpened() {
                            EventBus.getDefault().post((Event(Event.StateChange.REMOVE_ADS)))
                            // The context is held weakly and may be gone by the time the ad is
                            // opened, so preferences are written only while it is alive.
                            if (context.get() != null) {
                                PreferencesHelper(context.get()!!).time = System.currentTimeMillis()
                            }
                            AdNativeMediumLoader.nativeAdsCallback?.onClickAds()
                        }
                    }).withNativeAdOptions(
                        NativeAdOptions.Builder().setAdChoicesPlacement(
                            NativeAdOptions.ADCHOICES_TOP_RIGHT
                        ).setVideoOptions(
                            VideoOptions.Builder().setStartMuted(true).build()
                        ).build()
                    ).build()
                )
        }
        refreshAd()
    }

    fun refreshAd() {
        // Reload only when nothing is cached or the cached ad is at least a minute old
        if (nativeAds == null || System.currentTimeMillis() - lastRequestAds >= 60000L) {
            // Skipping while isLoading keeps two requests from running on the same loader at once.
            if (adLoader?.get() != null && !adLoader!!.get()!!.isLoading) {
                adLoader!!.get()!!.loadAd(AdRequest.Builder().build())
            }
        }
    }
}
