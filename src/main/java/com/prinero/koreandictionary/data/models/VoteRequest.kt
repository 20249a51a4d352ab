/*
 * Models a JSON reply read with Gson: status and msg sit at the top level, and data nests the like
 * and dislike counts.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field carries Expose, so Gson still reads it when built to skip unexposed fields.
 */
data class VoteRequest(
        @Expose
        @SerializedName("status")
        var status: Int? = -1,
        @Expose
        @SerializedName("msg")
        var message: String? = null,
        @Expose
        @SerializedName("data")
        var data: Vote? = null) {
    /**
     * The JSON key dislike maps to disLike through SerializedName.
     */
    data class Vote(
            @Expose
            @SerializedName("like")
            var like: Int? = 0,
            @Expose
            @SerializedName("dislike")
            var disLike: Int? = 0)
}
