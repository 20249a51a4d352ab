/*
 * Opens the login screen from the given TopikFragment, then cancels the dialog that holds the
 * clicked button.
 */
package com.prinero.koreandictionary.ui.topik

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.ui.login.LoginActivity

internal class LoginClickListener(
    private val dialog: AlertDialog,
    private val fragment: TopikFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The dialog is cancelled only after the login activity has been started.
        val intent = Intent(fragment.context, LoginActivity::class.java)
        fragment.startActivity(intent)
        this.dialog.cancel()
    }
}
