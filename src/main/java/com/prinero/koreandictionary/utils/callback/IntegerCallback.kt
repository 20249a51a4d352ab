/*
 * Functional interface, so a Kotlin lambda can deliver one nullable Int.
 */
package com.prinero.koreandictionary.utils.callback

fun interface IntegerCallback {
    fun execute(value: Int?)
}
