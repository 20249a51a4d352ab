package com.prinero.koreandictionary.data.models

/** The meanings of a word under one part of speech (kind). */
data class TypeWord(
    val kind: String?,
    val means: List<Mean>?
)
