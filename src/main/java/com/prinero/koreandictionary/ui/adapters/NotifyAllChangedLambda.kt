/*
 * Unit callback that makes the adapter redraw every row through notifyDataSetChanged.
 */
package com.prinero.koreandictionary.ui.adapters

internal class NotifyAllChangedLambda(
    private val adapter: KoreaKoreaAdapter
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        adapter.notifyDataSetChanged()
    }
}
