/*
 * Reorders the same list that is being emitted as a flow, and gives each matching word the
 * vm.topik entry for the trimmed search text, converted to Int.
 */
package com.prinero.koreandictionary.ui.search

import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.exts.toNormalLowerText
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Moves exact matches of the query to the front of the result list.
class SearchVMSearchWordCollector (
    private val compareQuery: String,
    private val vm: SearchVM,
    private val position: Ref.IntRef,
    private val result: MutableList<Word> )  : FlowCollector<Word> {

    /**
     * Index of the word being emitted; it starts at 0 and is never reset, so one instance serves
     * one pass over one list in emission order.
     */
    private var index = 0
    override suspend fun emit(value: Word) {
        val currentIndex = index++
        if (currentIndex < 0) throw ArithmeticException("Index overflow has happened")
        if (value.word.toNormalLowerText() == compareQuery ||
            value.hanja.toNormalLowerText() == compareQuery
        ) {
            if (vm.topik.containsKey(vm.searchText.trim()))
            {
                value.toppik = vm.topik[vm.searchText.trim()]!!.toInt()

            }
            // Both indices are at most currentIndex, so unvisited items never move: [a, B, c, D]
            // with B and D matching becomes [B, a, c, D], then [B, D, c, a], leaving position at
            // 2, the match count.
            Collections.swap(result, currentIndex, position.element++)
        }
    }
}
