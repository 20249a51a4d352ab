/*
 * Drives the TOPIK exam screens under Robolectric against StubServer by clicking real views and
 * polling until the expected fragment or text appears. Each test first signs up and in through
 * LoginSignUpVM, then opens TopikActivity for a level. The helpers build on each other: prepare
 * opens an exam row and waits for ExamPrepareFragment, start turns that screen into
 * ExamTestFragment and its ViewPager, and answer and takeExam click cards page by page until the
 * submit dialog appears. certificate stores an already scored exam in QuestionDB and navigates
 * straight to the result screen. Waits go through StubServer.waitFor, while idle advances the main
 * looper so asynchronous loads and server replies land between checks.
 */
package com.prinero.koreandictionary.topik

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.StubServer
import com.prinero.koreandictionary.data.database.history_exam.HistoryDB
import com.prinero.koreandictionary.ui.login.LoginSignUpVM
import com.prinero.koreandictionary.ui.topik.TopikFragment
import com.prinero.koreandictionary.ui.topik.topik_test.*
import com.prinero.koreandictionary.utils.PreferencesHelper
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TopikTest {
    /**
     * A getter, so each access reaches the current test's application rather than one captured
     * when the test instance was built.
     */
    private val app get() = org.robolectric.RuntimeEnvironment.getApplication()
    /**
     * A new PreferencesHelper on each access. Tests read minderToken after sign-in and write
     * userName before the result screen through it.
     */
    private val prefs get() = PreferencesHelper(app)

    @Before
    fun setUp() {
        // The server must be running before any view model or screen talks to it. Every
        // MediaPlayer source reports a MediaInfo of 1000 ms duration with a 10 ms preparation
        // delay, so audio questions can prepare. The androidx.startup provider is installed so its
        // initializers run as they would at launch.
        StubServer.start()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3") // as on a phone
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 10) }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prinero.koreandictionary.androidx-startup")
    }

    /**
     * Advances the main looper's clock by ms (50 by default) and runs whatever falls due in that
     * span. Most steps after a click use 700.
     */
    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Fails the test with the given label when StubServer.waitFor returns false, which is how a
     * timeout shows.
     */
    private fun waitFor(what: String, cond: () -> Boolean) { if (!StubServer.waitFor(done = cond)) fail("timed out: $what") }

    /** Signs up and in through the app's own view model; premium through the stand-in's test endpoint. */
    private fun login(email: String, premium: Boolean = false) {
        // Sign-up must reach SUCCESS first, because both the premium request and sign-in refer to
        // the account it creates.
        val vm = LoginSignUpVM(app)
        vm.signUp(email, "secret1", "en")
        waitFor("sign up") { vm.stateSigUp.value?.status?.name == "SUCCESS" }
        // A POST with the email as a form body goes to /test/premium. Reading and closing the
        // input stream makes the request finish before sign-in.
        if (premium) (URL(StubServer.url + "/test/premium").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; outputStream.write("email=$email".toByteArray()); inputStream.close()
        }
        vm.signIn(email, "secret1", "device")
        // Sign-in counts as done only once a non-empty minderToken is stored.
        waitFor("sign in") { prefs.minderToken.isNotEmpty() }
    }

    private fun topik(level: Int) = Robolectric.buildActivity(
        TopikActivity::class.java, Intent(app, TopikActivity::class.java).putExtra("LEVEL_TOPIK", level)
    ).setup().get()

    /**
     * The current screen is the last child fragment of the navigation host. The call throws when
     * nav_host_fragment holds no fragment.
     */
    private fun TopikActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    /**
     * Both helpers throw when the id is missing from the fragment's view, so a wrong screen fails
     * at once.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id)!!.performClick()
    private fun RecyclerView.clickRow(i: Int) {
        // Scrolling is repeated inside the poll until a holder for position i is bound. A row that
        // never lays out ends in a timeout failure rather than a null click.
        waitFor("row $i") { scrollToPosition(i); findViewHolderForAdapterPosition(i) != null }
        findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    /** Opens exam row [row] of a level and waits for its prepare screen. */
    private fun prepare(level: Int, row: Int = 0): TopikActivity {
        val act = topik(level)
        val list = act.screen() as LevelExamTopikFragment
        list.requireView().findViewById<RecyclerView>(R.id.rvTest)!!.clickRow(row)
        // The prepare fragment can be current before tv_numer_question is filled, so the wait
        // requires both conditions.
        waitFor("prepare") { act.screen() is ExamPrepareFragment && act.screen().text(R.id.tv_numer_question).isNotEmpty() }
        return act
    }

    @Test
    fun examTypesAskForLoginFirst() { // K1
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, TopikFragment.newInstance()).commitNow()
        val rv = host.findViewById<RecyclerView>(R.id.rv_exam)!!
        // The exam type list shows three rows even before login.
        assertEquals(3, rv.adapter!!.itemCount)
        rv.clickRow(1)
        idle()
        assertNotNull(ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnLogin)!!)
        // Before login, row 1 only shows a dialog with btnLogin and starts no activity. After
        // login, the same row starts one with LEVEL_TOPIK 1.
        assertNull(shadowOf(host).nextStartedActivity)
        login("k1@example.com")
        rv.clickRow(1)
        assertEquals(1, shadowOf(host).nextStartedActivity.getIntExtra("LEVEL_TOPIK", -1))
    }

    /**
     * Depth-first search in child order. A view that matches c is returned alone, and its own
     * children are not searched.
     */
    private fun <T : View> View.all(c: Class<T>): List<T> = when {
        c.isInstance(this) -> listOf(c.cast(this)!!)
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(c) }
        else -> emptyList()
    }
    private inline fun <reified T : View> View.all(): List<T> = all(T::class.java)

    private fun ExamTestFragment.pager() = requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)!!

    /** Starts the prepared exam, timed or not, and waits for its description page. */
    private fun start(act: TopikActivity, timed: Boolean = true): ExamTestFragment {
        // The switch is clicked only for a timed run; otherwise it stays as the prepare screen set
        // it.
        if (timed) act.screen().click(R.id.sc_count_time)
        act.screen().click(R.id.btn_start)
        // The exam screen counts as ready once its ViewPager has an adapter.
        waitFor("exam pages") { (act.screen() as? ExamTestFragment)?.pager()?.adapter != null }
        return act.screen() as ExamTestFragment
    }

    /** Answers the question on the current page with choice [choice] (cards 0..3) and lets it advance. */
    private fun answer(exam: ExamTestFragment, choice: Int) {
        val pager = exam.pager()
        // The page is recorded before tapping, so progress shows as currentItem changing.
        val page = pager.currentItem
        // until the exam moves on: a page still loading its question or audio may miss the tap
        waitFor("answer on page $page") {
            // The answer counts as done when the pager leaves the recorded page or the submit
            // dialog appears, since the last question leads to that dialog instead of a new page.
            if (pager.currentItem != page || submitDialog() != null) return@waitFor true
            // Only the resumed page fragment whose POS_FRAGMENT argument equals the recorded page
            // is tapped. choice indexes card_1 to card_4. When no fragment matches yet, nothing is
            // tapped and the poll retries after 700 ms.
            exam.childFragmentManager.fragments.firstOrNull { it.isResumed && it.arguments?.getInt("POS_FRAGMENT", -1) == page }
                ?.click(listOf(R.id.card_1, R.id.card_2, R.id.card_3, R.id.card_4)[choice])
            idle(700)
            false
        }
    }

    /**
     * Returns the last showing dialog with a visible btn_submit, or null, so other dialogs shown
     * on the way are ignored.
     */
    private fun submitDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btn_submit)?.isShown == true }

    /** Takes the whole exam, answering [choices] in order, and confirms the submit dialog. */
    private fun takeExam(act: TopikActivity, choices: List<Int>, timed: Boolean = true) {
        val exam = start(act, timed)
        val pages = exam.pager()
        // The first page is a description page, so its btn_start is pressed before any answer.
        exam.childFragmentManager.fragments.first { it.isResumed }.click(R.id.btn_start)
        idle(700)
        for (c in choices) {
            // Before each answer, a page that checkFragmentDes reports as a description page is
            // passed through its visible btn_start. This keeps each entry of choices tied to one
            // question page.
            if ((exam.pager().adapter as com.prinero.koreandictionary.ui.topik.adapter.ExamPagerAdapter).checkFragmentDes(pages.currentItem)) {
                exam.childFragmentManager.fragments.first { it.isResumed && it.view?.findViewById<View>(R.id.btn_start)?.isShown == true }.click(R.id.btn_start); idle(700)
            }
            answer(exam, c)
        }
        // After the last choice, the submit dialog must appear; its btn_submit is clicked and the
        // result screen awaited.
        waitFor("submit dialog") { submitDialog() != null }
        submitDialog()!!.findViewById<View>(R.id.btn_submit)!!.performClick()
        waitFor("result") { act.screen() is ResultCertificateTopikFragment }
    }

    @Test
    fun levelListsExamsWithLocks() { // K2
        login("k2@example.com")
        val act = topik(0)
        val list = act.screen()
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rvTest)!!
        // The list fills asynchronously, so the test waits for three rows before checking the
        // title and locks: row 0 is unlocked and row 1 is locked.
        waitFor("exams") { rv.adapter?.itemCount == 3 }
        assertEquals("TOPIK I", list.text(R.id.txtTitle))
        waitFor("rows") { rv.findViewHolderForAdapterPosition(1) != null }
        assertFalse(rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_lock)!!.isShown)
        assertTrue(rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_lock)!!.isShown)
        rv.clickRow(2) // the rest: premium
        idle()
        // Without premium, clicking row 2 leaves the level list as the current screen.
        assertTrue(act.screen() is LevelExamTopikFragment)
        rv.clickRow(1) // row 1: after an ad; no ad is delivered, so the exam opens
        idle()
        val yes = ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)!! ?: ShadowDialog.getLatestDialog().window!!.decorView.all<android.widget.Button>().last()
        yes.performClick()
        waitFor("prepare after the ad") { act.screen() is ExamPrepareFragment }
    }

    @Test
    fun prepareShowsTitleTimeAndPassScore() { // K3
        login("k3@example.com")
        val prep = prepare(1).screen()
        // Row 0 of level 1 is expected to be exam number 21. Only containment is checked for the
        // time (180), pass score (120) and question count (4).
        assertEquals("TOPIK II - " + app.getString(R.string.exam_number) + " 21", prep.text(R.id.tv_title))
        assertTrue(prep.text(R.id.tv_time_exam).contains("180"))
        assertTrue(prep.text(R.id.tv_pass_score).contains("120"))
        assertTrue(prep.text(R.id.tv_numer_question).contains("4"))
    }

    @Test
    fun takeTheExamAndSubmit() { // K4, K6
        login("k4@example.com")
        // Stored before the exam so the certificate can show it in txt_name.
        prefs.userName = "Kim"
        val act = prepare(0)
        takeExam(act, listOf(0, 0, 0, 1))
        val result = act.screen()
        // The total is shown as scored over possible points, each with one decimal.
        assertEquals("6.0/8.0", result.text(R.id.txt_result_total_score))
        // The history sync is asynchronous, so the test waits for getHisExamV2(1) before reading
        // HistoryDB under key 11.
        waitFor("synced") { prefs.getHisExamV2(1).isNotEmpty() }
        assertNotNull(HistoryDB.loadHistory(app, "11"))
        assertEquals("Kim", result.text(R.id.txt_name))
    }

    @Test
    fun everyQuestionKindGetsAPageZoomAndShare() { // K4: the other kinds, image zoom; K6: the certificate shared
        login("kinds@example.com", premium = true)
        val act = prepare(0, row = 2) // the stand-in's third exam holds one question of each other kind
        val exam = start(act)
        val adapter = exam.pager().adapter as com.prinero.koreandictionary.ui.topik.adapter.ExamPagerAdapter
        val seen = mutableListOf<String>()
        var zoomed = false
        // Each pass of the loop either clears one description page or answers one question page.
        // It stops once the latest dialog shows btn_submit.
        while (ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_submit)?.isShown != true) {
            val page = exam.pager().currentItem
            if (adapter.checkFragmentDes(page)) { // a skill's description page
                exam.childFragmentManager.fragments.first { it.isResumed && it.view?.findViewById<View>(R.id.btn_start)?.isShown == true }.click(R.id.btn_start); idle(700); continue
            }
            val f = exam.childFragmentManager.fragments.first { it.isResumed && it.arguments?.getInt("POS_FRAGMENT", -1) == page }
            // Each question page must be a different fragment class, so a page shown twice, for
            // instance after a tap that did not advance, fails here.
            assertFalse("page $page again", f.javaClass.simpleName in seen)
            seen += f.javaClass.simpleName
            val image = f.requireView().findViewById<View>(R.id.iv_question)
            // Only the first question image with a click listener is tapped. zoomed records
            // whether that tap added BsShowImageViewZoomFragment.
            if (!zoomed && image?.hasOnClickListeners() == true) {
                image.performClick(); idle(700)
                zoomed = exam.childFragmentManager.fragments.any { it is com.prinero.koreandictionary.view.BsShowImageViewZoomFragment }
            }
            // several answers: the first choice of each, the last row first; one answer: the first card
            val rows = f.requireView().all<RecyclerView>().firstOrNull { it.adapter is com.prinero.koreandictionary.ui.topik.adapter.ViewChooseVerticalAdapter2 }
            // A page with a ViewChooseVerticalAdapter2 list takes one answer per row; any other
            // page takes a single tap on card_1.
            if (rows == null) f.click(R.id.card_1)
            else for (i in rows.adapter!!.itemCount - 1 downTo 0) { // laid out as on a phone screen (the page's list has no size here)
                // Measured at 1080 by 6000 pixels and laid out again before every tap, so the
                // holder for row i exists even as earlier taps change the list.
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
                rows.layout(0, 0, 1080, 6000)
                rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.relative_1)!!.performClick(); idle(700)
            }
            idle(1000)
        }
        // The classes are listed in the order the question pages appear in row 2 of level 0.
        assertEquals(listOf("ListenAndChooseThePictureCorrecctFragment", "ListenChooseMultiTextFragment", "ListenQuestionType7Fragment",
            "ListenOrLookAtPictureAndChooseAnswerFragment", "ReadAndChooseMultiAnswerFragment", "ReadShortParagraphChooseMutilAnswerFragment",
            "WriteAChartFrgament", "DocumentFragment"), seen)
        assertTrue(zoomed)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_submit)!!.performClick()
        waitFor("result") { act.screen() is ResultCertificateTopikFragment }
        assertEquals("26.0/26.0", act.screen().text(R.id.txt_result_total_score)) // 13 answers, each the first and right
        act.screen().click(R.id.line_share)
        // Sharing starts an ACTION_CHOOSER intent. Its wrapped intent must carry a content URI in
        // EXTRA_STREAM, and certificate.png in the images external files dir must be non-empty.
        waitFor("shared") { shadowOf(act).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        val sent = shadowOf(act).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertTrue(java.io.File(act.getExternalFilesDir("images"), "certificate.png").length() > 0)
    }

    @Test
    fun answerSheetJumpsToAQuestion() { // K5
        login("k5@example.com")
        val act = prepare(0)
        val exam = start(act)
        exam.childFragmentManager.fragments.first { it.isResumed }.click(R.id.btn_start)
        idle(700)
        // btn_view opens the answer sheet as a child fragment. The test waits until the sheet has
        // a view and a three-row list; clicking row 2 should move the pager to page 2.
        exam.click(R.id.btn_view)
        waitFor("answer sheet") { exam.childFragmentManager.fragments.any { it is com.prinero.koreandictionary.ui.topik.view.BsAnswerChooseExamFragment && it.view != null } }
        val sheet = exam.childFragmentManager.fragments.first { it is com.prinero.koreandictionary.ui.topik.view.BsAnswerChooseExamFragment }
        waitFor("sheet rows") { sheet.requireView().all<RecyclerView>().any { (it.adapter?.itemCount ?: 0) == 3 } }
        sheet.requireView().all<RecyclerView>().first { it.adapter?.itemCount == 3 }.clickRow(2) // the part's title, then its questions
        idle(700)
        assertEquals(2, exam.pager().currentItem)
    }

    @Test
    fun reviewAnswersAfterTheResult() { // K7
        login("k7@example.com")
        val act = prepare(0)
        takeExam(act, listOf(0, 1, 0, 0))
        waitFor("synced") { prefs.getHisExamV2(1).isNotEmpty() }
        act.screen().click(R.id.btn_answer)   // to the answers and back: the result is kept once
        waitFor("summary") { act.screen() is SumAnswerExamQuestionFragment }
        // Popping the back stack returns from the summary to the result screen.
        androidx.navigation.Navigation.findNavController(act, R.id.nav_host_fragment).popBackStack()
        waitFor("result again") { act.screen() is ResultCertificateTopikFragment }
        idle(2000)
        // After 2000 ms, the JSON array from getHisExamV2(1) must still hold exactly one entry, so
        // returning to the result screen stored nothing new.
        assertEquals(1, org.json.JSONArray(prefs.getHisExamV2(1)).length())
        waitFor("answer button") { act.screen().requireView().findViewById<View>(R.id.btn_answer)!!.isShown }
        act.screen().click(R.id.btn_answer)
        waitFor("summary") { act.screen() is SumAnswerExamQuestionFragment }
        // From the summary, txt_detail leads to AnswerExamQuestionFragment. Row 1 of its two-row
        // list opens the review, which is expected to land on pager page 2.
        val detail = act.screen().requireView().all<TextView>().first { it.id == R.id.txt_detail }
        detail.performClick(); idle(700)
        waitFor("answers") { act.screen() is AnswerExamQuestionFragment }
        val rows = act.screen().requireView().all<RecyclerView>().first { it.adapter?.itemCount == 2 }
        rows.clickRow(1)
        waitFor("review") { (act.screen() as? ExamTestFragment)?.pager()?.adapter != null }
        idle(1000)
        val exam = act.screen() as ExamTestFragment
        assertEquals(2, exam.pager().currentItem)
        assertTrue(exam.pager().height > 0)   // the question page gets the screen below the toolbar
        assertTrue(exam.requireView().findViewById<View>(R.id.btn_explain)!!.isShown)
        exam.click(R.id.btn_explain); idle(1500)
        val page = exam.childFragmentManager.fragments.first { it.isResumed && it.arguments?.getInt("POS_FRAGMENT", -1) == 2 }
        // btn_explain must expand the explanation include of the page at position 2 to a positive
        // layout height.
        assertTrue(page.requireView().findViewById<View>(R.id.view_include_layout_explain)!!.layoutParams.height > 0)
    }

    @Test
    fun reportAQuestion() { // K8
        login("k8@example.com")
        val exam = start(prepare(0))
        exam.childFragmentManager.fragments.first { it.isResumed }.click(R.id.btn_start)
        idle(700)
        exam.click(R.id.btn_report); idle(700)
        val dialog = exam.childFragmentManager.fragments.first { it is com.prinero.koreandictionary.ui.topik.view.ReportQuestionDialogFragment } as androidx.fragment.app.DialogFragment
        // A send with an empty et_report must keep the dialog added. Only after text is entered
        // does send close the dialog and show the report_sent toast.
        dialog.click(R.id.btn_send); idle(700)
        assertTrue(dialog.isAdded)
        dialog.requireView().findViewById<TextView>(R.id.et_report)!!.text = "wrong answer"
        dialog.click(R.id.btn_send)
        waitFor("report sent") { !dialog.isAdded }
        assertEquals(app.getString(R.string.report_sent), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savedProgressContinuesPerExam() { // K3/K4 rule: saved progress, one slot per exam
        login("progress@example.com")
        val act = prepare(0)
        val exam = start(act)
        exam.childFragmentManager.fragments.first { it.isResumed }.click(R.id.btn_start)
        idle(700)
        // One answer moves the pager past the first question before back is pressed.
        answer(exam, 2)
        exam.click(R.id.btn_back); idle(700)
        // btn_save in the back dialog saves progress and returns to the prepare screen, which then
        // offers the exam_continue text.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_save)!!.performClick()
        waitFor("continue offered on prepare") { act.screen() is ExamPrepareFragment &&
            act.screen().text(R.id.tv_continue) == app.getString(R.string.exam_continue) }
        // The continue slot keyed with 12 must stay empty while this exam's progress is offered.
        assertTrue(com.prinero.koreandictionary.data.database.question.QuestionDB.loadDataType(app, "questionExamContinue_12")?.dataJson.isNullOrEmpty())
        act.screen().click(R.id.btn_continue)
        waitFor("continued") { (act.screen() as? ExamTestFragment)?.pager()?.adapter != null }
        idle(1000)
        // Continuing must restore the pager to page 2, where it stood when saved.
        assertEquals(2, (act.screen() as ExamTestFragment).pager().currentItem)
    }

    /** Scores a finished TOPIK [level] exam worth 300 of which [got] points were answered right. */
    private fun certificate(level: Int, got: Int): Pair<String, String> {
        // q builds one question of kind 110001 with four answers, q_correct 1, the given point
        // value and a stored yourAnswer.
        val q = { id: Int, point: Int, ans: String ->
            """{"id":$id,"kind":"110001","content":[{"q_answer":["a","b","c","d"],"q_correct":1,"q_point":$point}],"yourAnswer":"$ans"}""" }
        // Both questions sit in one listen part under resultExam_99, worth got and 300 - got
        // points and answered 0 and 1. For got = 80, the split is 80 and 220.
        com.prinero.koreandictionary.data.database.question.QuestionDB.insertDataType(app,
            com.prinero.koreandictionary.data.database.question.QuestionDBItem("resultExam_99",
                """{"Questions":{"id":99,"skills":[{"type":"listen","parts":[{"question":[${q(1, got, "0")},${q(2, 300 - got, "1")}]}]}]}}"""))
        val act = topik(level - 1)
        androidx.navigation.Navigation.findNavController(act, R.id.nav_host_fragment).navigate(R.id.resultCertificateTopikFragment,
            android.os.Bundle().apply { putString("JSON_EXAM", """{"id":99,"name":"t"}"""); putInt("LEVEL_TOPIK", level) })
        idle()
        val r = act.screen()
        // Returns the level text paired with the pass text.
        return r.text(R.id.txt_result_level) to r.text(R.id.tvPassed)
    }

    @Test
    fun scoringLevelsAndPass() {
        login("rules@example.com")
        // Boundaries checked: on TOPIK I, 80 gives level 1 and a pass, 79 gives X, and 140 gives
        // 2. On TOPIK II, 120 gives 3 and a pass, 119 is not passed, and 150, 190 and 230 give 4,
        // 5 and 6.
        assertEquals("1" to "패스  Passed", certificate(1, 80))
        assertEquals("X", certificate(1, 79).first)
        assertEquals("2", certificate(1, 140).first)
        assertEquals("3" to "패스  Passed", certificate(2, 120))
        assertTrue(certificate(2, 119).second.contains("Not"))
        assertEquals("4", certificate(2, 150).first)
        assertEquals("5", certificate(2, 190).first)
        assertEquals("6", certificate(2, 230).first)
    }
}
