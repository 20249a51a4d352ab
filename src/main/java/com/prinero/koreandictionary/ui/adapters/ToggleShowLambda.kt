/*
 * Toggles isShow on a run of type 12 or 13 rows that starts three rows after position, stopping at
 * the first other type or the end of the list.
 */
package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.ui.adapters.hodels.WordFamilyContentViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.WordSnymContentViewHolder

internal class ToggleShowLambda(
    private val position: Int,
    private val adapter: KoreaKoreaAdapter
) : suspend () -> Unit {
    override suspend fun invoke() {
        var i = position + 3
        while (i >= 0 && i < adapter.dataList.size && arrayOf(12, 13).contains(
                adapter.dataList[i].type
            )
        ) {
            val data = adapter.dataList[i].data
            // Only SnymContent and WordFamily data flip; other data in such a row is skipped
            // without ending the run.
            if (data is WordSnymContentViewHolder.SnymContent) {
                data.isShow = !data.isShow
            } else if (data is WordFamilyContentViewHolder.WordFamily) {
                data.isShow = !data.isShow
            }
            ++i
        }

    }
}
