/*
 * Models a dictionary entry that stores its meanings and synonym data as JSON strings, which Gson
 * parses into nested Content, Mean and SnymWord objects. The contents getter parses contentStr
 * once and caches the result in a transient field, and shortMean reads from that list. Ids at or
 * below zero mark entries that are not ordinary rows: -10 is an online word, and any other such id
 * is a translated entry. createContent builds the contentStr for a translated entry. Transient
 * fields hold UI state, and default Gson skips them.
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
import kotlin.jvm.Transient

data class Word(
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
    private var contentObj: MutableList<Content>? = null

    @Transient
    var wordSetter: Spanned? = null

    /**
     * Once the cache is filled, it is returned even if contentStr changes later. A parse error
     * caches an empty list, so the string is not parsed again.
     */
    val contents: MutableList<Content> get() {
        if (contentObj != null) {
            return contentObj!!
        }

        val listType = object : TypeToken<MutableList<Content>>() {}
        contentObj = try {
            // The elvis return leaves the getter before contentObj is assigned, so a null
            // contentStr gives a new, uncached empty list on every call.
            Gson().run { fromJson(contentStr ?: return mutableListOf(), listType.type) }
        } catch (e: JsonSyntaxException) {
            arrayListOf()
        } catch (e: JSONException) {
            mutableListOf()
        } catch (e: MalformedJsonException) {
            mutableListOf()
        }

        // Gson can yield null, for example for the JSON literal null, so this falls back to an
        // uncached empty list.
        return contentObj ?: mutableListOf()
    }

    /**
     * Joins the mean of every Mean across all contents, adding a separator only after text exists.
     * For example, "a" and "b" in one content and "c" in another give "a; b; c".
     */
    val shortMean: String get() {
        val result = StringBuilder()
        for (content in contents) {
            content.means?.run {
                forEachIndexed { index, mean ->
                    var temp = mean.mean
                    if (result.isNotEmpty()) temp = "; $temp"
                    result.append(temp)
                }
            }
        }
        return result.toString()
    }

    /**
     * Both 0 and -1 give true here, while -10 gives false because it is the online case.
     */
    val isGGTrans: Boolean get() = id <= 0 && id != -10

    val isOnlineWord get() = id == -10

    companion object {
        /**
         * Builds a one-element Content array with an empty kind, in the same JSON shape
         * contents reads.
         */
        fun createContent(ggTranslateMean: String): String {
            val mean = Mean().apply {
                mean = ggTranslateMean
            }
            val meanList = arrayListOf(mean)
            val content = Content().apply {
                kind = ""
                means = meanList
            }
            // Default Gson omits null fields, so the output carries only kind and a single mean.
            return Gson().toJson(arrayListOf(content))
        }
    }

    class Content {
        @SerializedName("kind")
        @Expose
        var kind: String? = null

        @SerializedName("means")
        @Expose
        var means: MutableList<Mean>? = null

        @Transient
        var isShow: Boolean = false
    }

    /**
     * Gson builds this class through its no-arg constructor, so after parsing isShow starts true
     * and index starts at -1.
     */
    class Mean {
        @SerializedName("m_explain")
        @Expose
        var mExplain: String? = null

        @SerializedName("explain")
        @Expose
        var explain: String? = null

        @SerializedName("mean")
        @Expose
        var mean: String? = null

        @SerializedName("examples")
        @Expose
        var examples: List<Any>? = null

        @SerializedName("content_examples")
        @Expose
        var contentExamples: MutableList<KoreaKoreaWord.ContentExample>? = null

        @Transient
        var meanSetter: Spanned? = null
        @Transient
        var isShow: Boolean = true
        @Transient
        var index: Int = -1
    }

    /**
     * toJson and create round-trip through a default Gson using the "content" and "kind" keys.
     */
    data class SnymWord(
        @SerializedName("content")
        val content: MutableList<String>?,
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

        data class Content(
            @SerializedName("syno")
            val syno: MutableList<String>?,
            @SerializedName("anto")
            val anto: MutableList<String>?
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

    /**
     * Gives null for a null or empty snymStr and for any parse exception, so a missing list and
     * malformed JSON look the same. Unlike contents, it is parsed again on every access.
     */
    val snymWord: List<SnymWord>?
        get() {
            return if (snymStr.isNullOrEmpty()) null
            else {
                try {
                    Gson().fromJson(snymStr, object : TypeToken<MutableList<SnymWord>>() {}.type)
                } catch (e: Exception) {
                    null
                }
            }
        }
}
