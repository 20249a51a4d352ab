/*
 * Callback passing a nullable name together with a nullable Int position value.
 */
package com.prinero.koreandictionary.utils.callback

interface StringPositionCallback {
    fun execute(name: String?, position: Int?)
}
