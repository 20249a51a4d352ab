package com.prinero.koreandictionary.data.models

/** One group of a word's related words: kind is "syno", "anto" or "related". */
data class TypeSnym(
    val kind: String,
    val content: List<String>
)
