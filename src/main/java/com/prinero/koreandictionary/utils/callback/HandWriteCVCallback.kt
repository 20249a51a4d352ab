package com.prinero.koreandictionary.utils.callback

import com.prinero.koreandictionary.data.models.Ink

interface HandWriteCVCallback {
    /**
     * The positions list may be null, not only empty, so check before iterating.
     */
    fun onSearchResult(v1: Int, v2: Int, positions: List<Ink>?)
}
