/*
 * Models a trend list parsed by Gson from "status" and "result" keys, where each Result carries an
 * id, type, content and day string.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * status is -1 unless the caller passes a value or the JSON sets it.
 */
data class WordTrend(
        @SerializedName("status")
        @Expose
        var status: Int = -1,
        @SerializedName("result")
        @Expose
        var result: List<Result>) {
    class Result(
        @SerializedName("id")
        @Expose
        var id: Int? = null,

        @SerializedName("type")
        @Expose
        var type: String? = null,

        @SerializedName("content")
        @Expose
        var content: String? = null,

        @SerializedName("day")
        @Expose
        var day: String? = null
    )
}
