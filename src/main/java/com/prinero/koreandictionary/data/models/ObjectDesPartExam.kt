/*
 * Holds a part's time, practice type, and lists of numbers and scores.
 */
package com.prinero.koreandictionary.data.models

class ObjectDesPartExam(
    val timePart: Int,
    val typePractice: Int,
    val listNumber: ArrayList<Int>,
    val listScore: ArrayList<Float>
)
