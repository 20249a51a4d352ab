/*
 * Enables the report layout's finish button only while the watched text is non-empty, switching
 * its color between blue and gray along with its clickability and focusability. Only onTextChanged
 * acts; the before and after callbacks do nothing.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.LayoutRepostBinding

class FeedbackTextWatcher internal constructor(
    private val binding: LayoutRepostBinding,
    private val context: Context
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null or zero-length sequence disables the button; whitespace alone counts as
        // non-empty, so "  " enables it.
        if (s != null && s.isNotEmpty()) {
            binding.btnFinish.setTextColor(ContextCompat.getColor(context, R.color.colorBlue))
            binding.btnFinish.isClickable = true
            binding.btnFinish.isFocusable = true
        } else {
            binding.btnFinish.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
            binding.btnFinish.isClickable = false
            binding.btnFinish.isFocusable = false
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }


}
