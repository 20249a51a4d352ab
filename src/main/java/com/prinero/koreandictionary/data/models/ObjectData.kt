/*
 * Mutable holder of a continue flag and fragment flag.
 */
package com.prinero.koreandictionary.data.models

class ObjectData {
    var isContinueExam = false
    var flagFragment = 0
}
