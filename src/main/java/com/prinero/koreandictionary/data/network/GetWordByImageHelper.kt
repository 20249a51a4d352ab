package com.prinero.koreandictionary.data.network

import android.graphics.Bitmap
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.prinero.koreandictionary.data.models.OcrResult
import com.prinero.koreandictionary.data.models.TextAnnotations
import com.prinero.koreandictionary.utils.MyLogger
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Reads the words in a picture. getData asks the text detection service, whose reply lists the
 * whole text first and then each word with its box; getTextByBitmapImg is the on-phone OCR the
 * camera screen falls back to when that list is empty. Both block when subscribed, so subscribe
 * off the main thread. getTextByBitmapImg is a stand-in: this build holds no on-phone OCR engine
 * (a native library), so it always answers with an error.
 */
object GetWordByImageHelper {
    private const val TEXT_DETECTION_URL = "https://vision.googleapis.com/v1/images:annotate"

    private class AnnotateReply {
        @SerializedName("responses")
        var responses: List<Response>? = null

        class Response {
            @SerializedName("textAnnotations")
            var textAnnotations: List<TextAnnotations>? = null
        }
    }

    /** An empty list when nothing was found or the request failed. */
    fun getData(bitmap: Bitmap): Single<List<TextAnnotations>> {
        return Single.fromCallable {
            try {
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                val image = JsonObject().apply {
                    addProperty("content", Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP))
                }
                val feature = JsonObject().apply { addProperty("type", "TEXT_DETECTION") }
                val body = JsonObject().apply {
                    add("requests", JsonArray().apply {
                        add(JsonObject().apply {
                            add("image", image)
                            add("features", JsonArray().apply { add(feature) })
                        })
                    })
                }.toString()
                val request = Request.Builder().url(TEXT_DETECTION_URL)
                    .post(body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                    .build()
                MyLogger.getLogging().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) return@fromCallable emptyList<TextAnnotations>()
                    val reply = Gson().fromJson(response.body?.string() ?: "", AnnotateReply::class.java)
                    reply?.responses?.firstOrNull()?.textAnnotations ?: emptyList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }
    }

    /**
     * On-phone OCR with the language data under dataPath. This build carries no OCR engine, so
     * the result is an error, which the camera screen reports as such.
     */
    fun getTextByBitmapImg(bitmap: Bitmap, dataPath: String, language: String, mode: Int): Single<OcrResult> {
        return Single.error(UnsupportedOperationException("No OCR engine for $language in this build"))
    }
}
