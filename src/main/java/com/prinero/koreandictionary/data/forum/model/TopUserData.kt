/*
 * Holds user rankings for the week, month and year, each as a list of UserRank. Both UserRank and
 * the whole object turn into JSON and back with a fresh default Gson: toString writes the JSON,
 * and create parses such a string into a new instance.
 */
package com.prinero.koreandictionary.data.forum.model

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class TopUserData(
    @SerializedName("week")
    val week: ArrayList<UserRank>,
    @SerializedName("month")
    val month: ArrayList<UserRank>,
    @SerializedName("year")
    val year: ArrayList<UserRank>
) {
    data class UserRank(
        @SerializedName("rank")
        val rank: Int,
        @SerializedName("username")
        val username: String,
        @SerializedName("user_id")
        val userId: Int,
        @SerializedName("image")
        val image: String,
        @SerializedName("is_premium")
        val isPremium: Int,
        @SerializedName("premium_expired")
        val premiumExpired: Int
    ) {
        override fun toString(): String {
            return GsonBuilder().create().toJson(this)
        }

        companion object {
            fun create(json : String) : UserRank {
                return GsonBuilder().create().fromJson(json, UserRank::class.java)
            }
        }
    }

    override fun toString(): String {
        return GsonBuilder().create().toJson(this)
    }

    companion object {
        /**
         * Gson fills these non-null fields by reflection, so a key missing from the JSON can leave
         * a field null despite its Kotlin type.
         */
        fun create(json: String): TopUserData {
            return GsonBuilder().create().fromJson(json, TopUserData::class.java)
        }
    }
}
