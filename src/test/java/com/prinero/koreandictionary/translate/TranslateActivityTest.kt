package com.prinero.koreandictionary.translate

import android.Manifest
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.StubServer
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.ui.dialog.HandWriteDialogBTSFragment
import com.prinero.koreandictionary.ui.dialog.MicroBTSDialog
import com.prinero.koreandictionary.ui.translate.TranslateActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

@RunWith(RobolectricTestRunner::class)
class TranslateActivityTest {
    @Before
    fun setUp() {
        StubServer.start()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prinero.koreandictionary.androidx-startup")
    }

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> TranslateActivity.v(id: Int): T = findViewById<T>(id)!!
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle(); Thread.sleep(20)
        }
    }

    private fun TranslateActivity.waitAnswer(text: String) {
        val answer = v<TextView>(R.id.tvAnsw)
        waitUntil { answer.text.toString() == text }
        assertEquals(text, answer.text.toString())
    }

    @Test
    fun translateSwapAndHistory() { // T1
        val activity = Robolectric.buildActivity(TranslateActivity::class.java).setup().get()
        activity.v<EditText>(R.id.edt_input_text).setText("school love")   // English -> Korean by default
        activity.v<View>(R.id.btnTrans).performClick()
        activity.waitAnswer("학교 사랑")
        activity.v<View>(R.id.fabSwap).performClick()   // the answer becomes the input, Korean -> English
        activity.waitAnswer("school love")
        activity.v<View>(R.id.btnDelete).performClick()   // closing the result saves it
        idle()
        val saved = runBlocking { PrineroDb.getInstance(activity).getListHistory("TRANS", 50) }
        assertTrue(saved.any { it.word == "학교 사랑" && it.mean == "school love" })
    }

    @Test
    fun handwritingCandidatesFillTheInput() { // T6
        val activity = Robolectric.buildActivity(TranslateActivity::class.java).setup().get()
        activity.v<View>(R.id.btnPen).performClick()
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<HandWriteDialogBTSFragment>().single().requireView()
        val canvas = sheet.v<View>(R.id.canvas_view)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action, 10f + i * 20, 10f + i * 5, 0))
        }
        val words = sheet.v<RecyclerView>(R.id.rcvWords)
        waitUntil { (words.adapter?.itemCount ?: 0) > 0 }
        words.measure(1000, 200); words.layout(0, 0, 1000, 200)
        words.getChildAt(0).performClick()   // one stroke: a one-syllable word comes first
        val input = activity.v<EditText>(R.id.edt_input_text)
        assertEquals("물", input.text.toString())
        activity.waitAnswer("water")
        sheet.v<View>(R.id.btnBackspace).performClick()
        assertEquals("", input.text.toString())
    }

    @Test
    fun voiceResultIsTranslated() { // T7
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "speech"; name = "speech.Service" } })
        val activity = Robolectric.buildActivity(TranslateActivity::class.java).setup().get()
        activity.v<View>(R.id.btnMicro).performClick()
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MicroBTSDialog>().single().requireView()
        sheet.v<View>(R.id.btnRecorder).performClick()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertEquals("ko", recognizer.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("학교"))
        })
        sheet.v<View>(R.id.txtResult).performClick()   // tap the result to use it
        assertEquals("학교", activity.v<EditText>(R.id.edt_input_text).text.toString())
        activity.waitAnswer("school")
    }
}
