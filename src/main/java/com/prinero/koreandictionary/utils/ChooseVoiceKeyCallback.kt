/*
 * Adapts a key callback so that each chosen key is first passed to onCallback, and then the held
 * dialog is dismissed.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog

internal class ChooseVoiceKeyCallback(
    private val onCallback: (text: String) -> Unit,
    private val dialog: AlertDialog
) : (String) -> Unit {
    override fun invoke(key: String) {
        onCallback.invoke(key)
        dialog.dismiss()
    }
}
