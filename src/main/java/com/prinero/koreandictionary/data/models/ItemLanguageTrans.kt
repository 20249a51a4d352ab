/*
 * Holds a from side and a to side, each as position, code and name.
 */
package com.prinero.koreandictionary.data.models

class ItemLanguageTrans(
    var positionFrom: Int,
    var codeFrom: String,
    var nameFrom: String,
    var positionTo: Int,
    var codeTo: String,
    var nameTo: String
)
