/*
 * Wraps a JSON translation response as its list of Sentence entries.
 */
package com.prinero.koreandictionary.data.models

data class GoogleTranslateJSONObject1(
    val sentences: List<Sentence>
)
