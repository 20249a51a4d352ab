/*
 * Passes a tap straight to the fragment's skipBackAudio so a view can hold it as a VoidCallback.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import com.prinero.koreandictionary.utils.callback.VoidCallback

class SkipBackAudioCallback(private val fragment: ListenAndChooseTextAnswerFragment) :
    VoidCallback {
    override fun execute() {
        fragment.skipBackAudio()
    }
}
