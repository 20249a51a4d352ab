/*
 * Functional interface for a no-argument callback, usable as a Kotlin lambda.
 */
package com.prinero.koreandictionary.utils.callback

fun interface VoidCallback {
    fun execute()
}
