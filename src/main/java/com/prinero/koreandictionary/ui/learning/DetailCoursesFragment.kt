/*
 * Shows the words of one lesson section in a RecyclerView and lets the user step between sections,
 * hear the words read one after another, open flash cards or start a game. The section list comes
 * from MainVM.getCourses for the host ItemLearningActivity's id. The current section index is kept
 * both in idDetail here and in the host's idDetail, and next and back update the two together.
 * viewModel.content1s is the word list shared by the adapter, the speech callbacks, the flash-card
 * builder and the game launcher, and onNextOrBackPost replaces it on every section change.
 * Auto-play depends on the adapter's autoPlay flag together with the SpeakTextHelper completion
 * callback, while isListening tracks the listen button's state.
 */
package com.prinero.koreandictionary.ui.learning

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.data.models.ItemFlashCard
import com.prinero.koreandictionary.databinding.FragmentDetailCoursesBinding
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.ui.adapters.ListVocaLearningAdapter
import com.prinero.koreandictionary.ui.flashcard.FlashCardActivity
import com.prinero.koreandictionary.ui.learning.game.GameTheoryActivity
import com.prinero.koreandictionary.ui.main.MainVM
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.callback.IntegerCallback
import com.prinero.koreandictionary.utils.callback.StringIntergerCallback

/**
 * The five buttons registered in setOnClickListener all go through the single onClick dispatcher.
 */
class DetailCoursesFragment : BaseFragment<FragmentDetailCoursesBinding>(), View.OnClickListener {
    private var detailAdapter: ListVocaLearningAdapter? = null
    /**
     * Set when the listen button starts auto-play. It is cleared on pause, on a tapped word, on
     * the last word and in onStop. onNextOrBackPost reads it to decide whether the list reload is
     * delayed.
     */
    private var isListening = false
    private var speakTextHelper: SpeakTextHelper? = null
    private var gameCallback: StringIntergerCallback? = null
    private val viewModel by activityViewModels<MainVM>()
    private var listData: List<CoursesLearn.Content> = arrayListOf()
    /**
     * The handler uses the main looper, so runNextOrBack runs on the UI thread where it touches
     * the adapter and the RecyclerView.
     */
    private val handlerNextOrBack by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Index into listData of the section on screen, and -1 until next or back is pressed.
     * runNextOrBack reads listData[idDetail], so it may only be posted once idDetail is set.
     */
    private var idDetail = -1
    /**
     * Reloads the adapter with the current section's words, turns auto-play back on and scrolls to
     * the top, so playback restarts on the new list.
     */
    private val runNextOrBack by lazy {
        Runnable {
            val data = listData[idDetail].content
            detailAdapter?.updateData(listData[idDetail].content)
            autoPlaySpeak()
            binding.rcvDetailCourses.scrollToPosition(0)
        }
    }

    /**
     * Speaks one tapped word with its spaces removed, e.g. "ab cd" becomes "abcd". It also cancels
     * any running auto-play and resets the icon, so a single word and the sequence never overlap.
     */
    private val onSpeak: ((String, ImageView) -> Unit) = { it, imvSpeaking ->
        speakTextHelper?.speakText(it.replace(" ", ""), null, imvSpeaking)
        detailAdapter?.setAutoPlay(false)
        isListening = false
        binding.btnListening.setIconResource(R.drawable.ic_listener)
    }

    /**
     * Position the adapter last asked to speak. The completion callback reads it, and -1 means no
     * auto-play word has been spoken yet.
     */
    private var posSpeak = -1
    /**
     * Records the position and speaks field w of content1s at that index, so the index must lie
     * within that list.
     */
    private val onAutoPlay: ((imvSpeaking: ImageView, index: Int) -> Unit) = { imvSpeaking, index ->
        posSpeak = index
        speakTextHelper?.speakText(viewModel.content1s[index].w, null, imvSpeaking)
    }

    /**
     * The host must be ItemLearningActivity, or the cast throws ClassCastException.
     */
    override fun initView(view: View) {
        setOnClickListener()
        val data = activity as ItemLearningActivity
        val id = data.id
        viewModel.getCourses(id).observe(viewLifecycleOwner) { item ->
            item?.let { itemLearn ->
                itemLearn.contents?.let { listData = it }
            }
            // This compares against listData once the observer has filled it.
            if (data.idDetail == listData.size - 1) {
                binding.btnNext.visibility = View.INVISIBLE
                binding.btnNextInVisible.visibility = View.VISIBLE
            }
        }
        // This check needs only the host's idDetail, so it runs at once. An index of 0 leaves back
        // in its layout default.
        if (data.idDetail > 0) {
            binding.btnBack.visibility = View.VISIBLE
            binding.btnBackInVisible.visibility = View.INVISIBLE

        }


        // Runs after speech ends, but only while the fragment is resumed and posSpeak is known. If
        // auto-play is on and posSpeak is inside the adapter list, it scrolls ahead and hands
        // posSpeak to runSpeakText. Once posSpeak reaches the last index of content1s, e.g. 9 of
        // 10, auto-play stops and the icon resets.
        speakTextHelper = SpeakTextHelper(requireContext()) {
            if (isResumed && detailAdapter != null && posSpeak != -1) {
                if (posSpeak < detailAdapter!!.listItem.size && detailAdapter!!.isAutoPlay()) {
                    autoScroll(posSpeak)
                    detailAdapter!!.runSpeakText(posSpeak)
                    if (posSpeak >= viewModel.content1s.size - 1) {
                        binding.btnListening.setIconResource(R.drawable.ic_listener)
                        binding.motionLayout2.isVisible()
                        detailAdapter!!.setAutoPlay(false)
                        isListening = false
                    }
                }
            }
        }
        onScrolled()

        // The adapter receives content1s as it is now, and later sections reach it through
        // updateData.
        detailAdapter =
            ListVocaLearningAdapter(viewModel.content1s, onSpeak, onAutoPlay)
        binding.rcvDetailCourses.adapter = detailAdapter
    }

    private fun setOnClickListener() {
        binding.btnReview.setOnClickListener(this)
        binding.btnListening.setOnClickListener(this)
        binding.btnGame.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
    }

    private fun onScrolled() {
        binding.apply {
            rcvDetailCourses.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Scrolling down with auto-play off asks the host to hide its chrome. This
                    // also happens when there is no adapter yet.
                    if (dy > 0 && (detailAdapter == null || !detailAdapter!!.isAutoPlay())) {
                        if (activity is ItemLearningActivity) {
                            (activity as ItemLearningActivity).setOnHide()
                        }
                        return
                    }
                    // Scrolling up shows motionLayout2, and dy of 0 with auto-play off does the
                    // same. Scrolling down during auto-play changes nothing.
                    if (dy < 0) {
                        motionLayout2.isVisible()
                    } else {
                        if (detailAdapter == null || detailAdapter?.isAutoPlay() == false) {
                            motionLayout2.isVisible()
                        }

                    }
                }
            })

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
        }
    }

    override fun onResume() {
        // When auto-play is off, isListening and the icon are brought back in line with it. When
        // auto-play is still on, they are left as they are.
        if (detailAdapter == null || detailAdapter?.isAutoPlay() == false) {
            detailAdapter?.setAutoPlay(false)
            isListening = false
            binding.btnListening.setIconResource(R.drawable.ic_listener)

        }

        super.onResume()
    }

    /**
     * Stops speech and clears both flags, so onResume later sees auto-play off and resets the
     * icon.
     */
    override fun onStop() {
        super.onStop()
        isListening = false
        detailAdapter?.setAutoPlay(false)
        speakTextHelper?.stop()
    }

    /**
     * Only raises the adapter's auto-play flag. An empty content1s leaves it off.
     */
    private fun autoPlaySpeak() {
        if (viewModel.content1s.isNotEmpty()) {
            detailAdapter?.setAutoPlay(true)
        }
    }

    private fun autoScroll(pos: Int) {
        if (activity is ItemLearningActivity) {
            (activity as ItemLearningActivity).setOnHide()
        }
        // Targets three items past the spoken one so the next words stay in view, e.g. pos 5
        // scrolls toward 8.
        binding.rcvDetailCourses.smoothScrollToPosition(pos + 3)
    }

    private fun setListener(item: StringIntergerCallback) {
        gameCallback = item
    }

    companion object {
        @JvmStatic
        fun newInstance(gameCallback: StringIntergerCallback): DetailCoursesFragment {
            return DetailCoursesFragment().apply {
                setListener(gameCallback)
            }
        }
    }

    /**
     * Builds at most 40 cards from a shuffled copy, each keeping w, m and r: 55 words give 40
     * random cards, 12 give all 12. It returns without opening anything when the list is empty.
     */
    private fun startFlashCardActivity() {
        if (viewModel.content1s.isEmpty()) {
            return
        }
        // A copy is made, so shuffle() leaves the list held by the view model untouched.
        val shuffledWords: MutableList<CoursesLearn.Content__1> = viewModel.content1s.toMutableList()
        shuffledWords.shuffle()

        val listVocabulary = arrayListOf<ItemFlashCard>()
        val size = if (shuffledWords.size > 40) 40 else shuffledWords.size
        for (i in 0 until size) {
            val it = shuffledWords[i]
            listVocabulary.add(
                ItemFlashCard(
                    it.w,
                    it.m,
                    it.r
                )
            )

        }
        val activity = activity as ItemLearningActivity
        // Joins the host's idVoc and idDetail with an underscore, e.g. 3 and 2 give "3_2", and
        // passes the result as ID_VOCITEM.
        val idVocItem = "${activity.idVoc}_${activity.idDetail}"

        context?.run {
            val intent = Intent(this, FlashCardActivity::class.java)
            val bundle = Bundle()
            bundle.putString("KEY_DATA", Gson().toJson(listVocabulary))
            bundle.putString("ID_VOCITEM", idVocItem)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * The caller must already have checked idDetail against listData. Not listening, the adapter
     * updates at once. While listening, the reload waits 500 ms, and a pending run is removed
     * first, so quick taps leave one queued run.
     */
    private fun onNextOrBackPost() {
        Log.d("check_id_detail", idDetail.toString())
        viewModel.content1s = listData[idDetail].content
        if (!isListening) {
            detailAdapter?.updateData(listData[idDetail].content)
        } else {
            handlerNextOrBack.removeCallbacks(runNextOrBack)
            handlerNextOrBack.postDelayed(runNextOrBack, 500)
        }
    }

    /**
     * Targets one below the host's index and checks it against listData as currently held. With 5
     * sections, host 2 gives target 1, so next and back are both shown. Target 0 hides back, and a
     * negative target does nothing.
     */
    private fun onBackPost() {
        if (isListening) {
            detailAdapter?.setAutoPlay(false)
            speakTextHelper?.stop()
        }
        val data = activity as ItemLearningActivity
        idDetail = data.idDetail - 1

        val id = data.id
        viewModel.getCourses(id).observe(viewLifecycleOwner) { item ->
            item?.let { itemLearn ->
                itemLearn.contents?.let { listData = it }
            }
        }
        if (idDetail <= listData.size && idDetail > 0) {
            when (idDetail) {
                in 1..<(listData.size - 1) -> {
                    binding.btnNext.visibility = View.VISIBLE
                    binding.btnNextInVisible.visibility = View.INVISIBLE
                }

                listData.size - 1 -> {
                    binding.btnNext.visibility = View.INVISIBLE
                    binding.btnNextInVisible.visibility = View.VISIBLE
                }
            }
            data.idDetail = idDetail
            binding.btnBack.visibility = View.VISIBLE
            binding.btnBackInVisible.visibility = View.INVISIBLE
            onNextOrBackPost()
        } else if (idDetail == 0) {
            data.idDetail = idDetail
            onNextOrBackPost()
            binding.btnBack.visibility = View.INVISIBLE
            binding.btnBackInVisible.visibility = View.VISIBLE
        }
    }

    /**
     * Targets one above the host's index and shows back. With 5 sections, host 2 gives target 3
     * and next stays visible. Host 3 gives target 4, the last section, which hides next.
     */
    private fun onNextPost() {
        if (isListening) {
            detailAdapter?.setAutoPlay(false)
            speakTextHelper?.stop()
        }
        val data = activity as ItemLearningActivity
        idDetail = data.idDetail + 1

        val id = data.id
        viewModel.getCourses(id).observe(viewLifecycleOwner) { item ->
            item?.let { itemLearn ->
                itemLearn.contents?.let { listData = it }
            }
        }
        if (idDetail < listData.size && idDetail >= 0) {
            data.idDetail = idDetail
            binding.btnBack.visibility = View.VISIBLE
            binding.btnBackInVisible.visibility = View.INVISIBLE
            when (idDetail) {
                in 1..<(listData.size - 1) -> {
                    binding.btnNext.visibility = View.VISIBLE
                    binding.btnNextInVisible.visibility = View.INVISIBLE
                    onNextOrBackPost()

                }

                listData.size - 1 -> {
                    data.idDetail = idDetail
                    onNextOrBackPost()
                    binding.btnNext.visibility = View.INVISIBLE
                    binding.btnNextInVisible.visibility = View.VISIBLE
                }
            }

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnReview -> {
                startFlashCardActivity()
            }

            R.id.btnNext -> {
                onNextPost()
            }

            R.id.btnBack -> {
                onBackPost()
            }

            // A null game type from the dialog is stored as -1 under TYPE_GAME. The current
            // content1s goes as JSON under JSON_VOC.
            R.id.btn_game -> {
                GlobalHelper().showDialogChooseGame(requireActivity(), IntegerCallback { typeGame ->
                    context?.let { context ->
                        val intent = Intent(context, GameTheoryActivity::class.java)
                        val bundle = Bundle()
                        bundle.putInt("TYPE_GAME", typeGame ?: -1)
                        bundle.putString("JSON_VOC", Gson().toJson(viewModel.content1s))
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                })
            }

            // With auto-play off, this starts listening from the top with the pause icon.
            // Otherwise it stops speech and resets the flags and icon.
            R.id.btnListening -> {
                if (detailAdapter != null && !detailAdapter!!.isAutoPlay()) {
                    isListening = true
                    if (activity is ItemLearningActivity) {
                        (activity as ItemLearningActivity).setOnHide()
                    }
                    autoPlaySpeak()
                    binding.rcvDetailCourses.smoothScrollToPosition(0)
                    binding.btnListening.setIconResource(R.drawable.ic_pause_circle24)
                } else {
                    isListening = false
                    binding.btnListening.setIconResource(R.drawable.ic_listener)
                    detailAdapter?.setAutoPlay(false)
                    speakTextHelper?.stop()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops a pending delayed reload, so runNextOrBack does not touch the adapter or
        // RecyclerView after pause.
        handlerNextOrBack.removeCallbacks(runNextOrBack)
    }

}
