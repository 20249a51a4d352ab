package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.exts.isMatch

internal class ReplaceDataLambda(
    private val wordList: List<Word?>,
    private val adapter: KoreaKoreaAdapter
) : suspend () -> Unit {
    override suspend fun invoke() {
        val tmp = ArrayList<KoreaKoreaAdapter.DataWord>()
        for (word in wordList) {
            // Precedence is (match && isDetail) || size == 1, so a single word is always detailed.
            // Null entries throw.
            if (isMatch(word!!.word, adapter.searchText) && adapter.isDetail || wordList.size == 1) {
                adapter.hasWord = true
                tmp.add(adapter.DataWord(word, 0))
                adapter.analyticWordKoreaDetail(word, tmp, false)
            }
        }
        // The listWords fallback runs only while hasWord is false. This method never resets it.
        if (!adapter.hasWord && adapter.listWords != null && adapter.listWords!!.isNotEmpty()) {
            for (word in adapter.listWords!!) {
                if (isMatch(
                        word!!.word,
                        adapter.searchText
                    ) && adapter.isDetail || adapter.listWords!!.size == 1
                ) {
                    // Each fallback word is inserted at the front.
                    tmp.add(0, adapter.DataWord(word, 0))
                    adapter.analyticWordDetail(word, tmp, false)
                }
            }
        }

        // Words not detailed above are appended as type 1 rows, after all detail rows.
        for (word in wordList) {
            if (!(isMatch(
                    word!!.word,
                    adapter.searchText
                ) && adapter.isDetail || wordList.size == 1)
            ) {
                tmp.add(adapter.DataWord(word, 1))
            }
        }
    }
}
