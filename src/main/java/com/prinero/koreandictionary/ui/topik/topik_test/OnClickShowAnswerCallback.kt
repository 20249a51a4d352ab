/*
 * On execute, calls showAnswerExam on the given ExamTestFragment.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import com.prinero.koreandictionary.utils.callback.VoidCallback

class OnClickShowAnswerCallback(private val fragment: ExamTestFragment) : VoidCallback {

    override fun execute() {
        fragment.showAnswerExam()
    }
}
