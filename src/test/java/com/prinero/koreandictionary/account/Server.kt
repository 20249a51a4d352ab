package com.prinero.koreandictionary.account

import android.app.Activity
import android.content.Context
import org.robolectric.android.controller.ActivityController
import androidx.startup.InitializationProvider
import com.google.gson.Gson
import com.prinero.koreandictionary.MyApp
import org.robolectric.RuntimeEnvironment
import com.prinero.koreandictionary.data.models.ResultAccount
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.StubServer
import org.robolectric.Robolectric
import java.net.HttpURLConnection
import java.net.URL

/** Test-side calls to the stand-in server and the wait for the app's network callbacks. */
object Server {
    fun setUp() {
        StubServer.start()
        // a phone always has an ANDROID_ID; Robolectric leaves it unset
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver,
            android.provider.Settings.Secure.ANDROID_ID, "5d1f0c2b9a8e7d6c")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prinero.koreandictionary.androidx-startup")
        // one process holds one Application; Robolectric makes one a test, so statics that cached the first are pointed at this one
        MyApp.instance = RuntimeEnvironment.getApplication() as MyApp
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        // the start's purchase restore (billing holds none: not premium) and product query end first
        waitFor { billing.skuLiveData.value != null }
    }

    val billing get() = (RuntimeEnvironment.getApplication() as MyApp).purchasesRepository!!

    /** POST a JSON body to the stand-in (as a user elsewhere would, or the test premium switch); the reply text. */
    fun post(path: String, json: String, token: String = ""): String {
        val c = URL(StubServer.url + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json"); c.setRequestProperty("Authorization", token)
        c.outputStream.use { it.write(json.toByteArray()) }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    fun get(path: String, token: String): String {
        val c = URL(StubServer.url + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", token)
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    /** A new account on the stand-in; its token when logged in (login = true). */
    fun account(email: String, password: String = "secret1", premium: Boolean = false, login: Boolean = false): String {
        post("/api/account/register?email=$email&password=$password&language=en", "")
        if (premium) post("/test/premium", """{"email":"$email"}""")
        if (!login) return ""
        return Regex("\"token\": \"([^\"]+)\"").find(post("/api/account/login", """{"email":"$email","password":"$password"}"""))!!.groupValues[1]
    }

    /** A post by the holder of [token] on the stand-in (as another user writes it); its slug. */
    fun newPost(token: String, title: String, category: String = "culture") =
        Regex("\"slug\": \"([^\"]+)\"").find(post("/api/socials/posts",
            """{"category":"$category","title":"$title","body":"<p>$title body</p>","language":"en"}""", token))!!.groupValues[1]

    /** Logs [email] in for the app as its login does with the server's reply (PreferencesHelper.updateProfile); the token. */
    fun logIn(context: Context, email: String, premium: Boolean = false): String {
        account(email, premium = premium)
        val reply = Gson().fromJson(post("/api/account/login", """{"email":"$email","password":"secret1"}"""), ResultAccount::class.java)
        PreferencesHelper.updateProfile(PreferencesHelper(context), reply.account!!) {}
        return reply.account!!.token!!
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** Starts an activity as the system would; [closeAll] ends it after the test (else it hears later tests' events). */
    fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls).also { opened += it }.setup().get()

    fun closeAll() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    /** Idles the main looper in 300 ms steps until [done] holds (network replies come on other threads). */
    fun waitFor(done: () -> Boolean): Boolean = StubServer.waitFor(300, 30, done)
}
