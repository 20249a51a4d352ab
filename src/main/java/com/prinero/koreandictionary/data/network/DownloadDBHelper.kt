/*
 * Supplies one lazily created Retrofit service whose only call downloads a file from a URL given
 * per call. The Observable emits the raw Response, so callers check the status and read the
 * ResponseBody themselves.
 */
package com.prinero.koreandictionary.data.network

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

object DownloadDBHelper {

    private var prineroApiInstance: PrineroApi? = null

    interface PrineroApi {

        @Streaming
        @GET
        fun downloadFileByUrl(@Url fileUrl: String): Observable<Response<ResponseBody>>
    }

    val prineroApi: PrineroApi
        get() {
            // Built on first access and reused for every later call.
            if (prineroApiInstance == null) {
                prineroApiInstance = RetrofitBuilder()
                        .setBaseUrl("https://data.dictionary.example/")
                        .loggingEnable(true)
                        .setAddCallAdapterFactory()
                        .build()
                        .create(PrineroApi::class.java)

            }
            return prineroApiInstance!!
        }

}
