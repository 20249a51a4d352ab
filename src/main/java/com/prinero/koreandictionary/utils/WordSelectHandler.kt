/*
 * Passes the chosen Word to onCallback, then cancels the dialog, so the selection is handled
 * before the dialog closes.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.data.models.Word

class WordSelectHandler(
    private val onCallback: (Word) -> Unit,
    private val dialog:AlertDialog
): (Word) -> Unit{
    override fun invoke(item: Word) {
        onCallback(item)
        dialog.cancel()
    }
}
