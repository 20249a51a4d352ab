/*
 * Logs a failed article vote as "message " plus its message, which prints as "null" when the
 * throwable has none.
 */
package com.prinero.koreandictionary.ui.forum

import com.prinero.koreandictionary.utils.MyLogger

internal object ForumVMVoteArticleError : Function1<Throwable, Unit> {
    override operator fun invoke(it: Throwable) {
        MyLogger.d("message ${it.message}")
    }
}
