/*
 * Start-up tests on a reset Host: a first run picks language 2 and expects a Japanese locale, two
 * filled dictionary databases, an analytics log line and the intro switched off. A later start
 * seeds an installed dictionary, a seen intro and a stored premium token, then opens
 * SplashActivity and expects prefs refreshed from the server.
 */
package com.prinero.koreandictionary.shell

import com.prinero.koreandictionary.Host
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")   // a tall phone: the whole screen is laid out
class FirstStartTest {
    @Before
    fun setUp() = Host.boot()

    @Test
    fun firstRunDownloadsAndOpensHomeInTheChosenLanguage() { // S1
        val main = Host.firstRun(2).get()   // Japanese: koja.db, and koen.db for the grammar
        assertEquals("ja", main.resources.configuration.locales[0].language)
        // Both the getInstance and the getInstanceV2 database must hold data.
        assertFalse(MyDatabase.getInstance(main, true).isEmpty || MyDatabase.getInstanceV2(main, true).isEmpty)
        // The "FA" log tag must record the survey event.
        assertTrue(ShadowLog.getLogsForTag("FA").any { "name=survey_app_store_chplay" in it.msg })
        assertFalse(Host.prefs.isShowIntro)
    }

    @Test
    fun laterStartRefreshesTheStoredLogin() { // S1, later starts: InitLoginWorker
        Host.installDictionary("koen")
        Host.prefs.isShowIntro = false
        // Host.account returns the token of a server account, which the splash start then
        // refreshes.
        Host.prefs.minderToken = Host.account("later@start.example", premium = true)
        Host.main(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        assertTrue(Host.prefs.isPremium)   // the server's word, through init-login
        // The username is the part of the email before the @.
        assertEquals("later", Host.prefs.userName)
    }
}
