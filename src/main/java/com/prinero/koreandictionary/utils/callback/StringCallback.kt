package com.prinero.koreandictionary.utils.callback

interface StringCallback {
    /**
     * Delivers a single String that may be null, which implementers must handle.
     */
    fun execute(url: String?)
}
