/*
 * Suspend callable that reports count.element inserted rows ending at index size - 2 of dataList,
 * using the list size at the moment it runs.
 */
package com.prinero.koreandictionary.ui.adapters

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class AnalyticWordKoreaDetailRange3(private val adapter: KoreaEnglishAdapter, private val dataList: List<KoreaEnglishAdapter.DataWord>, private val count: Ref.IntRef) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adapter.notifyItemRangeInserted(dataList.size - count.element - 1, count.element)
    }

}
