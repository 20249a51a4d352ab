package com.prinero.koreandictionary.utils.api

import com.google.gson.JsonObject
import com.prinero.koreandictionary.utils.MyLogger
import com.prinero.koreandictionary.utils.callback.StringCallback
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The app's own ads server: which in-house banners to show (the DataAdsInHouse JSON) and the
 * report of a banner shown or clicked. Requests run off the main thread; callbacks get the raw
 * reply body on the main thread, or "" when the request fails.
 */
class AdsInHouseApi {

    companion object {
        const val BASE_URL = "https://api.service.example/"
    }

    fun getAdsInHouse(country: String, language: String, platform: String, callback: StringCallback?) {
        val url = (BASE_URL + "api/ads-inhouse").toHttpUrl().newBuilder()
            .addQueryParameter("country", country)
            .addQueryParameter("language", language)
            .addQueryParameter("platform", platform)
            .build()
        request(Request.Builder().url(url).get().build(), callback)
    }

    /**
     * slot is where the banner shows (1 sub or top1, 2 top2), action what happened (0 shown,
     * 1 clicked).
     */
    fun postAdsInhouseAction(
        userId: String, groupId: String, adId: Int, slot: Int, action: Int, name: String,
        callback: StringCallback?
    ) {
        val body = JsonObject().apply {
            addProperty("userId", userId)
            addProperty("adGroupId", groupId)
            addProperty("adId", adId)
            addProperty("slot", slot)
            addProperty("action", action)
            addProperty("name", name)
        }.toString()
        val request = Request.Builder().url(BASE_URL + "api/ads-inhouse/action")
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            .build()
        request(request, callback)
    }

    private fun request(request: Request, callback: StringCallback?) {
        Single.fromCallable {
            try {
                MyLogger.getLogging().newCall(request).execute().use { response ->
                    if (response.isSuccessful) response.body?.string() ?: "" else ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback?.execute(it) }, { callback?.execute("") })
    }
}
