/*
 * One point of a handwritten stroke, as kept in Ink's points list.
 */
package com.prinero.koreandictionary.data.models

data class PointXY(
    val x: Float,
    val y: Float
)
