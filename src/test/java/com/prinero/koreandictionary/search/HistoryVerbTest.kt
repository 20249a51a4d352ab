/*
 * Drives the history screen and the verb conjugator as a user would, on the dictionary that
 * Dict.setUp installs before each test. The history test puts two searches straight into the
 * database, opens one, checks one row in select mode and confirms its deletion, then reads the
 * database back. The verb test types into the search box, compares the adapter's verbs, and opens
 * one verb's detail sheet. Between steps, Dict.waitFor lets main-thread delays and background
 * callbacks land.
 */
package com.prinero.koreandictionary.search

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.data.models.VerbConjugator
import com.prinero.koreandictionary.ui.adapters.VerbListAdapter
import com.prinero.koreandictionary.ui.history.HistoryActivity
import com.prinero.koreandictionary.ui.search.SearchActivity
import com.prinero.koreandictionary.ui.verb.DetailVerbBTS
import com.prinero.koreandictionary.ui.verb.VerbConjugatorActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HistoryVerbTest {
    @Before
    fun setUp() = Dict.setUp()

    /**
     * Returns the bound row whose txtWord shows text; first throws if no bound row matches.
     */
    private fun holder(rcv: RecyclerView, text: String): RecyclerView.ViewHolder {
        // A condition that never holds makes waitFor use its whole span, so pending list updates
        // land before rows are read.
        Dict.waitFor { false }
        // Positions without a view holder are skipped, so only rows that are laid out are
        // searched.
        return (0 until rcv.adapter!!.itemCount).mapNotNull { rcv.findViewHolderForAdapterPosition(it) }
            .first { it.itemView.findViewById<TextView>(R.id.txtWord)?.text.toString() == text }
    }

    @Test
    fun historyListSearchDelete() { // D10
        val db = PrineroDb.getInstance(Dict.ctx)
        runBlocking {
            // Both rows are typeSave "SEARCH", the type that the check at the end reads back.
            for (w in listOf("사랑", "학교")) db.insertHistory(History(1, w, "m", date = System.currentTimeMillis(), typeSave = "SEARCH", typeWord = "w"))
        }
        val act = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val rcv = act.requireViewById<RecyclerView>(R.id.rcvMainHistory)
        holder(rcv, "학교").itemView.performClick()
        val next = shadowOf(act).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, next.component?.className)
        assertEquals("학교", next.getStringExtra("WORD_SEARCH"))
        // The first press of btnClear enters select mode; the second press further down asks to
        // delete the checked rows.
        act.requireViewById<View>(R.id.btnClear).performClick()   // select mode
        holder(rcv, "학교").itemView.requireViewById<View>(R.id.checkbox).performClick()
        rcv.adapter!!.notifyItemRangeChanged(0, 2)   // a row drawn again keeps its check
        // The checkbox is a group whose first child is the ImageView, and its state is read from
        // that image's drawable resource.
        val box = { row: View -> row.requireViewById<android.view.ViewGroup>(R.id.checkbox).getChildAt(0) as android.widget.ImageView }
        assertTrue(Dict.waitFor { (0 until 2).mapNotNull { rcv.findViewHolderForAdapterPosition(it)?.itemView }.any {
            it.findViewById<TextView>(R.id.txtWord)?.text.toString() == "학교" && shadowOf(box(it).drawable).createdFromResId == R.drawable.ic_check_on } })
        act.requireViewById<View>(R.id.btnClear).performClick()   // delete, after confirming
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only "학교" was checked, so deleting it leaves "사랑".
        assertTrue(Dict.waitFor { runBlocking { db.getListHistory("SEARCH", 50) }.map { it.word } == listOf("사랑") })
    }

    @Test
    fun verbConjugation() { // D11
        val act = Robolectric.buildActivity(VerbConjugatorActivity::class.java).setup().get()
        val box = act.requireViewById<androidx.appcompat.widget.SearchView>(R.id.searchView)
        val rcv = act.supportFragmentManager.fragments.first().view as RecyclerView
        // listData may hold other item kinds; only VerbConjugator entries are compared.
        val words = { (rcv.adapter as VerbListAdapter).listData.filterIsInstance<VerbConjugator>().map { it.word } }
        box.setQuery("마", false); box.setQuery("좋", false)   // typed fast: the first search's late rows stay out of the second's list
        assertTrue(Dict.waitFor { words() == listOf("좋다") })
        Thread.sleep(300); shadowOf(android.os.Looper.getMainLooper()).idle()   // a late answer to the first search would land by now
        assertEquals(listOf("좋다"), words())
        box.setQuery("먹", false)
        // Waits for row 0 to be bound, so that holder can find "먹다".
        assertTrue(Dict.waitFor { rcv.adapter!!.itemCount > 0 && rcv.findViewHolderForAdapterPosition(0) != null })
        holder(rcv, "먹다").itemView.performClick()
        Dict.waitFor { false }
        // The detail sheet is a child fragment of the list fragment, not of the activity.
        val sheet = act.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<DetailVerbBTS>().first()
        assertTrue(Dict.waitFor { sheet.view?.findViewById<TextView>(R.id.txt_title_verb)?.text.toString() == "먹다" })
        assertEquals("to eat", sheet.view!!.requireViewById<TextView>(R.id.txt_mean_verb).text)
    }
}
