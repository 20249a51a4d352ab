/*
 * Each time it executes, calls the fragment's showExplain with 1 when isExpandExplain is true and
 * with 2 otherwise.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import com.prinero.koreandictionary.utils.callback.VoidCallback

class ListenChooseMultiTextToggleExplainCallback internal constructor(private val fragment: ListenChooseMultiTextFragment) :
    VoidCallback {
    override fun execute() {
        fragment.showExplain(if (fragment.isExpandExplain) 1 else 2)
    }
}
