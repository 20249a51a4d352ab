/*
 * Searches the dictionary in pages: first the kovi table, then viko to fill any shortfall,
 * returning one or two groups of words. On the first page only, when no result matches the typed
 * text, it reports the text through onCallback, asks autoTranslate for a translation and, if the
 * search found nothing, searches again with the translated text.
 */
package com.prinero.koreandictionary.data.database

import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.exts.escapeStringToQuery
import com.prinero.koreandictionary.exts.hasKorean
import com.prinero.koreandictionary.exts.matchWord

suspend fun MyDatabase.runSearchWord(
        text: String,
        limit: Int,
        onCallback: (String) -> Unit
): List<List<Word>> {
    val listAll = mutableListOf<MutableList<Word>>()
    val escapeStringText = text.escapeStringToQuery()
    // Text containing Korean is treated as Korean-to-app-language; anything else goes the other
    // way, which fixes from and to for translation.
    val mode: String = if (escapeStringText.hasKorean()) "kovi" else "viko"
    val from: String = if (mode == "kovi") "ko" else MyDatabase.languageApp
    val to: String = if (mode == "kovi") MyDatabase.languageApp else "ko"
    //Start search
    val searchTable = "kovi"
    val queryWord =
            "SELECT * FROM $searchTable WHERE $searchTable  MATCH '$escapeStringText*' ORDER BY LENGTH (word)  LIMIT $offsetWord1, $limit"
    //Start search
    listAll.add(getWordsByQuery(queryWord, searchTable))
    // Fills the rest of the page from viko, e.g. limit 20 with 12 kovi hits queries 8 viko rows
    // starting at offsetWord2.
    if (listAll.first().size < limit) {
        val remain = limit - listAll.first().size
        val queryWordViko =
                "SELECT * FROM viko WHERE viko MATCH '$escapeStringText*' ORDER BY LENGTH (word) LIMIT $offsetWord2, $remain"
        listAll.add(getWordsByQuery(queryWordViko, "viko"))
    }
    //Auto translate
    if (offsetWord1 == 0) {
        val list = listAll.flatten().toMutableList()
        if (!text.matchWord(list)) {
            onCallback(text)
            val textTranslated = autoTranslate(listAll, text, from, to)
            // Re-searches only when both groups are empty and a non-empty translation came back.
            if (list.isEmpty() && !textTranslated.isNullOrEmpty()) {
                //Re-search from auto translation
                val table: String
                val tableOther: String
                var firstText: String = escapeStringText
                var secondText: String = textTranslated
                if (searchTable == "kovi") {
                    table = "kovi"
                    tableOther = "viko"
                } else {
                    table = "viko"
                    tableOther = "kovi"
                    firstText = textTranslated
                    secondText = escapeStringText
                }
                val autoTranslate = searchWordForTranslateTab(table, firstText)
                // Falls back to the other table with the other text only when the first lookup
                // returns nothing.
                val results =
                        if (autoTranslate.isEmpty()) searchWordForTranslateTab(tableOther, secondText) else autoTranslate
                // Re-search results join the first group, so callers still receive the same group
                // layout.
                listAll.first().addAll(results)
            }
        }
    }
    return listAll
}
