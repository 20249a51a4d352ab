/*
 * Main screen tests on a laid-out tall phone after Host.boot. They walk the bottom navigation
 * pages, open drawer rows by position, and check that drawer positions shift for premium accounts.
 * They also cover rating, feedback, share and contact, and the settings rows with their prefs,
 * dialogs and sign-out. settings switches to the settings page and returns a function that scrolls
 * to a row and hands back its laid-out view. pick chooses an entry in the open list dialog.
 */
package com.prinero.koreandictionary.shell

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prinero.koreandictionary.Host
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.ui.forum.ForumActivity
import com.prinero.koreandictionary.ui.history.HistoryActivity
import com.willy.ratingbar.BaseRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowSettings
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")   // a tall phone: the whole screen is laid out
class MainShellTest {
    @Before
    fun setUp() = Host.boot()

    @Test
    fun bottomPagesDrawerAndSignOut() { // S3
        Host.signIn("shell@drawer.example")
        val main = Host.main()
        val nav = main.requireViewById<BottomNavigationView>(R.id.bottom_navigation)
        val pager = main.requireViewById<ViewPager2>(R.id.viewPager)
        // Each bottom item maps to a pager index; home comes last, so the pager ends on page 0.
        for ((id, page) in listOf(R.id.action_learning to 1, R.id.action_exam to 2, R.id.action_premium to 3,
            R.id.action_setting to 4, R.id.action_home to 0)) {
            nav.selectedItemId = id; Host.idle(); assertEquals(page, pager.currentItem)
        }
        main.openOrCloseDrawer(); Host.idle()
        // Drawer row 2 opens HistoryActivity.
        Host.clickItem(main.requireViewById(R.id.rcv_list), 2)
        Host.until("history") { Host.started(main)?.component?.className == HistoryActivity::class.java.name }
        main.openOrCloseDrawer(); Host.idle()
        Host.click(main, R.id.btnSignIn); Host.idle()
        // Confirming the dialog logs out on the server as well; signed out means an empty
        // minderToken.
        Host.positive()                                              // the real logout, on the server too
        Host.until("logout") { Host.prefs.minderToken == "" }
    }

    @Test
    fun premiumDrawerPassesItemIds() { // S3: the drawer passes item ids, not rows
        Host.signIn("drawer@shell.example", premium = true)
        val main = Host.main()
        main.openOrCloseDrawer(); Host.idle()
        val list = main.requireViewById<RecyclerView>(R.id.rcv_list)
        // A premium account sees 8 rows because the premium sheet and activation-code rows are
        // gone, so row positions no longer match item ids.
        assertEquals(8, list.adapter!!.itemCount)   // no premium sheet, no activation code
        Host.clickItem(list, 4)                      // row 4 is item 6, the forum
        Host.until("forum") { Host.started(main)?.component?.className == ForumActivity::class.java.name }
    }

    @Test
    fun ratingFeedbackShareAndContact() { // S9
        val main = Host.main()
        // Reopens the drawer before every pick and lets the main looper run after the click.
        fun drawer(row: Int) { main.openOrCloseDrawer(); Host.idle(); Host.clickItem(main.requireViewById(R.id.rcv_list), row); Host.idle() }
        drawer(8)                                             // rating (row 8 is item 9)
        var d = Host.dialog()
        // Two stars plus a text send feedback, which must appear in the server's /test/reports.
        d.requireViewById<BaseRatingBar>(R.id.simpleRatingBar)!!.rating = 2f
        d.requireViewById<EditText>(R.id.edtFeedback)!!.setText("추가 예문이 필요해요")
        d.requireViewById<android.view.View>(R.id.btnRating)!!.performClick()
        Host.until("feedback") { "추가 예문이 필요해요" in Host.get("/test/reports") }
        drawer(8)
        // Pressed with no rating set, the button is expected to open the store listing of the app.
        Host.dialog().findViewById<android.view.View>(R.id.btnRating)!!.performClick()   // five stars: the store
        assertTrue(Host.started(main)!!.data.toString().contains("details?id=com.prinero.koreandictionary"))
        drawer(7)                                             // share
        // Sharing goes through a chooser, so the ACTION_SEND intent sits in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, Host.started(main)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        drawer(9)                                             // contact
        d = Host.dialog()
        d.requireViewById<android.view.View>(R.id.btnEmail)!!.performClick()
        // Contact by email also goes through a chooser, with a mailto address inside.
        assertEquals("mailto", Host.started(main)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.scheme)
    }

    /** The settings page of a started MainActivity, its rows laid out. */
    private fun settings(main: com.prinero.koreandictionary.ui.main.MainActivity): (Int) -> android.view.View {
        main.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_setting
        val rows = main.requireViewById<RecyclerView>(R.id.rcvSetting)
        Host.until("settings") { rows.adapter != null }          // the page fills its list after 500 ms
        // scrollToPosition only asks for the row; the holder exists once layout has run, so the
        // function waits for it before returning the row's view.
        return { i -> rows.scrollToPosition(i); Host.until("row $i") { rows.findViewHolderForAdapterPosition(i) != null }
            rows.findViewHolderForAdapterPosition(i)!!.itemView }
    }

    /**
     * Taps entry i in the open dialog's rcvListButton list.
     */
    private fun pick(i: Int) { Host.clickItem(Host.dialog().requireViewById(R.id.rcvListButton), i); Host.idle() }

    @Test
    fun settingsRows() { // S5
        Host.signIn("rows@settings.example")
        ShadowSettings.setCanDrawOverlays(true)                   // the user lets the app draw on top
        val main = Host.main()
        val row = settings(main)
        row(1).requireViewById<android.view.View>(R.id.btnCheck).performClick(); Host.idle()
        // The account here is not premium, so the chat head flag stays off despite the overlay
        // permission.
        assertFalse(Host.prefs.setShowChatHead)                    // chat head: premium only
        row(3).requireViewById<android.view.View>(R.id.btnCheck).performClick()
        assertTrue(Host.prefs.isHideRomaji)
        row(8).requireViewById<android.view.View>(R.id.btnOpen).performClick(); Host.idle(); pick(1)
        // Voice entry 1 stores voiceId 18.
        assertEquals(18, Host.prefs.voiceId)                      // the male voice
        row(10).requireViewById<android.view.View>(R.id.btnCheck).performClick(); Host.idle()
        assertTrue(Host.prefs.isLockScreen)
        // The category button shows once the lock screen is switched on.
        assertTrue(row(10).requireViewById<android.view.View>(R.id.btnChooseCategory).isShown)
        row(10).requireViewById<android.view.View>(R.id.btnChooseCategory).performClick(); Host.idle(); pick(1)
        assertEquals(1, Host.prefs.folderNotification)            // words from the notebook
        // A lambda, so the label is read again after the row is rebound.
        val label = { row(18).requireViewById<android.widget.TextView>(R.id.btnLoginLogout).text.toString() }
        assertEquals(main.getString(R.string.txt_logout), label())
        row(18).requireViewById<android.view.View>(R.id.btnLoginLogout).performClick(); Host.idle()
        Host.positive()
        // The confirmed logout turns the button back to the login label.
        Host.until("signed out") { label() == main.getString(R.string.txt_login) }
        row(6).requireViewById<android.view.View>(R.id.btnOpen).performClick()                 // language
        // The language row starts an activity with SELECT_LANGUAGE set to true.
        assertTrue(Host.started(main)!!.getBooleanExtra("SELECT_LANGUAGE", false))
        row(14).requireViewById<android.view.View>(R.id.imgHeyKorea).performClick()           // a store link
        assertTrue(Host.started(main)!!.data.toString().startsWith("market://details?id="))
        row(4).requireViewById<android.view.View>(R.id.btnOpen).performClick(); Host.idle(); pick(2)
        // Font size 2 recreates the screen, so main is destroyed; that is why this step comes
        // last.
        assertEquals(2, Host.prefs.changeFontSize)                // large text, the screen made anew
        assertTrue(main.isDestroyed)
    }

    @Test
    fun chatHeadRowTogglesTheFlagOnce() { // S5: the row's one tap turns the chat head on, the next off
        Host.signIn("chathead@settings.example", premium = true)
        ShadowSettings.setCanDrawOverlays(true)
        val row = settings(Host.main())
        row(1).requireViewById<android.view.View>(R.id.btnCheck).performClick(); Host.idle()
        // For a premium account, the first tap turns the chat head on and the second turns it off.
        assertTrue(Host.prefs.setShowChatHead)
        row(1).requireViewById<android.view.View>(R.id.btnCheck).performClick(); Host.idle()
        assertFalse(Host.prefs.setShowChatHead)
    }

    @Test
    fun deleteAccountRowSignsOut() { // S5: the account goes from the server, then a silent logout
        Host.signIn("gone@settings.example")
        val main = Host.main()
        val row = settings(main)
        // The account row shows the signed-in email.
        assertEquals("gone@settings.example", row(16).requireViewById<android.widget.TextView>(R.id.txtId).text.toString())
        row(17).requireViewById<android.view.View>(R.id.btnOpen).performClick(); Host.idle()
        Host.positive()
        Host.until("signed out") { Host.prefs.minderToken == "" }
        // After deletion, signing in with the old password returns no token.
        assertTrue("token" !in Host.post("/api/account/login", """{"email":"gone@settings.example","password":"secret1"}"""))
    }
}
