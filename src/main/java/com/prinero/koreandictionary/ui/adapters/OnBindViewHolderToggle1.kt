/*
 * Walks dataList from position + 4 over consecutive type-4 rows and flips isShow on Word.Mean
 * values; it sends no adapter notification.
 */
package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.data.models.Word

// Toggles the visibility of the meaning rows that follow the clicked item.
internal class OnBindViewHolderToggle1(private val position: Int,private val adapter: KoreaEnglishAdapter) : suspend () -> Unit {

    override suspend fun invoke() {
        var index = position + 4
        // The bounds check comes first; with position 2 and size 8, at most indices 6 and 7 are
        // visited.
        while (index in 0..(adapter.dataList.size - 1) && adapter.dataList[index].type == 4) {
            val data = adapter.dataList[index].data
            if (data is KoreaEnglishAdapter.EntryData) {
                if (data.value1 is Word.Mean) {
                    val mean = data.value1 as Word.Mean
                    mean.isShow = !mean.isShow
                }
            }
            index += 1
        }
    }

}
