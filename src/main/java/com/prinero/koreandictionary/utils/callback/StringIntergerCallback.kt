package com.prinero.koreandictionary.utils.callback

interface StringIntergerCallback {
    /**
     * positive is a non-null Int, while url_old may be null.
     */
    fun execute(url_old: String?, positive: Int)
}
