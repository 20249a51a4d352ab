package com.prinero.koreandictionary.utils.async

import okhttp3.OkHttpClient
import com.prinero.koreandictionary.utils.Constants
import com.google.gson.Gson
import com.prinero.koreandictionary.data.models.GoogleTranslateJSONObject
import com.prinero.koreandictionary.data.models.Word
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import java.net.URLEncoder
import java.util.Locale
import java.util.regex.Pattern

class TranslateDirectlyHelper {
    /**
     * Holds the corrected spelling a stage found, or "" when there is none. translateTryAgain and
     * translateNewVer2 clear it before they run, so it is meaningful only after translate() or
     * translateKorea() returns, and concurrent calls on one instance overwrite each other's value.
     */
    var didYouMean = ""

    /**
     * Result of the non-Korea chain. asWord builds a fresh Word on each read, passing -1, the
     * queried word and the pronunciation, and fills contentStr from the meaning through
     * Word.createContent.
     */
    inner class TranslationResult(
        val word: String,
        val mean: String,
        val pronounce: String
    ) {
        val asWord get() = Word(
            -1,
            word,
            pronounce
        ).apply {
            contentStr = Word.createContent(
                mean
            )
        }
    }

    /**
     * Same fields and the same asWord conversion as TranslationResult; only the Korea chain
     * produces it.
     */
    inner class TranslationResultKorea(
        val word: String,
        val mean: String,
        val pronounce: String
    ) {
        val asWord get() = Word(
            -1,
            word,
            pronounce
        ).apply {
            contentStr = Word.createContent(
                mean
            )
        }
    }

    interface TranslateApi {
        /**
         * The annotation holds an absolute URL, so Retrofit ignores this service's base URL for
         * the call; every dt and flag parameter is fixed, and only sl, tl and q are appended per
         * call.
         */
        @GET("https://translate.google.com/translate_a/single?" +
                "client=gtx&" +
                "dt=at&" +
                "dt=bd&" +
                "dt=ex&" +
                "dt=ld&" +
                "dt=md&" +
                "dt=qca&" +
                "dt=rw&" +
                "dt=rm&" +
                "dt=sos&" +
                "dt=ss&" +
                "dt=t&" +
                "otf=1&" +
                "ssel=3&" +
                "tsel=0&" +
                "dj=1")
        @Headers(
            "User-Agent: Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.135 Safari/537.36",
            "charset: UTF-8",
            "Content-Type:application/x-www-form-urlencoded"
        )
        /**
         * Returns a Call that manualTranslate runs with execute(); Gson, the only converter on
         * this service, turns the reply into GoogleTranslateJSONObject.
         */
        fun request(
            @Query("sl")
            transFrom: String,
            @Query("tl")
            transTo: String,
            @Query("q")
            query: String
        ): Call<GoogleTranslateJSONObject>
    }

    interface GoogleApi {
        @Headers("Cookie: NID=YOUR_NID_COOKIE; 1P_JAR=2018-11-12-04; OGP=-5061451:; DV=YOUR_DV_COOKIE",
            "content-type: application/x-www-form-urlencoded;charset=utf-8",
            "user-agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:56.0; Waterfox) Gecko/20100101 Firefox/56.2.5"
        )
        @POST("async/translate?"+
                "vet=12ahUKEwiAhIWthc7eAhVNat4KHegJCiwQqDgwAHoECAIQFQ..i&"+
                "ei=zwTpW8DgBs3U-Qbok6jgAg&"+
                    "yv=3")
        /**
         * The body is a comma-separated key:value string that the Scalars converter sends as plain
         * text, and the reply is returned as raw HTML text rather than parsed JSON.
         */
        fun translate(
            @Body body: String): Call<String>
    }

    interface TranslateVer2 {
        @FormUrlEncoded
        @Headers(
            "user-agent:Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.90 Safari/537.36",
            "x-goog-batchexecute-bgr:[\"YOUR_BGR_TOKEN\",null,null,358,9,null,null,0]",
            "content-type:application/x-www-form-urlencoded;charset=UTF-8"
        )
        @POST("_/TranslateWebserverUi/data/batchexecute?"+
            "rpcids=MkEWBc&"+
            "f.sid=4956791077102126126&"+
            "bl=boq_translate-webserver_20210317.10_p0&"+
            "hl=vi&"+
            "soc-app=1&"+
            "soc-platform=1&"+
            "soc-device=1&"+
            "_reqid=279051&"+
            "rt=c")
        /**
         * f.req carries the doubly escaped JSON built in translateNewVer2, and at has a default so
         * callers pass only the query. The reply is read as text and then searched with a regex.
         */
        fun translate(
            @Field("f.req")
            query: String,
            @Field("at")
            at: String = "YOUR_AT_TOKEN"
        ): Call<String>
    }

    /**
     * Entry point of the non-Korea chain, blocking until some stage returns; sl and tl are placed
     * into each request unchanged.
     */
    fun translate(
        sl: String,
        tl: String,
        query: String,
    ): TranslationResult? {
        // Chinese source text is sent lower-cased
        return translateTryAgain(
            sl = sl,
            tl = tl,
            query = if(sl.contains("zh")) query.toLowerCase(Locale.ROOT) else query
        )
    }

    /**
     * Same as translate() but runs the Korea stages and returns TranslationResultKorea.
     */
    fun translateKorea(
        sl: String,
        tl: String,
        query: String,
    ): TranslationResultKorea? {
        // Chinese source text is sent lower-cased
        return translateTryAgainKorea(
            sl = sl,
            tl = tl,
            query = if(sl.contains("zh")) query.toLowerCase(Locale.ROOT) else query
        )
    }

    /**
     * Last stage of the chain: a GET to translate_a/single whose JSON reply Gson maps to
     * GoogleTranslateJSONObject. Any failed check or thrown exception yields null, and no further
     * stage follows.
     */
    private fun manualTranslate(
        sl: String,
        tl: String,
        query: String,
    ): TranslationResult? {
        return try {
            val manualResult = getTranslateApi().request(
                transFrom = sl,
                transTo = tl,
                query =
                if(sl.contains("zh"))
                    query.toLowerCase(Locale.ROOT)
                else
                    query
            )
            // execute() blocks until the reply arrives; network errors throw and end in the catch
            // below.
            val obj = manualResult.execute()
            if (!obj.isSuccessful)
                return null

            // Gson fills fields by reflection, so a property typed non-null can still be null at
            // runtime; the safe calls guard that case, and the suppression silences the compiler
            // warning about them.
            @Suppress("UNNECESSARY_SAFE_CALL")
            if (obj.body()?.sentences == null )
                return null

            // An empty sentence list counts as a failure like a missing one, which also keeps the
            // later sentences!!.last() calls from running on an empty list.
            @Suppress("UNNECESSARY_SAFE_CALL")
            if ((obj.body()?.sentences?.size ?: 0) <= 0)
                return null

            val orig = obj.body()?.spell?.spell_res

            // The source text as the service read it: the spelling suggestion if present, else the
            // orig of each sentence joined with no separator, e.g. "hel" and "lo" give "hello".
            // When it differs from the query after trimming, it goes into didYouMean; otherwise
            // didYouMean keeps its earlier value.
            val tvOrig = orig ?: obj.body()!!.sentences!!.joinToString("") { it.orig ?: "" }
            if (tvOrig.trim() != query.trim())
                didYouMean = tvOrig

            // getAllMeaning(false) supplies the translation text; when it returns null the meaning
            // becomes the literal "error".
            val trans = obj.body()!!.getAllMeaning(false) ?: "error"
            var tvPronounce = ""

            // Pronunciation comes only from the last sentence and only when there are at least
            // two. srcTranslit is taken first and a non-empty translit then replaces it:
            // srcTranslit "abc" with translit "" gives "abc", while translit "xyz" gives "xyz".
            if (obj.body()!!.sentences!!.size >= 2 &&
                obj.body()!!.sentences!!.last().srcTranslit != null
            ) tvPronounce = obj.body()!!.sentences!!.last().srcTranslit ?: ""

            if (obj.body()!!.sentences!!.size >= 2 &&
                obj.body()!!.sentences!!.last().translit != null
            ) tvPronounce = obj.body()!!.sentences!!.last().translit
                .let {
                    if (it.isNullOrEmpty())
                        tvPronounce
                    else
                        it
                }

            // word is the query as passed in, not the corrected spelling.
            TranslationResult(
                word = query,
                mean = trans,
                pronounce = tvPronounce
            )
        } catch (ex: Throwable) {
            // Any exception, including one from the !! assertions, ends this stage with null.
            null
        }
    }

    /**
     * Same request, checks and pronunciation rules as manualTranslate, wrapped in
     * TranslationResultKorea; a change to one of the two is not picked up by the other.
     */
    private fun manualTranslateKorea(
        sl: String,
        tl: String,
        query: String,
    ): TranslationResultKorea? {
        return try {
            val manualResult = getTranslateApi().request(
                transFrom = sl,
                transTo = tl,
                query =
                if(sl.contains("zh"))
                    query.toLowerCase(Locale.ROOT)
                else
                    query
            )
            val obj = manualResult.execute()
            if (!obj.isSuccessful)
                return null

            @Suppress("UNNECESSARY_SAFE_CALL")
            if (obj.body()?.sentences == null )
                return null

            @Suppress("UNNECESSARY_SAFE_CALL")
            if ((obj.body()?.sentences?.size ?: 0) <= 0)
                return null

            val orig = obj.body()?.spell?.spell_res

            val tvOrig = orig ?: obj.body()!!.sentences!!.joinToString("") { it.orig ?: "" }
            if (tvOrig.trim() != query.trim())
                didYouMean = tvOrig

            val trans = obj.body()!!.getAllMeaning(false) ?: "error"
            var tvPronounce = ""

            if (obj.body()!!.sentences!!.size >= 2 &&
                obj.body()!!.sentences!!.last().srcTranslit != null
            ) tvPronounce = obj.body()!!.sentences!!.last().srcTranslit ?: ""

            if (obj.body()!!.sentences!!.size >= 2 &&
                obj.body()!!.sentences!!.last().translit != null
            ) tvPronounce = obj.body()!!.sentences!!.last().translit
                .let {
                    if (it.isNullOrEmpty())
                        tvPronounce
                    else
                        it
                }

            TranslationResultKorea(
                word = query,
                mean = trans,
                pronounce = tvPronounce
            )
        } catch (ex: Throwable) {
            null
        }
    }

    /**
     * Second stage, run by translate(). It posts to async/translate and scrapes spans from the
     * HTML reply. A non-success response, a null body, a reply without the target-text span or any
     * exception falls back to translateNewVer2, which in turn falls back to manualTranslate. The
     * result is null only when every stage fails.
     */
    private fun translateTryAgain(
        sl: String,
        tl: String,
        query: String,
    ): TranslationResult? {
        return try {
            // The query is URL-encoded before it goes into st, so commas and colons in it cannot
            // split the key:value list; with query a,b the body carries st:a%2Cb.
            val englishParam = "async=translate,"+
                    "sl:$sl,"+
                    "tl:$tl,"+
                    "st:${URLEncoder.encode(query)},"+
                    "id:1541997843172,"+
                    "qc:true,"+
                    "ac:true,"+
                    "_id:tw-async-translate,"+
                    "_pms:s,"+
                    "_fmt:pc"
            val englResult = getGoogleApi().translate(
                body = englishParam
            )

            // A non-2xx status skips straight to translateNewVer2 with the original query.
            val englObj = englResult.execute()
            if (!englObj.isSuccessful)
                return translateNewVer2(
                    sl = sl,
                    tl = tl,
                    query = query
                )

            var engResult = englObj.body() ?: return translateNewVer2(
                sl = sl,
                tl = tl,
                query = query
            )


            // Cleared before parsing so a suggestion from an earlier call does not carry over into
            // this one.
            didYouMean = ""
            // The lazy group matches any characters, line breaks included, up to the first closing
            // span tag; group 1 is the span's inner HTML as it stands, with no entity decoding.
            val didYouMeanRegex = ("<span id=\"tw-answ-spelling\">" +
                    "((.|\\r|\\n)*?)" +
                    """</span>""").toRegex()
            val did = didYouMeanRegex.find(engResult)?.groupValues?.get(1) ?: ""
            // When the page offers a different spelling, the whole request is repeated with it and
            // the rest of the parsing reads that second reply. A null body there, which Retrofit
            // also returns for a non-2xx reply, falls back to translateNewVer2 with the original
            // query.
            if (did.trim().isNotEmpty() && did != query) {
                engResult = getGoogleApi().translate(
                    body = "async=translate,"+
                            "sl:$sl,"+
                            "tl:$tl,"+
                            "st:${URLEncoder.encode(did)},"+
                            "id:1541997843172,"+
                            "qc:true,"+
                            "ac:true,"+
                            "_id:tw-async-translate,"+
                            "_pms:s,"+
                            "_fmt:pc"
                ).execute().body() ?: return translateNewVer2(
                    sl = sl,
                    tl = tl,
                    query = query
                )
                // Set only after the second reply arrives, so a failed retry leaves didYouMean
                // empty.
                didYouMean = did
            }

            val transgg = ("<span id=\"tw-answ-target-text\">" +
                    "((.|\\r|\\n)*?)" +
                    """</span>""").toRegex()
            // A reply without the target-text span goes on to the next stage.
            val resultTrans = transgg.find(engResult)?.groupValues?.get(1) ?: return translateNewVer2(
                sl = sl,
                tl = tl,
                query = query
            )

            // The source and target romanization spans are optional; a missing one becomes ""
            // instead of forcing a fallback.
            val sourceRomanizationRegex = ("<span id=\"tw-answ-source-romanization\">" +
                    "((.|\\r|\\n)*?)" +
                    """</span>""").toRegex()

            var sourceRomanization = sourceRomanizationRegex.find(engResult)?.groupValues?.get(1) ?: ""
            sourceRomanization = sourceRomanization.let { if(it.isEmpty()) "" else it }

            val targetRomanizationRegex = ("<span id=\"tw-answ-romanization\">" +
                    "((.|\\r|\\n)*?)" +
                    """</span>""").toRegex()

            val targetRomanization = targetRomanizationRegex.find(engResult)?.groupValues?.get(1) ?: ""

            // The pronunciation prefers the target romanization and uses the source one only when
            // the target is empty; word stays the original query even after a spelling retry.
            TranslationResult(
                query,
                resultTrans,
                targetRomanization.let {
                    if(it.isNotEmpty()) it else sourceRomanization
                }
            )
        } catch (ex: Throwable) {
            // Any exception, such as a network error from execute(), moves on to translateNewVer2.
            translateNewVer2(
                sl = sl,
                tl = tl,
                query = query
            )
        }
    }

    /**
     * Same request and parsing as translateTryAgain, but it returns TranslationResultKorea and
     * falls back to translateNewVer2Korea.
     */
    private fun translateTryAgainKorea(
        sl: String,
        tl: String,
        query: String,
    ): TranslationResultKorea? {
        return try {
            val englishParam = "async=translate,"+
                    "sl:$sl,"+
                    "tl:$tl,"+
                    "st:${URLEncoder.encode(query)},"+
                    "id:1541997843172,"+
                    "qc:true,"+
                    "ac:true,"+
                    "_id:tw-async-translate,"+
                    "_pms:s,"+
                    "_fmt:pc"
            val englResult = getGoogleApi().translate(
                body = englishParam
            )

            val englObj = englResult.execute()
            if (!englObj.isSuccessful)
                return translateNewVer2Korea(
                    sl = sl,
                    tl = tl,
                    query = query
                )

            var engResult = englObj.body() ?: return translateNewVer2Korea(
                sl = sl,
                tl = tl,
                query = query
            )

            didYouMean = ""
            val didYouMeanRegex = ("<span id=\"tw-answ-spelling\">" +
                    "((.|\\r|\\n)*?)" +
                    """</span>""").toRegex()
            val did = didYouMeanRegex.find(engResult)?.groupValues?.get(1) ?: ""
            if (did.trim().isNotEmpty() && did != query) {
                engResult = getGoogleApi().translate(
                    body = "async=translate,"+
                            "sl:$sl,"+
                            "tl:$tl,"+
                            "st:${URLEncoder.encode(did)},"+
                            "id:1541997843172,"+
                            "qc:true,"+
                            "ac:true,"+
                            "_id:tw-async-translate,"+
                            "_pms:s,"+
                            "_fmt:pc"
                ).execute().body() ?: return translateNewVer2Korea(
                    sl = sl,
                    tl = tl,
                    query = query
                )
                didYouMean = did
            }

            val transgg = ("<span id=\"tw-answ-target-text\">" +
                    "((.|\\r|\\n)*?)" +
                    """</span>""").toRegex()
            val resultTrans = transgg.find(engResult)?.groupValues?.get(1) ?: return translateNewVer2Korea(
                sl = sl,
                tl = tl,
                query = query
            )

            val sourceRomanizationRegex = ("<span id=\"tw-answ-source-romanization\">" +
                    "((.|\\r|\\n)*?)" +
                    """</span>""").toRegex()

            var sourceRomanization = sourceRomanizationRegex.find(engResult)?.groupValues?.get(1) ?: ""
            sourceRomanization = sourceRomanization.let { if(it.isEmpty()) "" else it }

            val targetRomanizationRegex = ("<span id=\"tw-answ-romanization\">" +
                    "((.|\\r|\\n)*?)" +
                    """</span>""").toRegex()

            val targetRomanization = targetRomanizationRegex.find(engResult)?.groupValues?.get(1) ?: ""

            TranslationResultKorea(
                query,
                resultTrans,
                targetRomanization.let {
                    if(it.isNotEmpty()) it else sourceRomanization
                }
            )
        } catch (ex: Throwable) {
            translateNewVer2Korea(
                sl = sl,
                tl = tl,
                query = query
            )
        }
    }

    /**
     * Second stage of the fallback chain: posts a batchexecute request and reads the translation
     * from a JSON string nested inside the JSON reply. Unsuccessful replies, a reply of an
     * unexpected shape and any exception all go on to manualTranslate.
     */
    private fun translateNewVer2(
        sl: String,
        tl: String,
        query: String,
    ): TranslationResult? {
        return try {
        // Cleared here because this stage never records a suggestion.
        didYouMean = ""
        // The query sits inside a JSON string that is itself inside JSON, so quotes and newlines
        // are escaped twice. For sl ko, tl en and query 안녕 the body is
        // [[["MkEWBc","[[\"안녕\",\"ko\",\"en\",true],[null]]",null,"generic"]]]; a quote in the
        // query becomes \\\", which one decode turns into \" and the second into a plain quote.
        val englishParam =
            "[[[\"MkEWBc\",\"" +
            "[[\\\"${query
                .replace("\n", "\\\\n")
                .replace("\"", "\\\\\\\"")
                .trim()}\\\"" +
                ",\\\"$sl\\\",\\\"$tl\\\",true],[null]]\",null,\"generic\"]]]"
        val englResult = getNewTranslateAPI().translate(
            query = englishParam
        )

        val englObj = englResult.execute()
        if (!englObj.isSuccessful)
            return manualTranslate(
                sl = sl,
                tl = tl,
                query = query
            )

        // The reply is not one JSON document, so the regex takes the first array that starts with
        // "wrb.fr","MkEWBc" and ends at the next "generic"]; without DOTALL the match cannot cross
        // a line break. A null body or no match leaves "[]".
        val engResult = englObj.body()?.let {
            val matches = Pattern.compile(
                "\\[\"wrb.fr\",\"MkEWBc\".*?\"generic\"\\]"
            ).matcher(it)
            if (matches.find()) matches.group() else null
        } ?: "[]"

        // Element 2 of that array is the inner JSON held as a string. With "[]" the index throws,
        // and the catch hands over to manualTranslate.
        val innerJson = Gson().fromJson(
            engResult, Array<Any>::class.java
        )[2]

        // A null or non-string element 2 means the reply carries no translation payload.
        if (innerJson !is String)
            return manualTranslate(
                sl = sl,
                tl = tl,
                query = query
            )

        // Gson maps nested JSON arrays to ArrayList, so the casts below hold; an element of
        // another shape or a list that is too short throws and ends in manualTranslate.
        val engArray = Gson().fromJson(
            innerJson, Array<Any>::class.java
        )

        // fallbackPronounce is used only as the pronunciation fallback when item 1 below is null or empty.
        val fallbackPronounce =
            (engArray[0] as ArrayList<*>)[0]?.toString()

        // Takes engArray[1][0][0]: its item 1 is the candidate pronunciation, and item 5 lists
        // segments whose first element is text. The segments are concatenated in order with nulls
        // skipped, so [["Hello"], null, [" world"]] gives "Hello world".
        val pronounceAndTranslation =
            ((engArray[1] as ArrayList<*>)[0] as ArrayList<*>)
                .let {
                    (it[0] as ArrayList<*>).let { smallest ->
                        smallest[1]?.toString() to
                        (smallest[5] as ArrayList<*>).fold("") { acc: String, element: Any? ->
                            if (element == null)
                                acc
                            else
                                "$acc${(element as ArrayList<*>)[0]}"
                        }
                    }
                }

        // Pronunciation order: item 1 if non-empty, else fallbackPronounce if non-empty, else "".
        val finalPronounce = pronounceAndTranslation.first.let {
            if (it.isNullOrEmpty())
                fallbackPronounce.let { source -> if (source.isNullOrEmpty()) "" else source }
            else
                it
        }

        val finalTranslation = pronounceAndTranslation.second
        // word is the query as passed in, before the escaping and trimming applied to the request
        // body.
        TranslationResult(
            word = query,
            mean = finalTranslation,
            pronounce = finalPronounce
        )
    } catch (ex: Throwable) {
        // Any parse or network error here still gets one more attempt through manualTranslate.
        manualTranslate(
            sl = sl,
            tl = tl,
            query = query
        )
    }
    }

    /**
     * Same body, regex and array paths as translateNewVer2, but it returns TranslationResultKorea
     * and falls back to manualTranslateKorea.
     */
    private fun translateNewVer2Korea(
        sl: String,
        tl: String,
        query: String,
    ): TranslationResultKorea? {
        return try {
        didYouMean = ""
        val englishParam =
            "[[[\"MkEWBc\",\"" +
                    "[[\\\"${query
                        .replace("\n", "\\\\n")
                        .replace("\"", "\\\\\\\"")
                        .trim()}\\\"" +
                    ",\\\"$sl\\\",\\\"$tl\\\",true],[null]]\",null,\"generic\"]]]"
        val englResult = getNewTranslateAPI().translate(
            query = englishParam
        )

        val englObj = englResult.execute()
        if (!englObj.isSuccessful)
            return manualTranslateKorea(
                sl = sl,
                tl = tl,
                query = query
            )

        val engResult = englObj.body()?.let {
            val matches = Pattern.compile(
                "\\[\"wrb.fr\",\"MkEWBc\".*?\"generic\"\\]"
            ).matcher(it)
            if (matches.find()) matches.group() else null
        } ?: "[]"

        val innerJson = Gson().fromJson(
            engResult, Array<Any>::class.java
        )[2]

        if (innerJson !is String)
            return manualTranslateKorea(
                sl = sl,
                tl = tl,
                query = query
            )

        val engArray = Gson().fromJson(
            innerJson, Array<Any>::class.java
        )

        val fallbackPronounce =
            (engArray[0] as ArrayList<*>)[0]?.toString()

        val pronounceAndTranslation =
            ((engArray[1] as ArrayList<*>)[0] as ArrayList<*>)
                .let {
                    (it[0] as ArrayList<*>).let { smallest ->
                        smallest[1]?.toString() to
                                (smallest[5] as ArrayList<*>).fold("") { acc: String, element: Any? ->
                                    if (element == null)
                                        acc
                                    else
                                        "$acc${(element as ArrayList<*>)[0]}"
                                }
                    }
                }

        val finalPronounce = pronounceAndTranslation.first.let {
            if (it.isNullOrEmpty())
                fallbackPronounce.let { source -> if (source.isNullOrEmpty()) "" else source }
            else
                it
        }

        val finalTranslation = pronounceAndTranslation.second
        TranslationResultKorea(
            word = query,
            mean = finalTranslation,
            pronounce = finalPronounce
        )
    } catch (ex: Throwable) {
        manualTranslateKorea(
            sl = sl,
            tl = tl,
            query = query
        )
    }
    }

    /**
     * Each Retrofit service is created on first use and then reused by every
     * TranslateDirectlyHelper instance; the getters test for null without any lock.
     */
    companion object {
        private var translateApi: TranslateApi? = null
        private var googleApi: GoogleApi? = null
        private var newTranslateVer2: TranslateVer2? = null
        private var BASE_UR_TRANSLATE_API = "https://translate.googleapis.com/"
        private var BASE_URL_GG_API = "https://www.google.com/"
        private var BASE_URL_TRANSLATE_VER_2 = "https://translate.google.com/"
        fun getTranslateApi(): TranslateApi {
            if (translateApi == null) {
                // This service has only the Gson converter, so replies are parsed as JSON into the
                // declared model type. Each service gets its own OkHttpClient with
                // Constants.serverInterceptor added.
                translateApi = Retrofit.Builder().client(OkHttpClient.Builder().addInterceptor(Constants.serverInterceptor).build())
                    .baseUrl(BASE_UR_TRANSLATE_API)
                    .addCallAdapterFactory(
                        RxJava2CallAdapterFactory.create()
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(TranslateApi::class.java)
            }

            return translateApi!!
        }

        fun getGoogleApi(): GoogleApi {
            if (googleApi == null) {
                // Scalars is registered before Gson so that String bodies and String replies are
                // sent and read as plain text; Retrofit uses the first converter that accepts a
                // type, and Gson accepts any type and would treat the String as JSON.
                googleApi = Retrofit.Builder().client(OkHttpClient.Builder().addInterceptor(Constants.serverInterceptor).build())
                    .baseUrl(BASE_URL_GG_API)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(
                        RxJava2CallAdapterFactory.create()
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(GoogleApi::class.java)
            }
            return googleApi!!
        }

        fun getNewTranslateAPI(): TranslateVer2 {
            if (newTranslateVer2 == null) {
                // Built the same way as the GoogleApi service, with Scalars first so the
                // batchexecute reply reaches translateNewVer2 as a plain String.
                newTranslateVer2 = Retrofit.Builder().client(OkHttpClient.Builder().addInterceptor(Constants.serverInterceptor).build())
                    .baseUrl(BASE_URL_TRANSLATE_VER_2)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(
                        RxJava2CallAdapterFactory.create()
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(TranslateVer2::class.java)
            }
            return newTranslateVer2!!
        }
    }
}
