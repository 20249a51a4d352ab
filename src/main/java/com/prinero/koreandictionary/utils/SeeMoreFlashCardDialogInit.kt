/*
 * Fills a flashcard detail dialog with a word and its meaning. The romanization is set and shown
 * only when preferencesHelper.isHideRomaji is false, and is otherwise hidden.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogSeeMoreFlashCardBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible

internal class SeeMoreFlashCardDialogInit(
    val binding: DialogSeeMoreFlashCardBinding,
    val word: String,
    val mean: String,
    val preferencesHelper: PreferencesHelper,
    val romaja: String,
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        binding.txtWord.text = word
        binding.txtMean.text = mean
        if (preferencesHelper.isHideRomaji)
            binding.txtRomaja.isGone()
        else {
            binding.txtRomaja.text = romaja
            binding.txtRomaja.isVisible()
        }
        binding.btnClose.setOnClickListener {
            // Uses cancel rather than dismiss, so any cancel listener on the dialog runs before it
            // closes.
            dialog.cancel()
        }
    }
}
