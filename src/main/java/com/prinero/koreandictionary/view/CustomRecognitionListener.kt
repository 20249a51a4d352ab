/*
 * Adapts Android speech recognition callbacks to lambdas that callers can replace, and keeps an
 * isListening flag in step with the recognizer. The flag turns true when the recognizer is ready
 * or speech begins, and false when speech ends or an error arrives. Partial results forward their
 * last candidate and final results forward their first.
 */
package com.prinero.koreandictionary.view

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer

class CustomRecognitionListener : RecognitionListener {
    var isListening = false
    var onTextResult: (str: String) -> Unit = {}
    var onErrorCallBack: (error: Int) -> Unit = {}
    var onRms: () -> Unit = {}
    var onUpdate: (str: String) -> Unit = {}
    var onReadyFoSpeechCallBack: () -> Unit = {}

    companion object {
        private const val TAG = "RecognitionListener"
    }

    override fun onReadyForSpeech(params: Bundle?) {

        isListening = true
        onReadyFoSpeechCallBack()
    }

    override fun onRmsChanged(rmsdB: Float) {
        // Only levels of 2 dB or more fire onRms. A reading of 1.5, for example, is dropped.
        if (rmsdB >= 2)
            onRms()
    }

    override fun onPartialResults(partialResults: Bundle?) {
        val processList = partialResults!!.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // Sends the last candidate in the partial list. A missing list sends nothing.
        if (processList != null) onUpdate(processList[processList.size - 1]!!)
    }


    // Called by a speech recognition service when the system has finished receiving a complete utterance from the user's speech.
    override fun onEndOfSpeech() {

        isListening = false

    }

    override fun onError(error: Int) {
        onErrorCallBack(error)
        isListening = false
    }

    override fun onResults(results: Bundle?) {

        // A null Bundle or a missing list sends the fixed fallback text instead of a candidate.
        onTextResult(results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.get(0) ?: "Sorry!! No result!")

    }

    override fun onBufferReceived(buffer: ByteArray?) {
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
    }

    override fun onBeginningOfSpeech() {
        isListening = true
    }
}
