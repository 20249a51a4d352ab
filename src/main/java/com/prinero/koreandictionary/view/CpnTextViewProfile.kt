/*
 * Builds its three children in code once, from either constructor, using fixed colors and text
 * sizes. The setters write straight to the TextViews, and getTextContent reads back what
 * setContentText stored.
 */
package com.prinero.koreandictionary.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prinero.koreandictionary.R

// 힌트, 내용, 구분선을 세로로 보여주는 LinearLayout
class CpnTextViewProfile : LinearLayout {

    private var hintTextView: TextView? = null
    private var contentTextView: TextView? = null
    private var line: View? = null

    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    private fun initView() {
        orientation = VERTICAL

        this.hintTextView = TextView(context)
        hintTextView!!.setTextColor(ContextCompat.getColor(hintTextView!!.context, R.color.colorBlue))
        hintTextView!!.textSize = 13f

        this.contentTextView = TextView(context)
        contentTextView!!.setTextColor(ContextCompat.getColor(contentTextView!!.context, R.color.colorBlack))
        contentTextView!!.textSize = 16f

        this.line = View(context)
        // A height of 1 with MATCH_PARENT width makes the divider a full-width hairline under the
        // content.
        line!!.setLayoutParams(LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1))
        line!!.setBackgroundColor(ContextCompat.getColor(line!!.context, R.color.colorGray2))
        // The add order sets the top-to-bottom order: hint, then content, then divider.
        hintTextView?.let { addView(it) }
        contentTextView?.let { addView(it) }
        line?.let { addView(it) }
    }

    fun setHintText(hintText: String) {
        hintTextView?.text = hintText
    }

    fun setContentText(contentText: String) {
        contentTextView?.text = contentText
    }

    /**
     * Falls back to an empty string when the content view is null, so callers get a non-null
     * value.
     */
    fun getTextContent(): CharSequence = contentTextView?.text ?: ""

}
