/*
 * Translates text through three web endpoints in turn, each one a fallback for the one before, and
 * hands the result to a callback on the Android main thread. translate starts with the
 * batchexecute endpoint. A parse failure or request error there moves to manualTranslate, and an
 * empty or failed result from that moves to translateTryAgain, which scrapes the answer out of an
 * HTML fragment. Every subscription is added to one CompositeDisposable, so clear or
 * clearDisposable cancels whichever stage is in flight. The didYouMean field is reset at each
 * start and holds any spelling suggestion found by the second or third stage, so callers should
 * read it from inside the callback.
 */
package com.prinero.koreandictionary.data.network

import okhttp3.OkHttpClient
import com.prinero.koreandictionary.utils.Constants
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.prinero.koreandictionary.data.models.Translation
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import org.json.JSONException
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

class GetTranslateHelper {

    /**
     * Entry point. The callback gets the query as sent, the translated text and a third string
     * whose source depends on which stage answered. Clearing didYouMean here keeps a suggestion
     * from an earlier call from leaking into this one.
     */
    fun translate(sl: String, tl: String, query: String,onCallbackResult: (ori: String, format: String?, spell: String?) -> Unit) {
        didYouMean = ""

        // Queries whose source language contains "ko" are lowercased. For example, sl "ko" with
        // "Hello" sends "hello", and the lowercased text is also what the callback reports as the
        // original.
        val query = if (sl.contains("ko"))query.lowercase() else query
        translateNewVer2(sl, tl, query, onCallbackResult)
    }

    /**
     * Second stage, using the Gson-mapped JSON endpoint. It falls through to translateTryAgain on
     * an empty sentence list or on any stream error.
     */
    private fun manualTranslate(sl: String, tl: String, query: String,onCallbackResult: (ori: String, format: String?, spell: String?) -> Unit) {
        getTranslateApi().request(sl, tl, if (sl.contains("ko")) query.lowercase() else query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Translation> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNext(translation: Translation) {
                    didYouMean = ""
                    // A null or empty list is treated like a failure rather than reported as an
                    // empty translation.
                    if (translation.sentences == null || translation.sentences!!.isEmpty()) {
                        translateTryAgain(sl, tl, query,onCallbackResult)
                        return
                    }
                    // The suggestion comes from spell_res, or else every sentence's orig joined. It
                    // is stored only when it differs from the query after trimming.
                    var spel = translation.spell?.spell_res
                    if (spel == null) {
                        spel = translation.sentences!!.joinToString("") { it.orig ?: "" }
                    }
                    if (spel.trim() != query.trim()) {
                        didYouMean = spel
                    }
                    // The third argument is the translit of the last sentence, and only when there
                    // are at least two sentences. With one sentence or a null translit it is "". A
                    // missing allMeaning is reported as "error".
                    onCallbackResult(query, translation.allMeaning ?: "error",
                        if (translation.sentences!!.size < 2 || translation.sentences!!.last().translit == null) ""
                        else translation.sentences!!.last().translit!!
                    )
                }

                override fun onError(e: Throwable) {
                    translateTryAgain(sl, tl, query,onCallbackResult)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Disposes pending requests; unlike dispose, clear leaves the composite usable for later
     * calls.
     */
    fun clearDisposable() {
        compositeDisposable.clear()
    }

    /**
     * Last stage. It posts a comma-separated body to the async endpoint and pulls spans out of the
     * returned HTML. If the response carries a spelling suggestion, the suggestion is translated
     * in a second request, while the callback still receives the original query.
     */
    fun translateTryAgain(sl: String, tl: String, query: String, onCallbackResult: (ori: String, format: String?, spell: String?) -> Unit) {
        var currentTransFrom: String = sl
        var currentTransTo: String = tl
        var query: String = query
        // The query is URL-encoded so that commas or colons in it cannot split the comma-separated
        // key:value body.
        val str = ("async=translate,sl:" + currentTransFrom + ",tl:" + currentTransTo + ",st:"
                + URLEncoder.encode(query) + ",id:1541997843172,qc:true,ac:true,_id:tw-async-translate,_pms:s,_fmt:pc")
        // debounce passes a response on only if no newer one follows within 300 ms.
        getGoogleApi().translate(str)
        .debounce(300,TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNext(s: String) {
                    didYouMean = ""
                    // The lazy group over . or \r or \n matches across line breaks and stops at
                    // the first closing span. Group 1 is therefore the inner text of the first
                    // such span, or "" when none is found.
                    var matcher =
                        Regex("<span id=\"tw-answ-spelling\">" + "((.|\\r|\\n)*?)" + "</span>").find(s)
                    val spel = matcher?.groupValues?.get(1)?:""
                    // A blank suggestion, or one equal to the query, means there is no correction,
                    // so the else branch answers from this response.
                    if (spel.trim { it <= ' ' }
                            .isNotEmpty() && spel != query
                    ) {
                        val spellingBody = (
                                "async=translate,sl:" + currentTransFrom + ",tl:" + currentTransTo + ",st:"
                                        + URLEncoder.encode(spel) + ",id:1541997843172,qc:true,ac:true,_id:tw-async-translate,_pms:s,_fmt:pc")
                        didYouMean = spel
                        getGoogleApi().translate(spellingBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Observer<String> {
                                override fun onSubscribe(d: Disposable) {
                                    compositeDisposable.add(d)
                                }

                                // The callback reports the original query together with the
                                // translation of the corrected text.
                                override fun onNext(s: String) {
                                    var targetMatch =
                                        Regex("<span id=\"tw-answ-target-text\">" +
                                                "((.|\\r|\\n)*?)" +
                                                "</span>").find(s)
                                    val translateString = targetMatch?.groupValues?.get(1)?:""
                                    var romanizationMatch =
                                        Regex("<span id=\"tw-answ-romanization\">" +
                                                "((.|\\r|\\n)*?)" +
                                                "</span>").find(s)
                                    onCallbackResult(query, translateString, romanizationMatch?.groupValues?.get(1)?:"")
                                }

                                override fun onError(e: Throwable) {
                                    e.printStackTrace()
                                    // If the corrected-spelling request fails, the callback gets
                                    // the result of the first request for the original query.
                                    onCallbackResult(query,
                                        Regex("<span id=\"tw-answ-target-text\">" + "((.|\\r|\\n)*?)" + "</span>").find(s)?.groupValues?.get(1)?:"",
                                        Regex("<span id=\"tw-answ-romanization\">" + "((.|\\r|\\n)*?)" + "</span>").find(s)?.groupValues?.get(1)?:"")
                                }

                                override fun onComplete() {
                                }
                            })
                    } else {
                        var targetMatch =
                            Regex("<span id=\"tw-answ-target-text\">" + "((.|\\r|\\n)*?)" + "</span>").find(
                                s
                            )
                        val translateString = targetMatch?.groupValues?.get(1)?:""
                        var romanizationMatch =
                            Regex("<span id=\"tw-answ-romanization\">" + "((.|\\r|\\n)*?)" + "</span>").find(
                                s
                            )
                        onCallbackResult(query, translateString, romanizationMatch?.groupValues?.get(1)?:"")
                    }
                }

                // This is the only path in the class that gives the callback null for both the
                // translation and the third value.
                override fun onError(e: Throwable) {
                    onCallbackResult(query, null, null)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Shared by all three stages and both clear methods.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Public spelling suggestion. It is set only by manualTranslate and translateTryAgain, never
     * by translateNewVer2, and is "" when none applies.
     */
    var didYouMean: String = ""

    interface TranslateApi {
        /**
         * An absolute URL in the annotation overrides the base URL. The response is mapped to
         * Translation by the Gson converter.
         */
        @GET("https://translate.google.com/translate_a/single?" +
                "client=gtx&dt=at&dt=bd&dt=ex&dt=ld&dt=md&dt=qca&dt=rw&dt=rm&dt=sos&dt=ss&dt=t&otf=1&ssel=3&tsel=0&dj=1")

        @Headers("User-Agent: Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_1) AppleWebKit/537.36 " +
                    "(KHTML, like Gecko) Chrome/42.0.2311.135 Safari/537.36",
                "charset: UTF-8",
                "Content-Type:application/x-www-form-urlencoded")
        fun request(@Query ("sl") transFrom: String,
                    @Query("tl")  transTo : String,
                    @Query("q") query: String): Observable<Translation>
    }

    /**
     * Returns the raw response body as a String through the scalars converter, which getGoogleApi
     * registers before Gson.
     */
    interface GoogleApi {
        @Headers(
            "Cookie: NID=YOUR_NID_COOKIE; 1P_JAR=2018-11-12-04; OGP=-5061451:; DV=YOUR_DV_COOKIE",
            "content-type: application/x-www-form-urlencoded;charset=utf-8",
            "user-agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:56.0; Waterfox) Gecko/20100101 Firefox/56.2.5"
        )
        @POST("async/translate?vet=12ahUKEwiAhIWthc7eAhVNat4KHegJCiwQqDgwAHoECAIQFQ..i&ei=zwTpW8DgBs3U-Qbok6jgAg&yv=3")
        fun translate(@Body body: String): Observable<String>

    }

    /**
     * Sends the query as the form field f.req and returns the body unparsed.
     */
    interface TranslateVer2 {
        @FormUrlEncoded
        @POST("_/TranslateWebserverUi/data/batchexecute?rpcids=MkEWBc")
        fun translate(@Field("f.req") query: String):Observable<String>
    }

    /**
     * First stage. It builds a nested JSON request, unwraps a JSON array whose third element is
     * itself a JSON string, and joins the translated pieces found in it.
     */
    @Suppress("CheckResult")
    private fun translateNewVer2(sl: String, tl: String, query: String, onCallbackResult: (ori: String, format: String?, spell: String?) -> Unit) {

        // The query sits inside a JSON string that is itself inside a JSON string, so it is
        // escaped twice. For example, say "hi" becomes say \\\"hi\\\", which decodes once to say
        // \"hi\" and again to say "hi".
        val escapedQuery = query.replace("\n", "\\\\n").replace("\"", "\\\\\\\"")
        val s = """[[["MkEWBc","[[\"$escapedQuery\",\"$sl\",\"$tl\",true],[null]]",null,"generic"]]]"""

       compositeDisposable.add(
           getNewTranslateAPI().translate(s)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe ({
                   // A null body ends the call with neither a callback nor a fallback.
                   if (it == null){
                       return@subscribe
                   }
                   try {
                       // drop the 4-character prefix before the JSON payload
                       val raw = it.removeRange(0,4).toString().trim()
                       // Gson parses nested JSON arrays as ArrayList, which is why the later steps
                       // cast to ArrayList<*>.
                       val rs =
                           Gson().fromJson(raw, Array<Any>::class.java)[0]
                       if (rs is ArrayList<*>) {
                           // The third element holds the inner payload as a JSON-encoded string,
                           // which is parsed a second time below.
                           val bodyString = rs[2]
                           if (bodyString is String) {
                               val endResponse =
                                   Gson().fromJson(bodyString, Array<Any>::class.java)
                               val bo: Any? = ((endResponse[0] as ArrayList<*>)[0])
                               val format: String = bo.toString()

                               // The third callback value is taken from endResponse[1][0][0][1].
                               val ah: Any? = ((((endResponse[1]
                                       as ArrayList<*>)[0]) as ArrayList<*>)[0] as ArrayList<*>)[1]
                               val spel = ah?.toString()

                               val arraySound: ArrayList<*> =
                                   ((endResponse[1] as ArrayList<*>)[0] as ArrayList<*>)[0] as ArrayList<*>
                               val originalAll = arraySound[5]

                               var meaningString = ""
                               // Index 5 of the same list holds the pieces of the translation, and
                               // the first element of each non-null piece is appended. For
                               // example, pieces starting "Hello," and " world" give "Hello,
                               // world".
                               for (x in (originalAll as ArrayList<*>)) {
                                   if (x != null){
                                       val nn = (x as ArrayList<*>)[0]
                                       meaningString += nn
                                   }
                               }
                               onCallbackResult(query, meaningString, spel ?: "")
                           } else {
                               manualTranslate(sl, tl, query,onCallbackResult)
                           }
                       }
                   } catch (e: JSONException) {
                       // Malformed or differently shaped JSON, a null cell or a list that is too
                       // short each send the query on to the next stage.
                       manualTranslate(sl, tl, query,onCallbackResult)
                   }catch (o: JsonSyntaxException) {
                       manualTranslate(sl, tl, query,onCallbackResult)
                   }catch (o: NullPointerException) {
                       manualTranslate(sl, tl, query,onCallbackResult)
                   }
                   catch (o: MalformedJsonException) {
                       manualTranslate(sl, tl, query,onCallbackResult)
                   }
                   catch (o: IndexOutOfBoundsException){
                       manualTranslate(sl, tl, query,onCallbackResult)
                   }
               },
                   {
                       // Network or HTTP errors in this stage also fall back to manualTranslate.
                       manualTranslate(sl, tl, query,onCallbackResult)
                   }
               )
       )
    }

    /**
     * Same effect as clearDisposable.
     */
    fun clear(){
        compositeDisposable.clear()
    }

    /**
     * Lazily built Retrofit services are held in the companion, so every instance of this class
     * shares them. Each service uses its own OkHttp client carrying Constants.serverInterceptor.
     */
    companion object {
        private var BASE_UR_TRANSLATE_API = "https://translate.googleapis.com/"
        private var BASE_URL_GG_API = "https://www.google.com/"
        private var BASE_URL_TRANSLATE_VER_2 = "https://translate.google.com/"

        private var translateApi: TranslateApi? = null
        /**
         * Built on the first call and reused afterwards. Only the Gson converter is registered,
         * because the response is mapped to Translation.
         */
        fun getTranslateApi(): TranslateApi {
            if (translateApi == null
            ) {
                translateApi = Retrofit.Builder().client(OkHttpClient.Builder().addInterceptor(Constants.serverInterceptor).build()).baseUrl(BASE_UR_TRANSLATE_API)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(TranslateApi::class.java)
            }
            return translateApi!!
        }

        private var googleApi: GoogleApi? = null

        fun getGoogleApi(): GoogleApi {
            if (googleApi == null) {
                // Scalars is registered first so that String bodies and responses pass as plain
                // text rather than going to Gson.
                googleApi = Retrofit.Builder().client(OkHttpClient.Builder().addInterceptor(Constants.serverInterceptor).build()).baseUrl(BASE_URL_GG_API)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(GoogleApi::class.java)
            }
            return googleApi!!
        }

        private var newTranslateVer2: TranslateVer2? = null
        /**
         * Same build-once pattern for the batchexecute service.
         */
        fun getNewTranslateAPI():TranslateVer2{
            if (newTranslateVer2 == null)
            {
                newTranslateVer2 = Retrofit.Builder().client(OkHttpClient.Builder().addInterceptor(Constants.serverInterceptor).build()).baseUrl(BASE_URL_TRANSLATE_VER_2)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(TranslateVer2::class.java)
            }
            return newTranslateVer2!!
        }
    }

}
