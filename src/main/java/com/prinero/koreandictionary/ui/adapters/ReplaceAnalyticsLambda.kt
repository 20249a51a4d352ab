/*
 * Callback that ignores its Unit argument and reruns the adapter's analyticsComment.
 */
package com.prinero.koreandictionary.ui.adapters

class ReplaceAnalyticsLambda(private val adapter: KoreaEnglishAdapter): (Unit) -> Unit {
    override fun invoke(it: Unit) {
        adapter.analyticsComment()
    }
}
