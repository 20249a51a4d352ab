/*
 * Calls showExplain(0) on the fragment when executed, but only while its isShowExplain flag is
 * true; otherwise does nothing.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import com.prinero.koreandictionary.utils.callback.VoidCallback

class ListenChooseMultiTextShowExplainCallback internal constructor(private val fragment: ListenChooseMultiTextFragment) :
    VoidCallback {
    override fun execute() {
        if (!fragment.isShowExplain) return
        fragment.showExplain(0)
    }
}
