/*
 * Gson model for a course: the course holds a list of named Content groups, and each group holds a
 * list of Content__1 entries whose fields map to single-letter JSON keys. Every constructor
 * parameter has a default, so Kotlin also generates a no-argument constructor for Gson to use.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoursesLearn(
    @SerializedName("title")
    @Expose
    var title: String? = null,
    @SerializedName("kind")
    @Expose
    var kind: String? = null,
    @SerializedName("id")
    @Expose
    var id: String? = null,
    @SerializedName("totalSubject")
    @Expose
    var totalSubject: Int? = null,
    @SerializedName("totalWord")
    @Expose
    var totalWord: Int? = null,
    @SerializedName("updatedAt")
    @Expose
    var updatedAt: Int? = null,
    @SerializedName("contents")
    @Expose
    var contents: MutableList<Content> = mutableListOf(),
    var lang: String? = null
) {

    class Content(
        @SerializedName("name")
        @Expose
        var name: String? = null,
        @SerializedName("content")
        @Expose
        var content: MutableList<Content__1> = mutableListOf()
    )

    class Content__1(
        @SerializedName("w")
        @Expose
        var w: String? = null,
        @SerializedName("m")
        @Expose
        var m: String? = null,
        @SerializedName("r")
        @Expose
        var r: String? = null,
        @SerializedName("h")
        @Expose
        var h: String? = null,
        @SerializedName("p")
        @Expose
        var p: String? = null
    ) {
        var flag: Int = 0
        var isClicked: Boolean = false
        var isChooseGame: Boolean = false
    }
}
