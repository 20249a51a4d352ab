/*
 * Drives the translate screens under Robolectric. TranslateActivity is exercised for typed,
 * handwritten and spoken input, offline model download, word analysis and conversation, and
 * CameraActivity for words found in pictures. setUp starts StubServer and the androidx.startup
 * provider before each test. Tests then build an activity, click its real views and poll with
 * waitUntil, which runs the main looper and sleeps between checks until a condition holds or 30
 * seconds pass. Speech results are injected through ShadowSpeechRecognizer after speechReady
 * registers a recognition service and grants the microphone. PhotoCamera replaces the camera
 * shadow for the test that takes a shot.
 */
package com.prinero.koreandictionary.translate

import android.Manifest
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.net.ConnectivityManager
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.TextureView
import android.view.ViewGroup
import java.io.ByteArrayOutputStream
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamera
import android.os.Environment
import com.prinero.koreandictionary.ui.camera.CameraActivity
import com.prinero.koreandictionary.ui.chathead.ChatHeadService
import com.prinero.koreandictionary.ui.chathead.hover.window.HoverMenuService
import com.prinero.koreandictionary.ui.dialog.ListImageStorageBSF
import com.prinero.koreandictionary.ui.dialog.ResultTransCameraFragment
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.view.MarkWordImageView
import org.robolectric.shadows.ShadowSettings
import java.io.File
import android.os.Looper
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.StubServer
import com.prinero.koreandictionary.account.Server
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.search.Dict
import com.prinero.koreandictionary.ui.dialog.HandWriteDialogBTSFragment
import com.prinero.koreandictionary.ui.dialog.MicroBTSDialog
import com.prinero.koreandictionary.ui.search.SearchActivity
import com.prinero.koreandictionary.ui.translate.ConversationActivity
import com.prinero.koreandictionary.ui.translate.TranslateActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TranslateActivityTest {
    @Before
    fun setUp() {
        // The server and the startup initializers must be ready before an activity is built.
        StubServer.start()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prinero.koreandictionary.androidx-startup")
    }

    /**
     * Non-null findViewById on a view or an activity, so a missing id throws at once.
     */
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> android.app.Activity.v(id: Int): T = findViewById<T>(id)!!
    /**
     * Runs every task already due on the main looper without moving its clock. idleFor also
     * advances the clock by ms.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * The latest dialog must be an androidx AlertDialog. The looper runs after the click so the
     * button's work happens before the next step.
     */
    private fun dialogYes() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** A speech recogniser on the phone, and the microphone granted. */
    private fun speechReady() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Registering a ResolveInfo for the RecognitionService interface makes the package manager
        // report a recognition service to the screens under test.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "speech"; name = "speech.Service" } })
    }

    /**
     * Delivers text as the only entry of RESULTS_RECOGNITION to the most recently created
     * recognizer.
     */
    private fun said(text: String) = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        .triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text)) })

    private fun waitUntil(done: () -> Boolean) {   // long enough for a loaded machine
        val end = System.currentTimeMillis() + 30_000
        // The looper runs and the thread sleeps 20 ms between checks. After 30 000 ms the final
        // check decides, and a false result fails with "waited in vain".
        while (!done() && System.currentTimeMillis() < end) {
            idle(); Thread.sleep(20)
        }
        assertTrue("waited in vain", done())
    }

    private fun TranslateActivity.waitAnswer(text: String) {
        val answer = v<TextView>(R.id.tvAnsw)
        waitUntil { answer.text.toString() == text }
        // Repeats the check so a mismatch reports both strings.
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
        // History is read straight from PrineroDb under type TRANS, with 50 passed to
        // getListHistory. It must hold the pair with the Korean as word and the English as mean.
        val saved = runBlocking { PrineroDb.getInstance(activity).getListHistory("TRANS", 50) }
        assertTrue(saved.any { it.word == "학교 사랑" && it.mean == "school love" })
        val rows = activity.v<RecyclerView>(R.id.rvBottom)   // the saved ones below; one goes to the notebook
        // Finds a laid-out child of rvBottom by its txtWord text, or returns null when none shows
        // it.
        val row = { word: String -> (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.v<TextView>(R.id.txtWord).text.toString() == word } }
        waitUntil { row("학교 사랑") != null }
        row("학교 사랑")!!.v<ImageView>(R.id.btnSpeak).performClick()
        activity.v<EditText>(R.id.edt_input_text).setText("학교")
        activity.v<View>(R.id.btnTrans).performClick()
        activity.waitAnswer("school")
        activity.v<View>(R.id.btnDelete).performClick()
        waitUntil { row("학교") != null }   // a new entry is not shown as already added
        // The drawable's resource id is read through its shadow. A new entry's btnSpeak must carry
        // ic_add_notebook.
        assertEquals(R.drawable.ic_add_notebook, shadowOf(row("학교")!!.v<ImageView>(R.id.btnSpeak).drawable).createdFromResId)
    }

    @Test
    fun handwritingCandidatesFillTheInput() { // T6
        val activity = Robolectric.buildActivity(TranslateActivity::class.java).setup().get()
        activity.v<View>(R.id.btnPen).performClick()
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<HandWriteDialogBTSFragment>().single().requireView()
        val canvas = sheet.v<View>(R.id.canvas_view)
        // One stroke of down, move and up, 10 ms apart and moving right and down, after which the
        // test expects candidates in rcvWords.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action, 10f + i * 20, 10f + i * 5, 0))
        }
        val words = sheet.v<RecyclerView>(R.id.rcvWords)
        waitUntil { (words.adapter?.itemCount ?: 0) > 0 }
        // The list is measured and laid out by hand at 1000 by 200 so its first child exists to be
        // clicked.
        words.measure(1000, 200); words.layout(0, 0, 1000, 200)
        words.getChildAt(0).performClick()   // one stroke: a one-syllable word comes first
        val input = activity.v<EditText>(R.id.edt_input_text)
        assertEquals("물", input.text.toString())
        // Choosing a candidate fills the input and starts a translation without btnTrans.
        // Backspace then clears the single character.
        activity.waitAnswer("water")
        sheet.v<View>(R.id.btnBackspace).performClick()
        assertEquals("", input.text.toString())
    }

    @Test
    fun voiceResultIsTranslated() { // T7
        speechReady()
        val activity = Robolectric.buildActivity(TranslateActivity::class.java).setup().get()
        activity.v<View>(R.id.btnMicro).performClick()
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<MicroBTSDialog>().single().requireView()
        sheet.v<View>(R.id.btnRecorder).performClick()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // The recognizer must be asked for Korean, read from EXTRA_LANGUAGE on its last intent.
        assertEquals("ko", recognizer.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        said("학교")
        sheet.v<View>(R.id.btnRecorder).performClick()   // a second take gets a new recognizer, the first one is let go
        assertTrue(recognizer.isDestroyed)
        val second = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        said("학교")
        sheet.v<View>(R.id.txtResult).performClick()   // tap the result to use it
        assertEquals("학교", activity.v<EditText>(R.id.edt_input_text).text.toString())
        activity.waitAnswer("school")
        sheet.v<View>(R.id.btnBack).performClick(); idle()   // closing the sheet lets its recognizer go
        assertTrue(shadowOf(second).isDestroyed)
    }

    @Test
    fun offlineModelDownloadThenOfflineAnswer() { // T2
        val activity = Robolectric.buildActivity(TranslateActivity::class.java).setup().get()
        val banner = activity.v<View>(R.id.constraintDownloadTranslate)
        assertEquals(View.VISIBLE, banner.visibility)
        // On a fresh install, the banner offers the English to Korean model.
        assertEquals("EN - KO", activity.v<TextView>(R.id.tvLanguageDownload).text.toString())
        activity.v<View>(R.id.tvLanguageDownload).performClick()
        dialogYes()   // download: the loading dialog runs it, the banner goes once the model is there
        waitUntil { banner.visibility == View.GONE }
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!   // the network goes away
        // Empty NetworkCapabilities are set on the active network, so code that checks
        // capabilities finds no internet.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        activity.v<EditText>(R.id.edt_input_text).setText("thank you")
        activity.v<View>(R.id.btnTrans).performClick()
        activity.waitAnswer("감사합니다")   // the on-phone model's answer (the web one would be word by word)
    }

    @Test
    fun modelDownloadWaitsForTheNetwork() { // T2: offline, the download dialog says so and downloads nothing
        val activity = Robolectric.buildActivity(TranslateActivity::class.java).setup().get()
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        activity.v<View>(R.id.tvLanguageDownload).performClick()
        dialogYes()
        idleFor(1000)
        // After a second of idling, existingModel("en", "ko") is still false and the banner is
        // still visible, so nothing was stored.
        assertFalse(PreferencesHelper(activity).existingModel("en", "ko"))
        assertEquals(View.VISIBLE, activity.v<View>(R.id.constraintDownloadTranslate).visibility)
    }

    @Test
    fun analysisWordOpensItsSearch() { // T3
        Server.setUp()   // the view models' application is this test's (the dictionary lies in its files)
        Dict.setUp()
        val activity = Robolectric.buildActivity(TranslateActivity::class.java).setup().get()
        activity.v<EditText>(R.id.edt_input_text).setText("school love")
        activity.v<View>(R.id.btnTrans).performClick()
        activity.waitAnswer("학교 사랑")
        val words = activity.v<RecyclerView>(R.id.rvAnalytics)
        // The analysis list must show two rows for the two words. The first row's holder is
        // created and bound by hand, and its click must start SearchActivity with WORD_SEARCH 학교.
        waitUntil { (words.adapter?.itemCount ?: 0) == 2 }
        val first = words.adapter!!.createViewHolder(words, 0).also { words.adapter!!.bindViewHolder(it, 0) }
        first.itemView.performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component?.className)
        assertEquals("학교", search.getStringExtra("WORD_SEARCH"))
    }

    @Test
    fun conversationAfterTheAdOffer() { // T4
        speechReady()
        val activity = Robolectric.buildActivity(TranslateActivity::class.java).setup().get()
        activity.v<View>(R.id.btnChat).performClick()
        idle()
        dialogYes()   // watch an ad: none comes, the conversation opens all the same
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, intent.component?.className)
        // Robolectric records startActivity without launching anything, so the intent is replayed
        // into a new ConversationActivity.
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
        val rows = chat.v<RecyclerView>(R.id.rcvConversation)
        fun row(i: Int, id: Int): TextView {
            // The list is laid out at 1000 by 2000 before each lookup so child i exists, then the
            // TextView with the given id is returned from it.
            rows.measure(1000, 2000); rows.layout(0, 0, 1000, 2000)
            return rows.getChildAt(i).v(id)
        }
        chat.v<View>(R.id.rippleDes).performClick()   // the user's side speaks English
        idleFor(2000)
        assertEquals("en", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).lastRecognizerIntent
            .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        said("school")
        // Spoken English becomes row 0, with its Korean in tvMeanRight. Korean typed after
        // lnChangeLang becomes row 1, with its English in tvMeanLeft.
        waitUntil { rows.adapter?.itemCount == 1 }
        assertEquals("학교", row(0, R.id.tvMeanRight).text.toString())
        chat.v<View>(R.id.imgKeyBoard).performClick()   // keyboard mode, swapped: Korean typed
        idleFor(2000)
        chat.v<View>(R.id.lnChangeLang).performClick()
        idleFor(1000)
        chat.v<EditText>(R.id.edtConversation).setText("사랑")
        chat.v<View>(R.id.imgSend).performClick()
        idleFor(1000)
        waitUntil { rows.adapter?.itemCount == 2 }
        assertEquals("love", row(1, R.id.tvMeanLeft).text.toString())
        rows.getChildAt(1).v<View>(R.id.btnCopyLeft).performClick()
        val clip = chat.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("love", clip.getItemAt(0).text.toString())
        chat.v<View>(R.id.btnDelete).performClick()
        // btnDelete empties the conversation list.
        assertEquals(0, rows.adapter?.itemCount)
    }

    @Test
    fun premiumAccountGoesStraightToConversation() { // T4: no ad offer for premium
        Server.setUp()
        Server.logIn(RuntimeEnvironment.getApplication(), "talker@example.com", premium = true)
        val activity = Robolectric.buildActivity(TranslateActivity::class.java).setup().get()
        activity.v<View>(R.id.btnChat).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, intent.component?.className)
        // ADS is read with true as the default, so the assertion holds only if the extra is
        // present and false.
        assertFalse(intent.getBooleanExtra(TranslateActivity.ADS, true))
    }

    @Test
    fun cameraStoredPictureWordTranslatedAndSearched() { // T5
        val app = RuntimeEnvironment.getApplication()
        val shot = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "shot.jpg")   // a picture the camera kept
        shot.parentFile!!.mkdirs()
        // A blank 640 by 480 JPEG at quality 90 in the external Pictures dir, so the
        // stored-pictures sheet lists exactly one item.
        shot.outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        camera.v<View>(R.id.btnDownloadOcr).performClick()
        idle()
        val sheet = camera.supportFragmentManager.fragments.filterIsInstance<ListImageStorageBSF>().single().requireView()
        val pictures = sheet.v<RecyclerView>(R.id.rcvListImage)
        waitUntil { pictures.adapter?.itemCount == 1 }
        // Laid out by hand so child 0 exists for the tap.
        pictures.measure(1000, 1000); pictures.layout(0, 0, 1000, 1000)
        pictures.getChildAt(0).v<View>(R.id.imvHeader).performClick()
        markFirstWordAndSearch(camera)
    }

    @Test
    @Config(shadows = [PhotoCamera::class])
    fun cameraShotTranslatedThenDeleted() { // T5: a picture taken with the camera, then deleted from the stored ones
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The camera permission and one back-facing camera at id 0 let CameraActivity open a
        // camera.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        val preview = camera.v<ViewGroup>(R.id.camera).getChildAt(0) as TextureView   // Robolectric draws no TextureView: hand it the surface the GPU would
        preview.setSurfaceTexture(SurfaceTexture(false))
        // The listener is called by hand with a 320 by 470 size, as the framework would once the
        // surface exists.
        preview.surfaceTextureListener!!.onSurfaceTextureAvailable(preview.surfaceTexture!!, 320, 470)
        camera.v<View>(R.id.btnTakePicture).performClick()
        markFirstWordAndSearch(camera)
        camera.v<View>(R.id.btnDownloadOcr).performClick()
        idle()
        val sheet = camera.supportFragmentManager.fragments.filterIsInstance<ListImageStorageBSF>().single().requireView()
        val pictures = sheet.v<RecyclerView>(R.id.rcvListImage)
        waitUntil { pictures.adapter?.itemCount == 1 }   // the shot the camera stored
        sheet.v<View>(R.id.btnDelete).performClick()   // select mode: tick the picture, delete, agree
        pictures.measure(1000, 1000); pictures.layout(0, 0, 1000, 1000)
        pictures.getChildAt(0).v<View>(R.id.imvHeader).performClick()
        pictures.adapter!!.notifyDataSetChanged(); pictures.measure(1000, 1000); pictures.layout(0, 0, 1000, 1000)   // drawn again, the tick stays: a second tap takes it off
        pictures.getChildAt(0).v<View>(R.id.imvHeader).performClick()
        // After the redraw, the second tap clears the tick, as the "0 selected" title proves. The
        // third tap selects the picture again before delete.
        assertEquals("0 selected", sheet.v<TextView>(R.id.txtTitle).text.toString())
        pictures.getChildAt(0).v<View>(R.id.imvHeader).performClick()
        sheet.v<View>(R.id.btnDelete).performClick()
        dialogYes()
        waitUntil { pictures.adapter?.itemCount == 0 }
        assertEquals(View.VISIBLE, sheet.v<View>(R.id.txtNotification).visibility)   // "no pictures"
        // Deleting must remove the file from disk as well, leaving the Pictures dir empty.
        assertEquals(0, camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.size)
    }

    /** Text detection draws its words on the picture: mark the first, see it translated, tap it to search it. */
    private fun markFirstWordAndSearch(camera: CameraActivity) {
        val mark = camera.v<MarkWordImageView>(R.id.markView)
        // The test waits for viewFilter to be GONE before touching the picture.
        waitUntil { camera.v<View>(R.id.viewFilter).visibility == View.GONE }
        mark.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(330, View.MeasureSpec.EXACTLY))
        // The mark view is measured and laid out by hand at 320 by 330 so touch coordinates fall
        // on the picture. The tap at (50, 165) is where the test expects the first word.
        mark.layout(0, 0, 320, 330)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {   // mark the first word
            mark.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 50f, 165f, 0))
        }
        waitUntil { camera.supportFragmentManager.fragments.any { it is ResultTransCameraFragment } }
        val result = camera.supportFragmentManager.fragments.filterIsInstance<ResultTransCameraFragment>().single().requireView()
        assertEquals("사랑", result.v<TextView>(R.id.txtWord).text.toString())
        assertEquals("love", result.v<TextView>(R.id.txtMean).text.toString())
        result.v<View>(R.id.txtWord).performClick()
        // Tapping the word in the result sheet starts a search whose WORD_SEARCH is that word.
        assertEquals("사랑", shadowOf(camera).nextStartedActivity.getStringExtra("WORD_SEARCH"))
    }
}

/** The phone's camera: Robolectric's, but it focuses at once and a shot is a real JPEG (the stock shadow's has no bytes). */
@Implements(Camera::class)
class PhotoCamera : ShadowCamera() {
    /**
     * The Camera this shadow belongs to, handed back to callbacks as the camera that acted.
     */
    @RealObject lateinit var real: Camera

    @Implementation
    override fun autoFocus(callback: Camera.AutoFocusCallback?) = callback!!.onAutoFocus(true, real)

    @Implementation
    override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        // Each shot compresses a new 640 by 480 ARGB_8888 bitmap to JPEG at quality 90. The stock
        // takePicture still runs, but its jpeg callback is wrapped so the caller's callback
        // receives these bytes.
        val shot = ByteArrayOutputStream().also { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        super.takePicture(shutter, raw) { _, cam -> jpeg?.onPictureTaken(shot.toByteArray(), cam) }
    }
}
