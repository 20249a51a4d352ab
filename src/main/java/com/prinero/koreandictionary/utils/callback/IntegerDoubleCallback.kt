/*
 * Callback that delivers two nullable Int values in a single call.
 */
package com.prinero.koreandictionary.utils.callback

interface IntegerDoubleCallback {
    fun execute(v1: Int?, v2: Int?)
}
