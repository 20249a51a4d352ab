/*
 * Shows the pre-exam screen for one exam: it reads an exam summary and a level from the arguments,
 * fetches the full exam through MigiiApiHelper, counts its questions and picks which start buttons
 * to show from the saved exam status. onCreate parses the arguments, initView fills the title and
 * time and calls loadExam, and the onPreExam and onPostExam callbacks switch between the loading,
 * error and content states. onPostExam sets statusCheck and posQuestionContinue, and btnContinue
 * reads them to either resume the exam at a saved question or open the last result found in saved
 * history. When the response string is empty, premium users fall back to a locally stored exam
 * JSON file.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.Navigation
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.ExamStatusObject
import com.prinero.koreandictionary.data.models.JSONExamObject
import com.prinero.koreandictionary.data.models.JSONQuestionExam
import com.prinero.koreandictionary.data.models.JsonResultPostSyncTest
import com.prinero.koreandictionary.data.network.MigiiApiHelper
import com.prinero.koreandictionary.databinding.FragmentExamPrepareBinding
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper
import java.util.Date

class ExamPrepareFragment : BaseFragment<FragmentExamPrepareBinding>() {

    /**
     * Kept across onCreateView calls. When it is already set, the old root is detached from its
     * previous parent and returned again, so the same views come back after the fragment returns
     * from the back stack.
     */
    private var _binding: FragmentExamPrepareBinding? = null
    /**
     * Exam summary parsed from the JSON_EXAM argument. It is null when that argument is missing or
     * malformed, and initUI then leaves the screen.
     */
    private var examObject: JSONExamObject.Question? = null
    private var jsonExam: String? = null
    /**
     * Question index to resume from. It is copied from the saved status when statusCheck becomes 1
     * and passed on as POS_CONTINUE.
     */
    private var posQuestionContinue = 0
    /**
     * 0 means no saved status matched and only btnStart shows, 1 means an exam in progress that
     * can be continued, and 2 means a finished exam whose result can be shown. Only onPostExam
     * sets it and it never resets it to 0, so a reload keeps the previous value when no status
     * matches.
     */
    private var statusCheck = 0
    protected val globalHelper: GlobalHelper by lazy {
        GlobalHelper()
    }

    private var levelTopik = 1

    companion object {
        @JvmStatic
        fun newInstance() =
            ExamPrepareFragment().apply {
                // Supplies an empty bundle, so onCreate finds no LEVEL_TOPIK or JSON_EXAM values
                // in it.
                arguments = Bundle()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 for a missing key, and the title branch in initUI labels 0 as EPS
            // TOPIK.
            levelTopik = it.getInt("LEVEL_TOPIK")
            jsonExam = it.getString("JSON_EXAM")
            // Only JsonSyntaxException is caught. A null jsonExam makes Gson return null, which
            // initUI treats like a failed parse.
            examObject = try {
                Gson().fromJson(jsonExam, JSONExamObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // On the first call the layout is inflated. Later calls reuse the cached binding instead
        // of inflating a fresh one.
        if (_binding == null) {
            _binding = FragmentExamPrepareBinding.inflate(inflater, container, false)
        } else {
            (_binding!!.root.parent as? ViewGroup)?.removeView(_binding!!.root)
        }
        return _binding!!.root
    }

    override fun initView(view: View) {
        // Assigned before initUI because initUI may pop the back stack straight away.
        navController = Navigation.findNavController(view)
        initUI()
        setOnClick()
    }

    private fun initUI() {
        if (context == null) {
            navController.popBackStack()
            return
        }

        // loadExam dereferences the id, so without one the screen shows a toast and pops back
        // instead of requesting the exam.
        if (examObject?.id == null) {
            Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            navController.popBackStack()
            return
        }

        _binding!!.apply {
            if (examObject != null) {
                if (this@ExamPrepareFragment.levelTopik == 1) {
                    // The exam number is the last two characters of the exam name. For example, a
                    // name ending in "35" gives "TOPIK I - <exam_number> 35". The name must have
                    // at least two characters.
                    this.tvTitle.text = "TOPIK I - " +
                            resources.getString(R.string.exam_number) + " " + this@ExamPrepareFragment.examObject!!.name!![this@ExamPrepareFragment.examObject!!.name!!.length - 2] + "" + this@ExamPrepareFragment.examObject!!.name!![this@ExamPrepareFragment.examObject!!.name!!.length - 1]
                } else if (this@ExamPrepareFragment.levelTopik == 2) {
                    this.tvTitle.text = "TOPIK II - " +
                            resources.getString(R.string.exam_number) + " " + this@ExamPrepareFragment.examObject!!.name!![this@ExamPrepareFragment.examObject!!.name!!.length - 2] + "" + this@ExamPrepareFragment.examObject!!.name!![this@ExamPrepareFragment.examObject!!.name!!.length - 1]
                } else {
                    this.tvTitle.text = "EPS TOPIK - " +
                            resources.getString(R.string.exam_number) + " " + this@ExamPrepareFragment.examObject!!.name!![this@ExamPrepareFragment.examObject!!.name!!.length - 2] + "" + this@ExamPrepareFragment.examObject!!.name!![this@ExamPrepareFragment.examObject!!.name!!.length - 1]
                }
                // Exam duration in minutes, taken from globalHelper for the current level.
                this.tvTimeExam.text = resources.getString(R.string.time) + ": " + globalHelper.getTimeExam(this@ExamPrepareFragment.levelTopik) + " " + resources.getString(R.string.minutes)
                // Hidden with INVISIBLE, so the layout keeps their space until onPostExam fills
                // and shows them.
                this.tvNumerQuestion.isInvisible = true
                this.tvPassScore.isInvisible = true
            }
            this.btnStart.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_30)
            this.cardReload.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_30)
            // Default state before any saved status is read: only the single start button is
            // visible.
            this.linearContinue.visibility = View.GONE
            this.btnStart.visibility = View.VISIBLE
        }

        loadExam()
    }

    /**
     * Each call builds a new helper and requests the exam by id with the stored token. It passes
     * onPreExam, which shows the progress bar, and onPostExam, which handles the returned string.
     * Both initUI and the reload card call it.
     */
    internal fun loadExam() {
        val migiiApiHelper = MigiiApiHelper()
        migiiApiHelper.getExam(examObject!!.id!!, preferencesHelper.minderToken, onPreExam, onPostExam)
    }

    private fun setOnClick() {
        _binding!!.apply {

            btnBack.setOnClickListener {
                navController.popBackStack()
            }

            // Stores the start time for this level, then opens the test screen with the exam JSON,
            // the level and the timer switch state. The destination check stops a second
            // navigation if the fragment is no longer the current destination, for example after a
            // quick double tap.
            btnStart.setOnClickListener {
                if (navController.currentDestination?.id == R.id.examPrepareFragment) {
                    preferencesHelper.setTimeStampExamRouteCurrent(levelTopik, Date().time)
                    val bundle = Bundle()
                    bundle.putString("JSON_EXAM", Gson().toJson(examObject))
                    bundle.putInt("LEVEL_TOPIK", levelTopik)
                    bundle.putBoolean("SHOW_TIME", scCountTime.isChecked)
                    navController.navigate(R.id.action_examPrepareFragment_to_examTestFragment, bundle)
                }
            }

            // Same action as btnStart. This button sits in the continue row, which replaces
            // btnStart when a saved status exists.
            btnStart2.setOnClickListener {
                if (navController.currentDestination?.id == R.id.examPrepareFragment) {
                    preferencesHelper.setTimeStampExamRouteCurrent(levelTopik, Date().time)
                    val bundle = Bundle()
                    bundle.putString("JSON_EXAM", Gson().toJson(examObject))
                    bundle.putInt("LEVEL_TOPIK", levelTopik)
                    bundle.putBoolean("SHOW_TIME", scCountTime.isChecked)
                    navController.navigate(R.id.action_examPrepareFragment_to_examTestFragment, bundle)
                }
            }

            // What happens depends on statusCheck. When it is 0 the tap does nothing, because this
            // row is hidden in that state anyway.
            btnContinue.setOnClickListener {
                if (navController.currentDestination?.id == R.id.examPrepareFragment) {
                    if (statusCheck == 1) {
                        val bundle = Bundle()
                        bundle.putString("JSON_EXAM", Gson().toJson(examObject))
                        bundle.putBoolean("EXAM_CONTINUE", true)
                        bundle.putInt("POS_CONTINUE", posQuestionContinue)
                        bundle.putInt("LEVEL_TOPIK", levelTopik)
                        bundle.putBoolean("SHOW_TIME", scCountTime.isChecked)
                        navController.navigate(R.id.action_examPrepareFragment_to_examTestFragment, bundle)
                    } else if (statusCheck == 2) {
                        // History for the level is a JSON list of result users. Malformed JSON is
                        // treated as an empty list, which ends in the error toast.
                        if (preferencesHelper.getHisExamV2(levelTopik).isNotEmpty()) {
                            val listType = object : TypeToken<ArrayList<JsonResultPostSyncTest.User>>() {}.type
                            val listExam = try {
                                Gson().fromJson<ArrayList<JsonResultPostSyncTest.User>>(preferencesHelper.getHisExamV2(levelTopik), listType)
                            } catch (e: JsonSyntaxException) {
                                ArrayList()
                            }
                            var idResult = -1

                            // Every entry is checked and the loop does not stop early, so the last
                            // entry whose keyId equals the exam id as a string supplies the result
                            // id.
                            listExam.forEach {
                                if (it.keyId != null && this@ExamPrepareFragment.examObject?.id != null && it.keyId == this@ExamPrepareFragment.examObject?.id!!.toString() && it.id != null) {
                                    idResult = it.id!!
                                }
                            }

                            Log.d("check_result", idResult.toString())

                            // -1 means no history entry matched this exam.
                            if (idResult != -1) {
                                val bundle = Bundle()
                                bundle.putString("JSON_EXAM", Gson().toJson(examObject))
                                bundle.putBoolean("IS_HISTORY", true)
                                bundle.putString("ID_HISTORY", idResult.toString())
                                bundle.putInt("LEVEL_TOPIK", levelTopik)
                                // Opens the result screen in history mode, identified by the
                                // matched id passed as a string.
                                navController.navigate(R.id.action_examPrepareFragment_to_resultCertificateTopikFragment, bundle)
                            } else {
                                Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Log.d("check_result", "gethisexamv2 isEmpty")
                            Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                        }
                    }

                }
            }

            // The time label follows the switch after a 500 ms delay. The isAdded check skips the
            // update if the fragment has left its activity before the delay ends.
            scCountTime.setOnCheckedChangeListener { _, isChecked ->
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isAdded) return@postDelayed
                    tvTimeExam.isInvisible = !isChecked
                }, 500)

            }

            // Reloads the exam after the press animation finishes, through the callback passed to
            // scaleAnimation.
            cardReload.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        loadExam()
                    }
                }, 0.96f)
            }
        }

    }

    private val onPreExam = object : VoidCallback {
        override fun execute() {
            // Logs the exam id and switches to the loading state, hiding the buttons and showing
            // the progress bar.
            Log.d("check_prepare", "start = " + examObject!!.id!!)
            showLoadingPlaceholder()
        }
    }

    private val onPostExam = object : StringCallback {
        override fun execute(string: String) {
            // The response may arrive after the fragment has left its activity. Returning here
            // avoids calling requireActivity or touching the binding at that point.
            if (!isAdded) {
                return
            }
            // An empty response string makes premium users read an offline file named from the
            // level and id. For example, level 2 and id 15 give "MigiiTopik2/exams_15.json".
            // Non-premium users, a missing file or bad JSON all give null, which leads to a
            // placeholder.
            val exam: JSONQuestionExam? = if (string.isNullOrEmpty()) {
                if (preferencesHelper.isPremium) {
                    val fileName = "MigiiTopik$levelTopik/exams_" + examObject!!.id!! + ".json"

                    val jsonOffline = globalHelper.readData(requireActivity(), fileName)

                    if (jsonOffline.isNotEmpty()) {
                        try {
                            Gson().fromJson(jsonOffline, JSONQuestionExam::class.java)
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                try {
                    Gson().fromJson(string, JSONQuestionExam::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                }
            }

            // Counts every contentQuestion entry across all skills, parts and questions. For
            // example, 2 skills, each with one part of 3 questions holding 2 contents each, give
            // 12.
            if (exam?.questions?.skills != null) {
                var numerQuestion = 0
                exam.questions!!.skills?.forEach { skill ->
                    skill.parts?.forEach { part ->
                        part.questions?.forEach { question ->
                            question.contentQuestion?.forEach { _ ->
                                numerQuestion++
                            }
                        }
                    }
                }

                _binding!!.apply {
                    // The count is formatted into the string resource, and the result is parsed as
                    // HTML so any markup in the resource is rendered.
                    this.tvNumerQuestion.text = HtmlCompat.fromHtml(getString(R.string.exam_number_question).format(numerQuestion), HtmlCompat.FROM_HTML_MODE_COMPACT)
                    this.tvNumerQuestion.isVisible = true

                    this.tvPassScore.text = HtmlCompat.fromHtml(getString(R.string.score_pass_2).format(globalHelper.getPassScoreExam(levelTopik)), HtmlCompat.FROM_HTML_MODE_COMPACT)
                    this.tvPassScore.isVisible = true
                }

                // Saved statuses for all exams, read from preferences. An empty preference or
                // malformed JSON both leave the list empty, so statusCheck keeps its current
                // value.
                val listStatus: MutableList<ExamStatusObject> = ArrayList()
                val listType = object : TypeToken<List<ExamStatusObject>>() {}.type
                if (preferencesHelper.examStatusList.isEmpty()) {
                    listStatus.clear()
                } else {
                    listStatus.addAll(try {
                        Gson().fromJson<List<ExamStatusObject>>(preferencesHelper.examStatusList, listType)
                    } catch (e: JsonSyntaxException) {
                        ArrayList()
                    })
                }

                if (listStatus.isNotEmpty()) {
                    // Only the first saved status for this exam counts
                    for (examStatus in listStatus) {
                        if (examStatus.idExam == examObject!!.id) {
                            // An unfinished exam enables resuming at its saved question. A
                            // finished one enables showing its last result instead.
                            if (examStatus.isDoing) {
                                statusCheck = 1
                                posQuestionContinue = examStatus.posQuestionContinue
                            } else {
                                statusCheck = 2
                            }
                            break
                        }
                    }
                }

                // Applies statusCheck to the buttons. In states 1 and 2 the continue row replaces
                // btnStart, and only the label and colour of btnContinue differ between them.
                when (statusCheck) {
                    0 -> {
                        _binding!!.apply {
                            this.btnStart.visibility = View.VISIBLE
                            this.linearContinue.visibility = View.GONE
                        }
                    }
                    1 -> {
                        _binding!!.apply {
                            this.btnStart.visibility = View.GONE
                            this.linearContinue.visibility = View.VISIBLE
                            this.btnContinue.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_orange_30)
                            this.tvContinue.text = getString(R.string.exam_continue)
                            this.btnStart2.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_30)
                            this.tvStart2.text = getString(R.string.txt_start)
                        }
                    }
                    2 -> {
                        _binding!!.apply {
                            this.btnStart.visibility = View.GONE
                            this.linearContinue.visibility = View.VISIBLE
                            this.btnContinue.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_30)
                            this.tvContinue.text = getString(R.string.show_last_result)
                            this.btnStart2.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_30)
                            this.tvStart2.text = getString(R.string.txt_start)
                        }
                    }
                }

                // Content is shown only after the count, pass score and buttons are all set.
                hidePlaceholder()
            } else {
                // No exam was obtained. The message depends on whether isNetWork reports a
                // connection: a generic load error when it does, a no-connection message when it
                // does not. Both show the reload card.
                if (context.isNetWork()) {
                    showErrorPlaceholder()
                } else {
                    showNoConnectPlaceholder()
                }
            }
        }
    }

    /**
     * Content is toggled with INVISIBLE, so it keeps its layout space. The error text, reload card
     * and progress bar are toggled with GONE.
     */
    private fun showHidePlaceHolder(content: Boolean, placeHolder: Boolean, progressBar: Boolean) {
        val binding = _binding!!
        binding.layoutButton.isInvisible = !content
        binding.tvError.isVisible = placeHolder
        binding.cardReload.isVisible = placeHolder
        binding.pbLoading.isVisible = progressBar

    }

    private fun hidePlaceholder() {
        showHidePlaceHolder(content = true, placeHolder = false, progressBar = false)
    }

    private fun showLoadingPlaceholder() {
        showHidePlaceHolder(content = false, placeHolder = false, progressBar = true)
    }

    private fun showNoConnectPlaceholder() {
        // The text is set before the placeholder is shown, so it never appears with the previous
        // message.
        _binding!!.tvError.text = getString(R.string.no_connect)
        showHidePlaceHolder(content = false, placeHolder = true, progressBar = false)
    }

    private fun showErrorPlaceholder() {
        // Same placeholder as the no-connection state, but with the loading-error message.
        _binding!!.tvError.text = getString(R.string.loadingError)
        showHidePlaceHolder(content = false, placeHolder = true, progressBar = false)
    }

}
