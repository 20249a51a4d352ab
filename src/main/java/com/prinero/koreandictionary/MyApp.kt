/*
 * Application entry point that sets up analytics and ad-tracking SDKs, forces light mode, stores
 * itself in a static `instance` and creates the shared `PurchasesRepository` during `onCreate`. It
 * then registers itself with `ProcessLifecycleOwner`, so `onStop` and `onStart` react to the whole
 * app going to the background or foreground rather than to single activities. On background it
 * closes both database singletons and may show the floating quick-search chat head. On foreground
 * it closes that chat head again. `attachBaseContext` wraps the base context with `LocaleHelper`,
 * so the application context carries the chosen locale.
 */
package com.prinero.koreandictionary

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.ui.chathead.ChatHeadService
import com.prinero.koreandictionary.ui.chathead.hover.overlay.OverlayPermission
import com.prinero.koreandictionary.ui.premium.PurchasesRepository
import com.prinero.koreandictionary.utils.LocaleHelper
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.tiktok.TikTokBusinessSdk

class MyApp : MultiDexApplication(), LifecycleObserver{

    companion object {
        /**
         * Null until `onCreate` runs, then holds the first application object for code that has no
         * `Context` at hand.
         */
        var instance: MyApp? = null
    }

    private var firebaseAnalytics: FirebaseAnalytics? = null
    private val preferencesHelper: PreferencesHelper by lazy { PreferencesHelper(this) }

    var purchasesRepository: PurchasesRepository? = null

    override fun onCreate() {
        super.onCreate()

        FacebookSdk.sdkInitialize(applicationContext)
        AppEventsLogger.activateApp(this)

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        if (instance == null){
            instance = this
        }

        // If getting analytics throws, `firebaseAnalytics` stays null and `trackEvent` silently
        // logs nothing through its safe call.
        try {

            firebaseAnalytics = Firebase.analytics

        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        if (purchasesRepository == null) {
            purchasesRepository = PurchasesRepository.initialize(applicationContext)
        }

        // Must run after the fields above are set, because the lifecycle callbacks read
        // `preferencesHelper` and start or stop the chat-head service.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        setupTiktokSDK()

    }

    /**
     * Prefixes the category and label with the action, so ("search", "word", "hello") logs event
     * "search" with category "search_word" and label "search_word_hello".
     */
    fun trackEvent(action: String, category: String, label: String) {
        val bundle = Bundle()
        bundle.putString("category", action + "_" + category)
        bundle.putString("label", action + "_" + category + "_" + label)
        // add event
        firebaseAnalytics?.logEvent(action, bundle)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {

        // Runs when no activity is started any more, so both database singletons are released
        // while the app sits in the background.
        PrineroDb.closeInstance()
        MyDatabase.closeInstance()

        // The chat head appears only if all three hold: premium user, overlay permission granted,
        // and the chat-head setting on.
        if (preferencesHelper.isPremium &&
            OverlayPermission.hasRuntimePermissionToDrawOverlay(this) &&
            preferencesHelper.setShowChatHead
        ) {
            ChatHeadService.showQuickSearch(applicationContext)
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Checking `isRunning` first avoids asking the service to close when it was never started.
        if (ChatHeadService.isRunning && preferencesHelper.setShowChatHead) {
            ChatHeadService.closeQuickSearch(this)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    private fun setupTiktokSDK() {
        TikTokBusinessSdk.initializeSdk(
            TikTokBusinessSdk.TTConfig(applicationContext)
                .setAppId("com.prinero.koreandictionary")
                .setTTAppId("YOUR_TIKTOK_APP_ID")
                .setLogLevel(TikTokBusinessSdk.LogLevel.INFO),
        )
        TikTokBusinessSdk.startTrack()

    }

}
