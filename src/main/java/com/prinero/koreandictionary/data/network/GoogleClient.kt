package com.prinero.koreandictionary.data.network

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Requests the Google service via Retrofit
 */
object GoogleClient {
    /**
     * Built on the first googleClient() call and reused afterwards.
     */
    private var google: GoogleService? = null
    /**
     * These interface defines the Google API endpoints
     */
    interface GoogleService {
        /**
         * The reply is typed as String so the results page HTML comes back unparsed. The q query
         * is appended to these fixed parameters.
         */
        @GET("search?source=lnms&tbm=isch&safe=active")
        @Headers("Accept: text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")
        fun getHTMLImageString(@Query("q") query: String): Observable<Response<String>>
    }

    /**
     * This function instantiates [GoogleService] with [Retrofit] and returns
     * an instance of [GoogleService] to caller.
     * @return [GoogleService]
     */
    fun googleClient(): GoogleService {
        if (google == null) {
            google = RetrofitBuilder()
                .setBaseUrl("https://www.google.com/")
                .loggingEnable(true)
                .setAddCallAdapterFactory()
                .setAddScalarsConverterFactory()
                .build().create(GoogleService::class.java)
        }
        return google!!
    }
}
