package com.prinero.koreandictionary.translate

import android.content.ClipboardManager
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.account.Server
import com.prinero.koreandictionary.ui.chathead.ChatHeadService
import com.prinero.koreandictionary.ui.chathead.hover.window.HoverMenuService
import com.prinero.koreandictionary.ui.notebook.NotebookActivity
import com.prinero.koreandictionary.ui.translate.TranslateActivity
import com.prinero.koreandictionary.utils.LanguageHelper
import com.prinero.koreandictionary.utils.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/**
 * The chat head alone in its class: the process lifecycle (ProcessLifecycleOwner) is one per JVM and is tied to the
 * first test's application by androidx.startup, and it moves to the background only once every activity
 * started in the JVM has stopped.
 */
@RunWith(RobolectricTestRunner::class)
class ChatHeadTest {
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun RecyclerView.row(i: Int) = adapter!!.createViewHolder(this, 0).also { adapter!!.bindViewHolder(it, i) }.itemView

    @Test
    fun chatHeadOnBackgroundTranslatesAndCloses() { // T8
        Server.setUp()
        val app = RuntimeEnvironment.getApplication()
        Server.logIn(app, "head@example.com", premium = true)
        ShadowSettings.setCanDrawOverlays(true)   // the user granted drawing over other apps
        PreferencesHelper(app).setShowChatHead = true   // and turned quick translate on, as its setting stores it
        val screen = Robolectric.buildActivity(TranslateActivity::class.java).setup()
        screen.pause().stop()   // the app goes to the background
        idleFor(1000)
        val start = shadowOf(app).allStartedServices.single { it.component?.className == ChatHeadService::class.java.name }
        Robolectric.buildService(ChatHeadService::class.java, start).create().startCommand(0, 1)
        val hover = HoverMenuService.getHoverView()
        val bubble = hover.getChildAt(2)   // a tap on the head opens quick translate
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 5f, 5f, 0)) }
        assertTrue(hover.isExpanded)
        hover.v<EditText>(R.id.edtInputText).setText("school")
        hover.v<View>(R.id.btnTrans).performClick()
        val answer = hover.v<TextView>(R.id.txtAnsw)
        assertTrue(Server.waitFor { answer.text.toString() == "학교" })
        hover.v<View>(R.id.btnSpeak).performClick()
        hover.v<View>(R.id.btnCopyTo).performClick()
        assertEquals("학교", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        val from = hover.v<TextView>(R.id.btnChooseLanguageFrom)
        val to = hover.v<TextView>(R.id.btnChooseLanguageTo)
        hover.v<View>(R.id.btnSwapTrans).performClick()   // swap: the answer goes back, Korean -> English
        assertTrue(Server.waitFor { answer.text.toString() == "school" })
        assertEquals("Korean" to "English", from.text.toString() to to.text.toString())
        to.performClick()   // pick Japanese as the target
        hover.v<RecyclerView>(R.id.rcvChooseLanguage).row(LanguageHelper.listLanguage.indexOfFirst { it.code == "ja" }).performClick()
        assertEquals("Japanese", to.text.toString())
        val history = hover.v<RecyclerView>(R.id.rcvHistory)   // both translations, the latest first
        assertTrue(Server.waitFor { history.adapter?.itemCount == 2 })
        history.row(1).v<View>(R.id.txtWord).performClick()   // the first comes back with its languages
        assertEquals("school" to "학교", hover.v<EditText>(R.id.edtInputText).text.toString() to answer.text.toString())
        assertEquals("English" to "Korean", from.text.toString() to to.text.toString())
        hover.v<View>(R.id.btnToNotebook).performClick()   // to a notebook: Korean on the front
        val note = shadowOf(app).nextStartedActivity
        assertEquals(NotebookActivity::class.java.name, note.component?.className)
        assertEquals("학교" to "school", note.getStringExtra("KEY_WORD") to note.getStringExtra("KEY_MEAN"))
        hover.v<EditText>(R.id.edtInputText).setText("학교")   // Korean typed while Korean is the target: the languages swap
        hover.v<View>(R.id.btnTrans).performClick()
        assertTrue(Server.waitFor { answer.text.toString() == "school" })
        assertEquals("Korean" to "English", from.text.toString() to to.text.toString())
        repeat(2) {   // back: the first may only drop the keyboard, then the head folds
            listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { hover.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        }
        assertFalse(hover.isExpanded)
        screen.start()   // back in the app: the chat head goes
        idleFor(1000)
        assertEquals(ChatHeadService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
    }
}
