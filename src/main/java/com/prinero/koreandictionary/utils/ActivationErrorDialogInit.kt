/*
 * Makes the agree text of an activation-error dialog dismiss the dialog handed in at invoke time.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogActivationErrorBinding

internal class ActivationErrorDialogInit(private val binding: DialogActivationErrorBinding) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        binding.tvAgree.setOnClickListener {
            dialog.dismiss()
        }
    }
}
