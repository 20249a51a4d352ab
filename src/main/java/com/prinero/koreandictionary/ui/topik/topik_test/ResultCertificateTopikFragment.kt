/*
 * Shows a certificate-style result page for a finished exam. It reads the stored answers as JSON,
 * scores them per skill and per part, and fills the name, date, score, level and pass fields. For
 * a new result it does more, once per fragment instance: it saves a history row, sends the result
 * to the sync API (or queues it for later), and updates the per-exam status list kept in
 * preferences. A history view only loads and scores. setupResult must fill the score and total
 * fields and listObject1 before setInfoResult and addHistory read them. The answer button passes
 * listObject1 to the answer review screen, and the share button renders the certificate layout to
 * a PNG and opens a share chooser.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.Navigation
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.database.history_exam.HistoryDB
import com.prinero.koreandictionary.data.database.history_exam.HistoryDBItem
import com.prinero.koreandictionary.data.database.question.QuestionDB
import com.prinero.koreandictionary.data.models.DataSyncPractice
import com.prinero.koreandictionary.data.models.ExamHistoryResultObject
import com.prinero.koreandictionary.data.models.ExamStatusObject
import com.prinero.koreandictionary.data.models.JSONExamObject
import com.prinero.koreandictionary.data.models.JSONQuestionExam
import com.prinero.koreandictionary.data.models.JsonResultPostSyncTest
import com.prinero.koreandictionary.data.models.ObjectResult1
import com.prinero.koreandictionary.data.models.ObjectResult2
import com.prinero.koreandictionary.data.network.MigiiApiHelper
import com.prinero.koreandictionary.databinding.FragmentResultCertificateTopikBinding
import com.prinero.koreandictionary.exts.getDeviceId as getAndroidId // API 34 Context.getDeviceId(): Int would win over the extension
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.LocaleHelper
import com.prinero.koreandictionary.utils.callback.ObjectCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ResultCertificateTopikFragment : BaseFragment<FragmentResultCertificateTopikBinding>() {

    /**
     * Binding kept across view recreations, so onCreateView can hand back the same view tree and
     * the computed texts stay in place.
     */
    private var bin: FragmentResultCertificateTopikBinding? = null
    /**
     * Exam parsed from the "JSON_EXAM" argument. It is null when that argument is missing or
     * malformed, and then every lookup by id falls back to 0.
     */
    private var examObject: JSONExamObject.Question? = null
    /**
     * True when opened from history: the result is only shown, and nothing is saved or synced.
     */
    private var isHistory = false
    /**
     * Points earned per skill, summed in setupResult. Each total* field below holds the points
     * available for the same skill.
     */
    private var scoreListening = 0.0f
    private var scoreReading = 0.0f
    private var scoreWriting = 0.0f
    private var totalListening = 0.0f
    private var totalReading = 0.0f
    private var totalWriting = 0.0f
    private var idHistory = ""
    /**
     * Selects the layout and the level rules: 1 shows "TOPIK I", 2 shows "TOPIK II", and any other
     * value shows "EPS TOPIK".
     */
    private var levelTopik = 1

    protected val globalHelper: GlobalHelper by lazy {
        GlobalHelper()
    }

    /**
     * One entry per skill, each holding per-part question counts. Sent as JSON to the answer
     * review screen.
     */
    private val listObject1 = ArrayList<ObjectResult1>()
    /**
     * Stops addHistory from running twice when initView runs again on the same fragment instance,
     * which would save and sync the same result twice.
     */
    private var isHistoryAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val json = it.getString("JSON_EXAM")
            // Gson returns null for a null string, and the catch maps malformed JSON to null, so
            // examObject is null in both cases.
            examObject = try {
                Gson().fromJson(json, JSONExamObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            levelTopik = it.getInt("LEVEL_TOPIK", 1)
            // idHistory is read only in history mode. Otherwise it stays "", which the answer
            // button still passes on.
            isHistory = requireArguments().getBoolean("IS_HISTORY", false)
            if (isHistory) {
                idHistory = requireArguments().getString("ID_HISTORY", "")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The first call inflates the view. Later calls detach the kept root from its old parent,
        // because a view that still has a parent cannot be added to a new container.
        if (bin == null) {
            bin = FragmentResultCertificateTopikBinding.inflate(inflater, container, false)
        } else {
            val parent = bin!!.root.parent as? ViewGroup
            parent?.removeView(bin!!.root)
        }
        return bin!!.root
    }

    override fun initView(view: View) {
        navController = Navigation.findNavController(view)
        // Pushes the toolbar down by the stored status bar height, so it is drawn below a
        // translucent status bar. A height of 0 or less leaves the layout as it is.
        if (preferencesHelper.statusBarHeight > 0) {
            if (preferencesHelper.statusBarHeight > 0) {
                val layoutParams = bin!!.toolBar.layoutParams as AppBarLayout.LayoutParams
                layoutParams.setMargins(0, preferencesHelper.statusBarHeight, 0, 0)
            }
        }
        initUI()
        setOnClick()

        // Scrolls back to the top after 500 ms, once the filled layout has settled, so the page
        // opens at the certificate header.
        Handler(Looper.getMainLooper()).postDelayed({
            bin!!.nestedScrollView.post {
                bin!!.nestedScrollView.fullScroll(View.FOCUS_UP)
            }
        }, 500)
    }

    private fun initUI() {
        val bin = this.bin!!
        bin.btnAnswer.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_30)
        // Each branch sets visibility and backgrounds for the level: level 2 shows the writing
        // rows and the extra result rows, and the other levels hide them.
        if (!isHistory) {
            if (levelTopik == 2) {
                bin.layoutEvaluate.visibility = View.VISIBLE
                bin.layoutLevel.visibility = View.VISIBLE
                bin.txtEvaluate.visibility = View.GONE
                bin.txtType.text = "TOPIK II"
                bin.layoutSectionWrite.visibility = View.VISIBLE
                bin.layoutScoreWrite.visibility = View.VISIBLE
                bin.layoutResultTotalScoreGone.visibility = View.VISIBLE
                bin.layoutResultLevelGone.visibility = View.VISIBLE
                bin.layoutResultTotalScore.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_gray_rim_gone_bottom_and_top
                )
                bin.layoutResultLevel.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_gray_rim_gone_bottom_and_top
                )
            } else if (levelTopik == 1) {
                bin.layoutEvaluate.visibility = View.VISIBLE
                bin.layoutLevel.visibility = View.VISIBLE
                bin.txtEvaluate.visibility = View.VISIBLE
                bin.txtType.text = "TOPIK I"
                bin.layoutSectionWrite.visibility = View.GONE
                bin.layoutScoreWrite.visibility = View.GONE
                bin.layoutResultTotalScoreGone.visibility = View.GONE
                bin.layoutResultLevelGone.visibility = View.GONE
                bin.layoutResultTotalScore.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_rim_black)
                bin.layoutResultLevel.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_rim_black)
            } else {
                bin.layoutEvaluate.visibility = View.GONE
                bin.layoutLevel.visibility = View.INVISIBLE
                bin.txtEvaluate.visibility = View.VISIBLE
                bin.txtType.text = "EPS TOPIK"
                bin.layoutSectionWrite.visibility = View.GONE
                bin.layoutScoreWrite.visibility = View.GONE
                bin.layoutResultTotalScoreGone.visibility = View.GONE
                bin.layoutResultLevelGone.visibility = View.GONE
                bin.layoutResultTotalScore.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_rim_black)
                bin.layoutResultLevel.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_gray_rim_black)
            }

            // Loads the saved result under the result key plus "_" and the exam id. For exam id 12
            // the key ends in "_12", and a missing exam uses "_0".
            val json =
                QuestionDB.loadDataType(
                    requireContext(),
                    String.format(globalHelper.resultExam + "_%d", examObject?.id ?: 0)
                )?.dataJson

            if (!json.isNullOrEmpty()) {
                val exam = try {
                    Gson().fromJson(json, JSONQuestionExam::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                val list = exam?.questions?.skills
                if (!list.isNullOrEmpty()) {
                    setupResult(list)
                    // History is added only when there are skills to score. The flag is then set,
                    // so a later initView on this instance skips the save and sync.
                    if (!isHistoryAdded) addHistory(json, list)
                    isHistoryAdded = true
                    checkAddResultExamRoute()
                }
            }
        } else {
            // Hides the progress bar and shows the answer button, because history data is read
            // locally and nothing is loaded.
            showLoading(false)
            val json =
                if (idHistory.isEmpty()) {
                    QuestionDB.loadDataType(
                        requireContext(),
                        String.format(globalHelper.resultExam + "_%d", examObject?.id ?: 0)
                    )?.dataJson.let {
                        if (!it.isNullOrEmpty()) it else ""
                    }
                } else {
                    HistoryDB.loadHistory(requireContext(), idHistory)?.dataJson.let {
                        if (!it.isNullOrEmpty()) it else ""
                    }
                }
            if (json.isNotEmpty()) {
                val exam = try {
                    Gson().fromJson(json, JSONQuestionExam::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }

                val list = exam?.questions?.skills
                if (!list.isNullOrEmpty()) {
                    setupResult(list)
                }
            }
        }
    }

    /**
     * Turns the skills into scores. A skill type of "listen", "read" or "write" (case-insensitive)
     * maps to 0, 1 or 2, and any other type counts as listening. Fields and listObject1 are reset
     * first, so a second call does not double the sums. Question kinds in neither list below add
     * nothing to the counts, scores or totals.
     */
    private fun setupResult(list: List<JSONQuestionExam.Skill>) {
        scoreListening = 0f
        totalListening = 0f
        scoreReading = 0f
        totalReading = 0f
        scoreWriting = 0f
        totalWriting = 0f
        listObject1.clear()
        var isSetFirstSection = false
        for (skill in list) {
            val objectResult1 = ObjectResult1()
            listObject1.add(objectResult1)
            val idSkill = when ((skill.type ?: "").lowercase(Locale.getDefault())) {
                "listen" -> 0
                "read" -> 1
                "write" -> 2
                else -> 0
            }
            objectResult1.type = idSkill
            val listSub = arrayListOf<ObjectResult2>()
            objectResult1.listObjectResult2 = listSub
            skill.parts?.forEach { section2 ->
                val objectResult2 = ObjectResult2()
                listSub.add(objectResult2)
                var soCauDung = 0
                var soCauHoi = 0
                // The part is identified by the kind of its first question, or "" when it has none.
                objectResult2.idKind = section2.questions?.firstOrNull()?.kind ?: ""
                // soCauHoi counts questions and soCauDung counts correct answers for this part. A
                // kind with sub-questions adds one to each count per sub-question.
                section2.questions?.forEach { question ->
                    when (question.kind ?: "") {
                        // kinds answered with a single choice
                        "110001", "110002", "110003", "110004",
                        "110005", "110006", "110007",
                        "120001", "120002", "120003", "120004", "120006",
                        "210001", "210002", "210003", "210004", "210005",
                        "220001", "220002", "220003", "220004", "220006", "220007",
                        "230001",
                        "310001", "310002", "310003", "310004", "310005",
                        "320001", "320002", "320003", "320004" -> {
                            // A single-choice question adds its first sub-entry's qPoint to the
                            // skill total, even when it is unanswered or wrong.
                            soCauHoi++
                            val contentQuestion = question.contentQuestion
                            if (contentQuestion != null) {
                                val score = if (question.contentQuestion != null) {
                                    question.contentQuestion!![0].qPoint!!.toFloat()
                                } else 0f
                                when (idSkill) {
                                    0 -> totalListening += score
                                    1 -> totalReading += score
                                    2 -> totalWriting += score
                                }
                                if (contentQuestion.isNotEmpty() && contentQuestion[0].qCorrect != null) {
                                    var selectedAnswer = -1
                                    try {
                                        // qCorrect is 1-based and yourAnswer holds a 0-based index
                                        // as text. For example, qCorrect 3 gives 2, which matches
                                        // yourAnswer "2". A qCorrect of 0 or less gives a negative
                                        // index, which never counts as correct.
                                        selectedAnswer = contentQuestion[0].qCorrect!! - 1
                                    } catch (e: NumberFormatException) {

                                    }
                                    if (selectedAnswer >= 0 && selectedAnswer.toString() == question.yourAnswer) {
                                        soCauDung++
                                        when (idSkill) {
                                            0 -> scoreListening += score
                                            1 -> scoreReading += score
                                            2 -> scoreWriting += score
                                        }
                                    }
                                }
                            }
                        }

                        // kinds with several sub-questions, answered as a JSON list
                        "110008", "120005", "120007",
                        "210006", "210007",
                        "220005", "220008",
                        "230002", "230003",
                        "310006",
                        "320005" -> {
                            val contentQuestion = question.contentQuestion
                            if (contentQuestion != null) {
                                // Every sub-question adds its own qPoint to the skill total,
                                // whatever was answered.
                                soCauHoi += contentQuestion.size
                                val type = object : TypeToken<ArrayList<Int>>() {}.type
                                question.contentQuestion?.forEach { questionSub ->
                                    when (idSkill) {
                                        0 -> totalListening += questionSub.qPoint!!
                                        1 -> totalReading += questionSub.qPoint!!
                                        2 -> totalWriting += questionSub.qPoint!!
                                    }
                                }
                                if (question.yourAnswer.isNotEmpty()) {
                                    // yourAnswer is a JSON list of 0-based choices, one per
                                    // sub-question, and it may contain nulls. Malformed JSON gives
                                    // an empty list, which scores nothing.
                                    var listAnswerResult: ArrayList<Int?> = try {
                                        Gson().fromJson(
                                            question.yourAnswer, type
                                        )
                                    } catch (e: JsonSyntaxException) {
                                        ArrayList()
                                    }

                                    // Traced: sub-questions with qCorrect 2 and 4 worth 2 and 3
                                    // points, answered "[1,0]". The first gives 1 == 1, so it adds
                                    // 2 points and one correct answer. The second gives 3 != 0, so
                                    // it adds nothing. The part shows 2 of 5 points, with 1
                                    // correct out of 2.
                                    for ((indexAnswerUser, cauTL) in contentQuestion.withIndex()) {
                                        val listDiem = arrayListOf<Float>()
                                        question.contentQuestion?.forEach { questionSub ->
                                            listDiem.add(questionSub.qPoint!!.toFloat())
                                        }
                                        var score = 0f
                                        if (cauTL.qCorrect != null && listAnswerResult.isNotEmpty()) {
                                            score = if (listDiem.size > indexAnswerUser) {
                                                listDiem[indexAnswerUser]
                                            } else {
                                                0f
                                            }
                                            if (cauTL.qCorrect != null) {
                                                var selectedAnswer = -1
                                                try {
                                                    selectedAnswer = cauTL.qCorrect!! - 1
                                                } catch (e: NumberFormatException) {

                                                }
                                                if (selectedAnswer >= 0) {
                                                    // A shorter answer list or a null entry leaves that
                                                    // sub-question unanswered, with no points and no
                                                    // correct count.
                                                    if (indexAnswerUser < listAnswerResult.size) {
                                                        if (listAnswerResult[indexAnswerUser] != null) {
                                                            if (selectedAnswer == listAnswerResult[indexAnswerUser]) {
                                                                soCauDung++
                                                                when (idSkill) {
                                                                    0 -> scoreListening += score
                                                                    1 -> scoreReading += score
                                                                    2 -> scoreWriting += score
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                objectResult2.quesTotal = soCauHoi
                objectResult2.quesCorrect = soCauDung
                // For a new result, stores the part's correct/total pair as text, such as "7_10",
                // under the part's first question kind. The setter is called once per part.
                if (!isHistory) {
                    val kindFirst = section2.questions?.firstOrNull()?.kind
                    if (!isSetFirstSection) {
                        isSetFirstSection = true
                    }
                    val resultQuestionLatest = "${soCauDung}_${soCauHoi}"
                    preferencesHelper.setResultQuestionLatest(
                        resultQuestionLatest,
                        kindFirst.toString()
                    )
                }
            }
        }
        setInfoResult()
    }

    /**
     * Fills the certificate from the sums setupResult leaves behind. It must run after those sums
     * are complete.
     */
    private fun setInfoResult() {
        val bin = this.bin!!
        if (levelTopik == 2) {
            bin.layoutEvaluate.visibility = View.VISIBLE
            bin.layoutLevel.visibility = View.VISIBLE
            bin.txtEvaluate.visibility = View.GONE
            bin.txtType.text = "TOPIK II"
        } else if (levelTopik == 1) {
            bin.layoutEvaluate.visibility = View.VISIBLE
            bin.layoutLevel.visibility = View.VISIBLE
            bin.txtEvaluate.visibility = View.VISIBLE
            bin.txtType.text = "TOPIK I"
        } else {
            bin.layoutEvaluate.visibility = View.GONE
            bin.layoutLevel.visibility = View.INVISIBLE
            bin.txtEvaluate.visibility = View.VISIBLE
            bin.txtType.text = "EPS TOPIK"
        }
        // getInfoUser returns a stored value only for keys 0 and 3, so the texts here are filled
        // only from what that method returns.
        val hoTen = getInfoUser(0).ifEmpty { "" }
        bin.txtName.text = hoTen
        val gioiTinh = getInfoUser(1).ifEmpty { "" }
        bin.txtGenderEn.text = gioiTinh
        bin.txtCountryEn.text = if (getInfoUser(2).isNotEmpty()) {
            java.util.Locale(getInfoUser(2).ifEmpty { "" }).country
        } else ""
        val calendar = Calendar.getInstance()
        // The issue date is today, written as year/month/day with the month shifted to 1-based and
        // no zero padding.
        bin.txtHeld.text =
            "${calendar[Calendar.YEAR]}/${calendar[Calendar.MONTH] + 1}/${
                calendar[Calendar.DAY_OF_MONTH]
            }"
        // The valid-until date adds 2 years, then 1 month, then 8 days to today. Calendar clamps
        // the day when the month reached is shorter, before the 8 days are added.
        calendar.add(Calendar.YEAR, 2)
        calendar.add(Calendar.MONTH, 1)
        calendar.add(Calendar.DAY_OF_MONTH, 8)
        bin.txtValid.text =
            "${calendar[Calendar.YEAR]}/${calendar[Calendar.MONTH] + 1}/${
                calendar[Calendar.DAY_OF_MONTH]
            }"
        // Float text, so a result shows as "45.0/100.0".
        bin.txtScoreListen.text = "${scoreListening}/${totalListening}"
        bin.txtScoreRead.text = "${scoreReading}/${totalReading}"
        // Levels 1 and 3 have no writing section, so the writing score shows " x".
        if (levelTopik == 1 || levelTopik == 3) {
            bin.txtScoreWrite.text = " x"
        } else {
            bin.txtScoreWrite.text = "${scoreWriting}/${totalWriting}"
        }
        val allTotalScore = totalListening + totalReading + totalWriting
        val rSum = scoreListening + scoreReading + scoreWriting
        bin.txtResultTotalScore.text = "${rSum}/${allTotalScore}"
        // Level 1: a sum from 80 up to just below 140 shows "1", and a sum from 140 to 200 shows
        // "2". For example, 139.5 gives "1", 140 gives "2", and 79 or 201 gives "X". Other levels
        // outside 2 leave the level text as it is.
        if (levelTopik == 1) {
            if (80 <= rSum && rSum < 140) {
                bin.txtResultLevel.text = "1"
            } else if (140 <= rSum && rSum in 140.0..200.0) {
                bin.txtResultLevel.text = "2"
            } else {
                bin.txtResultLevel.text = "X"
            }
        } else if (levelTopik == 2) {
            // Each level starts at its boundary: 150 gives 4 and 190 gives 5. A sum outside every
            // range shows "X".
            if (120 <= rSum && rSum < 150) {
                bin.txtResultLevel.text = "3"
            } else if (150 <= rSum && rSum < 190) {
                bin.txtResultLevel.text = "4"
            } else if (190 <= rSum && rSum < 230) {
                bin.txtResultLevel.text = "5"
            } else if (230 <= rSum && rSum in 230.0..300.0) {
                bin.txtResultLevel.text = "6"
            } else {
                bin.txtResultLevel.text = "X"
            }
        }

        // The pass line only compares the summed points: 80 or more passes for level 1 and the
        // other levels, and 120 or more passes for level 2.
        if (levelTopik == 1) {
            if (rSum >= 80) {
                bin.tvPassed.text = "패스  Passed"
            } else {
                bin.tvPassed.text = "통과하지 못하다  Not Passed"
            }
        } else if (levelTopik == 2) {
            if (rSum >= 120) {
                bin.tvPassed.text = "패스  Passed"
            } else {
                bin.tvPassed.text = "통과하지 못하다  Not Passed"
            }
        } else {
            if (rSum >= 80) {
                bin.tvPassed.text = "패스  Passed"
            } else {
                bin.tvPassed.text = "통과하지 못하다  Not Passed"
            }
        }
    }

    /**
     * Saves and syncs a new result. It must run after setupResult, because it reads the score
     * fields. The sync reply arrives through a callback, while the status list at the end is
     * updated at once without waiting for it.
     */
    private fun addHistory(
        json: String,
        listPart: List<JSONQuestionExam.Skill>,
    ) {
        // The context is switched to the app language and used only to read the device id passed
        // to the sync call.
        val context = LocaleHelper.setLocale(
            requireContext(),
            MyDatabase.languageApp
        )
        val typeTest = "test"
        val nameTest = examObject?.name ?: ""
        // Scores are rounded to whole numbers through "%.0f", which rounds half up, so 42.5
        // becomes 43. The last item is the save time in milliseconds.
        val listSave = listOf<Number>(
            String.format("%.0f", scoreListening).toInt(),
            String.format("%.0f", totalListening).toInt(),
            String.format("%.0f", scoreReading).toInt(),
            String.format("%.0f", totalReading).toInt(),
            String.format("%.0f", scoreWriting).toInt(),
            String.format("%.0f", totalWriting).toInt(),
            Date().time
        )
        val result = ExamHistoryResultObject(
            "",
            nameTest,
            listSave[0].toInt(),
            listSave[1].toInt(),
            listSave[2].toInt(),
            listSave[3].toInt(),
            listSave[4].toInt(),
            listSave[5].toInt(),
            levelTopik,
            listSave[6].toLong()
        )
        result.idTest = examObject?.id.toString()
        // Maps each question id to its raw answer text. Questions without an id are left out, and
        // a repeated id keeps the last answer.
        val mapContent = hashMapOf<Int, String?>()
        listPart.forEach { section1 ->
            section1.parts?.forEach { section2 ->
                section2.questions?.forEach { questionFragment ->
                    if (questionFragment.id != null) {
                        mapContent[questionFragment.id!!] = questionFragment.yourAnswer
                    }
                }
            }
        }

        val content = Gson().toJson(result)
        val resultJson = Gson().toJson(mapContent)
        val keyId = examObject?.id.toString()
        val dataSync =
            DataSyncPractice(levelTopik, typeTest, content, resultJson, keyId)

        // The local history row is keyed by the exam id, so a later result for the same exam is
        // saved under the same key.
        HistoryDB.insertHistory(requireContext(), HistoryDBItem(examObject?.id.toString(), json))
        Log.d("check_datasync", json)
        MigiiApiHelper().userSyncExamInsert(
            dataSync.level,
            dataSync.syncType,
            dataSync.result,
            dataSync.content,
            dataSync.keyId,
            context.getAndroidId(),
            null,
            object : ObjectCallback<JsonResultPostSyncTest> {
                override fun execute(obj: JsonResultPostSyncTest?) {
                    // The reply can arrive after the fragment is detached. requireContext would
                    // throw then, so the reply is ignored.
                    if (!isAdded) return
                    // A reply counts as success only when its msg contains "Success". The result
                    // is then also saved under the server user id and added to the per-level exam
                    // list in preferences.
                    if (obj != null && obj.msg?.contains("Success") == true) {
                        HistoryDB.insertHistory(
                            requireContext(),
                            HistoryDBItem(obj.user?.id!!.toString(), json)
                        )
                        val typeToken =
                            object : TypeToken<ArrayList<JsonResultPostSyncTest.User>>() {}.type
                        // An empty or malformed stored list starts a new one, and the write below
                        // then replaces the old text.
                        val listExam: ArrayList<JsonResultPostSyncTest.User?> =
                            if (preferencesHelper.getHisExamV2(levelTopik).isEmpty()) ArrayList()
                            else {
                                try {
                                    Gson().fromJson(
                                        preferencesHelper.getHisExamV2(levelTopik),
                                        typeToken
                                    )
                                } catch (e: JsonSyntaxException) {
                                    ArrayList()
                                }
                            }
                        listExam.add(obj.user)
                        preferencesHelper.setHisExamV2(Gson().toJson(listExam), levelTopik)
                    } else {
                        // keep the data to sync it later
                        val type =
                            object : TypeToken<ArrayList<DataSyncPractice>>() {}.type
                        // Failed or empty replies append this result to the pending sync list. A
                        // malformed stored list is dropped and replaced by a list with only this
                        // entry.
                        val listDataSync = arrayListOf<DataSyncPractice>()
                        if (preferencesHelper.listDataSyncPracticeLater.isNotEmpty()) {
                            try {
                                listDataSync.addAll(
                                    Gson().fromJson(
                                        preferencesHelper.listDataSyncPracticeLater, type
                                    )
                                )
                            } catch (e: JsonSyntaxException) {
                                // the list stays empty
                            }
                        }
                        listDataSync.add(dataSync)
                        preferencesHelper.listDataSyncPracticeLater = Gson().toJson(listDataSync)
                    }
                }
            })

        // Status list of the best-known score per exam, kept as JSON in preferences. Malformed
        // JSON resets it to empty.
        val typeToken = object : TypeToken<List<ExamStatusObject>>() {}.type
        val listData: MutableList<ExamStatusObject> = if (preferencesHelper.examStatusList.isEmpty()) {
            ArrayList()
        } else {
            try {
                Gson().fromJson(preferencesHelper.examStatusList, typeToken)
            } catch (e: JsonSyntaxException) {
                ArrayList<ExamStatusObject>()
            }
        }

        val allTotalScore = totalListening + totalReading + totalWriting
        val rSum = scoreListening + scoreReading + scoreWriting

        if (listData.isNotEmpty()) {
            var hasEntry = false
            var index = 0
            // Only the first entry with this exam id is removed. The new entry then goes to the
            // end, so the exam that was scored last always sits last.
            for ((i, examResult) in listData.withIndex()) {
                if (examResult.idExam == examObject?.id) {
                    hasEntry = true
                    index = i
                    break
                }
            }
            if (hasEntry) {
                listData.removeAt(index)
            }
            listData.add(
                ExamStatusObject(
                    examObject?.id ?: 0,
                    rSum.toInt(),
                    allTotalScore.toInt(),
                    false,
                    0
                )
            )
        } else listData.add(
            ExamStatusObject(
                examObject?.id ?: 0,
                rSum.toInt(),
                allTotalScore.toInt(),
                false,
                0
            )
        )
        preferencesHelper.examStatusList = Gson().toJson(listData)
    }

    private fun setOnClick() {
        val bin = this.bin!!
        bin.icBack.setOnClickListener {
            navController.popBackStack()
        }
        bin.btnAnswer.setOnClickListener {
            // Navigates only while this fragment is the current destination. A second quick tap,
            // after navigation has started, would otherwise fire an action that the new
            // destination does not have.
            if (navController.currentDestination != null) {
                if (navController.currentDestination!!.id == R.id.resultCertificateTopikFragment) {
                    val bundle = Bundle()

                    bundle.putBoolean("IS_HISTORY", isHistory)
                    bundle.putString("ID_HISTORY", idHistory)
                    bundle.putString("JSON_EXAM", Gson().toJson(examObject))
                    // The review screen gets the same mode, history id and exam as this one, plus
                    // the per-part counts from setupResult.
                    bundle.putString("LIST_OBJECT_RESULT_1", Gson().toJson(listObject1))

                    navController.navigate(
                        R.id.action_resultCertificateTopikFragment_to_sumAnswerExamQuestionFragment,
                        bundle
                    )
                }
            }
        }
        bin.lineShare.setOnClickListener {
            // The share starts after the press animation ends, scaling the view to 0.92.
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    shareImageResult()
                }
            }, 0.92f)
        }
    }

    /**
     * Shows a loading dialog and renders the certificate layout on a single worker thread. It
     * writes "certificate.png" into the app's external "images" folder, replacing any earlier
     * file. After 1000 ms on the main thread it closes the dialog and, if a file was written and
     * the fragment is still added, opens a share chooser.
     */
    fun shareImageResult() {
        val builder =
            AlertDialog.Builder(
                requireActivity(),
                R.style.fade_out_dialog
            )
        //setting layout for the dialog
        val v = requireActivity().layoutInflater.inflate(
            R.layout.layout_loding_share_result,
            null
        )
        builder.setView(v)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        val executorService: ExecutorService = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        var fileImage: File? = null
        executorService.execute {
            try {
                val bitmap = globalHelper.getBitmapFromView(
                    requireActivity(),
                    bin!!.layoutContrain
                )
                fileImage =
                    File(requireActivity().getExternalFilesDir("images"), "certificate.png")
                val out = FileOutputStream(fileImage)
                // A null bitmap still leaves an empty file on disk. Clearing fileImage makes the
                // share step skip it, and the toast is posted to the main thread.
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                } else {
                    fileImage = null
                    handler.post {
                        val act = activity
                        if (act != null && !act.isFinishing) Toast.makeText(
                            act,
                            R.string.loadingError,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                out.flush()
                out.close()
                fileImage?.setReadable(true, false)
            } catch (e: IOException) {
                fileImage = null
                handler.post {
                    val act = activity
                    if (act != null && !act.isFinishing) Toast.makeText(
                        act,
                        R.string.loadingError,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            handler.postDelayed({
                dialog.dismiss()
                if (isAdded) fileImage?.let {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent.setType("image/png")
                    try {
                        // FileProvider gives the receiving app a content URI with read permission.
                        // The authority must match a provider declared in the manifest, or
                        // getUriForFile throws, and the catch shows the error toast.
                        intent.putExtra(
                            Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                requireActivity(),
                                "com.korean.migiitopik.fileprovider",
                                it
                            )
                        )
                        requireActivity().startActivity(
                            Intent.createChooser(
                                intent,
                                "Share image via"
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(
                            activity,
                            R.string.loadingError,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }, 1000)
        }
        // shutdown lets the queued task finish, and the worker thread ends afterwards.
        executorService.shutdown()

    }

    /**
     * Key 0 returns the stored user name, key 3 returns the birthday, and every other key returns
     * "".
     */
    private fun getInfoUser(value: Int): String {
        return when (value) {
            0 -> {
                preferencesHelper.userName
            }

            3 -> {
                preferencesHelper.birthday
            }

            else -> {
                ""
            }
        }
    }

    private fun checkAddResultExamRoute() {
    }

    /**
     * true hides the answer button and shows the progress bar. false does the reverse.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            bin!!.btnAnswer.visibility = View.GONE
            bin!!.pbUpdateData.visibility = View.VISIBLE
        } else {
            bin!!.btnAnswer.visibility = View.VISIBLE
            bin!!.pbUpdateData.visibility = View.GONE
        }
    }
}
