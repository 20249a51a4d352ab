/*
 * A test sets the preferences that the first run would have left, then binds the service with the
 * database name in KEY_NAME_DB. It polls the service's LiveData while running the main looper's
 * pending tasks. At the end it opens the koen and koja databases read-only and counts their kovi
 * rows.
 */
package com.prinero.koreandictionary.download

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.prinero.koreandictionary.StubServer
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.service.DownloadServiceDB
import com.prinero.koreandictionary.utils.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** S2: the dictionary download through DownloadServiceDB, from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DownloadServiceDBTest {
    private val context by lazy { RuntimeEnvironment.getApplication() }
    private val prefs by lazy { PreferencesHelper(context) }

    @Before
    fun setUp() {
        StubServer.start()
    }

    private fun bind(intent: Intent): DownloadServiceDB {
        // The service is created with the intent, and onBind is called by hand as a bind from an
        // activity would call it.
        val service = Robolectric.buildService(DownloadServiceDB::class.java, intent).create().get()
        service.onBind(intent)
        return service
    }

    /**
     * Its own loop runs for up to 20 seconds of wall time, running the looper's pending tasks
     * every 20 ms. On timeout the assertion message carries the service's last error.
     */
    private fun waitFor(service: DownloadServiceDB, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertTrue("download did not end: " + service.errorLiveData.value, done())
    }

    /**
     * Counts the rows of the kovi table in the named database file; the query fails if the file or
     * the table is missing.
     */
    private fun words(name: String): Int = SQLiteDatabase.openDatabase(context.getDatabasePath("$name.db").path, null,
        SQLiteDatabase.OPEN_READONLY).use { db -> db.rawQuery("SELECT count(*) FROM kovi", null).use { it.moveToFirst(); it.getInt(0) } }

    @Test
    fun japaneseDictionaryComesWithKoen() { // S2
        prefs.currentPositionDict = 2   // koja, as ChooseLanguageFragment saves it
        MyDatabase.getInstance(context, true)   // opened as the splash's empty check does
        // After the download, oldVersionDB is expected to equal this value.
        prefs.newVersionDb = 2          // the update check: a newer version was announced
        val service = bind(Intent(context, DownloadServiceDB::class.java).putExtra("KEY_NAME_DB", "koja"))
        val progress = mutableListOf<Float>()   // each percent comes in its own coroutine, so the last may land late
        service.progressLiveData.observeForever { progress += it }
        waitFor(service) { service.successLiveData.value == "success" }
        // Progress comes as percents, and 100 must be among them in any order.
        assertTrue(progress.toString(), 100f in progress)
        // koen is fetched as well as the koja that was asked for.
        assertTrue(words("koen") > 0 && words("koja") > 0)
        assertTrue(prefs.isDownloadKoen)
        assertEquals(2, prefs.oldVersionDB)   // up to date: MainActivity asks no more
    }

    @Test
    fun retryAfterAnErrorNeedsFreeSpace() { // S2, retry: chosen offline, as at the first run
        prefs.currentPositionDict = 2
        val noName = bind(Intent(context, DownloadServiceDB::class.java))   // no name: an error
        // A missing name fails at once with no wait: the second part of the error pair is the
        // download error text.
        assertEquals(context.getString(com.prinero.koreandictionary.R.string.txt_error_download), noName.errorLiveData.value!!.second)
        val manager = context.getSystemService(android.net.ConnectivityManager::class.java)!!
        val cm = shadowOf(manager)
        // The active network is saved so it can be restored after the offline start.
        val online = manager.activeNetworkInfo
        cm.setActiveNetworkInfo(null)
        val service = bind(Intent(context, DownloadServiceDB::class.java).putExtra("KEY_NAME_DB", "koja"))
        // The first part of the error pair names the cause.
        waitFor(service) { service.errorLiveData.value?.first == "no internet" }
        cm.setActiveNetworkInfo(online)
        service.retryDownload("koja")   // no free space
        // Checked without waiting: with no free space reported, the retry stops before
        // downloading.
        assertEquals(context.getString(com.prinero.koreandictionary.R.string.txt_unzip_not_avaliable), service.errorLiveData.value!!.second)
        // External storage is reported with 1,000,000 blocks, 500,000 of them free and available,
        // which is enough for the retry to go on.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000)
        service.retryDownload("koja")
        waitFor(service) { service.successLiveData.value == "success" }
        assertTrue(words("koen") > 0 && words("koja") > 0)   // the grammar database comes first, as at the first try
        assertTrue(prefs.isDownloadKoen)
    }
}
