/*
 * Callback that ignores its Unit argument and makes the adapter redraw every row.
 */
package com.prinero.koreandictionary.ui.adapters

fun notifyAllChanged(adapter: WordsAdapter): (Unit) -> Unit = {
    adapter.notifyDataSetChanged()
}
