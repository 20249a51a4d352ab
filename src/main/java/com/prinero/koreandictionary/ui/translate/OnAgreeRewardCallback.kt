/*
 * Opens the given intent once the user agrees. If a rewarded ad is loaded, the ad is shown and the
 * screen launches from its callback with ADS set to true. Otherwise the screen launches at once
 * with ADS set to false.
 */
package com.prinero.koreandictionary.ui.translate

import android.content.Intent

internal class OnAgreeRewardCallback(
    private val activity: TranslateActivity,
    private val intent: Intent
) : Function0<Unit> {
    override fun invoke() {
        // A finishing activity starts neither the ad nor the intent.
        if (activity.isFinishing) return
        if (activity.mRewardedAd != null) {
            // The launch waits for the lambda passed to show instead of happening straight away.
            activity.mRewardedAd?.show(activity) {
                intent.putExtra("ADS", true)
                activity.startActivity(intent)
            }
        } else {
            intent.putExtra("ADS", false)
            activity.startActivity(intent)
        }
    }
}
