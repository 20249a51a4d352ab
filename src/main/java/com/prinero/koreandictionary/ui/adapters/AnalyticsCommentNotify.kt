/*
 * Returns a coroutine block that makes the adapter redraw the row at position.
 */
package com.prinero.koreandictionary.ui.adapters

import kotlinx.coroutines.CoroutineScope

fun analyticsCommentNotify(adapter: WordsAdapter, position: Int): suspend CoroutineScope.() -> Unit = {
    adapter.notifyItemChanged(position)
}
