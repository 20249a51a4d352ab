package com.prinero.koreandictionary.utils.callback

interface StringCallback {
    /**
     * Delivers a single String.
     */
    fun execute(str: String)
}
