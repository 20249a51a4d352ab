/*
 * Debug-logs a throwable's localized message, or a fixed placeholder when it has none.
 */
package com.prinero.koreandictionary.ui.search

import com.prinero.koreandictionary.utils.MyLogger

private object SearchVMPostFeedbackOpenDictError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        MyLogger.d(it.localizedMessage ?: "error...")
    }
}
