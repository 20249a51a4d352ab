/*
 * Maps a dictionary lookup JSON response onto nested Gson classes. The structure is the same as
 * KoreaEnglishWord: Data, then Result, then Content, then Mean, then ContentExample. It is a
 * separate type, so these Results cannot be passed where the other model's are expected. All
 * JSON-mapped fields are nullable and start as null, so a missing key leaves null at any level.
 * Each ContentExample's display Spanned fields are transient and stay null after parsing. They are
 * filled only once convertSpannable has run with the search text and an optional click callback.
 */
package com.prinero.koreandictionary.data.models

import android.text.Spanned

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.prinero.koreandictionary.exts.highlight
import com.prinero.koreandictionary.exts.hightLightClickable
import com.prinero.koreandictionary.exts.replaceLtGt
import com.prinero.koreandictionary.utils.callback.StringCallback

class KoreaKoreaWord {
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
        @SerializedName("pronunciation")
        var pronunciation: String? = null

        @Expose
        @SerializedName("language")
        var language: String? = null

        @Expose
        @SerializedName("snym")
        var snym: List<Snym>? = null

        @Expose
        @SerializedName("content")
        var content: List<Content>? = null

        /**
         * The JSON key "content" maps to contentSnym, a plain string list, unlike Result.content,
         * which holds Content objects.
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
         * examples holds integers and is parsed separately from contentExamples; nothing here ties
         * one list to the other.
         */
        @Expose
        @SerializedName("examples")
        var examples: List<Int>? = null

        @Expose
        @SerializedName("content_examples")
        var contentExamples: List<ContentExample>? = null
    }

    class ContentExample {

        /**
         * Transient, so Gson skips it both ways; it is null until convertSpannable assigns it.
         */
        @Transient
        var pSpanned: Spanned? = null

        @Transient
        var eSpanned: Spanned? = null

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
            // A null e, pE or m becomes an empty string.
            eSpanned = (this.e ?: "").hightLightClickable(
                stringCallback,
                searchText
            )
            // pE is run through replaceLtGt before highlight, and only searchText is passed, so
            // this one gets no callback.
            pSpanned =
                (this.pE ?: "").replaceLtGt().highlight(
                    searchText
                )
            // Each ";" in m is replaced by "," before processing, so "x;y" becomes "x,y"; repeated
            // calls overwrite the earlier Spanned values.
            mSpanned =
                (this.m ?: "").replace(";", ",").hightLightClickable(
                    stringCallback,
                    searchText
                )
        }

    }
}
