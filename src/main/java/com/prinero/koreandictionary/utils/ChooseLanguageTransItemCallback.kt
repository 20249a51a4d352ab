/*
 * Handles a language pick in the text-translation dialog. It saves the position, refreshes the
 * list, notifies the caller and then closes the dialog.
 */
package com.prinero.koreandictionary.utils

import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.data.models.LanguageItem
import com.prinero.koreandictionary.ui.adapters.ChooseLanguageTransAdapter
import kotlin.jvm.internal.Ref

internal class ChooseLanguageTransItemCallback(
    private val isFrom: Boolean,
    private val preferencesHelper: PreferencesHelper,
    private val adapterRef: Ref.ObjectRef<ChooseLanguageTransAdapter>,
    private val callback: () -> Unit,
    private val dialog: AlertDialog
) : (LanguageItem) -> Unit {
    override fun invoke(item: LanguageItem) {
        if (isFrom) {
            preferencesHelper.positionTranslateFrom = item.position
        } else {
            preferencesHelper.positionTranslateTo = item.position
        }

        // The refresh comes first, and callback runs after the new position is saved, so it can
        // read the updated setting. Dismissing comes last.
        adapterRef.element?.notifyDataSetChanged()
        callback.invoke()
        dialog.dismiss()
    }
}
