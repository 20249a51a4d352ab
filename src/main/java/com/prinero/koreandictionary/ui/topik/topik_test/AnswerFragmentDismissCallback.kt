/*
 * When executed, sets dialogShowing on the given ExamTestFragment back to false.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import com.prinero.koreandictionary.utils.callback.VoidCallback

class AnswerFragmentDismissCallback(private val fragment: ExamTestFragment) : VoidCallback {

    override fun execute() {
        fragment.dialogShowing = false
    }
}
