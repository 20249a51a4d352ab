/*
 * Int callback that ignores its argument and redraws every adapter row.
 */
package com.prinero.koreandictionary.ui.adapters

internal class NotifyChangedLambda(
    private val adapter: KoreaKoreaAdapter
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        adapter.notifyDataSetChanged()
    }
}
