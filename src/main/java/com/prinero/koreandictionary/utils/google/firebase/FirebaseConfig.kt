/*
 * Pulls Firebase Remote Config values and copies them into PreferencesHelper and baseUrlSpeakText.
 * The init block sets a 180-second minimum fetch interval before any fetch. fetchNewConfig then
 * fetches and activates, stores the banner, and parses config_android JSON into ConfigAndroid. It
 * passes that, with the raw config_center string, to setConfig, which writes each present section
 * into preferences. All of this runs in the completion callback, so stored values change some time
 * after the call returns.
 */
package com.prinero.koreandictionary.utils.google.firebase

import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.ConfigAndroid
import com.prinero.koreandictionary.utils.PreferencesHelper
import java.lang.ref.WeakReference

object FirebaseConfig {
    /**
     * This is the default base URL for speech audio. setConfig replaces it when the remote config
     * supplies a non-blank value.
     */
    var baseUrlSpeakText = "https://audio.tts-service.example/"
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    private lateinit var configSettings: FirebaseRemoteConfigSettings

    init {
        // Within 180 seconds of a successful fetch, fetchAndActivate serves cached values instead
        // of contacting the server.
        configSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = 180 }
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    private fun setConfigBanner(configBanner: String, preferencesHelper: PreferencesHelper) {
        preferencesHelper.bannerOtherHome = configBanner
    }

    /**
     * The context is held weakly, so a pending fetch does not keep an activity alive.
     */
    fun fetchNewConfig(context: WeakReference<Context>) {
        remoteConfig.fetchAndActivate().addOnCompleteListener{
            if(it.isComplete){
                try {
                    val preferencesHelper = PreferencesHelper(context.get()!!)
                    val remoteConfig = remoteConfig
                    remoteConfig.run {
                        getString("banner").let {
                            // A missing or empty "banner" value leaves the stored banner
                            // unchanged.
                            if (it != "") setConfigBanner(
                                it,
                                preferencesHelper
                            )
                        }
                        if (preferencesHelper.freeTrialDay >= 0) preferencesHelper.freeTrialDay = 3
                        // A malformed config_android string throws JsonSyntaxException, which is
                        // caught below. In that case setConfig is skipped, but the writes made
                        // earlier in this block remain. An empty string makes Gson return null,
                        // which the check below handles.
                        val configAndroid = Gson().fromJson(
                            getString("config_android"),
                            ConfigAndroid::class.java
                        )
                        val configCenter = getString("config_center")
                        if (configAndroid != null) setConfig(context, configAndroid, configCenter, preferencesHelper)
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun setConfig(
        context: WeakReference<Context>,
        configAndroid: ConfigAndroid,
        configCenter: String,
        preferencesHelper: PreferencesHelper
    ) {
        // Stops here if the context has been collected while the fetch was pending.
        context.get() ?: return

        configAndroid.run{

            // Each section is optional, and a null section leaves its stored preferences as they
            // were.
            adsProb?.run {
                preferencesHelper.probBanner = banner
                preferencesHelper.probNative = native
                preferencesHelper.probInter = interstitial
                preferencesHelper.intervalAdsInter = intervalAdsInter
                preferencesHelper.probFirstInter = firstInters
                preferencesHelper.adpress = adpress
            }

            adsid?.run {
                android?.run {
                    // Inside android, a null id is replaced by a fixed default string rather than
                    // keeping the previously stored id.
                    preferencesHelper.idBanner = banner ?: "YOUR_BANNER_AD_UNIT_ID"
                    preferencesHelper.idInter =
                        interstitial ?: "YOUR_INTERSTITIAL_AD_UNIT_ID"
                    preferencesHelper.nativeMedium =
                        nativeMedium ?: "YOUR_NATIVE_AD_UNIT_ID"
                    preferencesHelper.idUnity =
                        rewarded ?: "YOUR_REWARDED_AD_UNIT_ID"
                    preferencesHelper.nativeSmall =
                        nativeSmall ?: "YOUR_NATIVE_AD_UNIT_ID"
                }
            }


            baseUrlSpeakText.run {
                if(!isNullOrBlank()){
                    FirebaseConfig.baseUrlSpeakText = this
                }
            }

            // If iap or its config is null, sale is null, so isSaleServer becomes false and the
            // rest is skipped. When a sale exists, the percentages are always overwritten, but
            // null times and prices keep their stored values.
            iap?.config.let { sale ->
                // The server's sale: on while the config holds one. Its plans 1, 2 and 3 are the
                // 3-month, 1-year and forever products (pricePersonal1 is the 3-month price).
                preferencesHelper.isSaleServer = sale != null
                sale ?: return@let
                sale.saleTimeStart?.let { preferencesHelper.saleTimeStart = it }
                sale.saleTimeEnd?.let { preferencesHelper.saleTimeEnd = it }
                preferencesHelper.percentMonthly3 = sale.percentPersonal1
                preferencesHelper.percentYearly1 = sale.percentPersonal2
                preferencesHelper.percentForever = sale.percentPersonal3
                sale.pricePersonal1?.let { preferencesHelper.pricePersonal1 = it }
                sale.pricePersonal2?.let { preferencesHelper.pricePersonal2 = it }
                sale.pricePersonal3?.let { preferencesHelper.pricePersonal3 = it }
            }

            appConfig?.run {
                // The fallback pattern captures the src attribute of an img tag that has numeric
                // height and width.
                preferencesHelper.regexLinkImage = regexLinkImage ?: "<img height=\"\\d+\" width=\"\\d+\" style=\".+?\" src=\"(.+?)\">"
                preferencesHelper.imageHomeBanner = imageHomeBanner
                preferencesHelper.isShowDialogPremium = isShowDialogPremium
                preferencesHelper.newDataLearningVersion = dataLearningVersion
                preferencesHelper.linkHomeBanner = linkHomeBanner
                // configCenter is stored only when appConfig is present.
                preferencesHelper.centerBanner = configCenter
            }

            db?.run{
                // A Vietnamese app language takes versionVI, and any other language takes
                // versionEN.
                if (MyDatabase.languageApp == "vi") {
                    preferencesHelper.newVersionDb = versionVI
                } else preferencesHelper.newVersionDb = versionEN
            }

        }
    }
}
