/*
 * On execute, sets the held ExamTestFragment's dialogShowing field to false.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import com.prinero.koreandictionary.utils.callback.VoidCallback

class NextFragmentDismissDialogCallback(private val fragment: ExamTestFragment) : VoidCallback {

    override fun execute() {
        fragment.dialogShowing = false
    }
}
