/*
 * Suspending block that flips Boolean flags on entries before position, stores the negated value2
 * into data, and returns the index where scanning stopped.
 */
package com.prinero.koreandictionary.ui.adapters

fun scanAndToggleEntry(
    position: Int,
    adapter: WordsAdapter,
    data: WordsAdapter.EntryData,
    value2: Boolean
): suspend () -> Int = {
    var i = position - 1
    // Walk backwards, flipping boolean entries while the previous entry is of type 5
    while (i - 1 >= 0 && i - 1 < adapter.dataList.size && adapter.dataList[i - 1].type == 5) {
        val entry = adapter.dataList[i].data as? WordsAdapter.EntryData
        if (entry != null) {
            val value1 = entry.value1
            if (value1 is Boolean) {
                entry.value1 = !value1
            }
        }
        // Example: position 5 with type-5 entries at indices 3 and 2 flips entries 4 and 3 and
        // returns 2.
        i--
    }
    data.value2 = !value2
    i
}
