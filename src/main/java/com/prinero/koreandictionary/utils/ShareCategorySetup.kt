/*
 * Opens the share dialog in a loading state: the progress bar shows, the content text is invisible
 * and the buttons sit at half opacity. It then hands a ShareCategoryResult to onCallbackGetCode,
 * which calls it with the code or null; that result object ends the loading state.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogShareCategoryBinding
import com.prinero.koreandictionary.exts.isInVisible

internal class ShareCategorySetup(
    private val binding: DialogShareCategoryBinding,
    private val onCallbackGetCode: (onCallback: (String?) -> Unit) -> Unit,
    private val context: Context,
    private val onCallbackShare: (String) -> Unit,
    private val onCallbackTurnOff: () -> Unit
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        binding.progressBar.show()
        binding.txtContent.isInVisible()

        binding.btnShare.alpha = 0.5f
        binding.btnTurnOff.alpha = 0.5f
        binding.btnClose.alpha = 0.5f

        // The result holds the dialog so its buttons can dismiss it later.
        onCallbackGetCode(
            ShareCategoryResult(
                binding,
                context,
                onCallbackShare,
                onCallbackTurnOff,
                dialog
            )
        )

    }

}
