/*
 * Extension functions on BaseAppActivity load an interstitial into the activity's mInterstitialAd
 * slot. They show it only for non-premium users, when a random draw passes and when enough time
 * has gone by since the last showing. requestNewInterstitial fills the slot only while it is
 * empty, and its load callback stores the ad and attaches a full-screen callback that clears the
 * slot once the ad is shown, so a later request can load a fresh one. The music stream is muted
 * just before showing and unmuted when the ad is dismissed or fails to show. The last show time
 * lives in preferencesHelper, so the gap is kept across calls.
 */
package com.prinero.koreandictionary.utils.google.ads

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.prinero.koreandictionary.base.BaseAppActivity
import com.prinero.koreandictionary.utils.MyLogger
import java.util.Random

fun BaseAppActivity._unmuteSound() {
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // From API 23 the stream is unmuted through adjustStreamVolume with flags 0, so no volume UI
    // appears; older releases fall back to setStreamMute.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_UNMUTE,
            0
        )
    } else {
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
    }
}

fun BaseAppActivity._muteSound() {
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        audioManager?.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_MUTE, 0
        )
    } else {
        audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, true)
    }
}

/** Check ads can show or not */
fun BaseAppActivity.adShowAble(): Boolean {
    return !preferencesHelper.isPremium
}

fun BaseAppActivity.showIntervalAds() {
    // Nothing is shown without a loaded ad, and this path does not start a load itself.
    if (mInterstitialAd == null) {
        Log.d("check_load_adInter", "null")
        return
    } else {
        // Show only with the configured probability and after the minimum interval has passed
        if (adShowAble() && preferencesHelper.probInter * getPercent() >= Random().nextFloat()) {
            val currentTime = System.currentTimeMillis()
            // Example: with lastTimeShowAdsInter at 1,000,000 and intervalAdsInter at 60,000, the
            // ad shows only once currentTime exceeds 1,060,000, and the random draw above must
            // still pass first.
            if (currentTime > preferencesHelper.lastTimeShowAdsInter + preferencesHelper.intervalAdsInter) {
                _muteSound()
                mInterstitialAd!!.show(this)
                // The time is recorded only when an ad is actually shown, so a failed draw leaves
                // the gap unchanged.
                preferencesHelper.lastTimeShowAdsInter = currentTime
            }
        }
    }
}

fun BaseAppActivity.requestNewInterstitial() {
    // An ad that is already loaded but not yet shown is kept rather than replaced.
    if (mInterstitialAd != null) {
        return
    }
    val adRequest = AdRequest.Builder().build()
    val idInter = preferencesHelper.idInter

    InterstitialAd.load(this, idInter, adRequest,
        object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                mInterstitialAd = null
                Log.d("check_load_adInter", "erro_ $loadAdError")
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                MyLogger.d("laod ads : ")
                mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        _unmuteSound()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        _unmuteSound()
                    }

                    override fun onAdShowedFullScreenContent() {
                        mInterstitialAd = null
                    }
                }
            }
        })
}
