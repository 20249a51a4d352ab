/*
 * Callback delivering two Int values and a list of Ink objects.
 */
package com.prinero.koreandictionary.utils.callback

import com.prinero.koreandictionary.data.models.Ink

interface HandWriteCVCallback {
    fun onSearchResult(v1: Int, v2: Int, positions: List<Ink>)
}
