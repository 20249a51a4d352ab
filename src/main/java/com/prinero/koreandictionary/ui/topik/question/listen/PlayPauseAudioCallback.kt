/*
 * Passes a tap straight to the fragment's playPauseAudio so a view can hold it as a VoidCallback.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import com.prinero.koreandictionary.utils.callback.VoidCallback

class PlayPauseAudioCallback(private val fragment: ListenAndChooseTextAnswerFragment) :
    VoidCallback {
    override fun execute() {
        fragment.playPauseAudio()
    }
}
