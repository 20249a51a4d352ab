/*
 * Plain callable that ignores its Unit argument and makes the adapter redraw every row.
 */
package com.prinero.koreandictionary.ui.adapters

internal class OnBindViewHolderRefresh2(private val adapter: KoreaEnglishAdapter) :
    (Unit)->Unit {

    override fun invoke(it: Unit) {
        adapter.notifyDataSetChanged()
    }

}
