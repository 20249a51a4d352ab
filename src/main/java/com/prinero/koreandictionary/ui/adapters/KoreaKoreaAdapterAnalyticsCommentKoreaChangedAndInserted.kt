/*
 * Refreshes row i, then reports inserted rows at startIndex only when temp is non-empty.
 */
package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.data.models.OpenDict

internal class KoreaKoreaAdapterAnalyticsCommentKoreaChangedAndInserted(private val adapter: KoreaKoreaAdapter, private val i: Int, private val temp: List<OpenDict.Datum>, private val startIndex: Int) {
    operator fun invoke() {
        adapter . notifyItemChanged (i)
        if (temp.isNotEmpty()) {
            // Two entries in temp give a range of three rows.
            adapter . notifyItemRangeInserted (startIndex, temp.size + 1)
        }
    }
}
