/*
 * Suspend callable that refreshes row i, then reports a range inserted from startIndex.
 */
package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.data.models.OpenDict
import kotlinx.coroutines.CoroutineScope

internal class AnalyticsCommentKoreaChangedRange2(private val adapter: KoreaEnglishAdapter, private val i: Int, private val temp: List<OpenDict.Datum>, private val startIndex: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adapter.notifyItemChanged(i)
        // The range length is one more than temp.size, so two items give three rows; nothing is
        // inserted when temp is empty.
        if(!temp.isEmpty()) adapter.notifyItemRangeInserted(startIndex, temp.size + 1)
    }

}
