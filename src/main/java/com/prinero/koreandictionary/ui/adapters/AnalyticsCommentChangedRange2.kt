/*
 * Suspend callable that refreshes row i, then reports rows inserted starting at startIndex.
 */
package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.data.models.OpenDict
import kotlinx.coroutines.CoroutineScope

internal class AnalyticsCommentChangedRange2(private val adapter: KoreaEnglishAdapter, private val i: Int, private val temp: List<OpenDict.Datum>, private val startIndex: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adapter.notifyItemChanged(i)
        // The inserted count is temp.size + 1, so three data items report four rows; an empty temp
        // skips the insertion.
        if(!temp.isEmpty()) adapter.notifyItemRangeInserted(startIndex, temp.size + 1)
    }

}
