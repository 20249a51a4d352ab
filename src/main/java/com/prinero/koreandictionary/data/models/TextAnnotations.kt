package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.SerializedName

/** A word found in an image: its text and the polygon around it. */
data class TextAnnotations(
    @SerializedName("description")
    var description: String? = null,

    @SerializedName("boundingPoly")
    var boundingPoly: BoundingPoly? = null
) {
    data class BoundingPoly(
        @SerializedName("vertices")
        var vertices: List<Vertex>? = null
    )

    data class Vertex(
        @SerializedName("x")
        var x: Int = 0,

        @SerializedName("y")
        var y: Int = 0
    )
}
