/*
 * Shows one exam question's answers as pages in a ViewPager, with a TabLayout whose tabs read
 * "all", "choose wrong" and "choose correct". newInstance packs the settings into the arguments
 * bundle and stores the answer callback in a field; onCreate reads the settings back and parses
 * the question JSON with Gson. initView then builds one AnswerListExamFragment per page, each
 * given the question re-serialized to JSON, and gives each tab a custom TextView. The tab listener
 * moves a highlight background between those TextViews, and timed mode builds only the "all" page.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.JSONExamObject
import com.prinero.koreandictionary.databinding.FragmentKindAnswerExamQuestionBinding
import com.prinero.koreandictionary.ui.topik.adapter.PagerDVAdapter
import com.prinero.koreandictionary.utils.callback.IntegerCallback
import androidx.core.content.ContextCompat

class KindAnswerExamQuestionFragment : BaseFragment<FragmentKindAnswerExamQuestionBinding>(), TabLayout.OnTabSelectedListener {
    private var indexPart: Int = 0
    private var isHistory: Boolean = false
    private var isPreview: Boolean = false
    private var isShowAnswer: Boolean = false
    private var isShowTime: Boolean = false
    private var examObject : JSONExamObject.Question? = null

    private var answerCallback: IntegerCallback? = null
    /**
     * Cached binding, so onCreateView can hand back the same root view when the view is created
     * again.
     */
    private var bin: FragmentKindAnswerExamQuestionBinding? = null
    private var pageChangeListener: TabLayout.TabLayoutOnPageChangeListener? = null

    private lateinit var tabViewAll : TextView
    private lateinit var tabViewWrong : TextView
    private lateinit var tabViewCorrect : TextView

    private var idHistory: String = ""
    private fun setListener(answerCallback: IntegerCallback?){
        this.answerCallback = answerCallback
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            val jsonExam = this.getString("JSON_EXAM")
            // Malformed JSON yields null, and the pages then receive "" in place of the question
            // JSON.
            examObject = try {
                Gson().fromJson(jsonExam, JSONExamObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            isHistory = this.getBoolean("IS_HISTORY", false)
            isShowAnswer = this.getBoolean("IS_SHOW_ANSWER", false)
            if(isHistory){
                // Read only for history mode; otherwise idHistory stays "".
                idHistory = this.getString("ID_HISTORY", "")
            }

            // Defaults to 0 when the key is absent.
            indexPart = this.getInt("INDEX_PART")
            isPreview = this.getBoolean("IS_PREVIEW", false)
            isShowTime = this.getBoolean("IS_SHOW_TIME", false)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A View can have only one parent, so the cached root is detached before being returned;
        // adding it to the new container while still attached would throw.
        if(bin == null){
            bin = FragmentKindAnswerExamQuestionBinding.inflate(inflater, container, false)
        }
        else{
            // Reuse the existing view: detach it from its old parent first
            (bin?.root?.parent as? ViewGroup)?.removeView(bin!!.root)
        }
        return bin!!.root
    }

    override fun initView(view: View) {
        // Each tab gets its own TextView, and these are inflated afresh every time initView runs.
        tabViewAll = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
        tabViewWrong = View.inflate(requireContext(), R.layout.tab_view, null) as TextView
        tabViewCorrect = View.inflate(requireContext(), R.layout.tab_view, null) as TextView

        tabViewAll.text = getString(R.string.all)
        tabViewWrong.text = getString(R.string.choose_wrong)
        tabViewCorrect.text = getString(R.string.choose_correct)


        // Page 0 is the starting page, so only the "all" tab starts highlighted.
        tabViewAll.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_8)
        tabViewWrong.background = null
        tabViewCorrect.background = null

        bin!!.apply {
            // The TabLayout builds its tabs from the pager's adapter once one is assigned, which
            // is why getTabAt is called only after viewPager.adapter is set.
            tabLayout.setupWithViewPager(viewPager)
            val adapter = PagerDVAdapter(childFragmentManager)
            // Timed mode shows only the "all" tab
            if(!isShowTime){
                // The first argument equals the page position, which is also the tab position
                // handled in onTabSelected: 0 for all, 1 for wrong and 2 for correct.
                adapter.addFragment(AnswerListExamFragment.newInstance(0, answerCallback, indexPart, examObject?.let { Gson().toJson(it) } ?: "", isHistory,idHistory, isPreview, isShowAnswer))
                adapter.addFragment(AnswerListExamFragment.newInstance(1, answerCallback, indexPart, examObject?.let { Gson().toJson(it) } ?: "", isHistory, idHistory, isPreview, isShowAnswer))
                adapter.addFragment(AnswerListExamFragment.newInstance(2, answerCallback, indexPart, examObject?.let { Gson().toJson(it) } ?: "", isHistory, idHistory, isPreview, isShowAnswer))
                viewPager.adapter = adapter
                tabLayout.getTabAt(0)?.let { tab ->
                    tab.customView = tabViewAll
                    // The fragment is not yet registered as a listener here, so the handlers are
                    // called directly to set the starting backgrounds.
                    onTabSelected(tab)
                }
                tabLayout.getTabAt(1)?.let {tab ->
                    tab.customView = tabViewWrong
                    onTabUnselected(tab)
                }
                tabLayout.getTabAt(2)?.let {tab ->
                    tab.customView = tabViewCorrect
                    onTabUnselected(tab)
                }
                // initView can run again on the reused binding, so the previous page listener is
                // removed first to keep a single one.
                pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
                viewPager.addOnPageChangeListener(
                    TabLayout.TabLayoutOnPageChangeListener(
                        tabLayout
                    ).also { pageChangeListener = it }
                )
                // Removing before adding prevents this fragment from being registered twice, which
                // would run each tab callback twice.
                tabLayout.removeOnTabSelectedListener(this@KindAnswerExamQuestionFragment)
                tabLayout.addOnTabSelectedListener(this@KindAnswerExamQuestionFragment)
                viewPager.currentItem = 0
                // With 3 pages and a limit of 3, every page lies within the limit of any other
                // (from page 0, pages 1 and 2 are both kept), so no page is destroyed while
                // swiping.
                viewPager.offscreenPageLimit = 3
            }
            else{
                // Timed mode builds a single page with position argument 0.
                adapter.addFragment(AnswerListExamFragment.newInstance(0, answerCallback, indexPart, examObject?.let { Gson().toJson(it) } ?: "", isHistory, idHistory, isPreview, isShowAnswer))
                viewPager.adapter = adapter
                tabLayout.getTabAt(0)?.let { tab ->
                    tab.customView = tabViewAll
                    onTabSelected(tab)
                }
                pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
                viewPager.addOnPageChangeListener(
                    TabLayout.TabLayoutOnPageChangeListener(
                        tabLayout
                    ).also { pageChangeListener = it }
                )
                tabLayout.removeOnTabSelectedListener(this@KindAnswerExamQuestionFragment)
                tabLayout.addOnTabSelectedListener(this@KindAnswerExamQuestionFragment)
                viewPager.currentItem = 0
                // One page only, so the smallest allowed limit of 1 is enough.
                viewPager.offscreenPageLimit = 1
            }
        }
    }
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if(tab != null){
            // A fresh drawable is fetched on each selection. Positions outside 0 to 2 change
            // nothing, and in timed mode only position 0 exists.
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_8)
            when (tab.position) {
                0 -> {
                    tabViewAll.background = drawable
                }
                1 -> {
                    tabViewWrong.background = drawable
                }
                2 -> {
                    tabViewCorrect.background = drawable
                }
            }
        }
    }

    /**
     * Clears the highlight, so that together with onTabSelected exactly the current tab keeps the
     * background.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if(tab != null){
            when (tab.position) {
                0 -> {
                    tabViewAll.background = null
                }
                1 -> {
                    tabViewWrong.background = null
                }
                2 -> {
                    tabViewCorrect.background = null

                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(indexPart: Int, jsonExam: String, isHistory: Boolean, idHistory: String, answerCallback: IntegerCallback?, isPreview: Boolean, isShowAnswer: Boolean, isShowTime: Boolean) =
            KindAnswerExamQuestionFragment().apply {
                arguments = Bundle().apply {
                    putInt("INDEX_PART", indexPart)
                    putString("JSON_EXAM", jsonExam)
                    putBoolean("IS_HISTORY", isHistory)
                    putBoolean("IS_SHOW_ANSWER", isShowAnswer)
                    // Always stored, but onCreate reads it back only when isHistory is true.
                    putString("ID_HISTORY", idHistory)
                    putBoolean("IS_PREVIEW", isPreview)
                    putBoolean("IS_SHOW_TIME", isShowTime)
                }
                setListener(answerCallback)
            }
    }
}
