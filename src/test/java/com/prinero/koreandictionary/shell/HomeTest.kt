/*
 * Home screen tests on a laid-out tall phone after Host.boot. The feed test waits for the trend
 * and verb rows, opens a verb sheet, searches a trending chip and goes through the community terms
 * into ForumActivity. The reorder test drags a function in MoreSettingActivity, checks the saved
 * order string and the new home order, then resets it. The clipboard test copies text on the home
 * screen and again inside the search screen it opens.
 */
package com.prinero.koreandictionary.shell

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.Host
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.ui.forum.ForumActivity
import com.prinero.koreandictionary.ui.search.SearchActivity
import com.prinero.koreandictionary.ui.setting.MoreSettingActivity
import com.prinero.koreandictionary.ui.setting.event.ItemTouchHelperAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import com.prinero.koreandictionary.ui.adapters.HomeAdapter
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")   // a tall phone: the whole screen is laid out
class HomeTest {
    @Before
    fun setUp() = Host.boot()

    @Test
    fun homeFeedTrendsVerbsAndTheCommunityTerms() { // S4
        val main = Host.main()
        // The verb title only appears once the feed has loaded, so the later lookups wait for it.
        Host.until("trends and verbs") { Host.texts(main).contains(main.getString(R.string.txt_verb_title)) }
        assertTrue(Host.texts(main).contains(main.getString(R.string.txt_recommended_words)))
        val feed = main.requireViewById<RecyclerView>(R.id.rcvHome)
        // The first laid-out feed row whose holder is a TopicViewHolder is the verb row; first
        // throws if none is laid out.
        val verb = (0 until feed.childCount).map { feed.getChildAt(it) }.first { feed.getChildViewHolder(it) is HomeAdapter.TopicViewHolder }
        verb.performClick()   // a random verb opens its conjugations
        // The sheet counts as open once its title matches the word shown on the clicked row.
        Host.until("verb sheet") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt_title_verb)?.text == verb.requireViewById<TextView>(R.id.txtWord).text }
        ShadowDialog.getLatestDialog().dismiss()
        val chips = main.requireViewById<RecyclerView>(R.id.rcvHome).let { rcv ->
            (0 until rcv.childCount).mapNotNull { rcv.getChildAt(it).findViewById<ChipGroup>(R.id.chipGroup) }.first() }
        assertEquals(R.id.chipTrend, chips.getChildAt(0).id)   // 0 is the layout's own chip
        // Index 1 is the first trending word.
        val word = (chips.getChildAt(1) as Chip).text.toString()
        chips.getChildAt(1).performClick(); Host.idle()          // a trending word searches
        // Tapping the chip puts its text into the home search view.
        assertEquals(word, main.requireViewById<SearchView>(R.id.searchView).query.toString())
        // Clears the query so the search doesn't carry on into the community step.
        main.requireViewById<SearchView>(R.id.searchView).setQuery("", false)
        val rcv = main.requireViewById<RecyclerView>(R.id.rcvHome)
        (0 until rcv.childCount).map { rcv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtTitleFunction)?.text == main.getString(R.string.txt_socially) }
            .requireViewById<android.view.View>(R.id.btnLayout).performClick()   // the community
        Host.idle()
        val terms = Host.dialog()
        // The box has to be ticked before the agree button takes effect.
        terms.requireViewById<android.view.View>(R.id.checkbox_term)!!.performClick()
        terms.requireViewById<android.view.View>(R.id.btn_agree)!!.performClick()
        // Agreeing opens ForumActivity and saves the agreement in prefs.
        assertEquals(ForumActivity::class.java.name, Host.started(main)!!.component!!.className)
        assertTrue(Host.prefs.isAgreeTermComunity)
    }

    @Test
    fun reorderTheHomeFunctions() { // S6
        val main = Host.main()
        // nothing in the app starts MoreSettingActivity yet: the test starts it as the system would
        val more = Robolectric.buildActivity(MoreSettingActivity::class.java).setup().get()
        Host.click(more, R.id.btnEditFunctions)                                  // edit
        (more.requireViewById<RecyclerView>(R.id.rcvFunctions).adapter as ItemTouchHelperAdapter).onItemMove(3, 0)  // drag
        // The second tap on the edit button saves the new order.
        Host.click(more, R.id.btnEditFunctions)                                  // save
        assertEquals("9124", Host.prefs.sortedFunctions)
        val home = Host.texts(Host.main())
        // A fresh home screen follows the saved order, so verb now comes before translate.
        assertTrue(home.indexOf(main.getString(R.string.txt_verb)) < home.indexOf(main.getString(R.string.txt_translate)))
        Host.click(more, R.id.btnReset); Host.idle()
        // Confirms the reset dialog, which restores the default "1249" with all four functions.
        Host.positive()
        assertEquals("1249", Host.prefs.sortedFunctions)
        assertEquals(4, more.requireViewById<RecyclerView>(R.id.rcvFunctions).adapter!!.itemCount)
    }

    @Test
    fun copiedTextSearchesFromAnyScreen() { // S8
        Host.prefs.isAutoCopyToTranslate = true        // the auto-copy row was switched on
        val main = Host.main()
        val clipboard = Host.app.getSystemService(ClipboardManager::class.java)!!
        // With auto-copy on, a copied word starts a search with the word in the WORD_SEARCH extra.
        clipboard.setPrimaryClip(ClipData.newPlainText("w", "학교")); Host.idle()
        val open = Host.started(main)!!
        assertEquals("학교", open.getStringExtra("WORD_SEARCH"))
        val search = Host.keep(Robolectric.buildActivity(SearchActivity::class.java, open)).setup().get()
        Host.idle(); Host.idle()
        // A second copy while the search screen is in front fills its own search view instead of
        // starting another activity.
        clipboard.setPrimaryClip(ClipData.newPlainText("w", "친구")); Host.idle(); Host.idle()
        assertEquals("친구", search.requireViewById<SearchView>(R.id.searchView).query.toString())
        // No activity is started from the search screen.
        assertEquals(null, Host.started(search))
    }
}
