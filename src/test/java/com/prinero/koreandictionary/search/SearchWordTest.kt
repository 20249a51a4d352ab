package com.prinero.koreandictionary.search

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.StubServer
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.ui.home.HomeFragment
import com.prinero.koreandictionary.ui.notebook.NotebookActivity
import com.prinero.koreandictionary.ui.search.SearchActivity
import com.prinero.koreandictionary.ui.search.*
import androidx.fragment.app.Fragment
import com.prinero.koreandictionary.ui.search.SearchVM
import com.prinero.koreandictionary.ui.main.MainActivity
import com.prinero.koreandictionary.utils.event.Event
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.utils.SpeakTextHelper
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SearchWordTest {
    @Before
    fun setUp() = Dict.setUp()

    private fun texts(v: View?): List<String> = when {
        v == null || v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun search(word: String): HomeFragment {
        val intent = Intent(Dict.ctx, SearchActivity::class.java).putExtra("WORD_SEARCH", word)
        val act = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        return act.supportFragmentManager.fragments.first() as HomeFragment
    }

    /** Opens tab [i] of the result pager (its page a [T]) and waits until the page shows [text]. */
    private inline fun <reified T : Fragment> tab(home: HomeFragment, i: Int, text: String): View {
        home.requireView().requireViewById<ViewPager>(R.id.viewPager).currentItem = i
        val page = home.childFragmentManager.fragments.first { it is T }.requireView()
        if (text.isNotEmpty()) assertTrue("tab $i shows $text: " + texts(page) + " " + (page as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it).javaClass.simpleName + g.getChildAt(it).visibility } }, Dict.waitFor { texts(page).any { text in it } })
        return page
    }

    private fun reports(): String = URL(StubServer.url + "/api/errors").readText()

    @Test
    fun missingWordIsReported() { // D1: a word the dictionary lacks
        search("없는낱말")
        assertTrue(Dict.waitFor { "없는낱말" in reports() })
    }

    @Test
    fun examplesToNotebook() { // D3
        val home = search("사랑")
        val page = tab<ExampleFragment>(home, 1, "I love you.")
        page.requireViewById<View>(R.id.iv_add_to_notebook).performClick()
        val next = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(NotebookActivity::class.java.name, next.component?.className)
        assertEquals("나는 너를 사랑해.", next.getStringExtra("KEY_WORD"))
        assertTrue(next.getBooleanExtra("KEY_IS_SAVE_NOTEBOOK", false))
    }

    @Test
    fun grammarTab() { // D4
        tab<SearchGrammarFragment>(search("싶다"), 2, "-고 싶다")
    }

    @Test
    fun grammarPages() { // D4: the next page follows the rows already read
        val db = MyDatabase.getInstanceV2(Dict.ctx)
        db.refreshGrammar()
        val first = runBlocking { db.searchGrammar("다", 1, Dict.ctx) }
        val second = runBlocking { db.searchGrammar("다", 1, Dict.ctx) }
        assertEquals(1, first.size)
        assertFalse(first[0].id == second.firstOrNull()?.id)
    }

    @Test
    fun imagesTab() { // D8
        val page = tab<ImageFragment>(search("물"), 5, "")
        val rcv = page.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvImageSearch)
        assertTrue(Dict.waitFor { (rcv.adapter?.itemCount ?: 0) >= 6 })
    }

    @Test
    fun speakCompletes() { // D12, offline: TextToSpeech, then its completion callback
        shadowOf(Dict.ctx.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        var done = false
        SpeakTextHelper(Dict.ctx) { done = true }.speakText("사랑", null, null)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals("사랑", tts.lastSpokenText)
        tts.utteranceProgressListener.onDone("u")
        assertTrue(Dict.waitFor { done })
    }

}
