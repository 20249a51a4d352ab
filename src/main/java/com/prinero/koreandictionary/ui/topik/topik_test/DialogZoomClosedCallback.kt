/*
 * When executed, sets dialogZoomShoing on the held ExamTestFragment back to false.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import com.prinero.koreandictionary.utils.callback.VoidCallback

class DialogZoomClosedCallback(private val fragment: ExamTestFragment) : VoidCallback {
    override fun execute() {
        fragment.dialogZoomShoing = false
    }
}
