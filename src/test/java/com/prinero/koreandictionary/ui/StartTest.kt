package com.prinero.koreandictionary.ui

import android.os.Looper
import androidx.startup.InitializationProvider
import com.prinero.koreandictionary.StubServer
import com.prinero.koreandictionary.ui.splash.SplashActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() {
        StubServer.start()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prinero.koreandictionary.androidx-startup")
    }

    @Test
    fun firstStartAsksForTheLanguage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("FRAGMENTS " + splash.supportFragmentManager.fragments)
    }
}
