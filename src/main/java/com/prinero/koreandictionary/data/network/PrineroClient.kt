/*
 * Declares the Retrofit endpoint interfaces for the app's search, account, dictionary, study-data,
 * sync and activation-code hosts, and hands out one lazily built instance of each. Every accessor
 * checks its private nullable field, and on first use it builds the service through
 * RetrofitBuilder with a base URL, the call-adapter factory and the converter factory, then stores
 * it. Later calls return the stored instance. PrineroApiService is built twice: one logging
 * instance and one caching instance, each kept in its own field. Most methods return RxJava
 * Observables, so a request is made only when the caller subscribes.
 */
package com.prinero.koreandictionary.data.network

import com.google.gson.JsonElement
import com.prinero.koreandictionary.data.forum.model.DataShareCategory
import com.prinero.koreandictionary.data.forum.model.ResponseObj
import com.prinero.koreandictionary.data.models.AvatarResult
import com.prinero.koreandictionary.data.models.CategoryLearn
import com.prinero.koreandictionary.data.models.CodeResult
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.data.models.DataCheckPremium
import com.prinero.koreandictionary.data.models.GrammarItem
import com.prinero.koreandictionary.data.models.OpenDict
import com.prinero.koreandictionary.data.models.ResultAccount
import com.prinero.koreandictionary.data.models.VoteRequest
import com.prinero.koreandictionary.data.models.WordTrend
import com.prinero.koreandictionary.workers.VerifyPurchaseWorker

import io.reactivex.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The cached instances live in the private fields at the end. Object property initialisers run
 * when the object is first accessed, before any accessor body executes.
 */
object PrineroClient {
    /**
     * These interfaces define the API endpoints
     */

    interface KoreaKoreaSearchService {
        /**
         * Returns the raw ResponseBody inside Response, so callers parse the search result and
         * check the HTTP status themselves.
         */
        @POST("/search")
        fun getWords(@Body body: Map<String, String>): Observable<Response<ResponseBody>>
    }

    interface KoreaEnglishSearchService {
        /**
         * This has the same shape as the Korean-Korean service and is built against the same host.
         * Only the interface type separates the two instances.
         */
        @POST("/search")
        fun getWords(@Body body: Map<String, String>): Observable<Response<ResponseBody>>
    }


    /**
     * Account endpoints on the API host. The login calls are decoded straight into ResultAccount,
     * while logout and register return the raw Response.
     */
    interface PrineroService {
        @POST("/api/account/login")
        fun signIn(@Body body: Map<String, String>): Observable<ResultAccount>

        @POST("/api/account/loginwithsocial")
        fun signInWithGoogle(@Body body: Map<String, String>): Observable<ResultAccount>

        @POST("/api/account/logout")
        fun logout(@Body body:Map<String, String>) : Observable<Response<ResponseBody>>

        /**
         * Email, password and language go out as URL query parameters on a POST with no body.
         */
        @POST("/api/account/register")
        fun signUp(
            @Query("email") email: String,
            @Query("password") password: String,
            @Query("language") language: String
        ) : Observable<Response<ResponseBody>>

        /**
         * The Authorization value is sent exactly as given, so the caller must supply any scheme
         * prefix.
         */
        @GET("/api/account/profile")
        fun getProfile(@Header("Authorization") token: String): Observable<ResultAccount>

        @GET("api/account/init-login")
        fun initLoginSync(@Header("Authorization") header: String): Observable<ResultAccount>

        @POST("/api/password/reset")
        fun forgotPassword(
            @Query("email") email: String,
            @Query("language") language: String
        ) : Observable<ResponseObj<JsonElement>>

        /**
         * The reply is decoded into a type nested inside VerifyPurchaseWorker, so changes to that
         * class affect this endpoint.
         */
        @POST("/api/verify-purcharse")
        fun asyncPremium(
            @Header("Authorization") tokenId: String,
            @Body jsonBody: RequestBody
        ): Observable<VerifyPurchaseWorker.VerifyPurchase>

    }


    /**
     * prineroApiClient and prineroAsyncCachingDataClient both create this interface, against the
     * same host but with different builder settings.
     */
    interface PrineroApiService {

        @POST("/api/premium/oder-history")
        fun checkPremiumServer(@Body jsonBody: RequestBody): Observable<DataCheckPremium>

        @POST("/errors/fail-word")
        fun failWord(@Body jsonBody: RequestBody): Observable<JsonElement>

        @GET("/api/history/trends/{type}")
        fun getWordTrend(
            @Path("type") type: String
        ): Observable<WordTrend>

        /**
         * This overload and the next are told apart by their parameter types. getOpenDict(h, 42,
         * "en", 1) calls /api/popup-dictionary/detail/42/en/1, and the String word form uses the
         * dict/{word}/{type}/... path.
         */
        @GET("/api/popup-dictionary/detail/{wordId}/{dict}/{page}")
        fun getOpenDict(
            @Header("Authorization") header: String,
            @Path("wordId") idWord: Int,
            @Path("dict") dict: String,
            @Path("page") page:Int
            ) : Observable<OpenDict>

        @GET("/api/popup-dictionary/dict/{word}/{type}/{dict}/{page}")
        fun getOpenDict(
            @Header("Authorization") header: String,
            @Path("word") word: String,
            @Path("type") type: String,
            @Path("dict") dict: String,
            @Path("page") page: Int
            ): Observable<OpenDict>

        /**
         * Same URL as the id-based getOpenDict, but it returns a Call<JsonElement> that the caller
         * executes or enqueues directly and reads as untyped JSON.
         */
        @GET("/api/popup-dictionary/detail/{wordId}/{dict}/{page}")
        fun getOpenDictRcv(
            @Header("Authorization") header: String,
            @Path("wordId") idWord: Int,
            @Path("dict") dict: String,
            @Path("page") page:Int
        ) : Call<JsonElement>

        @POST("/api/popup-dictionary/dict")
        fun postOpenDict(
            @Header("Authorization") header: String,
            @Body body: RequestBody
        ) : Observable<OpenDict>

        @POST("/api/popup-dictionary/dict/rate")
        fun postVote(
            @Header("Authorization") header: String,
            @Body jsonBody : RequestBody
        ) : Observable<VoteRequest>

        @POST("/api/errors")
        fun postFeedbackOpenDict(
            @Header("Authorization") header: String,
            @Body jsonBody: RequestBody) : Observable<ResponseObj<JsonElement>>


        @POST("/api/category/share")
        fun postShareNote(
            @Header("Authorization") header: String,
            @Body jsonBody: RequestBody
        ): Observable<ResponseObj<JsonElement>>

        /**
         * Retrofit URL-encodes shareHash before placing it in the path.
         */
        @GET("/api/category/share/{share_hash}")
        fun getDataShare(
            @Header("Authorization") header: String,
            @Path("share_hash") shareHash: String) : Observable<ResponseObj<DataShareCategory>>

        // profile
        @POST("/api/account/edit-avatar")
        fun uploadAvatar(@Header("Authorization") header: String,
                         @Body jsonBody: RequestBody): Observable<AvatarResult>

        @POST("/api/account/edit-profile")
        fun updateProfile(@Header("Authorization") header: String,
                          @Body jsonBody: RequestBody): Observable<ResultAccount>

        @POST("/api/account/password")
        fun changePassword(
            @Header("Authorization") header: String,
            @Body jsonBody: RequestBody
        ): Observable<ResultAccount>

    }

    /**
     * Reads static JSON files from the data host. getCoursesLearn("12", "en") fetches
     * /databases/study/en/courses/12.json, because parameters bind to placeholders by name, not by
     * position.
     */
    interface PrineroDataService {
        @GET("/databases/study/{lang}/courses.json")
        fun getCategoryLearn(
            @Path("lang") lang: String
        ): Observable<List<CategoryLearn>>

        @GET("/databases/study/{lang}/courses/{id}.json")
        fun getCoursesLearn(
            @Path("id") id: String,
            @Path("lang") lang: String
        ) : Observable<CoursesLearn>

        @GET("")
        fun getGrammarLearn(
            @Path("lang") lang: String
        ) : Observable<List<GrammarItem>>
    }

    interface PrineroAsyncData {
        /**
         * Search history is posted to the separate sync host, with the body built by the caller.
         */
        @POST("/sync/search-history")
        fun postHistoryTrend(
            @Header("Authorization") token: String,
            @Body receipt: RequestBody
        ): Observable<JsonElement>
    }


    interface PrineroCodeService {
        /**
         * The activation code arrives as a prebuilt RequestBody and the reply is decoded into
         * CodeResult.
         */
        @POST("/api/premium/code")
        fun postActivationCode(
            @Header("Authorization") token: String,
            @Body code: RequestBody
            ) : Observable<CodeResult>
    }


    /**
     * This function instantiates [KoreaKoreaSearchService] with [Retrofit] and returns
     * an instance of [KoreaKoreaSearchService] to caller
     * @return [KoreaKoreaSearchService]
     */
    fun prineroSearchKorea(): KoreaKoreaSearchService {
        // The first call builds and stores the service; every later call skips this block.
        if (prineroSearchKorea == null) {
            prineroSearchKorea = RetrofitBuilder()
                .setBaseUrl("https://search.service.example/")
                .loggingEnable(true)
                .setAddCallAdapterFactory()
                .setAddConverterFactory()
                .build().create(KoreaKoreaSearchService::class.java)
        }
        // The field is assigned only in the block above, so it is non-null here.
        return prineroSearchKorea!!
    }

    /**
     * This is declared after its accessor, which is fine because the object's initialisers
     * complete before any member function can run.
     */
    private var prineroSearchKorea: KoreaKoreaSearchService ?= null


    /**
     * This function instantiates [KoreaEnglishSearchService] with [Retrofit] and returns
     * an instance of [KoreaEnglishSearchService] to caller
     * @return [KoreaEnglishSearchService]
     */
    fun prineroSearchKoreaEnglish(): KoreaEnglishSearchService {
        if (prineroSearchKoreaEnglish == null) {
            prineroSearchKoreaEnglish = RetrofitBuilder()
                .setBaseUrl("https://search.service.example/")
                .loggingEnable(true)
                .setAddCallAdapterFactory()
                .setAddConverterFactory()
                .build().create(KoreaEnglishSearchService::class.java)
        }
        return prineroSearchKoreaEnglish!!
    }

    private var prineroSearchKoreaEnglish: KoreaEnglishSearchService? = null


    /**
     * This uses the same API host and builder settings as prineroClient, but it exposes only the
     * activation-code endpoint.
     */
    fun prineroCode(): PrineroCodeService {
        if (prineroCode == null) {
            prineroCode = RetrofitBuilder()
                .setBaseUrl("https://api.service.example/")
                .loggingEnable(true)
                .setAddCallAdapterFactory()
                .setAddConverterFactory()
                .build().create(PrineroCodeService::class.java)
        }
        return prineroCode!!
    }

    /**
     * This function instantiates [PrineroService] with [Retrofit] and returns
     * an instance of [PrineroService] to caller.
     * @return [PrineroService]
     */
    fun prineroClient(): PrineroService {
        // The account service is cached separately from the other API-host services, even though
        // they share a base URL.
        if (prinero == null) {
            prinero = RetrofitBuilder()
                .setBaseUrl("https://api.service.example/")
                .loggingEnable(true)
                .setAddCallAdapterFactory()
                .setAddConverterFactory()
                .build()
                .create(PrineroService::class.java)
        }
        return prinero!!
    }

    /**
     * This function instantiates [PrineroApiService] with [Retrofit] and returns
     * an instance of [PrineroApiService] to caller.
     * @return [PrineroApiService]
     */
    fun prineroApiClient(): PrineroApiService {
        // This is the logging-enabled PrineroApiService. Its caching counterpart is built and
        // stored independently below.
        if (prineroApi == null) {
            prineroApi = RetrofitBuilder()
                .setBaseUrl("https://api.service.example/")
                .loggingEnable(true)
                .setAddCallAdapterFactory()
                .setAddConverterFactory()
                .build()
                .create(PrineroApiService::class.java)
        }
        return prineroApi!!
    }

    fun prineroDataClient(): PrineroDataService {
        if (prineroData == null) {
            // The data host serves the course JSON files read by PrineroDataService.
            prineroData = RetrofitBuilder()
                .setBaseUrl("https://data.service.example/")
                .loggingEnable(true)
                .setAddCallAdapterFactory()
                .setAddConverterFactory()
                .build().create(PrineroDataService::class.java)
        }
        return prineroData!!
    }

    fun prineroAsyncDataClient(): PrineroAsyncData {
        if (prineroAsync == null) {
            // The sync host base URL has no path segment. PrineroAsyncData's "/sync/..." path
            // starts at the host root either way.
            prineroAsync = RetrofitBuilder()
                .setBaseUrl("https://sync.service.example")
                .loggingEnable(true)
                .setAddCallAdapterFactory()
                .setAddConverterFactory()
                .build().create(PrineroAsyncData::class.java)
        }
        return prineroAsync!!
    }

    /**
     * Same interface and host as prineroApiClient, but this instance has caching enabled and no
     * logging call. It lives in its own field so the two configurations never share an instance.
     */
    fun prineroAsyncCachingDataClient(): PrineroApiService {
        if (prineroApiCachingData == null) {
            // No logging call is made here, unlike every other builder chain in this object.
            prineroApiCachingData = RetrofitBuilder()
                .setBaseUrl("https://api.service.example/")
                .setAddCallAdapterFactory()
                .setAddConverterFactory()
                .setCachingData()
                .build().create(PrineroApiService::class.java)
        }
        return prineroApiCachingData!!
    }


    /**
     * Each field is null until its accessor first runs. The two PrineroApiService fields never
     * hold the same instance.
     */
    private var prineroAsync : PrineroAsyncData ?= null
    private var prineroData: PrineroDataService? = null
    private var prineroApi: PrineroApiService? = null
    private var prineroApiCachingData: PrineroApiService? = null
    private var prinero: PrineroService? = null
    private var prineroCode: PrineroCodeService? = null
}
