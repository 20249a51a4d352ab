/*
 * Asks the adapter to redraw row i alone, leaving every other row's binding as it is.
 */
package com.prinero.koreandictionary.ui.adapters

internal class KoreaKoreaAdapterAnalyticsCommentChanged(private val adapter: KoreaKoreaAdapter, private val i: Int) {
    operator fun invoke() {
        adapter . notifyItemChanged (i)
    }
}
