/*
 * Callback passing a nullable Boolean url_old and a nullable String name.
 */
package com.prinero.koreandictionary.utils.callback

interface StringBooleanCallback {
    fun execute(url_old: Boolean?, name: String?)
}
