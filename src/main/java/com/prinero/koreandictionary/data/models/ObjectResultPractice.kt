/*
 * Mutable per-question record whose string fields start empty and whose integers start at zero.
 */
package com.prinero.koreandictionary.data.models

class ObjectResultPractice {
    var idKind = ""
    var nameQuestion = ""
    var posQuestion = 0
    var yourChoose = ""
    var correctAnswer = ""
    var maxSize = 0
    var title = ""
}
