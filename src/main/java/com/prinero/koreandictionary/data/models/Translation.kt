package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.SerializedName

/**
 * A Google Translate reply (translate_a/single with dj=1): the translated sentences and, when the
 * service suggests another spelling of the query, spell.spell_res. The last sentence of a reply
 * with transliteration carries only translit and src_translit.
 */
class Translation {
    @SerializedName("sentences")
    var sentences: List<Sentence>? = null

    @SerializedName("spell")
    var spell: Spell? = null

    /** Every sentence's translation joined in order; null when there is none. */
    val allMeaning: String?
        get() = getAllMeaning(false)

    /** As allMeaning; with newLine the sentences are put on lines of their own. */
    fun getAllMeaning(newLine: Boolean): String? {
        val list = sentences?.mapNotNull { it.trans } ?: return null
        if (list.isEmpty()) return null
        return list.joinToString(if (newLine) "\n" else "")
    }

    class Sentence {
        @SerializedName("trans")
        var trans: String? = null

        @SerializedName("orig")
        var orig: String? = null

        @SerializedName("translit")
        var translit: String? = null

        @SerializedName("src_translit")
        var srcTranslit: String? = null
    }

    class Spell {
        @SerializedName("spell_res")
        var spell_res: String? = null
    }
}
