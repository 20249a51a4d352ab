/*
 * Running this callback calls showAnswerExam on the held ExamTestFragment.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import com.prinero.koreandictionary.utils.callback.VoidCallback

class NextFragmentShowAnswerCallback2(private val fragment: ExamTestFragment) : VoidCallback {
    override fun execute() {
        fragment.showAnswerExam()
    }
}
