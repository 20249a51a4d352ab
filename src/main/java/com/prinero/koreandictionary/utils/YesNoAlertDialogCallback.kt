/*
 * Receives an AlertDialog and performs no action on it.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog

internal object YesNoAlertDialogCallback : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
    }
}
