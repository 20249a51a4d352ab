/*
 * Maps a server reply holding a numeric status, a message and an optional list of categories; Gson
 * fills the backing fields that carry these annotations.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResultCategoryServer(
    @field:Expose
    @field:SerializedName("status")
    var status: Int = 0,

    @field:Expose
    @field:SerializedName("msg")
    var msg: String? = null,

    @field:Expose
    @field:SerializedName("data")
    var data: List<CategoryServer>? = null
) {

    class CategoryServer {

        @field:Expose
        @field:SerializedName("id")
        var id: Int = -1

        // Stored in seconds, returned in milliseconds
        @field:Expose
        @field:SerializedName("create_timestamp")
        var createTimestamp: Long? = null
            get() {
                // Gson reads and writes the backing field directly, so JSON keeps seconds, while a
                // stored 5 reads here as 5000 and null stays null.
                return field?.times(1000L)
            }

        @field:Expose
        @field:SerializedName("sync_timestamp")
        var syncTimestamp = 0L

        @field:Expose
        @field:SerializedName("name")
        var name: String? = null

        @field:Expose
        @field:SerializedName("status")
        var status: Int? = null

    }

}
