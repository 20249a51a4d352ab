/*
 * Ignores its Unit argument and asks the adapter to rebind all rows.
 */
package com.prinero.koreandictionary.ui.adapters

internal class KoreaKoreaAdapterOnBindViewHolderNotify(private val adapter: KoreaKoreaAdapter) :
    (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        adapter.notifyDataSetChanged()
    }
}
