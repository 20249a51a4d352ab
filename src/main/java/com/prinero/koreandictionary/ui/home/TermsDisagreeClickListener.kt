/*
 * Bound to the agree button while the terms box is unchecked; tapping it only shows the
 * txt_disagree toast and leaves the dialog open.
 */
package com.prinero.koreandictionary.ui.home

import android.content.Context
import android.view.View
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.exts.toast

class TermsDisagreeClickListener(private val context: Context) :
        View.OnClickListener {
    override fun onClick(v: View) {
        context.toast(context.getString(R.string.txt_disagree))
    }

}
