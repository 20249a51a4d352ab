/*
 * Wraps an array of language details and reads code, name and flag from fixed positions.
 */
package com.prinero.koreandictionary.data.models

class LanguageItem(
    info: Array<String>?, // code-name-nameNative-date-flag,
    var position: Int
) {
    var languagesInformation: Array<String>? = null

    init {
        languagesInformation = info
    }

    /**
     * The getters force-unwrap, so a null array throws; getFlag also needs at least five elements.
     */
    val code: String
        get() = languagesInformation!![0]

    val name: String
        get() = languagesInformation!![1]

    fun getFlag(): String? {
        return languagesInformation!![4]
    }

}
