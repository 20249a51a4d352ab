/*
 * Builds a new OkHttp client on each call, carrying the shared server interceptor from Constants,
 * and writes error, info and warning messages to Logcat under one fixed tag.
 */
package com.prinero.koreandictionary.utils

import android.util.Log
import okhttp3.OkHttpClient

object MyLogger {
    val TAG: String = javaClass.simpleName

    fun getLogging(token: String? = null): OkHttpClient {


        val client = OkHttpClient()
            .newBuilder()
            .addInterceptor(Constants.serverInterceptor)
            .build()

        return client
    }

    fun d(message: String) {
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun w(message: String) {
        Log.w(TAG, message)
    }

}
