package com.prinero.koreandictionary.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.LayoutRepostBinding

/**
 * Sets up the report dialog. The typed text goes to onCallback, and the dialog is always dismissed
 * without being cancelled.
 */
internal class ForumReporterSetup(
    private val binding: LayoutRepostBinding,
    private val context: Context,
    private val onCallback: (String) -> Unit
) : (AlertDialog) -> Unit {

    override fun invoke(alertDialog: AlertDialog) {
        binding.edtReport.addTextChangedListener(
            ReporterTextWatcher(
                binding = binding,
                context = context
            )
        )
        binding.btnFinish.setOnClickListener {
            onCallback(binding.edtReport.text.toString())
            alertDialog.dismiss()
        }
        binding.btnCancel.setOnClickListener { alertDialog.dismiss() }
        // Sets the flags for an empty field, because the watcher only runs after the first edit.
        // They follow setOnClickListener, which makes the button clickable again.
        binding.btnFinish.apply {
            isClickable = false
            isFocusable = false
        }
    }
}
