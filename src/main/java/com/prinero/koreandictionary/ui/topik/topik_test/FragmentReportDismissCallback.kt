/*
 * Running this callback resets dialogShowing to false on the held ExamTestFragment.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import com.prinero.koreandictionary.utils.callback.VoidCallback

class FragmentReportDismissCallback(private val fragment: ExamTestFragment) : VoidCallback {
    override fun execute() {
        fragment.dialogShowing = false
    }
}
