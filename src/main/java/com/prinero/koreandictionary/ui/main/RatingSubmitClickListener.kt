/*
 * Submit-button listener for the rating dialog that reads flags held in shared Ref.BooleanRef
 * holders, which the rating listener sets. It either calls the feedback callback and cancels the
 * dialog or asks for more text.
 */
package com.prinero.koreandictionary.ui.main

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.DialogRatingV2Binding
import com.prinero.koreandictionary.exts.hideKeyboard
import com.prinero.koreandictionary.exts.toast
import kotlin.jvm.internal.Ref

internal class RatingSubmitClickListener(
    private val isClick: Ref.BooleanRef,
    private val isFeedback: Ref.BooleanRef,
    private val binding: DialogRatingV2Binding,
    private val onFeedback: (feedback: String?, rating: Float) -> Unit,
    private val dialog: AlertDialog,
    private val context: Context,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (isClick.element) {
            if (isFeedback.element) {
                // Only non-blank text counts, so "  " shows the toast and leaves the dialog open.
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
                onFeedback(null, binding.simpleRatingBar.rating)
                dialog.cancel()
            }
            // Reached on every enabled tap, whether or not the dialog was cancelled.
            binding.edtFeedback.hideKeyboard()
        }
    }

}
