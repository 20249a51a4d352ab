/*
 * Wires up the rating dialog once it exists: the rating starts at 5, and three listeners share two
 * one-element boolean arrays as mutable flags. The rating-bar listener writes the flags whenever
 * the rating moves. The submit listener reads them to decide whether to accept, ask for more text
 * or call the callback, and the close listener only dismisses. Only the submit path calls
 * onFeedback.
 */
package com.prinero.koreandictionary.ui.main

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.DialogRatingV2Binding
import com.prinero.koreandictionary.exts.hideKeyboard
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.willy.ratingbar.BaseRatingBar

internal class RatingDialogSetup(
    private val binding: DialogRatingV2Binding,
    private val onFeedback: (feedback: String?, rating: Float) -> Unit,
    private val context: Context
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        // These starting values match the preset 5 stars, because the change listener is attached
        // only after the rating is set and so never runs for that value.
        val isFeedback = booleanArrayOf(false)
        val isClick = booleanArrayOf(true)
        binding.simpleRatingBar.rating = 5f
        binding.btnRating.setOnClickListener(SubmitClickListener(
            isClick = isClick,
            isFeedback= isFeedback,
            binding = binding,
            onFeedback = onFeedback,
            dialog = dialog,
            context = context,
        ))
        binding.btnClose.setOnClickListener(CloseClickListener(
            binding = binding,
            dialog = dialog
        ))
        binding.simpleRatingBar.setOnRatingChangeListener(
            ChangeListener(
                isFeedback = isFeedback,
                binding = binding,
                isClick = isClick,
            )
        )
    }
}

private class SubmitClickListener(
    private val isClick: BooleanArray,
    private val isFeedback: BooleanArray,
    private val binding: DialogRatingV2Binding,
    private val onFeedback: (feedback: String?, rating: Float) -> Unit,
    private val dialog: AlertDialog,
    private val context: Context,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A zero rating leaves isClick false, so a tap then does nothing at all.
        if (isClick[0]) {
            if (isFeedback[0]) {
                // Blank or whitespace-only text shows a toast and keeps the dialog open, while
                // non-blank text is passed on untrimmed.
                if (binding.edtFeedback.text.toString().trim() != "") {
                    onFeedback(
                        binding.edtFeedback.text.toString(),
                        binding.simpleRatingBar.rating
                    )
                    dialog.cancel()
                } else {
                    context.toast(context.getString(R.string.txt_more_reviews))
                }
            } else {
                // Ratings above 3 pass null feedback, so 4 stars gives onFeedback(null, 4f).
                onFeedback(null, binding.simpleRatingBar.rating)
                dialog.cancel()
            }
            // This runs on every enabled tap, including when the toast is shown and the dialog
            // stays open.
            binding.edtFeedback.hideKeyboard()
        }
    }

}

private class CloseClickListener(
    private val binding: DialogRatingV2Binding,
    private val dialog: AlertDialog,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        binding.edtFeedback.hideKeyboard()
        dialog.cancel()
    }

}

private class ChangeListener(
    private val isFeedback: BooleanArray,
    private val binding: DialogRatingV2Binding,
    private val isClick: BooleanArray,
) : BaseRatingBar.OnRatingChangeListener {

    override fun onRatingChange(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean) {
        // Ratings of 3 or less ask for written feedback; higher ones lead to the store
        if (rating > 3f) {
            isFeedback[0] = false
            binding.edtFeedback.isGone()
        } else {
            isFeedback[0] = true
            binding.edtFeedback.isVisible()
        }
        // Checked after the feedback branch so that a zero rating hides the field that branch has
        // just shown.
        if (rating <= 0f) {
            binding.edtFeedback.isGone()
            binding.btnRating.alpha = 0.2f
            isClick[0] = false
        } else {
            binding.btnRating.alpha = 1f
            isClick[0] = true
        }
    }

}
