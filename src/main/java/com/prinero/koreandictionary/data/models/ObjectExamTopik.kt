/*
 * Immutable holder of a name string and a des string.
 */
package com.prinero.koreandictionary.data.models

class ObjectExamTopik(
    val name: String,
    val des: String
)
