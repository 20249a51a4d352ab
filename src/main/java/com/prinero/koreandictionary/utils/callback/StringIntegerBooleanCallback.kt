/*
 * Callback passing a nullable Boolean play, an Int position and a name.
 */
package com.prinero.koreandictionary.utils.callback

interface StringIntegerBooleanCallback {
    fun execute(play: Boolean?, position: Int, name: String?)
}
