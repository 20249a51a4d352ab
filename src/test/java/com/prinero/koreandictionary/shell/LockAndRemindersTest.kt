/*
 * Lock screen and notification tests on a reset Host. The lock screen tests start
 * LockScreenService, send a screen-off broadcast and drive LockScreenActivity: words from history,
 * next and previous, see-more, an upward swipe and the 24-hour limit for non-premium users. The
 * notification test checks the reminder scheduled by MainActivity, a sale reminder first delayed
 * and then due, the sale offer it opens, and a push message turned into a notification that
 * carries its word.
 */
package com.prinero.koreandictionary.shell

import android.app.NotificationManager
import android.content.Intent
import android.view.MotionEvent
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.prinero.koreandictionary.Host
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.ui.lockscreen.LockScreenActivity
import com.prinero.koreandictionary.ui.lockscreen.LockScreenService
import com.prinero.koreandictionary.ui.splash.SplashActivity
import com.prinero.koreandictionary.ui.main.MainActivity
import com.prinero.koreandictionary.ui.premium.PremiumBSF
import com.prinero.koreandictionary.utils.google.firebase.FBMessagingService
import com.prinero.koreandictionary.workers.SaleRemindWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LockAndRemindersTest {
    /**
     * A getter, so each use reads the notification manager's shadow afresh.
     */
    private val notifications get() = shadowOf(Host.app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() = Host.boot()

    @Test
    fun screenOffShowsWordsFromHistory() { // S7
        runBlocking {
            for ((w, m) in listOf("사랑" to "love", "학교" to "school"))
                // Two history rows, so the lock screen has more than one word to move between.
                PrineroDb.getInstance(Host.app).insertHistory(History(1, w, m, date = 1, typeSave = "SEARCH"))
        }
        // The service is created and started before the screen-off broadcast it has to react to.
        Robolectric.buildService(LockScreenService::class.java).create().startCommand(0, 1)
        Host.app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        var opened: Intent? = null
        // Waits until an activity start is recorded and keeps that intent.
        Host.until("lock screen") { opened = shadowOf(Host.app).nextStartedActivity; opened != null }
        assertEquals(LockScreenActivity::class.java.name, opened!!.component!!.className)
        val controller = Robolectric.buildActivity(LockScreenActivity::class.java, opened).setup()
        val lock = controller.get()
        val word = { lock.requireViewById<TextView>(R.id.txtWord).text.toString() }
        val first = word()
        assertTrue(first in listOf("사랑", "학교"))
        // With two words, next must show the other one and previous must bring back the first.
        Host.click(lock, R.id.btnNext); assertFalse(word() == first)
        Host.click(lock, R.id.btnPrevious); assertEquals(first, word())
        Host.click(lock, R.id.btnSeeMore)                  // see more: the word's search, through the splash screen
        val more = shadowOf(lock).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, more.component!!.className)
        // The word travels to the splash screen in KEY_WORD_SPLASH, and the lock screen finishes.
        assertEquals(first, more.getStringExtra("KEY_WORD_SPLASH"))
        assertTrue(lock.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun swipeUpClosesTheLockScreen() { // S7: a fast swipe of more than 250 px
        val controller = Robolectric.buildActivity(LockScreenActivity::class.java).setup()
        val lock = controller.get()
        val area = lock.requireViewById<android.view.View>(R.id.layoutContainer)
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 900f, 0))
        // Down at y 900, up at y 500 after 100 ms: 400 px upward, more than the 250 px the swipe
        // needs.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100f, 500f, 0))
        assertTrue(lock.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun freeLockScreenEndsAfterADay() { // S7: the non-premium 24-hour limit
        Host.prefs.isLockScreen = true
        Robolectric.buildService(LockScreenService::class.java).create().startCommand(0, 1)
        // Moves the start time 86_400_001 ms back, 1 ms past 24 hours.
        LockScreenService.timeStart = System.currentTimeMillis() - 86_400_001L
        Host.app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF)); Host.idle()
        assertFalse(Host.prefs.isLockScreen)
        // Past the limit, screen-off switches the lock screen off in prefs and opens nothing.
        assertEquals(null, shadowOf(Host.app).nextStartedActivity)
    }

    @Test
    fun remindersAndPushesPostNotifications() { // S10
        Host.prefs.isClickLayoutSub = true          // the sale layout was tapped on an earlier run
        Host.main()                                  // MainActivity schedules ReminderWorker
        Host.until("reminder") { notifications.allNotifications.isNotEmpty() }
        // The reminder's content intent carries SALE_FOR_USER set to true.
        assertTrue(shadowOf(notifications.allNotifications[0].contentIntent).savedIntent.getBooleanExtra("SALE_FOR_USER", false))
        // 86_400_000 ms is one day, kept in the unique work's initial delay.
        SaleRemindWorker.startScheduleSaleReminder(Host.app, 86_400_000L, "NAME_SALE_24")   // a day ahead
        val sale = WorkManager.getInstance(Host.app).getWorkInfosForUniqueWork("NAME_SALE_24").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, sale.state)
        assertEquals(86_400_000L, sale.initialDelayMillis)
        // Clears the reminder so the next wait only succeeds on the sale notification.
        Host.app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        // Zero delay under the same unique name lets the sale worker run at once.
        SaleRemindWorker.startScheduleSaleReminder(Host.app, 0L, "NAME_SALE_24")   // the sale is due: the worker runs
        Host.until("sale") { notifications.allNotifications.isNotEmpty() }
        val open = shadowOf(notifications.allNotifications[0].contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, open).setup()
        Host.idle()
        // Opening the sale notification shows PremiumBSF in MainActivity.
        assertTrue(main.get().supportFragmentManager.fragments.any { it is PremiumBSF })   // the sale offer
        main.pause().stop().destroy()
        val fcm = Robolectric.buildService(FBMessagingService::class.java).create().get()
        // A push with a notification title and body plus a KEY_WORD_SPLASH data entry.
        fcm.onMessageReceived(RemoteMessage(RemoteMessage.Notification("오늘의 단어", "사랑"), mapOf("KEY_WORD_SPLASH" to "사랑")))
        // The push is read back from the notification posted under id 96, and its intent keeps the
        // word.
        val push = shadowOf(notifications.getNotification(96).contentIntent).savedIntent
        assertEquals("사랑", push.getStringExtra("KEY_WORD_SPLASH"))
    }
}
