package com.prinero.koreandictionary.ui.adapters.hodels

import androidx.recyclerview.widget.RecyclerView

import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.ItemWordAutoTranslationMarkBinding

/**
 * Closes a word that came from the online translator with the translator's mark. Tapping the mark
 * hands the word to onAddNewWord, when one is set.
 */
class AutoTranslateMarkViewHolder(val binding: ItemWordAutoTranslationMarkBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindView(word: Word, onAddNewWord: ((Word) -> Unit)?) {
        binding.tvGgTrans.setOnClickListener { onAddNewWord?.invoke(word) }
    }
}
