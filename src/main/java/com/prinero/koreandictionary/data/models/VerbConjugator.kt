/*
 * Holds a verb entry whose content list carries one Content row per conjugated form, each with its
 * own text fields and a list of struct parts.
 */
package com.prinero.koreandictionary.data.models

data class VerbConjugator(var id: Int = -1,
                          var word: String? = null,
                          var type: String? = null,
                          var mean: String? = null,
                          var content: List<Content> = ArrayList()) {
    /**
     * A new row starts with isShow false and an empty struct list rather than null.
     */
    data class Content(var tensePolitenessLevel: String? = null,
                       var conjugation: String? = null,
                       var romaja: String? = null,
                       var pronunciation: String? = null,
                       var struct: List<String> = ArrayList(),
                       var isShow: Boolean = false)
}
