/*
 * Drives the learning screens under Robolectric: each test hosts a fragment or starts an activity,
 * waits for data from StubServer, and then checks tabs, rows, dialogs and the intents the screens
 * start. setUp runs before every test and closes both database singletons and clears the
 * view-model factory, so stores and files from one test do not carry into the next. It then runs
 * the androidx startup provider. download must come before openCourse, because the course screen
 * lists what the download stored. PlayerWithParams replaces the MediaPlayer shadow for every test,
 * so playback-speed calls get an object back.
 */
package com.prinero.koreandictionary.learning

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.google.android.material.tabs.TabLayout
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.StubServer
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.database.vocabulary.VocabularyDB
import com.prinero.koreandictionary.ui.flashcard.FlashCardActivity
import com.prinero.koreandictionary.ui.learning.*
import com.prinero.koreandictionary.ui.learning.game.GameTheoryActivity
import com.prinero.koreandictionary.ui.main.MainVM
import com.prinero.koreandictionary.utils.PreferencesHelper
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Robolectric's MediaPlayer has no playback params; a phone's always has. */
@org.robolectric.annotation.Implements(android.media.MediaPlayer::class)
class PlayerWithParams : org.robolectric.shadows.ShadowMediaPlayer() {
    /**
     * Returns a new default PlaybackParams on each call, so nothing set on one is kept for the
     * next call.
     */
    @org.robolectric.annotation.Implementation
    protected fun getPlaybackParams() = android.media.PlaybackParams()
}

/**
 * Every test in this class runs with PlayerWithParams in place of the usual MediaPlayer shadow.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [PlayerWithParams::class])
class LearningTest {
    /**
     * This is a getter, so each use reads the Application of the test now running instead of one
     * captured earlier.
     */
    private val app get() = org.robolectric.RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The server is started before any screen or download can send a request.
        StubServer.start()
        PrineroDb.closeInstance() // the app's stores start empty in each test
        MyDatabase.closeInstance()
        // the view models' factory keeps the first test's app, and with it that test's database files
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        // Creates InitializationProvider under this authority, so the androidx startup
        // initializers have run before any screen is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prinero.koreandictionary.androidx-startup")
    }

    /**
     * Advances the main looper's clock by ms (50 by default) and runs every message due by then.
     * Screens that post work or delays need this before their views can be checked.
     */
    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Polls cond through StubServer.waitFor and fails with the given label when that gives false,
     * so a stall names the step that hung.
     */
    private fun waitFor(what: String, cond: () -> Boolean) { if (!StubServer.waitFor(done = cond)) fail("timed out: $what") }

    /**
     * A plain AppCompatActivity is the host. The fragment goes into android.R.id.content, and
     * commitNow attaches it at once, so its views are found through the returned activity.
     */
    private fun host(f: Fragment): AppCompatActivity {
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        act.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        idle()
        return act
    }

    /**
     * Waits until position i is bound and returns its view. Rows off screen never bind, so callers
     * scroll to i first, as the course tests do.
     */
    private fun RecyclerView.row(i: Int): View {
        waitFor("row $i") { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Throws if there is no TextView with this id, which fails the test at that step.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Downloads a course into the app's store the way the Word tab does. */
    private fun download(id: String) {
        // The value returned for course id in language en turns true once the course is stored.
        // Waiting for it keeps openCourse from reading an empty store.
        val done = MainVM(app).getCoursesLearn(id, "en")
        waitFor("course $id") { done.value == true }
    }

    /**
     * Section names are built from the title plus a number, which is why the course test expects
     * "All words 11" on row 10.
     */
    private fun openCourse(id: String) = Robolectric.buildActivity(ItemLearningActivity::class.java,
        Intent(app, ItemLearningActivity::class.java).putExtra("LEARNING_ID", id).putExtra("LEARNING_TITLE", "All words")
    ).setup().get()

    @Test
    fun learningTabsWordGrammarAndCenterForVietnamese() { // L1
        // With the default language there are two tabs. Setting languageApp to vi before a second
        // fragment is built gives three.
        assertEquals(2, host(LearningFragment.newInstance()).findViewById<TabLayout>(R.id.tabLayout)!!.tabCount)
        MyDatabase.languageApp = "vi"
        try {
            assertEquals(3, host(LearningFragment.newInstance()).findViewById<TabLayout>(R.id.tabLayout)!!.tabCount)
        } finally {
            // Reset in finally, so a failed assert does not leave vi set for the tests that
            // follow.
            MyDatabase.languageApp = "en"
        }
    }

    @Test
    fun vocabularyCategoriesDownloadAndOpen() { // L2
        val act = host(VocabularyFragment.newInstance())
        val rv = act.findViewById<RecyclerView>(R.id.rcvLearning)!!
        // Four categories arrive. Row 0 shows the start label once its course is downloaded.
        waitFor("categories") { rv.adapter?.itemCount == 4 }
        waitFor("downloaded") { rv.row(0).text(R.id.txtStart) == app.getString(R.string.txt_start) }
        rv.row(0).findViewById<View>(R.id.btnStart)!!.performClick()
        // A downloaded course opens with its id passed as LEARNING_ID.
        assertEquals("1400", shadowOf(act).nextStartedActivity.getStringExtra("LEARNING_ID"))
        // Row 3 shows a lock. Once it has left the download state, a tap starts no activity and
        // shows a dialog instead.
        assertTrue(rv.row(3).findViewById<View>(R.id.icLock)!!.isShown)
        waitFor("row 3 downloaded") { rv.row(3).text(R.id.txtStart) != app.getString(R.string.txt_download) }
        rv.row(3).findViewById<View>(R.id.btnStart)!!.performClick()
        idle()
        assertNull(shadowOf(act).nextStartedActivity)
        assertNotNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun courseShowsEverySectionWithItsProgress() { // L3
        download("1600")
        val act = openCourse("1600")
        val rv = act.findViewById<RecyclerView>(R.id.rcvListCourses)!!
        // Course 1600 has 15 sections, and row 10 is off screen until the list is scrolled to it.
        waitFor("sections") { rv.adapter?.itemCount == 15 }
        rv.scrollToPosition(10)
        assertEquals("All words 11", rv.row(10).text(R.id.txtName))
        assertEquals("0/2", rv.row(10).text(R.id.txt_corect))
        // Opening the course saved a progress record for section 10, with an id of the form
        // course_section, here 1600_10.
        assertNotNull(VocabularyDB.loadAllData(app)!!.firstOrNull { it.idListVocabulary == "1600_10" })
    }

    @Test
    fun sectionWordsNextAndPrevious() { // L4
        download("1600")
        val act = openCourse("1600")
        val rv = act.findViewById<RecyclerView>(R.id.rcvListCourses)!!
        waitFor("sections") { rv.adapter?.itemCount == 15 }
        rv.scrollToPosition(13)
        rv.row(13).performClick()
        idle(500)
        // The tapped section's words open in a fragment inside frameLayout. idle(500) gives it
        // time to attach and load.
        val detail = act.supportFragmentManager.findFragmentById(R.id.frameLayout)!!.requireView()
        val words = detail.findViewById<RecyclerView>(R.id.rcvDetailCourses)!!
        waitFor("words") { words.adapter?.itemCount == 2 }
        // Next moves to the last section: the list still holds two words and Next is hidden. Back
        // shows Next again.
        detail.findViewById<View>(R.id.btnNext)!!.performClick(); idle(500)
        assertEquals(2, words.adapter!!.itemCount)
        assertFalse(detail.findViewById<View>(R.id.btnNext)!!.isShown)
        detail.findViewById<View>(R.id.btnBack)!!.performClick(); idle(500)
        assertTrue(detail.findViewById<View>(R.id.btnNext)!!.isShown)
        // autoplay starts from the first word, and a second tap stops it
        detail.findViewById<View>(R.id.btnListening)!!.performClick(); idle(500)
        val adapter = words.adapter as com.prinero.koreandictionary.ui.adapters.ListVocaLearningAdapter
        assertTrue(adapter.isAutoPlay())
        detail.findViewById<View>(R.id.btnListening)!!.performClick(); idle(500)
        assertFalse(adapter.isAutoPlay())
    }

    @Test
    fun ratingPromptOnTheFifthExit() { // the rating prompt
        download("1400")
        // Each of the first five exits finishes the activity at once. On the sixth the activity
        // stays and the rating dialog appears.
        repeat(5) { openCourse("1400").apply { onBackPressed(); assertTrue(isFinishing) } }
        val act = openCourse("1400")
        act.onBackPressed(); idle()
        assertFalse(act.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRating)!!.performClick()
        // The rating button starts an ACTION_VIEW intent.
        assertEquals(android.content.Intent.ACTION_VIEW, shadowOf(act).nextStartedActivity.action)
    }

    @Test
    fun flashcardsAndGamesFromASection() { // L5, L6
        download("1400")
        val act = openCourse("1400")
        val rv = act.findViewById<RecyclerView>(R.id.rcvListCourses)!!
        // Course 1400 has two sections. Row 1 is tapped, so the flashcards get the section id
        // 1400_1.
        waitFor("sections") { rv.adapter?.itemCount == 2 }
        rv.row(1).performClick(); idle(500)
        act.findViewById<View>(R.id.btnReview)!!.performClick()
        val cards = shadowOf(act).nextStartedActivity
        assertEquals(FlashCardActivity::class.java.name, cards.component!!.className)
        assertEquals("1400_1", cards.getStringExtra("ID_VOCITEM"))
        // The game button shows a dialog first. Its definition button starts GameTheoryActivity
        // with TYPE_GAME set to 1.
        act.findViewById<View>(R.id.btn_game)!!.performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_definition)!!.performClick()
        val game = shadowOf(act).nextStartedActivity
        assertEquals(GameTheoryActivity::class.java.name, game.component!!.className)
        assertEquals(1, game.getIntExtra("TYPE_GAME", -1))
        // The captured game intent is run so the game screen is built with those extras.
        Robolectric.buildActivity(GameTheoryActivity::class.java, game).setup()
        idle(500)
    }

    @Test
    fun centerWithoutAndWithBanners() { // L8
        // With no saved banners the pager has no adapter. One JSON banner entry in preferences
        // gives an adapter with one item.
        assertNull(host(CenterFragment.newInstance()).findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)!!.adapter)
        PreferencesHelper(app).centerBanner = """[{"image":"${StubServer.url}/images/a.png","link":"https://example.com"}]"""
        assertEquals(1, host(CenterFragment.newInstance()).findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)!!.adapter!!.itemCount)
    }

    @Test
    fun grammarByLevelAllLevelsAndSave() { // L7
        com.prinero.koreandictionary.Host.installDictionary("koen")   // the grammar comes with koen.db
        val act = host(GrammarFragment.newInstance())
        val rv = act.findViewById<RecyclerView>(R.id.rcv_grammar)!!
        // Level 1 lists two grammar points. pick opens the list behind the given view and taps row
        // key in the dialog it shows.
        waitFor("level 1") { rv.adapter?.itemCount == 2 }
        fun pick(list: Int, key: Int) {
            act.findViewById<View>(list)!!.performClick(); idle()
            ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rcvListButton)!!.row(key).performClick(); idle()
        }
        pick(R.id.ll_courses, 6)                                  // all levels
        waitFor("all levels") { rv.adapter?.itemCount == 5 }
        rv.scrollToPosition(2)
        assertEquals("-(으)ㄹ 수 있다", rv.row(2).text(R.id.tv_title))
        // After saving this point, row 1 of the flashcard list filters the screen to saved points,
        // so only this one remains.
        rv.row(2).findViewById<View>(R.id.btn_save)!!.performClick()
        pick(R.id.ll_flashcard, 1)                                // the saved points
        waitFor("saved") { rv.adapter?.itemCount == 1 && rv.row(0).text(R.id.tv_title) == "-(으)ㄹ 수 있다" }
    }
}
