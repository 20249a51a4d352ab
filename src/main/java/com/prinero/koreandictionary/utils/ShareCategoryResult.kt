/*
 * Receives the share code fetched for the share dialog and moves the dialog out of its loading
 * state. A null result only shows an error text here, leaving the buttons dimmed and without
 * listeners. A non-null code restores full opacity, shows the formatted share text and wires the
 * share, turn-off and close buttons.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.DialogShareCategoryBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible

internal class ShareCategoryResult(
    private val binding: DialogShareCategoryBinding,
    private val context: Context,
    private val onCallbackShare: (String) -> Unit,
    private val onCallbackTurnOff: () -> Unit,
    private val dialog: AlertDialog
) :
    (String?) -> Unit {
    override fun invoke(data: String?) {
        binding.progressBar.isGone()
        binding.progressBar.isGone()
        binding.txtContent.isVisible()

        if (data == null) {
            binding.txtContent.text = context.getString(R.string.txt_error)
        } else {
            binding.btnShare.alpha = 1f
            binding.btnTurnOff.alpha = 1f
            binding.btnClose.alpha = 1f

            binding.txtContent.text =
                String.format(context.getString(R.string.share_my_word_with_hash, data))

            // Share keeps the dialog open, while turn-off and close dismiss it.
            binding.btnShare.setOnClickListener {
                onCallbackShare(data)
            }

            binding.btnTurnOff.setOnClickListener {
                onCallbackTurnOff()
                dialog.dismiss()
            }

            binding.btnClose.setOnClickListener {
                dialog.dismiss()
            }

        }
    }

}
