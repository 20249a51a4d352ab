/*
 * Refreshes row i and, when temp has entries, reports temp.size + 1 new rows starting at
 * startIndex.
 */
package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.data.models.OpenDict

internal class KoreaKoreaAdapterAnalyticsCommentChangedAndInserted(private val adapter: KoreaKoreaAdapter, private val i: Int, private val temp: List<OpenDict.Datum>, private val startIndex: Int) {
    operator fun invoke() {
        adapter . notifyItemChanged (i)
        // An empty temp skips the insert notice.
        if (temp.isNotEmpty()) {
            adapter . notifyItemRangeInserted (startIndex, temp.size + 1)
        }
    }
}
