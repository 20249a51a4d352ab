/*
 * Returns a coroutine block that redraws the row at position, then announces temp.size + 1
 * inserted rows from startIndex only when temp is non-empty.
 */
package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.data.models.OpenDict
import kotlinx.coroutines.CoroutineScope

fun analyticsCommentRangeNotify(
    adapter: WordsAdapter,
    position: Int,
    temp: List<OpenDict.Datum>,
    startIndex: Int
): suspend CoroutineScope.() -> Unit = {
    adapter.notifyItemChanged(position)
    if (temp.isNotEmpty()) {
        adapter.notifyItemRangeInserted(startIndex, temp.size + 1)
    }
}
