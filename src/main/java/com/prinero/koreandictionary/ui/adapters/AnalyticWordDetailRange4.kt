/*
 * Sends the same range notification. count is an IntRef, so its value is read when the callable
 * runs, not when it is built.
 */
package com.prinero.koreandictionary.ui.adapters

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class AnalyticWordDetailRange4(private val adapter: KoreaEnglishAdapter, private val dataList: List<KoreaEnglishAdapter.DataWord>, private val count: Ref.IntRef) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adapter.notifyItemRangeInserted(dataList.size - count.element - 1, count.element)
    }

}
