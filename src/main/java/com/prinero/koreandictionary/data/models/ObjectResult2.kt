/*
 * Mutable holder for a kind id and two question counters that both start at zero.
 */
package com.prinero.koreandictionary.data.models

class ObjectResult2 {
    var idKind = ""
    var quesTotal = 0
    var quesCorrect = 0
}
