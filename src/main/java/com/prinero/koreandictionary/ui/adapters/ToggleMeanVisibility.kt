package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.data.models.Word

/**
 * Starts four rows past position and stops at the first non-type-4 row or at the list end.
 */
fun toggle(position: Int, adapter: WordsAdapter): suspend () -> Unit = {
    var i = position + 4

    // Flip the visibility of the mean held by each consecutive type-4 entry
    while (i >= 0 && i < adapter.dataList.size && adapter.dataList[i].type == 4) {
        // A row without a Mean is skipped and does not end the run.
        val mean = (adapter.dataList[i].data as? WordsAdapter.EntryData)?.value1 as? Word.Mean
        if (mean != null) {
            mean.isShow = !mean.isShow
        }
        i++
    }
}
