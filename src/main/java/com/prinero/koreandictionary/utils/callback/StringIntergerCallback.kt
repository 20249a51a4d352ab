/*
 * Callback passing a non-null String url_old together with an Int positive.
 */
package com.prinero.koreandictionary.utils.callback

interface StringIntergerCallback {
    fun execute(url_old: String, positive: Int)
}
