/*
 * Gson maps the top-level "Questions" JSON array into a list of Question summaries, each holding
 * an id, level, name, premium flag and total score.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JSONExamObject {


    @SerializedName("Questions")
    @Expose
    var questions: List<Question>? = null
        /**
         * Only Gson reflection or this class can replace the list. Callers only read it.
         */
        private set

    class Question {
        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("level")
        @Expose
        var level: Int? = null

        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("premium")
        @Expose
        var premium: Int? = null

        @SerializedName("sum_score")
        @Expose
        var sumScore: Int? = null
        val test: String = "test"

    }
}
