/*
 * Click handler for a login dialog's close button: it runs onClose first and then cancels the
 * dialog.
 */
package com.prinero.koreandictionary.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

class LoginCloseClickListener(
    private val onClose: () -> Unit,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClose()
        dialog.cancel()
    }

}
