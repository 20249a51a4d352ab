/*
 * Groups a translation with its original text, backend and src_translit, all nullable.
 */
package com.prinero.koreandictionary.data.models

data class Sentence(
    val trans: String?,
    val orig: String?,
    val backend: String?,
    val src_translit: String?
)
