/*
 * Holds one Korean dictionary entry as flat strings, with meanings and synonym data kept as raw
 * JSON text that is parsed only when read. The contents getter turns contentStr into Content and
 * Mean objects and keeps the result, and shortMean builds on it. createContent writes the JSON
 * that contents reads back. The id value chooses the entry kind: -10 is an online word and any
 * other id of zero or below is a Google Translate result.
 */
package com.prinero.koreandictionary.data.models

import android.text.Spanned
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.MalformedJsonException
import org.json.JSONException

data class WordKorea (
    var id: Int = 0,
    var word: String? = null,
    var pronunciation: String? = null,
    var romanja: String? = null,
    var hanja: String? = null,
    var sinoVietnamese: String? = null,
    var phonetic: String? = null,
    var snymStr: String? = null,
    var contentStr: String? = null,
    var nativeAds: NativeAd? = null,
    var toppik: Int = 0
) {
    @Transient
    var wordSetter: Spanned? = null
    /**
     * Cache for contents: it stays null until a parse has produced a non-null list.
     */
    @Transient
    private var contentObj: List<Content>? = null
    val contents: List<Content>
        get() {
            if (contentObj == null) {
                contentObj = try {
                    val gson = Gson()
                    val listContentType = object : TypeToken<List<Content>?>() {}.type
                    // A null contentStr returns straight out of the getter, so nothing is cached
                    // and the check runs again on each read.
                    val json = contentStr ?: return ArrayList()
                    gson.fromJson(json, listContentType)
                } catch (e: JsonSyntaxException) {
                    ArrayList()
                } catch (e: JSONException) {
                    ArrayList()
                } catch (e: MalformedJsonException) {
                    ArrayList()
                }
            }
            // Gson gives null for blank or "null" JSON, which leaves the cache empty, so a new
            // empty list is handed back each time.
            return if (contentObj == null) ArrayList() else contentObj!!
        }

    /**
     * Joins every meaning of every Content in order, for example "a" and "b" in the first Content
     * and "c" in the second give "a; b; c".
     */
    val shortMean: String
        get() {
            val stringBuffer = StringBuilder()
            for (content in contents) {
                if (content.means != null) {
                    for (mean in content.means!!) {
                        // The separator goes in only between items, so a single meaning has no
                        // leading "; ".
                        if (stringBuffer.isNotEmpty()) {
                            stringBuffer.append("; ")
                        }
                        stringBuffer.append(mean.mean)
                    }
                }
            }
            return stringBuffer.toString()
        }

    /**
     * Any id of zero or below counts except -10, so id 0 is true and id -10 is false.
     */
    val isGGTrans: Boolean
        get() = id <= 0 && id != -10
    val isOnlineWord: Boolean
        get() = id == -10
    val snymWord: List<SnymWord>?
        get() {
            // Both null and "" give null, as does any parse error below, so callers cannot tell
            // missing data from bad data.
            if (snymStr == null || snymStr!!.isEmpty()) {
                return null
            }
            return try {
                Gson().fromJson(snymStr, object : TypeToken<List<SnymWord>>() {
                }.type)
            } catch (ex: Exception) {
                null
            }
        }

    class Content {
        @SerializedName("kind")
        @Expose
        var kind: String? = null

        @SerializedName("means")
        @Expose
        var means: List<Mean>? = null

        @Transient
        var isShow = false
    }

    class Mean {
        @SerializedName("examples")
        @Expose
        var examples: List<Int>? = null

        @SerializedName("content_examples")
        @Expose
        var contentExamples: List<KoreaKoreaWord.ContentExample>? = null

        @SerializedName("mean")
        @Expose
        var mean: String? = null

        /**
         * Formatted text for display, and like isShow and index it is never written to JSON.
         */
        @Transient
        var meanSetter: Spanned? = null

        @Transient
        var isShow = true

        @Transient
        var index = -1
    }

    /**
     * Each entry pairs a kind with its list of related words, and toJson and create convert one
     * entry to and from JSON.
     */
    data class SnymWord(
        @SerializedName("content")
        val content: List<String>?,
        @SerializedName("kind")
        val kind: String?
    ) {
        fun toJson(): String {
            return GsonBuilder().create().toJson(this)
        }

        companion object {
            fun create(json: String): SnymWord {
                return GsonBuilder().create().fromJson(json, SnymWord::class.java)
            }
        }

        /**
         * A separate JSON shape that splits synonyms from antonyms and has its own JSON round
         * trip.
         */
        class Content(
            @SerializedName("syno")
            val syno: List<String>?,
            @SerializedName("anto")
            val anto: List<String>?
        ) {
            fun toJson(): String {
                return GsonBuilder().create().toJson(this)
            }

            companion object {
                fun create(json: String): Content {
                    return GsonBuilder().create().fromJson(json, Content::class.java)
                }
            }
        }

    }

    companion object {
        /**
         * Wraps one translated string as a one-element list of Content with an empty kind and a
         * single Mean, the same shape the contents getter parses back.
         */
        fun createContent(ggTranslateMean: String): String {
            val mean = Mean()
            mean.mean = ggTranslateMean
            val means = ArrayList<Mean>()
            means.add(mean)
            val content = Content()
            content.kind = ""
            content.means = means
            val contents = ArrayList<Content>()
            contents.add(content)
            return Gson().toJson(contents)
        }
    }
}
