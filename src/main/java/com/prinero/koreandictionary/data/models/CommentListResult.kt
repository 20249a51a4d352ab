/*
 * Models one comment with its text, vote counts, rating, author and word, where JSON keys like,
 * word_id, created_at and name map onto differently named fields. The companion also names a
 * comment_dictionary table with id, data and type columns.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.SerializedName

class CommentListResult {
    companion object{
        val TABLE_NAME = "comment_dictionary"
        val COL_ID= "id"
        val COL_DATA = "data"
        val COL_TYPE = "type"

        /**
         * Copies only id and mean, so counts stay zero, strings empty, and rated, user and wordId
         * null.
         */
        fun addInit(add: CommentAddResult): CommentListResult{
            val result=CommentListResult()
            result.id=add.id
            result.mean = add.mean
            return result
        }
    }
    var id:Int = 0
    var mean = ""

    @SerializedName(value = "like")
    var likes:Int = 0
    var dislike:Int = 0
    var rated:Rate?=null
    var user: User?=null
    @SerializedName(value = "word_id")
    var wordId:Int?=null
    var lang =""
    @SerializedName(value = "created_at")
    var createAt=""


    class Rate {
        var action=""

    }

    class User {
        var id = 0
        var image: String? = null

        @SerializedName(value = "name")
        var username = ""
        var is_premium: Int?=0
    }
}
