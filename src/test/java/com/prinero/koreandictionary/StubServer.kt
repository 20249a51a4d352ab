package com.prinero.koreandictionary

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.BufferedReader
import java.io.InputStreamReader
import java.time.Duration

/**
 * Starts stubs/server/server.py (the stand-in for the app's servers) once for the test run, on a free port of
 * 127.0.0.1, and points the app at it through the koreandictionary.server system property.
 */
object StubServer {
    val url: String by lazy {
        val process = ProcessBuilder("python3", "stubs/server/server.py", "0").redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val line = BufferedReader(InputStreamReader(process.inputStream)).readLine()
            ?: error("stand-in server did not start")
        val base = "http://127.0.0.1:" + line.removePrefix("PORT ").trim()
        System.setProperty("koreandictionary.server", base)
        base
    }

    fun start(): String = url

    /**
     * Idles the main looper in [stepMs] steps until [done] holds (replies come on other threads), at most
     * [seconds] by the clock: a loaded machine is slow.
     */
    fun waitFor(stepMs: Long = 50, seconds: Int = 30, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }
}
