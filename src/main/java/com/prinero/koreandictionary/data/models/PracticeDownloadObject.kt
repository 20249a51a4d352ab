package com.prinero.koreandictionary.data.models

/**
 * A file a question needs: type is the folder it goes to, flag 0 for audio and -1 for an image.
 */
data class PracticeDownloadObject(
    val type: String,
    val url: String,
    val flag: Int
)
