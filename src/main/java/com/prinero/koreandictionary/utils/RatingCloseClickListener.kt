/*
 * Close button handler for the rating dialog: it hides the keyboard from the feedback field, runs
 * onClose, then cancels the dialog, so the keyboard is gone before the dialog closes.
 */
package com.prinero.koreandictionary.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogRatingV2Binding
import com.prinero.koreandictionary.exts.hideKeyboard

class RatingCloseClickListener(
    private val binding: DialogRatingV2Binding,
    private val onClose: () -> Unit,
    private val dialog: AlertDialog
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        binding.edtFeedback.hideKeyboard()
        onClose()
        dialog.cancel()
    }
}
