package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.exts.isMatch

// Matching words (or a single result) get a detailed entry, the rest a short one.
suspend fun WordsAdapter.fillWordData(wordList: List<Word>) {

    val list: MutableList<WordsAdapter.DataWord> = ArrayList()

    wordList.forEach { word ->

        if ((word.word.isMatch(searchText) && isDetail) || wordList.size == 1) {

            // A lone result always gets the detailed type 0 row, whatever searchText or isDetail
            // hold.
            list.add(this.DataWord(word, 0))

            // Called after the type 0 row is added, so anything it appends follows that row.
            analyticWordDetail(word, list, false)

        } else {

            list.add(this.DataWord(word, 1))
        }
    }
    dataList.clear()
    dataList.addAll(list)
}
