/*
 * Speaks text by streaming audio for a text-to-speech request through one shared MediaPlayer.
 * readText sets the source and starts asynchronous preparation, the prepared listener starts
 * playback, and releaseSpeech frees the player, after which it can't be used again.
 */
package com.prinero.koreandictionary.utils

import android.media.MediaPlayer

class AudioHelper {
    private val mediaPlayer: MediaPlayer = MediaPlayer()
    private var isListening = false

    init {
        // Stopping and resetting returns the player to its idle state, which setDataSource needs
        // before the next readText call can load new audio.
        mediaPlayer.setOnCompletionListener {
            mediaPlayer.stop()
            mediaPlayer.reset()
        }
        mediaPlayer.setOnPreparedListener { mp ->
            try {
                mp.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun readText(textReader: String, language: String) {
        val url = "https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&q=${java.net.URLEncoder.encode(textReader, "UTF-8")}&tl=$language"
        try {
            if (!mediaPlayer.isPlaying) {
                mediaPlayer.setDataSource(Constants.url(url))
                mediaPlayer.prepareAsync()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun releaseSpeech() {
        mediaPlayer.release()
    }
}
