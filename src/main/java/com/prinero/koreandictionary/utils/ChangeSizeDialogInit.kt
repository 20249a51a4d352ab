/*
 * Fills a bottom list dialog with text-size choices. The title, the three size labels and the
 * current size go to a ButtonSettingAdapter. A chosen key is routed through ChangeSizeKeyCallback,
 * which reports the key and then closes the dialog.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogListBottonBinding
import com.prinero.koreandictionary.ui.adapters.ButtonSettingAdapter

internal class ChangeSizeDialogInit(
    private val binding: DialogListBottonBinding,
    private val title: String,
    private val currentSize: Int,
    private val onCallback: (key: String) -> Unit,
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        binding.txtTitle.text = title
        // The labels are added in a fixed order of small, medium and large, and that order is the
        // order the adapter receives them.
        val data = arrayListOf<String>()
        data.add("SMALL")
        data.add("MEDIUM")
        data.add("LARGE")
        val adapter = ButtonSettingAdapter(
            isTextLargeSmall = true,
            currentSize,
            onCallback = ChangeSizeKeyCallback(onCallback, dialog))

        binding.rcvListButton.adapter = adapter
        // The data is given to the adapter only after the adapter is attached to the list.
        adapter.updateData(data)
    }
}
