/*
 * Assembles a Retrofit instance from options recorded by chained setters: timeouts, extra
 * interceptors, logging, base URL, an optional disk cache, and which converters and call adapter
 * to register. The setters only store values and return the same builder, and nothing is created
 * until build(). build() configures one OkHttpClient.Builder. It then hands Retrofit either that
 * client or, when caching was requested, a copy with cache-header interceptors and a disk cache.
 */
package com.prinero.koreandictionary.data.network

import com.prinero.koreandictionary.utils.Constants
import com.prinero.koreandictionary.MyApp
import com.prinero.koreandictionary.exts.isNetWork
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitBuilder {
    private var isAddConverterFactory = false
    private var isScalarsConverterFactory = false
    private var isCallAdapterFactory = false

    fun setAddCallAdapterFactory(): RetrofitBuilder {
        this.isCallAdapterFactory = true
        return this
    }

    fun setAddConverterFactory(): RetrofitBuilder {
        this.isAddConverterFactory = true
        return this
    }

    fun setAddScalarsConverterFactory(): RetrofitBuilder {
        this.isScalarsConverterFactory = true
        return this
    }

    private var isCachingData = false
    fun setCachingData(): RetrofitBuilder {
        this.isCachingData = true
        return this
    }

    /**
     * Returns a 5 MiB cache (5 * 1024 * 1024 = 5,242,880 bytes) in the app cache directory, or
     * null when MyApp.instance is not set, in which case the caching client has no cache.
     */
    private fun cache(): Cache? {
        val cacheFile =
            MyApp.instance?.cacheDir
        return cacheFile?.let { Cache(it, 5 * 1024 * 1024) }
    }

    private var okHttpClientBuilder: OkHttpClient.Builder? = null

    private var connectionTimeout: Long = CONNECTION_TIMEOUT
    private var readTimeout: Long = READ_TIMEOUT
    private var writeTimeout: Long = WRITE_TIMEOUT
    /**
     * Each omitted argument falls back to its default, so setTimeout(readTimeout = 30) also sets
     * connect and write back to 10. build() reads all three as seconds.
     */
    fun setTimeout(
        connectionTimeout: Long = CONNECTION_TIMEOUT,
        readTimeout: Long = READ_TIMEOUT,
        writeTimeout: Long = WRITE_TIMEOUT
    ): RetrofitBuilder {
        this.connectionTimeout = connectionTimeout
        this.readTimeout = readTimeout
        this.writeTimeout = writeTimeout
        return this
    }

    private val interceptors = mutableListOf<Interceptor>()
    /**
     * Interceptors accumulate across calls and are not deduplicated, so the same instance added
     * twice runs twice.
     */
    fun addInterceptors(vararg interceptor: Interceptor): RetrofitBuilder {
        interceptors.addAll(interceptor)
        return this
    }

    private var logEnable = false
    /**
     * BASIC logs only the request and response lines, not headers or bodies.
     */
    fun loggingEnable(enable: Boolean): RetrofitBuilder {
        this.logEnable = enable
        return this
    }

    /**
     * Retrofit.Builder.baseUrl throws IllegalArgumentException for a string that is not an HTTP
     * URL, so this placeholder must be replaced through setBaseUrl before build().
     */
    private var baseUrl: String = "BASE_URL"
    fun setBaseUrl(url: String): RetrofitBuilder {
        this.baseUrl = url
        return this
    }

    fun build(): Retrofit {
        val retrofitBuilder = Retrofit.Builder()
        val client = okHttpClientBuilder ?: OkHttpClient.Builder()
        // Lazy, so the caching client and its cache are only created when setCachingData() was
        // called. It is built from the configured client, so timeouts and interceptors stay.
        val cachedClient: OkHttpClient by lazy {
            // Marks network responses as cacheable for 60 seconds
            val networkInterceptor = Interceptor {
                val response = it.proceed(it.request())

                response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + 60)
                    .removeHeader("Pragma")
                    .build()
            }
            // Without a connection, answers from the cache up to 30 days old
            val offlineInterceptor = Interceptor {
                var request = it.request()
                // The request is rewritten only when the app instance exists and reports no
                // network. If nothing matching is cached, OkHttp answers an only-if-cached request
                // with a 504 instead of going to the network.
                if (MyApp.instance != null && !MyApp.instance!!.isNetWork()) {
                    request = request.newBuilder()
                        .header(
                            "Cache-Control",
                            "public, only-if-cached, max-stale=" + 2592000
                        )
                        .removeHeader("Pragma")
                        .build()
                }
                it.proceed(request)
            }

            client.build().newBuilder()
                .addInterceptor(offlineInterceptor)
                .addNetworkInterceptor(networkInterceptor)
                .cache(cache())
                .build()
        }
        // Application interceptors run in the order added: logging, then the caller's
        // interceptors, then Constants.serverInterceptor last, so it receives the request as the
        // earlier ones passed it on.
        client.apply {
            connectTimeout(connectionTimeout, TimeUnit.SECONDS)
            readTimeout(readTimeout, TimeUnit.SECONDS)
            writeTimeout(writeTimeout, TimeUnit.SECONDS)
            if (logEnable) {
                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
                addInterceptor(loggingInterceptor)
            }
            interceptors.forEach {
                addInterceptor(it)
            }
            addInterceptor(Constants.serverInterceptor)
        }
        retrofitBuilder.apply {
            baseUrl(baseUrl)
            // The plain client is set first and replaced by cachedClient when caching is on,
            // because Retrofit keeps only the last client given.
            client(client.build())
            if (isCachingData) {
                client(cachedClient)
            }
            // Retrofit tries converters in the order added, and Gson accepts any type. Scalars
            // goes first, so with both set, String bodies stay plain text.
            if (isScalarsConverterFactory) {
                addConverterFactory(ScalarsConverterFactory.create())
            }
            if (isAddConverterFactory) {
                addConverterFactory(GsonConverterFactory.create())
            }
            // Lets service methods return RxJava 2 types such as Observable or Single instead of
            // Call.
            if (isCallAdapterFactory) {
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            }
        }
        return retrofitBuilder.build()
    }

    companion object {
        const val CONNECTION_TIMEOUT: Long = 10
        const val READ_TIMEOUT: Long = 10
        const val WRITE_TIMEOUT: Long = 10
    }
}
