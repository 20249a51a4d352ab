/*
 * Close-button listener that dismisses the rating dialog without calling any feedback callback.
 */
package com.prinero.koreandictionary.ui.main

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogRatingV2Binding
import com.prinero.koreandictionary.exts.hideKeyboard

internal class RatingCloseClickListener(
    private val binding: DialogRatingV2Binding,
    private val dialog: AlertDialog,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The keyboard is hidden first so that it does not stay open after the dialog goes.
        binding.edtFeedback.hideKeyboard()
        dialog.cancel()
    }

}
