package com.prinero.koreandictionary.data.network

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.prinero.koreandictionary.data.models.JsonResultPostSyncTest
import com.prinero.koreandictionary.utils.MyLogger
import com.prinero.koreandictionary.utils.callback.ObjectCallback
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Client of the TOPIK exam server (exam lists, exams, results, question reports) and of account
 * deletion. Each call runs off the main thread and hands the raw reply body to its callback on
 * the main thread, or "" when the request fails. onPre runs at once, on the caller's thread.
 */
class MigiiApiHelper {

    companion object {
        const val BASE_URL = "https://api.topik.example/"
        private val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
    }

    /** Body of {"Questions":[{id,level,name,premium,sum_score}]} (JSONExamObject). */
    fun getListExams(level: Int, deviceId: String, onPre: VoidCallback?, onPost: StringCallback) {
        onPre?.execute()
        val url = (BASE_URL + "api/exams").toHttpUrl().newBuilder()
            .addQueryParameter("level", level.toString())
            .addQueryParameter("device_id", deviceId)
            .build()
        request(Request.Builder().url(url).get().build()) { onPost.execute(it) }
    }

    /** Body of one exam (JSONQuestionExam); user is who takes it (a token or a user id). */
    fun getExam(id: Int, user: String, onPre: VoidCallback?, onPost: StringCallback) {
        onPre?.execute()
        val url = (BASE_URL + "api/exams/$id").toHttpUrl().newBuilder()
            .addQueryParameter("user", user)
            .build()
        request(Request.Builder().url(url).get().build()) { onPost.execute(it) }
    }

    /**
     * Stores one exam result on the server. The reply is
     * {Err,msg,status,User:{id,user_id,level,key_id}}; null when the request or its reading fails.
     */
    fun userSyncExamInsert(
        level: Int, syncType: String, result: String, content: String, keyId: String,
        deviceId: String, onPre: VoidCallback?, onPost: ObjectCallback<JsonResultPostSyncTest>
    ) {
        onPre?.execute()
        val body = JsonObject().apply {
            addProperty("level", level)
            addProperty("sync_type", syncType)
            addProperty("result", result)
            addProperty("content", content)
            addProperty("key_id", keyId)
            addProperty("device_id", deviceId)
        }.toString()
        val request = Request.Builder().url(BASE_URL + "api/exams/results")
            .post(body.toRequestBody(JSON)).build()
        request(request) {
            val obj = try {
                Gson().fromJson(it, JsonResultPostSyncTest::class.java)
            } catch (e: Exception) {
                null
            }
            onPost.execute(obj)
        }
    }

    /** Reports a wrong question; the reply's msg holds "Success!" when it was taken. */
    fun reportErrorQuestion(
        idQuestion: Int, content: String, token: String,
        onPre: () -> Unit, onPost: (String) -> Unit
    ) {
        onPre()
        val body = JsonObject().apply {
            addProperty("question_id", idQuestion)
            addProperty("content", content)
        }.toString()
        val request = Request.Builder().url(BASE_URL + "api/questions/report")
            .addHeader("Authorization", token)
            .post(body.toRequestBody(JSON)).build()
        request(request, onPost)
    }

    /** Deletes the signed-in account; the reply is {status,msg}. */
    fun deleteAccount(token: String, onPost: StringCallback) {
        val request = Request.Builder().url(BASE_URL + "api/account/delete")
            .addHeader("Authorization", token)
            .post("{}".toRequestBody(JSON)).build()
        request(request) { onPost.execute(it) }
    }

    private fun request(request: Request, onResult: (String) -> Unit) {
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
            .subscribe({ onResult(it) }, { onResult("") })
    }
}
