/*
 * Records a newly placed comment in the adapter's list from a suspending block: the first type-8
 * entry after position gets the pair of position and comment id, then the nearest type-6 entry at
 * or before position has its Int count raised by one. Each redraw switches to the main dispatcher.
 */
package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.data.models.OpenDict
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun commentPositionUpdate(position: Int, adapter: WordsAdapter, comment: OpenDict.Datum): suspend () -> Unit = {
    // Point the next type-8 entry at this comment
    var j = position + 1
    while (j < adapter.dataList.size) {
        if (adapter.dataList[j].type == 8) {
            (adapter.dataList[j].data as? WordsAdapter.EntryData)?.value2 = mutableListOf(position, comment.id)
            withContext(Dispatchers.Main) {
                adapter.notifyItemChanged(j)
            }
            break
        }
        j++
    }
    // Increase the count held by the nearest type-6 entry at or before this position
    j = position
    while (j >= 0) {
        if (adapter.dataList[j].type == 6) {
            (adapter.dataList[j].data as? WordsAdapter.EntryData)?.let {
                if (it.value2 is Int) {
                    val count = (it.value2 as Int)
                    adapter.dataList[j].data = adapter.EntryData(it.value1, count + 1)
                    withContext(Dispatchers.Main) {
                        adapter.notifyItemChanged(j)
                    }
                }
            }
            // The search stops at the first type-6 entry even when its value2 is not an Int.
            break
        }
        j--
    }
}
