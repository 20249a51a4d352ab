/*
 * Models a grammar entry parsed from JSON, with explanations nested three levels deep: Explains
 * holds text and Content blocks, and each Content holds a struct, a note and its own Example list.
 * Fields marked @Expose are the ones Gson reads when set to exclude unannotated fields.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GrammarItem (
    var id: String,
    var level: String,
    var title: String,
    var mean: String,
    var explains: List<Explains>,
    var isExist: Boolean = false
) {
    class Explains {
        @Expose
        @SerializedName("explain")
        var explain: String? = null

        @Expose
        @SerializedName("content")
        var content: List<Content>? = null

        class Content {
            @Expose
            @SerializedName("struct")
            val struct: String? = null

            @Expose
            @SerializedName("note")
            var note: String? = null

            @Expose
            @SerializedName("examples")
            var examples: List<Example>? = null

            /**
             * Nested type, distinct from the top-level Example model.
             */
            class Example {
                @Expose
                @SerializedName("e")
                var e: String? = null

                @Expose
                @SerializedName("p")
                var p: String? = null

                @Expose
                @SerializedName("m")
                var m: String? = null
            }
        }
    }
}
