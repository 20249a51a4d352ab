/*
 * Loads a rewarded ad for the idUnity unit into the activity's mRewardedAd, setting it to the ad
 * on success or to null on failure.
 */
package com.prinero.koreandictionary.utils.google.ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.prinero.koreandictionary.base.BaseAppActivity

fun BaseAppActivity.loadRewardedAd(resultCallback: () -> Unit) {
    val adRequest = AdRequest.Builder().build()
    RewardedAd.load(this,
        preferencesHelper.idUnity, adRequest,
        object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                mRewardedAd = null
                // The callback runs on both outcomes and takes no argument, so callers tell
                // success from failure by checking mRewardedAd.
                resultCallback()
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                mRewardedAd = rewardedAd
                resultCallback()
            }
        })
}
