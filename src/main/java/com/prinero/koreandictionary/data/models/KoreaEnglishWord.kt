/*
 * Maps a dictionary lookup JSON response onto nested Gson classes. The root holds Data, whose
 * result list contains Result entries; each Result carries headword fields, synonym groups and
 * Content sections. Each Content holds Mean entries, and each Mean holds ContentExample entries.
 * Every JSON-mapped field is nullable and starts as null, so a missing key leaves null and the
 * caller must null-check each level. ContentExample also keeps transient Spanned fields that
 * parsing never fills: they stay null until convertSpannable runs with the current search text.
 */
package com.prinero.koreandictionary.data.models

import android.text.Spanned

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.prinero.koreandictionary.exts.highlight
import com.prinero.koreandictionary.exts.hightLightClickable
import com.prinero.koreandictionary.exts.replaceLtGt
import com.prinero.koreandictionary.utils.callback.StringCallback

class KoreaEnglishWord {
    @Expose
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @Expose
        @SerializedName("found")
        var found: Boolean? = null

        @Expose
        @SerializedName("result")
        var result: List<Result>? = null
    }

    class Result {
        @Expose
        @SerializedName("id")
        var id: Int? = null

        @Expose
        @SerializedName("word")
        var word: String? = null

        @Expose
        @SerializedName("hanja")
        var hanja: String? = null

        @Expose
        @SerializedName("hanviet")
        var hanviet: String? = null

        @Expose
        @SerializedName("romaja")
        var romaja: String? = null

        @Expose
        @SerializedName("label")
        var label: String? = null

        @Expose
        @SerializedName("language")
        var language: String? = null

        @Expose
        @SerializedName("pronunciation")
        var pronunciation: String? = null

        @Expose
        @SerializedName("snym")
        var snym: List<Snym>? = null

        @Expose
        @SerializedName("content")
        var content: List<Content>? = null

        /**
         * Here the JSON key "content" maps to contentSnym, a flat list of strings, whereas
         * Result.content is a list of Content objects.
         */
        class Snym {
            @Expose
            @SerializedName("kind")
            var kind: String? = null

            @Expose
            @SerializedName("content")
            var contentSnym: List<String>? = null
        }
    }


    class Content {

        @Expose
        @SerializedName("kind")
        var kind: String? = null

        @Expose
        @SerializedName("means")
        var means: List<Mean>? = null

    }

    class Mean {
        @Expose
        @SerializedName("mean")
        var mean: String? = null

        /**
         * The integer list examples is mapped independently of contentExamples, and nothing in
         * this class links the two.
         */
        @Expose
        @SerializedName("examples")
        var examples: List<Int>? = null

        @Expose
        @SerializedName("content_examples")
        var contentExamples: List<ContentExample>? = null
    }

    class ContentExample {

        @Transient
        var eSpanned: Spanned? = null

        @Transient
        var pSpanned: Spanned? = null

        @Transient
        var mSpanned: Spanned? = null

        @Expose
        @SerializedName("e")
        var e: String? = null

        @Expose
        @SerializedName("p_e")
        var pE: String? = null

        @Expose
        @SerializedName("p_m")
        var pM: String? = null

        @Expose
        @SerializedName("m")
        var m: String? = null

        // e with its markup tags stripped
        val content: String
            get() = Regex("<.*?>").replace(this.e ?: "", "")

        /**
         * [convertSpannable]: convert example's e content and m and p_content full of "<>" to spanned has clickable word, and prepare highlight word for [pSpanned]
         */
        fun convertSpannable(searchText: String, stringCallback: StringCallback?) {
            // A null e, pE or m is treated as an empty string.
            eSpanned = (this.e ?: "").hightLightClickable(
                stringCallback, searchText
            )
            // pE passes through replaceLtGt before highlight and receives only searchText, not the
            // callback that e and m get.
            pSpanned = (this.pE ?: "").replaceLtGt().highlight(searchText)
            // Semicolons in m become commas first, so "a;b" is handled as "a,b"; calling
            // convertSpannable again rebuilds all three Spanned fields from the raw strings.
            mSpanned = (this.m ?: "").replace(";", ",").hightLightClickable (
                stringCallback, searchText
            )
        }
    }
}
