package com.prinero.koreandictionary.search

import android.app.Application
import android.content.Context
import androidx.startup.InitializationProvider
import com.prinero.koreandictionary.Host
import com.prinero.koreandictionary.StubServer
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.ui.login.LoginSignUpVM
import com.prinero.koreandictionary.utils.PreferencesHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream

/** Test setup shared by the search and notebook tests: the stand-in server, and a dictionary as after a download. */
object Dict {
    val ctx: Context get() = RuntimeEnvironment.getApplication()

    /** Installs <name>.db from the stand-in server (position: its index in LanguageHelper's list, 1 = koen). */
    fun setUp(name: String = "koen", position: Int = 1) {
        StubServer.start()
        Host.closeOpened()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prinero.koreandictionary.androidx-startup")
        MyDatabase.closeInstance()
        // the view-model factory keeps the first test's application (and so its preferences)
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        PrineroDb.closeInstance()
        android.provider.Settings.Secure.putString(ctx.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "test-device")
        PreferencesHelper(ctx).apply { currentPositionDict = position; isDialogShowCaseView = false }
        ZipInputStream(URL(StubServer.url + "/databases/$name.db.zip").openStream()).use { zip ->
            zip.nextEntry
            ctx.getDatabasePath("$name.db").apply { parentFile?.mkdirs() }.outputStream().use { zip.copyTo(it) }
        }
    }

    /** Signs up and signs in through the app's LoginSignUpVM; a premium account is marked so by the stand-in first. */
    fun login(email: String, premium: Boolean = false) {
        val vm = LoginSignUpVM(ctx as Application)
        vm.signUp(email, "secret1", "en")
        waitFor { vm.stateSigUp.value?.status == DataResource.Status.SUCCESS }
        if (premium) post("/test/premium", "{\"email\":\"$email\"}")
        vm.signIn(email, "secret1", "test-device")
        check(waitFor { PreferencesHelper(ctx).minderToken != "" }) { "login failed" }
    }

    fun post(path: String, json: String): String = (URL(StubServer.url + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(json.toByteArray()) }
        inputStream.bufferedReader().readText()
    }

    /** Main-thread delays and debounces come due in 50 ms steps; network and IO callbacks come on other threads. */
    fun waitFor(done: () -> Boolean): Boolean = StubServer.waitFor(50, 40, done)
}
