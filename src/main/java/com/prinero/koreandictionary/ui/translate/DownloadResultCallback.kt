/*
 * Handles the outcome of a download: the dialog it was built with is closed, and a short toast
 * shows a success message for true or a generic error message for false.
 */
package com.prinero.koreandictionary.ui.translate

import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.R
import android.widget.Toast

internal class DownloadResultCallback(
    private val dialog: AlertDialog,
    private val activity: TranslateActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        // The dialog is cancelled first, so it closes whether the download succeeded or failed.
        dialog.cancel()
        Toast.makeText(
            activity,
            if (isSuccess) R.string.txt_download_data_success
            else R.string.error_occurred,
            Toast.LENGTH_SHORT
        ).show()
    }
}
