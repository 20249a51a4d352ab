/*
 * Generic callback delivering one nullable value of type T to its receiver.
 */
package com.prinero.koreandictionary.utils.callback

interface ObjectCallback<T> {
    fun execute(t: T?)
}
