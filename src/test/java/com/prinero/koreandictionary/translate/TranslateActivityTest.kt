package com.prinero.koreandictionary.translate

import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.StubServer
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.ui.translate.TranslateActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import android.widget.TextView
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.ui.dialog.HandWriteDialogBTSFragment

@RunWith(RobolectricTestRunner::class)
class TranslateActivityTest {
    @Before
    fun setUp() {
        StubServer.start()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prinero.koreandictionary.androidx-startup")
    }

    private fun waitText(view: TextView, text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (view.text.toString() != text && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals(text, view.text.toString())
    }

    @Test
    fun translateSwapAndHistory() { // T1
        val activity = Robolectric.buildActivity(TranslateActivity::class.java).setup().get()
        val answer = activity.findViewById<TextView>(R.id.tvAnsw)
        activity.findViewById<EditText>(R.id.edtInputText).setText("school love")   // English -> Korean by default
        activity.findViewById<View>(R.id.btnTrans).performClick()
        waitText(answer, "학교 사랑")
        activity.findViewById<View>(R.id.fabSwap).performClick()   // the answer becomes the input, Korean -> English
        waitText(answer, "school love")
        activity.findViewById<View>(R.id.btnDelete).performClick()   // closing the result saves it
        shadowOf(Looper.getMainLooper()).idle()
        val saved = runBlocking { PrineroDb.getInstance(activity).getListHistory("TRANS", 50) }
        assertTrue(saved.any { it.word == "학교 사랑" && it.mean == "school love" })
    }

    @Test
    fun handwritingCandidatesFillTheInput() { // T6
        val activity = Robolectric.buildActivity(TranslateActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnPen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<HandWriteDialogBTSFragment>().single()
        val canvas = sheet.requireView().findViewById<View>(R.id.canvasView)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action, 10f + i * 20, 10f + i * 5, 0))
        }
        val words = sheet.requireView().findViewById<RecyclerView>(R.id.rcvWords)
        val end = System.currentTimeMillis() + 10_000
        while ((words.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        words.measure(1000, 200); words.layout(0, 0, 1000, 200)
        words.getChildAt(0).performClick()   // one stroke: a one-syllable word comes first
        val input = activity.findViewById<EditText>(R.id.edtInputText)
        assertEquals("물", input.text.toString())
        waitText(activity.findViewById(R.id.tvAnsw), "water")
        sheet.requireView().findViewById<View>(R.id.btnBackspace).performClick()
        assertEquals("", input.text.toString())
    }
}
