/*
 * Walks back from position - 1, flipping each row's Boolean value1 while the row before it has
 * type 5, then inverts the entry's value2 and returns where the walk stopped.
 */
package com.prinero.koreandictionary.ui.adapters

class BindToggleEntryLambda(private val position: Int, private val adapter: KoreaEnglishAdapter, private val entry: Any, private val value2 :Any) : suspend () -> Int {
    override suspend fun invoke(): Int {
        var index = position - 1
        // walk back while the preceding row is of type 5
        while ((index - 1 in adapter.dataList.indices) && adapter.dataList[index - 1].type == 5) {
            val data = adapter.dataList[index].data
            if (data is KoreaEnglishAdapter.EntryData) {
                if (data.value1 is Boolean) {
                    data.value1 = !(data.value1 as Boolean)
                }
            }
            index--
        }
        (entry as KoreaEnglishAdapter.EntryData).value2 = !(value2 as Boolean)
        // With rows 2 and 1 of type 5 and row 0 not, position 4 flips rows 3 and 2 and returns 1.
        return index
    }
}
