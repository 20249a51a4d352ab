/*
 * Accepts a throwable from the fetch-detail-post call and ignores it.
 */
package com.prinero.koreandictionary.ui.forum

internal object FetchDetailPostErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
    }
}
