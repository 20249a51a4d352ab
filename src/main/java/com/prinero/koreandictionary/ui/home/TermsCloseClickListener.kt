/*
 * Cancels the terms dialog when the close button is tapped, without recording any agreement.
 */
package com.prinero.koreandictionary.ui.home

import android.view.View
import androidx.appcompat.app.AlertDialog

class TermsCloseClickListener(private val dialog: AlertDialog) :
        View.OnClickListener {
    override fun onClick(v: View) {
        dialog.cancel()
    }
}
