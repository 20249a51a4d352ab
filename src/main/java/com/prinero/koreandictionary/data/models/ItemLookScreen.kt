/*
 * Data class with id defaulting to 0 and word and mean to null.
 */
package com.prinero.koreandictionary.data.models

data class ItemLookScreen(var id: Int = 0, var word: String? = null, var mean: String? = null)
