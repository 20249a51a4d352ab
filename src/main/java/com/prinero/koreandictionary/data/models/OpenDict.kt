/*
 * Gson maps a JSON response carrying status, msg and a data list into OpenDict, turning each list
 * element into a Datum. Inside each element, created_at is read as a nested CreatedAt object,
 * while updated_at stays a raw string. The @Expose marks only take effect when the Gson instance
 * is built to exclude fields without them.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * status and msg have defaults of -1 and null. data has no default, so any Kotlin construction
 * must supply it.
 */
data class OpenDict(
    @SerializedName("status")
    @Expose
    var status: Int = -1,
    @SerializedName("msg")
    @Expose
    var msg: String? = null,
    @SerializedName("data")
    @Expose
    var data: List<Datum>
) {
    /**
     * Every parameter has a default, so Kotlin also generates a no-arg constructor. When Gson uses
     * it, an absent like or action stays 0 and the nullable fields stay null. As a plain class,
     * Datum compares by identity.
     */
    class Datum(
        @SerializedName("dislike")
        @Expose
        var dislike: Int? = null,
        @SerializedName("like")
        @Expose
        var like: Int = 0,
        @SerializedName("mean")
        @Expose
        var mean: String? = null,
        @SerializedName("id")
        @Expose
        var id: Int? = null,
        @SerializedName("status")
        @Expose
        var status: Int? = null,
        @SerializedName("type")
        @Expose
        var type: String? = null,
        @SerializedName("userId")
        @Expose
        var userId: Int? = null,
        @SerializedName("username")
        @Expose
        var username: String? = null,
        @SerializedName("image")
        @Expose
        var image: String? = null,
        @SerializedName("word")
        @Expose
        var word: String? = null,
        @SerializedName("wordId")
        @Expose
        var wordId: Int? = null,
        @SerializedName("dict")
        @Expose
        var dict: String? = null,
        @SerializedName("action")
        @Expose
        var action: Int = 0,
        @SerializedName("created_at")
        @Expose
        var createdAt: CreatedAt? = null,
        @SerializedName("updated_at")
        @Expose
        var updatedAt: String? = null,
        @SerializedName("is_premium")
        @Expose
        var isPremium: Int? = null,
        @SerializedName("premium_expired")
        @Expose
        var premiumExpired: Int? = null
    )
    data class CreatedAt(
        val date: String,
        val timezone: String,
        val timezone_type: Int
    )
}
