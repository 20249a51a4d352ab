/*
 * Mutable record where every field has a default: the Int fields and date start at -1, the other
 * strings at null and lang at "en".
 */
package com.prinero.koreandictionary.data.models

data class History(
    var idWord: Int = -1,
    var word: String? = null,
    var mean: String? = null,
    var romaja: String? = null,
    var hanja: String? = null,
    var pronunciation: String? = null,
    var phonetic: String? = null,
    var transFrom: Int = -1,
    var transTo: Int = -1,
    var date: Long = -1,
    var typeSave: String? = null,
    var typeWord: String? = null,
    var lang: String = "en",
    var content: String? = null
)
