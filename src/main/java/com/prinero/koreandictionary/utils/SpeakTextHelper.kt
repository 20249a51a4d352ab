/*
 * Speaks a text aloud using one of three sources: a remote speech service, a translate_tts URL
 * streamed through MediaPlayer, or the on-device TextToSpeech engine. speakText picks the route.
 * Offline it goes straight to TextToSpeech; online, Korean text first asks the service for an
 * audio file name, and any other text, or a failed lookup, plays the translate_tts URL. playAudio
 * falls back to TextToSpeech when MediaPlayer throws IOException or IllegalStateException. The
 * MediaPlayer and the engine are shared, so each route stops the other before starting, and both
 * report the end through successListener, the speaker icon and onCompleteAudioCallback.
 */
package com.prinero.koreandictionary.utils

import okhttp3.OkHttpClient
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.exts.hasKorean
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.utils.callback.VoidCallback
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The instance itself is the engine's init listener, the utterance progress listener and the
 * MediaPlayer completion target; tts and mp are created by property initializers further down,
 * which run in declaration order after the init block.
 */
class SpeakTextHelper(private val context: Context, var onCompleteAudioCallback: (() -> Unit)? = null) : UtteranceProgressListener(), TextToSpeech.OnInitListener, MediaPlayer.OnCompletionListener {
    private var onStart: VoidCallback? = null
    private var onFinish: VoidCallback? = null
    private var successListener: VoidCallback? = null
    private var isPlaying = false
    private var ivSpeak: ImageView? = null
    /**
     * Base URL for the Retrofit lookup; REQUEST_FILE_URL is prefixed to the file name the lookup
     * returns.
     */
    val REQUEST_NAME_URL = "https://audio.speech-service.example/"
    val REQUEST_FILE_URL = "https://audio.speech-service.example/audios/"

    init {
        // mapNameUrl lives in the companion, so one map is created by the first instance and
        // shared by all later ones.
        if (mapNameUrl == null) {
            mapNameUrl = hashMapOf()
        }
    }

    fun setOnStartCallback(onStart: VoidCallback?) {
        this.onStart = onStart
    }

    fun setOnFinishCallback(onFinish: VoidCallback?) {
        this.onFinish = onFinish
    }

    fun setPlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
    }

    fun isPlaying(): Boolean {
        // With a network, the MediaPlayer state counts; otherwise the TTS engine state does.
        return if (context.isNetWork()) {
            // Either source counts as playing, and so does the manual flag set through setPlaying.
            mp.isPlaying || isPlaying
        } else {
            if (tts == null) {
                isPlaying
            } else {
                tts!!.isSpeaking || isPlaying
            }
        }
    }

    fun setSuccessListener(successListener: VoidCallback?) {
        this.successListener = successListener
        // Clearing the listener also halts whatever is playing.
        if (successListener == null) {
            stop()
        }
    }

    /**
     * Shows the selected or plain speaker drawable on the current view; it does nothing when no
     * view was given.
     */
    private fun changeSpeakIcon(isPlaying: Boolean) {
        if (ivSpeak == null) {
            return
        }
        try {
            val drawableId = if (!isPlaying) R.drawable.speaker else R.drawable.speaker_selected
            Glide.with(context).load(drawableId).into(ivSpeak!!)
        } catch (e: IllegalArgumentException) {
        }
    }

    fun setLanguage(language: String) {
        tts?.setLanguage(Locale(language))
        // langCode is recorded even if the engine rejects the locale.
        langCode = language
    }

    /**
     * Any failure marks the feature unsupported, and nothing here sets it back to true. After
     * that, textToSpeech only shows a toast.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            try {
                val result = tts?.setLanguage(Locale.KOREAN)
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    isSupport = false
                }
            } catch (e: IllegalArgumentException) {
                isSupport = false
            }
        } else {
            isSupport = false
        }
    }

    override fun onCompletion(mp: MediaPlayer) {
        // successListener runs on the caller's thread right away, while the flag, icon and
        // callback are posted to the main thread.
        successListener?.execute()
        Handler(Looper.getMainLooper()).post {
            isPlaying = false
            changeSpeakIcon(false)
            onCompleteAudioCallback?.invoke()
        }
    }

    /**
     * Engine progress callbacks can arrive off the main thread, so view and flag changes are
     * posted to the main looper.
     */
    override fun onStart(utteranceId: String) {
        Handler(Looper.getMainLooper()).post {
            changeSpeakIcon(true)
            isPlaying = true
        }
    }

    override fun onDone(utteranceId: String) {
        successListener?.execute()
        Handler(Looper.getMainLooper()).post {
            isPlaying = false
            onCompleteAudioCallback?.invoke()
            changeSpeakIcon(false)
        }
    }

    /**
     * Unlike onDone, an error does not invoke onCompleteAudioCallback.
     */
    override fun onError(utteranceId: String) {
        successListener?.execute()
        Handler(Looper.getMainLooper()).post {
            isPlaying = false
            changeSpeakIcon(false)
        }
    }

    /**
     * isKorian is used only on the offline path; the online route decides from whether the text
     * contains Korean.
     */
    fun speakText(text: String?, path: String?, ivSpeak: ImageView?, isKorian: Boolean = true) {
        val receivedLanguage = if (text?.hasKorean() == true) "ko" else MyDatabase.languageApp
        // The old icon is reset before the new view replaces it. Both steps run at once on the main
        // thread, or later on it when called from another thread.
        val swapIcon = Runnable {
            changeSpeakIcon(false)
            this.ivSpeak = ivSpeak
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            swapIcon.run()
        } else {
            Handler(Looper.getMainLooper()).post(swapIcon)
        }
        // Blank text, including text made only of control characters, plays nothing and just
        // signals successListener.
        if (text == null || text.trim { it <= ' ' }.isEmpty()) {
            successListener?.execute()
        } else {
            if (!context.isNetWork()) {
                textToSpeech(text, isKorian, receivedLanguage)
            } else {
                if (receivedLanguage == "ko") {
                    // A new client and Retrofit instance are built on every Korean request.
                    val api = Retrofit.Builder().client(OkHttpClient.Builder().addInterceptor(Constants.serverInterceptor).build())
                            .baseUrl(REQUEST_NAME_URL)
                            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                            .build().create(SpeakTextApi::class.java)
                    // talkID comes from the saved voice preference, and the other form fields are
                    // fixed values.
                    api.getAudio(text, preferenceHelper.voiceId, 200, 80, 100, 3).enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            // The audio file name follows the first '=' of the response
                            response.body()?.string()?.let {
                                // For a body such as "file=a.mp3" this plays REQUEST_FILE_URL +
                                // "a.mp3". A body with no '=' gives index -1 + 1 = 0, so the whole
                                // body is appended. A null body falls back to the translate URL.
                                playAudio(REQUEST_FILE_URL + it.substring(it.indexOf('=') + 1), text)
                            } ?: playAudio(null, text)
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            playAudio(null, text)
                        }
                    })
                } else {
                    playAudio(null, text)
                }
            }
        }
    }

    private fun playAudio(audioUrl: String?, text: String?) {
        Log.d("loggg_speak_text", "audioUrl: $audioUrl  text: $text")
        val receivedLanguage = if (text?.hasKorean() == true) "ko" else MyDatabase.languageApp
        try {
            changeSpeakIcon(true)
            // Stopping the engine first keeps the two sources from speaking over each other.
            if (tts.isSpeaking) {
                tts!!.stop()
            }
            if (mp.isPlaying) {
                mp.stop()
            }
            // reset returns the player to its idle state, where setDataSource is allowed again
            // after an earlier playback.
            mp.reset()
            // A null or empty audioUrl means the lookup gave nothing, so a translate_tts URL is
            // built from the URL-encoded text and the detected language.
            val path = if (audioUrl.isNullOrEmpty()) {
                val encodedText = text?.let { URLEncoder.encode(it, "UTF-8") }
                "https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&q=$encodedText&tl=" + receivedLanguage.also {
                    Log.d("loggg_speak_text", "https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&q=$encodedText&tl=$it")
                }
            } else {
                audioUrl
            }
            mp.setDataSource(Constants.url(path))
            // Playback starts only once asynchronous preparation ends. Speed is applied after
            // start because updateSpeedAudio requires the player to be playing.
            mp.setOnPreparedListener { mediaPlayer ->
                onStart?.execute()
                mediaPlayer.start()
                updateSpeedAudio()
            }
            mp.setOnCompletionListener { mediaPlayer ->
                onFinish?.execute()
                // the same completion as the TTS path: listener, icon and onCompleteAudioCallback
                onCompletion(mediaPlayer)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build()
                mp.setAudioAttributes(attributes)
            } else {
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            // Returns at once. Only errors thrown synchronously up to here reach the catch blocks
            // below.
            mp.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            // The fallback treats the text as Korean exactly when it contains Korean characters.
            textToSpeech(text, receivedLanguage == "ko", receivedLanguage)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            textToSpeech(text, receivedLanguage == "ko", receivedLanguage)
        }
    }

    private fun textToSpeech(text: String?, isKorian: Boolean, languageCode: String?) {
        // With an unsupported engine the user sees a toast, and the caller is still released
        // through successListener.
        if (!isSupport) {
            context.toast(context.getString(R.string.txt_not_support_features))
            successListener?.execute()
            return
        }
        if (tts == null || text.isNullOrEmpty()) {
            successListener?.execute()
        } else {
            try {
                if (mp.isPlaying) {
                    mp.stop()
                }
                if (tts!!.isSpeaking) {
                    tts!!.stop()
                }
                // Re-registering the listener on each call keeps onStart, onDone and onError
                // routed to this instance.
                tts!!.setOnUtteranceProgressListener(this)
                if (isKorian) {
                    tts!!.setLanguage(Locale.KOREA)
                } else {
                    // A null languageCode falls back to MyDatabase.tranToCode.
                    tts!!.setLanguage(Locale(languageCode ?: MyDatabase.tranToCode))
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // QUEUE_FLUSH drops any queued speech. A random utterance id makes the engine
                    // report progress for this utterance.
                    tts!!.speak(text, TextToSpeech.QUEUE_FLUSH, null, UUID.randomUUID().toString())
                } else {
                    val params = HashMap<String, String>()
                    params[TextToSpeech.Engine.KEY_PARAM_STREAM] = AudioManager.STREAM_MUSIC.toString()
                    // On older APIs, the utterance id in params is what makes progress callbacks
                    // fire; the text itself serves as that id.
                    params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = text
                    tts!!.speak(text, TextToSpeech.QUEUE_FLUSH, params)
                }
                updateSpeedAudio()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                successListener?.execute()
            }
        }
    }

    /**
     * Releases both the engine and the player; an IllegalStateException from the player is
     * ignored.
     */
    fun shutdown() {
        if (tts != null) {
            if (tts!!.isSpeaking) {
                tts!!.stop()
            }
            tts!!.shutdown()
        }
        try {
            if (mp.isPlaying) {
                mp.stop()
            }
            mp.release()
        } catch (e: IllegalStateException) {
        }
        isPlaying = false
    }

    /**
     * Only halts playback. The playing flag and the icon are left as they are.
     */
    fun stop() {
        try {
            if (mp.isPlaying) {
                mp.stop()
            }
            if (tts != null && tts!!.isSpeaking) {
                tts!!.stop()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Reads the speed from preferences and applies it through playback params on API 23 and above,
     * only while the player is playing.
     */
    private fun updateSpeedAudio() {
        if (mp.isPlaying) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val speed = preferenceHelper.audioSpeed
                    mp.playbackParams = mp.playbackParams.setSpeed(speed)
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Form-encoded POST to audio/getLink, resolved against REQUEST_NAME_URL; the raw response body
     * carries the file name.
     */
    interface SpeakTextApi {
        @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8")
        @FormUrlEncoded
        @POST("audio/getLink")
        fun getAudio(
                @Field("text") text: String,
                @Field("talkID") talkID: Int,
                @Field("volume") volume: Int,
                @Field("speed") speed: Int,
                @Field("pitch") pitch: Int,
                @Field("dict") dict: Int
        ): Call<ResponseBody>
    }

    companion object {
        var mapNameUrl: HashMap<String, String>? = null
    }

    private val compositeDisposable = CompositeDisposable()
    private var query = ""

    /**
     * Stays true until onInit or a failed language setup clears it.
     */
    var isSupport = true
    private var langCode = ""
    /**
     * Engine setup is asynchronous: onInit reports later, so speech requested before then may
     * still fail inside the engine.
     */
    private val tts = TextToSpeech(context, this)
    private val mp = MediaPlayer()
    private val preferenceHelper = PreferencesHelper(context)
    /**
     * When executed, marks the helper as playing through setPlaying.
     */
    private val preExecute = object : VoidCallback {
        override fun execute() {
            setPlaying(true)
        }
    }
}
