package com.prinero.koreandictionary.utils

import com.prinero.koreandictionary.utils.callback.StringCallback
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import org.json.JSONObject

/**
 * Finds the country of the phone's public address: the callback gets its two-letter code (for
 * example "VN") on the main thread, or "" when the lookup fails.
 */
class GetCountryByIpHelper {

    companion object {
        const val URL = "https://ip.service.example/json"
    }

    fun getCountryCode(callback: StringCallback) {
        Single.fromCallable {
            try {
                MyLogger.getLogging().newCall(Request.Builder().url(URL).get().build()).execute().use { response ->
                    val body = if (response.isSuccessful) response.body?.string() ?: "" else ""
                    if (body.isEmpty()) "" else JSONObject(body).optString("countryCode", "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.execute(it) }, { callback.execute("") })
    }
}
