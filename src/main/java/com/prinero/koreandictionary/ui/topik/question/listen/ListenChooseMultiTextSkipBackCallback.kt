/*
 * Routes each execute call of this VoidCallback to skipBackAudio on the fragment it was built
 * with.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import com.prinero.koreandictionary.utils.callback.VoidCallback

class ListenChooseMultiTextSkipBackCallback internal constructor(private val fragment: ListenChooseMultiTextFragment) :
    VoidCallback {
    override fun execute() {
        fragment.skipBackAudio()
    }
}
