/*
 * Wraps a WordsAdapter as a function object whose invocation runs its analyticsComment.
 */
package com.prinero.koreandictionary.ui.adapters

class AnalyticsCommentCallback(private val adapter: WordsAdapter) : (Unit) -> Unit {
    override fun invoke(it: Unit) = adapter.analyticsComment()
}
