/*
 * Callback passing a nullable mainSoundPosition Int and a nullable Boolean pl.
 */
package com.prinero.koreandictionary.utils.callback

interface IntegerBooleanCallback {
    fun execute(mainSoundPosition: Int?, pl: Boolean?)
}
