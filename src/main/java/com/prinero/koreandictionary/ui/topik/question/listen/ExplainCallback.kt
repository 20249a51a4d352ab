/*
 * Calls showExplain(0) on the fragment only while isShowExplain is true; otherwise the tap does
 * nothing.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import com.prinero.koreandictionary.utils.callback.VoidCallback

class ExplainCallback(private val fragment: ListenAndChooseTextAnswerFragment) :
    VoidCallback {
    override fun execute() {
        if (fragment.isShowExplain) {
            fragment.showExplain(0)
        }
    }
}
