/*
 * Shows a bottom sheet that previews exam data stored under GlobalHelper().answerPreviewExam as
 * one tab per skill, and reports which question the user picks. The caller passes two display
 * flags and two callbacks to newInstance. The flags travel in the arguments bundle and are read
 * back in onCreate, while the callbacks are kept only in fields on the instance. Once the view
 * exists, initUI loads the JSON from QuestionDB, parses it with Gson and posts setupViewPager,
 * which builds the pages and reveals them after a delay. A picked index goes to
 * answerPreviewCallback and closes the sheet, and every dismissal then fires dismissListener.
 */
package com.prinero.koreandictionary.ui.topik.view

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import biz.laenger.android.vpbs.BottomSheetUtils
import biz.laenger.android.vpbs.ViewPagerBottomSheetDialogFragment

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.database.question.QuestionDB
import com.prinero.koreandictionary.data.models.JSONQuestionExam
import com.prinero.koreandictionary.databinding.DialogAnswerChooseExamBsBinding
import com.prinero.koreandictionary.ui.topik.adapter.ExamAnswerKindPagerAdapter
import com.prinero.koreandictionary.ui.topik.topik_test.KindAnswerExamQuestionFragment
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.callback.IntegerCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback

import java.util.Locale

class BsAnswerChooseExamFragment : ViewPagerBottomSheetDialogFragment() {
    /**
     * Set in onCreateView. The later `binding!!` uses in initUI, setupViewPager and setOnClick
     * rely on that having run first.
     */
    private var binding: DialogAnswerChooseExamBsBinding? = null
    private var answerPreviewCallback : IntegerCallback? = null
    private var dismissListener: VoidCallback? = null
    /**
     * Both flags start false, are replaced from the arguments in onCreate, and are handed
     * unchanged to every page fragment.
     */
    private var isShowAnswer = false
    private var isShowTime = false
    private var pbLoading : ProgressBar? = null


    companion object{
        fun newInstance(isShowAnswer : Boolean,isShowTime :Boolean,answerPreviewCallback :IntegerCallback?,dismissListener: VoidCallback?) : BsAnswerChooseExamFragment{
            val fragment = BsAnswerChooseExamFragment()
            val bundle = Bundle()
            bundle.putBoolean("IS_SHOW_ANSWER",isShowAnswer)
            bundle.putBoolean("IS_SHOW_TIME",isShowTime)
            fragment.arguments = bundle
            // The callbacks are not put in the bundle, so only this instance holds them.
            fragment.setListener(answerPreviewCallback,dismissListener)
            return fragment
        }
    }


    /**
     * Handed to every page. A null index is ignored. A real index is forwarded, then dismiss()
     * runs, which reaches onDismiss, so the caller sees answerPreviewCallback first and then
     * dismissListener.
     */
    private val answerCallback = object : IntegerCallback{
        override fun execute(integer: Int?) {
            if (integer!=null){
                answerPreviewCallback?.execute(integer)
                dismiss()
            }
        }

    }

    private fun setListener(answerPreviewCallback : IntegerCallback?,dismissListener: VoidCallback?){
        this.answerPreviewCallback = answerPreviewCallback
        this.dismissListener = dismissListener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // phần này xử lý style background
        setStyle(STYLE_NORMAL,R.style.AppBottomSheetDialogTheme)
        arguments?.let { argument ->
            isShowAnswer = argument.getBoolean("IS_SHOW_ANSWER")
            // Missing keys read as false for both flags.
            isShowTime = argument.getBoolean("IS_SHOW_TIME",false)
        }

    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAnswerChooseExamBsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context, initUI could not call requireContext, so the sheet closes at once.
        if (context ==null){
            dismiss()
            return
        }
        initUI()
        setOnClick()

    }

    /**
     * Each failure quietly leaves the pager unset: a missing or empty record, a
     * JsonSyntaxException (turned into null) or an empty skills list. In those cases nothing is
     * posted and the tabs are never revealed.
     */
    private fun initUI(){
        binding!!.apply {
            viewPager.setPagingEnabled(false)
            requireContext().let{
                val questionDB = QuestionDB.loadDataType(it, GlobalHelper().answerPreviewExam)
                if (!questionDB?.dataJson.isNullOrEmpty()){
                    val gson = Gson()
                    val jsonQuestionExam = try {
                       gson.fromJson(questionDB?.dataJson,JSONQuestionExam::class.java)
                    }catch (e : JsonSyntaxException){
                          null
                    }
                    val skills = jsonQuestionExam?.questions?.skills
                    if (!skills.isNullOrEmpty()){
                        // Posting to the main looper runs setupViewPager on a later message, after
                        // onViewCreated has returned.
                        Handler(Looper.getMainLooper()).post{
                            setupViewPager(skills)
                        }

                    }
                }
            }
        }
    }
    /**
     * Only the types listen, read and write (in any letter case) get a tab. Others are skipped,
     * but `index` stays the position in `skills`. For example, [listen, speak, read] gives two
     * tabs that receive indexes 0 and 2. A null type throws because of `!!`.
     */
    private fun setupViewPager(skills : List<JSONQuestionExam.Skill>){
        val listFragment = arrayListOf<KindAnswerExamQuestionFragment>()
        val listTitle = arrayListOf<String>()
        skills.forEachIndexed { index, skill ->
            when(skill.type!!.lowercase(Locale.getDefault())){
                "listen" ->{
                    listTitle.add(getString(R.string.title_listening_practice))
                    listFragment.add(
                        KindAnswerExamQuestionFragment.newInstance(
                            index,
                            "",
                            isHistory = false,
                            idHistory = "",
                            answerCallback = answerCallback,
                            isPreview = true,
                            isShowAnswer = isShowAnswer,
                            isShowTime = isShowTime
                        )
                    )
                }
                "read" ->{
                    listTitle.add(getString(R.string.title_reading_practice))
                    listFragment.add(KindAnswerExamQuestionFragment.newInstance(
                        index,
                        "",
                        isHistory = false,
                        idHistory = "",
                        answerCallback = answerCallback,
                        isPreview = true,
                        isShowAnswer = isShowAnswer,
                        isShowTime = isShowTime
                    ))
                }
                "write"->{
                    listTitle.add(getString(R.string.title_writing_practice))
                    listFragment.add(KindAnswerExamQuestionFragment.newInstance(
                        index,
                        "",
                        isHistory = false,
                        idHistory = "",
                        answerCallback = answerCallback,
                        isPreview = true,
                        isShowAnswer = isShowAnswer,
                        isShowTime = isShowTime
                    ))
                }
            }
        }
        val adapterPagerAdapter = ExamAnswerKindPagerAdapter(
            childFragmentManager,
            listFragment,
            listTitle
        )
        binding!!.apply {
            viewPager.adapter = adapterPagerAdapter
            // The limit equals the page count, so every skill page stays alive while the user
            // switches tabs.
            viewPager.offscreenPageLimit = listFragment.size
            tabLayout.setupWithViewPager(viewPager)
            // Lets the bottom sheet library follow the scrolling of the currently shown page
            // rather than only the first.
            BottomSheetUtils.setupViewPager(viewPager)
            // After 1500 ms the progress bar is hidden and the tabs and pager are shown. This
            // happens only on this path, so a failed load never reaches it.
            Handler(Looper.getMainLooper()).postDelayed({
                pbUpdateData.visibility = View.GONE
                tabLayout.visibility = View.VISIBLE
                viewPager.visibility = View.VISIBLE
            },1500)
        }

    }

    private fun setOnClick(){
        binding!!.apply {
            btnClose.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Runs for the close button, an answer pick and any other dismissal. The listener fires before
     * the base class handles the dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.execute()
        super.onDismiss(dialog)
    }


}
