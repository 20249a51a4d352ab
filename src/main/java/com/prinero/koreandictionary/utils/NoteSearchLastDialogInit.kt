/*
 * Sets up a word-search dialog once it is shown, with a vertical list backed by
 * FlatSearchWordAdapter, a caller-supplied data feed and debounced text input. The caller's
 * observerData is handed a handler built from the adapter and binding, so results it delivers are
 * routed toward that list. Typed text goes to onTextChange, and the adapter is given a handler
 * built from onCallback and this dialog.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.DialogSearchFlastBinding
import com.prinero.koreandictionary.exts.textChanges
import com.prinero.koreandictionary.ui.adapters.FlatSearchWordAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NoteSearchLastDialogInit(
    val binding: DialogSearchFlastBinding,
    val context: Context,
    val observerData: (onCallback: (List<Word>) -> Unit) -> Unit,
    val onCallback: (Word) -> Unit,
    val onTextChange: (text: String) -> Unit,
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        binding.rcvWords.layoutManager = LinearLayoutManager(context)
        val searchWordAdapter =
            FlatSearchWordAdapter(WordSelectHandler(onCallback, dialog))
        binding.rcvWords.adapter = searchWordAdapter
        // Runs after the adapter is set on rcvWords, so the handler passed to observerData wraps
        // the same adapter the list displays.
        observerData(NoteSearchResultHandler(searchWordAdapter, binding))
        // Forward the search text once the user pauses typing
        binding.edtSearchView.textChanges()
            .debounce(300)
            .onEach(SearchTextChangeHandler(onTextChange)::invoke)
            .launchIn(CoroutineScope(Dispatchers.Main))
    }
}
