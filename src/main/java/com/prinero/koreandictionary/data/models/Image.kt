package com.prinero.koreandictionary.data.models

/** An image found for a search. */
data class Image(val url: String)
