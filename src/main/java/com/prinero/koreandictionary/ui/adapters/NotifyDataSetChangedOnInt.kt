/*
 * Callback that ignores its Int argument and makes the adapter redraw every row.
 */
package com.prinero.koreandictionary.ui.adapters

fun notifyDataSetChangedOnInt(adapter: WordsAdapter): (Int) -> Unit = {
    adapter.notifyDataSetChanged()
}
