/*
 * Scans the adapter's dataList forward from position for the next type 8 row and backward for the
 * nearest type 6 row, updates each, and notifies it on the main dispatcher; the notify callbacks
 * share the IntRef index and read it while withContext waits.
 */
package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.data.models.OpenDict
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class IncrementCommentLambda(
    private val position: Int,
    private val adapter: KoreaKoreaAdapter,
    private val comment: OpenDict.Datum?
) : suspend () -> Unit {
    override suspend fun invoke() {
        val i = Ref.IntRef()
        i.element = position + 1
        while (i.element < adapter.dataList.size) {
            if (adapter.dataList[i.element].type == 8) {
                val holder = adapter.dataList[i.element].data
                if (holder is KoreaKoreaAdapter.EntryData) {
                    // Stores position and the comment id; comment must be non-null once a type 8
                    // row is found.
                    holder.value2 = mutableListOf<Any?>(
                        position, comment!!.id
                    )
                }
                // The row is notified and the scan stops even when its data is not EntryData.
                withContext(Dispatchers.Main, NotifyItemLambda(adapter, i))
                break
            }
            i.element++
        }

        i.element = position
        while (i.element >= 0) {
            if (adapter.dataList[i.element].type == 6) {
                val entry = adapter.dataList[i.element].data
                if (entry is KoreaKoreaAdapter.EntryData) {
                    val value2 = entry.value2
                    if (value2 is Int) {
                        // Builds a new EntryData with the count raised by one, so 3 becomes 4.
                        adapter.dataList[i.element].data =
                            adapter.EntryData(entry.value1, value2 + 1)
                        withContext(
                            Dispatchers.Main,
                            NotifyItemAfterUpdateLambda(adapter, i)
                        )
                    }
                }
                break
            }
            --i.element
        }

    }
}
