/*
 * Tracks the terms checkbox by counting taps and rewires the agree button to match. When checked,
 * the button gets the agree background and a listener that accepts the terms. When unchecked, it
 * gets the other background and a listener that only shows a toast. The counter and flag are Ref
 * holders passed in through TermsDialogInitializer, so their state persists across taps.
 */
package com.prinero.koreandictionary.ui.home

import android.content.Context
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.DialogCommunityTermsOfUseBinding
import kotlin.jvm.internal.Ref

class TermsCheckboxClickListener(
        private val clickCount: Ref.IntRef,
        private val isChecked: Ref.BooleanRef,
        private val binding: DialogCommunityTermsOfUseBinding,
        private val dialog: AlertDialog,
        private val context: Context,
        private val fragment: HomeFragment
) :
        View.OnClickListener {
    override fun onClick(v: View) {
        // Odd counts mean checked. The first tap gives 1 and true, the second gives 2 and false,
        // and the third gives 3 and true.
        clickCount.element++
        isChecked.element = clickCount.element % 2 != 0
        Log.d("checked", isChecked.element.toString())
        if (isChecked.element) {
            binding.relativeLayout3.setBackgroundResource(R.drawable.bg_btn_agree_term)

            binding.btnAgree.setOnClickListener(
                    TermsAgreeClickListener(dialog, fragment)
            )
        } else {
            binding.relativeLayout3.setBackgroundResource(R.drawable.bg_btn_dont_agree_term)
            binding.btnAgree.setOnClickListener(
                    TermsDisagreeClickListener(context)
            )
        }
    }

}
