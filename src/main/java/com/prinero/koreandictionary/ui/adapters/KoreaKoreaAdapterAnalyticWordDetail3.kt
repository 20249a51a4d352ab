/*
 * Reports count.element inserted rows near the end of dataList; with 10 items and count 3, the
 * range starts at 6.
 */
package com.prinero.koreandictionary.ui.adapters

import kotlin.jvm.internal.Ref

internal class KoreaKoreaAdapterAnalyticWordDetail3(private val adapter: KoreaKoreaAdapter, private val dataList: List<KoreaKoreaAdapter.DataWord>, private val count: Ref.IntRef) {
    operator fun invoke() {
        adapter . notifyItemRangeInserted (dataList.size - count.element - 1, count.element)
    }
}
