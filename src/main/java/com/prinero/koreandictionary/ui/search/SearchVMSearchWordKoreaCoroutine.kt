/*
 * Performs one Korea-side word search: it publishes loading, flattens the per-source lists from
 * searchWord3 into one list, has a collector bring exact matches of the normalized query to the
 * front, then publishes that list as success.
 */
package com.prinero.koreandictionary.ui.search

import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.KoreaEnglishWord
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.exts.toNormalLowerText
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.asFlow

private class SearchVMSearchWordKoreaCoroutine(val vm: SearchVM, val koreaEnglishWord: KoreaEnglishWord) {
    suspend operator fun invoke(){

        vm.wordKoreaLiveData.value = DataResource.loading("")

        val wordSources = vm.searchWord3(koreaEnglishWord, vm.searchText, vm.failWord)

        val foundList = mutableListOf<Word>()
        val q = vm.searchText.toNormalLowerText()
        wordSources.forEachIndexed { index, words ->
            foundList.addAll(words)
            // Each source's words go to updateOffset together with the source's index, in source
            // order.
            vm.updateOffset(words, index)
        }

        val positionKo = Ref.IntRef()
        foundList.asFlow().collect(SearchVMSearchWordKoreaCollector(q, vm, positionKo, foundList))

        // Set through value, so this must run on the main thread; an empty result still ends as
        // success.
        vm.wordKoreaLiveData.value = DataResource.success(foundList)
    }
}
