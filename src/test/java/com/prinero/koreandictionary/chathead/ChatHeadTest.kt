package com.prinero.koreandictionary.chathead

import android.os.Looper
import androidx.startup.InitializationProvider
import com.prinero.koreandictionary.StubServer
import com.prinero.koreandictionary.data.network.PrineroClient
import com.prinero.koreandictionary.ui.chathead.ChatHeadService
import com.prinero.koreandictionary.ui.translate.TranslateActivity
import com.prinero.koreandictionary.utils.PreferencesHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatHeadTest {
    @Before
    fun setUp() {
        StubServer.start()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prinero.koreandictionary.androidx-startup")
    }

    private fun started() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
        .any { it.component?.className == ChatHeadService::class.java.name }

    @Test
    fun shownInTheBackgroundForPremiumOnly() { // T8
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferencesHelper(app)
        ShadowSettings.setCanDrawOverlays(true)
        prefs.setShowChatHead = true   // the settings row, with the overlay granted
        val screen = Robolectric.buildActivity(TranslateActivity::class.java).setup()
        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(started())   // not premium: no chat head
        val api = PrineroClient.prineroClient()
        api.signUp("hana@example.com", "secret1", "en").blockingFirst()
        OkHttpClient().newCall(Request.Builder().url(StubServer.url + "/test/premium")
            .post("""{"email":"hana@example.com"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val account = api.signIn(mapOf("email" to "hana@example.com", "password" to "secret1")).blockingFirst().account!!
        PreferencesHelper.updateProfile(prefs, account) {}
        screen.start().resume()
        screen.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(started())
        Robolectric.buildService(ChatHeadService::class.java).create()
        screen.start()   // the app comes back: the chat head closes
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChatHeadService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
