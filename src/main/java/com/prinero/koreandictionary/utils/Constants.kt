/*
 * Holds the app's shared settings in one singleton: server base addresses, language codes, intent
 * and preference key names, list-row and page position numbers, permission arrays and request
 * codes, plus two mutable globals. Only url and serverInterceptor do any work. An OkHttp client
 * that adds the interceptor passes each outgoing request through url, so one system property can
 * move all of its traffic to another host.
 */
package com.prinero.koreandictionary.utils

import android.Manifest
import okhttp3.Interceptor

object Constants {

    /**
     * The one setting that points the app at another server: where the system property
     * koreandictionary.server holds an address (e.g. http://127.0.0.1:8080), every request goes there,
     * with its path and query kept; unset, the app's own addresses stay.
     */
    fun url(address: String): String {
        // System.getProperty yields null when the property is unset, so the elvis returns the
        // address untouched and nothing else runs.
        val server = System.getProperty("koreandictionary.server") ?: return address
        return address.replaceFirst(Regex("^https?://[^/]+"), server.trimEnd('/'))
    }

    /** Sends each request of an OkHttp client through [url]. */
    val serverInterceptor = Interceptor { chain ->
        val request = chain.request()
        // Only the URL is swapped: newBuilder copies the method, headers and body of the original
        // request, and proceed hands the rebuilt request on down the chain.
        chain.proceed(request.newBuilder().url(url(request.url.toString())).build())
    }

    const val VIETNAMESE_CHARACTERS = "àáảãạăắằẳẵặâầấẩẫậđèéẻẽẹêềếểễệìíỉĩịòóỏõọôồốổỗộơờớởỡợùúủũụưừứửữựỳýỷỹỵ"
    const val BASE_URL_SYNC_PRINERO = "https://sync.appvendor.example"
    const val BASE_GOOGLE_URL = "https://www.google.com/"
    const val BASE_PRINERO_SEARCH_URL = "https://search.appvendor.example/"
    const val BASE_JEAMY_API_URL = "https://api.appvendor.example/"
    const val BASE_JEAMY_DATA_URL = "https://data.appvendor.example/"
    const val KO_VN = "kovi"
    const val VI = "vi"
    const val EN = "en"
    const val CN = "zh-CN"
    const val TW = "zh-TW"
    const val ES = "es"
    const val RU = "ru"
    const val JA = "ja"
    const val KO = "ko"
    const val KO_EN = "koen"
    const val KO_JA = "koja"
    const val KO_RU = "koru"
    const val KO_CN = "kocn"
    const val KO_TW = "kotw"
    const val KO_ES = "koes"
    const val KEY_ID_WORD = "KEY_ID_WORD"
    const val KEY_WORD = "KEY_WORD"
    const val KEY_IS_SAVE_NOTEBOOK = "KEY_IS_SAVE_NOTEBOOK"
    const val KEY_MEAN = "KEY_MEAN"
    const val KEY_ROMA_JA = "KEY_ROMAJA"
    const val KEY_TYPE = "KEY_TYPE"
    const val KEY_TYPE_WORD = "KEY_TYPE_WORD"
    const val KEY_ID_WORD_SPLASH = "KEY_ID_WORD_SPLASH"
    const val KEY_WORD_SPLASH = "KEY_WORD_SPLASH"
    const val KEY_DATE = "KEY_DATE"
    const val NAME_FAVORITE = "Favorite"
    val MODEL_EXIST = "MODEL_EXIST"
    const val UPDATE_DATABASE = "UPDATE_DATABASE"
    const val SALE_FOR_USER = "SALE_FOR_USER"
    const val NAME_SALE_24 = "NAME_SALE_24"
    /**
     * Both come to 86,400,000 milliseconds, and the trailing 1000L makes the product a Long.
     */
    const val DAY = 24 * 60 * 60 * 1000L
    const val TIME_24_H = 24 * 60 * 60 * 1000L

    /**
     * These row identifiers run consecutively from 0 to 18, so each is distinct and a new one
     * would take the next free number.
     */
    const val ITEM_HEADER_1 = 0
    const val ITEM_TRANS_FAST = 1
    const val ITEM_AUTO_COPY = 2
    const val ITEM_SHOW_ROMAJI = 3
    const val ITEM_CHANGE_SIZE = 4
    const val ITEM_SIZE_WRITE = 5
    const val ITEM_LANGUAGE = 6
    const val ITEM_HEADER_2 = 7
    const val ITEM_VOICE = 8
    const val ITEM_HEADER_3 = 9
    const val ITEM_NOTIFICATION_SCREEN = 10
    const val ITEM_HEADER_4 = 11
    const val ITEM_OTHER_APP = 12
    const val ITEM_HEADER_5 = 13
    const val ITEM_READING_SPEED = 14
    const val ITEM_HEADER_6 = 15
    const val ITEM_ID = 16
    const val ITEM_DELETE_ACCOUNT = 17
    const val ITEM_FEEDBACK_ERROR = 18
    const val SMALL = "SMALL"
    const val MEDIUM = "MEDIUM"
    const val LARGE = "LARGE"

    /**
     * Request codes 11 to 14 all differ, which lets a result callback tell which permission or
     * token request it answers.
     */
    const val PER_CODE_CAMERA = 11
    const val PER_CODE_MICRO = 12
    const val PER_CODE_EXTERNAL_STORAGE = 13

    const val REQUEST_CODE_TOKEN = 14

    const val POS_KO_CHAR = 1
    const val POS_EXAM = 2
    const val POS_SETTING = 3
    const val POS_HISTORY = 2
    const val POS_ACTIVATE_CODE = 5

    const val SCHEME_PACKAGE = "package"

    const val GOOGLE_STORE = "https://play.google.com/store/apps/details?id="

    /**
     * Unlike the constants around it this is a var, so it is one process-wide counter that any
     * caller can change.
     */
    var countAds = 1

    const val NOTEBOOK = 1
    const val HISTORY = 0
    const val NOTE_HANDBOOK = 3
    const val HISTORY_HANDBOOK = 2

    const val SIZE_SEARCH_VP = 5
    /**
     * Also mutable and shared process-wide; it starts as an empty string.
     */
    var textSearch = ""
    const val CATEGORY = "CATEGORY"
    const val LEVEL_TOPIK = "LEVEL_TOPIK"
    const val BEGINNER_1 = "BEGINNER_1"
    const val BEGINNER_2 = "BEGINNER_2"
    const val INTERMEDIATE_1 = "INTERMEDIATE_1"
    const val INTERMEDIATE_2 = "INTERMEDIATE_2"
    const val ADVANCED_1 = "ADVANCED_1"
    const val ADVANCED_2 = "ADVANCED_2"
    const val LEARNING_TITLE = "LEARNING_TITLE"
    const val LEARNING_ID = "LEARNING_ID"
    const val LEARNING_IMAGE_SRC = "LEARNING_IMAGE_SRC"
    const val SELECT_LANGUAGE = "SELECT_LANGUAGE"
    const val SAVED = "SAVED"

    /**
     * Each holds Manifest permission names as a String array, the form that runtime permission
     * requests take.
     */
    val PERMISSIONS_CAMERA: Array<String> = arrayOf(Manifest.permission.CAMERA)
    val PERMISSIONS_MICRO: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)
    val PERMISSIONS_EXTERNAL_STORAGE: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    const val POS_WORD = 0
    const val POS_IMAGE = 2
    /**
     * String.format fills the three %s slots in order with source language, target language and
     * text. For example, format(GOOGLE_URL_TRANSLATE, KO, VI, text) gives ...sl=ko&tl=vi&q=text,
     * while the repeated dt parameters stay fixed.
     */
    const val GOOGLE_URL_TRANSLATE =
        "https://translate.googleapis.com/translate_a/single?client=gtx&dt=t&dt=bd&dj=1&dt=ex&dt=ld&dt=md&dt=qca&dt=rw&dt=rm&dt=ss&dt=at&sl=%s&tl=%s&q=%s"
    const val NUM_PAGES_MAIN = 5
    const val NUM_PAGES = 5
    const val POS_PROFILE = 0
    const val POS_SHARE = 8
    const val POS_CONTACT = 10
    const val POS_NOTEBOOK = 1
    const val POS_YOUR_MEANING = 4
    const val POS_OPEN_SOURCE = 3
    const val POS_SOCIALLY = 6
    const val POS_OTHER = 7
    const val POS_PREMIUM = 4
    const val POS_RATING = 9

    const val TYPE_FROM_LOCK_SCREEN = "TYPE_FROM_LOCK_SCREEN"
    const val timeStampExamRouteCurrent = "timeStampExamRouteCurrent"

    const val USER_AGENT =
        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/69.0.3497.100 Safari/537.36"
    const val ALL = "ALL"
    const val LIMIT_DEFAULT = 50

    const val USER_AGENT1 =
        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.135 Safari/537.36"

    const val URL_TERM = "https://appvendor.example/infor/term?hl=en"

    /**
     * Premium state is an Int flag, 1 or 0, with 0L as the expiry value for a user without
     * premium.
     */
    object TypePremium {
        const val IS_PREMIUM = 1
        const val IS_NOT_PREMIUM = 0
        const val IS_NOT_PREMIUM_EXPIRE_DATE = 0L
    }

    object REMOTEKEY {
        const val config_center = "config_center"
        const val config_banner = "banner"
        const val config_test = "test"
        const val config_android = "config_android"
        // config thời gian dùng thử miễn phí
        const val free_trial_day = 3

    }

    object TalkID {
        const val DEFAULT = 1
        const val ROBOT = 0
        const val VOICE_FEMALE_KO = 14
        const val VOICE_MALE_KO = 18
    }
}
