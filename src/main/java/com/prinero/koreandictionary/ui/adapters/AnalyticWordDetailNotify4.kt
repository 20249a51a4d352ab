/*
 * Returns a coroutine block announcing count.element inserted rows; with list size 8 and count 2
 * the range starts at 5.
 */
package com.prinero.koreandictionary.ui.adapters

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

fun analyticWordDetailNotify4(
    adapter: WordsAdapter,
    dataList: List<WordsAdapter.DataWord>,
    count: Ref.IntRef
): suspend CoroutineScope.() -> Unit = {
    adapter.notifyItemRangeInserted(dataList.size - count.element - 1, count.element)
}
