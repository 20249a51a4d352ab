/*
 * Holds one forum category as Gson reads it from the JSON keys named in each annotation; every
 * field is nullable and starts as null, so a key missing from the payload stays null.
 */
package com.prinero.koreandictionary.data.forum.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoryForum(
    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("slug")
    var slug: String? = null,

    @Expose
    @SerializedName("follows")
    var follows: Int? = null,
    @Expose
    @SerializedName("followed")
    var followed: Boolean? = null,

    @Expose
    @SerializedName("language")
    var language: String? = null
)
