/*
 * Pairs a text id with an optional note string attached to it.
 */
package com.prinero.koreandictionary.data.models

data class WordNote(var idText: String, var textNote: String? = null)
