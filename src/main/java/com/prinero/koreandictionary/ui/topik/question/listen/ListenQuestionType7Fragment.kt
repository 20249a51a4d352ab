/*
 * Shows one listening question that has several sub-questions. It parses the question JSON from
 * the arguments, builds one answer row per content item for a vertical choice list, loads an
 * optional image and plays the question's audio with a seek bar and five-second skips. Files that
 * are not yet stored in filesDir are queued and handed to downloadFileListener. The host then
 * reports each one through setDownloaded or setDownloadError, and the content replaces the loading
 * placeholder once the pending count reaches zero. Answers live in both listObjectViewChoose and
 * listYourChoose and are sent as JSON through saveAnswerListener. An explanation panel slides up
 * from the bottom and can be dragged, and nestedContent's bottom padding always follows the
 * panel's height.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import android.graphics.drawable.Drawable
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
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.ObjectData
import com.prinero.koreandictionary.data.models.ObjectDataExplain
import com.prinero.koreandictionary.data.models.ObjectViewChooseVertical
import com.prinero.koreandictionary.data.models.PracticeDownloadObject
import com.prinero.koreandictionary.data.models.PracticeJSONObject
import com.prinero.koreandictionary.databinding.FragmentListenQuestionType7Binding
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.ui.topik.ExplainQuestionFragment
import com.prinero.koreandictionary.ui.topik.adapter.ExplainPagerAdapter
import com.prinero.koreandictionary.ui.topik.adapter.ViewChooseVerticalAdapter2
import com.prinero.koreandictionary.utils.DoubleClick
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.callback.DoubleClickListener
import com.prinero.koreandictionary.utils.callback.DownloadFileListener
import com.prinero.koreandictionary.utils.callback.FloatCallback
import com.prinero.koreandictionary.utils.callback.IntegerBooleanCallback
import com.prinero.koreandictionary.utils.callback.IntegerCallback
import com.prinero.koreandictionary.utils.callback.IntegerDoubleCallback
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.StringPositionCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.Locale

/**
 * The view binding is kept in this class's own _binding field, not in the base class. It is
 * inflated once and reused across view recreations, so the rest of the class dereferences it with
 * !! on the assumption that onCreateView has already run.
 */
class ListenQuestionType7Fragment : BaseFragment<FragmentListenQuestionType7Binding>() {

    /**
     * Set only in onCreateView and never cleared, so view state such as seek progress and the
     * selected rows survives when the view is detached and attached again.
     */
    private var _binding: FragmentListenQuestionType7Binding? = null
    private var showAnswer = false
    /**
     * Records an autoplay request that arrived before the player could start. initAudio starts
     * playback only when this flag, isAutoPlayAudioV2 and the caller's own flag are all true, and
     * resetAudioMP clears it.
     */
    private var isAutoPlayAudio = false
    private var isAutoPlayAudioV2 = true
    private var isShowTime = false
    private var urlAudio: String? = null
    private var adapterChoose: ViewChooseVerticalAdapter2? = null
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var explainPageAdapter: ExplainPagerAdapter? = null
    /**
     * Stays -1 until onCreate reads POS_FRAGMENT. It identifies this page to the host in the
     * download, save and next-page callbacks.
     */
    private var posFragment = -1
    /**
     * When no download is needed, the audio may autoplay only if this equals posFragment, meaning
     * this page is the one the pager opened on.
     */
    private var posFragmentStart = 0
    private var downloadFileListener: DownloadFileListener? = null
    private var saveAnswerListener: StringPositionCallback? = null
    /**
     * Holds one entry per content item, in content order. itemClick and the adapter change
     * yourChoose in place, so this list is the live answer state that checkComplete and
     * checkScrollPosition read.
     */
    private var listObjectViewChoose: ArrayList<ObjectViewChooseVertical>? = null
    /**
     * Holds the chosen option index for each row, with -1 meaning unanswered. It is restored from
     * the question's yourAnswer JSON and written back as JSON after every choice.
     */
    private var listYourChoose: ArrayList<Int>? = null
    /**
     * Offset added to row numbers when getTextQuestion builds the label for this group.
     */
    private var sizeContentCurrent = 0
    private var flagFragment = 0
    private var isContinueExam = false
    private var isPlayAudio = false
    /**
     * Set once initAudio has read the duration from a player. Until then, autoPlayAudio treats the
     * audio as not downloaded yet and only records the request.
     */
    private var isPrepareAudio = false
    private var sizeAdapter = 0
    private var showTimeCallback: FloatCallback? = null
    private var questionObject: PracticeJSONObject.Question? = null
    /**
     * Index of the last content item with a non-empty qImage. It is used only when hasImage is
     * true.
     */
    private var imageIndex = -1
    internal var isShowExplain = false
    /**
     * Number of downloads still outstanding. setUpImage sets it from downloadList, and
     * setDownloaded decrements it and shows the content when it reaches zero.
     */
    private var countDownload = 0
    private var isDownloadError = false
    /**
     * One-shot guard, so showTimeCallback fires at most once per instance, whichever of
     * setUpImage, setDownloaded or requestShowTime gets there first.
     */
    private var exeCuteTime = true
    /**
     * Offset between the drag handle's y and the finger's raw y, recorded on ACTION_DOWN so that
     * moves track the finger and do not jump.
     */
    private var dY = 0
    /**
     * Resting y of viewTouch, captured on the first touch or by getMaxHeightLayoutExplain(true).
     * Panel height while dragging is measured upward from this point.
     */
    private var dYBottom = 0
    /**
     * Last height passed to changeHeightLayoutExplain. A value of 0 means the panel is closed, and
     * showExplain uses it to decide which step to slide to.
     */
    private var heightCurrentExplain = 0
    protected val globalHelper by lazy { GlobalHelper() }
    internal var isExpandExplain = false
    /**
     * Height of layoutContent, measured after layout. showExplainQuestion does nothing while it is
     * still 0.
     */
    private var maxHeightExplain = 0
    /**
     * Ensures the explanation pager and its child fragments are built only once.
     */
    private var setDataExplain = false
    private var listTitle: ArrayList<String>? = null
    private var isHasExplain = false
    /**
     * Rebuilt by getContentQuestion on every initUI call. Items flagged -1 are images and items
     * flagged 0 are audio.
     */
    private var downloadList: ArrayList<PracticeDownloadObject>? = null
    private var valueRequestListener: IntegerCallback? = null
    private var imageStringCallback: StringCallback? = null
    private var hasImage = false

    /**
     * The callbacks are stored only in this instance's fields. The arguments Bundle carries none
     * of them, so every callback call below uses ?. and is skipped when its callback is missing.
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
        /**
         * Stores the primitive values and two JSON strings under the keys that onCreate reads,
         * then attaches the callbacks. jsonData is later parsed as ObjectData to get flagFragment
         * and isContinueExam.
         */
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            sizeContentCurrent: Int,
            jsonData: String,
            showAnswer: Boolean,
            isShowTime: Boolean,
            posFragment: Int,
            posFragmentStart: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            downloadFileListener: DownloadFileListener?,
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback?,
            valueRequestListener: IntegerCallback?,
            imageStringCallback: StringCallback?
        ) = ListenQuestionType7Fragment().apply {
            arguments = Bundle().apply {
                putBoolean("IS_SHOW_ANSWER", showAnswer)
                putInt("POS_FRAGMENT", posFragment)
                putBoolean("SHOW_TIME", isShowTime)
                putInt("POS_FRAGMENT_START", posFragmentStart)
                putString("JSON_DATA", jsonData)
                putInt("SIZE_CONTENT_CURRENT", sizeContentCurrent)
                putString("JSON_QUESTION", jsonQuestion)
            }
            setListener(
                nextFragmentCallback,
                downloadFileListener,
                saveAnswerListener,
                showTimeCallback,
                valueRequestListener,
                imageStringCallback
            )
        }
    }

    /**
     * Posted on seekAudio by playPauseAudio. Each run copies the player position into the seek bar
     * and reschedules itself one second later only while the player is playing, so pausing or
     * completion ends the loop without an explicit removal.
     */
    private val onEverySecond = object : Runnable {
        override fun run() {
            if (mediaPlayer == null) {
                return
            }
            val seekAudio = _binding!!.seekAudio
            // Stops the loop during activity teardown instead of touching the player and views
            // there.
            if (requireActivity().isFinishing) {
                return
            }
            // Seek bar progress is in milliseconds because initAudio sets its max to the duration.
            seekAudio.progress = mediaPlayer!!.currentPosition
            if (mediaPlayer!!.isPlaying) {
                seekAudio.postDelayed(this, 1000)
                updateTimeAudio()
            }
        }
    }


    /**
     * Builds the page content first, then wires the buttons and touch handling to it.
     */
    override fun initView(view: View) {
        initUI()
        setOnClick()
    }

    /**
     * Null until initAudio creates it. resetAudioMP, clearAudio and onDestroy release it and set
     * it back to null, which is why every audio method checks for null first.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Entry point for both the first build and retries, from the reload card or from autoPlayAudio
     * after a download error.
     */
    internal fun initUI() {
        _binding!!.cardReload.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_30)
        // A fresh list is needed so that a rebuild does not append a second set of rows after the
        // old ones.
        listObjectViewChoose = ArrayList()
        // The image height is 60% of the stored screen width when that width is known. For
        // example, a width of 1080 px gives 648 px; otherwise the height falls back to 250dp.
        if (preferencesHelper.widthScreen > 0) {
            setUpImage((preferencesHelper.widthScreen * 0.6).toInt())
        } else {
            setUpImage(globalHelper.convertDpToPixel(250, requireContext()))
        }
        // Schedules the one-time measurement of maxHeightExplain, which the explanation panel
        // needs before it can open.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * Sizes the image card, shows the loading state, parses the content, builds the answer list,
     * and then either starts the queued downloads or shows the content at once.
     */
    private fun setUpImage(height: Int) {
        val margin32 = globalHelper.convertDpToPixel(32, requireContext())
        val margin4 = globalHelper.convertDpToPixel(4, requireContext())
        val paramsCardImage = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        // Margins are 32dp on the sides, 16dp on top and 4dp on the bottom.
        paramsCardImage.setMargins(margin32, margin32 / 2, margin32, margin4)
        _binding!!.cardImage.layoutParams = paramsCardImage
        showPlaceLoading()

        // Must run before the adapter is built, because it fills listObjectViewChoose,
        // downloadList and urlAudio.
        getContentQuestion()

        // With no content rows, no adapter is attached and rvChoose keeps whatever state it had.
        if (!listObjectViewChoose.isNullOrEmpty()) {
            adapterChoose = ViewChooseVerticalAdapter2(
                requireContext(),
                listObjectViewChoose!!,
                itemClick,
                showAnswer,
                flagFragment,
                sizeContentCurrent,
                isContinueExam,
                isShowTime
            )
            _binding!!.rvChoose.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = adapterChoose
                setHasFixedSize(true)
                visibility = View.VISIBLE
            }
        }
        // Every queued item is reported back through setDownloaded, which counts this number down
        // to zero.
        countDownload = downloadList!!.size
        if (countDownload > 0) {
            showPlaceLoading()
            if (downloadList!!.isNotEmpty() && downloadFileListener != null) {
                // posFragment lets the host route each completion back to this page. The flag (-1
                // for an image, 0 for audio) comes back in setDownloaded, where only 0 is treated
                // as audio.
                for (i in downloadList!!) {
                    downloadFileListener!!.execute(
                        posFragment,
                        i.url,
                        i.type,
                        questionObject!!.id!!,
                        i.flag
                    )
                }
            }
        } else {
            // This branch runs when nothing needs downloading: all files are already local, or the
            // audio is streamed directly.
            showPlaceContent()
            if (urlAudio != null) {
                _binding!!.layoutAudio.visibility = View.VISIBLE
                // Autoplay is allowed only when this page is the starting page of the pager.
                initAudio(urlAudio!!, posFragmentStart == posFragment)
            }
            val timeSentence =
                globalHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)
            // Only page 0 starts the timer here. Pages that needed downloads instead start it from
            // setDownloaded, using the page number the host passes.
            if (posFragment == 0 && !showAnswer && exeCuteTime && timeSentence != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }
    }

    /**
     * Resolves everything the page displays. It restores saved answers, turns each content item
     * into an answer row, and for the image and the audio picks either a local copy in filesDir or
     * a remote link queued for download.
     */
    private fun getContentQuestion() {
        downloadList = ArrayList()
        countDownload = 0
        listTitle = ArrayList()

        // A TypeToken is needed because Gson cannot recover the Int element type from a plain
        // ArrayList class.
        val type: Type = object : TypeToken<ArrayList<Int>>() {}.type
        // Saved answers are restored only in review or continue-exam mode. Malformed JSON yields
        // an empty list, so every row then starts unanswered at -1.
        listYourChoose =
            if ((showAnswer || isContinueExam) && !questionObject?.yourAnswer.isNullOrEmpty())
                try {
                    Gson().fromJson(questionObject?.yourAnswer, type)
                } catch (e: JsonSyntaxException) {
                    ArrayList<Int>()
                }
            else ArrayList()
        questionObject?.let { question ->
            question.content?.let { content ->
                if (content.isNotEmpty()) {
                    for (i in content) {
                        if (i.qText != null) {
                            listTitle!!.add(i.qText!!)
                        }
                    }

                    if (hasImage) {
                        // The server prefix is joined to the image item's qImage. Only links
                        // containing "http" are resolved below.
                        val link = preferencesHelper._URL_ + content[imageIndex].qImage
                        if (link.isNotEmpty() && link.contains("http")) {
                            val type = globalHelper.getTypeDownload(flagFragment, 0)
                            // Local files are stored at filesDir/<download type>/<question
                            // id>_<converted url name>. setDownloaded rebuilds audio paths with
                            // the same scheme, so the two must stay in sync.
                            val path = requireActivity().filesDir
                                .toString() + "/" + type + "/" + question.id!!.toString() + "_" + globalHelper.convertUrlName(
                                link
                            )
                            val file = File(path)
                            var fileSize = 0
                            try {
                                // Integer division rounds down, so a file under 1024 bytes counts
                                // as size 0 and is downloaded again. For example, a 900-byte file
                                // gives 0.
                                fileSize = (file.length() / 1024).toInt() // Get size and convert bytes into Kb.
                            } catch (e: NumberFormatException) {
                            }
                            if (file.exists() && fileSize != 0) {
                                setDataImage(path)
                            } else {
                                // Glide shows the remote image immediately while the same link is
                                // queued for download. A later rebuild then finds the local copy.
                                setDataImage(link)
                                downloadList!!.add(PracticeDownloadObject(type, link,  -1))
                            }
                        }
                    }

                    // index counts from 1, so index - 1 is the row position used for both the row
                    // and the saved answer.
                    var index = 0
                    for (i in content) {
                        index++
                        val answer: ArrayList<String> =
                            (i.qAnswer ?: ArrayList()) as ArrayList<String>
                        var correct = -1
                        try {
                            if (i.qCorrect != null) {
                                // qCorrect is 1-based and rows are 0-based, so 3 becomes 2. A null
                                // qCorrect leaves correct at -1.
                                correct = i.qCorrect!! - 1

                            }
                        } catch (e: NumberFormatException) {
                        }
                        // Takes the saved answer at the same position, or -1 when none was saved.
                        // For example, saved [2, -1] with three rows gives 2, -1, -1.
                        val yourChoose = if (listYourChoose != null && index - 1 < listYourChoose!!.size) {
                            listYourChoose!![index - 1]
                        } else {
                            -1
                        }
                        listObjectViewChoose?.add(
                            ObjectViewChooseVertical(
                                index - 1, yourChoose,
                                correct, answer,
                                i.qText ?: "",
                                ""
                            )
                        )
                    }
                }
            }
        }
        // Audio is resolved after the image, and only from the general block's gAudio. An empty
        // gAudio skips the whole audio setup, including the seek listener.
        questionObject?.let { question ->
            question.general?.let { general ->
                val link = if (general.gAudio.isNullOrEmpty()) ""
                else preferencesHelper._URL_ + general.gAudio
                link.let { l ->
                    if (l.isNotEmpty()) {
                        // Only a trimmed link that starts with "http" goes through the local-file
                        // or download path. Any other link is handed straight to MediaPlayer with
                        // autoplay allowed.
                        if (l.trim().indexOf("http") == 0) {
                            val type = globalHelper.getTypeDownload(flagFragment, 1)
                            val path = requireActivity().filesDir
                                .toString() + "/" + type + "/" + question.id!!.toString() + "_" + globalHelper.convertUrlName(
                                l.trim()
                            )
                            val file = File(path)
                            var fileSize = 0
                            try {
                                fileSize = (file.length() / 1024).toInt() // Get size and convert bytes into Kb.
                            } catch (e: NumberFormatException) {
                            }
                            if (file.exists() && fileSize != 0) {
                                // Only links containing "mp3" or "wav" set urlAudio. Another local
                                // file leaves urlAudio null, and no player is built.
                                if (l.trim().contains("mp3") || l.trim().contains("wav"))
                                    urlAudio = requireActivity().filesDir
                                        .toString() + "/" + globalHelper.getTypeDownload(
                                        flagFragment,
                                        1
                                    ) + "/" + question.id + "_" + globalHelper.convertUrlName(
                                        l.trim()
                                    )
                            } else {
                                // Flag 0 marks this item as audio for setDownloaded.
                                downloadList!!.add(
                                    PracticeDownloadObject(
                                        globalHelper.getTypeDownload(flagFragment, 1),
                                        l.trim(),
                                        0
                                    )
                                )
                            }
                        } else {
                            _binding!!.layoutAudio.visibility = View.VISIBLE
                            urlAudio = l.trim()
                            initAudio(urlAudio!!, true)
                        }
                        //play audio
                        if (mediaPlayer == null) _binding!!.seekAudio.max = 100
                        // Only drags made by the user seek the player. Progress set by
                        // onEverySecond or by the skip buttons arrives with fromUser false, so it
                        // does not loop back into seekTo.
                        _binding!!.seekAudio.setOnSeekBarChangeListener(object :
                            SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(
                                seek: SeekBar,
                                progress: Int,
                                fromUser: Boolean
                            ) {
                                mediaPlayer?.run {
                                    if (fromUser) {
                                        seekTo(progress)
                                        updateTimeAudio()
                                    }
                                }
                            }

                            override fun onStartTrackingTouch(p0: SeekBar?) {
                            }

                            override fun onStopTrackingTouch(p0: SeekBar?) {
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Loads the image into ivQuestion only when the question has a general block. Tapping the
     * image passes the same URL or path to imageStringCallback.
     */
    private fun setDataImage(urlImage: String) {
        // requireContext would throw while the fragment is detached, so detached calls return
        // here.
        if (!isAdded) {
            return
        }
        questionObject?.general?.let {
            Glide.with(requireContext())
                .load(urlImage)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide go on with its default handling for both
                        // failure and success.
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
                })
                .into(_binding!!.ivQuestion)
            _binding!!.ivQuestion.setOnClickListener {
                imageStringCallback?.execute(urlImage)
            }
        }
    }

    /**
     * Builds the number label for this group. Assuming sizeContentCurrent is 10, four rows give
     * "11-14", a single row gives posFragment + 1, and a null list falls back to a range of four,
     * "11-14".
     */
    fun getTextQuestion(pos: Int): String {
        return if (listObjectViewChoose == null) "${1 + sizeContentCurrent}-${1 + sizeContentCurrent + 3}" else{
            if(listObjectViewChoose!!.size ==1) "${posFragment + 1}" else "${1 + sizeContentCurrent}-${sizeContentCurrent + listObjectViewChoose?.size!!}"
        }
    }

    /**
     * Creates the player only when none exists, so an existing player is kept and link is ignored.
     * It then shows the duration, resets the seek bar and arms the completion listener.
     */
    private fun initAudio(link: String, isPlayAudioDownload: Boolean) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(requireContext(), Uri.parse(link))
        }
        if (mediaPlayer != null) {
            try {
                with(_binding!!) {
                    // Duration is in milliseconds. For example, 125000 ms gives minutes 2 and
                    // second 5, shown as "2:05".
                    val mDuration = mediaPlayer!!.duration
                    val second = ((mDuration / 1000) % 60)
                    val minutes = ((mDuration / (1000 * 60)) % 60)
                    tvDuration.text = String.format(
                        Locale.getDefault(),
                        "%d:%02d",
                        minutes,
                        second
                    )
                    seekAudio.max = mDuration
                    seekAudio.progress = 0
                    btnPlayAudio.setImageResource(R.drawable.ic_play)
                    tvCurrent.text = String.format("%s", "00:00")
                    // Playback starts only when a pending autoplay request, the V2 switch and the
                    // caller's flag are all true.
                    if (isAutoPlayAudio && isPlayAudioDownload && isAutoPlayAudioV2) {
                        playPauseAudio()
                    }
                    isPrepareAudio = true
                    mediaPlayer!!.setOnCompletionListener {
                        // On completion the player is released and rebuilt at position 0, so the
                        // user can play it again.
                        resetAudioMP()
                    }
                }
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
     * Moves forward 5 seconds, clamped to the end. With a 60000 ms duration, a position of 57000
     * jumps to 60000, and 30000 goes to 35000.
     */
    internal fun skipNextAudio() {
        if (mediaPlayer == null) {
            return
        }
        val currentPosition = mediaPlayer!!.currentPosition
        val duration = mediaPlayer!!.duration
        val after5Second =
            if (currentPosition <= duration - 5000) mediaPlayer!!.currentPosition + 5000 else duration
        mediaPlayer!!.seekTo(after5Second)
        // The seek bar is set directly because a paused player has no onEverySecond loop running
        // to update it.
        _binding!!.seekAudio.progress = after5Second //   Always set seek audio current .
        updateTimeAudio()
    }

    /**
     * Moves back 5 seconds, clamped at 0. For example, 3000 ms goes to 0 and 20000 ms goes to
     * 15000.
     */
    internal fun skipBackAudio() {
        if (mediaPlayer == null) {
            return
        }
        val after5Second =
            if (mediaPlayer!!.currentPosition >= 5000) mediaPlayer!!.currentPosition - 5000 else 0
        mediaPlayer!!.seekTo(after5Second)
        _binding!!.seekAudio.progress = after5Second //   Always set seek audio current .
        updateTimeAudio()
    }

    /**
     * Writes the current position to tvCurrent. The format depends on the total duration, not on
     * the position: under an hour it shows mm:ss, such as 754000 ms giving "12:34"; otherwise it
     * shows h:mm:ss, such as 3725000 ms giving "1:02:05".
     */
    private fun updateTimeAudio() {
        if (mediaPlayer == null) {
            return
        }
        val sk = _binding!!.seekAudio
        if (sk.progress <= sk.max && sk.progress >= 0) {
            val current = mediaPlayer!!.currentPosition
            val hours = (mediaPlayer!!.duration / 3600000) % 24
            val second = (current / 1000) % 60
            val minutes = (current / (1000 * 60)) % 60
            val hour = (current / 3600000) % 24
            if (hours == 0) _binding!!.tvCurrent.text =
                String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    minutes,
                    second
                ) else _binding!!.tvCurrent.text =
                String.format(Locale.getDefault(), "%d:%02d:%02d", hour, minutes, second)
        }
    }

    /**
     * Returns the audio to a fresh, stopped player at position 0. urlAudio is set on every path
     * that creates a player, so the rebuild below has a link to use.
     */
    private fun resetAudioMP() {
        if (_binding == null) {
            return
        }
        _binding!!.seekAudio.progress = 0
        _binding!!.tvCurrent.text = String.format("%s", "00:00")
        mediaPlayer?.release()
        _binding!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
        isPlayAudio = false
        // Autoplay is cleared first, so the player that initAudio rebuilds next stays paused.
        isAutoPlayAudio = false
        mediaPlayer = null
        initAudio(urlAudio!!, true)
    }

    /**
     * The host calls this to start this page's audio. If the fragment is detached or the audio is
     * not ready, the request is only recorded. A prepared but missing player is rebuilt with
     * autoplay on, an existing one is started, and after a download error the whole page is
     * rebuilt.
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
                // setDownloaded later calls initAudio, which starts playback because of this flag.
                isAutoPlayAudio = true
                if (isDownloadError) {
                    isDownloadError = false
                    initUI()
                }
            }
        }
    }

    /**
     * resetAudioMP releases the player and builds a new one, which this then releases too, leaving
     * no player. isPrepareAudio stays true, so a later autoPlayAudio takes its rebuild branch.
     */
    fun clearAudio() {
        if (!isAdded) {
            return
        }
        if (mediaPlayer != null) {
            resetAudioMP()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Toggles play and pause and keeps isPlayAudio in step with it. Starting posts onEverySecond.
     * Pausing does not remove that callback, because the loop ends on its next tick once the
     * player is no longer playing.
     */
    fun playPauseAudio() {
        if (mediaPlayer == null) {
            return
        }
        isPlayAudio = if (!mediaPlayer!!.isPlaying) {
            mediaPlayer!!.start()
            _binding!!.btnPlayAudio.setImageResource(R.drawable.ic_pause)
            _binding!!.seekAudio.postDelayed(onEverySecond, 1000)
            true
        } else {
            mediaPlayer!!.pause()
            _binding!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
            false
        }
    }

    /**
     * Stops and releases the player and removes any pending seek-bar tick, so nothing refers to
     * the released player afterwards.
     */
    override fun onDestroy() {
        mediaPlayer?.apply {
            if (isPlaying) {
                stop()
            }
            release()
            mediaPlayer = null
        }
        _binding?.seekAudio?.removeCallbacks(onEverySecond)
        super.onDestroy()
    }


    /**
     * Reads the arguments written by newInstance and parses the question JSON, which becomes null
     * if malformed. Every later use of questionObject is guarded with ?. for that case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER")
            posFragment = it.getInt("POS_FRAGMENT")
            isShowTime = it.getBoolean("SHOW_TIME")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            flagFragment = it.getInt("FLAG")
            sizeContentCurrent = it.getInt("SIZE_CONTENT_CURRENT")

            val jsonQuestion = it.getString("JSON_QUESTION")
            questionObject = try {
                Gson().fromJson(jsonQuestion, PracticeJSONObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }

            // Scans for image items, and the last one wins. For example, images at indices 0 and 2
            // give imageIndex 2.
            questionObject?.let { ques ->
                if (!ques.content.isNullOrEmpty()){
                    ques.content!!.forEachIndexed { index, content ->
                        if(!content.qImage.isNullOrEmpty()){
                            hasImage = true
                            imageIndex = index
                        }
                    }
                }
            }
            val jsonObjectData = it.getString("JSON_DATA")
            // Malformed data falls back to a default ObjectData. Because flagFragment is assigned
            // from it last, this value replaces the one read from FLAG.
            val objectData: ObjectData =
                try {
                    Gson().fromJson(jsonObjectData, ObjectData::class.java)
                } catch (e: JsonSyntaxException) {
                    ObjectData()
                }
            flagFragment = objectData.flagFragment
            isContinueExam = objectData.isContinueExam
        }
    }

    /**
     * A second call reuses the existing binding and first detaches its root from the old parent,
     * since a view can have only one parent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        if (_binding == null) {
            _binding = FragmentListenQuestionType7Binding.inflate(inflater, container, false)
        } else {
            (_binding!!.root.parent as? ViewGroup)?.removeView(_binding!!.root)
        }
        return _binding!!.root
    }

    /**
     * Handles a row choice; taps are ignored while answers are shown. It records the choice in
     * both answer lists, saves them, and after a delay scrolls on or reports completion.
     */
    private val itemClick = object : IntegerDoubleCallback {
        override fun execute(position: Int?, choose: Int?) {
            if (position != null && choose != null && !showAnswer) {
                val old = listObjectViewChoose!![position].yourChoose
                // Clears the highlight of the previously chosen option, but only when that row's
                // view holder is currently on screen.
                if (old != -1) {
                    (_binding?.rvChoose?.findViewHolderForAdapterPosition(position) as? ViewChooseVerticalAdapter2.MyViewHolder)?.showUnSelected(
                        old
                    )
                }
                listObjectViewChoose!![position].yourChoose = choose
                if (position < listYourChoose!!.size) {
                    listYourChoose!![position] = choose
                } else {
                    // Pads with -1 so that list index equals row position. For example, size 1 and
                    // position 3 give [x, -1, -1, choose].
                    while (listYourChoose!!.size < position) listYourChoose!!.add(-1)
                    listYourChoose!!.add(choose)
                }
                saveAnswerListener?.execute(Gson().toJson(listYourChoose), posFragment)
                // The 500 ms delay lets the selection show before the list scrolls to the next
                // unanswered row. The host is told with (posFragment, true) only when every row
                // has a choice.
                Handler(Looper.getMainLooper()).postDelayed({
                    checkScrollPosition()
                    if(checkComplete())
                        nextFragmentCallback?.execute(posFragment, true)
                }, 500)
            }
        }
    }

    /**
     * Each button runs its action after a 0.96 scale animation. The drag handle below resizes the
     * explanation panel directly.
     */
    private fun setOnClick() {
        // After an error, rebuilds the whole page and re-queues any downloads that are still
        // missing.
        _binding!!.cardReload.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    showPlaceLoading()
                    initUI()
                }
            }, 0.96f)
        }

        // This button moves the audio back five seconds.
        _binding!!.btnAhead.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(
                v,
                object : VoidCallback {
                    override fun execute() {
                        skipBackAudio()
                    }
                },
                0.96f
            )
        }

        _binding!!.btnPlayAudio.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(
                v,
                object : VoidCallback {
                    override fun execute() {
                        playPauseAudio()
                    }
                },
                0.96f
            )
        }

        _binding!!.btnSkip.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(
                v,
                object : VoidCallback {
                    override fun execute() {
                        skipNextAudio()
                    }
                },
                0.96f
            )
        }
        // Only a double tap acts; it sends 0 to valueRequestListener.
        _binding!!.relativeRv.setOnClickListener(
            DoubleClick(
                object : DoubleClickListener {
                    override fun onSingleClick(v: View?) {
                    }

                    override fun onDoubleClick(v: View?) {
                        valueRequestListener?.execute(0)
                    }
                })
        )
        _binding!!.viewIncludeLayoutExplain.imgCancel.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(
                v,
                object : VoidCallback {
                    override fun execute() {
                        isShowExplain = false
                        showExplain(0)
                    }
                },
                0.96f
            )
        }
        // When the panel is expanded, this collapses it one step (type 1); otherwise it expands it
        // (type 2).
        _binding!!.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(
                v,
                object : VoidCallback {
                    override fun execute() {
                        if (isExpandExplain) showExplain(1) else showExplain(2)
                    }
                },
                0.96f
            )
        }
        // Lets the drag handle resize the panel live and commits the final height on release.
        // Returning true consumes down, move, up and cancel, and any other action is passed on.
        _binding!!.viewTouch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (view == null || event == null) {
                    return true
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Recorded only once, so later drags measure from the same resting point
                        // even after the handle has moved.
                        if (dYBottom == 0) {
                            dYBottom = view.y.toInt()
                        }
                        dY = (view.y - event.rawY).toInt()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dest = event.rawY + dY
                        val dp14 =
                            globalHelper.convertDpToPixel(14, requireContext())
                        // The height is dYBottom - dest, clamped to maxHeightExplain - 14dp. A
                        // height at or below 70dp (5 × 14dp) collapses the panel to 0. At 3×
                        // density, for example, that threshold is 210 px.
                        if (dYBottom > dest + dp14 * 5) {
                            if ((dYBottom - dest).toInt() > maxHeightExplain - dp14) {
                                _binding!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                    maxHeightExplain - dp14
                            } else {
                                _binding!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                    (dYBottom - dest).toInt()
                            }
                            _binding!!.viewIncludeLayoutExplain.root.requestLayout()
                        } else {
                            _binding!!.viewIncludeLayoutExplain.root.layoutParams.height = 0
                            _binding!!.viewIncludeLayoutExplain.root.requestLayout()
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // Commits the dragged height, which updates the content padding,
                        // isShowExplain and the handle's visibility.
                        changeHeightLayoutExplain(_binding!!.viewIncludeLayoutExplain.root.layoutParams.height)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                    }
                    else -> return false
                }
                return true
            }
        })
    }

    /**
     * The host calls this once per finished download. An audio item (flag 0) sets urlAudio to the
     * same local path that getContentQuestion would build, and the last completion shows the
     * content and prepares the audio.
     */
    fun setDownloaded(url: String, posQuestionCurrent: Int, flag: Int) {
        if (!isAdded) {
            return
        }
        countDownload--
        if ((url.contains("mp3") || url.contains("wav")) && flag == 0) urlAudio =
            requireActivity().filesDir
                .toString() + "/" + globalHelper.getTypeDownload(
                flagFragment,
                1
            ) + "/" + questionObject!!.id + "_" + globalHelper.convertUrlName(url)
        // Content appears only once every queued file, image or audio, has been reported.
        if (countDownload == 0) {
            showPlaceContent()
            if (urlAudio != null) {
                _binding!!.layoutAudio.visibility = View.VISIBLE
                initAudio(urlAudio!!, posQuestionCurrent == posFragment)
            } else _binding!!.layoutAudio.visibility = View.GONE
            val timeSentence =
                globalHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)
            // Unlike setUpImage, the timer here starts for whichever page the host reports as
            // current, not only page 0.
            if (posQuestionCurrent == posFragment && !showAnswer && exeCuteTime && timeSentence != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }
    }

    fun getIdQuestionCurrent(): Int {
        // Returns -1 when the question JSON could not be parsed.
        return questionObject?.id ?: -1
    }

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    /**
     * Only a change to true refreshes the adapter with the answer display. A change to false just
     * re-enables taps in itemClick.
     */
    fun setShowAnswer(showAnswer: Boolean) {
        if (this.showAnswer == showAnswer) {
            return
        }
        this.showAnswer = showAnswer
        if (showAnswer) {
            if (listObjectViewChoose != null) {
                adapterChoose?.setNewData(listObjectViewChoose!!, showAnswer)
            }
        }
    }

    /**
     * An empty or missing list counts as incomplete, and so does any row still at -1.
     */
    fun checkComplete(): Boolean {
        return if (listObjectViewChoose.isNullOrEmpty()) {
            false
        } else {
            for (i in listObjectViewChoose!!) {
                if (i.yourChoose == -1) return false
            }
            true
        }
    }

    /**
     * Scrolls to the first unanswered row and does nothing when every row is answered.
     */
    fun checkScrollPosition() {
        if (!isAdded) {
            return
        }
        if (!listObjectViewChoose.isNullOrEmpty()) {
            for (i in listObjectViewChoose!!.indices) {
                if (listObjectViewChoose!![i].yourChoose == -1) {
                    _binding?.rvChoose?.scrollToPosition(i)
                    return
                }
            }
        }
    }

    /**
     * Starts the timer only after every download has finished. It shares the one-shot exeCuteTime
     * guard with setUpImage and setDownloaded.
     */
    fun requestShowTime() {
        val timeSentence =
            globalHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)
        if (countDownload == 0 && !showAnswer && exeCuteTime && timeSentence != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(timeSentence)
        }
    }

    /**
     * Type 0 closes the panel, type 1 collapses it one step, and types 2 and 3 expand it. For
     * example, with maxHeightExplain 1200 and 16dp at 48 px: type 1 at 900 goes to 600 and at 400
     * goes to 0; type 2 at 400 goes to 600, at 700 goes to 1152, and from closed slides 600 to
     * 1152.
     */
    internal fun showExplain(type: Int) {
        when (type) {
            0 -> {
                val durationAnimSlide = if (!isExpandExplain) 300 else 400

                globalHelper.slideView(
                    _binding!!.viewIncludeLayoutExplain.root,
                    _binding!!.viewIncludeLayoutExplain.root.height, 0, durationAnimSlide
                )

                // The delay matches the slide duration, so the padding drops and the handle hides
                // only after the panel has finished sliding down.
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) 400L else 300L)
                // The closing button animation is played only when the panel was expanded, pairing
                // with the animation that types 2 and 3 play on expand.
                if (isExpandExplain) _binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    globalHelper.animate(
                        requireActivity(),
                        true
                    )
                )
                isExpandExplain = false
            }

            1 -> {
                val duration = if (isExpandExplain) 200 else 400
                val from = (maxHeightExplain / 2)
                val to: Int
                val heightForLayout: Int
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > from) {
                        heightForLayout = heightCurrentExplain
                        to = from
                    } else {
                        heightForLayout = heightCurrentExplain
                        to = 0
                    }
                } else {
                    to = from
                    heightForLayout = maxHeightExplain
                }
                // When the panel is not expanded, the slide starts from 0, so opening from closed
                // animates up from the bottom to half the maximum height.
                globalHelper.slideView(
                    _binding!!.viewIncludeLayoutExplain.root,
                    if (!isExpandExplain) 0 else heightForLayout, to, duration
                )
                // In this case the padding and flags are updated at the start of the slide, not
                // after it.
                changeHeightLayoutExplain(to)
                if (isExpandExplain) _binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    globalHelper.animate(
                        requireActivity(),
                        true
                    )
                )
                isExpandExplain = false
            }

            2, 3 -> {
                _binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    globalHelper.animate(requireActivity(), false)
                )

                val toFull = maxHeightExplain - globalHelper.convertDpToPixel(
                    16,
                    requireContext()
                )
                val fromFull = (maxHeightExplain / 2)
                if (heightCurrentExplain != 0) {
                    val to: Int
                    val heightForLayout: Int
                    if (heightCurrentExplain < maxHeightExplain / 2) {
                        heightForLayout = heightCurrentExplain
                        to = maxHeightExplain / 2
                    } else {
                        heightForLayout = heightCurrentExplain
                        to = toFull
                    }
                    globalHelper.slideView(
                        _binding!!.viewIncludeLayoutExplain.root, heightForLayout, to, 200
                    )
                    changeHeightLayoutExplain(to)
                } else {
                    globalHelper.slideView(
                        _binding!!.viewIncludeLayoutExplain.root, fromFull, toFull, 200
                    )
                    changeHeightLayoutExplain(toFull)
                }
                isExpandExplain = true
            }
        }
    }

    /**
     * Registers a one-shot layout listener, which removes itself first so it runs only once. false
     * measures maxHeightExplain from layoutContent, and true records dYBottom from the drag
     * handle's y.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        _binding?.layoutContent?.viewTreeObserver?.addOnGlobalLayoutListener(object :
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
     * Checks the same sources, in the same order, that setUpViewPagerExplain turns into pages: the
     * subtitle text, its translation in the app language, then each item's explanation. Once
     * isHasExplain is true it stays true.
     */
    fun checkHasExplain(): Boolean {
        questionObject?.general?.let {
            if (!it.gTextAudio.isNullOrEmpty()){
                isHasExplain = true
                return true
            }
            it.gTextAudioTranslate?.run {
                // Any app language other than "vi" uses the en field.
                if (MyDatabase.languageApp == "vi") {
                    if (!vi.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                } else {
                    if (!en.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }
            }
        }

        questionObject?.content?.let {
            if(it.isNotEmpty()){
                for (i in it) {
                    if (i.explain == null) {
                        continue
                    }
                    if (MyDatabase.languageApp == "vi") {
                        if (!i.explain!!.vi.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    } else {
                        if (!i.explain!!.en.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    }
                }
            }
        }
        return isHasExplain
    }

    /**
     * Opens the panel only after maxHeightExplain has been measured, and builds the pager on first
     * use. isShowExplain is set just before the call, so the conditional always picks type 1,
     * which opens to half the maximum height.
     */
    fun showExplainQuestion() {
        if (dYBottom == 0) {
            getMaxHeightLayoutExplain(true)
        }
        if (!isShowExplain) {
            if (maxHeightExplain > 0) {
                isShowExplain = true
                if (!setDataExplain) {
                    setUpViewPagerExplain()
                }
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    internal fun showPlaceLoading() {
        showPlaceHolder(true, false, false, hasImage)
    }

    private fun showPlaceError() {
        showPlaceHolder(false, false, true, hasImage)
    }

    private fun showPlaceContent() {
        showPlaceHolder(false, true, false, hasImage)
    }

    /**
     * The when picks the first true flag in the order content, loading, error. The image card
     * appears only in the content state and only when the question has an image.
     */
    private fun showPlaceHolder(
        isLoading: Boolean, isContent: Boolean,
        isError: Boolean,
        isHasImage: Boolean
    ) {
        when {
            isContent -> {
                _binding!!.layoutAudio.visibility = View.VISIBLE
                _binding!!.rvChoose.visibility = View.VISIBLE
                _binding!!.cardImage.visibility = if(isHasImage) View.VISIBLE else View.GONE
                _binding!!.pbUpdateData.visibility = View.GONE
                _binding!!.cardReload.visibility = View.GONE
                _binding!!.tvError.visibility = View.GONE
            }
            isLoading -> {
                _binding!!.layoutAudio.visibility = View.INVISIBLE
                _binding!!.cardImage.visibility = View.GONE
                _binding!!.rvChoose.visibility = View.INVISIBLE
                _binding!!.pbUpdateData.visibility = View.VISIBLE
                _binding!!.cardReload.visibility = View.GONE
                _binding!!.tvError.visibility = View.GONE
            }
            isError -> {
                _binding!!.layoutAudio.visibility = View.GONE
                _binding!!.cardImage.visibility = View.GONE
                _binding!!.rvChoose.visibility = View.INVISIBLE
                _binding!!.pbUpdateData.visibility = View.GONE
                _binding!!.cardReload.visibility = View.VISIBLE
                _binding!!.tvError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * With onlyPauseAudio true the panel stays open. Audio that is playing is paused in either
     * case.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
        if (isPlayAudio) playPauseAudio()
    }

    /**
     * Shows the error state with a message chosen by whether a network is available.
     * isDownloadError makes the next autoPlayAudio rebuild the page.
     */
    fun setDownloadError() {
        if (!isAdded) {
            return
        }
        isDownloadError = true
        _binding!!.let {
            showPlaceError()
            it.tvError.visibility = View.VISIBLE
            it.tvError.text = if (context.isNetWork()) getString(R.string.something_went_wrong)
            else getString(R.string.no_connect)
        }
    }

    /**
     * Bottom padding equal to the panel height keeps the content scrollable above the panel. Any
     * non-zero height marks the panel as shown and reveals the drag handle.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return
        _binding!!.nestedContent.setPadding(
            0,
            0,
            0,
            height
        )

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
     * Builds the pages in a fixed order: the subtitle, its translation in the app language, then
     * one page per content item that has an explanation, titled with its 1-based position. A
     * non-null kind is required whenever a page is added.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) {
            return
        }
        setDataExplain = true
        val listFragment = ArrayList<Fragment>()
        // This local list shadows the listTitle field, so the field is not changed here.
        val listTitle = ArrayList<String>()
        questionObject?.let {
            it.general?.let { general ->
                general.gTextAudio?.let { explain ->
                    if (!explain.isNullOrEmpty()) {
                        listFragment.add(
                                ExplainQuestionFragment.newInstance(Gson().toJson(ObjectDataExplain(it.kind!!, 1,  flagFragment, 0, explain)))
                        )
                        listTitle.add(getString(R.string.sub_title))
                    }
                }

                general.gTextAudioTranslate?.run {
                    if (MyDatabase.languageApp == "vi") {
                        if (!vi.isNullOrEmpty()) {
                            listFragment.add(
                                    ExplainQuestionFragment.newInstance(Gson().toJson(ObjectDataExplain(it.kind!!, 3, flagFragment, 1, vi!!)))
                            )
                            listTitle.add(getString(R.string.tras_sub_title))
                        }
                    } else {
                        if (!en.isNullOrEmpty()) {
                            listFragment.add(
                                    ExplainQuestionFragment.newInstance(Gson().toJson(ObjectDataExplain(it.kind!!, 3, flagFragment, 1, en!!)))
                            )
                            listTitle.add(getString(R.string.tras_sub_title))
                        }
                    }
                }
            }
            if (!it.content.isNullOrEmpty()) {
                for ((pos, i) in it.content!!.withIndex()) {
                    if (i.explain == null) {
                        continue
                    }
                    if (MyDatabase.languageApp == "vi") {
                        if (!i.explain!!.vi.isNullOrEmpty()) {
                            listFragment.add(
                                    ExplainQuestionFragment.newInstance(Gson().toJson(ObjectDataExplain(it.kind!!, 3,
                                            flagFragment,
                                            2, i.explain!!.vi!!)))
                            )
                            listTitle.add("Câu: ${pos + 1}")
                        }
                    } else {
                        if (!i.explain!!.en.isNullOrEmpty()) {
                            listFragment.add(
                                    ExplainQuestionFragment.newInstance(Gson().toJson(ObjectDataExplain(it.kind!!, 3,
                                            flagFragment,
                                            2, i.explain!!.en!!)))
                            )
                            listTitle.add("Part: ${pos + 1}")
                        }
                    }
                }
            }
        }
        if (listFragment.isNotEmpty()) {
            isHasExplain = true
        }
        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, listFragment, listTitle)
        _binding!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // Keeping every page offscreen means no explanation fragment is destroyed while the user
        // swipes between tabs.
        _binding!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit =
            listFragment.size

        _binding!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                _binding!!.viewIncludeLayoutExplain.tabLayout
            )
        )
        // The tab layout is linked to the pager both through the page-change listener and through
        // setupWithViewPager, and tabs scroll when there are many.
        _binding!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(_binding!!.viewIncludeLayoutExplain.viewPager)
        _binding!!.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }
}
