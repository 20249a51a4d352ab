/*
 * Logs each throwable it receives as an error via MyLogger, using toString.
 */
package com.prinero.koreandictionary.ui.search

import com.prinero.koreandictionary.utils.MyLogger

object SearchWordKoreaEnglishErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        MyLogger.e(throwable.toString())
    }
}
