/*
 * Holds word, mean and romaj as nullable strings, all defaulting to null.
 */
package com.prinero.koreandictionary.data.models

data class ItemFlashCard(
    var word: String? = null,
    var mean: String? = null,
    var romaj: String? = null
)
