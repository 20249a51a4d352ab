/*
 * When the download is confirmed, a result handler tied to the dialog is installed, and then the
 * model download starts. Both steps are skipped silently if offlineTranslate is null.
 */
package com.prinero.koreandictionary.ui.translate

import androidx.appcompat.app.AlertDialog

internal class DownloadConfirmCallback(
    private val activity: TranslateActivity
) : Function1<AlertDialog, Unit> {
    override fun invoke(dialog: AlertDialog) {
        // The handler is set before downloadModel runs so that it is in place when the result is
        // reported.
        activity.offlineTranslate?.onDownloadFinished = DownloadResultCallback(dialog, activity)
        activity.offlineTranslate?.downloadModel()
    }
}
