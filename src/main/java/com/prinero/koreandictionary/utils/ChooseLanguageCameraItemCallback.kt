/*
 * Handles a language pick in the camera-translation dialog. It saves the picked position as the
 * source or target language, refreshes the list, and gives the dialog to onCallback.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.data.models.LanguageItem
import com.prinero.koreandictionary.ui.adapters.ChooseLanguageCameraAdapter
import kotlin.jvm.internal.Ref

internal class ChooseLanguageCameraItemCallback(
    private val isFrom: Boolean,
    private val preferencesHelper: PreferencesHelper,
    private val adapterRef: Ref.ObjectRef<ChooseLanguageCameraAdapter>,
    private val onCallback: (dialog: AlertDialog) -> Unit,
    private val dialog: AlertDialog,
) : (LanguageItem) -> Unit {
    override fun invoke(item: LanguageItem) {
        if (isFrom) {
            // Only one of the two stored positions changes per pick. Which one is chosen by
            // isFrom, fixed when the callback is built.
            preferencesHelper.positionTranslateFrom = item.position
        } else {
            preferencesHelper.positionTranslateTo = item.position
        }

        // If the holder is still empty, the refresh is skipped. The dialog is not dismissed here;
        // onCallback receives it and decides what to do.
        adapterRef.element?.notifyDataSetChanged()
        onCallback.invoke(dialog)
    }
}
