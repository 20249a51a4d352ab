/*
 * Models the remote app configuration as Gson-mapped classes, where each JSON key is bound by
 * @SerializedName and @Expose marks the fields a Gson built with
 * excludeFieldsWithoutExposeAnnotation will read or write. The top-level ConfigAndroid holds
 * nullable references to nested groups (db, adsProb, iap, appConfig, adsid), so any group absent
 * from the JSON stays null and callers must null-check before reading it. Inside each group,
 * non-null primitives carry Kotlin defaults that remain in place when a key is missing, because
 * these classes have no-argument constructors that Gson can call.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConfigAndroid {
    @SerializedName("db")
    @Expose
    var db: Db? = null

    @SerializedName("baseUrlSpeakText")
    @Expose
    var baseUrlSpeakText: String? = null

    @SerializedName("adsProb")
    @Expose
    var adsProb: AdsProb? = null

    @SerializedName("iap")
    @Expose
    var iap: Iap? = null

    /**
     * The JSON key "configApp" is mapped onto the property named appConfig, so the key and the
     * Kotlin name differ.
     */
    @SerializedName("configApp")
    @Expose
    var appConfig: AppConfig? = null

    /**
     * Every field here has a non-null default, so a partial "adsProb" object still yields usable
     * values for any missing keys.
     */
    class AdsProb {
        @SerializedName("loop")
        @Expose
        var loop = false
        @SerializedName("banner")
        @Expose
        var banner = 1f
        @SerializedName("interstitial")
        @Expose
        var interstitial = 1f
        @SerializedName("native")
        @Expose
        var native: Float = 1f
        @SerializedName("adpress")
        @Expose
        var adpress: Long = 14400000L
        @SerializedName("intervalAdsInter")
        @Expose
        var intervalAdsInter: Long = 5 *60*1000L
        @SerializedName("firstInters")
        @Expose
        var firstInters: Float = 0.9f

    }

    class AppConfig {
        @SerializedName("isShowDialogPremium")
        @Expose
        var isShowDialogPremium = false

        @SerializedName("bannerSaleHome")
        @Expose
        var bannerSaleHome: String? = null

        @SerializedName("bannerOtherHome")
        @Expose
        var bannerOtherHome: String? = null

        @SerializedName("linkHomeBanner")
        @Expose
        var linkHomeBanner: String? = null

        @SerializedName("imageHomeBanner")
        @Expose
        var imageHomeBanner: String? = null

        @SerializedName("regexLinkImage")
        @Expose
        var regexLinkImage: String? = null

        @SerializedName("requestFileUrl")
        @Expose
        var requestFileUrl: String? = null

        @SerializedName("requestNameUrl")
        @Expose
        var requestNameUrl: String? = null
        @SerializedName("dataLearningVersion")
        @Expose
        var dataLearningVersion:Int = -1
    }

    /**
     * Both versions default to -1 when their keys are absent from the "db" object.
     */
    class Db {
        @SerializedName("versionVI")
        @Expose
        var versionVI = -1

        @SerializedName("versionEN")
        @Expose
        var versionEN = -1
    }

    inner class Adsid {
        @SerializedName("android")
        @Expose
        var android: Android? = null
    }

    inner class Android {
        @SerializedName("banner")
        @Expose
        var banner: String? = null

        @SerializedName("interstitial")
        @Expose
        var interstitial: String? = null

        @SerializedName("inline_search")
        @Expose
        var inlineSearch: String? = null

        @SerializedName("native_small")
        @Expose
        var nativeSmall: String? = null

        @SerializedName("native_medium")
        @Expose
        var nativeMedium: String? = null

        @SerializedName("rewarded")
        @Expose
        var rewarded: String? = null
    }

    /**
     * This property belongs to ConfigAndroid itself even though it sits among the nested class
     * declarations.
     */
    @SerializedName("adsid")
    @Expose
    var adsid: Adsid? = null

    inner class Config {
        @SerializedName("saleTimeStart")
        @Expose
        var saleTimeStart: String? = null

        @SerializedName("saleTimeEnd")
        @Expose
        var saleTimeEnd: String? = null

        /**
         * The percent fields are non-null Ints defaulting to 0, so a missing key reads as 0.
         */
        @SerializedName("percentPersonal1")
        @Expose
        var percentPersonal1 = 0

        @SerializedName("percentPersonal2")
        @Expose
        var percentPersonal2 = 0

        @SerializedName("percentPersonal3")
        @Expose
        var percentPersonal3 = 0

        /**
         * The prices are nullable, so a missing key stays null and can be told apart from a price
         * of 0.
         */
        @SerializedName("pricePersonal1")
        @Expose
        var pricePersonal1: Int? = null

        @SerializedName("pricePersonal2")
        @Expose
        var pricePersonal2: Int? = null

        @SerializedName("pricePersonal3")
        @Expose
        var pricePersonal3: Int? = null
    }

    class Iap {
        @SerializedName("config")
        @Expose
        var config: Config? = null
    }


}
