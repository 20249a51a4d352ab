/*
 * Shows a finished exam's answers, split into one tab per skill. onCreate reads the exam question
 * JSON, the history flag, the history id and the starting tab from the arguments. initView posts
 * initUI, which loads saved result JSON from QuestionDB (keyed by the exam id) or from HistoryDB
 * (by history id). initUI parses that JSON and, after a short delay, builds a pager with one
 * KindAnswerExamQuestionFragment per write, read or listen skill. A question tapped in any tab
 * comes back through answerCallback, which navigates to the exam test screen at that question with
 * answers shown.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.history_exam.HistoryDB
import com.prinero.koreandictionary.data.database.question.QuestionDB
import com.prinero.koreandictionary.data.models.JSONExamObject
import com.prinero.koreandictionary.data.models.JSONQuestionExam
import com.prinero.koreandictionary.databinding.FragmentAnswerExamQuestionBinding
import com.prinero.koreandictionary.ui.topik.adapter.ExamAnswerKindPagerAdapter
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.callback.IntegerCallback
import java.util.Locale

class AnswerExamQuestionFragment : BaseFragment<FragmentAnswerExamQuestionBinding>() {
    /**
     * Kept across onCreateView calls so a recreated view reuses the same inflated layout; later
     * code dereferences it with !!, so it must be set by onCreateView before any use.
     */
    private var bin: FragmentAnswerExamQuestionBinding? = null

    /**
     * Created on first use; its resultExam value is the prefix of the QuestionDB key for saved
     * results.
     */
    protected val globalHelper: GlobalHelper by lazy {
        GlobalHelper()
    }
    /**
     * Null when the JSON_EXAM argument is missing or malformed; the lookup key then falls back to
     * id 0.
     */
    private var examObject: JSONExamObject.Question? = null
    private var isHistory = false
    /**
     * Index of the tab to open first; applied only when it is below the number of tabs actually
     * built.
     */
    private var typeClick = 0
    /**
     * Read only when IS_HISTORY is true; if it stays empty in history mode, results are loaded
     * from QuestionDB instead of HistoryDB.
     */
    private var idHistory = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val jsonExamStr = requireArguments().getString("JSON_EXAM")
            // Malformed JSON is caught and leaves examObject null instead of crashing the screen.
            examObject = try {
                Gson().fromJson(jsonExamStr, JSONExamObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            isHistory = requireArguments().getBoolean("IS_HISTORY", false)
            if (isHistory) {
                idHistory = requireArguments().getString("ID_HISTORY", "")
            }
            // getInt returns 0 when TYPE_CLICK is absent, so the first tab opens by default.
            typeClick = requireArguments().getInt("TYPE_CLICK")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (bin == null) {
            bin = FragmentAnswerExamQuestionBinding.inflate(inflater, container, false)
        } else {
            // A view can have only one parent, so the reused root is detached from its old
            // container before being returned for re-adding.
            val parent = bin!!.root.parent
            if (parent is ViewGroup) {
                parent.removeView(bin!!.root)
            }
        }
        return bin!!.root
    }

    override fun initView(view: View) {
        navController = Navigation.findNavController(view)
        // Pushes the toolbar down by the stored status bar height, but only when that height is
        // positive.
        if (preferencesHelper.statusBarHeight > 0 && preferencesHelper.statusBarHeight > 0) {
            val lp = bin!!.toolBar.layoutParams as AppBarLayout.LayoutParams
            lp.setMargins(0, preferencesHelper.statusBarHeight, 0, 0)
        }
        // Posting runs data loading and click setup on the main thread after initView has
        // returned.
        Handler(Looper.getMainLooper()).post {
            initUI()
            setOnClick()
        }
    }

    private fun initUI() {
        if (!isHistory) {
            // Key is resultExam, an underscore and the exam id: id 12 gives resultExam + "_12",
            // and a null exam gives the suffix _0.
            val dataJsonExamStr = QuestionDB.loadDataType(
                requireContext(), String.format(
                    globalHelper.resultExam + "_%d", examObject?.id ?: 0
                )
            )?.dataJson

            // A missing record, empty JSON, unparseable JSON or an empty skill list means
            // setupViewPager is never reached.
            if (!TextUtils.isEmpty(dataJsonExamStr)) {
                val objectExam = try {
                    Gson().fromJson(dataJsonExamStr, JSONQuestionExam::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                val skillList = objectExam?.questions?.skills

                if (!skillList.isNullOrEmpty()) {
                    // Tabs are built 300 ms later; setupViewPager checks isAdded itself because
                    // the fragment may be detached by then.
                    Handler(Looper.getMainLooper()).postDelayed({
                        setupViewPager(objectExam?.questions?.skills!!)
                    }, 300)
                }
            }
        } else {
            // In history mode, an empty idHistory falls back to the same QuestionDB key; otherwise
            // the dataJson of the HistoryDB record is used.
            var data: String? = null
            if (TextUtils.isEmpty(idHistory)) {
                data = QuestionDB.loadDataType(
                    requireContext(), String.format(
                        globalHelper.resultExam + "_%d", examObject?.id ?: 0
                    )
                )?.dataJson
            } else {
                val item = HistoryDB.loadHistory(requireContext(), idHistory)
                if (!TextUtils.isEmpty(item?.dataJson)) {
                    data = item?.dataJson
                }
            }
            if (!TextUtils.isEmpty(data)) {
                val objectExam = try {
                    Gson().fromJson(data, JSONQuestionExam::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                val skillList = objectExam?.questions?.skills

                if (!skillList.isNullOrEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        setupViewPager(objectExam?.questions?.skills!!)
                    }, 300)
                }
            }
        }

    }

    /**
     * Receives the tapped question position; the destination check blocks navigation once this
     * fragment is no longer the current screen, such as on a repeated tap after navigating.
     */
    private val answerCallback = object : IntegerCallback {
        override fun execute(t: Int?) {
            if (t == null) return
            if (navController.currentDestination != null && navController.currentDestination!!.id == R.id.answerExamQuestionFragment) {
                Log.d("check_pos_click", "pos = $t")
                val bundle = Bundle()
                bundle.putString("JSON_EXAM", Gson().toJson(examObject))
                bundle.putBoolean("IS_SHOW_ANSWER", true)
                bundle.putString("ID_HISTORY", idHistory)
                bundle.putInt("POS_QUESTION_START", t)
                navController.navigate(
                    R.id.action_answerExamQuestionFragment_to_examTestFragment, bundle
                )
            }
        }
    }

    /**
     * Adds tabs in list order, matching the skill type case-insensitively; types other than write,
     * read or listen are skipped. A tab's position can therefore differ from the skill index i
     * passed to its child: with skills [read, speak, listen], the listen tab is at position 1 but
     * receives index 2.
     */
    private fun setupViewPager(skillList: List<JSONQuestionExam.Skill>) {
        if (!isAdded) return
        val listFrag: MutableList<KindAnswerExamQuestionFragment> = mutableListOf()
        val listTitle: MutableList<String> = mutableListOf()
        for (i in skillList.indices) {
            when (skillList[i].type!!.lowercase(Locale.getDefault())) {
                "write" -> {
                    listTitle.add(getString(R.string.title_writing_practice))
                    // Every branch passes the same arguments to its child: the skill index, the
                    // whole exam JSON and the history data, with answers shown and preview and
                    // timer off; only the tab title differs.
                    listFrag.add(
                        KindAnswerExamQuestionFragment.newInstance(
                            i,
                            Gson().toJson(examObject),
                            isHistory,
                            idHistory,
                            answerCallback,
                            isPreview = false,
                            isShowAnswer = true,
                            isShowTime = false
                        )
                    )
                }

                "read" -> {
                    listTitle.add(getString(R.string.title_reading_practice))
                    listFrag.add(
                        KindAnswerExamQuestionFragment.newInstance(
                            i,
                            Gson().toJson(examObject),
                            isHistory,
                            idHistory,
                            answerCallback,
                            isPreview = false,
                            isShowAnswer = true,
                            isShowTime = false
                        )
                    )
                }

                "listen" -> {
                    listTitle.add(getString(R.string.title_listening_practice))
                    listFrag.add(
                        KindAnswerExamQuestionFragment.newInstance(
                            i,
                            Gson().toJson(examObject),
                            isHistory,
                            idHistory,
                            answerCallback,
                            isPreview = false,
                            isShowAnswer = true,
                            isShowTime = false
                        )
                    )
                }
            }
        }
        val adapter = ExamAnswerKindPagerAdapter(
            childFragmentManager, listFrag, listTitle
        )

        bin!!.viewPager.adapter = adapter
        // Keeps every tab's fragment alive off-screen, so switching tabs does not recreate them.
        bin!!.viewPager.offscreenPageLimit = listFrag.size
        bin!!.tabLayout.setupWithViewPager(bin!!.viewPager)
        // For example, typeClick 2 with only two tabs is ignored, and the first tab stays
        // selected.
        if (typeClick < adapter.count) bin!!.viewPager.currentItem = typeClick
        // Reveals the tabs and pager and hides the progress bar 100 ms after the adapter is
        // attached.
        Handler(Looper.getMainLooper()).postDelayed({
            bin!!.tabLayout.visibility = View.VISIBLE
            bin!!.viewPager.visibility = View.VISIBLE
            bin!!.pbWaiting.visibility = View.GONE
        }, 100)
    }

    private fun setOnClick() {
        bin!!.icBack.setOnClickListener {
            navController.popBackStack()
        }
    }
}
