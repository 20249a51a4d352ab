package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.ui.adapters.hodels.WordFamilyContentViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.WordSnymContentViewHolder

// Flips the shown state of the run of content rows (types 12 and 13) starting three rows after position.
fun WordsAdapter.toggleFollowingSections(position: Int) {
    // Scanning starts three rows after position. A negative or past-the-end start means the loop
    // never runs.
    var i = position + 3
    while (i >= 0 && i < dataList.size) {
        // Stops at the first row not of type 12 or 13, so only the unbroken run is flipped.
        if (dataList[i].type !in arrayOf(12, 13)) break
        dataList[i].data.let { data ->
            when (data) {
                is WordSnymContentViewHolder.SnymContent -> data.isShow = !data.isShow
                is WordFamilyContentViewHolder.WordFamily -> data.isShow = !data.isShow
            }
        }
        i++
    }
}
