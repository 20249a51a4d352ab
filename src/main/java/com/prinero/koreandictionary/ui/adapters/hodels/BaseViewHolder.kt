/*
 * Open view holder base that gives subclasses the item's context and a PreferencesHelper of its
 * own. It adds two helpers: one opens NotebookActivity with a word's fields as extras, and the
 * other makes a TextView link-clickable and selectable.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.prinero.koreandictionary.ui.notebook.NotebookActivity
import com.prinero.koreandictionary.utils.PreferencesHelper

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context
    val preferenceHelper: PreferencesHelper = PreferencesHelper(context)

    /**
     * Each word field goes under a fixed key string, and KEY_IS_SAVE_NOTEBOOK is always true.
     */
    fun baseStartNoteBook(idWord: Int, word: String, mean: String, date: Long, romaja: String, typeWord: String) {
        itemView.context.startActivity(Intent(itemView.context, NotebookActivity::class.java).apply {
            val bundle = bundleOf("KEY_ID_WORD" to idWord, "KEY_WORD" to word,
                "KEY_MEAN" to mean, "KEY_DATE" to date,
                "KEY_ROMAJA" to romaja, "KEY_TYPE_WORD" to typeWord,
                "KEY_IS_SAVE_NOTEBOOK" to true)
            putExtras(bundle)
        })
    }

    fun setSelectable(textView: TextView) {
        // Selection is switched off and the view measured, then selection is switched back on in a
        // posted runnable, so it returns only after the current message finishes.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setTextIsSelectable(false)
        textView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        textView.post {
            textView.setTextIsSelectable(true)
        }
    }
}
