/*
 * Fills the premium-only dialog with an image loaded through Glide and the premium message text.
 * The action button runs onAction1 and then dismisses the dialog. The close button only dismisses,
 * so onAction1 runs on the action path alone.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.LayoutDialogRoundedBinding

internal class NotePremiumSetup(
    private val binding: LayoutDialogRoundedBinding,
    private val context: Context,
    private val onAction1: () -> Unit
) : (AlertDialog) -> Unit {

    override fun invoke(alertDialog: AlertDialog) {

        Glide.with(context)
            .load(R.drawable.img_dialog_premium_only)
            .into(binding.imvDialog)
        binding.txtDialog.text = context.getString(R.string.premium_only)
        binding.btnAction1.setOnClickListener {
            onAction1()
            alertDialog.dismiss()
        }
        binding.btnClose.setOnClickListener { alertDialog.dismiss() }
    }
}
