/*
 * Passes the message of a throwable from the follow-article call, or a fixed text, to MyLogger.d.
 */
package com.prinero.koreandictionary.ui.forum

import com.prinero.koreandictionary.utils.MyLogger

internal object FollowArticleErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        MyLogger.d(it.message ?: "error")
    }
}
