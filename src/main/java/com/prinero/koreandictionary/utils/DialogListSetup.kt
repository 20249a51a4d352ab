/*
 * Configures a list dialog once it exists: hides the title and fills the recycler with two fixed
 * entries, "ALL" and "SAVED". The adapter marks currentPosition and reports choices through
 * ChangeSizeKeyCallback, which receives both onCallback and this dialog.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogListBottonBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.ui.adapters.DialogListAdapter

internal class DialogListSetup(
    private val binding: DialogListBottonBinding,
    private val currentPosition: Int,
    private val onCallback: (String) -> Unit
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        binding.txtTitle.isGone()

        val list = ArrayList<String>()
        list.add("ALL")
        list.add("SAVED")

        val adapter = DialogListAdapter(currentPosition, ChangeSizeKeyCallback(onCallback, dialog))
        binding.rcvListButton.adapter = adapter
        adapter.updateData(list)
    }

}
