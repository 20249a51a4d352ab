/*
 * Flips Boolean value1 on rows before position, then negates the entry's value2 and returns the
 * index where the backward walk stopped.
 */
package com.prinero.koreandictionary.ui.adapters

internal class ToggleSectionLambda(
    private val position: Int,
    private val adapter: KoreaKoreaAdapter,
    private val entry: KoreaKoreaAdapter.EntryData,
    private val value2: Boolean
) : suspend () -> Int {
    override suspend fun invoke(): Int {
        var i = position - 1

        // Walk backwards while the preceding row is of type 5, flipping each row's boolean flag
        while (true) {
            // Tests row i-1 but flips row i: from position 5 with rows 3 and 2 of type 5, rows 4
            // and 3 flip and 2 is returned.
            if (i - 1 !in adapter.dataList.indices || adapter.dataList[i - 1].type != 5) {
                break

            } else {
                val section = adapter.dataList[i].data
                if (section is KoreaKoreaAdapter.EntryData) {
                    if (section.value1 is Boolean) {
                        section.value1 = !(section.value1 as Boolean)
                    }
                }
                --i

            }
        }
        entry.value2 = !value2

        return i
    }
}
