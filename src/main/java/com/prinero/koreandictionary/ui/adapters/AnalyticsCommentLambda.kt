/*
 * Function object that forwards a Unit callback to the adapter's analyticsComment call.
 */
package com.prinero.koreandictionary.ui.adapters

internal class AnalyticsCommentLambda (
    private val adapter: KoreaKoreaAdapter
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        adapter.analyticsComment()
    }
}
