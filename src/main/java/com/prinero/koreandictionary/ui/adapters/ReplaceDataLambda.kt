/*
 * Rebuilds dataList from wordList in a scratch list. Matching words come first as type-0
 * DataWords, each passed with the list to a detail analysis, and every other word follows as type
 * 1. dataList is replaced only once the new list is built.
 */
package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.exts.isMatch

class ReplaceDataLambda(private val wordList: List<Word>, private val adapter: KoreaEnglishAdapter) : suspend () -> Unit {
    override suspend fun invoke() {
        val list = ArrayList<KoreaEnglishAdapter.DataWord>()
        wordList.forEach{ word ->
            if(word.word.isMatch(adapter.searchText) && adapter.isDetail || wordList.size == 1){
                adapter.hasWord= true
                list.add(adapter.DataWord(word,0))
                adapter.analyticWordKoreaDetail(word, list,false)
            }
        }
        // When nothing matched, matching listWords entries are inserted at the head instead.
        if(!adapter.hasWord) {
            adapter.listWords?.forEach { word ->
                if ((word.word.isMatch(adapter.searchText) && adapter.isDetail) || adapter.listWords?.size == 1) {

                    list.add(0,adapter.DataWord(word, 0))
                    adapter.analyticWordDetail(word, list,false)
                }
            }
        }
        wordList.forEach{ word ->
            if(!(word.word.isMatch(adapter.searchText) && adapter.isDetail || wordList.size == 1)){
                list.add(adapter.DataWord(word,1))
            }
        }
        adapter.dataList.clear()
        adapter.dataList.addAll(list)
    }
}
