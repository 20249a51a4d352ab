/*
 * Callback that ignores its Unit argument and redraws every adapter row.
 */
package com.prinero.koreandictionary.ui.adapters

class BindNotifyUnitLambda(private val adapter: KoreaEnglishAdapter): (Unit) -> Unit {
    override fun invoke(it: Unit) {
        adapter.notifyDataSetChanged()
    }
}
