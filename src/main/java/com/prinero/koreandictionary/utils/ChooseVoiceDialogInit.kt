/*
 * Fills a bottom list dialog for voice choice using ButtonSettingAdapter with isTextLargeSmall set
 * to false. A chosen key goes through ChooseVoiceKeyCallback, which reports the key and then
 * closes the dialog.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogListBottonBinding
import com.prinero.koreandictionary.ui.adapters.ButtonSettingAdapter

internal class ChooseVoiceDialogInit(
    private val binding: DialogListBottonBinding,
    private val title: String,
    private val currentPosition: Int,
    private val onCallback: (key: String) -> Unit,
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        binding.txtTitle.text = title
        // Only two labels are offered here, in the order small, medium.
        val data = arrayListOf<String>()
        data.add("SMALL")
        data.add("MEDIUM")
        val adapter = ButtonSettingAdapter(
            isTextLargeSmall = false,
            currentPosition, onCallback = ChooseVoiceKeyCallback(onCallback, dialog))

        binding.rcvListButton.adapter = adapter
        adapter.updateData(data)
    }
}
