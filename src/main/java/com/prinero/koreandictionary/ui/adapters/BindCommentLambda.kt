/*
 * Records a bound comment in the adapter rows: it stamps the first type-8 row after position with
 * position and the comment's id, then bumps the integer count of the nearest type-6 row at or
 * before position. Each changed row is redrawn on the main dispatcher.
 */
package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.data.models.OpenDict
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BindCommentLambda(private val position: Int, private val adapter: KoreaEnglishAdapter, private val comment: Any) :
    suspend () -> Unit {
    override suspend fun invoke() {
        var indexEntry = position
        for (i in position + 1 until adapter.dataList.size) {
            if (adapter.dataList[i].type == 8) {
                val data = adapter.dataList[i].data
                if (data is KoreaEnglishAdapter.EntryData) {
                    // The cast throws if comment is not an OpenDict.Datum; the break means only
                    // the first type-8 row is stamped.
                    data.value2 = mutableListOf(position, (comment as OpenDict.Datum).id)
                }
                withContext(Dispatchers.Main) {
                    adapter.notifyItemChanged(i)
                }
                break
            }
        }
        while (indexEntry >= 0) {
            if (adapter.dataList[indexEntry].type == 6) {
                val data = adapter.dataList[indexEntry].data
                if (data is KoreaEnglishAdapter.EntryData) {
                    val count = data.value2
                    if (count is Int) {
                        // The row gets a new EntryData, so a count of 2 becomes 3; a non-Int
                        // value2 leaves the row as it was.
                        adapter.dataList[indexEntry].data = adapter.EntryData(data.value1, count + 1)
                        withContext(Dispatchers.Main) {
                            adapter.notifyItemChanged(indexEntry)
                        }
                    }
                }
                break
            }
            indexEntry--
        }
    }
}
