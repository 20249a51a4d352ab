/*
 * Login button handler: it calls onCallBackLogin and then cancels the dialog, so the callback runs
 * before the dialog closes.
 */
package com.prinero.koreandictionary.utils

import android.view.View
import androidx.appcompat.app.AlertDialog

class LoginConfirmClickListener(
    private val onCallBackLogin: () -> Unit,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onCallBackLogin()
        dialog.cancel()
    }

}
