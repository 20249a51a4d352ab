/*
 * Keeps the OK label of an add-item dialog in step with the content field on every change,
 * switching both its color and its clickability.
 */
package com.prinero.koreandictionary.utils

import android.text.Editable
import android.text.TextWatcher
import com.prinero.koreandictionary.databinding.DialogAddSimpleItemBinding

/**
 * Enables tvOk only while the trimmed content is non-empty, unless allowEmptyText is set; binding
 * and okBinding may be one binding.
 */
class SimpleEditTextWatcher(
    val allowEmptyText: Boolean,
    val binding: DialogAddSimpleItemBinding,
    val okBinding: DialogAddSimpleItemBinding,
    val colorUnClickable: Int,
    val colorClickable: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!allowEmptyText) {
            // Reads the field through binding rather than s, and trims it, so whitespace-only
            // input such as "  " counts as empty.
            val text = binding.edtContent.text.toString().trim()
            if (text.isEmpty()) {
                okBinding.tvOk.setTextColor(colorUnClickable)
                okBinding.tvOk.isClickable = (false)
                return
            }
        }
        // Reached when empty text is allowed, or when the trimmed text has at least one character.
        okBinding.tvOk.setTextColor(colorClickable)
        okBinding.tvOk.isClickable = (true)
    }

    override fun afterTextChanged(s: Editable?) {}
}
