/*
 * Resolves a spoken-audio URL for a piece of text off the main thread, taking the text as the
 * first execute argument. doInBackground picks a voice id and checks a process-wide cache. On a
 * miss it posts a form to the name URL and joins the returned name onto the file URL. onPreExecute
 * fires the first callback before the work starts, and onPostExecute hands the URL, or an empty
 * string, to the second.
 */
package com.prinero.koreandictionary.data.network

import com.prinero.koreandictionary.utils.Constants
import android.os.AsyncTask
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import java.io.IOException
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class GetAudioName(
        private val preferenceHelper: PreferencesHelper,
        private val onPreExecute: VoidCallback,
        private val onPosExecute: StringCallback,
        private val talkID: Int? = null
) : AsyncTask<String, Void, String>() {

    companion object {
        const val REQUEST_NAME_URL = "https://audio.provider.example/audio/getLink"
        const val REQUEST_FILE_URL = "https://audio.provider.example/audios/"
        private val URL_ENCODED_TYPE = "application/x-www-form-urlencoded; charset=UTF-8".toMediaTypeOrNull()
        /**
         * Shared by every instance for the life of the process; a key is the text followed by the
         * voice id, so "abc" with id 2 is "abc2".
         */
        val mapNameUrl = HashMap<String, String>()
    }

    private val client = OkHttpClient.Builder().addInterceptor(Constants.serverInterceptor).build()

    override fun onPreExecute() {
        super.onPreExecute()
        onPreExecute.execute()
    }

    override fun doInBackground(vararg strings: String?): String? {
        // An explicit talkID wins; otherwise the stored voiceId is used with -1 mapped to 1, so a
        // stored 3 gives 3 and a stored -1 gives 1.
        val talkId = talkID ?: if (preferenceHelper.voiceId == -1) 1 else preferenceHelper.voiceId

        // Audio links are cached by text plus voice id
        if (mapNameUrl.containsKey(strings[0] + talkId))
            return mapNameUrl[strings[0] + talkId]

        // Stored URLs replace the constants only when they are not null.
        val nameUrl = preferenceHelper.requestNameUrl ?: REQUEST_NAME_URL
        val fileUrl = preferenceHelper.requestFileUrl ?: REQUEST_FILE_URL

        val formText = "text=" + URLEncoder.encode(strings[0].toString(), "UTF-8") + "&talkID=$talkId&volume=100&speed=80&pitch=100&dict=3"
        val formBody = RequestBody.create(URL_ENCODED_TYPE, formText)
        val request = Request.Builder()
                .url(nameUrl)
                .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/69.0.3497.100 Safari/537.36")
                .post(formBody)
                .build()
        try {
            val response = client.newCall(request).execute()
            // The body must split on "=" into exactly two parts: "name=abc.mp3" gives fileUrl +
            // "abc.mp3", which is cached; any other shape returns null and nothing is cached.
            val parts = response.body!!.string().split("=")
            return if (parts.size == 2) {
                val res = fileUrl + parts[1]
                mapNameUrl[strings[0] + talkId] = res
                res
            } else
                null
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }


    override fun onPostExecute(audioUrl: String?) {
        super.onPostExecute(audioUrl)
        // A failed lookup's null reaches the callback as an empty string.
        onPosExecute.execute(audioUrl ?: "")
    }

}
