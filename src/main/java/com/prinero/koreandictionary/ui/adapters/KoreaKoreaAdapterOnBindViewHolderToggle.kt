/*
 * Walks adapter.dataList from position + 4 and flips isShow on each Word.Mean found in consecutive
 * type-4 rows.
 */
package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.data.models.Word

internal class KoreaKoreaAdapterOnBindViewHolderToggle(private val position: Int, private val adapter: KoreaKoreaAdapter) {
    operator fun invoke() {
        // Flip the shown state of the consecutive type-4 rows that follow this entry
        var i = position + 4
        // Ends at the first non-type-4 row or at the list end; an out-of-range start does nothing.
        while (i in adapter.dataList.indices && adapter.dataList[i].type == 4) {
            val data = adapter.dataList[i].data
            if (data is KoreaKoreaAdapter.EntryData) {
                val value1 = data.value1
                if (value1 is Word.Mean) {
                    value1.isShow = !value1.isShow
                }
            }
            i++
        }
    }
}
