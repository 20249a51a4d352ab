/*
 * Error-level logging of a throwable's toString(), which gives its class name and message.
 */
package com.prinero.koreandictionary.ui.search

import com.prinero.koreandictionary.utils.MyLogger

private object SearchVMSearchWordKoreaError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        MyLogger.e(it.toString())
    }
}
