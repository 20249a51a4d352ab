/*
 * Single-method callback that passes one nullable Float value to its receiver.
 */
package com.prinero.koreandictionary.utils.callback

interface FloatCallback {
    fun execute(value: Float?)
}
