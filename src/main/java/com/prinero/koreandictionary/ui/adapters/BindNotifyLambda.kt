/*
 * Callback that ignores its Int argument and redraws the whole adapter.
 */
package com.prinero.koreandictionary.ui.adapters

class BindNotifyLambda(private val adapter: KoreaEnglishAdapter) : (Int) -> Unit {
    override fun invoke(it: Int) {
        adapter.notifyDataSetChanged()
    }
}
