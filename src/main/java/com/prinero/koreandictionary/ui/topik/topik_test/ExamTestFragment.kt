/*
 * Runs one TOPIK mock exam as a ViewPager: each skill gets an intro page that sums up time, item
 * counts and points per part, followed by one page per question whose fragment class is picked
 * from the question's kind. The exam JSON comes from QuestionDB or HistoryDB, from the network
 * through MigiiApiHelper, or, for premium users, from a bundled file, and is parsed into
 * examJSONObject, which saveAnswerListener then updates in place. Page positions include the intro
 * pages, so saveAnswerListener, getPosNotComplete and getPosPart all walk skills, parts and
 * questions in the same order to turn a page position into a question. A countdown starts on the
 * first question page reached, and submitting, timing out or quitting with save writes
 * examJSONObject back to QuestionDB under a key built from the exam id. Pages report back through
 * shared callbacks for answers, downloads, moving on and image zoom, while dialogShowing keeps the
 * toolbar's dialogs from stacking.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.history_exam.HistoryDB
import com.prinero.koreandictionary.data.database.question.QuestionDB
import com.prinero.koreandictionary.data.database.question.QuestionDBItem
import com.prinero.koreandictionary.data.models.ExamStatusObject
import com.prinero.koreandictionary.data.models.JSONExamObject
import com.prinero.koreandictionary.data.models.JSONQuestionExam
import com.prinero.koreandictionary.data.models.ObjectData
import com.prinero.koreandictionary.data.models.ObjectDesPartExam
import com.prinero.koreandictionary.data.network.MigiiApiHelper
import com.prinero.koreandictionary.databinding.FragmentExamTestBinding
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.ui.topik.adapter.ExamPagerAdapter
import com.prinero.koreandictionary.ui.topik.question.ExamDescPartFragment
import com.prinero.koreandictionary.ui.topik.question.listen.ListenAndChooseTextAnswerFragment
import com.prinero.koreandictionary.ui.topik.question.listen.ListenAndChooseThePictureCorrecctFragment
import com.prinero.koreandictionary.ui.topik.question.listen.ListenChooseMultiTextFragment
import com.prinero.koreandictionary.ui.topik.question.listen.ListenOrLookAtPictureAndChooseAnswerFragment
import com.prinero.koreandictionary.ui.topik.question.listen.ListenQuestionType7Fragment
import com.prinero.koreandictionary.ui.topik.question.read_and_write.DocumentFragment
import com.prinero.koreandictionary.ui.topik.question.read_and_write.ReadAndChooseAnswerFragment
import com.prinero.koreandictionary.ui.topik.question.read_and_write.ReadAndChooseMultiAnswerFragment
import com.prinero.koreandictionary.ui.topik.question.read_and_write.ReadShortParagraphChooseMutilAnswerFragment
import com.prinero.koreandictionary.ui.topik.question.read_and_write.WriteAChartFrgament
import com.prinero.koreandictionary.ui.topik.view.BsAnswerChooseExamFragment
import com.prinero.koreandictionary.ui.topik.view.ReportQuestionDialogFragment
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.callback.DownloadFileListener
import com.prinero.koreandictionary.utils.callback.IntegerBooleanCallback
import com.prinero.koreandictionary.utils.callback.IntegerCallback
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.StringPositionCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper
import com.prinero.koreandictionary.view.BsShowImageViewZoomFragment
import java.io.File
import java.util.Date

/**
 * Acts as its own page listener, so pagerSelected runs on each page change, and as the click
 * listener for the toolbar buttons, which onClick tells apart by view id.
 */
class ExamTestFragment : BaseFragment<FragmentExamTestBinding>(), ViewPager.OnPageChangeListener,
    View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance() =
            ExamTestFragment().apply {
                // The bundle is left empty, so an instance made here reads each argument in
                // onCreate at its default value and gets no exam object.
                arguments = Bundle().apply {

                }
            }
    }

    /**
     * Supplies the database keys, exam times, the kind-to-page mapping and the dialogs used
     * throughout; it is built on first use.
     */
    protected val globalHelper by lazy { GlobalHelper() }

    /**
     * Set while a submit, quit, pause, report or overview dialog is open and cleared by that
     * dialog's dismiss callback; click handlers check it so that a second dialog does not open on
     * top.
     */
    var dialogShowing = false
    /**
     * Blocks a second zoom sheet until the first one's dismiss callback clears it.
     */
    var dialogZoomShoing = false
    private var heightAppBar = 0
    private var bin: FragmentExamTestBinding? = null
    private lateinit var examAdapter: ExamPagerAdapter
    /**
     * Header of the chosen exam, read from the JSON_EXAM argument; its id forms the QuestionDB
     * keys and the network request.
     */
    private var examObject: JSONExamObject.Question? = null
    /**
     * Full parsed exam with skills, parts and questions; answers from the pages are written into
     * its questions, and the whole object is serialised on submit, on quit with save and when the
     * overview opens.
     */
    private var examJSONObject: JSONQuestionExam? = null
    /**
     * Running total of content items in the questions already placed; each multi-item page is
     * given the total from before its own question as its starting offset.
     */
    private var sizeContent = 0
    /**
     * Number of pages including intro pages, used as the bound when moving to a page.
     */
    private var sizeFragment = 0
    /**
     * Number of question pages, leaving out one intro page per skill; the exam counts as fully
     * reported once this many distinct pages have reported through nextFragmentCallback.
     */
    private var sizeQuestion = 0
    /**
     * Becomes true on the first question page reached, so the countdown starts once, and from then
     * on onBack asks before leaving.
     */
    private var isStartCountdown = false
    private var statusScreen = 0 //0-error , 1- loading, 2-content
    private var isShowTime = false
    /**
     * In review mode pages show the correct answers; startCountdown also switches this on for
     * untimed practice so that explanations become available.
     */
    private var isShowAnswer = false
    private var posClickFromAnswer = 0
    private var levelTopik = 1
    /**
     * Exam time in milliseconds; the timer overwrites it with the time left on every tick, so a
     * paused or saved exam carries on from there.
     */
    private var timeCountdown = 0L
    private var timerCountdown: CountDownTimer? = null
    private var isHasExplain = false
    /**
     * Page shown first: the saved page when continuing, the tapped page when reviewing, otherwise
     * 0.
     */
    private var posQuestionStart = 0
    private var isAddFragment = false
    private var isExamContinue = false
    private var posQuestionContinue = 0
    /**
     * Id of the question on screen, taken from the adapter; the report dialog sends it.
     */
    private var idQuestionCurrent = -1
    private var idHistory = ""
    /**
     * Page on screen, -1 until the first page is selected; code that touches the previous page's
     * explanation or audio skips it while it is -1.
     */
    private var posQuestionCurrent = -1
    private var rewardAdsLoaded = false
    private var typeIdAds = 1
    private var lang = "koen"
    private var listQuesSaved: ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing JSON_EXAM gives a null string, which Gson turns into a null object, and
            // malformed JSON is caught, so examObject is null in both cases.
            examObject = try {
                Gson().fromJson(it.getString("JSON_EXAM"), JSONExamObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            isShowAnswer = it.getBoolean("IS_SHOW_ANSWER")
            posClickFromAnswer = it.getInt("POS_QUESTION_START")
            // Defaults to level 1; the level picks the total and per-skill times from GlobalHelper
            // and the bundled fallback folder.
            levelTopik = it.getInt("LEVEL_TOPIK", 1)
            isShowTime = it.getBoolean("SHOW_TIME", false)
            isExamContinue = it.getBoolean("EXAM_CONTINUE", false)
            posQuestionContinue = it.getInt("POS_CONTINUE", 0)
            // An empty ID_HISTORY means a review reads the latest saved result rather than a
            // history entry.
            idHistory = it.getString("ID_HISTORY", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept when the view is recreated: coming back to this destination, the old
        // root is detached from its previous parent and returned, so the pager and its pages
        // survive navigation back from another screen.
        bin = if (bin == null) {
            FragmentExamTestBinding.inflate(inflater, container, false)
        } else {
            val parent = bin?.root?.parent
            if (parent is ViewGroup) parent.removeView(bin?.root)
            return bin!!.root
        }
        return bin!!.root
    }

    override fun initView(view: View) {
        // Marks an exam as in progress; the back and quit paths clear it again.
        preferencesHelper.isDoingExam = true
        navController = Navigation.findNavController(view)

        // Pushes the toolbar below the status bar when its height has been recorded; a height of 0
        // leaves the layout margin as it is.
        if (preferencesHelper.statusBarHeight > 0) {
            val param = bin!!.layoutToolBar.layoutParams as Toolbar.LayoutParams
            param.setMargins(0, preferencesHelper.statusBarHeight, 0, 0)
        }
        initUI()
        setOnClick()
    }

    private fun initUI() {
        bin!!.btnReload.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_red_30
        )

        // The app bar height is known only after layout, so it is read in the first global layout
        // pass and the listener then removes itself so later layouts don't run it.
        bin!!.appBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                bin!!.appBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                heightAppBar = bin!!.appBar.height
            }
        })

        // Picks the data source: a continued exam reads its saved copy, a review reads the saved
        // result or a history entry, and a new exam uses the cached question set and falls back to
        // the network.
        if (!isExamContinue) {
            if (isShowAnswer) {
                var dataJson = ""
                // Without a history id the result is read from QuestionDB under the resultExam key
                // plus the exam id, so exam id 12 gives that key followed by _12, and a missing
                // exam gives _0.
                if (idHistory.isEmpty()) {
                    //lay du lieu ve
                    val item = QuestionDB.loadDataType(
                        requireContext(),
                        String.format(globalHelper.resultExam + "_%d", examObject?.id ?: 0)
                    )
                    if (!item?.dataJson.isNullOrEmpty()) {
                        dataJson = item!!.dataJson!!
                    }
                } else {
                    val item = HistoryDB.loadHistory(requireContext(), idHistory)
                    if (!item?.dataJson.isNullOrEmpty()) {
                        dataJson = item!!.dataJson!!
                    }
                }
                if (dataJson.isNotEmpty()) {
                    // The loading placeholder is shown first and parsing is posted 300 ms later on
                    // the main thread, so the placeholder can draw before setupExam builds the
                    // pages.
                    showLoadingPlaceholder()
                    Handler(Looper.getMainLooper()).postDelayed({
                        setupExam(dataJson)
                    }, 300)
                } else {
                    // A review with no saved data has nothing to show, so the screen closes with a
                    // toast.
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                    navController.popBackStack()
                }
            } else {
                // The cached question set is used once: after setupExam it is overwritten with an
                // empty string, so the next new exam finds no data there and loads from the
                // network.
                val item = QuestionDB.loadDataType(requireContext(), globalHelper.questionExam)
                if (!item?.dataJson.isNullOrEmpty()) {
                    showLoadingPlaceholder()
                    Handler(Looper.getMainLooper()).postDelayed({
                        setupExam(item!!.dataJson!!)
                        QuestionDB.insertDataType(
                            requireContext(),
                            QuestionDBItem(globalHelper.questionExam, "")
                        )
                    }, 300)
                } else {
                    loadDataExam()
                }
            }
        } else {
            // A continued exam needs the copy that quitListener saved under questionExamContinue
            // plus the id; without it the screen closes with a toast.
            val item = QuestionDB.loadDataType(
                requireContext(),
                String.format(globalHelper.questionExamContinue + "_%d", examObject?.id ?: 0)
            )
            if (!item?.dataJson.isNullOrEmpty()) {
                showLoadingPlaceholder()
                Handler(Looper.getMainLooper()).postDelayed({
                    setupExam(item!!.dataJson!!)
                }, 300)
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                navController.popBackStack()
            }
        }
    }

    /**
     * Type 0 gives the user id as text, type 1 the email, and any other type an empty string.
     */
    private fun getInfoUser(type: Int): String {
        if (type == 0) {
            return preferencesHelper.userId.toString()
        } else if (type == 1) {
            return preferencesHelper.email
        }
        return ""
    }

    /**
     * Needs examObject and its id to be non-null, or the !! throws; onPreExam runs before the
     * request and onPostExam gets the response text.
     */
    private fun loadDataExam() {
        MigiiApiHelper().getExam(
            examObject!!.id!!,
            getInfoUser(0),
            onPreExam,
            onPostExam
        )
    }

    private val onPreExam = object : VoidCallback {
        override fun execute() {
            showLoadingPlaceholder()
        }
    }

    /**
     * An empty response means nothing usable came back: premium users then get the bundled file
     * MigiiTopik<level>/exams_<id>.json, e.g. level 2 and id 15 give MigiiTopik2/exams_15.json; if
     * that is empty too, the error text depends on whether a network is present.
     */
    private val onPostExam = object : StringCallback {
        override fun execute(string: String) {
            if (string.isNullOrEmpty()) {
                var jsonString = ""
                if (preferencesHelper.isPremium) {
                    jsonString = globalHelper.readData(
                        requireActivity(),
                        "MigiiTopik" + levelTopik + "/exams_" + examObject!!.id!! + ".json"
                    )
                }
                if (jsonString.isNotEmpty()) {
                    setupExam(jsonString)
                    return
                } else {
                    if (context.isNetWork()) {
                        showErrorPlaceholder()
                    } else {
                        showNoConnectPlaceholder()
                    }
                }
            } else {
                setupExam(string)
            }
        }
    }

    /**
     * Handed to the pages that show pictures; the string they pass opens the zoom sheet, and a
     * null string returns before any sheet is built.
     */
    private var imageStringCallback = object : StringCallback {
        override fun execute(string: String) {

            val dialogShowImage =
                BsShowImageViewZoomFragment.newInstance(
                    string ?: return,
                    object : VoidCallback {
                        override fun execute() {
                            dialogZoomShoing = false
                        }
                    }
                )
            if (!dialogShowImage.isAdded) {
                // Each call builds a new sheet, so this flag is what stops a second sheet while
                // one is open; the sheet's dismiss callback clears it.
                if (!dialogZoomShoing) {
                    dialogZoomShoing = true
                    dialogShowImage.show(childFragmentManager, dialogShowImage.tag)
                }
            }
        }
    }

    private fun setupExam(jsonString: String) {
        // A parse error leaves examJSONObject null and takes the error branch, just as JSON
        // without skills does.
        examJSONObject = try {
            Gson().fromJson(
                jsonString,
                JSONQuestionExam::class.java
            )
        } catch (e: JsonSyntaxException) {
            null
        }
        Log.d("check_test_json", Gson().toJson(examJSONObject))
        if (examJSONObject?.questions?.skills?.isNullOrEmpty() == false) {
            hidePlaceholder()
            // A continued exam keeps its minutes left in timeComplete, so 35 saved minutes give 35
            // × 60 × 1000 = 2,100,000 ms; otherwise, or if nothing positive was saved, the full
            // time for the level is used.
            val savedMinutes = examJSONObject?.questions?.timeComplete ?: 0L
            timeCountdown = if (isExamContinue && savedMinutes > 0) {
                savedMinutes * 60 * 1000L
            } else {
                globalHelper.getTimeExam(levelTopik) * 60 * 1000L
            }
            if (isExamContinue) {
                posQuestionStart = posQuestionContinue
            } else if (isShowAnswer) {
                posQuestionStart = posClickFromAnswer
            }
            // Building the pages is posted to the main looper, so it runs after the current work,
            // including the placeholder change above.
            Handler(Looper.getMainLooper()).post {
                setDataPager()
            }
        } else {
            if (!isShowAnswer) {
                showErrorPlaceholder()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                navController.popBackStack()
            }
        }
    }

    private fun setDataPager() {

        // Shared page settings: flagFragment 1 and, when continuing, isContinueExam; serialised
        // once and given to every question page.
        val objectFragemnt = ObjectData().apply {
            if (isExamContinue) {
                this.isContinueExam = isExamContinue
            }
            this.flagFragment = 1
        }
        val jsonObjectData = Gson().toJson(objectFragemnt)
        val listFragment = ArrayList<Fragment>()
        // Counts pages as they are added, intro pages included, so each page is handed its own
        // pager index; a skill with 20 questions takes 21 pages.
        var position = 0
        var skillExamPart = 0
        var contentPart = 0
        // ---------------- add ExamDescPartFragment ----------
        examJSONObject!!.questions!!.skills!!.forEach { skill ->

            val skillExam = skill.type ?: ""
            // Time for this skill at the current level, shown on its intro page.
            val time = globalHelper.getTimeSkillExam(levelTopik, skillExam)
            // Write skills are marked 2 and read skills 1 for the intro page; any other skill type
            // stays 0, and the match ignores case.
            var isHasWritePart = 0
            if (skillExam.lowercase() == "write")
                isHasWritePart = 2
            else if (skillExam.lowercase() == "read")
                isHasWritePart = 1

            val countEachPart = ArrayList<Int>()
            val scoreSkill = ArrayList<Float>()
            var scoreContent = 0f

            // Per part, the intro page gets the number of content items and the sum of their
            // qPoint values, e.g. two questions with 2 and 3 items at 2 points each give 5 and
            // 10.0; a null questions list, contentQuestion or qPoint makes the !! throw.
            skill.parts?.forEach {
                scoreContent = 0f
                contentPart = 0
                it.questions!!.forEach {
                    val contentQuestion = it.contentQuestion!!
                    contentQuestion.forEach {
                        scoreContent += it.qPoint!!.toFloat()
                    }
                    contentPart += contentQuestion.size
                }
                countEachPart.add(contentPart)
                scoreSkill.add(scoreContent)
            }
            val objectDesPartExam = ObjectDesPartExam(
                time,
                isHasWritePart,
                countEachPart,
                scoreSkill
            )

            val jsonDesPart = Gson().toJson(objectDesPartExam)
            // The intro page gets startPartListener so that its start action moves the pager on by
            // one page.
            listFragment.add(ExamDescPartFragment.newInstance(jsonDesPart, startPartListener))
            // Counts intro pages, which are subtracted later to get the number of question pages.
            skillExamPart++
            position++
            skill.parts?.forEach { part ->
                part.questions?.forEach { question ->
                    val typeFragment = globalHelper.getTypeFragmentFormIdKind(question.kind ?: "")
                    // The kind maps through getTypeFragmentFormIdKind to a page class; each page
                    // gets the question JSON, its own position, the start position, the inverse of
                    // isShowTime and the shared callbacks, with null for the ones its type doesn't
                    // take.
                    when (typeFragment) {

                        1 -> {
                            listFragment.add(ListenAndChooseTextAnswerFragment.newInstance(
                                Gson().toJson(question), jsonObjectData, isShowAnswer, !isShowTime,
                                position, posQuestionStart, nextFragmentCallback,
                                downloadFileListener, saveAnswerListener, null, null
                            ))
                        }

                        2 -> {
                            listFragment.add(
                                ListenAndChooseThePictureCorrecctFragment.newInstance(
                                    Gson().toJson(question),
                                    jsonObjectData,
                                    isShowAnswer,
                                    !isShowTime,
                                    position, posQuestionStart, typeFragment,
                                    nextFragmentCallback, downloadFileListener,
                                    saveAnswerListener, null, null, imageStringCallback
                                )
                            )
                        }

                        3 -> {
                            // Multi-item pages also get sizeContent, the number of content items
                            // before this question, e.g. 12 when the earlier questions held 12
                            // items between them.
                            listFragment.add(
                                ListenChooseMultiTextFragment.newInstance(
                                    Gson().toJson(question),
                                    sizeContent,
                                    jsonObjectData,
                                    isShowAnswer,
                                    !isShowTime,
                                    position, posQuestionStart,
                                    nextFragmentCallback,
                                    downloadFileListener, saveAnswerListener, null, null
                                )
                            )
                        }

                        4 -> {
                            listFragment.add(
                                ReadAndChooseAnswerFragment.newInstance(
                                    Gson().toJson(question),
                                    jsonObjectData,
                                    isShowAnswer,
                                    !isShowTime,
                                    position, posQuestionStart,
                                    nextFragmentCallback,
                                    downloadFileListener, saveAnswerListener, null,
                                    imageStringCallback, null
                                )
                            )
                        }

                        6 -> {
                            listFragment.add(
                                ReadAndChooseMultiAnswerFragment.newInstance(
                                    Gson().toJson(question),
                                    sizeContent,
                                    jsonObjectData,
                                    isShowAnswer,
                                    !isShowTime,
                                    position, posQuestionStart,
                                    nextFragmentCallback,
                                    saveAnswerListener, null
                                )
                            )
                        }

                        7 -> {
                            listFragment.add(
                                ListenQuestionType7Fragment.newInstance(
                                    Gson().toJson(question),
                                    sizeContent,
                                    jsonObjectData,
                                    isShowAnswer,
                                    !isShowTime,
                                    position, posQuestionStart,
                                    nextFragmentCallback,
                                    downloadFileListener, saveAnswerListener, null,
                                    null, imageStringCallback
                                )
                            )
                        }

                        8 -> {
                            listFragment.add(
                                ReadShortParagraphChooseMutilAnswerFragment.newInstance(
                                    Gson().toJson(question),
                                    sizeContent,
                                    jsonObjectData,
                                    isShowAnswer,
                                    !isShowTime,
                                    position, posQuestionStart,
                                    nextFragmentCallback,
                                    saveAnswerListener, null, downloadFileListener,
                                    imageStringCallback
                                )
                            )
                        }

                        9 -> {
                            listFragment.add(WriteAChartFrgament.newInstance(
                                Gson().toJson(question),
                                sizeContent,
                                jsonObjectData,
                                isShowAnswer,
                                !isShowTime,
                                position, posQuestionStart,
                                nextFragmentCallback,
                                saveAnswerListener, null, downloadFileListener,
                                imageStringCallback
                            ))
                        }

                        10 -> {
                            listFragment.add(DocumentFragment.newInstance(
                                Gson().toJson(question),
                                jsonObjectData,
                                isShowAnswer,
                                !isShowTime,
                                position, posQuestionStart,
                                nextFragmentCallback,
                                downloadFileListener, saveAnswerListener, null,
                                imageStringCallback, null
                            ))
                        }

                        11 -> {
                            listFragment.add(
                                ListenOrLookAtPictureAndChooseAnswerFragment.newInstance(
                                    Gson().toJson(question),
                                    jsonObjectData,
                                    isShowAnswer,
                                    !isShowTime,
                                    position, posQuestionStart,
                                    typeFragment,
                                    nextFragmentCallback,
                                    downloadFileListener, saveAnswerListener,
                                    null, null, imageStringCallback
                                )
                            )
                        }

                    }
                    // Both counters move on after the page is built, so the values passed above
                    // belong to this question's own start.
                    sizeContent += question.contentQuestion?.size ?: 0
                    position++
                }
            }
        }
        examAdapter = ExamPagerAdapter(childFragmentManager, listFragment)
        bin!!.viewPager.adapter = examAdapter
        // Keeps only the pages next to the current one alive beside it.
        bin!!.viewPager.offscreenPageLimit = 1

        isAddFragment = false
        sizeFragment = listFragment.size
        // For two skills of 20 and 30 questions, position ends at 52 and two intro pages are
        // subtracted, leaving 50 questions.
        sizeQuestion = position - skillExamPart
        requireActivity().runOnUiThread {
            bin!!.viewPager.addOnPageChangeListener(this@ExamTestFragment)
            // Page 0 is already current, so pagerSelected is called directly; for another start
            // page the pager jumps there without animation and pagerSelected runs again 500 ms
            // later.
            if (posQuestionStart == 0) {
                pagerSelected(0)
            } else {
                bin!!.viewPager.setCurrentItem(posQuestionStart, false)
                Handler(Looper.getMainLooper()).postDelayed({
                    pagerSelected(posQuestionStart)
                }, 500)
            }
        }
    }

    private val downloadFileListener = object : DownloadFileListener {
        override fun execute(
            position: Int,
            url: String?,
            folder: String?,
            idSentence: Int,
            flag: Int
        ) {
            // A request without a URL or folder is dropped without any callback.
            startDownload(position, url ?: return, folder ?: return, idSentence, flag)
        }
    }

    private var countReconnect = 10
    private fun startDownload(
        position: Int,
        url: String,
        folder: String,
        idSentence: Int,
        flag: Int
    ) {
        // Returns when the fragment is detached, because requireActivity would throw.
        if (!isAdded) return
        val parent = requireActivity().filesDir
        val folderDownload = File(parent, folder)

        if (!folderDownload.exists()) folderDownload.mkdirs()
        // Files go under the app's files directory in the given folder, named by the sentence id
        // and the converted URL, so the same audio for another sentence id is stored separately.
        val file =
            File("$parent/$folder/${idSentence}_${globalHelper.convertUrlName(url)}")
        // Size is checked in whole kilobytes, so a file under 1024 bytes counts as 0 and is
        // fetched again, e.g. 800 / 1024 = 0.
        val lengthInKB: Int = try {
            (file.length() / 1024).toInt() // Length is in bytes
        } catch (e: NumberFormatException) {
            0
        }
        if (file.exists() && lengthInKB != 0) {
            // A file already on disk is reported at once; setDownloaded gets the page that asked
            // and the page on screen at the time of the report.
            examAdapter.setDownloaded(position, url, posQuestionCurrent, flag)
            return
        }
        PRDownloader.download(url, "$parent/$folder", "${idSentence}_${globalHelper.convertUrlName(url)}")
            .build()
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    examAdapter.setDownloaded(position, url, posQuestionCurrent, flag)
                }

                override fun onError(error: com.downloader.Error?) {
                    // countReconnect is one budget shared by all downloads of this fragment, and
                    // nothing here resets it, so once ten retries have been used in total, each
                    // later failure goes straight to setDownloadedError.
                    if (countReconnect > 0) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            countReconnect--
                            startDownload(position, url, folder, idSentence, flag)
                        }, 500)
                    } else {
                        examAdapter.setDownloadedError(position)
                    }
                }
            })
    }

    /**
     * Pages call this with their own position when the user finishes or asks to move on; isNext
     * asks to move to the next unfinished question.
     */
    private val nextFragmentCallback = object : IntegerBooleanCallback {
        override fun execute(integer: Int?, isNext: Boolean?) {
            if (integer == null || isNext == null)
                return
            // Only the page on screen may report; a report from any other page is ignored.
            if (integer == posQuestionCurrent) {
                if (!listFragmentSubmit.contains(integer)) {
                    listFragmentSubmit.add(integer)
                }
                // Once as many distinct pages have reported as there are questions, the exam is
                // submitted, behind a confirmation dialog when the preference asks for one.
                if (listFragmentSubmit.size == sizeQuestion) {
                    if (preferencesHelper.isShowDialogSubmitPractice) {
                        if (!dialogShowing) {
                            dialogShowing = true
                            globalHelper.showDialogSubmitExam(
                                requireActivity(),
                                object : VoidCallback {
                                    override fun execute() {
                                        showAnswerExam()
                                    }
                                },
                                dismissListener
                            )
                        }
                    } else {
                        showAnswerExam()
                    }
                } else if (isNext) {
                    // An intro page next in line that has not been visited yet is shown first, so
                    // a new skill is always introduced before its questions.
                    if ((posQuestionCurrent + 1) < examAdapter.count) {
                        val fragment = examAdapter.getItem(posQuestionCurrent + 1)
                        if (fragment is ExamDescPartFragment) {
                            if (!fragment.checkVisit()) {
                                bin!!.viewPager.setCurrentItem(posQuestionCurrent + 1, true)
                                return
                            }
                        }
                    }

                    // From the last page the search starts again at page 0; otherwise it starts at
                    // the current page, which getPosNotComplete checks too, so an answered current
                    // page leads on to the next unanswered one.
                    val posSubmit = if (posQuestionCurrent >= sizeFragment - 1) {
                        getPosNotComplete(0)
                    } else {
                        getPosNotComplete(posQuestionCurrent)
                    }
                    // -1 means no question is unfinished, so the exam moves to submission instead.
                    if (posSubmit > -1) {
                        bin!!.viewPager.setCurrentItem(posSubmit, true)
                    } else {
                        if (preferencesHelper.isShowDialogSubmitPractice) {
                            if (!dialogShowing) {
                                dialogShowing = true
                                globalHelper.showDialogSubmitExam(
                                    requireActivity(),
                                    object : VoidCallback {
                                        override fun execute() {
                                            showAnswerExam()
                                        }
                                    },
                                    object : VoidCallback {
                                        override fun execute() {
                                            dialogShowing = false
                                        }
                                    }
                                )
                            }
                        } else {
                            showAnswerExam()
                        }
                    }
                }
            }
        }
    }

    // Next unfinished question from posBegin on, then from the start up to posBegin
    private fun getPosNotComplete(posBegin: Int): Int {
        // Numbering matches the pager: each skill's intro page takes one position before its
        // questions. With two skills of three questions each, questions sit at 1–3 and 5–7; from
        // posBegin 6 the first pass checks 6 and 7, the second 1, 2, 3, 5 and 6, and -1 means all
        // are finished.
        val skills = examJSONObject?.questions?.skills ?: return -1
        var position = -1
        skills.forEach { skill ->
            position++
            skill.parts?.forEach { part ->
                part.questions?.forEach { question ->
                    if (posBegin <= ++position) {
                        if (!checkKindComplete(
                                question.kind ?: "",
                                question.yourAnswer,
                                question.contentQuestion?.size ?: 0
                            )
                        ) {
                            return position
                        }
                    }
                }
            }
        }
        // The second pass counts again from the start and gives up with -1 once it passes
        // posBegin.
        position = -1
        skills.forEach { skill ->
            position++
            skill.parts?.forEach { part ->
                part.questions?.forEach { question ->
                    if (posBegin < ++position) return -1
                    if (!checkKindComplete(
                            question.kind ?: "",
                            question.yourAnswer,
                            question.contentQuestion?.size ?: 0
                        )
                    ) {
                        return position
                    }
                }
            }
        }
        return -1
    }

    /**
     * Positions of pages that reported while on screen; duplicates are skipped, so its size counts
     * distinct pages.
     */
    private val listFragmentSubmit = arrayListOf<Int>()

    private val dismissListener = object : VoidCallback {
        override fun execute() {
            dialogShowing = false
        }
    }

    /**
     * Decides from the stored answer text alone whether a question counts as answered; the kind
     * decides how the text is read.
     */
    private fun checkKindComplete(
        idKind: String,
        yourAnswer: String,
        sizeContentCheck: Int
    ): Boolean {

        when (globalHelper.getTypeFragmentFormIdKind(idKind)) {

            // Single-answer kinds store the chosen option as a number in text; empty text, text
            // that is not a number, or -1 counts as unanswered.
            1, 2, 4, 5, 10, 11 -> {
                if (yourAnswer.isEmpty()) {
                    return false
                } else {
                    val answer = try {
                        yourAnswer.toInt()
                    } catch (ex: NumberFormatException) {
                        -1
                    }
                    if (answer == -1)
                        return false
                }
            }

            // Multi-item kinds store a JSON array with one entry per item; it needs exactly
            // sizeContentCheck entries and none equal to -1. Gson reads JSON numbers here as
            // Double, so the Number cast turns -1.0 into -1; e.g. [2,-1,0] with three items is
            // unfinished.
            3, 6, 7, 8, 9, 12 -> {
                if (yourAnswer.isEmpty()) {
                    return false
                } else {
                    val listAnswer: ArrayList<Any> = try {
                        Gson().fromJson<ArrayList<Any>>(
                            yourAnswer,
                            object : TypeToken<ArrayList<Any>>() {}.type
                        )
                    } catch (ex: JsonSyntaxException) {
                        arrayListOf()
                    }
                    if (listAnswer.size != sizeContentCheck || listAnswer.any { (it as? Number)?.toInt() == -1 })
                        return false
                }
            }

            else -> {
                // Kinds with no rule here are treated as unanswered, so getPosNotComplete stops at
                // them.
                return false
            }
        }
        return true
    }

    /**
     * Given to intro pages: moves on one page, and does nothing on the last page.
     */
    private val startPartListener = object : VoidCallback {
        override fun execute() {
            if (posQuestionCurrent < sizeFragment - 1) bin!!.viewPager.setCurrentItem(
                posQuestionCurrent + 1,
                true
            )
        }
    }

    fun showAnswerExam() {
        // Acts only while this fragment is the current destination, so a second trigger, such as
        // the timer ending after a submit, does not navigate twice.
        if (navController.currentDestination?.id == R.id.examTestFragment) {
            timerCountdown?.cancel()
            // On submit timeComplete holds the finishing moment in epoch milliseconds, whereas
            // quitListener stores minutes left in the same field.
            examJSONObject?.questions?.timeComplete = Date().time
            // Saved under the resultExam key with the exam id, the same key a review reads in
            // initUI.
            QuestionDB.insertDataType(
                requireContext(), QuestionDBItem(
                    String.format(globalHelper.resultExam + "_%d", examObject?.id ?: 0),
                    Gson().toJson(examJSONObject)
                )
            )
            val bundle = Bundle()
            bundle.putString("JSON_EXAM", Gson().toJson(examObject))
            bundle.putInt("LEVEL_TOPIK", levelTopik)
            navController.navigate(
                R.id.action_examTestFragment_to_resultCertificateTopikFragment,
                bundle
            )
        }
    }

    /**
     * Pages send their answer text with their page position, which is mapped back to the question
     * and stored in examJSONObject.
     */
    private val saveAnswerListener = object : StringPositionCallback {
        override fun execute(string: String?, pos: Int?) {
            if (string == null || pos == null)
                return

            var position = 0
            examJSONObject?.questions?.skills?.forEach { skill ->
                position++
                skill.parts?.forEach { part ->
                    val questions = part.questions
                    if (questions != null) {
                        // position is the page index of the part's first question: with an intro
                        // at page 0 and a 5-question part on pages 1–5, position is 1, and page 3
                        // gives 5 + 1 > 3 and index 3 − 1 = 2.
                        if (questions.size + position > pos) {
                            questions[pos - position].yourAnswer = string
                            return
                        } else {
                            position += questions.size
                        }
                    }
                }
            }
        }
    }

    /**
     * The quit dialog passes 1 to leave without saving and 2 to save the exam for continuing
     * later; any other value does nothing.
     */
    private val quitListener = object : IntegerCallback {
        override fun execute(integer: Int?) {
            if (integer == null) return

            if (integer == 1) {

                preferencesHelper.isDoingExam = false
                navController.popBackStack()
            } else if (integer == 2) {
                preferencesHelper.isDoingExam = false
                // Minutes left are rounded down and one is added, e.g. 125,000 ms gives 2 + 1 = 3
                // minutes, which setupExam turns back into milliseconds when the exam is
                // continued.
                val time = (timeCountdown / (60 * 1000)) + 1
                examJSONObject?.questions?.let { questions ->
                    questions.timeComplete = time

                    val id = questions.id ?: 0
                    val statusExamJson = preferencesHelper.examStatusList
                    var statusExamList = arrayListOf<ExamStatusObject>()
                    // A missing or malformed saved list starts from empty, which drops the old
                    // entries when it is written back.
                    if (statusExamJson.isNotEmpty()) {
                        try {
                            statusExamList = Gson().fromJson<ArrayList<ExamStatusObject>>(
                                statusExamJson,
                                object : TypeToken<ArrayList<ExamStatusObject>>() {}.type
                            )
                        } catch (ex: JsonSyntaxException) {

                        }
                    }
                    if (statusExamList.isNotEmpty()) {

                        // Any entry for this exam is removed and the new one goes first, so this
                        // exam appears once, at the front, with the page to resume from.
                        val posFind = statusExamList.indexOfFirst { it.idExam == id }
                        if (posFind >= 0) {
                            statusExamList.removeAt(posFind)
                        }
                        statusExamList.add(
                            0, ExamStatusObject(
                                id, 0, 0,
                                true, posQuestionCurrent
                            )
                        )
                    } else {
                        statusExamList.add(ExamStatusObject(id, 0, 0, true, posQuestionCurrent))
                    }

                    preferencesHelper.examStatusList = Gson().toJson(statusExamList)

                    // Saved under questionExamContinue plus the id, the key initUI reads when
                    // EXAM_CONTINUE is set.
                    QuestionDB.insertDataType(
                        requireContext(),
                        QuestionDBItem(
                            String.format(globalHelper.questionExamContinue + "_%d", id),
                            Gson().toJson(examJSONObject)
                        )
                    )
                }
                navController.popBackStack()
            }
        }
    }

    /**
     * Runs when the pause dialog closes: if the pause button stopped the timer, a new timer starts
     * from the time saved at the last tick.
     */
    private val dismissListenerStop = object : VoidCallback {
        override fun execute() {
            dialogShowing = false
            if (!isAutoPlayTime) {
                isAutoPlayTime = true
                startCountdown()
            }
        }

    }

    /**
     * False only while the pause button has stopped the timer.
     */
    private var isAutoPlayTime = true

    private fun showLoadingPlaceholder() {
        statusScreen = 1
        showPlaceHolder(true, false, false)
    }

    private fun startCountdown() {
        // Reviews have no timer and keep the buttons set by pagerSelected.
        if (isShowAnswer)
            return
        // Without a timer the exam becomes practice: the submit and explain buttons show and
        // answers and explanations become available at once.
        if (!isShowTime) {
            bin!!.btnSubmit.visibility = View.VISIBLE
            bin!!.tvTime.visibility = View.GONE
            bin!!.btnExplain.visibility = View.VISIBLE
            isShowAnswer = true
            isHasExplain = true
        } else {
            bin!!.btnSubmit.visibility = View.VISIBLE
            bin!!.tvTime.visibility = View.VISIBLE
            bin!!.btnExplain.visibility = View.GONE
            // Ticks each second from the time left; the remaining time is stored on each tick, so
            // pausing or quitting keeps it to within a second.
            timerCountdown = object : CountDownTimer(timeCountdown, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Splits the time into hours, minutes and seconds, e.g. 3,725,000 ms gives
                    // 01:02:05.
                    val seconds = (millisUntilFinished / 1000).toInt() % 60
                    val minutes = (millisUntilFinished / (1000 * 60) % 60).toInt()
                    val hours = (millisUntilFinished / (1000 * 60 * 60)).toInt()
                    bin!!.tvTime.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                    timeCountdown = millisUntilFinished
                }

                override fun onFinish() {
                    // The timer can end after the fragment is detached, when getString and
                    // navigation would fail.
                    if (!isAdded) return
                    bin!!.tvTime.text = requireContext().getString(R.string.time_out)
                    showAnswerExam()
                }
            }.start()
        }
    }

    private fun showExplain() {
        // Needs answer mode and an explanation on the current page, as pagerSelected found.
        if (isShowAnswer && isHasExplain)
            examAdapter.showExplain(posQuestionCurrent)
    }

    override fun onPause() {
        super.onPause()
        // Hides the current page's explanation; onBack and the submit button also call this
        // directly before their dialogs.
        if (posQuestionCurrent != -1) examAdapter.hideExplain(posQuestionCurrent, true)
    }

    override fun onDestroy() {
        // Stops the timer so that onFinish does not submit after the fragment is gone.
        timerCountdown?.cancel()
        super.onDestroy()
    }

    private fun showNoConnectPlaceholder() {
        if (!isAdded) return
        statusScreen = 0
        showPlaceHolder(false, false, true)
        bin!!.tvError.text = getString(R.string.no_connect)
    }

    private fun showErrorPlaceholder() {
        statusScreen = 0
        showPlaceHolder(false, false, true)
        bin!!.tvError.text = getString(R.string.loadingError)
    }

    private fun hidePlaceholder() {
        statusScreen = 2
        showPlaceHolder(false, true, false)
    }

    /**
     * Shows one state by priority, loading before content before error; with all flags false
     * nothing changes.
     */
    private fun showPlaceHolder(isLoading: Boolean, isContent: Boolean, isError: Boolean) {
        if (isLoading) {
            bin!!.viewPager.visibility = View.GONE
            bin!!.btnReload.visibility = View.GONE
            bin!!.tvError.visibility = View.GONE
            bin!!.pbUpdateData.visibility = View.VISIBLE
        } else if (isContent) {
            bin!!.viewPager.visibility = View.VISIBLE
            bin!!.btnReload.visibility = View.GONE
            bin!!.tvError.visibility = View.GONE
            bin!!.pbUpdateData.visibility = View.GONE
        } else if (isError) {
            bin!!.viewPager.visibility = View.GONE
            bin!!.btnReload.visibility = View.VISIBLE
            bin!!.tvError.visibility = View.VISIBLE
            bin!!.pbUpdateData.visibility = View.GONE
        }
    }

    private fun setOnClick() {
        bin!!.btnReload.setOnClickListener(this)
        bin!!.btnBack.setOnClickListener(this)
        bin!!.btnReport.setOnClickListener(this)
        bin!!.btnPause.setOnClickListener(this)
        bin!!.btnSetting.setOnClickListener(this)
        bin!!.btnView.setOnClickListener(this)
        // The submit and explain labels are underlined through HTML <u> tags.
        bin!!.btnSubmit.text = HtmlCompat.fromHtml(
            "<u>" + getString(R.string.submit) + "</u>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        bin!!.btnSubmit.setOnClickListener(this)

        bin!!.btnExplain.text = HtmlCompat.fromHtml(
            "<u>" + getString(R.string.explain) + "</u>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        bin!!.btnExplain.setOnClickListener(this)
    }

    private fun onTabSelectGuide() {
        // The guide shows once: three steps for report, pause and overview, none of which can be
        // cancelled, and the flag is cleared as soon as it starts.
        if (preferencesHelper.isShowGuideLine) {
            val sequence = TapTargetSequence(requireActivity()).targets(
                TapTarget.forView(
                    bin!!.btnReport, getString(R.string.title_guide_report_error),
                    getString(R.string.text_guide_report_error)
                ).cancelable(false)
                    .targetRadius(30).outerCircleColor(R.color.colorPrimary).titleTextSize(22)
                    .titleTextColor(R.color.colorWhite).descriptionTextSize(18)
                    .descriptionTextColor(R.color.colorWhite)

                ,
                TapTarget.forView(
                    bin!!.btnPause, getString(R.string.title_guide_pause),
                    getString(R.string.text_guide_stop_test)
                ).cancelable(false)
                    .targetRadius(30).outerCircleColor(R.color.colorPrimary).titleTextSize(22)
                    .titleTextColor(R.color.colorWhite).descriptionTextSize(18)
                    .descriptionTextColor(R.color.colorWhite)

                , TapTarget.forView(
                    bin!!.btnView, getString(R.string.title_overview),
                    getString(R.string.text_guide_overview)
                ).cancelable(false)
                    .targetRadius(30).outerCircleColor(R.color.colorPrimary).titleTextSize(22)
                    .titleTextColor(R.color.colorWhite).descriptionTextSize(18)
                    .descriptionTextColor(R.color.colorWhite)
            ).listener(object : TapTargetSequence.Listener {
                override fun onSequenceFinish() {
                }

                override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {
                }

                override fun onSequenceCanceled(lastTarget: TapTarget?) {
                }
            }).start()
            preferencesHelper.isShowGuideLine = false
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }


    override fun onPageSelected(position: Int) {
        pagerSelected(position)
    }

    /**
     * Handles a page change: shuts down the previous page's explanation and audio, updates the
     * toolbar and header, and starts the timer on the first question page.
     */
    private fun pagerSelected(position: Int) {

        if (posQuestionCurrent != -1) {
            examAdapter.hideExplain(posQuestionCurrent, false)
            examAdapter.clearAudio(posQuestionCurrent)
        }
        examAdapter.pagerSelected(position)
        // Audio for the new page starts after 300 ms, once the adapter has been told which page is
        // selected.
        Handler(Looper.getMainLooper()).postDelayed({
            examAdapter.playAudio(position)
        }, 300)

        idQuestionCurrent = examAdapter.getIdQuestionCurrent(position)

        posQuestionCurrent = position

        // Page 1 is the first question after the first intro page, where the toolbar buttons that
        // the guide points at become visible.
        if (position == 1) {
            onTabSelectGuide()
        }
        if (isShowAnswer) {
            isHasExplain = examAdapter.checkExplain(position)
            if (isHasExplain) {
                bin!!.btnExplain.visibility = View.VISIBLE
            } else {
                bin!!.btnExplain.visibility = View.GONE
                // When the adapter reports no explanation yet, the check runs again after 1.5 s
                // and shows the button if one is found then.
                Handler(Looper.getMainLooper()).postDelayed({
                    isHasExplain = examAdapter.checkExplain(position)
                    if (isHasExplain) {
                        bin!!.btnExplain.visibility = View.VISIBLE
                    }
                }, 1500)
            }
        } else {
            bin!!.btnExplain.visibility = View.GONE
        }
        val isDescPart = examAdapter.checkFragmentDes(position)

        val posPart = getPosPart(position)

        // The header shows the skill number and the question number across the exam: page 23 in
        // the second skill gives Skill 2 and 23 − 1 = 22 of the total.
        bin!!.tvQuestion.text =
            if (isDescPart) "" else HtmlCompat.fromHtml(
                "<b>Skill ${posPart + 1}</b><br>${position - posPart}/$sizeQuestion",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        // The timer starts on the first question page, not on an intro page.
        if (!isDescPart) {
            if (!isStartCountdown) {
                isStartCountdown = true
                startCountdown()
            }
        }

        // Report and overview are hidden on intro pages, and pause also in review mode.
        bin!!.btnReport.visibility = if (isDescPart) View.GONE else View.VISIBLE
        bin!!.btnPause.visibility =
            if (isDescPart || isShowAnswer) View.GONE else View.VISIBLE
        bin!!.btnView.visibility = if (isDescPart) View.GONE else View.VISIBLE
    }

    /**
     * Gives the zero-based skill index of a page: skillId runs just ahead of each part's last
     * question page, e.g. with skills of 20 and 30 questions, pages up to 21 give 0 and page 22
     * gives 1.
     */
    private fun getPosPart(pos: Int): Int {
        var position = 0
        var skillId = 0
        examJSONObject?.questions?.skills?.forEach { skill ->
            skillId++
            skill.parts?.forEach { part ->
                val questions = part.questions
                if (questions != null) {
                    if ((skillId + questions.size) >= pos) {
                        return position
                    }
                    skillId += questions.size
                }
            }
            position++
        }
        // A page beyond all questions falls back to skill 0.
        return 0
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    private fun onBack() {
        // Leaves at once in review mode, while the content isn't showing, or before the timer has
        // started; otherwise the quit dialog asks whether to save.
        if (isShowAnswer || statusScreen != 2 || !isStartCountdown) {
            preferencesHelper.isDoingExam = false
            navController.popBackStack()
        } else {
            onPause()
            if (!dialogShowing) {
                dialogShowing = true
                globalHelper.showDialogQuitExam(requireActivity(), quitListener, dismissListener)
            }
        }
    }

    /**
     * Called by the overview sheet with the page picked there; pages outside the pager's range are
     * ignored.
     */
    private val answerPreviewCallback = object : IntegerCallback {

        override fun execute(integer: Int?) {
            if (integer == null)
                return
            if (integer < sizeFragment) {
                bin!!.viewPager.setCurrentItem(integer, true)
            }
        }
    }

    override fun onClick(v: View?) {

        // Toolbar taps run their action after the button's scale animation.
        if (v == null) return

        when (v.id) {
            R.id.btn_report -> {

                // The dialog flag stops a second report sheet, and nothing happens before a page
                // is selected.
                if (dialogShowing) return

                if (posQuestionCurrent != -1) {
                    dialogShowing = true
                    examAdapter.hideExplain(posQuestionCurrent, true)
                    AnimationHelper.scaleAnimation(v, object : VoidCallback {
                        override fun execute() {
                            // The report sheet gets the current question id with the user id and
                            // email.
                            val reportBottomShitFragment =
                                ReportQuestionDialogFragment.newInstance(
                                    idQuestionCurrent,
                                    getInfoUser(0), getInfoUser(1),
                                    object : VoidCallback {
                                        override fun execute() {
                                            dialogShowing = false
                                        }
                                    },
                                    false
                                )
                            reportBottomShitFragment.show(
                                childFragmentManager,
                                reportBottomShitFragment.tag
                            )
                        }

                    }, 0.96f)
                }
            }

            R.id.btn_back -> {
                AnimationHelper.scaleAnimation(v, object : VoidCallback {
                    override fun execute() {
                        onBack()
                    }
                }, 0.96f)
            }

            // Reload runs the whole data-source choice in initUI again.
            R.id.btn_reload -> {
                AnimationHelper.scaleAnimation(v, object : VoidCallback {
                    override fun execute() {
                        initUI()
                    }
                }, 0.96f)
            }

            R.id.btn_view -> {
                if (dialogShowing)
                    return
                dialogShowing = true
                if (posQuestionCurrent != -1)
                    examAdapter.hideExplain(posQuestionCurrent, true)
                AnimationHelper.scaleAnimation(v, object : VoidCallback {
                    override fun execute() {
                        // The current answers are saved under the answerPreviewExam key before the
                        // overview sheet opens, so what is saved matches the pages at that moment.
                        QuestionDB.insertDataType(
                            requireContext(),
                            QuestionDBItem(
                                globalHelper.answerPreviewExam,
                                Gson().toJson(examJSONObject)
                            )
                        )
                        val answerChooseExamFragment = BsAnswerChooseExamFragment.newInstance(
                            isShowAnswer, isShowTime,
                            answerPreviewCallback,
                            object : VoidCallback {
                                override fun execute() {
                                    dialogShowing = false
                                }
                            }
                        )
                        answerChooseExamFragment.show(
                            childFragmentManager,
                            answerChooseExamFragment.tag
                        )
                    }
                }, 0.96f)
            }

            // Pause stops the timer, toggles the current page's audio and opens the stop dialog,
            // whose dismiss callback restarts the timer.
            R.id.btn_pause -> {
                if (!dialogShowing) {
                    dialogShowing = true
                    if (isAutoPlayTime) {
                        isAutoPlayTime = false
                        timerCountdown?.cancel()
                    }
                    examAdapter.playPauseAudio(posQuestionCurrent)
                    globalHelper.showDialogStopExam(requireActivity(), dismissListenerStop)
                }
            }

            R.id.btn_submit -> {
                // The submit button always confirms through a dialog, whatever the preference that
                // nextFragmentCallback checks.
                onPause()
                AnimationHelper.scaleAnimation(v, object : VoidCallback {
                    override fun execute() {
                        if (!dialogShowing) {
                            dialogShowing = true
                            globalHelper.showDialogSubmitExam(
                                requireActivity(),
                                object : VoidCallback {
                                    override fun execute() {
                                        showAnswerExam()
                                    }
                                },
                                dismissListener
                            )
                        }
                    }
                }, 0.96f)
            }

            // The explain button shows the current page's explanation only in answer mode.
            R.id.btn_explain -> {
                AnimationHelper.scaleAnimation(v, object : VoidCallback {
                    override fun execute() {
                        showExplain()
                    }
                }, 0.96f)
            }

        }
    }
}
