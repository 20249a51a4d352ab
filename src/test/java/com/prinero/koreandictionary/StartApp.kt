package com.prinero.koreandictionary

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README, "Start"): the stand-in server, then the app from SplashActivity on a first run
 * (English, download, intro, skip login, survey) to MainActivity's home screen, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        Host.boot()
        val main = Host.firstRun(1) { screen, texts -> println("== $screen\n" + texts.joinToString(" | ")) }
        println("== MainActivity\n" + Host.texts(main.get()).joinToString(" | "))
    }
}
