/*
 * Sets up the open-dictionary feedback dialog. It sets the title, attaches a FeedbackTextWatcher
 * to the report field, and wires the buttons. Cancel closes the dialog, while finish sends the
 * typed text to onRepost and then cancels the dialog. The finish button starts out neither
 * clickable nor focusable.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.LayoutRepostBinding

internal class FeedbackOpenDictSetup(
    private val binding: LayoutRepostBinding,
    private val context: Context,
    private val onRepost: (String) -> Unit
) : (AlertDialog) -> Unit {

    override fun invoke(alertDialog: AlertDialog) {
        binding.txtTitle.text = context.getString(R.string.txt_feedback_opendict)
        binding.btnFinish.apply {
            isClickable = false
            isFocusable = false
        }
        binding.edtReport.addTextChangedListener(
            FeedbackTextWatcher(
                binding = binding,
                context = context
            )
        )
        binding.btnCancel.setOnClickListener { alertDialog.cancel() }
        binding.btnFinish.setOnClickListener {
            onRepost(binding.edtReport.text.toString())
            alertDialog.cancel()
        }
        // View.setOnClickListener makes the button clickable again, so this reset has to come
        // after the listener is set. Without it, tapping finish before any edit would send the
        // empty field.
        binding.btnFinish.isClickable = false
    }
}
