package com.prinero.koreandictionary.data.models

/** The Google Translate reply under the name the direct translator uses. */
typealias GoogleTranslateJSONObject = Translation
