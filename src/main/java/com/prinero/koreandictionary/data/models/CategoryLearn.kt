/*
 * Holds one learning category parsed by Gson from JSON, where every mapped field is nullable so
 * missing keys stay null, plus four unannotated fields.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoryLearn(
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

    var image: Int = -1,

    var lang: String? = null,

    var isExitsDB: Boolean = false,

    var isDownloading: Boolean = false
)
