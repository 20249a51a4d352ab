/*
 * Shows one multiple-choice listening or picture question, built from JSON passed in the
 * arguments, with optional image, text and audio, four answer cards and a slide-up explanation
 * panel. Setup runs initView, then initUI, then setUpImage, then getContentQuestion. That path
 * checks which media files are already in app storage and hands each missing one to the host's
 * download listener. The host reports back through setDownloaded or setDownloadError, and
 * countDownload decides when the content and audio player appear. Answer state lives in yourChoose
 * and correctAnswer and is painted by the click handlers, setChooseAnswer and showAnswer. The host
 * drives playback, timing and review through the public methods and hears back through the
 * callbacks given to newInstance.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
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
import com.prinero.koreandictionary.databinding.FragmentListenOrLookAtPictureAndChooseAnswerBinding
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
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.StringPositionCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * Each instance holds exactly one question. The host talks to it through public methods such as
 * setDownloaded, setDownloadError, autoPlayAudio, setShowAnswer, requestShowTime and hideExplain.
 * Events go back out through the callbacks stored by setListener.
 */
class ListenOrLookAtPictureAndChooseAnswerFragment() :
    BaseFragment<FragmentListenOrLookAtPictureAndChooseAnswerBinding>() {

    /**
     * Review mode. While true, every card click is ignored, and showAnswer paints the correct card
     * and the user's card.
     */
    private var showAnswer = false
    /**
     * Zero-based index of the correct card, taken from qCorrect minus one. At -1 showAnswer
     * returns without painting anything.
     */
    private var correctAnswer = -1
    /**
     * Null when JSON_QUESTION is malformed; most reads below go through safe calls.
     */
    private var questionObject: PracticeJSONObject.Question? = null
    /**
     * When true, card clicks go through handleClickShowTime, which colours right and wrong at once
     * instead of only greying the pick.
     */
    private var showtime = false

    /**
     * -1 means nothing is chosen yet, and checkComplete reports incomplete in that case.
     */
    private var yourChoose = -1  //   0 -> 3   : a -> d
    /**
     * Set by playPauseAudio when it starts the player and cleared when it pauses or resets.
     * autoPlayAudio and hideExplain read it to decide whether to touch the player.
     */
    private var isPlayAudio = false
    /**
     * Either a path under filesDir for a cached or downloaded file, or the audio string used as
     * given when it does not start with http. Null means the question has no playable audio yet.
     */
    private var urlAudio: String? = null
    /**
     * A pending request to start playback as soon as initAudio has built the player. resetAudioMP
     * clears it, so the rebuilt player stays paused.
     */
    private var isAutoPlayAudio = false
    /**
     * Set at the end of a successful initAudio. autoPlayAudio uses it to choose between starting
     * the player and leaving a pending request.
     */
    private var isPrepareAudio = false
    /**
     * Set by setDownloadError. The next autoPlayAudio clears it and reruns initUI to retry the
     * downloads.
     */
    private var isDownloadError = false
    /**
     * Whether the explanation panel is open. changeHeightLayoutExplain keeps it in step with the
     * committed height.
     */
    private var isShowExplain = false
    /**
     * True while the panel sits at its expanded height (showExplain type 2). It chooses the
     * animation times and the start height when collapsing.
     */
    private var isExpandExplain = false
    /**
     * The content count passed to getTimeSentenceFromKind for the time-limit lookup.
     */
    private val sizeContent = 1
    /**
     * Makes setUpViewPagerExplain build the explanation pages at most once per instance.
     */
    private var setDataExplain = false
    /**
     * Cached answer of checkHasExplain. setUpViewPagerExplain also sets it once it has built at
     * least one page.
     */
    private var isHasExplain = false

    /**
     * Gap between the drag handle's y and the finger's rawY at ACTION_DOWN. Adding it back during
     * a move keeps the handle under the finger.
     */
    private var dY: Int = 0
    /**
     * Screen y of the drag handle when the panel is closed, used as the bottom reference. Panel
     * height is dYBottom minus the finger position. It stays 0 until measured.
     */
    private var dYBottom: Int = 0
    /**
     * Height of layoutContent once laid out. This is the ceiling for the panel, and until it is
     * non-zero the panel cannot open.
     */
    private var maxHeightExplain: Int = 0
    /**
     * Last panel height committed by changeHeightLayoutExplain; 0 means hidden. showExplain starts
     * its animations from this value.
     */
    private var heightCurrentExplain: Int = 0

    /**
     * This page's index among the host's questions. It is sent with every callback so the host can
     * route replies, and it stays -1 only until onCreate reads the arguments.
     */
    private var posFragment: Int = -1
    /**
     * The page the host opened first. Only that page may auto-start audio when its media is
     * already cached.
     */
    private var posFragmentStart: Int = 0

    private var explainPageAdapter: ExplainPagerAdapter? = null
    private var titleExplainList: MutableList<TitleExplain>? = null

    /**
     * Both flags come from the first content entry in onCreate. They choose which cards
     * showPlaceHolder reveals.
     */
    private var hasText = false
    private var hasImage = false
    /**
     * Kept across onDestroyView, so a recreated view reuses the same inflated layout and its
     * state.
     */
    private var _binding: FragmentListenOrLookAtPictureAndChooseAnswerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the binding already exists, its root is detached from the old parent first. A View
        // with a parent cannot be added to another container.
        if (_binding == null) {
            _binding =
                FragmentListenOrLookAtPictureAndChooseAnswerBinding.inflate(inflater, container, false)
        } else {
            (_binding!!.root.parent as? ViewGroup)?.removeView(
                _binding!!.root
            )
        }
        return _binding!!.root
    }

    /**
     * These callbacks are held only in memory and are not part of the arguments bundle.
     */
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    /**
     * Number of downloads still outstanding. setUpImage sets it from downloadList, and each
     * setDownloaded call lowers it by one. Content is revealed when it reaches 0, and
     * requestShowTime waits for 0 too.
     */
    private var countDownload: Int = 0
    /**
     * Files missing from local storage. getContentQuestion rebuilds it on every call. Each entry
     * carries its folder, URL and a flag: -1 for the image, 0 for audio.
     */
    private var downloadList: MutableList<PracticeDownloadObject>? = null
    private var downloadFileListener: DownloadFileListener? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var showTimeCallback: FloatCallback? = null
    private var imageStringCallback: StringCallback? = null
    private var valueRequestListener: IntegerCallback? = null
    /**
     * Lets scrollPosView scroll to the answer options only once, the first time audio finishes.
     */
    private var enableScroll = true
    /**
     * Read from ObjectData. globalHelper.getTypeDownload uses it to pick the storage folder for
     * images and audio.
     */
    private var flagFragment = 0
    /**
     * Required by both auto-play paths; in this class it is only assigned here.
     */
    private var isAutoPlayAudioV2 = true

    /**
     * From the TYPE argument. checkHasExplain checks the general subtitle texts only when it is 2.
     */
    private var type = 1
    /**
     * When true, setUpImage repaints the saved answer through setYourChoose.
     */
    private var isContinueExam: Boolean = false
    protected val globalHelper: GlobalHelper by lazy { GlobalHelper() }
    private var mediaPlayer: MediaPlayer? = null

    class TitleExplain(var title: String, var content: String)

    /**
     * Called once from newInstance, after the instance is built, to attach the host callbacks.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        downloadFileListener: DownloadFileListener?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        valueRequestListener: IntegerCallback?,
        imageStringCallback: StringCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.downloadFileListener = downloadFileListener
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
        this.imageStringCallback = imageStringCallback
    }

    companion object {
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            jsonData: String,
            showAnswer: Boolean,
            showtime: Boolean,
            posFragment: Int,
            posFragmentStart: Int,
            type: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            downloadFileListener: DownloadFileListener?,
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback?,
            valueRequestListener: IntegerCallback?,
            imageStringCallback: StringCallback?
        ): ListenOrLookAtPictureAndChooseAnswerFragment {
            // Flags and JSON travel in the arguments bundle. The keys must match the ones onCreate
            // reads back exactly.
            return ListenOrLookAtPictureAndChooseAnswerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_SHOW_ANSWER", showAnswer)
                    putBoolean("IS_SHOW_TIME", showtime)
                    putInt("POS_FRAGMENT", posFragment)
                    putInt("POS_FRAGMENT_START", posFragmentStart)
                    putString("JSON_DATA", jsonData)
                    putInt("TYPE", type)
                    putString("JSON_QUESTION", jsonQuestion)
                }
            }.also {
                // Callbacks go in after apply, because a Bundle carries only the primitives and
                // strings above.
                it.setListener(
                    nextFragmentCallback,
                    downloadFileListener,
                    saveAnswerListener,
                    showTimeCallback,
                    valueRequestListener,
                    imageStringCallback
                )
            }
        }
    }

    /**
     * Restores the flags and parses both JSON strings before any view exists. initView, which runs
     * later, depends on questionObject and flagFragment being set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            bundle.run {
                showAnswer = getBoolean("IS_SHOW_ANSWER")
                posFragment = getInt("POS_FRAGMENT")
                posFragmentStart = getInt("POS_FRAGMENT_START")
                type = getInt("TYPE")
                showtime = getBoolean("IS_SHOW_TIME")
                // Malformed question JSON leaves questionObject null instead of throwing.
                questionObject = try {
                    Gson().fromJson(
                        getString("JSON_QUESTION"),
                        PracticeJSONObject.Question::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    null
                }
                // Only content[0] decides hasText and hasImage. Extra content entries matter only
                // for the explanation tabs.
                questionObject?.let {
                    if (!it.content.isNullOrEmpty()) {
                        val data = questionObject?.content!![0]
                        hasText = !data.qText.isNullOrEmpty()
                        hasImage = !data.qImage.isNullOrEmpty()
                        Log.d("check_has_text", "$hasText$hasImage")
                    }
                }
                // Malformed data JSON falls back to a default ObjectData, so flagFragment and
                // isContinueExam take its default values.
                val objectData = try {
                    Gson().fromJson(
                        getString("JSON_DATA"),
                        ObjectData::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    ObjectData()
                }
                this@ListenOrLookAtPictureAndChooseAnswerFragment.flagFragment = objectData.flagFragment
                this@ListenOrLookAtPictureAndChooseAnswerFragment.isContinueExam = objectData.isContinueExam
            }
        }
    }

    /**
     * Builds the content first, then wires the clicks, since setOnClick reads views and state that
     * initUI fills.
     */
    override fun initView(view: View) {
        initUI()
        setOnClick()
    }

    /**
     * Also rerun by the reload button and by autoPlayAudio after a failed download. Each run
     * rebuilds the media list and requests the missing files again.
     */
    private fun initUI() {
        _binding!!.cardTextQuestion.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_blue_radius_top_8
        )
        _binding!!.cardReload.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_30)
        // The size is 60% of the stored screen width, for example 1080 px gives 648. Without a
        // stored width it falls back to 250 dp converted to pixels.
        if (preferencesHelper.widthScreen > 0) {
            setUpImage((preferencesHelper.widthScreen * 0.6).toInt())
        } else {
            setUpImage(
                globalHelper.convertDpToPixel(
                    250,
                    requireContext()
                )
            )
        }
        // Registers a one-shot layout listener that stores layoutContent's height as
        // maxHeightExplain once measured.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * getContentQuestion fills downloadList with the files not yet in storage. If any are missing,
     * the loading placeholder shows and each file goes to the host. The host answers per file
     * through setDownloaded or setDownloadError. Otherwise content and audio are shown at once.
     */
    private fun setUpImage(size: Int) {
        getContentQuestion()
        // This overwrites the reset done inside getContentQuestion, so the counter equals the
        // number of requested files. For example, a missing image and a missing audio file give 2.
        countDownload = downloadList!!.size
        if (countDownload > 0) {
            showPlaceLoading()
            if (!downloadList.isNullOrEmpty() && downloadFileListener != null) {
                downloadList!!.forEach {
                    // posFragment and flag travel with each request, so the host can send
                    // setDownloaded back to this page with the right file kind.
                    downloadFileListener!!.execute(
                        posFragment,
                        it.url,
                        it.type,
                        questionObject!!.id!!,
                        it.flag
                    )
                }
            }
        } else {
            showPlaceContent()
            if (urlAudio != null) {
                _binding!!.layoutAudio.visibility = View.VISIBLE
                // Auto-play is allowed only when this is the page the host opened on. Other pages
                // wait for autoPlayAudio.
                initAudio(urlAudio!!, posFragmentStart == posFragment)
            }
            // exeCuteTime makes the time callback fire at most once per instance. Here only page 0
            // triggers it when nothing needs downloading. Other pages rely on requestShowTime or
            // setDownloaded.
            val timeSentence =
                globalHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", sizeContent)
            if (posFragment == 0 && !showAnswer && exeCuteTime && timeSentence != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }
        // Restores the grey highlight of an answer saved in an earlier session.
        if (isContinueExam) {
            setYourChoose()
        }
        // Runs after the media setup, so review colouring lands on top of any restored highlight.
        if (showAnswer) {
            showAnswerQuestion()
        }
    }

    /**
     * qCorrect is one-based: qCorrect 3 gives correctAnswer 2, which is card3. yourAnswer is
     * stored as text, so " 1 " parses to 1, and a blank or non-numeric value gives -1.
     */
    private fun showAnswerQuestion() {
        questionObject?.let {
            if (!it.content.isNullOrEmpty()) {
                it.content!![0].qCorrect?.let { it1 ->
                    correctAnswer = it1 - 1
                }
            }
        }
        yourChoose = try {
            questionObject?.yourAnswer?.trim()?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            -1
        }
        showAnswer()
    }

    /**
     * Decides, for the image and the audio, whether to use a cached file or queue a download. It
     * also inserts the question text view and hooks up the seek bar.
     */
    private fun getContentQuestion() {
        downloadList = mutableListOf()
        countDownload = 0
        questionObject?.let { q ->
            if (!q.content.isNullOrEmpty()) {
                val qContent = q.content!![0]
                if (!qContent.qImage.isNullOrEmpty()) {
                    qContent.qImage?.let {
                        // The relative path from the question is joined to the stored base URL.
                        // Only results containing http are handled.
                        val fullUrl = preferencesHelper._URL_ + it
                        if (fullUrl.isNotEmpty() && fullUrl.contains("http")) {
                            val pathFolder =
                                globalHelper.getTypeDownload(flagFragment, 0)
                            // The cache path is filesDir, then the folder for this kind, then
                            // questionId, an underscore and the converted URL name. setDownloaded
                            // must build audio paths the same way to find the file.
                            val imagePath =
                                requireActivity().filesDir.toString() + "/" + pathFolder + "/" + questionObject!!.id!! + "_" + globalHelper.convertUrlName(
                                    fullUrl
                                )
                            val sizeFileImage: Int
                            val imageFile = File(imagePath)
                            // Size is measured in whole kilobytes, so an 800-byte file counts as 0
                            // and is fetched again, while a 2048-byte file counts as 2.
                            sizeFileImage = try {
                                (imageFile.length() / 1024).toInt()
                            } catch (e: NumberFormatException) {
                                0
                            }
                            if (!imageFile.exists() || sizeFileImage == 0) {
                                // While the file is queued, the image view loads the remote URL
                                // directly, so the picture can appear before the download
                                // finishes.
                                setDataImage(fullUrl)
                                downloadList!!.add(PracticeDownloadObject(pathFolder, fullUrl, -1))
                            } else {
                                setDataImage(imagePath)
                            }
                        }
                    }
                }

                if (!qContent.qText.isNullOrEmpty()) {
                    // Any earlier text view tagged qText is removed first, so a reload through
                    // initUI does not stack duplicate question texts.
                    _binding!!.frLayout.findViewWithTag<View>("qText")?.let {
                        _binding!!.frLayout.removeView(it)
                    }
                    // Inflated without a parent, then given white text before being added to
                    // frLayout.
                    val view = layoutInflater.inflate(R.layout.text_view, null)
                    view.tag = "qText"
                    view.findViewById<TextView>(R.id.tvText)!!.text =
                        globalHelper.convertHtmlText(qContent.qText!!)
                    view.findViewById<TextView>(R.id.tvText)!!.setTextColor(
                        Color.parseColor("#ffffff")
                    )
                    _binding!!.frLayout.addView(view)
                }
            }
        }


        questionObject?.let { q ->
            if (q.general != null) {
                // An empty gAudio yields an empty string, and the whole audio block below is
                // skipped.
                val urlPathAudio = if (q.general!!.gAudio.isNullOrEmpty()) ""
                else preferencesHelper._URL_ + q.general!!.gAudio
                if (urlPathAudio.isNotEmpty()) {
                    // Only strings starting with http go through the cache-or-download path.
                    // Anything else is treated as directly playable.
                    if (urlPathAudio.trim().indexOf("http") == 0) {
                        val flag = 1
                        val pathFolder = globalHelper.getTypeDownload(flagFragment, flag)
                        val audioPath =
                            requireActivity().filesDir.toString() + "/" + pathFolder + "/" + questionObject!!.id!! + "_" + globalHelper.convertUrlName(
                                urlPathAudio.trim()
                            )
                        val sizeFileAudio: Int
                        val audioFile = File(audioPath)
                        sizeFileAudio = try {
                            (audioFile.length() / 1024).toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }
                        // Missing or sub-kilobyte audio is queued with flag 0, which later tells
                        // setDownloaded to set urlAudio.
                        if (!audioFile.exists() || sizeFileAudio == 0) {
                            downloadList!!.add(
                                PracticeDownloadObject(
                                    globalHelper.getTypeDownload(flagFragment, flag),
                                    urlPathAudio.trim(), 0
                                )
                            )
                        } else {
                            // A cached file is used only when its URL mentions mp3 or wav.
                            // Otherwise urlAudio stays null and no player is shown.
                            if (urlPathAudio.trim().contains("mp3") || urlPathAudio.trim()
                                    .contains("wav")
                            ) {
                                urlAudio =
                                    requireActivity().filesDir.toString() + "/" +
                                            globalHelper.getTypeDownload(
                                                flagFragment,
                                                flag
                                            ) + "/" + questionObject!!.id + "_" +
                                            globalHelper.convertUrlName(urlPathAudio.trim())
                            }
                        }
                    } else {
                        // A non-http audio string is played at once, with auto-play allowed
                        // whatever the page position.
                        _binding!!.layoutAudio.visibility = View.VISIBLE
                        urlAudio = urlPathAudio.trim()
                        initAudio(urlAudio!!, true)
                    }
                    // A placeholder range until initAudio sets max to the duration in
                    // milliseconds.
                    if (mediaPlayer == null) _binding!!.seekAudio.max = 100
                    // Progress is in milliseconds, because initAudio sets max to the duration.
                    _binding!!.seekAudio.setOnSeekBarChangeListener(object :
                        SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            if (mediaPlayer != null) {
                                // Only drags by the user seek the player. The ticker and the skip
                                // buttons set progress with fromUser false, so they do not loop
                                // back into seekTo.
                                if (fromUser) {
                                    mediaPlayer!!.seekTo(progress)
                                    updateTimeAudio()
                                }
                            }
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar) {}
                        override fun onStopTrackingTouch(seekBar: SeekBar) {}
                    })
                }
            }
        }
    }

    /**
     * Loads either a remote URL or a local path into ivQuestion with Glide. Both listener methods
     * return false, so Glide keeps its normal handling of success and failure.
     */
    private fun setDataImage(imageString: String) {
        // requireContext would throw once the fragment is detached, so late calls are dropped.
        if (!isAdded) return
        // The image is shown only when the question also has a general section.
        if (questionObject != null && questionObject!!.general != null) {
            Glide.with(requireContext()).load(imageString).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }).into(_binding!!.ivQuestion)
            // Tapping the image hands the same URL or path to the host.
            _binding!!.ivQuestion.setOnClickListener {
                imageStringCallback?.execute(imageString)
            }
        }
    }

    /**
     * Repaints a saved answer in grey only. It neither saves the answer again nor triggers the
     * auto-advance that a click would.
     */
    private fun setYourChoose() {
        yourChoose = try {
            questionObject?.yourAnswer?.trim()?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            -1
        }

        // Nothing saved, or an unparsable value, leaves every card as it is.
        if (yourChoose == -1) return

        val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val colorGray = ContextCompat.getColor(requireContext(), R.color.colorGray_7)

        // Only 0 to 3 repaint. Any other stored number leaves the cards untouched.
        when (yourChoose) {
            0 -> {
                _binding!!.card1.setCardBackgroundColor(colorGray)
                _binding!!.card2.setCardBackgroundColor(colorWhite)
                _binding!!.card3.setCardBackgroundColor(colorWhite)
                _binding!!.card4.setCardBackgroundColor(colorWhite)
            }
            1 -> {
                _binding!!.card1.setCardBackgroundColor(colorWhite)
                _binding!!.card2.setCardBackgroundColor(colorGray)
                _binding!!.card3.setCardBackgroundColor(colorWhite)
                _binding!!.card4.setCardBackgroundColor(colorWhite)
            }
            2 -> {
                _binding!!.card1.setCardBackgroundColor(colorWhite)
                _binding!!.card2.setCardBackgroundColor(colorWhite)
                _binding!!.card3.setCardBackgroundColor(colorGray)
                _binding!!.card4.setCardBackgroundColor(colorWhite)
            }
            3 -> {
                _binding!!.card1.setCardBackgroundColor(colorWhite)
                _binding!!.card2.setCardBackgroundColor(colorWhite)
                _binding!!.card3.setCardBackgroundColor(colorWhite)
                _binding!!.card4.setCardBackgroundColor(colorGray)
            }
        }
    }

    /**
     * Each card plays a 0.96 scale press animation and handles the choice in the animation's
     * callback. In review mode the cards do nothing.
     */
    private fun setOnClick() {
        with(_binding!!) {
            card1.setOnClickListener {
                if (!showAnswer)
                    AnimationHelper.scaleAnimation(it, object : VoidCallback {
                        override fun execute() {
                            // The one-based qCorrect is passed on, with 0 when content or qCorrect
                            // is missing.
                            if (showtime) handleClickShowTime(0, questionObject?.content?.firstOrNull()?.qCorrect ?: 0)
                            else handleClick(0)
                        }
                    }, 0.96f)
            }
            card2.setOnClickListener {
                if (!showAnswer)
                    AnimationHelper.scaleAnimation(it, object : VoidCallback {
                        override fun execute() {
                            if (showtime) handleClickShowTime(1, questionObject?.content?.firstOrNull()?.qCorrect ?: 0)
                            else handleClick(1)
                        }
                    }, 0.96f)
            }
            card3.setOnClickListener {
                if (!showAnswer)
                    AnimationHelper.scaleAnimation(it, object : VoidCallback {
                        override fun execute() {
                            if (showtime) handleClickShowTime(2, questionObject?.content?.firstOrNull()?.qCorrect ?: 0)
                            else handleClick(2)
                        }
                    }, 0.96f)
            }
            card4.setOnClickListener {
                if (!showAnswer)
                    AnimationHelper.scaleAnimation(it, object : VoidCallback {
                        override fun execute() {
                            if (showtime) handleClickShowTime(3, questionObject?.content?.firstOrNull()?.qCorrect ?: 0)
                            else handleClick(3)
                        }
                    }, 0.96f)
            }
            // Shows the spinner, then reruns initUI, which rebuilds the media list and asks the
            // host again for anything still missing.
            cardReload.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        showPlaceLoading()
                        initUI()
                    }
                }, 0.96f)
            }

            // btnAhead jumps forward 5 s and btnSkip jumps back 5 s. Both are clamped inside the
            // track.
            btnAhead.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        skipNextAudio()
                    }
                }, 0.96f)
            }
            btnPlayAudio.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        playPauseAudio()
                    }
                }, 0.96f)
            }
            btnSkip.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        skipBackAudio()
                    }
                }, 0.96f)
            }

            // Single taps do nothing. A double tap notifies the host's value listener with 0.
            viewClick.setOnClickListener(DoubleClick(object : DoubleClickListener {
                override fun onSingleClick(view: View?) {

                }

                override fun onDoubleClick(view: View?) {
                    valueRequestListener?.execute(0)
                    valueRequestListener?.execute(0)
                }
            }))

            // explain question
            viewIncludeLayoutExplain.imgCancel.setOnClickListener {
                // Closing sets the flag first, then animates the panel down to 0.
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        isShowExplain = false
                        showExplain(0)
                    }
                }, 0.96f)
            }
            // Toggles between the half-height state (1) and the expanded state (2).
            viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        showExplain(if (isExpandExplain) 1 else 2)
                    }
                }, 0.96f)
            }
            // viewTouch is the drag handle on the panel. While dragging, the panel height is
            // dYBottom minus the finger's adjusted y. The height is only committed on ACTION_UP.
            viewTouch.setOnTouchListener { view, event ->
                if (view == null || event == null) return@setOnTouchListener true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Falls back to the handle's current y if the layout listener has not yet
                        // stored the bottom reference.
                        if (dYBottom == 0) {
                            dYBottom = view.y.toInt()
                        }
                        dY = (view.y - event.rawY).toInt()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val y = event.rawY + dY
                        // For example, 14 dp at density 3 is 42 px. A drag leaving less than 210
                        // px (5 × 42) collapses the panel to 0. Anything above maxHeightExplain −
                        // 42 is capped there.
                        val minHeight = globalHelper.convertDpToPixel(14, requireContext())
                        if (dYBottom > (y + minHeight * 5)) {
                            // For example, dYBottom 1500 and adjusted y 900 give a height of 600
                            // px.
                            val newHeight = (dYBottom - y).toInt()

                            if (newHeight > (maxHeightExplain - minHeight)) {
                                viewIncludeLayoutExplain.root.layoutParams.height =
                                    maxHeightExplain - minHeight
                            } else {
                                viewIncludeLayoutExplain.root.layoutParams.height =
                                    (dYBottom - y).toInt()
                            }
                            viewIncludeLayoutExplain.root.requestLayout()
                        } else {
                            viewIncludeLayoutExplain.root.layoutParams.height = 0
                            viewIncludeLayoutExplain.root.requestLayout()
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // Commits the dragged height as bottom padding and sets visibility and
                        // isShowExplain. A panel dragged to 0 counts as closed.
                        changeHeightLayoutExplain(viewIncludeLayoutExplain.root.layoutParams.height)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        Log.d("check_event", "ACTION_CANCEL")
                    }
                    else -> return@setOnTouchListener false
                }
                // Handled actions are consumed, so the drag is not passed to the views below.
                true
            }
        }
    }

    /**
     * Feedback mode. Tapping the current choice again does nothing. A new choice is coloured right
     * or wrong, saved through the host as text, and the host is asked to advance 500 ms later.
     */
    private fun handleClickShowTime(pos: Int, result: Int) {
        if (pos == yourChoose) return

        when (pos) {
            // result is the one-based qCorrect, so subtracting one gives the card index
            // setChooseAnswer expects. A missing qCorrect (0) becomes -1, and no card is
            // repainted.
            0 -> setChooseAnswer(0, result - 1)
            1 -> setChooseAnswer(1, result - 1)
            2 -> setChooseAnswer(2, result - 1)
            3 -> setChooseAnswer(3, result - 1)
        }
        yourChoose = pos
        saveAnswerListener?.execute(pos.toString(), posFragment)
        if (checkComplete()) {
            Handler(Looper.getMainLooper()).postDelayed({
                nextFragmentCallback?.execute(posFragment, true)
            }, 500)
        }
    }

    /**
     * Plain mode. The chosen card turns grey and the rest white. The choice is saved through the
     * host, and the host is asked to advance after 500 ms.
     */
    fun handleClick(pos: Int) {    //   pos 0 -> 3 : a -> d
        // Repeating the current choice skips both the save and the advance.
        if (pos == yourChoose) return
        var colorUnselected: Int
        var colorSelected: Int
        run {
            colorUnselected = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            colorSelected = ContextCompat.getColor(requireContext(), R.color.colorGray_7)
        }
        when (pos) {
            0 -> {
                _binding!!.card1.setCardBackgroundColor(colorSelected)
                _binding!!.card2.setCardBackgroundColor(colorUnselected)
                _binding!!.card3.setCardBackgroundColor(colorUnselected)
                _binding!!.card4.setCardBackgroundColor(colorUnselected)
            }
            1 -> {
                _binding!!.card1.setCardBackgroundColor(colorUnselected)
                _binding!!.card2.setCardBackgroundColor(colorSelected)
                _binding!!.card3.setCardBackgroundColor(colorUnselected)
                _binding!!.card4.setCardBackgroundColor(colorUnselected)
            }
            2 -> {
                _binding!!.card1.setCardBackgroundColor(colorUnselected)
                _binding!!.card2.setCardBackgroundColor(colorUnselected)
                _binding!!.card3.setCardBackgroundColor(colorSelected)
                _binding!!.card4.setCardBackgroundColor(colorUnselected)
            }
            3 -> {
                _binding!!.card1.setCardBackgroundColor(colorUnselected)
                _binding!!.card2.setCardBackgroundColor(colorUnselected)
                _binding!!.card3.setCardBackgroundColor(colorUnselected)
                _binding!!.card4.setCardBackgroundColor(colorSelected)
            }
        }
        yourChoose = pos
        saveAnswerListener?.execute(pos.toString(), posFragment)
        // For card clicks pos is 0 to 3, so this check passes and the advance is posted after
        // every new choice.
        if (checkComplete()) {
            Handler(Looper.getMainLooper()).postDelayed({
                nextFragmentCallback?.execute(posFragment, true)
            }, 500)
        }
    }

    /**
     * pos is the tapped card and result the zero-based correct card. The correct card turns blue,
     * the tapped one red unless it is correct, and the others white. For example, result 2 and pos
     * 0 give card1 red and card3 blue.
     */
    private fun setChooseAnswer(pos: Int, result: Int) {
        // handel ket qua 4 o
        val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val colorRed = ContextCompat.getColor(requireContext(), R.color.colorRedG)
        val colorBlue = ContextCompat.getColor(requireContext(), R.color.colorPrimary)

        // A result outside 0 to 3 matches no branch, so the card colours stay unchanged.
        when (result) {
            3 -> {
                when (pos) {
                    0 -> {
                        _binding!!.card1.setCardBackgroundColor(colorRed)
                        _binding!!.card2.setCardBackgroundColor(colorWhite)
                        _binding!!.card3.setCardBackgroundColor(colorWhite)
                        _binding!!.card4.setCardBackgroundColor(colorBlue)
                    }
                    1 -> {
                        _binding!!.card1.setCardBackgroundColor(colorWhite)
                        _binding!!.card2.setCardBackgroundColor(colorRed)
                        _binding!!.card3.setCardBackgroundColor(colorWhite)
                        _binding!!.card4.setCardBackgroundColor(colorBlue)
                    }
                    2 -> {
                        _binding!!.card1.setCardBackgroundColor(colorWhite)
                        _binding!!.card2.setCardBackgroundColor(colorWhite)
                        _binding!!.card3.setCardBackgroundColor(colorRed)
                        _binding!!.card4.setCardBackgroundColor(colorBlue)
                    }
                    3 -> {
                        _binding!!.card1.setCardBackgroundColor(colorWhite)
                        _binding!!.card2.setCardBackgroundColor(colorWhite)
                        _binding!!.card3.setCardBackgroundColor(colorWhite)
                        _binding!!.card4.setCardBackgroundColor(colorBlue)
                    }
                }
            }
            1 -> {
                when (pos) {
                    0 -> {
                        _binding!!.card1.setCardBackgroundColor(colorRed)
                        _binding!!.card2.setCardBackgroundColor(colorBlue)
                        _binding!!.card3.setCardBackgroundColor(colorWhite)
                        _binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    1 -> {
                        _binding!!.card1.setCardBackgroundColor(colorWhite)
                        _binding!!.card2.setCardBackgroundColor(colorBlue)
                        _binding!!.card3.setCardBackgroundColor(colorWhite)
                        _binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    2 -> {
                        _binding!!.card1.setCardBackgroundColor(colorWhite)
                        _binding!!.card2.setCardBackgroundColor(colorBlue)
                        _binding!!.card3.setCardBackgroundColor(colorRed)
                        _binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    3 -> {
                        _binding!!.card1.setCardBackgroundColor(colorWhite)
                        _binding!!.card2.setCardBackgroundColor(colorBlue)
                        _binding!!.card3.setCardBackgroundColor(colorWhite)
                        _binding!!.card4.setCardBackgroundColor(colorRed)
                    }
                }
            }
            2 -> {
                when (pos) {
                    0 -> {
                        _binding!!.card1.setCardBackgroundColor(colorRed)
                        _binding!!.card2.setCardBackgroundColor(colorWhite)
                        _binding!!.card3.setCardBackgroundColor(colorBlue)
                        _binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    1 -> {
                        _binding!!.card1.setCardBackgroundColor(colorWhite)
                        _binding!!.card2.setCardBackgroundColor(colorRed)
                        _binding!!.card3.setCardBackgroundColor(colorBlue)
                        _binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    2 -> {
                        _binding!!.card1.setCardBackgroundColor(colorWhite)
                        _binding!!.card2.setCardBackgroundColor(colorWhite)
                        _binding!!.card3.setCardBackgroundColor(colorBlue)
                        _binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    3 -> {
                        _binding!!.card1.setCardBackgroundColor(colorWhite)
                        _binding!!.card2.setCardBackgroundColor(colorWhite)
                        _binding!!.card3.setCardBackgroundColor(colorBlue)
                        _binding!!.card4.setCardBackgroundColor(colorRed)
                    }
                }
            }
            0 -> {
                when (pos) {
                    0 -> {
                        _binding!!.card1.setCardBackgroundColor(colorBlue)
                        _binding!!.card2.setCardBackgroundColor(colorWhite)
                        _binding!!.card3.setCardBackgroundColor(colorWhite)
                        _binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    1 -> {
                        _binding!!.card1.setCardBackgroundColor(colorBlue)
                        _binding!!.card2.setCardBackgroundColor(colorRed)
                        _binding!!.card3.setCardBackgroundColor(colorWhite)
                        _binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    2 -> {
                        _binding!!.card1.setCardBackgroundColor(colorBlue)
                        _binding!!.card2.setCardBackgroundColor(colorWhite)
                        _binding!!.card3.setCardBackgroundColor(colorRed)
                        _binding!!.card4.setCardBackgroundColor(colorWhite)
                    }
                    3 -> {
                        _binding!!.card1.setCardBackgroundColor(colorBlue)
                        _binding!!.card2.setCardBackgroundColor(colorWhite)
                        _binding!!.card3.setCardBackgroundColor(colorWhite)
                        _binding!!.card4.setCardBackgroundColor(colorRed)
                    }
                }
            }
        }
    }

    /**
     * Review painting. The result icon shows a warning when nothing was chosen, a tick when the
     * choice matches, and a cross otherwise. The wrong pick is painted red first, then the correct
     * card blue with white text. Other cards keep their current colour.
     */
    private fun showAnswer() {
        // Without a known correct card nothing is painted, not even the result icon.
        if (correctAnswer == -1) return
        _binding!!.apply {
            ivResult.visibility = if (showAnswer) View.VISIBLE else View.GONE
            if (showAnswer) {
                ivResult.setImageResource(
                    if (yourChoose == -1) R.drawable.ic_warning_2 else if (correctAnswer == yourChoose) R.drawable.ic_ticked else R.drawable.ic_wrong_red
                )
            }
            /*
                * của bạn 0 và đúng : hiện answer đúng => false so sánh => done
                * của bạn 0 mà sai  : hiện của bạn sai rồi so sánh card0 với answer => true vẽ card đã chọn => true so sánh
                * của bạn 1 và đúng : hiện answer đúng => false so sánh
                * của bạn 1 mà sai  : hiện của bạn sai rồi so sánh => true vẽ card đã chọn => true so sánh
                * của bạn 2 và đúng : hiện answer đúng done => false so sánh
                * của bạn 2 mà sai  : hiện của bạn sai rồi so sánh done => true vẽ card đã chọn => true so sánh
                * của bạn 3 và đúng : hiện answer đúng => false so sánh done
                * của bạn 3 mà sai  : hiện của bạn sai rồi so sánh done => true vẽ card đã chọn => true so sánh
                 */
            /*
                   * của bạn -1 và đúng : hiện answer đúng => false so sánh
                   * của bạn -1 mà sai  : hiện của bạn sai rồi so sánh done
                   */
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
            // The correct card is painted last, so its blue and white text sit on top of any
            // earlier highlight.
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
     * Acts only on a real change. Turning review on computes correctAnswer and paints. Turning it
     * off only unlocks the cards, and the painted colours stay until the next click repaints them.
     */
    fun setShowAnswer(showAnswer: Boolean) {
        if (this.showAnswer != showAnswer) {
            this.showAnswer = showAnswer
            if (showAnswer) {
                questionObject?.let {
                    if (!it.content.isNullOrEmpty()) {
                        it.content!![0].qCorrect?.let { it1 ->
                            correctAnswer = it1 - 1
                        }
                    }
                }
                showAnswer()
            }
        }
    }

    /**
     * The three wrappers pass exactly one mode flag to showPlaceHolder, together with the current
     * image and text flags.
     */
    private fun showPlaceLoading() {
        showPlaceHolder(true, false, false, this.hasImage, this.hasText)
    }

    private fun showPlaceError() {
        showPlaceHolder(false, false, true, this.hasImage, this.hasText)
    }

    private fun showPlaceContent() {
        showPlaceHolder(false, true, false, this.hasImage, this.hasText)
    }

    /**
     * Content wins over loading, and loading over error. In content mode, a question with an image
     * but no text keeps the text card INVISIBLE, so it still takes space. Without an image, the
     * image card is GONE. Loading and error hide the options with INVISIBLE.
     */
    private fun showPlaceHolder(
        isLoading: Boolean,
        isContent: Boolean,
        isError: Boolean,
        isHasImage: Boolean,
        hasTextQuestion: Boolean
    ) {
        if (isContent) {
            if (isHasImage) {
                if (hasTextQuestion) {
                    _binding!!.cardImage.visibility = View.VISIBLE
                    _binding!!.cardTextQuestion.visibility = View.VISIBLE
                    _binding!!.pbUpdateData.visibility = View.GONE
                    _binding!!.lineOption.visibility = View.VISIBLE
                    _binding!!.cardReload.visibility = View.GONE
                    _binding!!.tvError.visibility = View.GONE
                } else {
                    _binding!!.cardImage.visibility = View.VISIBLE
                    _binding!!.cardTextQuestion.visibility = View.INVISIBLE
                    _binding!!.pbUpdateData.visibility = View.GONE
                    _binding!!.lineOption.visibility = View.VISIBLE
                    _binding!!.cardReload.visibility = View.GONE
                    _binding!!.tvError.visibility = View.GONE
                }
            } else {
                _binding!!.cardImage.visibility = View.GONE
                _binding!!.cardTextQuestion.visibility = View.VISIBLE
                _binding!!.pbUpdateData.visibility = View.GONE
                _binding!!.lineOption.visibility = View.VISIBLE
                _binding!!.cardReload.visibility = View.GONE
                _binding!!.tvError.visibility = View.GONE
            }
        } else if (isLoading)
        {
            _binding!!.cardImage.visibility = View.INVISIBLE
            _binding!!.cardTextQuestion.visibility = View.INVISIBLE
            _binding!!.pbUpdateData.visibility = View.VISIBLE
            _binding!!.lineOption.visibility = View.INVISIBLE
            _binding!!.cardReload.visibility = View.GONE
            _binding!!.tvError.visibility = View.GONE

        } else if (isError) {
            _binding!!.cardImage.visibility = View.INVISIBLE
            _binding!!.cardTextQuestion.visibility = View.INVISIBLE
            _binding!!.pbUpdateData.visibility = View.GONE
            _binding!!.lineOption.visibility = View.INVISIBLE
            _binding!!.cardReload.visibility = View.VISIBLE
            _binding!!.tvError.visibility = View.VISIBLE

        }
    }

    /**
     * An answer counts as complete as soon as any card index is stored.
     */
    fun checkComplete(): Boolean {
        Log.d("check_pos", "a1 = $yourChoose")
        return yourChoose != -1
    }

    /**
     * Called by the host once per finished file. An audio file (mp3 or wav with flag 0) sets
     * urlAudio to its local path. When the last file arrives, the content is shown and the player
     * built. Audio auto-play and the timer start only if the host's current question is this page.
     */
    fun setDownloaded(url: String, posQuestionCurrent: Int, flag: Int) {
        if (!isAdded) return
        // For example, with an image and audio queued the count goes from 2 to 1 and nothing
        // changes. The second call brings it to 0 and reveals the content.
        countDownload--
        if ((url.contains("mp3") || url.contains("wav")) && flag == 0) {
            // This path must match the one getContentQuestion builds for audio: the same folder
            // from flag 1, questionId, an underscore and the converted URL name.
            this.urlAudio =
                requireActivity().filesDir.toString() + "/" + globalHelper.getTypeDownload(flagFragment, 1) + "/" + questionObject!!.id + "_" + globalHelper.convertUrlName(
                    url
                )
        }
        if (countDownload == 0) {
            showPlaceContent()
            if (urlAudio != null) {
                _binding!!.layoutAudio.visibility = View.VISIBLE
                initAudio(urlAudio!!, posQuestionCurrent == posFragment)
            }
            val timeSentence =
                globalHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", sizeContent)
            // Same once-only timer rule as in setUpImage, but keyed on the host's current page
            // instead of page 0.
            if (posQuestionCurrent == posFragment && !showAnswer && exeCuteTime && timeSentence != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }

    }

    /**
     * Switches to the reload card and picks the message by connectivity. With a network it shows a
     * general error; without one, a no-connection notice.
     */
    fun setDownloadError() {
        if (!isAdded) return
        // The flag lets the next autoPlayAudio retry the downloads through initUI.
        isDownloadError = true
        val binding = _binding!!
        showPlaceError()
        binding.tvError.visibility = View.VISIBLE
        binding.tvError.text =
            if (context.isNetWork()) getString(R.string.something_went_wrong) else getString(R.string.no_connect)
    }


    /**
     * Scrolls the page once so the answer options come into view. fling(0) stops any running fling
     * so smoothScrollTo is not overridden. Posting waits until the scroll view can act.
     */
    private fun scrollPosView() {
        if (!enableScroll) return
        val y = _binding!!.lineOption.y
        enableScroll = false
        _binding!!.nestedContent.post {
            _binding!!.nestedContent.fling(0)
            _binding!!.nestedContent.smoothScrollTo(0, y.toInt())
        }
    }

    /**
     * Moves the player forward 5 s, but never past the end. For a 60000 ms track, 20000 goes to
     * 25000 and 57000 goes to 60000. The seek bar is set directly, since its units are
     * milliseconds.
     */
    private fun skipNextAudio() {
        if (mediaPlayer == null) return
        val currentPosition = mediaPlayer!!.currentPosition
        val limitPosition = mediaPlayer!!.duration - 5000
        val newPosition = if (currentPosition <= limitPosition) {
            mediaPlayer!!.currentPosition + 5000
        } else {
            mediaPlayer!!.duration
        }
        mediaPlayer!!.seekTo(newPosition)
        _binding!!.seekAudio.progress = newPosition
        updateTimeAudio()
    }

    /**
     * Moves back 5 s, bottoming out at 0. For example, 12000 goes to 7000 and 3000 goes to 0.
     */
    private fun skipBackAudio() {
        if (mediaPlayer == null) return
        val currentPosition = mediaPlayer!!.currentPosition
        val limitPosition = 5000
        val newPosition = if (currentPosition >= limitPosition) {
            mediaPlayer!!.currentPosition - 5000
        } else {
            0
        }
        mediaPlayer!!.seekTo(newPosition)
        _binding!!.seekAudio.progress = newPosition
        updateTimeAudio()
    }

    /**
     * Builds the player once per urlAudio and fills in the duration label and seek range. It may
     * start playback and sets up the reset after completion. MediaPlayer.create returns null when
     * it cannot open the source, and then nothing is shown or marked prepared.
     */
    private fun initAudio(link: String, isPlayAudioDownload: Boolean) {
        Log.d("urlAudio", link)
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(requireContext(), Uri.parse(link))
        }
        if (mediaPlayer != null) {
            try {
                val binding = _binding!!
                val duration = mediaPlayer!!.duration
                // Duration is shown as m:ss. For example, 125000 ms gives 2:05.
                val seconds = duration / 1000 % 60
                val minutes = duration / (60 * 1000) % 60
                binding.tvDuration.text = String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
                binding.seekAudio.max = duration
                binding.seekAudio.progress = 0
                binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
                binding.tvCurrent.text = String.format("%s", "00:00")
                // Auto-play needs a pending request, permission for this call site and the V2
                // switch, all at once.
                if (isAutoPlayAudio && isPlayAudioDownload && isAutoPlayAudioV2) {
                    playPauseAudio()
                }
                isPrepareAudio = true
                // When playback ends, the view scrolls to the options once, then the player is
                // rebuilt for another listen.
                mediaPlayer!!.setOnCompletionListener {
                    scrollPosView()
                    resetAudioMP()
                }
            } catch (e: IllegalArgumentException) {
                Log.d("check_audio", "1 = ${e.message}")
                e.printStackTrace()
            } catch (e: SecurityException) {
                Log.d("check_audio", "2 = ${e.message}")
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                Log.d("check_audio", "3 = ${e.message}")
                e.printStackTrace()
            } catch (e: IOException) {
                Log.d("check_audio", "4 = ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Toggles the player and the button icon. Starting also schedules the one-second ticker, which
     * stops rescheduling itself once playback halts.
     */
    fun playPauseAudio() {
        if (mediaPlayer == null) return
        if (!mediaPlayer!!.isPlaying) {
            mediaPlayer!!.start()
            _binding!!.btnPlayAudio.setImageResource(R.drawable.ic_pause)
            _binding!!.seekAudio.postDelayed(onEverySecond, 1000)
            isPlayAudio = true
        } else {
            mediaPlayer!!.pause()
            _binding!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
            isPlayAudio = false
        }
    }

    /**
     * Every second it copies the player position into the seek bar and refreshes the time label.
     * It reschedules only while the player is playing, and it quits when the player is gone or the
     * activity is finishing.
     */
    private val onEverySecond: Runnable = object : Runnable {
        override fun run() {
            if (mediaPlayer == null) return
            val seekAudio = _binding!!.seekAudio
            if (requireActivity().isFinishing) {
                return
            }
            seekAudio.progress = mediaPlayer!!.currentPosition
            if (mediaPlayer!!.isPlaying) {
                seekAudio.postDelayed(this, 1000)
                updateTimeAudio()
            }
        }
    }

    /**
     * Writes the elapsed time as mm:ss, switching to h:mm:ss only when the track itself is an hour
     * or longer. For example, 65000 ms in a short track shows 01:05, and 3725000 ms in a long one
     * shows 1:02:05.
     */
    private fun updateTimeAudio() {
        if (mediaPlayer == null) return
        val seekAudio = _binding!!.seekAudio
        if (seekAudio.progress <= seekAudio.max && seekAudio.progress >= 0) {
            val currentTime = mediaPlayer!!.currentPosition
            val time = mediaPlayer!!.duration / (60 * 1000 * 60) % 24
            val seconds = currentTime / 1000 % 60
            val minutes = currentTime / (60 * 1000) % 60
            val hours = currentTime / (60 * 1000 * 60) % 24
            if (time == 0) {
                _binding!!.tvCurrent.text = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
            } else {
                _binding!!.tvCurrent.text = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
            }
        }
    }

    /**
     * Rewinds the UI, releases the player, and at once builds a fresh one for the same urlAudio.
     * isAutoPlayAudio is cleared first, so the new player waits for a tap. Nothing happens once
     * the binding is gone.
     */
    private fun resetAudioMP() {
        val binding = _binding
        if (binding != null) {
            binding.seekAudio.progress = 0
            binding.tvCurrent.text = String.format("%s", "00:00")
            mediaPlayer?.reset()
            mediaPlayer?.release()
            binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
            isPlayAudio = false
            isAutoPlayAudio = false
            mediaPlayer = null
            initAudio(urlAudio!!, true)
        }
    }

    /**
     * Called by the host when this page should start its audio. Before the fragment is added, it
     * only records the request. Once prepared, it plays the existing player or rebuilds a released
     * one. If the audio is not prepared yet, it leaves a request for initAudio and retries the
     * setup after a failed download.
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
                    if (isAutoPlayAudioV2) {
                        playPauseAudio()
                    }
                }
            } else {
                isAutoPlayAudio = true
                if (isDownloadError) {
                    isDownloadError = false
                    showPlaceError()
                    initUI()
                }
            }
        }
    }

    /**
     * resetAudioMP builds a fresh player, which is then released here. Afterwards mediaPlayer is
     * null while isPrepareAudio stays true, so a later autoPlayAudio rebuilds it.
     */
    fun clearAudio() {
        if(!isAdded)return
        if (mediaPlayer != null) {
            resetAudioMP()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Gives the one-based question number: posFragment 4 shows "5". The given position is used
     * only while posFragment is still -1.
     */
    fun getTextQuestion(position: Int): String {
        return if (posFragment == -1) {
            (position + 1).toString()
        } else {
            (posFragment+ 1).toString()
        }
    }

    /**
     * The binding outlives onDestroyView, so the ticker is removed here to keep it from running on
     * a dead fragment.
     */
    override fun onDestroy() {
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        _binding?.seekAudio?.removeCallbacks(onEverySecond)
        super.onDestroy()
    }

    /**
     * For type 2 it reports true when there is a subtitle or a translation in the app language: vi
     * when languageApp is "vi", en for any other value. Otherwise it returns the cached flag,
     * which setUpViewPagerExplain sets after building pages.
     */
    fun checkHasExplain(): Boolean {
        if (type == 2) {
            questionObject?.let { q ->
                q.general?.let {
                    if (!it.gTextAudio.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    } else if (it.gTextAudioTranslate != null) {
                        if (MyDatabase.languageApp == "vi") {
                            it.gTextAudioTranslate!!.vi?.let { text ->
                                if (text.isNotEmpty()) {
                                    isHasExplain = true
                                    return true
                                }
                            }
                        } else {
                            it.gTextAudioTranslate!!.en?.let { text ->
                                if (text.isNotEmpty()) {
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

    /**
     * Opens the panel at half height. If dYBottom is still 0, a one-shot measurement is queued,
     * which completes on a later layout pass. While maxHeightExplain is 0 the call does nothing.
     */
    fun showExplainQuestion() {
        if (dYBottom == 0) {
            getMaxHeightLayoutExplain(true)
        }
        if (!isShowExplain) {
            // The panel cannot open until the content height is measured. isShowExplain is set
            // just inside the check, so 1 is always passed.
            if (maxHeightExplain > 0) {
                isShowExplain = true
                if (!setDataExplain) {
                    setUpViewPagerExplain()
                }
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * With onlyPauseAudio true, the panel stays open and only playing audio is paused. Otherwise
     * an open panel is closed as well.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if(!isAdded)return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
        if (isPlayAudio) {
            playPauseAudio()
        }
    }

    /**
     * Builds the explanation tabs in a fixed order: subtitle, then translated subtitle in the app
     * language, then one explanation tab per content entry. Each tab is an ExplainQuestionFragment
     * created from ObjectDataExplain JSON.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        // Marked first, so even a question with no explanation texts is not rebuilt on later
        // opens.
        setDataExplain = true
        titleExplainList = mutableListOf()
        val fragments = mutableListOf<Fragment>()
        val listTitle = mutableListOf<String>()
        questionObject?.let { question ->
            if (question.general != null) {
                if (!question.general!!.gTextAudio.isNullOrEmpty()) {
                    fragments.add(
                        ExplainQuestionFragment.newInstance(
                            Gson().toJson(
                                ObjectDataExplain(
                                    question.kind!!,
                                    1,
                                    flagFragment,
                                    1,
                                    question.general!!.gTextAudio!!
                                )
                            )
                        )
                    )
                    listTitle.add(getString(R.string.sub_title))
                }
                if (question.general!!.gTextAudioTranslate != null) {
                    if (MyDatabase.languageApp == "vi") {
                        question.general!!.gTextAudioTranslate!!.vi?.let { text ->
                            if (text.isNotEmpty()) {
                                fragments.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(
                                            ObjectDataExplain(
                                                question.kind!!,
                                                3,
                                                flagFragment,
                                                1,
                                                question.general!!.gTextAudioTranslate!!.vi!!
                                            )
                                        )
                                    )
                                )
                                listTitle.add(getString(R.string.tras_sub_title))
                            }
                        }
                    } else {
                        question.general!!.gTextAudioTranslate!!.en?.let { text ->
                            if (text.isNotEmpty()) {
                                fragments.add(
                                    ExplainQuestionFragment.newInstance(
                                        Gson().toJson(
                                            ObjectDataExplain(
                                                question.kind!!,
                                                type,
                                                flagFragment,
                                                1,
                                                question.general!!.gTextAudioTranslate!!.en!!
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
            // Every content entry with a non-empty text in the app language adds its own tab
            // titled explain.
            question.content?.let { data ->
                if (!data.isNullOrEmpty()) {
                    data.forEach { c ->
                        c.explain?.let {
                            if (MyDatabase.languageApp == "vi") {
                                it.vi?.let { text ->
                                    if (text.isNotEmpty()) {
                                        fragments.add(
                                            ExplainQuestionFragment.newInstance(
                                                Gson().toJson(
                                                    ObjectDataExplain(
                                                        question.kind!!,
                                                        3,
                                                        flagFragment,
                                                        2,
                                                        it.vi!!
                                                    )
                                                )
                                            )
                                        )
                                        listTitle.add(getString(R.string.explain))
                                    }
                                }
                            } else {
                                it.en?.let { text ->
                                    if (text.isNotEmpty()) {
                                        fragments.add(
                                            ExplainQuestionFragment.newInstance(
                                                Gson().toJson(
                                                    ObjectDataExplain(
                                                        question.kind!!,
                                                        3,
                                                        flagFragment,
                                                        2,
                                                        it.en!!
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
        }
        // An empty list leaves isHasExplain as it was, and an empty adapter is still attached.
        if (fragments.isNotEmpty()) {
            isHasExplain = true
        }
        explainPageAdapter = ExplainPagerAdapter(
            childFragmentManager,
            fragments,
            listTitle
        )
        _binding!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // Keeps every tab alive, so switching tabs does not rebuild its fragment.
        _binding!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = fragments.size
        _binding!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                _binding!!.viewIncludeLayoutExplain.tabLayout
            )
        )
        _binding!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(_binding!!.viewIncludeLayoutExplain.viewPager)
        // Exactly three tabs fit as fixed tabs; any other count scrolls.
        _binding!!.viewIncludeLayoutExplain.tabLayout.tabMode = if (fragments.size != 3) {
            TabLayout.MODE_SCROLLABLE
        } else {
            TabLayout.MODE_FIXED
        }
    }

    // 0: hide, 1: show at half height, 2: expand
    private fun showExplain(type: Int) {
        // Type 0 slides the panel to 0, then commits height 0 after a delay matching the
        // animation: 400 ms from expanded, 300 ms otherwise. The expand icon is turned back if it
        // was flipped.
        when (type) {
            0 -> {
                val timeAnimation = if (isExpandExplain) 400 else 300
                globalHelper.slideView(
                    _binding!!.viewIncludeLayoutExplain.root,
                    _binding!!.viewIncludeLayoutExplain.root.height,
                    0,
                    timeAnimation
                )
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        changeHeightLayoutExplain(0)
                    }, if (isExpandExplain) 400L else 300L
                )
                if (isExpandExplain) {
                    _binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        globalHelper.animate(
                            requireActivity(),
                            true
                        )
                    )
                }
                isExpandExplain = false
            }
            1 -> {
                // Target is half of maxHeightExplain, for example 600 for 1200. With the panel at
                // 900 it slides from 900 to 600. At 400, below half, the target becomes 0 and the
                // panel is committed as closed.
                val timeAnimation = if (isExpandExplain) 200 else 400
                var height = maxHeightExplain / 2
                var start = maxHeightExplain
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > height) {
                        start = heightCurrentExplain
                    } else {
                        start = heightCurrentExplain
                        height = 0
                    }
                }
                // The animation starts from the current height only when collapsing from expanded;
                // otherwise it grows from 0.
                globalHelper.slideView(
                    _binding!!.viewIncludeLayoutExplain.root,
                    if (isExpandExplain) start else 0,
                    height,
                    timeAnimation
                )
                changeHeightLayoutExplain(height)
                if (isExpandExplain) {
                    _binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        globalHelper.animate(
                            requireActivity(),
                            true
                        )
                    )
                }
                isExpandExplain = false
            }
            2 -> {
                _binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    globalHelper.animate(
                        requireActivity(),
                        false
                    )
                )
                // Target is the full height less 16 dp, for example 1200 − 48 = 1152 at density 3.
                // From a panel below half height, such as 400, it goes only to half (600),
                // starting from the current height.
                var height = maxHeightExplain - globalHelper.convertDpToPixel(16, requireContext())
                var start = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) {
                        height = maxHeightExplain / 2
                    }
                    start = heightCurrentExplain
                }
                globalHelper.slideView(
                    _binding!!.viewIncludeLayoutExplain.root,
                    start,
                    height,
                    200
                )
                changeHeightLayoutExplain(height)
                isExpandExplain = true
            }
        }
    }

    /**
     * Adds a one-shot layout listener that removes itself on first call. With false it stores the
     * content height as maxHeightExplain; with true it stores the handle's y as dYBottom.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        val viewTreeObserver: ViewTreeObserver? = _binding?.layoutContent?.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                _binding!!.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!getDyBottom) {
                    maxHeightExplain = _binding!!.layoutContent.height
                } else {
                    dYBottom = _binding!!.viewTouch.y.toInt()
                }
            }

        })
    }

    /**
     * Bottom padding equal to the panel height keeps the page content scrollable above the panel.
     * The open flag and the drag handle follow from whether the height is zero.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if(!isAdded)return
        _binding!!.nestedContent.setPadding(0, 0, 0, height)
        if (height != 0) {
            isShowExplain = true
            _binding!!.viewTouch.visibility = View.VISIBLE
        } else {
            isShowExplain = false
            _binding!!.viewTouch.visibility = View.GONE
        }
        heightCurrentExplain = height
    }

    /**
     * -1 when no question was parsed or it has no id.
     */
    fun getIdQuestionCurrent(): Int = questionObject?.id ?: -1

    fun getQuestion(): PracticeJSONObject.Question? = questionObject

    /**
     * Cleared the first time any path sends the time limit, so the host receives it at most once
     * per instance.
     */
    private var exeCuteTime = true
    /**
     * Called by the host when this page becomes current. The time limit is sent only after every
     * download has finished, outside review mode, once, and only for a non-zero time.
     */
    fun requestShowTime() {
        val timeSentence =
            globalHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", sizeContent)
        if (countDownload == 0 && !showAnswer && exeCuteTime && timeSentence != 0f) {
            Log.d("check_time", "exr3_$posFragment")
            exeCuteTime = false
            showTimeCallback?.execute(timeSentence)
        }
    }
}
