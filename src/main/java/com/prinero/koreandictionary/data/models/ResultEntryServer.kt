package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the note-sync server to a pull of notebook words, shaped like ResultCategoryServer.
 */
data class ResultEntryServer(
    @field:Expose
    @field:SerializedName("status")
    var status: Int = 0,

    @field:Expose
    @field:SerializedName("msg")
    var msg: String? = null,

    @field:Expose
    @field:SerializedName("data")
    var data: List<EntryServer>? = null
) {

    class EntryServer {

        @field:Expose
        @field:SerializedName("id")
        var id: Int = -1

        /** The server key of the word's category. */
        @field:Expose
        @field:SerializedName("categoryId")
        var categoryId: Int = -1

        @field:Expose
        @field:SerializedName("wordId")
        var wordId: Int? = null

        @field:Expose
        @field:SerializedName("word")
        var word: String? = null

        @field:Expose
        @field:SerializedName("mean")
        var mean: String? = null

        @field:Expose
        @field:SerializedName("type")
        var type: String? = null

        /** 0 a live word, -1 one removed on the server. */
        @field:Expose
        @field:SerializedName("status")
        var status: Int? = null

        @field:Expose
        @field:SerializedName("sync_timestamp")
        var syncTimestamp = 0L

        /** Sent in seconds, read in milliseconds. */
        @field:Expose
        @field:SerializedName("create_timestamp")
        var createTimestamp: Long? = null
            get() {
                return field?.times(1000L)
            }
    }
}
