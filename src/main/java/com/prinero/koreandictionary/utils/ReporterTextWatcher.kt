/*
 * Switches the report dialog's finish button on or off as the text field changes. Any non-empty
 * text makes it blue, clickable and focusable, while empty or null text makes it gray and neither.
 * Only onTextChanged does work.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.LayoutRepostBinding

class ReporterTextWatcher(
    private val binding: LayoutRepostBinding,
    private val context: Context
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    /**
     * Runs after every edit, so the button follows the current text. For example, deleting the
     * last character leaves length 0 and disables the button again.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null && s.isNotEmpty()) {
            binding.btnFinish.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorBlue
                )
            )
            binding.btnFinish.isClickable = true
            binding.btnFinish.isFocusable = true
        } else {
            binding.btnFinish.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorGray
                )
            )
            binding.btnFinish.isClickable = false
            binding.btnFinish.isFocusable = false
        }
    }
    override fun afterTextChanged(s: Editable?) = Unit
}
