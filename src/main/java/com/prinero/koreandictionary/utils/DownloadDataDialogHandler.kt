/*
 * Singleton dialog setup step whose invoke has an empty body, so the dialog it receives is left as
 * it is.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog

internal object DownloadDataDialogHandler : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {

    }
}
