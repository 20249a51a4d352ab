package com.prinero.koreandictionary.search

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.prinero.koreandictionary.Host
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
        val act = Host.keep(Robolectric.buildActivity(SearchActivity::class.java, intent)).setup().get()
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

    /** Lays [rcv] out tall enough for all its rows (the pager gives it a sliver) and reads them. */
    private fun rows(rcv: RecyclerView): List<String> {
        val spec = { n: Int -> View.MeasureSpec.makeMeasureSpec(n, View.MeasureSpec.EXACTLY) }
        rcv.measure(spec(1080), spec(8000)); rcv.layout(0, 0, 1080, 8000)
        return texts(rcv)
    }

    private fun listed(rcv: RecyclerView, text: String) =
        assertTrue("$text in " + texts(rcv), Dict.waitFor { rows(rcv).any { text in it } })

    @Test
    fun searchWordList() { // D1: meanings, kind, example, related words, TOPIK badge
        val page = tab<WordFragment>(search("오늘"), 0, "")
        val rcv = page.requireViewById<RecyclerView>(R.id.rcvWords)
        listed(rcv, "today")
        for (t in listOf("topik 1", "내일", "어제", "오늘 날씨가 좋아요.")) listed(rcv, t)
        assertFalse(rows(rcv).any { "모레" in it })   // the third related word shows after "see more"
        (0 until rcv.childCount).mapNotNull { rcv.getChildAt(it).findViewById<View>(R.id.tv_see_more) }.single { it.visibility == View.VISIBLE }.performClick()
        listed(rcv, "모레")
        assertEquals(View.GONE, page.requireViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun searchSavedAndTrended() { // D1 from the home screen: the query saved to history and reported as a trend
        val act = Host.keep(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        assertTrue(Dict.waitFor { act.supportFragmentManager.fragments.any { f -> f is HomeFragment || f.childFragmentManager.fragments.any { it is HomeFragment } } })
        val home = (act.supportFragmentManager.fragments + act.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }).first { it is HomeFragment } as HomeFragment
        home.setTextForSearchView("오늘")   // as a tapped word or a history row does
        assertTrue(Dict.waitFor { runBlocking { PrineroDb.getInstance(Dict.ctx).getListHistory("SEARCH", 50) }.any { it.word == "오늘" } })
        assertTrue(Dict.waitFor { "오늘" in URL(StubServer.url + "/api/history/trends/w").readText() })
    }

    @Test
    fun suggestionsAndRecent() { // D2, typed into the search box: words starting with the newest text; the recent searches when nothing matches
        runBlocking { PrineroDb.getInstance(Dict.ctx).insertHistory(com.prinero.koreandictionary.data.models.History(3, "학교", "school", date = 1L, typeSave = "SEARCH", typeWord = "w")) }
        val view = search("학교").requireView()
        val box = view.requireViewById<SearchView>(R.id.searchView)
        val rcv = view.requireViewById<RecyclerView>(R.id.rcvSearch)
        // the list's rows, read whether or not the list is shown (the stand-in layout gives the box no height once the list fills, so it loses focus)
        val words = { rows(rcv); (0 until rcv.childCount).flatMap { texts(rcv.getChildAt(it)) } }
        box.requireViewById<View>(androidx.appcompat.R.id.search_src_text).run { clearFocus(); requestFocus() }   // a tap in the box
        box.setQuery("zzz", false); box.setQuery("학", false)   // typed fast: the older, slower query must not land over the newer
        assertTrue(Dict.waitFor { words().any { "학생" in it } })
        Thread.sleep(300); shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(words().toString(), words().any { "학생" in it })
        box.setQuery("zzz", false)
        assertTrue(Dict.waitFor { words().let { r -> r.any { "학교" in it } && r.none { "학생" in it } } })
    }

    @Test
    fun koreanKoreanTab() { // D5: the server's entries
        val rcv = tab<KoreaKoreaFragment>(search("사랑"), 3, "").requireViewById<RecyclerView>(R.id.rcvWordsKorea)
        assertTrue(Dict.waitFor { rows(rcv).any { "love" in it && "(" in it } })   // "사랑 (love)", the server's koko meaning
    }

    @Test
    fun koreanEnglishTab() { // D6: a Korean-Vietnamese app, so the tab is shown
        Dict.setUp("kovi", 0)
        val page = tab<KoreaEnglishFragment>(search("사랑"), 4, "")
        listed(page.requireViewById(R.id.rcvWordsKorea), "Affection")
    }

    @Test
    fun wordNote() { // D9: write, autosave, delete after confirming
        val home = search("사랑")
        val page = tab<NoteFragment>(home, 6, "")
        val db = PrineroDb.getInstance(Dict.ctx)
        val vm = androidx.lifecycle.ViewModelProvider(home.requireActivity())[SearchVM::class.java]
        assertTrue(Dict.waitFor { vm.wordLiveData.value?.status == com.prinero.koreandictionary.data.models.DataResource.Status.SUCCESS })
        val edit = page.requireViewById<EditText>(R.id.edtNoteWord)
        // The stored note (none) may load after the text is typed and clear the box, as for a user typing that early.
        val write = { word: String, note: String -> assertTrue(Dict.waitFor {
            if (edit.text.toString() != note) edit.setText(note)
            runBlocking { db.getWordNote(word) }?.textNote == note
        }) }
        write("사랑", "my note")
        home.setTextForSearchView("오늘")   // searched while the Note tab shows: the box and its saves move to that word
        assertTrue(Dict.waitFor { vm.queryNoteLiveData.value == "오늘" && edit.text.isEmpty() })
        write("오늘", "today note")
        assertEquals("my note", runBlocking { db.getWordNote("사랑") }?.textNote)
        page.requireViewById<View>(R.id.imgDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Dict.waitFor { runBlocking { db.getWordNote("오늘") } == null })
    }

    @Test
    fun communityDictionary() { // D7: add, view, vote
        Dict.login("d7@example.com")
        val home = search("사랑")
        val vm = androidx.lifecycle.ViewModelProvider(home.requireActivity())[SearchVM::class.java]
        var id: Int? = null
        vm.sendAddOpenDict("fondness", idWord = 1).observeForever { id = it.data }
        assertTrue(Dict.waitFor { (id ?: -1) > 0 })
        val page = tab<OpenSourceFragment>(home, 4, "")
        vm.getOpenDict()
        val rcv = page.requireViewById<RecyclerView>(R.id.rcvOpenDict)
        listed(rcv, "fondness")
        val row = rcv.findViewHolderForAdapterPosition(0)!!.itemView
        row.requireViewById<View>(R.id.btnLike).performClick()
        assertTrue(Dict.waitFor { row.requireViewById<TextView>(R.id.txtNumberLike).text.toString() == "1" })
    }

    @Test
    fun wordTabBindsAgainAfterLogin() { // D7, logged in through the prompt: the shown word's comment box opens
        val rcv = tab<WordFragment>(search("오늘"), 0, "").requireViewById<RecyclerView>(R.id.rcvWords)
        listed(rcv, Dict.ctx.getString(R.string.login_to_comment))
        Dict.login("d7login@example.com")
        org.greenrobot.eventbus.EventBus.getDefault().post(Event(Event.StateChange.LOGIN))   // as LoginActivity posts it
        assertTrue(Dict.waitFor { rows(rcv); rcv.findViewById<View>(R.id.et_comment)?.visibility == View.VISIBLE })
    }

    @Test
    fun feedbackNamesItsWord() { // the report dialog sends the word it is about
        Dict.login("fb@example.com")
        val rcv = tab<WordFragment>(search("오늘"), 0, "").requireViewById<RecyclerView>(R.id.rcvWords)
        listed(rcv, "today")
        rcv.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.iv_warning).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<EditText>(R.id.edtReport).setText("wrong meaning")
        dialog.requireViewById<View>(R.id.btnFinish).performClick()
        assertTrue(Dict.waitFor { reports().contains("\"word_id\": 13") })
    }

    @Test
    fun missingWordIsReported() { // D1: a word the dictionary lacks, searched after one with a pronunciation line
        val home = search("밥")
        val rcv = tab<WordFragment>(home, 0, "").requireViewById<RecyclerView>(R.id.rcvWords)
        val noteLine = { rows(rcv); rcv.findViewById<View>(R.id.txtNoteWord)?.visibility }
        assertTrue(Dict.waitFor { noteLine() == View.VISIBLE })
        home.setTextForSearchView("없는낱말")
        assertTrue(Dict.waitFor { "없는낱말" in reports() })
        assertTrue(Dict.waitFor { rows(rcv).any { "없는낱말" in it } && noteLine() != View.VISIBLE })   // the translated entry has no note line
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
        db.writableDatabase.execSQL("INSERT INTO grammar(level, title, mean, key, explains) VALUES ('1', '-는다', 'x', '', NULL)")
        db.refreshGrammar()   // a row without explains is listed with the others
        assertTrue(runBlocking { db.searchGrammar("다", 50, Dict.ctx) }.any { it.title == "-는다" })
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
