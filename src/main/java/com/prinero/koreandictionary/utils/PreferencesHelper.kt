/*
 * Persists the dictionary app's settings, signed-in account, premium state, ad and sale settings,
 * and data-version counters as typed properties over one SharedPreferences store. Each property
 * pairs a fixed key with a default that is returned while the key is absent. The companion's
 * updateProfile copies a server account into the account properties and derives the premium flags.
 * logout resets those same properties and drops the account JSON kept under the token. Several
 * keys are built at each access from other stored values or from MyDatabase and GlobalHelper, so
 * userId must already hold the right user before per-user entries such as examStatusList are read
 * or written.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.ResultAccount

/**
 * Wraps one private SharedPreferences file, named PRINERO_DICT by default. No property caches its
 * value: each get reads the file's in-memory map and each set writes through apply(). Two helpers
 * built with the same name share the same data.
 */
class PreferencesHelper(
    context: Context, name: String = PREFERENCES_NAME
) {

    /**
     * The companion functions take the helper as a parameter instead of using this, so they act on
     * a helper of any file name.
     */
    companion object {
        const val PREFERENCES_NAME = "PRINERO_DICT"

        /**
         * Resets each account field to its empty value, each through its own apply() commit, then
         * calls onCallback directly on the caller's thread. The in-memory values are already reset
         * when the callback runs, even if disk writes are still pending. userId goes back to -1,
         * the same value its getter returns when nothing is stored, so a logged-out user reads
         * like one who never logged in.
         */
        fun logout(preferencesHelper: PreferencesHelper, onCallback: () -> Unit) {
            // the saved account is stored under its token, so keep it before clearing
            val token = preferencesHelper.minderToken
            preferencesHelper.email = ""
            preferencesHelper.userName = ""
            preferencesHelper.birthday = ""
            preferencesHelper.userId = -1
            preferencesHelper.minderToken = ""
            preferencesHelper.imageProfile = ""
            preferencesHelper.timestampCategory = 0
            preferencesHelper.timestampEntry = 0
            // premiumExpiredDate is written as 0 and then its key is removed two lines below;
            // either way the getter reads 0 afterwards, because 0 is also its default.
            preferencesHelper.premiumExpiredDate = 0
            preferencesHelper.timeCreateAccount = ""
            // This clears only the stored flag. The isPremium getter also compares the clock with
            // the private timeEnd value, which this function leaves as it is, so the getter can
            // still return true while that time lies ahead.
            preferencesHelper.isPremium = false
            preferencesHelper.remove("premiumExpiredDate")
            // Drops the account JSON that updateProfile wrote under the old token; remove() does
            // nothing when no such key exists.
            preferencesHelper.remove(token)

            onCallback()
        }

        /**
         * Copies a server account into the stored fields, derives the premium state, then calls
         * onCallback directly. Email, user name, birthday and id keep their stored values when the
         * account's field is null. Token, image and creation time are replaced by an empty string
         * when null, so a partial account still overwrites the previous token.
         */
        fun updateProfile(preferencesHelper: PreferencesHelper, account: ResultAccount.Account, onCallback: () -> Unit) {
            preferencesHelper.apply {
                email = account.email ?: preferencesHelper.email
                userName = account.username ?: preferencesHelper.userName
                birthday = account.birthday ?: preferencesHelper.birthday
                userId = account.id ?: preferencesHelper.userId
                minderToken = account.token ?: ""
                imageProfile = account.image ?: ""
                timeCreateAccount = account.createdAt ?: ""
                // The whole account is also saved as Gson JSON under the token string itself as
                // the key, but only when both the token and the user name are non-blank; otherwise
                // any earlier JSON entry stays as it was.
                if (account.token != null && !account.token.isNullOrBlank() &&
                    !account.username.isNullOrBlank()
                ) {
                    putString(account.token ?: "", Gson().toJson(account))
                }
                // Premium is decided in this order. isPremium 1 with premiumExpired 0 means
                // premium with no end value. Any positive premiumExpired means premium until that
                // value, whatever isPremium says. Everything else clears both. Example: isPremium
                // 0 with premiumExpired 5000 takes the second branch, storing 5000 and true;
                // isPremium 1 with premiumExpired -1 falls to the last branch and stores 0 and
                // false.
                if (account.isPremium == 1 && account.premiumExpired == 0L) {
                    premiumExpiredDate = 0
                    isPremium = true
                } else if (account.premiumExpired > 0L) {
                    premiumExpiredDate = account.premiumExpired
                    isPremium = true
                } else {
                    premiumExpiredDate = 0
                    isPremium = false
                }
            }
            onCallback()
        }
    }

    /**
     * Instance form of the companion updateProfile, acting on this helper.
     */
    fun updateProfile(account: ResultAccount.Account, onCallback: () -> Unit) =
        updateProfile(this, account, onCallback)

    /**
     * Writes any key with its own apply() commit; under the SharedPreferences editor contract, a
     * null value removes the key instead of storing null.
     */
    fun putString(name: String, value: String?) {
        pref.edit().putString(name, value).apply()
    }

    /**
     * Returns the stored string, or defaultValue when the key is absent; the elvis only turns a
     * null platform result into "". A key that holds a non-string value makes getString throw
     * ClassCastException.
     */
    fun getString(name: String, defaultValue: String): String {
        return pref.getString(name, defaultValue)
            ?: ""
    }

    fun contains(key: String): Boolean {
        return pref.contains(key)
    }

    /**
     * Checks contains first, so an absent key opens no editor and schedules no write.
     */
    fun remove(key: String) {
        if (pref.contains(key))
            pref.edit().remove(key).apply()
    }

    /**
     * Plain field held in memory only. Unlike the properties below, it is not stored in the
     * preferences, and each new helper starts again from this initializer.
     */
    var _URL_ = "https://api.example"
    /**
     * Although declared after the functions above, it is initialized with the other fields in
     * constructor order, before any method can run, and every property below goes through this one
     * instance. The safe calls used on it later never take their null branch, because it is a
     * non-null val.
     */
    private val pref: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    /**
     * Read once from string resources at construction, so it keeps the resource value of that
     * moment for the helper's lifetime.
     */
    val all: String = context.resources.getString(R.string.all)

    /**
     * Reads one JSON string per level from a key with the level appended, e.g. level 2 reads
     * "jsonlevelTopikDownloaded_2"; an absent entry gives "".
     */
    fun getJsonLevelTopikDownloaded(levelTopik: Int): String {
        return pref?.getString("jsonlevelTopikDownloaded_${levelTopik}", "") ?: ""
    }

    /**
     * The key name comes from GlobalHelper.globalHelper rather than a literal; an absent entry
     * reads 1.
     */
    var levelTopik
        get() = pref.getInt(GlobalHelper.globalHelper.levelTopik, 1)
        set(value) {
            pref.edit().putInt(GlobalHelper.globalHelper.levelTopik, value).apply()
        }


    var isShowGuideLine
        get() = pref.getBoolean("showGuideLine", true)
        set(value) {
            pref.edit().putBoolean("showGuideLine", value).apply()
        }

    /**
     * The default "vn" applies only while nothing is stored; the elvis to "" takes effect only if
     * the platform call returns null.
     */
    var countryCode: String
        get() = pref.getString("countryCode", "vn") ?: ""
        set(value) {
            pref.edit().putString("countryCode", value).apply()
        }


    var isShowDialogSubmitPractice
        get() = pref.getBoolean("isShowDialogSubmitPractice", true)
        set(value) {
            pref.edit().putBoolean("isShowDialogSubmitPractice", value).apply()
        }

    /**
     * Reads 0 until a value has been saved; the screen-width property below follows the same rule.
     */
    var statusBarHeight: Int
        get() {
            return pref.getInt("status_bar_height", 0)
        }
        set(value) {
            pref.edit().putInt("status_bar_height", value)
                .apply()
        }

    /**
     * Each kind has its own entry, named as the GlobalHelper prefix plus "_" plus kind, so kinds
     * "a" and "b" never overwrite each other.
     */
    fun getResultQuestionLatest(kind: String): String {
        return pref?.getString(GlobalHelper.globalHelper.resultQuestionLatest + "_$kind", "") ?: ""
    }

    /**
     * Arguments come as result then kind, while the key is built with kind; it uses the same key
     * rule as the getter above.
     */
    fun setResultQuestionLatest(result: String, kind: String) {
        pref?.edit()?.putString(GlobalHelper.globalHelper.resultQuestionLatest + "_$kind", result)?.apply()
    }

    var listDataSyncPracticeLater
        get() = pref?.getString(GlobalHelper.globalHelper.listDataSyncPracticeLater, "") ?: ""
        set(value) {
            pref?.edit()?.putString(GlobalHelper.globalHelper.listDataSyncPracticeLater, value)?.apply()
        }

    /**
     * The key embeds userId, read at every access, so the same property addresses a different
     * entry per user. After logout sets userId to -1, it reads "examStatusList_-1".
     */
    var examStatusList
        get() = pref?.getString("examStatusList_${userId}", "") ?: ""
        set(value) {
            pref?.edit()?.putString("examStatusList_${userId}", value)
                ?.apply()
        }


    var currentPositionDict
        get() = pref?.getInt("currentPositionDict", LanguageHelper.defaultPositionDict)
            ?: LanguageHelper.defaultPositionDict
        set(value) {
            pref?.edit()?.putInt("currentPositionDict", value)?.apply()
        }


    var widthScreen: Int
        get() = pref?.getInt("width_screen", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putInt("width_screen", value)
                ?.apply()
        }

    var isDoingExam: Boolean
        get() = pref?.getBoolean("isDoingExam", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isDoingExam", value)
                ?.apply()
        }

    var isDownloadKoen: Boolean
        get() = pref?.getBoolean("isDownloadKoen", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isDownloadKoen", value)
                ?.apply()
        }

    /**
     * An absent key reads true; the trailing false is the elvis fallback, which a non-null pref
     * never reaches. The two show-case flags below behave the same way.
     */
    var isShowIntro: Boolean
        get() = pref?.getBoolean("isShowIntro", true)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isShowIntro", value)
                ?.apply()
        }

    var isShowCaseView: Boolean
        get() = pref?.getBoolean("isShowCaseView", true)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isShowCaseView", value)
                ?.apply()
        }

    var isDialogShowCaseView: Boolean
        get() = pref?.getBoolean("isDialogShowCaseView", true)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isDialogShowCaseView", value)
                ?.apply()
        }

    var positionTranslateFrom: Int
        get() = pref?.getInt("positionTranslateFrom", LanguageHelper.defaultPositionLanguage)
            ?: LanguageHelper.defaultPositionLanguage
        set(value) {
            pref?.edit()?.putInt("positionTranslateFrom", value)
                ?.apply()
        }

    var positionTranslateTo: Int
        get() = pref?.getInt("positionTranslateTo", 46)
            ?: 46
        set(value) {
            pref?.edit()?.putInt("positionTranslateTo", value)
                ?.apply()
        }

    var handwriteSize: Int
        get() = pref?.getInt("HandWriteSize", 1)
            ?: 1
        set(value) {
            pref?.edit()?.putInt("HandWriteSize", value)
                ?.apply()
        }

    var changeFontSize: Int
        get() = pref?.getInt("changeFontSize", 1)
            ?: 1
        set(value) {
            pref?.edit()?.putInt("changeFontSize", value)
                ?.apply()
        }

    var voiceId: Int
        get() = pref?.getInt("voiceId", 18)
            ?: 18
        set(value) {
            pref?.edit()?.putInt("voiceId", value)
                ?.apply()
        }

    var audioSpeed: Float
        get() = pref?.getFloat("audioSpeed", 1f)
            ?: 1f
        set(value) {
            pref?.edit()?.putFloat("audioSpeed", value)
                ?.apply()
        }


    /**
     * Private end time read only by the isPremium getter; this setter is the only code in this
     * class that writes "timeEnd".
     */
    private var timeEndPremium: Long
        get() = pref?.getLong("timeEnd", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putLong("timeEnd", value)
                ?.apply()
        }

    /**
     * Parsed as (stored flag ?: false) || now < timeEndPremium, because || binds more loosely than
     * ?:. Example: with the flag false and timeEnd one hour ahead, it returns true, then false
     * once the clock passes timeEnd. The setter writes only the flag, so assigning false does not
     * override a future timeEnd.
     */
    var isPremium: Boolean
        get() = pref?.getBoolean("isPremium", false) ?: false
                || System.currentTimeMillis() < timeEndPremium

        set(value) {
            pref?.edit()?.putBoolean("isPremium", value)
                ?.apply()
        }

    var isAgreeTermComunity: Boolean
        get() = pref?.getBoolean("isAgreeTermComunity", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isAgreeTermComunity", value)
                ?.apply()
        }

    /**
     * Besides holding the session token, this value is the key under which updateProfile stores
     * the account JSON, so changing it without rewriting that entry leaves the JSON under the old
     * key.
     */
    var minderToken: String
        get() = pref?.getString("minderToken", "") ?: ""
        set(value) {
            pref?.edit()?.putString("minderToken", value)
                ?.apply()
        }

    var imageProfile: String
        get() = pref?.getString("imageProfile", "") ?: ""
        set(value) {
            pref?.edit()?.putString("imageProfile", value)
                ?.apply()
        }

    var email: String
        get() = pref?.getString("email", "") ?: ""
        set(value) {
            pref?.edit()?.putString("email", value)
                ?.apply()
        }

    var userName: String
        get() = pref?.getString("userName", "")
            ?: ""
        set(value) {
            pref?.edit()?.putString("userName", value)
                ?.apply()
        }

    /**
     * Stored under "birthDay", with casing that differs from the property; keys are
     * case-sensitive, so changing the literal would stop existing values from being read.
     */
    var birthday: String
        get() = pref?.getString("birthDay", "")
            ?: ""
        set(value) {
            pref?.edit()?.putString("birthDay", value)
                ?.apply()
        }

    /**
     * Stored under "id"; it reads -1 when absent, the same value logout writes.
     */
    var userId: Int
        get() = pref?.getInt("id", -1) ?: -1
        set(value) {
            pref?.edit()?.putInt("id", value)
                ?.apply()
        }


    var timeCreateAccount: String
        get() = pref.getString("timeCreateAccount", "") ?: ""
        set(value) {
            pref?.edit()?.putString("timeCreateAccount", value)
                ?.apply()
        }


    /**
     * The default is a regex with one capture group for the src attribute of an img tag that has
     * height, width and style attributes; a stored value replaces it completely.
     */
    var ggImgPattern: String
        get() = pref?.getString("GG_IMG_PATTERN", "<img height=\"\\d+\" width=\"\\d+\" style=\".+?\" src=\"(.+?)\">")
            ?: "<img height=\"\\d+\" width=\"\\d+\" style=\".+?\" src=\"(.+?)\">"
        set(newValue) {
            pref?.edit()?.putString("GG_IMG_PATTERN", newValue)
                ?.apply()
        }


    var premiumExpiredDate: Long
        get() = pref?.getLong("premiumExpiredDate", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putLong("premiumExpiredDate", value)
                ?.apply()
        }


    var stateSortCategory: Int
        get() = pref?.getInt("stateSortCategory", 0) ?: 0
        set(value) {
            pref?.edit()?.putInt("stateSortCategory", value)
                ?.apply()
        }

    /**
     * toString() yields a non-null String; with a non-null default, the result is the stored value
     * or "1249".
     */
    var sortedFunctions: String
        get() = pref.getString("sortedFunctions", "1249").toString()
        set(value) {
            pref?.edit()?.putString("sortedFunctions", value)
                ?.apply()

        }

    var isAutoCopyToTranslate
        get() = pref?.getBoolean("isAutoCopyToTranslate", false) ?: false
        set(value) {
            pref?.edit()?.putBoolean("isAutoCopyToTranslate", value)
                ?.apply()
        }


    var isHideRomaji
        get() = pref?.getBoolean("isHideRomaji", false) ?: false
        set(value) {
            pref?.edit()?.putBoolean("isHideRomaji", value)
                ?.apply()
        }

    var timestampCategory: Long
        get() = pref?.getLong("timestampCategory", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putLong("timestampCategory", value)
                ?.apply()
        }

    var timestampEntry: Long
        get() = pref?.getLong("timestampEntry", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putLong("timestampEntry", value)
                ?.apply()
        }
    var isLockScreen: Boolean
        get() = pref?.getBoolean("isLockScreen", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isLockScreen", value)
                ?.apply()
        }

    var lockPosition: Int
        get() = pref?.getInt("lockPosition", -1)
            ?: -1
        set(value) {
            pref?.edit()?.putInt("lockPosition", value)?.apply()
        }


    var folderNotification: Int
        get() = pref.getInt("folderNotification", 0)
        set(value) {
            pref?.edit()?.putInt("folderNotification", value)?.apply()
        }

    var lockScreenImagePath: String
        get() = pref?.getString("lockScreenImagePath", "") ?: ""
        set(value) {
            pref?.edit()?.putString("lockScreenImagePath", value)?.apply()
        }

    /**
     * Stored as a Gson JSON array string, e.g. [3, 7] is written as "[3,7]". Each get parses a new
     * ArrayList, so changes made to the returned list are not stored until the list is assigned
     * back. An absent key parses "[]" into an empty list.
     */
    var followedCategoryData: ArrayList<Int>
        set(value) {
            pref?.edit()?.putString("FollowedCategoryData", Gson().toJson(value))?.apply()
        }
        get() {
            return Gson().fromJson(
                pref?.getString("FollowedCategoryData", "[]") ?: "[]",
                Array<Int>::class.java
            ).toCollection(arrayListOf())
        }


    /**
     * The key is MODEL_EXIST + "_" + org + "_" + des, so the order of the two arguments selects
     * the entry.
     */
    fun existingModel(org: String, des: String): Boolean {
        return pref.getBoolean(Constants.MODEL_EXIST + "_" + org + "_" + des, false)
    }

    /**
     * Marks the pair in both directions with two separate commits, e.g. ("ko", "en") sets both the
     * _ko_en and _en_ko keys, so a later existingModel call agrees in either argument order.
     */
    fun setExistingModel(org: String, des: String, exist: Boolean) {
        pref.edit().putBoolean(Constants.MODEL_EXIST + "_" + org + "_" + des, exist).apply()
        pref.edit().putBoolean(Constants.MODEL_EXIST + "_" + des + "_" + org, exist).apply()
    }

    var time: Long
        get() = pref?.getLong("time", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putLong("time", value)
                ?.apply()
        }
    var idUnity: String
        get() = pref?.getString(
            "idUnity",
            "YOUR_AD_UNIT_ID_UNITY"
        ) ?: "YOUR_AD_UNIT_ID_UNITY"
        set(value) {
            pref?.edit()?.putString("idUnity", value)
                ?.apply()
        }


    var probInter: Float
        get() = pref?.getFloat("probInter", 1f)
            ?: 1f
        set(value) {
            pref?.edit()?.putFloat("probInter", value)?.apply()
        }

    var probFirstInter: Float
        get() = pref?.getFloat("probFirstInter", 0.9f)
            ?: 0.9f
        set(value) {
            pref?.edit()?.putFloat("probFirstInter", value)?.apply()
        }
    /**
     * The key is "probAds", not the property name. The default 60 * 4 * 60 * 1000L evaluates as
     * the Int 14,400 times the Long 1000, giving 14,400,000 ms, which is four hours.
     */
    var adpress: Long
        get() = pref?.getLong("probAds", 60 * 4 * 60 * 1000L)
            ?: 60 * 4 * 60 * 1000L
        set(value) {
            pref?.edit()?.putLong("probAds", value)?.apply()
        }
    /**
     * The key is "probInterval"; the default 5 * 60 * 1000L is 300,000 ms, which is five minutes.
     */
    var intervalAdsInter: Long
        get() = pref?.getLong("probInterval", 5 * 60 * 1000L)
            ?: 5 * 60 * 1000L
        set(value) {
            pref?.edit()?.putLong("probInterval", value)?.apply()
        }
    var idInter: String
        get() = pref?.getString(
            "idInter",
            "YOUR_AD_UNIT_ID_INTER"
        ) ?: "YOUR_AD_UNIT_ID_INTER"
        set(value) {
            pref?.edit()?.putString("idInter", value)
                ?.apply()
        }


    var probBanner: Float
        get() = pref?.getFloat("probBanner", 1f)
            ?: 1f
        set(value) {
            pref?.edit()?.putFloat("probBanner", value)?.apply()
        }

    var lastTimeShowAdsInter: Long
        get() = pref?.getLong("lastTimeShowAdsInter", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putLong("lastTimeShowAdsInter", value)?.apply()
        }

    var probNative: Float
        get() = pref?.getFloat("probNative", 0f)
            ?: 0f
        set(value) {
            pref?.edit()?.putFloat("probNative", value)?.apply()
        }

    var idBanner: String
        get() = pref?.getString(
            "idBanner",
            "YOUR_AD_UNIT_ID_BANNER"
        ) ?: "YOUR_AD_UNIT_ID_BANNER"
        set(value) {
            pref?.edit()?.putString("idBanner", value)
                ?.apply()
        }

    var is3month: Boolean
        get() = pref?.getBoolean("is3month", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("is3month", value)?.apply()
        }


    var percentForever: Int
        get() = pref?.getInt("percentForever", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putInt("percentForever", value)?.apply()
        }

    var dayPremiumShare: Int
        get() = pref?.getInt("dayPremiumShare", -1)
            ?: -1
        set(value) {
            pref?.edit()?.putInt("dayPremiumShare", value)?.apply()
        }

    var bannerShare: String
        get() = pref?.getString("bannerShare", "") ?: ""
        set(value) {
            pref?.edit()?.putString("bannerShare", value)?.apply()
        }
    var dialogShare: String
        get() = pref?.getString("dialogShare", "") ?: ""
        set(value) {
            pref?.edit()?.putString("dialogShare", value)?.apply()
        }
    var nativeMedium: String
        get() = pref?.getString(
            "native_medium",
            "YOUR_AD_UNIT_ID_NATIVE"
        ) ?: "YOUR_AD_UNIT_ID_NATIVE"
        set(value) {
            pref?.edit()?.putString("native_medium", value)?.apply()
        }
    var nativeSmall: String
        get() = pref?.getString(
            "native_small",
            "YOUR_AD_UNIT_ID_NATIVE"
        ) ?: "YOUR_AD_UNIT_ID_NATIVE"
        set(value) {
            pref?.edit()?.putString("native_small", value)?.apply()
        }

    var regexLinkImage: String
        get() = pref?.getString("regexLinkImage", "<img class=\"t0fcAb\" alt=\"\" src=\"(.+?)\"\\/>")
            ?: "<img class=\"t0fcAb\" alt=\"\" src=\"(.+?)\"\\/>"
        set(value) {
            pref?.edit()?.putString("regexLinkImage", value)?.apply()
        }

    //Learning
    var listCoursesLearnDownloadEn: String
        get() = pref?.getString("listCoursesLearnDownloadEn", "") ?: ""
        set(value) {
            pref?.edit()?.putString("listCoursesLearnDownloadEn", value)?.apply()
        }

    var listCoursesLearnDownloadVi: String
        get() = pref?.getString("listCoursesLearnDownloadVi", "") ?: ""
        set(value) {
            pref?.edit()?.putString("listCoursesLearnDownloadVi", value)?.apply()
        }

    var listCoursesLearnDownloadJa: String
        get() = pref?.getString("listCoursesLearnDownloadJa", "") ?: ""
        set(value) {
            pref?.edit()?.putString("listCoursesLearnDownloadJa", value)?.apply()
        }


    var listCoursesLearnDownloadRu: String
        get() = pref?.getString("listCoursesLearnDownloadRu", "") ?: ""
        set(value) {
            pref?.edit()?.putString("listCoursesLearnDownloadRu", value)?.apply()
        }


    var listCoursesLearnDownloadEs: String
        get() = pref?.getString("listCoursesLearnDownloadEs", "") ?: ""
        set(value) {
            pref?.edit()?.putString("listCoursesLearnDownloadEs", value)?.apply()
        }

    var listCoursesLearnDownloadTw: String
        get() = pref?.getString("listCoursesLearnDownloadTw", "") ?: ""
        set(value) {
            pref?.edit()?.putString("listCoursesLearnDownloadTw", value)?.apply()
        }

    var listCoursesLearnDownloadCn: String
        get() = pref?.getString("listCoursesLearnDownloadCn", "") ?: ""
        set(value) {
            pref?.edit()?.putString("listCoursesLearnDownloadCn", value)?.apply()
        }


    var saleTimeStart: String
        get() = pref?.getString("saleTimeStart", "2021-05-15 00:00:00") ?: "2021-05-15 00:00:00"
        set(value) {
            pref?.edit()?.putString("saleTimeStart", value)?.apply()
        }


    var saleTimeEnd: String
        get() = pref?.getString("saleTimeEnd", "2021-05-16 00:00:00") ?: "2021-05-16 00:00:00"
        set(value) {
            pref?.edit()?.putString("saleTimeEnd", value)?.apply()
        }

    var percentMonthly3: Int
        get() = pref?.getInt("percentMonthly3", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putInt("percentMonthly3", value)?.apply()
        }

    var percentYearly1: Int
        get() = pref?.getInt("percentYearly1", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putInt("percentYearly1", value)?.apply()
        }
    var pricePersonal3: Int
        get() = pref?.getInt("pricePersonal3", 599_000)
            ?: 599_000
        set(value) {
            pref?.edit()?.putInt("pricePersonal3", value)?.apply()
        }

    var freeTrialDay: Int
        get() = pref?.getInt("freeTrialDay", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putInt("freeTrialDay", value)?.apply()
        }


    var pricePersonal2: Int
        get() = pref?.getInt("pricePersonal2", 399_000)
            ?: 399_000
        set(value) {
            pref?.edit()?.putInt("pricePersonal2", value)?.apply()
        }

    var idGroupADS: Int
        get() = pref?.getInt("idGroupADS", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putInt("idGroupADS", value)?.apply()
        }

    var idAdADS: Int
        get() = pref?.getInt("idAdADS", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putInt("idAdADS", value)?.apply()
        }

    var dataAdsInHouse: String
        get() = pref?.getString("dataAdsInHouse", "") ?: ""
        set(value) {
            pref?.edit()?.putString("dataAdsInHouse", value)?.apply()
        }

    var isAdsInhouse: Boolean
        get() = pref?.getBoolean("isAdsInhouse", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isAdsInhouse", value)?.apply()
        }
    var isHasBannerTop2: Boolean
        get() = pref?.getBoolean("isHasBannerTop2", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isHasBannerTop2", value)?.apply()
        }
    var isHasBannerTop1: Boolean
        get() = pref?.getBoolean("isHasBannerTop1", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isHasBannerTop1", value)?.apply()
        }

    var isClickLayoutSub: Boolean
        get() = pref?.getBoolean("isClickLayoutSub", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isClickLayoutSub", value)?.apply()
        }

    /**
     * Reads and writes the key "isSale50", not a key matching the property name.
     */
    var isInTimeSale30: Boolean
        get() = pref?.getBoolean("isSale50", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isSale50", value)?.apply()
        }

    /**
     * timeSale50 and timeSever below share the key "timeSale50", so writing either changes what
     * both read; both default to -1.
     */
    var timeSale50: Long
        get() = pref?.getLong("timeSale50", -1)
            ?: -1
        set(value) {
            pref?.edit()?.putLong("timeSale50", value)?.apply()
        }

    var timeNextPage: Int
        get() = pref?.getInt("timeNextPage", 5)
            ?: 5
        set(value) {
            pref?.edit()?.putInt("timeNextPage", value)?.apply()
        }

    var timeDelay: Long
        get() = pref?.getLong("timeDelay", -1)
            ?: -1
        set(value) {
            pref?.edit()?.putLong("timeDelay", value)?.apply()
        }

    var isPlusTimeDelay: Int
        get() = pref?.getInt("isPlusTimeDelay", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putInt("isPlusTimeDelay", value)?.apply()
        }


    /**
     * Same stored entry as timeSale50 above, with the same -1 default.
     */
    var timeSever: Long
        get() = pref?.getLong("timeSale50", -1)
            ?: -1
        set(value) {
            pref?.edit()?.putLong("timeSale50", value)?.apply()
        }

    var timeEndSale50: Long
        get() = pref?.getLong("timeEndSale50", -1)
            ?: -1
        set(value) {
            pref?.edit()?.putLong("timeEndSale50", value)?.apply()
        }


    var pricePersonal1: Int
        get() = pref?.getInt("pricePersonal1", 149_000)
            ?: 149_000
        set(value) {
            pref?.edit()?.putInt("pricePersonal1", value)?.apply()
        }

    /**
     * Nullable, with a null default, so an absent key reads null; assigning null removes the key
     * under the editor's null rule.
     */
    var imageBanner: String?
        get() = pref?.getString("imageBanner", null)
        set(value) {
            pref?.edit()?.putString("imageBanner", value)?.apply()
        }

    /**
     * Assigning null removes the key, so the next read returns this default string again rather
     * than null; requestFileUrl below works the same way.
     */
    var requestNameUrl: String?
        get() = pref?.getString("requestNameUrl", "https://media.example/audio/getLink")
        set(value) {
            pref?.edit()?.putString("requestNameUrl", value)?.apply()
        }
    var requestFileUrl: String?
        get() = pref?.getString("requestFileUrl", "https://media.example/audios/")
        set(value) {
            pref?.edit()?.putString("requestFileUrl", value)?.apply()
        }
    var imageHomeBanner: String?
        get() = pref?.getString("imageHomeBanner", "")
        set(value) {
            pref?.edit()?.putString("imageHomeBanner", value)?.apply()
        }

    var linkHomeBanner: String?
        get() = pref?.getString("linkHomeBanner", "")
        set(value) {
            pref?.edit()?.putString("linkHomeBanner", value)?.apply()
        }
    var homeBanner: String?
        get() = pref?.getString("homeBanner", "")
        set(value) {
            pref?.edit()?.putString("homeBanner", value)?.apply()
        }

    var centerBanner: String?
        get() = pref?.getString("CenterBanner", "")
        set(value) {
            pref?.edit()?.putString("CenterBanner", value)?.apply()
        }

    var isSaleServer: Boolean
        get() = pref?.getBoolean("isSaleServer", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isSaleServer", value)?.apply()
        }
    var isShowDialogPremium: Boolean
        get() = pref?.getBoolean("isShowDialogPremium", true)
            ?: true
        set(value) {
            pref?.edit()?.putBoolean("isShowDialogPremium", value)?.apply()
        }

    var numberSale: Int
        get() = pref?.getInt("numberSale", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putInt("numberSale", value)?.apply()
        }

    var countOpenApp: Int
        get() = pref?.getInt("countOpenApp", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putInt("countOpenApp", value)?.apply()
        }

    var isOpenFirstApp: Boolean
        get() = pref?.getBoolean("isOpenFirstApp", true)
            ?: true
        set(value) {
            pref?.edit()?.putBoolean("isOpenFirstApp", value)?.apply()
        }

    /**
     * Declared nullable, but the getter maps null to "", so reads never return null; assigning
     * null removes the key.
     */
    var bannerOtherHome: String?
        get() = pref?.getString("bannerOtherHome", "") ?: ""
        set(value) {
            pref?.edit()?.putString("bannerOtherHome", value)?.apply()
        }

    var isSearchActivityRunning: Boolean
        get() = pref?.getBoolean("isSearchActivityRunning", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isSearchActivityRunning", value)?.apply()
        }

    var textCopied: String
        get() = pref?.getString("textCopied", "") ?: ""
        set(value) {
            pref?.edit()?.putString("textCopied", value)?.apply()
        }

    /**
     * The key suffix is MyDatabase.databaseName, read at each access, so each database name keeps
     * its own counter; this property and oldVersionDB below both default to 1.
     */
    var newVersionDb: Int
        get() = pref?.getInt("newVersionDb_${MyDatabase.databaseName}", 1)
            ?: 1
        set(value) {
            pref?.edit()?.putInt("newVersionDb_${MyDatabase.databaseName}", value)?.apply()
        }

    var oldVersionDB: Int
        get() = pref?.getInt("oldVersion_${MyDatabase.databaseName}", 1)
            ?: 1
        set(value) {
            pref?.edit()?.putInt("oldVersion_${MyDatabase.databaseName}", value)?.apply()
        }

    /**
     * Both branches of the condition yield "koen": when databaseName is "koen" it is used,
     * otherwise the literal "koen" is. The key is therefore always "newDataLearningVersion_koen",
     * and an absent entry reads 1.
     */
    var newDataLearningVersion: Int
        get() = pref?.getInt(
            "newDataLearningVersion_${
                if (MyDatabase.databaseName == "koen" && MyDatabase.languageApp == "kovi")
                    MyDatabase.databaseName else
                    "koen"
            }", 1
        )
            ?: 1
        set(value) {
            pref?.edit()?.putInt(
                "newDataLearningVersion_${
                    if (MyDatabase.databaseName == "koen" && MyDatabase.languageApp == "kovi")
                        MyDatabase.databaseName else
                        "koen"
                }", value
            )?.apply()
        }

    /**
     * Same key rule as newDataLearningVersion, giving "oldDataLearningVersion_koen"; an absent
     * entry reads 0, so with nothing stored the new value (1) is larger than the old (0).
     */
    var oldDataLearningVersion: Int
        get() = pref?.getInt(
            "oldDataLearningVersion_${
                if (MyDatabase.databaseName == "koen" && MyDatabase.languageApp == "kovi")
                    MyDatabase.databaseName else
                    "koen"
            }", 0
        ) ?: 0
        set(value) {
            pref?.edit()?.putInt(
                "oldDataLearningVersion_${
                    if (MyDatabase.databaseName == "koen" && MyDatabase.languageApp == "kovi")
                        MyDatabase.databaseName else
                        "koen"
                }", value
            )?.apply()
        }

    var setShowChatHead: Boolean
        get() = pref?.getBoolean("setShowChatHead", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("setShowChatHead", value)?.apply()
        }

    var showRating: Int
        get() = pref?.getInt("showRating", 0)
            ?: 0
        set(value) {
            pref?.edit()?.putInt("showRating", value)?.apply()
        }

    var isShowNotiLearning: Boolean
        get() = pref?.getBoolean("isShowNotiLearning", true)
            ?: true
        set(value) {
            pref?.edit()?.putBoolean("isShowNotiLearning", value)?.apply()
        }

    var timeRemoveAds: Long
        get() = pref?.getLong("timeRemoveAds", -1)
            ?: -1
        set(value) {
            pref?.edit()?.putLong("timeRemoveAds", value)?.apply()
        }

    var isRemoveAds: Boolean
        get() = pref?.getBoolean("isRemoveAds", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isRemoveAds", value)?.apply()
        }

    /**
     * Absent reads 30. This value is part of the exam-route timestamp key below, so changing it
     * sends later writes to a different entry.
     */
    var targetRoute: Int
        get() = pref.getInt("targetRoute", 30)
        set(value) {
            pref?.edit()?.putInt("targetRoute", value)?.apply()
        }

    /**
     * The key is built from the level, the current targetRoute and userId, all read at call time,
     * e.g. level 3, route 30 and user 12 write "timeStampExamRouteCurrent_3_30_12".
     */
    fun setTimeStampExamRouteCurrent(levelTopik: Int, timeStamp: Long) {
        pref?.edit()
            ?.putLong("timeStampExamRouteCurrent_${levelTopik}_${targetRoute}_${userId}", timeStamp)
            ?.apply()
    }

    /**
     * One history string per level under "hisExamV2_" plus the level, "" when absent; setHisExamV2
     * writes the same key, with the result as its first argument.
     */
    fun getHisExamV2(levelTopik: Int): String {
        return pref?.getString("hisExamV2_$levelTopik", "") ?: ""
    }

    fun setHisExamV2(result: String, levelTopik: Int) {
        pref?.edit()?.putString("hisExamV2_$levelTopik", result)?.apply()
    }

    var timeShowDialogPremium: Long
        get() = pref?.getLong("timeShowDialogPremium", 0)
            ?: 0L
        set(value) {
            pref?.edit()?.putLong("timeShowDialogPremium", value)?.apply()
        }

    var skuPurchasesUpdated: String
        get() = pref?.getString("skuPurchasesUpdated", "")
            ?: ""
        set(value) {
            pref?.edit()?.putString("skuPurchasesUpdated", value)?.apply()
        }

    /**
     * An absent key reads true, unlike most flags in this class.
     */
    var isNotAsyncPremium: Boolean
        get() = pref?.getBoolean("isNotAsyncPremium", true)
            ?: true
        set(value) {
            pref?.edit()?.putBoolean("isNotAsyncPremium", value)?.apply()
        }

    /**
     * Nullable, with a null default; assigning null removes the key.
     */
    var purchaseData: String?
        get() = pref?.getString("purchaseData", null)
        set(value) {
            pref?.edit()?.putString("purchaseData", value)?.apply()
        }

    var skuTempt: String
        get() = pref?.getString("skuTempt", "")
            ?: ""
        set(value) {
            pref?.edit()?.putString("skuTempt", value)?.apply()
        }

    /**
     * Stored under "isInitialized", not a key matching the property name.
     */
    var isNoteInitialized: Boolean
        get() = pref?.getBoolean("isInitialized", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isInitialized", value)?.apply()
        }


    var isDeleted: Boolean
        get() = pref?.getBoolean("isDeleted", false)
            ?: false
        set(value) {
            pref?.edit()?.putBoolean("isDeleted", value)?.apply()
        }


}
