/*
 * A single word-choice game screen. Callers put JSON for the question list and the answer into the
 * companion fields before the fragment is created, and onCreate parses both with Gson, falling
 * back to null when the text is empty or malformed. The view is set up once, and the title, list
 * and start button are filled only when both parsed values exist. Picking a row marks that item,
 * asks the adapter to show the answer and swaps the button background. The start button calls
 * completeCallback only after such a pick, and onDestroy clears the shared JSON.
 */
package com.prinero.koreandictionary.ui.learning.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.databinding.FragmentChooseWordGameBinding
import com.prinero.koreandictionary.ui.adapters.AdapterGameChooseWord
import com.prinero.koreandictionary.utils.callback.IntegerCallback
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

class ChooseWordGameFragment : BaseFragment<FragmentChooseWordGameBinding>() {

    companion object {
        /**
         * Shared by every instance and read only in onCreate, so it must be set before that runs;
         * empty means no questions.
         */
        var jsonQues: String = ""
        var jsonAnswer: String = ""

        fun newInstance(
            completeCallback: VoidCallback?,
            speakerCallback: StringCallback?,
        ): ChooseWordGameFragment {
            val fragment = ChooseWordGameFragment()
            fragment.setListener(completeCallback, speakerCallback)
            return fragment
        }
    }

    var completeCallback: VoidCallback? = null
    private var speakerCallback: StringCallback? = null

    private var answerObject: CoursesLearn.Content__1? = null
    private var listQues: ArrayList<CoursesLearn.Content__1>? = null

    private var _binding: FragmentChooseWordGameBinding? = null
    private var adapterChooseText: AdapterGameChooseWord? = null

    /**
     * Set to true on the first pick and never reset here; it gates the start button.
     */
    var isClicked = false

    private fun setListener(completeCallback: VoidCallback?, speakerCallback: StringCallback?) {
        this.completeCallback = completeCallback
        this.speakerCallback = speakerCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The TypeToken keeps the generic element type so Gson builds Content__1 objects instead
        // of plain maps.
        val listType = object : TypeToken<ArrayList<CoursesLearn.Content__1>>() {}.type
        listQues = if (jsonQues.isEmpty()) {
            null
        } else {
            try {
                Gson().fromJson(jsonQues, listType)
            } catch (e: JsonSyntaxException) {
                null
            }
        }

        answerObject = if (jsonAnswer.isNotEmpty()) {
            try {
                Gson().fromJson(jsonAnswer, CoursesLearn.Content__1::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        } else {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is reused when the view is recreated; the else branch detaches the old root
        // from its former parent so it can be returned again.
        if (_binding == null) {
            _binding = FragmentChooseWordGameBinding.inflate(inflater, container, false)
        } else {
            (_binding!!.root.parent as? ViewGroup)?.removeView(_binding!!.root)
        }
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup runs only while this flag is false, so a reused root keeps its list, title and
        // button state.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true

            // Starts with the gray background; itemClick replaces it once a word is picked.
            _binding!!.btnStart.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_button_gray_30
            )

            // Without an answer and at least one question, no list is shown and the button gets no
            // click listener.
            if (answerObject != null && listQues.isNullOrEmpty().not()) {
                initUi()
                setOnClick()
            }
        }
    }

    override fun initView(view: View) {
    }

    private fun initUi() {
        _binding!!.tvTitle.text = answerObject!!.m

        adapterChooseText =
            AdapterGameChooseWord(
                requireContext(),
                listQues!!,
                itemClick,
                speakerCallback,
                answerObject!!.w!!
            )
        _binding!!.rv1.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = adapterChooseText
        }
    }

    private fun setOnClick() {
        _binding!!.btnStart.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Taps before any pick still play the scale animation but do nothing else.
                    if (isClicked.not())
                        return

                    completeCallback?.execute()
                }
            }, 0.96f)
        }
    }

    private val itemClick = object : IntegerCallback {
        override fun execute(integer: Int?) {
            // A null index is ignored; any other index must lie within listQues.
            integer ?: return

            listQues!![integer].isClicked = true

            // The whole list goes back with the picked item flagged so the adapter can redraw with
            // the answer shown.
            adapterChooseText?.setShowAnswer(listQues!!, true)

            isClicked = true
            _binding!!.btnStart.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_button_green_blue_30
            )
        }
    }

    override fun onDestroy() {
        // A later instance created without fresh JSON therefore gets null data and shows no game.
        jsonQues = ""
        jsonAnswer = ""

        super.onDestroy()
    }
}
