/*
 * Shows one listening question with four text answers. onCreate parses the question and exam data
 * from JSON arguments, and initUI fills the cards through getContentQuestion, then either asks the
 * host to download missing audio or shows the content at once. The host reports each finished file
 * to setDownloaded, which counts countDownload down and, at zero, reveals the content and prepares
 * the MediaPlayer. Taps go through handleClick or handleClickShowTime, which color the cards, save
 * the answer and ask the host to advance after 500 ms. The explanation panel is built lazily, then
 * sized by showExplain and the drag handle through shared height fields.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.ObjectData
import com.prinero.koreandictionary.data.models.ObjectDataExplain
import com.prinero.koreandictionary.data.models.PracticeDownloadObject
import com.prinero.koreandictionary.data.models.PracticeJSONObject
import com.prinero.koreandictionary.databinding.FragmentListenAndChooseTextAnswerBinding
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.ui.topik.ExplainQuestionFragment
import com.prinero.koreandictionary.ui.topik.adapter.ExplainPagerAdapter
import com.prinero.koreandictionary.utils.DoubleClick
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.callback.DoubleClickListener
import com.prinero.koreandictionary.utils.callback.DownloadFileListener
import com.prinero.koreandictionary.utils.callback.FloatCallback
import com.prinero.koreandictionary.utils.callback.IntegerBooleanCallback
import com.prinero.koreandictionary.utils.callback.IntegerCallback
import com.prinero.koreandictionary.utils.callback.StringPositionCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * Each instance holds one question, its audio player and its explanation panel. The host drives it
 * through the public methods (setDownloaded, autoPlayAudio, showExplainQuestion, hideExplain,
 * clearAudio) using the posFragment it passed to newInstance.
 */
class ListenAndChooseTextAnswerFragment : BaseFragment<FragmentListenAndChooseTextAnswerBinding>() {
    /**
     * Kept across onCreateView calls, so a view that is recreated reuses the same inflated views
     * and keeps their colors and texts. Every method reaches it with !!, so they all assume
     * onCreateView has already run.
     */
    private var bin: FragmentListenAndChooseTextAnswerBinding? = null

    /**
     * Null until initAudio creates it. resetAudioMP releases it and builds a new one, while
     * clearAudio and onDestroy leave it null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Number of files still awaited from the host. getContentQuestion resets it, initUI sets it
     * from downloadList, and setDownloaded decrements it. Content is shown only when it reaches
     * zero.
     */
    private var countDownload = 0
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var downloadList: MutableList<PracticeDownloadObject>? = null
    private var downloadFileListener: DownloadFileListener? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var showTimeCallback: FloatCallback? = null
    /**
     * Either the path of the cached file under filesDir or, for a link that is not http, the link
     * itself. It stays null when there is no playable audio, and then layoutAudio is hidden.
     */
    private var urlAudio: String? = null
    private var explainPageAdapter: ExplainPagerAdapter? = null
    /**
     * Guards showTimeCallback. It starts true, every caller sets it false before firing, and
     * nothing sets it back, so the timer request fires at most once per instance.
     */
    private var exeCuteTime = true
    private var valueRequestListener: IntegerCallback? = null
    /**
     * Offset between the drag handle's top and the finger's raw Y, taken on ACTION_DOWN so that
     * moves keep the grab point under the finger.
     */
    private var dY = 0
    /**
     * Rest Y of the drag handle, used as the bottom edge when the panel height is computed from a
     * drag. Zero means it has not been measured yet.
     */
    private var dYBottom = 0
    /**
     * Height of layoutContent after the first layout. It is the full size the explain panel can
     * reach. Zero blocks showExplainQuestion from opening the panel.
     */
    private var maxHeightExplain = 0
    /**
     * Panel height last committed by changeHeightLayoutExplain. showExplain uses it to pick the
     * start and end of each slide.
     */
    private var heightCurrentExplain = 0
    private var isPlayAudio = false
    /**
     * Set once setUpViewPagerExplain has run, so the pager and its child fragments are built only
     * once.
     */
    private var setDataExplain = false
    /**
     * Set by setDownloadError. autoPlayAudio clears it and reruns initUI to retry the downloads.
     */
    private var isDownloadError = false
    internal var isExpandExplain = false
    private var isHasExplain = false
    internal var isShowExplain = false
    /**
     * Set only after initAudio reads the duration without an exception, and never cleared.
     * autoPlayAudio uses it to tell "player released" apart from "audio not loaded yet".
     */
    private var isPrepareAudio = false
    private var showAnswer: Boolean = false
    /**
     * Zero-based index of the right card, taken as qCorrect - 1. -1 means unknown, and showAnswer
     * then does nothing.
     */
    private var correctAnswer: Int = -1
    internal var questionObject: PracticeJSONObject.Question? = null
    private var posFragment: Int = -1
    private var posFragmentStart: Int = 0
    /**
     * Zero-based index of the chosen card, or -1 when nothing is chosen. Tapping the same card
     * again is ignored by comparing against it.
     */
    private var yourChoose: Int = -1
    private var isContinueExam: Boolean = false
    private var flagFragment = 0
    /**
     * Requests that the audio start as soon as initAudio finishes. It is set when autoPlayAudio is
     * called too early and cleared in resetAudioMP, so a rebuilt player after playback ends does
     * not restart by itself.
     */
    private var isAutoPlayAudio: Boolean = false
    internal var showTime = false
    private var isAutoPlayAudioV2: Boolean = true
    protected val globalHelper by lazy { GlobalHelper() }

    /**
     * Reads the arguments written by newInstance. Because JSON_DATA is applied last, its
     * flagFragment replaces the FLAG value, which newInstance never writes and which therefore
     * reads as 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (null != args) {
            showAnswer = args.getBoolean("IS_SHOW_ANSWER")
            showTime = args.getBoolean("SHOW_TIME")
            posFragment = args.getInt("POS_FRAGMENT")
            posFragmentStart = args.getInt("POS_FRAGMENT_START")
            flagFragment = args.getInt("FLAG")

            val jsonQuestion: String? = args.getString("JSON_QUESTION")
            // A malformed question string leaves questionObject null instead of crashing here.
            questionObject = try {
                Gson().fromJson(jsonQuestion, PracticeJSONObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }

            val jsonData: String? = args.getString("JSON_DATA")

            // Malformed exam data falls back to a default ObjectData, so flagFragment and
            // isContinueExam take that object's default values.
            val objectData = try {
                Gson().fromJson(jsonData, ObjectData::class.java)
            } catch (e: JsonSyntaxException) {
                ObjectData()
            }
            flagFragment = objectData.flagFragment
            isContinueExam = objectData.isContinueExam
        }
    }

    /**
     * The callbacks are held only in fields, not in the arguments Bundle, so a fragment rebuilt
     * from its arguments has them all null. Each call site uses ?. or a null check, so it then
     * just skips the call.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        downloadFileListener: DownloadFileListener?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        valueRequestListener: IntegerCallback?,
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.downloadFileListener = downloadFileListener
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A view can have only one parent, so a reused root is first detached from the container
        // it was last added to before it is returned again.
        if (bin == null)
            bin = FragmentListenAndChooseTextAnswerBinding.inflate(inflater, container, false)
        else {
            (bin!!.root.parent as? ViewGroup)?.removeView(bin!!.root)
        }
        return bin!!.root
    }

    /**
     * Content and state are set first, then the click and touch listeners are attached.
     */
    override fun initView(view: View) {
        initUI()
        setOnClick()
    }

    /**
     * Paints the card backgrounds, reads the saved answer, fills the question, then either starts
     * downloads or shows the content. When showAnswer is set it colors the result, and it finally
     * schedules the measure of the explain area. autoPlayAudio reruns it after a download error.
     */
    internal fun initUI() {
        bin!!.apply {
            cardHead.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_blue_radius_top_8
                )
            cardBottom.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_radius_bottom_white_8
                )
            cardReload.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_30)
        }

        // A saved answer " 2 " trims to 2, which is card3. Any text that is not a number, such as
        // an empty string, gives -1, meaning nothing is chosen.
        yourChoose = try {
            questionObject?.yourAnswer!!.trim().toInt()
        } catch (e: NumberFormatException) {
            -1
        }

        showPlaceLoading()
        // This fills downloadList and countDownload and may set urlAudio, so it must run before
        // the count is read below.
        getContentQuestion()
        countDownload = downloadList!!.size
        if (countDownload > 0) {
            showPlaceLoading()
            if (!downloadList.isNullOrEmpty() && downloadFileListener != null) {
                // Each queued file is requested with this page's posFragment and the question id,
                // so the host can route the result back to setDownloaded or setDownloadError on
                // this instance.
                for (d in downloadList!!) {
                    downloadFileListener!!.execute(
                        posFragment,
                        d.url,
                        d.type,
                        questionObject!!.id!!,
                        d.flag
                    )
                }
            }
        } else {
            showPlaceContent()
            if (urlAudio != null) {
                bin!!.layoutAudio.visibility = View.VISIBLE
                // Autoplay is allowed only on the page the exam opened at, so neighbouring pages
                // that are created early stay silent.
                initAudio(urlAudio!!, posFragmentStart == posFragment)
            } else {
                bin!!.layoutAudio.visibility = View.GONE
            }

            val timeSentence = globalHelper.getTimeSentenceFromKind(
                questionObject?.kind ?: "",
                1
            )
            // Only the first page asks for the timer here, and only outside review mode and when
            // the kind has a nonzero time. Other pages get it through setDownloaded or
            // requestShowTime.
            if (posFragment == 0 && !showAnswer && exeCuteTime && timeSentence != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }

        if (showAnswer) {
            showAnswerQuestion()
        }

        // Measures the full panel height once layout is done. showExplainQuestion needs this value
        // before it can open the panel.
        getMaxHeightLayoutExplain(false)
    }

    // Measures the explain area height, or the bottom position of the drag handle, once laid out
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        bin!!.layoutContent.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                bin!!.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!getDyBottom) maxHeightExplain = bin!!.layoutContent.height
                else dYBottom = bin!!.viewTouch.y.toInt()
            }
        })
    }

    /**
     * The answer handlers set yourChoose to the tapped index just before this check, so it holds
     * there for any index other than -1.
     */
    fun checkComplete(): Boolean = yourChoose != -1

    /**
     * Used when answers are checked right away: the tap paints the right card and the wrong choice
     * at once. qCorrect is one-based, so qCorrect 3 with pos 1 calls setChooseAnswer(1, 2), which
     * makes card3 blue and card2 red.
     */
    internal fun handleClickShowTime(pos: Int, qCorrect: Int) {
        if (pos == yourChoose) return
        when (pos) {
            0 -> {
                setChooseAnswer(0, qCorrect - 1)
            }
            1 -> {
                setChooseAnswer(1, qCorrect - 1)
            }
            2 -> {
                setChooseAnswer(2, qCorrect - 1)
            }
            3 -> {
                setChooseAnswer(3, qCorrect - 1)
            }
        }

        yourChoose = pos
        // The answer is saved as its zero-based index in text, such as "1", tied to this page's
        // position.
        saveAnswerListener?.execute(pos.toString(), posFragment)
        if (checkComplete())
            // The host is asked to advance after 500 ms, which leaves the new colors on screen
            // briefly. The posted runnable is not cancelled if the page goes away before then.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    nextFragmentCallback?.execute(posFragment, true)
                },
                500
            )
    }

    /**
     * Both indexes are zero-based. The right card turns blue, a different chosen card turns red
     * and all others turn white, so a correct choice shows only blue. An index outside 0 to 3 in
     * either argument leaves the cards unchanged.
     */
    private fun setChooseAnswer(yourAnswer: Int, qCorrect: Int) {
        val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val colorRed = ContextCompat.getColor(requireContext(), R.color.colorRedG)
        val colorBlue = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        bin!!.apply {
            when (qCorrect) {
                0 -> when (yourAnswer) {
                    0 -> {
                        card1.setCardBackgroundColor(colorBlue)
                        card2.setCardBackgroundColor(colorWhite)
                        card3.setCardBackgroundColor(colorWhite)
                        card4.setCardBackgroundColor(colorWhite)
                    }
                    1 -> {
                        card1.setCardBackgroundColor(colorBlue)
                        card2.setCardBackgroundColor(colorRed)
                        card3.setCardBackgroundColor(colorWhite)
                        card4.setCardBackgroundColor(colorWhite)
                    }
                    2 -> {
                        card1.setCardBackgroundColor(colorBlue)
                        card2.setCardBackgroundColor(colorWhite)
                        card3.setCardBackgroundColor(colorRed)
                        card4.setCardBackgroundColor(colorWhite)
                    }
                    3 -> {
                        card1.setCardBackgroundColor(colorBlue)
                        card2.setCardBackgroundColor(colorWhite)
                        card3.setCardBackgroundColor(colorWhite)
                        card4.setCardBackgroundColor(colorRed)
                    }
                }

                1 -> when (yourAnswer) {
                    0 -> {
                        card1.setCardBackgroundColor(colorRed)
                        card2.setCardBackgroundColor(colorBlue)
                        card3.setCardBackgroundColor(colorWhite)
                        card4.setCardBackgroundColor(colorWhite)
                    }
                    1 -> {
                        card1.setCardBackgroundColor(colorWhite)
                        card2.setCardBackgroundColor(colorBlue)
                        card3.setCardBackgroundColor(colorWhite)
                        card4.setCardBackgroundColor(colorWhite)
                    }
                    2 -> {
                        card1.setCardBackgroundColor(colorWhite)
                        card2.setCardBackgroundColor(colorBlue)
                        card3.setCardBackgroundColor(colorRed)
                        card4.setCardBackgroundColor(colorWhite)
                    }
                    3 -> {
                        card1.setCardBackgroundColor(colorWhite)
                        card2.setCardBackgroundColor(colorBlue)
                        card3.setCardBackgroundColor(colorWhite)
                        card4.setCardBackgroundColor(colorRed)
                    }
                }

                2 -> when (yourAnswer) {
                    0 -> {
                        card1.setCardBackgroundColor(colorRed)
                        card2.setCardBackgroundColor(colorWhite)
                        card3.setCardBackgroundColor(colorBlue)
                        card4.setCardBackgroundColor(colorWhite)
                    }
                    1 -> {
                        card1.setCardBackgroundColor(colorWhite)
                        card2.setCardBackgroundColor(colorRed)
                        card3.setCardBackgroundColor(colorBlue)
                        card4.setCardBackgroundColor(colorWhite)
                    }
                    2 -> {
                        card1.setCardBackgroundColor(colorWhite)
                        card2.setCardBackgroundColor(colorWhite)
                        card3.setCardBackgroundColor(colorBlue)
                        card4.setCardBackgroundColor(colorWhite)
                    }
                    3 -> {
                        card1.setCardBackgroundColor(colorWhite)
                        card2.setCardBackgroundColor(colorWhite)
                        card3.setCardBackgroundColor(colorBlue)
                        card4.setCardBackgroundColor(colorRed)
                    }
                }

                3 -> when (yourAnswer) {
                    0 -> {
                        card1.setCardBackgroundColor(colorRed)
                        card2.setCardBackgroundColor(colorWhite)
                        card3.setCardBackgroundColor(colorWhite)
                        card4.setCardBackgroundColor(colorBlue)
                    }
                    1 -> {
                        card1.setCardBackgroundColor(colorWhite)
                        card2.setCardBackgroundColor(colorRed)
                        card3.setCardBackgroundColor(colorWhite)
                        card4.setCardBackgroundColor(colorBlue)
                    }
                    2 -> {
                        card1.setCardBackgroundColor(colorWhite)
                        card2.setCardBackgroundColor(colorWhite)
                        card3.setCardBackgroundColor(colorRed)
                        card4.setCardBackgroundColor(colorBlue)
                    }
                    3 -> {
                        card1.setCardBackgroundColor(colorWhite)
                        card2.setCardBackgroundColor(colorWhite)
                        card3.setCardBackgroundColor(colorWhite)
                        card4.setCardBackgroundColor(colorBlue)
                    }
                }
            }
        }
    }

    /**
     * Used in review mode. It takes the right answer from the first content entry and rereads the
     * saved answer, so the painting below uses values from the question itself rather than from
     * earlier taps.
     */
    private fun showAnswerQuestion() {
        questionObject?.content?.let { contents ->
            if (contents.isNotEmpty()) {
                val content = contents[0]
                content.qCorrect?.let {
                    this.correctAnswer = it - 1
                }
            }
        }

        yourChoose = try {
            questionObject?.yourAnswer!!.trim().toInt()
        } catch (e: NumberFormatException) {
            -1
        }
        showAnswer()
    }

    /**
     * Used in exam mode: the chosen card turns gray and the others white, with no hint of the
     * right answer, then the answer is saved and the host is asked to advance, as in
     * handleClickShowTime.
     */
    internal fun handleClick(pos: Int) {
        if (pos == yourChoose) return
        val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val colorGray = ContextCompat.getColor(requireContext(), R.color.colorGray)
        bin!!.apply {
            when (pos) {
                0 -> {
                    card1.setCardBackgroundColor(colorGray)
                    card2.setCardBackgroundColor(colorWhite)
                    card3.setCardBackgroundColor(colorWhite)
                    card4.setCardBackgroundColor(colorWhite)
                }
                1 -> {
                    card1.setCardBackgroundColor(colorWhite)
                    card2.setCardBackgroundColor(colorGray)
                    card3.setCardBackgroundColor(colorWhite)
                    card4.setCardBackgroundColor(colorWhite)
                }
                2 -> {
                    card1.setCardBackgroundColor(colorWhite)
                    card2.setCardBackgroundColor(colorWhite)
                    card3.setCardBackgroundColor(colorGray)
                    card4.setCardBackgroundColor(colorWhite)
                }
                3 -> {
                    card1.setCardBackgroundColor(colorWhite)
                    card2.setCardBackgroundColor(colorWhite)
                    card3.setCardBackgroundColor(colorWhite)
                    card4.setCardBackgroundColor(colorGray)
                }
            }
        }

        yourChoose = pos
        saveAnswerListener?.execute(pos.toString(), posFragment)
        if (checkComplete())
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    nextFragmentCallback?.execute(posFragment, true)
                },
                500
            )
    }

    /**
     * Called by the host once per finished file and ignored when the fragment is detached. Audio
     * URLs with flag 0 set urlAudio to the same filesDir path that getContentQuestion checks. With
     * two files pending, countDownload goes 2, 1, 0, and only the last call shows content and
     * prepares audio.
     */
    fun setDownloaded(url: String, posQuestionCurrent: Int, flag: Int) {
        if (!isAdded) return
        countDownload--

        if (url.contains("mp3") || url.contains("wav")) {
            if (flag == 0) {
                urlAudio =
                    requireActivity().filesDir.toString() + "/" + globalHelper.getTypeDownload(
                        flagFragment,
                        1
                    ) + "/" + questionObject!!.id + "_" + globalHelper.convertUrlName(url)
            }
        }

        if (countDownload == 0) {
            showPlaceContent()
            if (urlAudio != null) {
                bin!!.layoutAudio.visibility = View.VISIBLE
                // Autoplay happens only when the page currently on screen, as reported by the
                // host, is this one.
                initAudio(urlAudio!!, posQuestionCurrent == posFragment)
            } else {
                bin!!.layoutAudio.visibility = View.GONE
            }

            val timeSentence = globalHelper.getTimeSentenceFromKind(
                questionObject?.kind ?: "",
                1
            )
            if (posQuestionCurrent == posFragment && !showAnswer && exeCuteTime && timeSentence != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }
    }

    /**
     * Swaps the loading view for the reload card. The message depends on isNetWork, which decides
     * between the generic error and the no-connection text.
     */
    fun setDownloadError() {
        if (!isAdded) return
        isDownloadError = true
        val binding = bin!!
        showPlaceError()
        with(binding) {
            tvError.visibility = View.VISIBLE
            tvError.text = if (context.isNetWork()) getString(R.string.something_went_wrong)
            else getString(R.string.no_connect)
        }
    }

    /**
     * Commits a panel height: nestedContent gets that much bottom padding, and the drag handle and
     * isShowExplain follow whether the height is zero. Every way of opening, resizing or closing
     * the panel ends here, so heightCurrentExplain stays in step with the last committed size.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return
        with(bin!!) {
            nestedContent.setPadding(0, 0, 0, height)
            if (height != 0) {
                isShowExplain = true
                viewTouch.visibility = View.VISIBLE
            } else {
                isShowExplain = false
                viewTouch.visibility = View.GONE
            }
            heightCurrentExplain = height
        }
    }

    /**
     * Measures the handle's rest position the first time. The panel opens only when it is closed
     * and maxHeightExplain is known, and the pager is built on first open. Since isShowExplain was
     * just set, this always opens at half height through showExplain(1).
     */
    fun showExplainQuestion() {
        if (dYBottom == 0) getMaxHeightLayoutExplain(true)
        if (!isShowExplain) {
            if (maxHeightExplain > 0) {
                isShowExplain = true
                if (!setDataExplain) setUpViewPagerExplain()
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * With onlyPauseAudio true the panel stays as it is. Either way, audio that is playing is
     * paused, since playPauseAudio toggles and the player is known to be running.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
        if (isPlayAudio) {
            playPauseAudio()
        }
    }

    /**
     * Builds the pages in a fixed order: the transcript from gTextAudio, the transcript
     * translation, then one explain page for each content entry. Translation and explain text use
     * vi when languageApp is "vi" and en for any other language, and empty texts are skipped.
     * listTitle is filled in step, so each title lines up with its page.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        setDataExplain = true
        val listFragment: MutableList<Fragment> = ArrayList()
        val listTitle: MutableList<String> = ArrayList()

        questionObject?.let {
            if (it.general != null) {
                if (!it.general!!.gTextAudio.isNullOrEmpty()) {
                    listFragment.add(
                        ExplainQuestionFragment.newInstance(
                            Gson().toJson(
                                ObjectDataExplain(
                                    questionObject!!.kind!!,
                                    1,
                                    flagFragment,
                                    0,
                                    it.general!!.gTextAudio!!
                                )
                            )
                        )
                    )
                    listTitle.add(getString(R.string.sub_title))
                }

                if (it.general!!.gTextAudioTranslate != null) {
                    if (MyDatabase.languageApp == "vi") {
                        it.general!!.gTextAudioTranslate!!.vi?.let { vi ->
                            if (vi.isNotEmpty()) {
                                listFragment.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(
                                            ObjectDataExplain(
                                                questionObject!!.kind!!,
                                                3,
                                                flagFragment,
                                                1,
                                                vi
                                            )
                                        )
                                    )
                                )
                                listTitle.add(getString(R.string.tras_sub_title))
                            }
                        }
                    } else {
                        it.general!!.gTextAudioTranslate!!.en?.let { en ->
                            if (en.isNotEmpty()) {
                                listFragment.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(
                                            ObjectDataExplain(
                                                questionObject!!.kind!!,
                                                3,
                                                flagFragment,
                                                1,
                                                en
                                            )
                                        )
                                    )
                                )
                                listTitle.add(getString(R.string.tras_sub_title))
                            }
                        }
                    }
                }
            }
        }

        questionObject?.let {
            val contents = it.content
            if (!contents.isNullOrEmpty()) {
                for (content in contents) {
                    if (content.explain != null) {
                        if (MyDatabase.languageApp == "vi") {
                            content.explain!!.vi?.let { vi ->
                                if (vi.isNotEmpty()) {
                                    listFragment.add(
                                        ExplainQuestionFragment.newInstance(
                                            Gson().toJson(
                                                ObjectDataExplain(
                                                    questionObject!!.kind!!,
                                                    3,
                                                    flagFragment,
                                                    2,
                                                    vi
                                                )
                                            )
                                        )
                                    )
                                    listTitle.add(getString(R.string.explain))
                                }
                            }
                        } else {
                            content.explain!!.en?.let { en ->
                                if (en.isNotEmpty()) {
                                    listFragment.add(
                                        ExplainQuestionFragment.newInstance(
                                            Gson().toJson(
                                                ObjectDataExplain(
                                                    questionObject!!.kind!!,
                                                    3,
                                                    flagFragment,
                                                    2,
                                                    en
                                                )
                                            )
                                        )
                                    )
                                    listTitle.add(getString(R.string.explain))
                                }
                            }
                        }
                    }
                }
            }
        }

        // The panel counts as having content only if at least one page was added. checkHasExplain
        // can then fall back to this flag.
        if (listFragment.isNotEmpty()) isHasExplain = true

        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, listFragment, listTitle)
        bin!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // The limit is set to the page count, so the pager keeps every explanation page alive
        // while the user swipes.
        bin!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = listFragment.size
        bin!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                bin!!.viewIncludeLayoutExplain.tabLayout
            )
        )
        bin!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(bin!!.viewIncludeLayoutExplain.viewPager)
        bin!!.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    // 0: hide the explain panel, 1: open it at half height, 2 and 3: expand it
    internal fun showExplain(typeShow: Int) {
        // Each case slides the panel root from one height to another with globalHelper.slideView,
        // then commits the target through changeHeightLayoutExplain.
        when (typeShow) {
            0 -> {
                // When closing, the padding is cleared only after a delay equal to the slide time,
                // 400 ms from expanded and 300 ms otherwise, so the content does not jump while
                // the panel is still sliding down.
                val duration = if (isExpandExplain) 400 else 300

                globalHelper.slideView(
                    bin!!.viewIncludeLayoutExplain.root,
                    bin!!.viewIncludeLayoutExplain.root.height,
                    0,
                    duration
                )
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        changeHeightLayoutExplain(0)
                    },
                    if (isExpandExplain) 400L else 300L
                )

                if (isExpandExplain) {
                    bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        globalHelper.animate(requireActivity(), true)
                    )
                }
                isExpandExplain = false
            }
            1 -> {
                // Half-height toggle. With maxHeightExplain 1000: closed, the panel slides to 500;
                // at 800, it goes to 500; at 300, which is at or below half, heightTo becomes 0
                // and the panel closes. Unless the panel is expanded, the slide starts from 0.
                val duration = if (isExpandExplain) 200 else 400
                var heightSource = maxHeightExplain
                var heightTo = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > heightTo) {
                        heightSource = heightCurrentExplain
                    } else {
                        heightSource = heightCurrentExplain
                        heightTo = 0
                    }
                }

                globalHelper.slideView(
                    bin!!.viewIncludeLayoutExplain.root,
                    if (isExpandExplain) heightSource else 0,
                    heightTo,
                    duration
                )
                changeHeightLayoutExplain(heightTo)
                if (isExpandExplain) {
                    bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        globalHelper.animate(requireActivity(), true)
                    )
                }
                isExpandExplain = false
            }
            2 -> {
                // Expanding. With maxHeightExplain 1000 and 16dp converting to 48 px, heightTo is
                // 952. Closed, it slides 500 to 952; at 300 it goes up to half, 300 to 500; at 700
                // it slides 700 to 952.
                bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    globalHelper.animate(requireActivity(), false)
                )
                val heightTo = maxHeightExplain - globalHelper.convertDpToPixel(16, requireContext())
                var heightDe = maxHeightExplain / 2
                var heightSource = heightDe
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < heightDe) {
                        heightSource = heightCurrentExplain
                    } else {
                        heightDe = heightTo
                        heightSource = heightCurrentExplain
                    }
                } else {
                    heightDe = heightTo
                }

                globalHelper.slideView(
                    bin!!.viewIncludeLayoutExplain.root,
                    heightSource,
                    heightDe,
                    200
                )
                changeHeightLayoutExplain(heightDe)

                isExpandExplain = true
            }
            3 -> {
                // The same numbers as case 2: with maxHeightExplain 1000 and a 952 px top, 0 goes
                // 500 to 952, 300 goes 300 to 500, and 700 goes 700 to 952. Both cases leave
                // isExpandExplain true.
                bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    globalHelper.animate(requireActivity(), false)
                )
                val heightDe = maxHeightExplain / 2
                val heightSource = if (heightCurrentExplain != 0) {
                    heightCurrentExplain
                } else heightDe

                var heightTo = maxHeightExplain - globalHelper.convertDpToPixel(16, requireContext())
                if (heightCurrentExplain != 0 && heightCurrentExplain < heightDe) heightTo = heightDe

                globalHelper.slideView(
                    bin!!.viewIncludeLayoutExplain.root,
                    heightSource,
                    heightTo,
                    200
                )
                changeHeightLayoutExplain(heightTo)

                isExpandExplain = true
            }
        }
    }

    /**
     * Paints the review result: an icon for no choice, right or wrong, then the wrong choice in
     * red and the right card in primary with white text. For correctAnswer 2 and yourChoose 0,
     * card1 turns red, card3 turns primary and ivResult shows the wrong icon.
     */
    private fun showAnswer() {
        if (correctAnswer == -1) return
        bin!!.apply {
            ivResult.visibility = if (showAnswer) View.VISIBLE else View.GONE
            if (showAnswer) {
                ivResult.setImageResource(
                    when (yourChoose) {
                        -1 -> R.drawable.ic_warning_2
                        correctAnswer -> R.drawable.ic_ticked
                        else -> R.drawable.ic_wrong_red
                    }
                )
            }

            // A yourChoose of -1 differs from any right answer but matches no branch, so no card
            // turns red.
            if (yourChoose != correctAnswer) {
                when (yourChoose) {
                    0 -> card1.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRedG
                        )
                    )
                    1 -> card2.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRedG
                        )
                    )
                    2 -> card3.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRedG
                        )
                    )
                    3 -> card4.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRedG
                        )
                    )
                }
            }

            val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            when (correctAnswer) {
                0 -> {
                    card1.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    )
                    tv1.setTextColor(colorWhite)
                }
                1 -> {
                    card2.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    )
                    tv2.setTextColor(colorWhite)
                }
                2 -> {
                    card3.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    )
                    tv3.setTextColor(colorWhite)
                }
                3 -> {
                    card4.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    )
                    tv4.setTextColor(colorWhite)
                }
            }
        }
    }

    /**
     * Resets the download state, then fills the title, the four answers and the right answer from
     * the first content entry. It also decides how the audio is obtained, either queued for
     * download, found in the cache or played from the link, and attaches the seek bar listener
     * when there is an audio link.
     */
    private fun getContentQuestion() {
        downloadList = ArrayList()
        countDownload = 0

        bin!!.apply {
            // Questions of this kind show the first entry's qText as the title when it is present.
            // All other kinds get a title looked up from the kind.
            if (questionObject!!.kind == "310005") {
                if (!questionObject!!.content!![0].qText.isNullOrEmpty()) {
                    frTitle.text = questionObject!!.content!![0].qText.toString()
                }
            } else frTitle.text = globalHelper.getTitleKoShortFromKind(questionObject!!.kind!!)

            questionObject?.let { question ->
                if (question.content?.isNotEmpty() == true) {
                    question.content!![0].apply {
                        qAnswer?.let {
                            // qAnswer must hold at least four entries. Fewer throws
                            // IndexOutOfBoundsException here.
                            tvContent1.text = it[0]
                            tvContent2.text = it[1]
                            tvContent3.text = it[2]
                            tvContent4.text = it[3]
                        }

                        qCorrect?.let {
                            // qCorrect is one-based, so 4 becomes 3, which is card4.
                            correctAnswer = it - 1
                        }
                    }
                }
            }

            questionObject?.let {
                if (questionObject!!.general != null) {
                    // The audio link is the stored base URL plus gAudio, or empty without gAudio.
                    // An http link is cached in filesDir, and any other link is played directly.
                    val audioLink = if (questionObject!!.general!!.gAudio.isNullOrEmpty()) ""
                    else preferencesHelper._URL_ + questionObject!!.general!!.gAudio
                    if (audioLink.isNotEmpty()) {
                        if (audioLink.trim().startsWith("http")) {
                            val type = globalHelper.getTypeDownload(flagFragment, 1)

                            // Size in whole kilobytes by integer division, so a missing file,
                            // whose length() is 0, or one under 1024 bytes counts as 0 and is
                            // downloaded again.
                            var sizeFile = 0
                            val fileAudio = File(
                                requireActivity().filesDir.toString() + "/" + type + "/" + questionObject!!.id!! + "_" + globalHelper.convertUrlName(
                                    audioLink.trim()
                                )
                            )
                            try {
                                sizeFile = (fileAudio.length() / 1024).toInt()
                            } catch (ignored: NumberFormatException) {
                            }

                            if (!fileAudio.exists() || sizeFile == 0) downloadList!!.add(
                                PracticeDownloadObject(
                                    globalHelper.getTypeDownload(flagFragment, 1),
                                    audioLink.trim(),
                                    0
                                )
                            )
                            else {
                                // A cached file is used only when its URL looks like mp3 or wav.
                                // Otherwise urlAudio stays null and initUI hides the audio bar.
                                if (audioLink.trim().contains("mp3") || audioLink.trim().contains("wav")) urlAudio =
                                    requireActivity().filesDir.toString() + "/" + globalHelper.getTypeDownload(
                                        flagFragment,
                                        1
                                    ) + "/" + questionObject!!.id + "_" + globalHelper.convertUrlName(audioLink.trim())
                            }
                        } else {
                            // A link that is not http is handed straight to the player with
                            // autoplay allowed, without download or cache.
                            layoutAudio.visibility = View.VISIBLE
                            urlAudio = audioLink.trim()
                            initAudio(urlAudio!!, true)
                        }

                        // A placeholder range until initAudio sets max to the duration in
                        // milliseconds.
                        if (mediaPlayer == null) seekAudio.max = 100
                        seekAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(
                                seekBar: SeekBar?,
                                progress: Int,
                                fromUser: Boolean,
                            ) {
                                // Only user drags seek the player. The once-a-second progress
                                // updates in onEverySecond arrive with fromUser false, so they do
                                // not seek back into the player.
                                if (mediaPlayer != null) {
                                    if (fromUser) {
                                        mediaPlayer!!.seekTo(progress)
                                        updateTimeAudio()
                                    }
                                }
                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                        })
                    }
                }
            }
        }
    }

    /**
     * An existing player is reused, so a new link is ignored until resetAudioMP or clearAudio
     * clears the old player. MediaPlayer.create returns null when it cannot prepare the source,
     * and then nothing below runs.
     */
    private fun initAudio(link: String, isPlayAudioDownload: Boolean) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(requireContext(), Uri.parse(link))
        }

        if (mediaPlayer != null) {
            try {
                bin!!.apply {
                    val durationInMilliSec = mediaPlayer!!.duration
                    // The duration is shown as minutes and seconds: 125000 ms gives 2:05. Minutes
                    // wrap at 60, so hour-long audio shows only the part past the hour.
                    val durationSeconds = durationInMilliSec / 1000 % 60
                    val durationMinutes = durationInMilliSec / 60000 % 60
                    tvDuration.text = String.format(
                        Locale.getDefault(),
                        "%d:%02d", durationMinutes, durationSeconds
                    )

                    // The seek bar runs in milliseconds, so its progress can be set straight from
                    // currentPosition.
                    seekAudio.max = durationInMilliSec
                    seekAudio.progress = 0
                    btnPlayAudio.setImageResource(R.drawable.ic_play)
                    tvCurrent.text = String.format("%s", "00:00")
                    // Plays only when an autoplay was requested, the caller allows it for this
                    // page, and the second flag is also on.
                    if (isAutoPlayAudio && isPlayAudioDownload && isAutoPlayAudioV2) playPauseAudio()
                }

                isPrepareAudio = true
                // When playback ends, resetAudioMP rewinds the controls and rebuilds the player,
                // so pressing play again starts from the beginning.
                mediaPlayer!!.setOnCompletionListener { resetAudioMP() }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Jumps forward 5 seconds, clamped to the end. With a 60000 ms track, 10000 goes to 15000, and
     * 57000, being past 55000, goes to 60000.
     */
    internal fun skipNextAudio() {
        if (mediaPlayer == null) return
        val time = if (mediaPlayer!!.currentPosition <= (mediaPlayer!!.duration - 5000)) {
            mediaPlayer!!.currentPosition + 5000
        } else mediaPlayer!!.duration
        mediaPlayer!!.seekTo(time)
        bin!!.seekAudio.progress = time
        updateTimeAudio()
    }

    /**
     * Jumps back 5 seconds, clamped to the start: 12000 goes to 7000 and 3000 goes to 0.
     */
    internal fun skipBackAudio() {
        if (mediaPlayer == null) return

        val time = if (mediaPlayer!!.currentPosition >= (5000)) {
            mediaPlayer!!.currentPosition - 5000
        } else 0
        mediaPlayer!!.seekTo(time)
        bin!!.seekAudio.progress = time
        updateTimeAudio()
    }

    /**
     * The text comes from the player's current position; the seek bar value is only checked for
     * range. Hours appear only when the whole track lasts an hour or more, so 3725000 ms in such a
     * track reads 1:02:05, while 125000 ms in a short track reads 02:05.
     */
    private fun updateTimeAudio() {
        if (mediaPlayer == null) return
        bin!!.apply {
            val seekProgress = seekAudio.progress
            if (seekProgress <= seekAudio.max && seekProgress >= 0) {
                val mediaPosition = mediaPlayer!!.currentPosition
                val mediaMaxHours = mediaPlayer!!.duration / 3600000 % 24

                val mediaSeconds = mediaPosition / 1000 % 60
                val mediaMinutes = mediaPosition / 60000 % 60
                val mediaHours = mediaPosition / 3600000 % 24
                tvCurrent.text = if (mediaMaxHours == 0) {
                    String.format(
                        Locale.getDefault(),
                        "%02d:%02d", mediaMinutes, mediaSeconds
                    )
                } else {
                    String.format(
                        Locale.getDefault(),
                        "%d:%02d:%02d", mediaHours, mediaMinutes, mediaSeconds
                    )
                }
            }
        }
    }

    /**
     * Called on completion and by clearAudio. It resets the controls and flags, releases the
     * player and builds a new one from urlAudio, which every path that creates a player has
     * already set. Because isAutoPlayAudio was cleared first, the new player does not start by
     * itself.
     */
    private fun resetAudioMP() {
        if (bin == null) return
        bin!!.apply {
            seekAudio.progress = 0
            tvCurrent.text = String.format("%s", "00:00")
            mediaPlayer?.release()
            btnPlayAudio.setImageResource(R.drawable.ic_play)
            isPlayAudio = false
            isAutoPlayAudio = false
        }
        mediaPlayer = null
        initAudio(urlAudio!!, true)
    }

    /**
     * Called by the host when this page should play. Before attach it only records the request. If
     * audio was loaded and later released, the player is rebuilt with autoplay; if a player
     * exists, it starts. If audio is not loaded yet, the request waits for initAudio, and a past
     * download error triggers a full initUI retry.
     */
    fun autoPlayAudio() {
        if (!isAdded) {
            isAutoPlayAudio = true
            return
        }
        if (!isPlayAudio) {
            if (isPrepareAudio) {
                if (mediaPlayer == null) {
                    if (!urlAudio.isNullOrEmpty()) {
                        isAutoPlayAudio = true
                        initAudio(urlAudio!!, true)
                    }
                } else {
                    if (isAutoPlayAudioV2) playPauseAudio()
                }
            } else {
                isAutoPlayAudio = true
                if (isDownloadError) {
                    isDownloadError = false
                    initUI()
                }
            }
        }
    }

    /**
     * Ends with no player, since resetAudioMP builds a fresh one that is then released.
     * isPrepareAudio stays true, so a later autoPlayAudio rebuilds the player from urlAudio.
     */
    fun clearAudio() {
        if (!isAdded) return
        if (mediaPlayer != null) {
            resetAudioMP()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Stops and releases the player, and drops any pending progress tick posted on the seek bar.
     */
    override fun onDestroy() {
        if (null != mediaPlayer) {
            if (mediaPlayer!!.isPlaying) mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        bin!!.seekAudio.removeCallbacks(onEverySecond)
        super.onDestroy()
    }

    /**
     * A progress tick posted on the seek bar's handler. It copies the position to the seek bar and
     * reschedules itself only while the player is playing, so a pause ends the loop and
     * playPauseAudio starts it again. It does nothing while the activity is finishing.
     */
    private val onEverySecond: Runnable = object : Runnable {
        override fun run() {
            if (mediaPlayer == null) {
                return
            }
            if (!requireActivity().isFinishing) {
                bin!!.seekAudio.progress = mediaPlayer!!.currentPosition

                if (mediaPlayer!!.isPlaying) {
                    bin!!.seekAudio.postDelayed(this, 1000)
                    updateTimeAudio()
                }
            }
        }
    }

    /**
     * Toggles playback and keeps isPlayAudio and the button icon in step with the player. Starting
     * also posts the first progress tick one second later.
     */
    fun playPauseAudio() {
        if (mediaPlayer == null) return

        isPlayAudio = if (!mediaPlayer!!.isPlaying) {
            mediaPlayer!!.start()
            bin!!.btnPlayAudio.setImageResource(R.drawable.ic_pause)
            bin!!.seekAudio.postDelayed(onEverySecond, 1000)
            true
        } else {
            mediaPlayer!!.pause()
            bin!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
            false
        }
    }

    /**
     * Applies the same tests as setUpViewPagerExplain without building pages, and returns at the
     * first text found. If none is found it returns isHasExplain, which a pager built earlier may
     * already have set.
     */
    fun checkHasExplain(): Boolean {
        questionObject?.let {
            if (it.general != null) {
                if (!it.general!!.gTextAudio.isNullOrEmpty()) {
                    isHasExplain = true
                    return true
                }

                if (it.general!!.gTextAudioTranslate != null) {
                    if (MyDatabase.languageApp == "vi") {
                        it.general!!.gTextAudioTranslate!!.vi?.let { vi ->
                            if (vi.isNotEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                    } else {
                        it.general!!.gTextAudioTranslate!!.en?.let { en ->
                            if (en.isNotEmpty()) {
                                isHasExplain = true
                                return true
                            }
                        }
                    }
                }
            }
        }

        questionObject?.let {
            val contents = it.content
            if (!contents.isNullOrEmpty()) {
                for (content in contents) {
                    if (content.explain != null) {
                        if (MyDatabase.languageApp == "vi") {
                            content.explain!!.vi?.let { vi ->
                                if (vi.isNotEmpty()) {
                                    isHasExplain = true
                                    return true
                                }
                            }
                        } else {
                            content.explain!!.en?.let { en ->
                                if (en.isNotEmpty()) {
                                    isHasExplain = true
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }
        return isHasExplain
    }

    fun getIdQuestionCurrent(): Int {
        // -1 when no question could be parsed.
        return questionObject?.id ?: -1
    }

    /**
     * One-based label: posFragment 4 gives "5". The caller's pos is used only when posFragment is
     * -1.
     */
    fun getTextQuestion(pos: Int): String {
        return if (posFragment == -1) (pos + 1).toString()
        else (posFragment + 1).toString()
    }

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    /**
     * Lets the host ask for the timer on pages other than the first. It fires only after all
     * downloads are done, outside review mode, once, and for kinds with a nonzero time.
     */
    fun requestShowTime() {
        val timeSentence =
            globalHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)

        if (countDownload == 0) {
            if (!showAnswer && exeCuteTime && timeSentence != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }
    }

    private fun showPlaceError() {
        showPlaceHolder(
            isLoadingData = false,
            isBindingData = false,
            isError = true
        )
    }

    internal fun showPlaceLoading() {
        showPlaceHolder(
            isLoadingData = true,
            isBindingData = false,
            isError = false
        )
    }

    private fun showPlaceContent() {
        showPlaceHolder(
            isLoadingData = false,
            isBindingData = true,
            isError = false
        )
    }

    /**
     * Binding takes priority over loading, and loading over error, and all three false changes
     * nothing. Loading uses INVISIBLE rather than GONE, so the hidden views keep their space and
     * the layout does not shift when they return.
     */
    private fun showPlaceHolder(
        isLoadingData: Boolean,
        isBindingData: Boolean,
        isError: Boolean,
    ) {
        if (isBindingData) {
            bin!!.apply {
                layoutAudio.visibility = View.VISIBLE
                relativeRv.visibility = View.VISIBLE
                lineOption.visibility = View.VISIBLE
                pbUpdateData.visibility = View.GONE
                cardReload.visibility = View.GONE
                tvError.visibility = View.GONE
            }
        } else if (isLoadingData) {
            bin!!.apply {
                layoutAudio.visibility = View.INVISIBLE
                relativeRv.visibility = View.INVISIBLE
                lineOption.visibility = View.INVISIBLE
                pbUpdateData.visibility = View.VISIBLE
                cardReload.visibility = View.GONE
                tvError.visibility = View.GONE
            }
        } else {
            if (isError) {
                bin!!.apply {
                    layoutAudio.visibility = View.GONE
                    pbUpdateData.visibility = View.GONE

                    layoutAudio.visibility = View.INVISIBLE
                    relativeRv.visibility = View.INVISIBLE

                    cardReload.visibility = View.VISIBLE
                    tvError.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * In review mode the answer cards ignore taps. Every action runs through the callback passed
     * to AnimationHelper.scaleAnimation rather than directly in the click.
     */
    private fun setOnClick() {
        bin!!.apply {
            card1.setOnClickListener {
                if (showAnswer) return@setOnClickListener
                AnimationHelper.scaleAnimation(it, VoidCallback {
                    handleClick(0)
                }, 0.96f)
            }

            card2.setOnClickListener {
                if (showAnswer) return@setOnClickListener
                AnimationHelper.scaleAnimation(it, VoidCallback {
                    handleClick(1)
                }, 0.96f)
            }

            card3.setOnClickListener {
                if (showAnswer) return@setOnClickListener
                AnimationHelper.scaleAnimation(it, VoidCallback {
                    handleClick(2)
                }, 0.96f)
            }

            card4.setOnClickListener {
                if (showAnswer) return@setOnClickListener
                AnimationHelper.scaleAnimation(it, VoidCallback {
                    handleClick(3)
                }, 0.96f)
            }

            // Asks the host to reload this page, identified by its position.
            cardReload.setOnClickListener {
                AnimationHelper.scaleAnimation(
                    it,
                    VoidCallback { valueRequestListener?.execute(posFragment) },
                    0.96f
                )
            }

            btnAhead.setOnClickListener {
                // btnAhead steps back 5 seconds, and btnSkip below steps forward.
                AnimationHelper.scaleAnimation(it, VoidCallback { skipBackAudio() }, 0.96f)
            }

            btnPlayAudio.setOnClickListener {
                AnimationHelper.scaleAnimation(it, VoidCallback { playPauseAudio() }, 0.96f)
            }

            btnSkip.setOnClickListener {
                AnimationHelper.scaleAnimation(it, VoidCallback { skipNextAudio() }, 0.96f)
            }

            // Only a double tap on the content area does anything. It sends 0 to the host rather
            // than this page's position.
            relativeRv.setOnClickListener(DoubleClick(object : DoubleClickListener {
                override fun onSingleClick(v: View?) {}

                override fun onDoubleClick(v: View?) {
                    valueRequestListener?.execute(0)
                }
            }))

            viewIncludeLayoutExplain.imgCancel.setOnClickListener {
                AnimationHelper.scaleAnimation(it, VoidCallback {
                    hideExplain(false)
                }, 0.96f)
            }

            viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
                AnimationHelper.scaleAnimation(it, VoidCallback {
                    // Toggles between the two expand cases. Both finish with isExpandExplain true,
                    // and closing or half-opening clears it.
                    if (!isExpandExplain) {
                        showExplain(typeShow = 2)
                    } else if (isExpandExplain) {
                        showExplain(typeShow = 3)
                    }
                }, 0.96f)
            }

            // Dragging the handle resizes the explain panel
            viewTouch.setOnTouchListener { view, event ->
                event?.let { motionEvent ->
                    view?.let {
                        // The panel height is the distance from the finger-adjusted handle top to
                        // its rest position dYBottom.
                        when (motionEvent.action) {
                            // The rest position is taken on the first touch if the layout measure
                            // has not supplied it yet.
                            MotionEvent.ACTION_DOWN -> {
                                if (dYBottom == 0) {
                                    dYBottom = view.y.toInt()
                                }
                                dY = (view.y - motionEvent.rawY).toInt()
                            }
                            MotionEvent.ACTION_MOVE -> {
                                // With dYBottom 1500, 14dp at 42 px and maxHeightExplain 1000:
                                // yFinal 900 gives height 600; yFinal 400 gives 1100, clamped to
                                // 958; yFinal 1300 is within 5 × 42 = 210 px of the bottom, so the
                                // panel collapses to 0.
                                val yFinal = motionEvent.rawY + dY
                                val heightToolBar =
                                    globalHelper.convertDpToPixel(14, requireContext())

                                if (dYBottom > yFinal + (heightToolBar * 5)) {
                                    if ((dYBottom - yFinal).toInt() > (maxHeightExplain - heightToolBar)) {
                                        bin!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                            (maxHeightExplain - heightToolBar)
                                    } else {
                                        bin!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                            (dYBottom - yFinal).toInt()
                                    }
                                    bin!!.viewIncludeLayoutExplain.root.requestLayout()
                                } else {
                                    bin!!.viewIncludeLayoutExplain.root.layoutParams.height = 0
                                    bin!!.viewIncludeLayoutExplain.root.requestLayout()
                                }
                            }
                            MotionEvent.ACTION_CANCEL -> {
                            }
                            // Releasing commits the dragged height, so the padding, the handle's
                            // visibility and isShowExplain match the panel. A height of 0 closes
                            // it.
                            MotionEvent.ACTION_UP -> changeHeightLayoutExplain(bin!!.viewIncludeLayoutExplain.root.layoutParams.height)
                            else -> return@setOnTouchListener false
                        }
                    }
                }
                // The handled actions are consumed so that the same gesture keeps sending moves to
                // the handle.
                true
            }
        }
    }


    companion object {
        /**
         * Only values that fit in a Bundle go into the arguments, which onCreate reads back. The
         * callbacks are set directly on the instance. No FLAG key is written, so flagFragment
         * always comes from jsonData.
         */
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            jsonData: String,
            showAnswer: Boolean,
            showTime: Boolean,
            posFragment: Int,
            posFragmentStart: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            downloadFileListener: DownloadFileListener?,
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback?,
            valueRequestListener: IntegerCallback?,
        ): ListenAndChooseTextAnswerFragment {
            val fragment = ListenAndChooseTextAnswerFragment()
            val args = Bundle()
            args.putBoolean("IS_SHOW_ANSWER", showAnswer)
            args.putBoolean("SHOW_TIME", showTime)
            args.putInt("POS_FRAGMENT", posFragment)
            args.putInt("POS_FRAGMENT_START", posFragmentStart)
            args.putString("JSON_DATA", jsonData)
            args.putString("JSON_QUESTION", jsonQuestion)
            fragment.arguments = args
            fragment.setListener(
                nextFragmentCallback,
                downloadFileListener,
                saveAnswerListener,
                showTimeCallback,
                valueRequestListener
            )
            return fragment
        }
    }
}
