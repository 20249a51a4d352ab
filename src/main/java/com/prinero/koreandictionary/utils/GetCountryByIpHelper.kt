package com.prinero.koreandictionary.utils

import android.os.Handler
import android.os.Looper
import com.prinero.koreandictionary.utils.callback.StringCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Asks an IP lookup service for the two-letter country code of this device's public address.
 */
class GetCountryByIpHelper {

    companion object {
        const val COUNTRY_BY_IP_URL = "https://ipinfo.io/country"
    }

    /**
     * The code (e.g. "VN") reaches callback on the main thread; any failure gives "".
     */
    fun getCountryCode(callback: StringCallback) {
        val mainHandler = Handler(Looper.getMainLooper())
        val client = OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build()
        client.newCall(Request.Builder().url(COUNTRY_BY_IP_URL).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback.execute("") }
            }

            override fun onResponse(call: Call, response: Response) {
                val code = response.use { if (it.isSuccessful) it.body?.string()?.trim() ?: "" else "" }
                // only a two-letter code counts as an answer
                val result = if (code.length == 2) code else ""
                mainHandler.post { callback.execute(result) }
            }
        })
    }
}
