/*
 * Handles the rating dialog's result: no written feedback opens the app's Play Store listing, and
 * written feedback is posted through the view model.
 */
package com.prinero.koreandictionary.ui.main

import android.content.Intent
import android.net.Uri
import com.prinero.koreandictionary.exts.isNetWork

internal class PosItemRatingFeedback1(private val activity: MainActivity) : (String?, Float) -> Unit {
    override fun invoke(feedback: String?, rating: Float) {
        activity.trackEvent("rate", "", "")
        if (feedback == null) {
            val packageName = activity.packageName
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            activity.startActivity(intent)
        } else {
            // Without a network the feedback is silently dropped, and the rating value itself is
            // never used here.
            if (activity.isNetWork()) {
                activity.viewModel.postFeedbackOpenDict(feedback)
            }
        }
    }
}
