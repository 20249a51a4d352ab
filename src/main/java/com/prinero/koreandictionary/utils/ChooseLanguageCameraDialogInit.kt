/*
 * Fills the camera-translation language dialog with a list of every language from LanguageHelper.
 * A pick updates either the source or the target language position, depending on isFrom. The
 * adapter and its item callback need each other, so a shared Ref holder links them.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogTranslateCameraBinding
import com.prinero.koreandictionary.ui.adapters.ChooseLanguageCameraAdapter
import kotlin.jvm.internal.Ref

internal class ChooseLanguageCameraDialogInit(
    private val preferencesHelper: PreferencesHelper,
    private val isFrom: Boolean,
    private val binding: DialogTranslateCameraBinding,
    private val onCallback: (dialog: AlertDialog) -> Unit
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        // The item callback is built before the adapter exists, so it receives this empty holder.
        // The adapter is stored in the holder right after it is constructed.
        val adapterRef = Ref.ObjectRef<ChooseLanguageCameraAdapter>()
        val adapter = ChooseLanguageCameraAdapter(
            languages = LanguageHelper.listLanguage,
            preferencesHelper = preferencesHelper,
            isLanguageFrom = isFrom,
            ChooseLanguageCameraItemCallback(
                isFrom, preferencesHelper, adapterRef, onCallback, dialog
            ))

        adapterRef.element = adapter
        binding.rcvChooseLanguage.adapter = adapter
    }
}
