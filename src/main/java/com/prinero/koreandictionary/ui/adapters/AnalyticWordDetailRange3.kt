/*
 * Suspend callable that tells the adapter count.element rows were inserted; with 10 items and a
 * count of 3, the range starts at 6.
 */
package com.prinero.koreandictionary.ui.adapters

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class AnalyticWordDetailRange3(private val adapter: KoreaEnglishAdapter, private val dataList: List<KoreaEnglishAdapter.DataWord>, private val count: Ref.IntRef) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adapter.notifyItemRangeInserted(dataList.size - count.element - 1, count.element)
    }

}
