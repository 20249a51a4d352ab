/*
 * When invoked with the dialog, attaches the terms dialog's click handlers. The checkbox toggles
 * the agree button's behaviour, see-more opens the terms page, and close cancels the dialog. This
 * code gives btnAgree no listener until the checkbox is first tapped.
 */
package com.prinero.koreandictionary.ui.home

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogCommunityTermsOfUseBinding
import kotlin.jvm.internal.Ref

class TermsDialogInitializer(
        private val binding: DialogCommunityTermsOfUseBinding,
        private val clickCount: Ref.IntRef,
        private val isChecked: Ref.BooleanRef,
        private val context: Context,
        private val fragment: HomeFragment,
        fragmentExtra: HomeFragment
) : Function1<AlertDialog, Unit> {
    override fun invoke(dialog: AlertDialog) {
        binding.checkboxTerm.setOnClickListener(
                TermsCheckboxClickListener(clickCount, isChecked, binding, dialog, context, fragment)
        )

        binding.txtSeeMore.setOnClickListener(
                TermsSeeMoreClickListener(fragment)
        )

        binding.btnClose.setOnClickListener(
                TermsCloseClickListener(dialog)
        )
    }
}
