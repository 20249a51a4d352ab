/*
 * Suspend callable that asks the adapter to redraw the row at index i.
 */
package com.prinero.koreandictionary.ui.adapters

import kotlinx.coroutines.CoroutineScope

internal class AnalyticsCommentKoreaChanged1(private val adapter: KoreaEnglishAdapter, private val i: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adapter.notifyItemChanged(i)
    }

}
