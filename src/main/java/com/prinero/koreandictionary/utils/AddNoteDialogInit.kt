/*
 * Wires the add-notebook dialog so that its button, which also gets the bounce animation, passes
 * the typed notebook name to the callback and then closes the dialog.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogAddNewNotebookBinding
import com.prinero.koreandictionary.view.BounceView

internal class AddNoteDialogInit(
    private val binding: DialogAddNewNotebookBinding,
    private val onCallback: (text: String) -> Unit
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        BounceView.addAnimTo(binding.btnAddNewNotebook)

        binding.btnAddNewNotebook.setOnClickListener {
            // The text is passed on unchecked, so an empty field reaches the callback as an empty
            // string.
            onCallback.invoke(binding.edtNotebook.text.toString())
            dialog.dismiss()
        }
    }
}
