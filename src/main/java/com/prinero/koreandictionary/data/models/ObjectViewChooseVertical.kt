/*
 * Question view data in which yourChoose is the only property that can be reassigned after
 * construction.
 */
package com.prinero.koreandictionary.data.models

class ObjectViewChooseVertical(val pos: Int, var yourChoose: Int, val correctAnswer: Int,
                               val listQuestion: ArrayList<String>, val title: String, val urlAudio: String)
