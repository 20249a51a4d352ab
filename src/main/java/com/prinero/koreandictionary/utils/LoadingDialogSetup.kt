/*
 * Sets the dialog's title text from the given string, then hands the dialog to onCallback, so the
 * caller's setup already sees the title.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogImportEntryBinding

internal class LoadingDialogSetup(
    private val binding: DialogImportEntryBinding,
    private val onCallback: (AlertDialog) -> Unit,
    private val title: String
) : (AlertDialog) -> Unit {

    override fun invoke(alertDialog: AlertDialog) {
        binding.tvTitle.text = title
        onCallback(alertDialog)
    }
}
