/*
 * Accepts a throwable from the fetch-all-notifications call and ignores it.
 */
package com.prinero.koreandictionary.ui.forum

internal object FetchAllNotificationsErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
    }
}
