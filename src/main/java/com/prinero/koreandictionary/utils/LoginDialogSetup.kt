/*
 * Wires a login dialog after it is created. The login button gets a confirm listener and the close
 * button gets a close listener; each listener holds the dialog so it can cancel it after running
 * its callback.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogLoginBinding

class LoginDialogSetup(
    private val binding: DialogLoginBinding,
    private val onCallBackLogin: () -> Unit,
    private val onClose: () -> Unit
) :
    (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        binding.btnLogin.setOnClickListener(LoginConfirmClickListener(onCallBackLogin, dialog))
        binding.btnClose.setOnClickListener(LoginCloseClickListener(onClose, dialog))
    }
}
