/*
 * Extends SearchVM with a search that posts loading, gathers words from searchWord2 grouped by
 * search type, and records offsets per type. It then rewrites each word's itemsKoreaWord against
 * the lowercased query before posting success.
 */
package com.prinero.koreandictionary.ui.search

import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.KoreaKoreaWord
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.exts.toNormalLowerText

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectIndexed

suspend fun SearchVM.searchWordKoreaEnglishFlow(koreaKoreaWord: KoreaKoreaWord) {
    wordKoreaEnglishLiveData.value = DataResource.loading("")

    val data = searchWord2(koreaKoreaWord, searchText, failWord)
    val listWords = ArrayList<Word>()
    val lowerText = searchText.toNormalLowerText()

    // The list index is passed to updateOffset as the search type, so the data must stay ordered
    // by type.
    data.forEachIndexed { typeSearch, dataFromTypeSearch ->
        listWords.addAll(dataFromTypeSearch)
        updateOffset(dataFromTypeSearch, typeSearch)
    }

    var count = 0
    listWords
        .asFlow()
        .collectIndexed { _, items ->
            items.itemsKoreaWord = items.itemsKoreaWord?.getKoreaWord(lowerText)
            count++
        }
    wordKoreaEnglishLiveData.value = DataResource.success(listWords)
}
