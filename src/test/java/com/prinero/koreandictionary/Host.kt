package com.prinero.koreandictionary

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.prinero.koreandictionary.service.DownloadServiceDB
import com.prinero.koreandictionary.ui.main.MainActivity
import com.prinero.koreandictionary.ui.splash.SplashActivity
import com.prinero.koreandictionary.utils.LanguageHelper
import com.prinero.koreandictionary.utils.PreferencesHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/** What the phone and the user do around the app under Robolectric: start, wait, tap, read the screen. */
object Host {
    private val opened = mutableListOf<ActivityController<*>>()
    val app: android.app.Application get() = org.robolectric.RuntimeEnvironment.getApplication()

    /** The stand-in server and the startup provider the manifest declares. */
    fun boot() {
        StubServer.start()
        // a fresh phone each test: no process state of an earlier test (whose answers still in flight
        // settle first), and the device has its id
        closeOpened()   // the app of an earlier test is closed
        repeat(20) { idle(); Thread.sleep(25) }
        fun clear(c: Class<*>, vararg fields: String) = fields.forEach { c.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        clear(androidx.work.impl.WorkManagerImpl::class.java, "sDefaultInstance", "sDelegatedInstance")
        clear(com.prinero.koreandictionary.data.database.MyDatabase::class.java, "myDatabase", "myDatabaseGrammar")
        clear(com.prinero.koreandictionary.data.database.PrineroDb::class.java, "INSTANCE")
        clear(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java, "_instance")   // keeps the first app
        DownloadServiceDB.isRunning = false
        app.getDatabasePath("x").parentFile!!.deleteRecursively()
        app.applicationInfo.processName = app.packageName   // as the OS fills it in; WorkManager runs work only in it
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5f1e0c2a9b7d4e31")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prinero.koreandictionary.androidx-startup")
        if (!androidx.work.WorkManager.isInitialized()) androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
    }

    /** Keeps [controller] so that the next test's start closes its screen. */
    fun <T : ActivityController<*>> keep(controller: T): T = controller.also { opened += it }

    /** Closes the screens an earlier test opened: they would still take its events (a login, a search). */
    fun closeOpened() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    fun until(what: String, seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "waited in vain for $what" }
            idle(); Thread.sleep(20)
        }
    }

    /** The texts a user sees: shown TextViews of the window, then of a dialog on top. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString().trim()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::walk)
        return out
    }

    fun click(activity: Activity, id: Int) = activity.requireViewById<View>(id).performClick()

    fun clickItem(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        until("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** A device with room to spare, and the download service the OS binds on the app's request. */
    fun device(position: Int) {
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1_000_000, 500_000, 500_000)
        val intent = Intent(app, DownloadServiceDB::class.java)
            .putExtra("KEY_NAME_DB", LanguageHelper.getDatabaseName(position))
        val service = Robolectric.buildService(DownloadServiceDB::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, DownloadServiceDB::class.java), service.onBind(intent))
    }

    /** A first run as a user goes through it, reporting each screen; ends on MainActivity's home screen. */
    fun firstRun(position: Int, show: (String, List<String>) -> Unit = { _, _ -> }): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().also { opened += it }
        val a = splash.get()
        fun screen(): String = a.supportFragmentManager.findFragmentById(R.id.frame)?.javaClass?.simpleName ?: ""
        fun reach(name: String) {
            runCatching { until(name) { screen() == name } }.onFailure { error("no $name: ${a.supportFragmentManager.fragments}, finishing ${a.isFinishing}") }
            idle(); show(name, texts(a))
        }
        reach("ChooseLanguageFragment")
        clickItem(a.requireViewById(R.id.rcvLanguage), position)
        device(position)
        click(a, R.id.btnContinue)
        until("the download screen") { screen() != "ChooseLanguageFragment" }
        show(screen(), texts(a))
        reach("IntroFragment")
        click(a, R.id.btnSkip)
        reach("LoginFragment")
        click(a, R.id.btnSkip)
        reach("SurveyFragment")
        click(a, R.id.rd_store)
        click(a, R.id.btn_start)
        return main(a)
    }

    /** The MainActivity the splash screen started, brought up as the OS would. */
    fun main(splash: Activity): ActivityController<MainActivity> {
        until("MainActivity") { splash.isFinishing }
        val started = shadowOf(splash).nextStartedActivity
        check(started.component?.className == MainActivity::class.java.name) { "started $started" }
        return Robolectric.buildActivity(MainActivity::class.java, started).setup().also { opened += it; idle() }
    }

    val prefs get() = PreferencesHelper(app)

    /** POSTs a JSON body to the stand-in server, as another device or the test's own call would. */
    fun post(path: String, json: String): String {
        val c = java.net.URL(StubServer.url + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    fun get(path: String): String = java.net.URL(StubServer.url + path).readText()

    /** The activity the app asked the OS to start last, or null. */
    fun started(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    fun dialog(): androidx.appcompat.app.AlertDialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    /** Taps the latest dialog's positive button (its click arrives through the main looper). */
    fun positive() { dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); idle() }

    /** An account made and signed in on the stand-in server; its token, as a login stores it. */
    fun account(email: String, premium: Boolean = false): String {
        post("/api/account/register", """{"email":"$email","password":"secret1"}""")
        if (premium) post("/test/premium", """{"email":"$email"}""")
        val r = post("/api/account/login", """{"email":"$email","password":"secret1"}""")
        return Regex("\"token\":\\s*\"([^\"]+)").find(r)!!.groupValues[1]
    }

    /** Signs in as the app's start does for a stored login: the token, then InitLoginWorker refreshes the account. */
    fun signIn(email: String, premium: Boolean = false) {
        prefs.minderToken = account(email, premium)
        val id = com.prinero.koreandictionary.workers.InitLoginWorker.startInitLogin(app, prefs.minderToken)
        until("init-login") { androidx.work.WorkManager.getInstance(app).getWorkInfoById(id).get()!!.state.isFinished }
    }

    /** MainActivity started by the host, the dictionary in place (a later start). */
    fun main(): MainActivity {
        installDictionary("koen")
        prefs.isShowIntro = false
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get().also { idle() }
    }

    /** The dictionary as a finished download leaves it (the host copies the stand-in's zip). */
    fun installDictionary(name: String) {
        val file = app.getDatabasePath("$name.db").apply { parentFile!!.mkdirs() }
        java.util.zip.ZipInputStream(java.net.URL("${StubServer.url}/databases/$name.db.zip").openStream()).use { z ->
            z.nextEntry; file.outputStream().use { z.copyTo(it) }
        }
    }
}
