/*
 * Prepares an edit dialog whose text field starts with a comment's HTML body, parsed into styled
 * text. Setup only runs when the entry is a CommentData.Comment or CommentData.ParentComment; any
 * other entry, null included, returns before any view is touched. A SimpleEditTextWatcher updates
 * the OK label's color and clickability as the text changes. OK passes the trimmed text to
 * onDoneClickListener and closes the dialog only when that listener returns true.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.forum.model.CommentData
import com.prinero.koreandictionary.databinding.DialogAddSimpleItemBinding

internal class SimpleEditTextDialogInit(
    private val context: Context,
    private val binding: DialogAddSimpleItemBinding,
    private val commentEntry: Any?,
    private val dialogTitle: String,
    private val edtHint: String,
    private val allowEmptyText: Boolean,
    private val onDoneClickListener: ((data: String) -> Boolean)?,
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        val colorOrange = ContextCompat.getColor(context, R.color.colorOrange)
        val colorBlue = ContextCompat.getColor(context, R.color.colorBlue)
        val contentEditNote =
            when (commentEntry) {
                is CommentData.Comment -> commentEntry.body
                is CommentData.ParentComment -> commentEntry.body
                else -> return
            }
        val spanned = HtmlCompat.fromHtml(contentEditNote, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tvLabel.text = dialogTitle
        binding.edtContent.hint = edtHint
        // Prefilled text starts the OK label orange, and an empty body starts it blue.
        if (spanned.isNotEmpty()) {
            binding.edtContent.setText(spanned)
            try {
                // Puts the cursor after the last character. An out-of-range index is swallowed so
                // that dialog setup still completes.
                binding.edtContent.setSelection(spanned.toString().length)
            } catch (_: IndexOutOfBoundsException) {
            }
            binding.tvOk.setTextColor(colorOrange)
        } else binding.tvOk.setTextColor(colorBlue)
        binding.tvOk.isClickable = false
        binding.edtContent.addTextChangedListener(
            SimpleEditTextWatcher(allowEmptyText, binding, binding, colorBlue, colorOrange)
        )
        binding.tvCancel.setOnClickListener {
            ApplicationUtils.hideSoftKeyboard(context, binding.edtContent)
            dialog.dismiss()
        }
        binding.tvOk.setOnClickListener {
            val data = binding.edtContent.text.toString().trim()
            // With allowEmptyText false, input of "   " trims to empty and the tap does nothing,
            // leaving the keyboard open.
            if (!allowEmptyText && data.isEmpty()) return@setOnClickListener
            ApplicationUtils.hideSoftKeyboard(context, binding.edtContent)
            // A null listener or a false result keeps the dialog open with its text intact. Only a
            // true result clears the field and dismisses.
            if (onDoneClickListener?.invoke(data) == true) {
                binding.edtContent.setText("")
                dialog.dismiss()
            }
        }
    }
}
