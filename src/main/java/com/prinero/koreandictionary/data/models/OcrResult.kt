package com.prinero.koreandictionary.data.models

import android.graphics.Rect

/** Text read from an image on the phone, with each character and its box. */
data class OcrResult(
    var text: String? = null,
    var characters: List<String>? = null,
    var characterBoundingBoxes: List<Rect>? = null
)
