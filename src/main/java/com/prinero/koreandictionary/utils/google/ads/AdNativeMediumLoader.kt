/*
 * A process-wide singleton keeps one native AdLoader, held weakly, and caches the latest NativeAd
 * with the time it arrived. loadAd builds the loader if needed and then always calls refreshAd.
 * refreshAd asks for one ad only when nothing is cached or the cache is a minute old, and only
 * while no load is running. Each delivered ad goes to nativeAdsCallback first and then into
 * nativeAds. Opening an ad posts REMOVE_ADS, stores the time in preferences and reports the click
 * to the callback.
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

object AdNativeMediumLoader {
    /**
     * The loader is held weakly, so once it is collected refreshAd does nothing until the next
     * loadAd builds a new one.
     */
    private var adLoader: WeakReference<AdLoader>? = null
    private var lastRequestAds: Long = 0L
    const val ADS_FIREBASE = -10
    const val ID = -9
    var nativeAds: NativeAd? = null
    var nativeAdsCallback: NativeAdsCallback? = null

    fun loadAd(context: WeakReference<Context>, idNativeMedium: String) {
        // The loader is built when none is held or the held one was collected, on a call that
        // has a live context, and later calls reuse it.
        if (adLoader?.get() == null && context.get() != null) {
            adLoader = WeakReference(
                AdLoader.Builder(context.get()!!, idNativeMedium).forNativeAd { nativeAd ->
                    nativeAdsCallback?.onLoaded(nativeAd)
                    this.nativeAds = nativeAd
                    // The time is set when an ad arrives, not when it is requested, so a failed
                    // load leaves the old time and the next refresh may retry.
                    lastRequestAds = System.currentTimeMillis()
                }.withAdListener(object : AdListener() {
                    override fun onAdOpened() {
                        EventBus.getDefault().post((Event(Event.StateChange.REMOVE_ADS)))
                        if (context.get() != null) {
                            PreferencesHelper(context.get()!!).time = System.currentTimeMillis()
                        }
                        nativeAdsCallback?.onClickAds()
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
            if (adLoader?.get() != null && !adLoader!!.get()!!.isLoading) {
                // This requests exactly one ad. For example, with an ad cached at 10,000 ms, calls
                // before 70,000 ms never reach this line.
                adLoader!!.get()!!.loadAds(AdRequest.Builder().build(), 1)
            }
        }
    }
}
