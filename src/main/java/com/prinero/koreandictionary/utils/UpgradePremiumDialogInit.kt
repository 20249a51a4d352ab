/*
 * Marks the upgrade-premium dialog as shown through a flag in AlertMaterialHelper, and clears that
 * flag when the dialog is cancelled.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogUpgradePremiumBinding

internal class UpgradePremiumDialogInit(
    private val binding: DialogUpgradePremiumBinding
    ) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        AlertMaterialHelper.isAlertDialogUpgradePremium = true

        // The flag is cleared only on cancel; a plain dismiss does not run this listener.
        dialog.setOnCancelListener {
            AlertMaterialHelper.isAlertDialogUpgradePremium = false
        }
        binding.btnClose.setOnClickListener {
            // cancel is used rather than dismiss so that the close button also triggers the cancel
            // listener and resets the flag.
            dialog.cancel()
        }
    }
}
