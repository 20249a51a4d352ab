/*
 * Shows the intro screen for one practice part: onCreate parses the JSON argument into an
 * ObjectDesPartExam, and initUI turns it into a title, an icon and three ItemDesPartExam rows. The
 * binding is kept across onCreateView calls, so the same view tree is handed back each time. The
 * start button plays a scale animation and then runs the listener given to newInstance. The visit
 * flag is only stored here, for callers to set and read.
 */
package com.prinero.koreandictionary.ui.topik.question

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.ObjectDesPartExam
import com.prinero.koreandictionary.databinding.FragmentExamDescPartBinding
import com.prinero.koreandictionary.ui.topik.adapter.ItemDesPartExam
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

class ExamDescPartFragment : BaseFragment<FragmentExamDescPartBinding>() {
    /**
     * Lives beyond a single onCreateView call, so later calls reuse this view instead of inflating
     * a new one.
     */
    private var bin: FragmentExamDescPartBinding? = null
    private var objectInfo: ObjectDesPartExam? = null
    private var visit: Boolean = false
    /**
     * Set only through newInstance and kept on this instance, not in the arguments Bundle.
     */
    private var startListener: VoidCallback? = null
    private fun setListener(startListener: VoidCallback?) {
        this.startListener = startListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key returns the empty default, which leaves objectInfo null.
            val json = requireArguments().getString(JSON_INFO, "")
            objectInfo = if (json.isNotEmpty()) {
                try {
                    Gson().fromJson(json, ObjectDesPartExam::class.java)
                } catch (e: JsonSyntaxException) {
                    // Malformed JSON is dropped, so initUI later skips everything after wiring the
                    // button.
                    null
                }
            } else {
                null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (bin == null) {
            bin = FragmentExamDescPartBinding.inflate(inflater, container, false)
        } else {
            // Reuse the existing view, detaching it from its previous parent first
            val parent = bin!!.root.parent
            if (parent is ViewGroup) parent.removeView(bin!!.root)
        }
        return bin!!.root
    }

    override fun initView(view: View) {
        initUI()
    }

    private fun initUI() {
        // Returns before touching the binding when the fragment has no context.
        if (context == null) return
        bin!!.btnStart.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_30)
        bin!!.btnStart.setOnClickListener {
            AnimationHelper.scaleAnimation(
                it,
                { if (startListener != null) startListener!!.execute() },
                0.96f
            )
        }

        if (objectInfo == null) return
        // Any typePractice other than 0, 1 or 2 leaves the layout's own title, subtitle and icon
        // unchanged.
        when (objectInfo!!.typePractice) {
            0 -> {
                bin!!.tvTitle.text = getString(R.string.title_listening_practice)
                bin!!.tvTitle2.text = getString(R.string.title_des_listen)
                bin!!.ivKindPractice.setImageResource(R.drawable.ic_practice_listening)
            }

            1 -> {
                bin!!.tvTitle.text = getString(R.string.title_reading_practice)
                bin!!.tvTitle2.text = getString(R.string.title_des_read)
                bin!!.ivKindPractice.setImageResource(R.drawable.ic_practice_reading)
            }

            2 -> {
                bin!!.tvTitle.text = getString(R.string.title_writing_practice)
                bin!!.tvTitle2.text = getString(R.string.title_des_write)
                bin!!.ivKindPractice.setImageResource(R.drawable.ic_practice_writing)
            }
        }
        Log.d("check_object_info", objectInfo!!.typePractice.toString())

        // Walks backwards so each removal does not shift the children still to be checked, and
        // removes only earlier rows, not other children of linearDes.
        for (k in bin!!.linearDes.childCount - 1 downTo 0) {
            if (bin!!.linearDes.getChildAt(k) is ItemDesPartExam) bin!!.linearDes.removeViewAt(k)
        }
        // Builds row 0 with a type label and one name per count, row 1 with a total and then each
        // count, and row 2 with the time and then the scores; listNumber [5, 3] gives row 0 as the
        // type label, "유형 1", "유형 2" and row 1 as "8", "5", "3".
        for (i in 0..2) {
            val stringList = ArrayList<String>()
            when (i) {
                0 -> {
                    when (objectInfo!!.typePractice) {
                        0 -> stringList.add("듣기")
                        1 -> stringList.add("읽기")
                        2 -> stringList.add("쓰기")
                    }
                    for (j in objectInfo!!.listNumber.indices) {
                        stringList.add(getName(j))
                    }
                }

                1 -> {
                    var total = 0
                    for (j in objectInfo!!.listNumber) {
                        total += j
                        stringList.add(j.toString())
                    }
                    // Inserted after the loop so the sum sits in front of the per-item counts.
                    stringList.add(0, total.toString())
                }

                2 -> {
                    stringList.add(objectInfo!!.timePart.toString() + "'")
                    for (j in objectInfo!!.listScore) {
                        // "%.0f" prints no decimals, so a score of 12.0 shows as "12" followed by
                        // the point string.
                        stringList.add(String.format("%.0f", j) + " " + getString(R.string.point))
                    }
                }
            }

            val view = ItemDesPartExam(requireContext())
            // The row index tells the view which row it is drawing.
            view.setData(i, preferencesHelper.widthScreen, stringList)
            // Every initUI call replaces the three rows in linearDes.
            bin!!.linearDes.addView(view)
        }
    }

    /**
     * Returns whatever setVisit last stored; this class never changes the flag on its own.
     */
    fun checkVisit(): Boolean {
        return visit
    }

    fun setVisit(visit: Boolean) {
        this.visit = visit
    }

    /**
     * Every branch gives "유형 " plus index + 1, so index 0 yields "유형 1" and index 11 yields "유형
     * 12".
     */
    private fun getName(index: Int): String {
        var s = ""
        when (index + 1) {
            1 -> s = "유형 " + 1
            2 -> s = "유형 " + 2
            3 -> s = "유형 " + 3
            4 -> s = "유형 " + 4
            5 -> s = "유형 " + 5
            6 -> s = "유형 " + 6
            7 -> s = "유형 " + 7
            8 -> s = "유형 " + 8
            9 -> s = "유형 " + 9
            else -> s = "유형 " + (index + 1)
        }
        return s
    }

    companion object {
        private const val JSON_INFO: String = "JSON_INFO"

        /**
         * The JSON travels in the arguments, while the listener is attached straight to the new
         * instance.
         */
        fun newInstance(
            jsonObject: String, startListener: VoidCallback?
        ): ExamDescPartFragment {
            val fragment = ExamDescPartFragment()
            val args = Bundle()
            args.putString(JSON_INFO, jsonObject)
            fragment.setArguments(args)
            fragment.setListener(startListener)
            return fragment
        }
    }
}
