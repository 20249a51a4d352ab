/*
 * Forwards a chosen Int to onCallback, then dismisses the dialog, so the caller's code runs before
 * the dialog closes.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog

internal class FolderRemindSizeCallback(
    private val onCallback: (Int) -> Unit,
    private val dialog: AlertDialog
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        onCallback(position)
        dialog.dismiss()
    }
}
