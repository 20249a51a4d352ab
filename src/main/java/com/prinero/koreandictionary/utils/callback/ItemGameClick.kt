/*
 * Callback carrying two nullable Ints around a nullable key_compare String value.
 */
package com.prinero.koreandictionary.utils.callback

interface ItemGameClick {
    fun execute(v1: Int?, key_compare: String?, v3: Int?)
}
