/*
 * Immutable holder of a kind id, three integer codes and text.
 */
package com.prinero.koreandictionary.data.models

class ObjectDataExplain(
    val idKind: String,
    val typeFragment: Int,
    val flagFragment: Int,
    val typeExplain: Int,
    val content: String
)
