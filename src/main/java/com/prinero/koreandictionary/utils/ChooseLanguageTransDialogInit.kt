/*
 * Fills the text-translation language dialog. It reads the stored source or target position, turns
 * it into a language code, and gives the adapter the full language list with that code as the
 * current one. The adapter reaches its item callback through a shared Ref holder.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogTranslateTransBinding
import com.prinero.koreandictionary.ui.adapters.ChooseLanguageTransAdapter
import kotlin.jvm.internal.Ref

internal class ChooseLanguageTransDialogInit(
    private val isFrom: Boolean,
    private val preferencesHelper: PreferencesHelper,
    private val binding: DialogTranslateTransBinding,
    private val callback: () -> Unit
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        // isFrom selects which stored position marks the current language. The same flag is given
        // to the item callback, so reading and writing use the same setting.
        val currentPosition = if (isFrom) {
            preferencesHelper.positionTranslateFrom
        } else {
            preferencesHelper.positionTranslateTo
        }

        // The adapter is given a language code rather than the stored position, which is converted
        // here with LanguageHelper.
        val currentKey = LanguageHelper.getLanguageCode(currentPosition)
        val adapterRef = Ref.ObjectRef<ChooseLanguageTransAdapter>()
        val adapter = ChooseLanguageTransAdapter(
             itemClickCallback = ChooseLanguageTransItemCallback(
                 isFrom, preferencesHelper, adapterRef, callback, dialog)
        )

        // The holder is filled before any data is bound, so the item callback can reach the
        // adapter by the time rows are shown.
        adapterRef.element = adapter
        binding.rcvChooseLanguage.adapter = adapter
        adapter.relateData(LanguageHelper.listLanguage, currentKey)
    }
}
