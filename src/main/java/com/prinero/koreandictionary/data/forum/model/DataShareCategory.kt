/*
 * Holds a shared category together with its saved word notes, as parsed from JSON. Each Note
 * points back to its category through cateId. Numeric fields start at -1 and text fields at null,
 * so those values remain whenever the payload leaves a key out.
 */
package com.prinero.koreandictionary.data.forum.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The notes list is read from the singular JSON key "note" and starts as an empty list when that
 * key is absent.
 */
data class DataShareCategory(

    @Expose
    @SerializedName("category")
    val category: Category? = null,

    @Expose
    @SerializedName("note")
    val notes: List<Note> = ArrayList()
) {

    /**
     * createdAt is a Long, unlike the Int created_at in comments, and share status is tracked
     * apart from the plain status.
     */
    data class Category(

        @Expose
        @SerializedName("id")
        var id: Int = -1,

        @Expose
        @SerializedName("name")
        var name: String? = null,

        @Expose
        @SerializedName("created_at")
        var createdAt: Long = -1L,

        @Expose
        @SerializedName("status")
        var status: Int = -1,

        @Expose
        @SerializedName("share_status")
        var shareStatus: Int = -1,

        @Expose
        @SerializedName("share_hash")
        var shareHash: String? = null
    )

    /**
     * wordId and idx are kept as strings, while id and cateId are Ints.
     */
    data class Note(
        // id record
        @Expose
        @SerializedName("id")
        var id: Int = -1,

        // category id
        @Expose
        @SerializedName("cateId")
        var cateId: Int = -1,

        // id word
        @Expose
        @SerializedName("wordId")
        var wordId: String? = null,

        @Expose
        @SerializedName("idx")
        var idx: String? = null,

        @Expose
        @SerializedName("status")
        var status: Int = -1,

        @Expose
        @SerializedName("word")
        var word: String? = null,

        @Expose
        @SerializedName("mean")
        var mean: String? = null,

        @Expose
        @SerializedName("type")
        var type: String? = null
    )
}
