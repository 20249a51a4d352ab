/*
 * Shows search results or a no-result message. A non-empty list replaces the adapter's data and
 * shows the list. An empty list only swaps visibility.
 */
package com.prinero.koreandictionary.utils

import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.DialogSearchFlastBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.ui.adapters.FlatSearchWordAdapter

class NoteSearchResultHandler(
    private val flatSearchWordAdapter: FlatSearchWordAdapter,
    private val binding: DialogSearchFlastBinding
) : (List<Word>) -> Unit {

    override fun invoke(words: List<Word>) {
        if (words.isNotEmpty()) {
            flatSearchWordAdapter.replateData(words)
            binding.txtNoResultSearch.isGone()
            binding.rcvWords.isVisible()
        } else {
            binding.txtNoResultSearch.isVisible()
            binding.rcvWords.isGone()
        }
    }
}
