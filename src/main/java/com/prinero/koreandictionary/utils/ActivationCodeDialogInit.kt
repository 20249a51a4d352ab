/*
 * Sets up an activation-code dialog once it has been created, and only passes on a code that has
 * been entered. When invoked, it adds the bounce animation to the activate button and installs a
 * click handler that checks the typed code.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.DialogActivationCodeBinding
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.view.BounceView

internal class ActivationCodeDialogInit(
    private val binding: DialogActivationCodeBinding,
    private val context: Context,
    private val onCallback: (code: String) -> Unit,
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        BounceView.addAnimTo(binding.btnActivateCode)

        binding.btnActivateCode.setOnClickListener {
            // An empty field is checked first, so the length check below only ever sees non-empty
            // text.
            if (binding.edtCode.text.isNullOrEmpty()) {
                context.toast(context.resources.getString(R.string.txt_not_enter_code))
            } else if (binding.edtCode.text.length < 6) {
                context.toast(context.resources.getString(R.string.txt_not_enough_character))
            } else {
                // The code reaches the callback before the dialog is dismissed.
                onCallback.invoke(binding.edtCode.text.toString())
                dialog.dismiss()
            }
        }
    }
}
