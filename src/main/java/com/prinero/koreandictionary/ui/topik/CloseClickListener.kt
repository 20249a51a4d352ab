/*
 * Closes the given dialog by cancelling it when the attached view is clicked.
 */
package com.prinero.koreandictionary.ui.topik

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class CloseClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        this.dialog.cancel()
    }
}
