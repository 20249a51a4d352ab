/*
 * Wraps a WordsAdapter as a function object whose invocation calls its notifyDataSetChanged.
 */
package com.prinero.koreandictionary.ui.adapters

class DataSetChangedCallback(private val adapter: WordsAdapter) : (Unit) -> Unit {
    override fun invoke(it: Unit) = adapter.notifyDataSetChanged()
}
