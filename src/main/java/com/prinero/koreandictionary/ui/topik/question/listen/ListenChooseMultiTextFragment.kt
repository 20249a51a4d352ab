/*
 * Shows one listening question made of several multiple-choice sub-questions, with an audio player
 * and a slide-up explanation panel. newInstance packs the question JSON and flags into the
 * arguments and stores the callbacks in fields; onCreate parses them, and initView runs initUI,
 * which calls getContentQuestion to build the choice rows and the list of audio files still to
 * fetch. Missing files go out through downloadFileListener, and each finished one comes back
 * through setDownloaded until countDownload reaches zero. Only then are the content and the
 * MediaPlayer set up. Answers are kept in listYourChoose and sent to saveAnswerListener as JSON,
 * and nextFragmentCallback fires once every row has a choice.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.prinero.koreandictionary.databinding.FragmentListenChooseMultiTextBinding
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
import com.prinero.koreandictionary.utils.callback.StringPositionCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.Locale

/**
 * All view access goes through the nullable bin, so calls that arrive after the view is gone
 * mostly become no-ops. Methods that may be called from outside check isAdded first.
 */
class ListenChooseMultiTextFragment : BaseFragment<FragmentListenChooseMultiTextBinding>() {
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    /**
     * Index of this page among the question pages. It stays -1 until the arguments are read, and
     * it is passed back to every callback so the host knows which page spoke.
     */
    private var posFragment = -1
    /**
     * The page the host opened first. initUI autoplays audio only when it equals posFragment.
     */
    private var posFragmentStart = 0
    /**
     * Kept across onCreateView calls so the same view tree is reused rather than inflated again.
     */
    private var bin: FragmentListenChooseMultiTextBinding? = null
    private var showTimeCallback: FloatCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var questionObject: PracticeJSONObject.Question? = null
    private var listObjectViewChoose: ArrayList<ObjectViewChooseVertical>? = null
    /**
     * The choice per sub-question, by row index, with -1 for unanswered gaps. It is serialized to
     * JSON for saveAnswerListener and restored from yourAnswer.
     */
    private var listYourChoose: ArrayList<Int>? = null
    private var valueRequestListener: IntegerCallback? = null
    private var adapterChoose: ViewChooseVerticalAdapter2? = null
    /**
     * Read from the "FLAG" argument and then replaced by ObjectData.flagFragment. It selects the
     * download folder and the explain data type.
     */
    private var flagFragment = 0
    private var downloadFileListener: DownloadFileListener? = null
    private var downloadList: MutableList<PracticeDownloadObject>? = null
    /**
     * Number of downloads not yet reported. initUI sets it from downloadList, setDownloaded
     * decrements it, and zero means the content and audio can be shown.
     */
    private var countDownload = 0
    private var showAnswer = false
    private var isContinueExam = false
    private var isShowTime = false
    /**
     * Number of sub-questions before this page. It offsets the numbering in getTextQuestion.
     */
    private var sizeContentCurrent = 0
    private var listTitle: ArrayList<String>? = null
    private var explainPageAdapter: ExplainPagerAdapter? = null
    /**
     * Panel height last applied by changeHeightLayoutExplain, also used as the content's bottom
     * padding. 0 means closed.
     */
    private var heightCurrentExplain = 0
    /**
     * Offset between the handle's y and the raw touch y, captured on ACTION_DOWN so a drag moves
     * relative to where it began.
     */
    private var dY = 0
    /**
     * Y of the drag handle, used as the bottom from which drag heights are measured. It is 0 until
     * measured or first touched.
     */
    private var dYBottom = 0
    /**
     * Height of layoutContent after layout. While it is 0, showExplainQuestion will not open the
     * panel.
     */
    private var maxHeightExplain = 0
    var isExpandExplain = false
    var isShowExplain = false
    /**
     * Set once the explanation pager is built, so the tabs are created only once.
     */
    private var setDataExplain = false
    private var isHasExplain = false
    private var urlAudio: String? = null
    private var mediaPlayer: MediaPlayer? = null
    private var isPlayAudio = false
    /**
     * A pending request to start playback once a player is ready. autoPlayAudio sets it, and
     * resetAudioMP clears it.
     */
    private var isAutoPlayAudio = false
    /**
     * Set after initAudio configures a player. autoPlayAudio uses it to tell "play now" from
     * "remember the request".
     */
    private var isPrepareAudio = false
    /**
     * Set by setDownloadError so that the next autoPlayAudio retries the whole load through
     * initUI.
     */
    private var isDownloadError = false
    protected val globalHelper: GlobalHelper by lazy { GlobalHelper() }
    /**
     * Must be true, together with the other flags, for any automatic start of playback.
     */
    private var isAutoPlayAudioV2 = true

    /**
     * Callbacks are held only in fields, not in the arguments Bundle. An instance built without
     * newInstance has none, and every callback call is then skipped by its null-safe call.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        downloadFileListener: DownloadFileListener?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        valueRequestListener: IntegerCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.downloadFileListener = downloadFileListener
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.valueRequestListener = valueRequestListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each value falls back to the Bundle default (false or 0) when its key is missing.
        if (arguments != null) {
            showAnswer = requireArguments().getBoolean("IS_SHOW_ANSWER")
            posFragment = requireArguments().getInt("POS_FRAGMENT")
            isShowTime = requireArguments().getBoolean("SHOW_TIME")
            posFragmentStart = requireArguments().getInt("POS_FRAGMENT_START")
            flagFragment = requireArguments().getInt("FLAG")
            sizeContentCurrent = requireArguments().getInt("SIZE_CONTENT_CURRENT")
            // Malformed question JSON leaves questionObject null, which later yields no rows, no
            // audio and no explanation.
            questionObject = try {
                Gson().fromJson<PracticeJSONObject.Question>(
                    requireArguments().getString("JSON_QUESTION"),
                    PracticeJSONObject.Question::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }

            val jsonData = requireArguments().getString("JSON_DATA")
            // Malformed data JSON falls back to a default ObjectData, so the two flags below get
            // its default values.
            val data: ObjectData = try {
                Gson().fromJson(jsonData, ObjectData::class.java)
            } catch (e: JsonSyntaxException) {
                ObjectData()
            }
            // newInstance stores no "FLAG" key, so the value read above is 0 and this one from
            // JSON_DATA is what counts.
            flagFragment = data.flagFragment
            isContinueExam = data.isContinueExam
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On a second onCreateView the old root may still sit in its previous parent. A view can
        // have only one parent, so it is detached before being returned again.
        if (bin == null) {
            bin = FragmentListenChooseMultiTextBinding.inflate(inflater, container, false)
        } else {
            val parentViewGroup = bin!!.root.parent as? ViewGroup
            parentViewGroup?.removeView(bin!!.root)
        }
        return bin!!.root
    }

    override fun initView(view: View) {
        initUI()
        setOnClick()
    }

    /**
     * Also serves as the retry path, from the reload card and from autoPlayAudio after a download
     * error. Rows are rebuilt from scratch each time. If files are missing the loading state stays
     * until setDownloaded finishes; otherwise content, audio and the timer start right away.
     */
    internal fun initUI() {
        bin?.cardReload?.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_30)
        // A fresh list on every call keeps retries from duplicating rows.
        listObjectViewChoose = java.util.ArrayList<ObjectViewChooseVertical>()

        showPlaceLoading()
        getContentQuestion()

        // With no parsed content no adapter is made, and rvChoose keeps its default state.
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
            bin?.rvChoose?.layoutManager = LinearLayoutManager(requireContext())
            bin?.rvChoose?.adapter = adapterChoose
            bin?.rvChoose?.setHasFixedSize(true)
            bin?.rvChoose?.visibility = View.VISIBLE
        }

        // Replaces the 0 set in getContentQuestion with the real number of files to fetch.
        countDownload = downloadList!!.size

        if (countDownload > 0) {
            showPlaceLoading()
            if (!downloadList.isNullOrEmpty() && downloadFileListener != null) {
                for (item in downloadList!!) {
                    // Each request carries this page's position and the item's flag. The host
                    // reports completion through setDownloaded with the same flag.
                    downloadFileListener!!.execute(posFragment, item.url, item.type, questionObject!!.id!!, item.flag)
                }
            }
        } else {
            showPlaceContent()

            if (urlAudio != null) {
                bin?.layoutAudio?.visibility = View.VISIBLE
                // Autoplay is allowed only for the page the host opened first. Other pages just
                // prepare their player.
                initAudio(urlAudio!!, posFragmentStart == posFragment)
            } else {
                bin?.layoutAudio?.visibility = View.GONE
            }

            var kind = ""
            if (questionObject != null && questionObject!!.kind != null) {
                kind = questionObject!!.kind!!
            }
            val timeExplain = globalHelper.getTimeSentenceFromKind(kind, 1)
            // Only page 0 starts the timer from here, and exeCuteTime makes sure showTimeCallback
            // runs at most once per instance.
            if (posFragment == 0 && !showAnswer && exeCuteTime && timeExplain != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeExplain)
            }
        }
        // Measures the largest height the explanation panel may take, once layoutContent has been
        // laid out.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * Resets downloadList, countDownload and listTitle, rebuilds listYourChoose, fills
     * listObjectViewChoose with one row per content item, and works out where the audio comes
     * from.
     */
    private fun getContentQuestion() {
        downloadList = mutableListOf<PracticeDownloadObject>()
        countDownload = 0
        listTitle = ArrayList<String>()

        val itemType: Type = object : TypeToken<ArrayList<Int>>() {}.type
        val yourAnswer = questionObject?.yourAnswer
        // Earlier answers are restored only in show-answer or continue mode. For example,
        // yourAnswer "[2,-1]" gives row 0 choice 2 and row 1 unanswered, and a third row gets -1
        // because its index is past the list. Bad JSON gives an empty list.
        listYourChoose = if ((showAnswer || isContinueExam) && !yourAnswer.isNullOrEmpty()) {
            try {
                Gson().fromJson<ArrayList<Int>>(yourAnswer, itemType)
            } catch (e: JsonSyntaxException) {
                ArrayList<Int>()
            }
        } else {
            ArrayList<Int>()
        }

        questionObject?.let {
            // listTitle skips items with a null qText, so its indexes can drift from the content
            // indexes.
            if (!it.content.isNullOrEmpty()) {
                for (content in it.content!!) {
                    if (content.qText == null) {
                        continue
                    }
                    listTitle!!.add(content.qText!!)
                }

                for (i in it.content!!.indices) {
                    val answerContent = it.content!![i]
                    val answers = answerContent.qAnswer ?: ArrayList<String>()

                    var correctPos = -1
                    try {
                        if (answerContent.qCorrect != null) {
                            // qCorrect is 1-based while rows use 0-based choice indexes. For
                            // example, 3 becomes 2. A null value leaves -1, which means no correct
                            // choice.
                            correctPos = answerContent.qCorrect!! - 1
                        }
                    } catch (_: NumberFormatException) {
                    }

                    listObjectViewChoose?.add(
                        ObjectViewChooseVertical(
                            i,
                            if (listYourChoose != null && i < listYourChoose!!.size) listYourChoose!![i] else -1,
                            correctPos,
                            answers as ArrayList<String>,
                            answerContent.qText ?: "",
                            ""
                        )
                    )
                }
            }
        }

        questionObject?.let {
            it.general?.let { general ->
                val audioQuestionUrl = if (general.gAudio.isNullOrEmpty()) ""
                else preferencesHelper._URL_ + general.gAudio

                if (audioQuestionUrl.isNotEmpty()) {
                    // A URL starting with "http" is cached on disk. Anything else is handed to
                    // MediaPlayer directly and initialized at once.
                    if (audioQuestionUrl.trim().indexOf("http") == 0) {
                        val folderTypeName = globalHelper.getTypeDownload(flagFragment, 1)
                        // Cache path is filesDir/<type folder>/<id>_<converted name>.
                        // setDownloaded rebuilds the same path, so a finished download is found
                        // here on the next load.
                        val folder = requireActivity().filesDir.toString() + "/" + folderTypeName + "/" + questionObject!!.id!! + "_" + globalHelper.convertUrlName(audioQuestionUrl.trim())
                        val file = File(folder)
                        var fileSize = 0

                        try {
                            // Size in whole KB by integer division. A file under 1024 bytes, for
                            // example 800 bytes, counts as 0 and is fetched again. A missing file
                            // also reports length 0.
                            fileSize = (file.length() / 1024).toInt()
                        } catch (_: NumberFormatException) {
                        }

                        if (!file.exists() || fileSize == 0) {
                            // Flag 0 marks the question audio. setDownloaded sets urlAudio only
                            // for this flag.
                            downloadList!!.add(
                                PracticeDownloadObject(
                                    globalHelper.getTypeDownload(flagFragment, 1),
                                    audioQuestionUrl.trim(),
                                    0
                                )
                            )
                        } else {
                            // Only a cached file whose URL contains "mp3" or "wav" becomes
                            // urlAudio. Otherwise urlAudio stays null and the audio layout is
                            // hidden.
                            if (audioQuestionUrl.trim().contains("mp3") || audioQuestionUrl.trim().contains("wav")) {
                                urlAudio = requireActivity().filesDir.toString() + "/" + folderTypeName + "/" + questionObject!!.id + "_" + globalHelper.convertUrlName(audioQuestionUrl.trim())
                            }
                        }
                    } else {
                        bin?.layoutAudio?.visibility = View.VISIBLE
                        urlAudio = audioQuestionUrl.trim()
                        initAudio(urlAudio!!, true)
                    }

                    // A provisional max until a player exists. initAudio replaces it with the
                    // duration in milliseconds.
                    if (mediaPlayer == null) bin?.seekAudio?.max = 100
                    bin?.seekAudio?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                            // Reacts only to user drags, so progress set by onEverySecond or the
                            // skip buttons does not feed back into seekTo.
                            if (mediaPlayer != null && fromUser) {
                                mediaPlayer!!.seekTo(progress)
                                updateTimeAudio()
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
     * Builds the number label for the page. For example, sizeContentCurrent 10 with 3 rows gives
     * "11-13", and a single row gives posFragment + 1. With no list a range of 4 is assumed.
     */
    fun getTextQuestion(pos: Int): String {
        return if (listObjectViewChoose != null) {
            if (listObjectViewChoose!!.size == 1) {
                (posFragment + 1).toString()
            } else {
                "${sizeContentCurrent + 1}-${sizeContentCurrent + listObjectViewChoose!!.size}"
            }
        } else {
            "${sizeContentCurrent + 1}-${sizeContentCurrent + 4}"
        }
    }

    /**
     * Creates the player only when none exists, so repeated calls reuse it. MediaPlayer.create
     * returns null when the source cannot be opened, and then nothing here runs.
     */
    private fun initAudio(link: String, isPlayAudioDownload: Boolean) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(requireContext(), Uri.parse(link))
        }

        if (mediaPlayer != null) {
            try {
                val milliSeconds = mediaPlayer!!.duration
                // Example: a duration of 95000 ms gives minutes 1 and seconds 35, shown as "1:35".
                val seconds = (milliSeconds / 1000 % 60)
                val minutes = milliSeconds / 60000 % 60
                bin?.tvDuration?.text = String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
                // The seek bar works in milliseconds, so its progress matches currentPosition and
                // seekTo directly.
                bin?.seekAudio?.max = milliSeconds
                bin?.seekAudio?.progress = 0

                bin?.btnPlayAudio?.setImageResource(R.drawable.ic_play)
                bin?.tvCurrent?.text = String.format("%s", "00:00")

                // Starts playback only when a request is pending, the caller allows it and the V2
                // gate is on.
                if (isAutoPlayAudio && isPlayAudioDownload && isAutoPlayAudioV2) {
                    playPauseAudio()
                }
                isPrepareAudio = true

                // At the end of playback resetAudioMP rebuilds the player, so it can be played
                // again from the start.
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
     * Jumps back 5 seconds, stopping at 0. For example, 12000 ms goes to 7000 and 3200 ms goes to
     * 0.
     */
    internal fun skipBackAudio() {
        if (mediaPlayer == null) {
            return
        }

        val position = if (mediaPlayer!!.currentPosition >= 5000) {
            mediaPlayer!!.currentPosition - 5000
        } else {
            0
        }
        mediaPlayer!!.seekTo(position)

        bin?.seekAudio?.progress = position
        updateTimeAudio()
    }

    /**
     * Jumps ahead 5 seconds, stopping at the end. For example, with a 60000 ms duration, 57000
     * goes to 60000 and 20000 goes to 25000.
     */
    internal fun skipNextAudio() {
        if (mediaPlayer == null) {
            return
        }

        val position = if (mediaPlayer!!.currentPosition <= mediaPlayer!!.duration - 5000) {
            mediaPlayer!!.currentPosition + 5000
        } else {
            mediaPlayer!!.duration
        }
        mediaPlayer!!.seekTo(position)

        bin?.seekAudio?.progress = position
        updateTimeAudio()
    }

    /**
     * Writes the elapsed time into tvCurrent. The duration decides the format: under an hour it
     * shows mm:ss (75000 ms gives "01:15"), otherwise h:mm:ss.
     */
    private fun updateTimeAudio() {
        if (mediaPlayer == null) {
            return
        }

        val mCurrentPosition = mediaPlayer!!.currentPosition
        val hours = mediaPlayer!!.duration / 3600000 % 24
        val secs = mCurrentPosition / 1000 % 60
        val minutes = mCurrentPosition / 60000 % 60
        val currentHours = mCurrentPosition / 3600000 % 24

        // Skips the update when the seek bar is outside its own 0..max range.
        if (bin?.seekAudio?.progress!! > bin?.seekAudio?.max!! || bin?.seekAudio?.progress!! < 0) {
            return
        }

        if (hours == 0) {
            bin?.tvCurrent?.text = String.format(Locale.getDefault(), "%02d:%02d", minutes, secs)
        } else {
            bin?.tvCurrent?.text = String.format(Locale.getDefault(), "%d:%02d:%02d", currentHours, minutes, secs)
        }
    }

    /**
     * Tears the player down and builds a new, paused one from urlAudio. isAutoPlayAudio is cleared
     * first, so the initAudio call does not restart playback.
     */
    private fun resetAudioMP() {
        if (bin == null) {
            return
        }

        bin?.seekAudio?.progress = 0
        bin?.tvCurrent?.text = String.format("%s", "00:00")

        mediaPlayer?.reset()
        mediaPlayer?.release()
        bin?.btnPlayAudio?.setImageResource(R.drawable.ic_play)
        isPlayAudio = false
        isAutoPlayAudio = false
        mediaPlayer = null
        initAudio(urlAudio!!, true)
    }

    /**
     * A host-driven start request. Before attach, or before a player is prepared, it only records
     * the request. Once prepared it re-creates a released player with autoplay, or starts the
     * existing one, since isPlayAudio is false here. After a download error it retries the full
     * load.
     */
    fun autoPlayAudio() {
        if (!isAdded) {
            isAutoPlayAudio = true
            return
        }

        if (!isPlayAudio) {
            if (isPrepareAudio) {
                if (mediaPlayer == null && !urlAudio.isNullOrEmpty()) {
                    isAutoPlayAudio = true
                    initAudio(urlAudio!!, true)
                } else if (isAutoPlayAudioV2) {
                    playPauseAudio()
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
     * resetAudioMP already makes a fresh paused player, which is then released here, leaving none.
     * isPrepareAudio stays true, so a later autoPlayAudio takes the branch that re-creates the
     * player.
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
     * Moves the seek bar to the player position and reschedules itself every second while playing.
     * Once playback pauses or ends it is not posted again, so the loop stops by itself.
     */
    private val onEverySecond: Runnable = object : Runnable {
        override fun run() {
            if (mediaPlayer == null) {
                return
            }

            if (bin!!.seekAudio != null && !requireActivity().isFinishing) {
                bin?.seekAudio?.progress = mediaPlayer!!.currentPosition
                if (mediaPlayer!!.isPlaying) {
                    bin?.seekAudio?.postDelayed(this, 1000)
                    updateTimeAudio()
                }
            }
        }
    }

    /**
     * Toggles between playing and paused and keeps the icon and isPlayAudio in step. Each start
     * posts the progress ticker.
     */
    fun playPauseAudio() {
        if (mediaPlayer == null) {
            return
        }

        if (!mediaPlayer!!.isPlaying) {
            mediaPlayer!!.start()
            bin?.btnPlayAudio?.setImageResource(R.drawable.ic_pause)
            isPlayAudio = true
            bin?.seekAudio?.postDelayed(onEverySecond, 1000)
        } else {
            mediaPlayer!!.pause()
            bin?.btnPlayAudio?.setImageResource(R.drawable.ic_play)
            isPlayAudio = false
        }
    }

    /**
     * Stops and releases the player and removes any pending ticker before the fragment goes away.
     */
    override fun onDestroy() {
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        bin?.seekAudio?.removeCallbacks(onEverySecond)
        super.onDestroy()
    }

    /**
     * Switches to the error state with the reload card. The message depends on whether a network
     * is available. The flag lets autoPlayAudio retry later.
     */
    fun setDownloadError() {
        if (!isAdded) {
            return
        }

        isDownloadError = true
        val binding = bin

        showPlaceError()
        binding?.tvError?.visibility = View.VISIBLE
        binding?.tvError?.text =
            if (context.isNetWork()) getString(R.string.something_went_wrong) else getString(R.string.no_connect)
    }

    /**
     * Pads the bottom of the scrollable content by the panel height so nothing is hidden under the
     * panel. A non-zero height also shows the drag handle.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) {
            return
        }

        val binding = bin
        binding?.nestedContent?.setPadding(0, 0, 0, height)
        if (height != 0) {
            isShowExplain = true
            binding?.viewTouch?.visibility = View.VISIBLE
        } else {
            isShowExplain = false
            binding?.viewTouch?.visibility = View.GONE
        }
        heightCurrentExplain = height
    }

    /**
     * Measures the handle position if it is still unknown, builds the tabs on first use and opens
     * the panel halfway. It does nothing while maxHeightExplain is still 0.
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
                // isShowExplain was just set to true, so this always opens with type 1.
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * With onlyPauseAudio the panel stays as it is and only playing audio is paused.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) {
            return
        }

        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
        if (isPlayAudio) {
            playPauseAudio()
        }
    }

    /**
     * Builds the explanation tabs in this order: transcript, translation in the app language
     * ("vi", otherwise English), then one tab per content item that has an explanation.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) {
            return
        }

        setDataExplain = true
        val fragmentTabList = ArrayList<Fragment>()
        val tabTitleList = ArrayList<String>()

        questionObject?.let {
            if (it.general != null && it.general!!.gTextAudio != null && !it.general!!.gTextAudio.isNullOrEmpty()) {
                val data = Gson().toJson(
                    ObjectDataExplain(
                        it.kind!!,
                        1,
                        flagFragment,
                        0,
                        it.general!!.gTextAudio!!
                    )
                )
                fragmentTabList.add(ExplainQuestionFragment.newInstance(data))
                tabTitleList.add(getString(R.string.sub_title))
            }

            if (it.general != null && it.general!!.gTextAudioTranslate != null) {
                val trans = it.general!!.gTextAudioTranslate!!

                if (MyDatabase.languageApp == "vi") {
                    if (!trans.vi.isNullOrEmpty()) {
                        val data = Gson().toJson(
                            ObjectDataExplain(
                                it.kind!!,
                                3,
                                flagFragment,
                                1,
                                trans.vi!!
                            )
                        )
                        fragmentTabList.add(ExplainQuestionFragment.newInstance(data))
                        tabTitleList.add(getString(R.string.tras_sub_title))
                    }
                } else {
                    if (!trans.en.isNullOrEmpty()) {
                        val data = Gson().toJson(
                            ObjectDataExplain(
                                it.kind!!,
                                3,
                                flagFragment,
                                1,
                                trans.en!!
                            )
                        )
                        fragmentTabList.add(ExplainQuestionFragment.newInstance(data))
                        tabTitleList.add(getString(R.string.tras_sub_title))
                    }
                }
            }

            if (!it.content.isNullOrEmpty()) {
                var countExplain = 0
                for (i in it.content!!.indices) {
                    // Counted before the skip, so tab numbers follow content positions. If item 2
                    // has no explanation, the third item is still labelled "Part: 3".
                    countExplain++
                    val item = it.content!![i]
                    if (item.explain == null) {
                        continue
                    }

                    if (MyDatabase.languageApp == "vi") {
                        if (!item.explain!!.vi.isNullOrEmpty()) {
                            val data = Gson().toJson(
                                ObjectDataExplain(
                                    it.kind!!,
                                    3,
                                    flagFragment,
                                    2,
                                    item.explain!!.vi!!
                                )
                            )
                            fragmentTabList.add(ExplainQuestionFragment.newInstance(data))
                            tabTitleList.add("Câu: $countExplain")
                        }
                    } else {
                        if (!item.explain!!.en.isNullOrEmpty()) {
                            val data = Gson().toJson(
                                ObjectDataExplain(
                                    it.kind!!,
                                    3,
                                    flagFragment,
                                    2,
                                    item.explain!!.en!!
                                )
                            )
                            fragmentTabList.add(ExplainQuestionFragment.newInstance(data))
                            tabTitleList.add("Part: $countExplain")
                        }
                    }
                }
            }
        }

        if (fragmentTabList.isNotEmpty()) {
            isHasExplain = true
        }

        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, fragmentTabList, tabTitleList)
        bin?.viewIncludeLayoutExplain?.viewPager?.adapter = explainPageAdapter
        // Keeps every tab page alive, so switching tabs does not recreate them.
        bin?.viewIncludeLayoutExplain?.viewPager?.offscreenPageLimit = fragmentTabList.size
        bin?.viewIncludeLayoutExplain?.viewPager?.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(bin!!.viewIncludeLayoutExplain.tabLayout)
        )
        bin?.viewIncludeLayoutExplain?.tabLayout?.setupWithViewPager(bin?.viewIncludeLayoutExplain!!.viewPager)
        bin?.viewIncludeLayoutExplain?.tabLayout?.tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * Applies the same tests as setUpViewPagerExplain without building anything. When none pass it
     * returns the cached isHasExplain, which stays true once the pager has found tabs.
     */
    fun checkHasExplain(): Boolean {
        questionObject?.let {
            if (it.general != null && it.general!!.gTextAudio != null && !it.general!!.gTextAudio.isNullOrEmpty()) {
                isHasExplain = true
                return true
            }

            if (it.general != null && it.general!!.gTextAudioTranslate != null) {
                val trans = it.general!!.gTextAudioTranslate!!

                if (MyDatabase.languageApp == "vi") {
                    if (!trans.vi.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                } else {
                    if (!trans.en.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }
            }

            if (!it.content.isNullOrEmpty()) {
                for (i in it.content!!.indices) {
                    val item = it.content!![i]
                    if (item.explain == null) {
                        continue
                    }

                    if (MyDatabase.languageApp == "vi") {
                        if (!item.explain!!.vi.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    } else {
                        if (!item.explain!!.en.isNullOrEmpty()) {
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
     * Type 0 closes the panel, type 1 opens it halfway or collapses it, and types 2 and 3 expand
     * it to nearly full height. The heights are derived from maxHeightExplain and
     * heightCurrentExplain.
     */
    internal fun showExplain(type: Int) {
        when (type) {
            0 -> {
                var duration = 300
                if (isExpandExplain) {
                    duration = 400
                }
                // The delay matches the slide duration, so the padding and handle are cleared only
                // after the panel has slid shut.
                globalHelper.slideView(bin!!.viewIncludeLayoutExplain.root, bin!!.viewIncludeLayoutExplain.root.height, 0, duration)
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) 400 else 300)
                if (isExpandExplain) {
                    bin?.viewIncludeLayoutExplain?.btnExpandExplain?.startAnimation(globalHelper.animate(requireActivity(), true))
                }
                isExpandExplain = false
            }

            1 -> {
                var duration = 400

                if (isExpandExplain) {
                    duration = 200
                }

                // Example with maxHeightExplain 1200: from closed it opens to 600. At 900 it
                // settles back to 600. At 400 (not above 600) it collapses to 0.
                var endHeight = maxHeightExplain / 2
                var startHeight = maxHeightExplain

                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > endHeight) {
                        startHeight = heightCurrentExplain
                    } else {
                        startHeight = heightCurrentExplain
                        endHeight = 0
                    }
                }

                // When not expanded the slide starts from 0 whatever the start height above.
                globalHelper.slideView(bin!!.viewIncludeLayoutExplain.root, if (isExpandExplain) startHeight else 0, endHeight, duration)
                changeHeightLayoutExplain(endHeight)
                if (isExpandExplain) {
                    bin?.viewIncludeLayoutExplain?.btnExpandExplain?.startAnimation(globalHelper.animate(requireActivity(), true))
                }
                isExpandExplain = false
            }

            2 -> {
                bin?.viewIncludeLayoutExplain?.btnExpandExplain?.startAnimation(globalHelper.animate(requireActivity(), false))

                // Example with maxHeightExplain 1200: the target is 1200 minus 16dp in pixels. A
                // current height of 300, below 600, only goes up to 600.
                var endHeight = maxHeightExplain - globalHelper.convertDpToPixel(16, requireContext())
                var startHeight = maxHeightExplain / 2

                val minScroll = maxHeightExplain / 2

                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < minScroll) {
                        endHeight = maxHeightExplain / 2
                    }

                    startHeight = heightCurrentExplain
                }

                globalHelper.slideView(bin!!.viewIncludeLayoutExplain.root, startHeight, endHeight, 200)
                changeHeightLayoutExplain(endHeight)
                isExpandExplain = true
            }

            3 -> {
                bin?.viewIncludeLayoutExplain?.btnExpandExplain?.startAnimation(globalHelper.animate(requireActivity(), false))

                var endHeight = maxHeightExplain - globalHelper.convertDpToPixel(16, requireContext())
                var startHeight = maxHeightExplain / 2

                val minScroll = maxHeightExplain / 2

                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < minScroll) {
                        endHeight = maxHeightExplain / 2
                    }

                    startHeight = heightCurrentExplain
                }

                globalHelper.slideView(bin!!.viewIncludeLayoutExplain.root, startHeight, endHeight, 200)
                changeHeightLayoutExplain(endHeight)
                isExpandExplain = true
            }

            else -> {}
        }
    }

    // Measures the content area once laid out: either the max explain height or the bottom edge of the drag handle
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        // The listener removes itself on the first layout pass, so each call measures exactly
        // once.
        bin?.layoutContent?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                bin!!.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!getDyBottom) {
                    maxHeightExplain = bin!!.layoutContent.height
                } else {
                    dYBottom = bin!!.viewTouch.y.toInt()
                }
            }
        })
    }

    /**
     * Wires the reload card, the audio buttons, the double tap on the list, the panel buttons and
     * the drag handle.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setOnClick() {
        bin?.cardReload?.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    initUI()
                }
            }, 0.96f)
        }
        bin?.btnAhead?.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    skipBackAudio()
                }
            }, 0.96f)
        }

        bin?.btnPlayAudio?.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    playPauseAudio()
                }
            }, 0.96f)
        }

        bin?.btnSkip?.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    skipNextAudio()
                }
            }, 0.96f)
        }

        // Only a double tap on the list area does anything: it asks the host for value 0.
        bin?.relativeRv?.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(view: View?) {}
            override fun onDoubleClick(view: View?) {
                valueRequestListener?.execute(0)
            }
        }))

        bin?.viewIncludeLayoutExplain?.imgCancel?.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    isShowExplain = false
                    showExplain(0)
                }
            }, 0.96f)
        }

        // Toggles between the half height (1) and the expanded height (2).
        bin?.viewIncludeLayoutExplain?.btnExpandExplain?.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    showExplain(if (isExpandExplain) 1 else 2)
                }
            }, 0.96f)
        }

        // Dragging the handle resizes the panel live. The height is dYBottom minus the finger
        // position, capped at maxHeightExplain minus 14dp. Within five handle units of the bottom
        // it snaps to 0. On release changeHeightLayoutExplain commits the height.
        bin?.viewTouch?.setOnTouchListener { v: View?, event: MotionEvent? ->
            if (v == null || event == null) {
                return@setOnTouchListener true
            }

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (dYBottom == 0) {
                        dYBottom = v.y.toInt()
                    }
                    dY = (v.y - event.rawY).toInt()
                }

                MotionEvent.ACTION_UP -> {
                    changeHeightLayoutExplain(bin!!.viewIncludeLayoutExplain.root.layoutParams.height)
                }

                MotionEvent.ACTION_CANCEL -> {}

                MotionEvent.ACTION_MOVE -> {
                    val currentY: Float = event.rawY + dY
                    val dpTouch = globalHelper.convertDpToPixel(14, requireContext())

                    // Example: dYBottom 1500, currentY 900 and dpTouch 42 give 1500 > 210 + 900,
                    // so the height becomes 600 unless it exceeds the cap.
                    if (dYBottom > dpTouch * 5 + currentY) {
                        if ((dYBottom - currentY).toInt() > maxHeightExplain - globalHelper.convertDpToPixel(14, requireContext())
                        ) {
                            bin!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                maxHeightExplain - globalHelper.convertDpToPixel(14, requireContext())
                        } else {
                            bin!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                (dYBottom - currentY).toInt()
                        }
                        bin!!.viewIncludeLayoutExplain.root.requestLayout()
                    } else {
                        bin!!.viewIncludeLayoutExplain.root.layoutParams.height = 0
                        bin!!.viewIncludeLayoutExplain.root.requestLayout()
                    }
                }

                else -> return@setOnTouchListener false
            }
            true
        }
    }

    private fun showPlaceError() {
        showPlaceHolder(false, false, true)
    }

    internal fun showPlaceLoading() {
        showPlaceHolder(true, false, false)
    }

    private fun showPlaceContent() {
        showPlaceHolder(false, true, false)
    }

    /**
     * Content wins over loading and loading over error. Passing all three as false leaves every
     * view unchanged.
     */
    private fun showPlaceHolder(isLoading: Boolean, isContent: Boolean, isError: Boolean) {
        if (isContent) {
            bin?.layoutAudio?.visibility = View.VISIBLE
            bin?.rvChoose?.visibility = View.VISIBLE
            bin?.pbUpdateData?.visibility = View.GONE
            bin?.cardReload?.visibility = View.GONE
            bin?.tvError?.visibility = View.GONE
        } else if (isLoading) {
            bin?.layoutAudio?.visibility = View.INVISIBLE
            bin?.rvChoose?.visibility = View.INVISIBLE

            bin?.pbUpdateData?.visibility = View.VISIBLE
            bin?.cardReload?.visibility = View.GONE
            bin?.tvError?.visibility = View.GONE
        } else if (isError) {
            bin?.layoutAudio?.visibility = View.GONE
            bin?.rvChoose?.visibility = View.INVISIBLE

            bin?.pbUpdateData?.visibility = View.GONE
            bin?.cardReload?.visibility = View.VISIBLE
            bin?.tvError?.visibility = View.VISIBLE
        }
    }

    /**
     * value1 is the row and value2 the chosen option. Taps are ignored in show-answer mode.
     */
    private val itemClick = object : IntegerDoubleCallback {
        override fun execute(value1: Int?, value2: Int?) {
            if (value1 == null || value2 == null || showAnswer) {
                return
            }

            // Clears the old highlight only if the row is on screen. Off-screen rows take the new
            // state from the data when they are rebound.
            if (listObjectViewChoose!![value1].yourChoose != -1) {
                val oldAnswer = listObjectViewChoose!![value1].yourChoose
                (bin?.rvChoose?.findViewHolderForAdapterPosition(value1) as? ViewChooseVerticalAdapter2.MyViewHolder)?.showUnSelected(
                    oldAnswer
                )
            }

            listObjectViewChoose!![value1].yourChoose = value2
            if (value1 < listYourChoose!!.size) {
                listYourChoose!![value1] = value2
            } else {
                // Pads gaps with -1. For example, with size 1 and row 3 it adds -1 twice and then
                // the choice at index 3.
                while (listYourChoose!!.size < value1) listYourChoose!!.add(-1)
                listYourChoose!!.add(value2)
            }

            saveAnswerListener?.execute(Gson().toJson(listYourChoose), posFragment)

            val handler = Handler(Looper.getMainLooper())
            // After 500 ms the list scrolls to the first unanswered row, and the host is told to
            // move on once every row has a choice.
            handler.postDelayed({
                checkScrollPosition()
                if (checkComplete()) {
                    nextFragmentCallback?.execute(posFragment, true)
                }
            }, 500)
        }
    }

    /**
     * Scrolls to the first row with no choice. If all rows are answered it leaves the list where
     * it is.
     */
    fun checkScrollPosition() {
        if (!isAdded) return

        if (!listObjectViewChoose.isNullOrEmpty()) {
            var index = -1
            for (i in listObjectViewChoose!!.indices) {
                val vh = listObjectViewChoose!![i]

                if (vh.yourChoose == -1) {
                    index = i
                    break
                }
            }

            if (index != -1) {
                bin?.rvChoose?.scrollToPosition(index)
            }
        }
    }

    /**
     * An empty or missing list counts as not complete, so a page without rows never advances by
     * itself.
     */
    fun checkComplete(): Boolean {
        if (listObjectViewChoose.isNullOrEmpty()) {
            return false
        }

        var isComplete = true
        for (vh in listObjectViewChoose!!) {
            if (vh.yourChoose == -1) {
                isComplete = false
                break
            }
        }
        return isComplete
    }

    /**
     * Called once per finished download. It records the question audio path and, when the last
     * file arrives, shows the content, prepares audio and may start the timer. Audio autoplays
     * only when the host's current position is this page.
     */
    fun setDownloaded(url: String, posQuestionCurrent: Int, flag: Int) {
        if (!isAdded) {
            return
        }

        countDownload--

        if (url.contains("mp3") || url.contains("wav")) {
            // Only flag 0 files set urlAudio, using the same cache path that getContentQuestion
            // builds.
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
                bin?.layoutAudio?.visibility = View.VISIBLE
                initAudio(urlAudio!!, posQuestionCurrent == posFragment)
            } else {
                bin?.layoutAudio?.visibility = View.GONE
            }

            var kind = ""
            if (questionObject != null && questionObject!!.kind != null) {
                kind = questionObject!!.kind!!
            }
            val timeExplain = globalHelper.getTimeSentenceFromKind(kind, 1)
            if (posQuestionCurrent == posFragment && !showAnswer && exeCuteTime && timeExplain != 0f) {
                exeCuteTime = false
                showTimeCallback?.execute(timeExplain)
            }
        }
    }

    /**
     * Returns -1 when there is no parsed question or it has no id.
     */
    fun getIdQuestionCurrent(): Int {
        return if (questionObject?.id != null) {
            questionObject!!.id!!
        } else {
            -1;
        }
    }

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    /**
     * Only a switch to show-answer refreshes the rows. Switching it off just updates the flag.
     */
    fun setShowAnswer(showAnswer: Boolean) {
        if (this.showAnswer != showAnswer) {
            this.showAnswer = showAnswer

            if (this.showAnswer) {
                if (listObjectViewChoose != null) {
                    if (adapterChoose != null) {
                        adapterChoose!!.setNewData(listObjectViewChoose!!, showAnswer)
                    }
                }
            }
        }
    }

    /**
     * A one-shot latch shared by initUI, setDownloaded and requestShowTime, so the timer is
     * requested at most once.
     */
    private var exeCuteTime = true
    /**
     * Requests the timer only after all downloads are done, outside show-answer mode, and when the
     * question kind has a non-zero time.
     */
    fun requestShowTime() {
        var kind = ""
        if (questionObject != null && questionObject!!.kind != null) {
            kind = questionObject!!.kind!!
        }
        val timeExplain = globalHelper.getTimeSentenceFromKind(kind, 1)
        if (countDownload == 0 && !showAnswer && exeCuteTime && timeExplain != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(timeExplain)
        }
    }

    /**
     * Builds the page. Plain values go into the arguments Bundle, while the callbacks are stored
     * through setListener because they are not put in the Bundle.
     */
    companion object {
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
            valueRequestListener: IntegerCallback?
        ): ListenChooseMultiTextFragment {
            val fragment = ListenChooseMultiTextFragment()
            val args = Bundle()
            args.putBoolean("IS_SHOW_ANSWER", showAnswer)
            args.putInt("POS_FRAGMENT", posFragment)
            args.putBoolean("SHOW_TIME", isShowTime)
            args.putInt("POS_FRAGMENT_START", posFragmentStart)
            args.putString("JSON_DATA", jsonData)
            args.putInt("SIZE_CONTENT_CURRENT", sizeContentCurrent)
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
