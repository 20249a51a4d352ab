/*
 * Fills a button-list dialog with three labelled choices keyed 0, 1 and 3. It gives them to a
 * CpnButtonSettingAdapter along with currentPosition and a FolderRemindSizeCallback. That callback
 * passes the adapter's Int to onCallback and then dismisses this dialog.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.DialogListBottonBinding
import com.prinero.koreandictionary.ui.adapters.CpnButtonSettingAdapter

internal class FolderRemindSetup(
    private val binding: DialogListBottonBinding,
    private val context: Context,
    private val currentPosition: Int,
    private val onCallback: (Int) -> Unit
) : (AlertDialog) -> Unit {

    override fun invoke(dialog: AlertDialog) {
        binding.txtTitle.text = context.getString(R.string.txt_folder_remind)

        // Each pair holds the Int key that goes with a choice and its label text. The keys are 0,
        // 1 and 3, in that order.
        val buttons = mutableListOf<Pair<Int, String>>().apply {
            add(Pair(0, context.getString(R.string.txt_history)))
            add(Pair(1, context.getString(R.string.txt_notebook)))
            add(
                Pair(
                    3,
                    context.getString(R.string.txt_note_word)
                )
            )
        }

        // Wrapping onCallback with the dialog means the caller never has to close the dialog
        // itself after a choice.
        val cpnButtonDialogAdapter = CpnButtonSettingAdapter(
            currentPosition,
            FolderRemindSizeCallback(onCallback, dialog)
        )

        binding.rcvListButton.adapter = cpnButtonDialogAdapter
        cpnButtonDialogAdapter.updateData(buttons)
    }
}
