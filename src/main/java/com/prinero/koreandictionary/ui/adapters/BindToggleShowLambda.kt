/*
 * Inverts isShow on the run of type-12 or type-13 rows starting three rows after position,
 * stopping at the first row of another type or at the list end. Only SnymContent and WordFamily
 * payloads change, and no redraw is requested here.
 */
package com.prinero.koreandictionary.ui.adapters

import com.prinero.koreandictionary.ui.adapters.hodels.WordFamilyContentViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.WordSnymContentViewHolder

class BindToggleShowLambda(private val position: Int, private val adapter: KoreaEnglishAdapter) : suspend () -> Unit {
    override suspend fun invoke() {
        val ex = position + 3
        for(i in ex until adapter.dataList.size) {
            // A negative start index ends the loop at once instead of indexing out of range.
            if(i < 0 || adapter.dataList[i].type !in arrayOf(12,13)) break
            val data = adapter.dataList[i].data
            if (data is WordSnymContentViewHolder.SnymContent) {
                data.apply {
                    isShow = !isShow
                }
            } else if (data is WordFamilyContentViewHolder.WordFamily) {
                data.apply {
                    isShow = !isShow
                }
            }
        }
    }
}
