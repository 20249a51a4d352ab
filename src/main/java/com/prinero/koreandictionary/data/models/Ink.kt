package com.prinero.koreandictionary.data.models

/** One handwritten stroke: its points and the time of each, in ms since the first point. */
data class Ink(
    val points: MutableList<PointXY>,
    val times: MutableList<Long>
)
