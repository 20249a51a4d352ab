/*
 * Submit handler for the rating dialog, driven by flags the change listener keeps current. With
 * isClick false it does nothing; otherwise it either requires non-blank feedback text or sends the
 * rating alone, and then hides the keyboard.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.DialogRatingV2Binding
import com.prinero.koreandictionary.exts.hideKeyboard
import com.prinero.koreandictionary.exts.toast
import kotlin.jvm.internal.Ref

class RatingSubmitClickListener(
    private val isClick: Ref.BooleanRef,
    private val isFeedback: Ref.BooleanRef,
    private val binding: DialogRatingV2Binding,
    private val onFeedback: (String?, Float) -> Unit,
    private val dialog: AlertDialog,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (isClick.element) {
            if (isFeedback.element) {
                // Blank or whitespace-only text shows a toast and keeps the dialog open, and the
                // text that does get sent is the untrimmed text.
                if (binding.edtFeedback.text.toString().trim() != "") {
                    onFeedback(
                        binding.edtFeedback.text.toString(), binding.simpleRatingBar.rating
                    )
                    dialog.cancel()
                } else {
                    context.toast(context.getString(R.string.txt_more_reviews))
                }
            } else {
                // High ratings send null as the text, so 4 stars gives onFeedback(null, 4.0).
                onFeedback(null, binding.simpleRatingBar.rating)
                dialog.cancel()
            }

            // This runs on every enabled click, including the toast case where the dialog stays
            // open.
            binding.edtFeedback.hideKeyboard()
        }
    }

}
