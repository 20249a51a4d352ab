/*
 * Runs one quiz page for a listening question. It shows a question image and four answer cards,
 * plays the question audio with a seek bar and five-second skips, and can slide up a tabbed
 * explanation panel. onCreate parses the question and exam data from the argument JSON. initView
 * then sizes the image, collects the image and audio files not yet on disk, and either shows the
 * content at once or hands each file to downloadFileListener and waits for setDownloaded to count
 * them down. The host drives the page through public calls such as autoPlayAudio, requestShowTime,
 * showExplainQuestion, hideExplain and clearAudio, and hears back through the callbacks passed to
 * newInstance.
 */
package com.prinero.koreandictionary.ui.topik.question.listen

import android.annotation.SuppressLint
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
import android.widget.RelativeLayout
import android.widget.SeekBar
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
import com.prinero.koreandictionary.databinding.FragmentListenAndChooseThePictureCorrecctBinding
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
import kotlin.jvm.JvmStatic

/**
 * Card coloring depends on three fields: yourChoose and correctAnswer hold zero-based card
 * indexes, and showAnswer switches the page into read-only review mode. The explain panel's height
 * is mirrored into the bottom padding of the scrolling content, so the two are always changed
 * together.
 */
class ListenAndChooseThePictureCorrecctFragment : BaseFragment<FragmentListenAndChooseThePictureCorrecctBinding>(){

    /**
     * The binding is cached across onCreateView calls and reused instead of inflated again, so
     * every method reaches views through it and assumes it is non-null once the view exists.
     */
    private var bin: FragmentListenAndChooseThePictureCorrecctBinding? = null
    private var explainPageAdapter: ExplainPagerAdapter? = null
    /**
     * Files that must be fetched before the content is shown; getContentQuestion rebuilds it on
     * every call, and setUpImage reads its size to choose between the loading and content states.
     */
    private var downloadList: ArrayList<PracticeDownloadObject>? = null

    private var imageStringCallback: StringCallback? = null
    private var showTimeCallback: FloatCallback? = null
    private var downloadFileListener:DownloadFileListener? = null

    private var nextFragmentCallback: IntegerBooleanCallback?= null


    private var showAnswer = false
    private var isExpandExplain = false
    private var isShowExplain = false
    /**
     * Zero-based index of the picked card, or -1 when nothing is picked; checkComplete reports any
     * value other than -1 as answered.
     */
    private var yourChoose = -1
    /**
     * Zero-based index of the right card, derived from the one-based qCorrect; it stays -1 until
     * showAnswerQuestion runs, and showAnswer does nothing while it is -1.
     */
    private var correctAnswer = -1
    /**
     * This page's index among its siblings. It is compared with posFragmentStart and with the
     * position passed to setDownloaded to decide whether audio may auto-play and the timer may
     * start on this page.
     */
    private var posFragment = -1
    private var posFragmentStart = 0
    /**
     * When equal to 2, getContentQuestion copies the content text into titleString, and
     * checkHasExplain inspects the general audio texts directly.
     */
    private var type = 1
    /**
     * Passed to getTimeSentenceFromKind with the question kind whenever a timer length is
     * computed.
     */
    private val sizeContent = 1
    /**
     * Taken from the JSON_DATA object and passed to getTypeDownload, so it selects which download
     * folder the local file paths point into.
     */
    private var flagFragment= 0
    private var showtime = false

    private var titleString = ""
    private var titleExplainList: List<TitleExplain>? = null

    private var mediaPlayer: MediaPlayer?=null
    /**
     * Mirrors whether playPauseAudio last started or paused the player; hideExplain and
     * autoPlayAudio read it instead of querying the player.
     */
    private var isPlayAudio = false
    /**
     * A pending auto-play request. autoPlayAudio sets it when the player is not ready yet, and
     * initAudio starts playback once both it and its own flag argument are true.
     */
    private var isAutoPlayAudio = false
    /**
     * Set once initAudio has created a player; until then autoPlayAudio only records the request.
     */
    private var isPrepareAudio = false
    /**
     * Checked before every auto-start. This class only initializes it and never assigns it again.
     */
    private var isAutoPlayAudioV2 = true

    /**
     * Offset between the drag handle's top and the finger at ACTION_DOWN, so the handle keeps its
     * grip point while moving.
     */
    private var dY = 0
    /**
     * Screen Y of the drag handle's resting position, used as the panel's bottom edge. It is zero
     * until measured by a layout pass or by the first touch.
     */
    private var dYBottom = 0
    /**
     * Full height of layoutContent, measured after the first layout. It caps the panel size, and
     * showExplainQuestion does nothing while it is still zero.
     */
    private var maxHeightExplain = 0
    /**
     * Last panel height committed through changeHeightLayoutExplain. showExplain uses it as the
     * starting height of its slide animations.
     */
    private var heightCurrentExplain =0


    private var questionObject: PracticeJSONObject.Question? = null
    /**
     * Becomes true once any explanation page is built, or once checkHasExplain finds a subtitle;
     * it is never reset to false here.
     */
    private var isHasExplain = false
    /**
     * Guards setUpViewPagerExplain so the pager and its child fragments are built only once per
     * instance.
     */
    private var setDataExplain = false
    /**
     * Number of queued downloads still outstanding. The page leaves the loading state when it
     * reaches zero, and requestShowTime waits for zero.
     */
    private var countDownload = 0
    private var saveAnswerListener: StringPositionCallback? = null
    private var valueRequestListener: IntegerCallback?=null
    /**
     * Either a local file path for audio already on disk or just downloaded, or a trimmed link
     * used as is when it does not start with "http".
     */
    private var urlAudio:String? = null
    /**
     * Set when the host reports a failed download, so that a later autoPlayAudio call can clear it
     * and rebuild the page.
     */
    private var isDownloadError = false
    /**
     * Read from JSON_DATA; when true, setUpImage restores the previously saved answer onto the
     * cards.
     */
    private var isContinueExam = false
    /**
     * One-shot guard so showTimeCallback fires at most once per instance, whichever of its three
     * call sites gets there first.
     */
    private var exeCuteTime = true
    /**
     * One-shot guard so audio completion scrolls down to the answer cards only the first time.
     */
    private var enableScroll = true


    /**
     * Stores the host callbacks on the instance. newInstance calls this right after building the
     * arguments, so the callbacks live only in these fields and not in the Bundle.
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


    /**
     * Created on first access and then shared by every size, path and animation helper call in
     * this class.
     */
    protected val globalHelper: GlobalHelper by lazy { GlobalHelper() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every key read here is written by newInstance. A missing key falls back to false or 0
        // through the Bundle getters.
        if (arguments != null) {
            showAnswer = requireArguments().getBoolean("IS_SHOW_ANSWER")
            posFragment = requireArguments().getInt("POS_FRAGMENT")
            posFragmentStart = requireArguments().getInt("POS_FRAGMENT_START")
            type = requireArguments().getInt("TYPE")
            showtime = requireArguments().getBoolean("IS_SHOW_TIME")
            val jsonQuestion = requireArguments().getString("JSON_QUESTION")
            // Malformed question JSON leaves questionObject null, and the many safe calls on it
            // then skip the image, audio and explain setup.
            questionObject = try {
                Gson().fromJson(jsonQuestion, PracticeJSONObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            val jsonData = requireArguments().getString("JSON_DATA")
            // Malformed exam data falls back to a default ObjectData, so flagFragment and
            // isContinueExam take its default values.
            val objectData: ObjectData = try {
                Gson().fromJson<ObjectData>(jsonData, ObjectData::class.java)
            } catch (e: JsonSyntaxException) {
                ObjectData()
            }
            flagFragment = objectData.flagFragment
            isContinueExam = objectData.isContinueExam
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On a second call the cached root may still be attached to its old container. It is
        // detached first, because Android refuses to add a view that already has a parent.
        if (bin == null) {
            bin = FragmentListenAndChooseThePictureCorrecctBinding.inflate(inflater, container, false)
        } else {
            val parent = bin!!.root.parent
            if (parent is ViewGroup) {
                parent.removeView(bin!!.root)
            }
        }
        return bin!!.root
    }


    /**
     * Builds the content and then wires the listeners; setOnClick assumes the binding already
     * exists.
     */
    override fun initView(view: View) {
        initUI()
        setOnClick()
    }

    /**
     * The reload card gets its red background, then the image is sized from the stored screen
     * width. For example, 1080 px gives a 648 px tall image box, and 250 dp is used when no width
     * is stored. Finally the full content height is measured for the explain panel.
     */
    internal fun initUI() {
        bin!!.cardReload.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_red_30)

        if(preferencesHelper.widthScreen>0){
            setUpImage((preferencesHelper.widthScreen*0.6).toInt())
        }else{
            setUpImage(globalHelper.convertDpToPixel(250, requireContext()))
        }

        getMaxHeightLayoutExplain(false)
    }
    /**
     * maxWidth is applied as the height of the image card, which fills the parent width with 32 dp
     * side margins, a 16 dp top margin and a 4 dp bottom margin. getContentQuestion must run
     * before the downloadList checks, because it rebuilds that list.
     */
    private fun setUpImage(maxWidth:Int){

        val marginBottom = globalHelper.convertDpToPixel(4, requireContext())
        val margin = globalHelper.convertDpToPixel(32, requireContext())
        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, maxWidth)
        params.setMargins(margin, margin / 2, margin, marginBottom)
        bin!!.cardImage.layoutParams = params
        getContentQuestion()

        // With pending files, countDownload is set to their number and every file is sent to the
        // host with this page's index, url, folder type, question id and flag. setDownloaded later
        // counts each completion back down.
        if(downloadList!!.size > 0){
            countDownload = downloadList!!.size
            showPlaceLoading()

            if(downloadList!=null && downloadList!!.isNotEmpty() && downloadFileListener != null) {
                for (download in downloadList!!) {
                    downloadFileListener?.execute(posFragment, download.url, download.type, questionObject!!.id!!, download.flag)
                }
            }

        }else{
            // Everything is already local, so the content shows now. Audio may auto-start only
            // when this is the page the exam opened on, and only if an auto-play request is
            // pending.
            showPlaceContent()
            if(urlAudio!=null){
                bin!!.layoutAudio.visibility = View.VISIBLE
                initAudio(urlAudio!!, posFragmentStart == posFragment)
            }
            val timeSentence = globalHelper.getTimeSentenceFromKind(questionObject?.kind?:"",sizeContent)
            // On this path only page 0 starts the timer, outside review mode and only once; the
            // other pages rely on requestShowTime or setDownloaded. A zero length means this kind
            // has no timer.
            if (posFragment == 0 && !showAnswer && exeCuteTime) {
                if (timeSentence != 0f) {
                    exeCuteTime = false
                    showTimeCallback?.execute(timeSentence)
                }
            }
        }

        // Resuming an exam repaints the previously saved choice in gray. Review mode then repaints
        // the cards with the right and wrong colors.
        if(isContinueExam){

            setYourChoose()
        }
        if(showAnswer){
            showAnswerQuestion()
        }
    }
    /**
     * qCorrect is one-based while the saved answer is parsed as a zero-based index. For example,
     * qCorrect "2" and yourAnswer " 1 " give correctAnswer 1 and yourChoose 1, which counts as a
     * match. A blank or non-numeric answer becomes -1.
     */
    private fun showAnswerQuestion() {

        questionObject?.content?.let { contentList ->
            if (contentList.isNotEmpty()) {
                val content = contentList[0]
                content.qCorrect?.let {
                    correctAnswer = it.toInt() - 1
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
     * The result icon is a warning when nothing was picked, a tick when the pick matches and a
     * cross otherwise. A wrong pick turns red, and the right card is painted afterwards so it
     * always ends up primary with white text.
     */
    private fun showAnswer(){
        if(correctAnswer == -1){
            return
        }
        val binding = bin!!
        binding.ivResult.visibility = if (showAnswer) View.VISIBLE else View.GONE
        if (showAnswer) {
            binding.ivResult.setImageResource(
                if (yourChoose == -1) {
                    R.drawable.ic_warning_2
                } else {
                    if (correctAnswer == yourChoose) R.drawable.ic_ticked else R.drawable.ic_wrong_red
                }
            )
        }

        if (yourChoose != correctAnswer) {
            // With yourChoose at -1 no branch matches, so an unanswered question only shows the
            // right card.
            when (yourChoose) {
                0 -> binding.card1.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorRedG))
                1 -> binding.card2.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorRedG))
                2 -> binding.card3.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorRedG))
                3 -> binding.card4.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorRedG))
            }
        }

        val white = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        when (correctAnswer) {
            0 -> {
                binding.card1.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                binding.tv1.setTextColor(white)
            }
            1 -> {
                binding.card2.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                binding.tv2.setTextColor(white)
            }

            2 -> {
                binding.card3.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                binding.tv3.setTextColor(white)
            }

            3 -> {
                binding.card4.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                binding.tv4.setTextColor(white)
            }
        }

    }
    /**
     * Answered means any choice other than -1; handleClick and handleClickShowTime call this right
     * after storing the pick.
     */
    fun checkComplete(): Boolean{
        Log.d("check_pos", "a1 = $yourChoose")
        return yourChoose != -1
    }
    /**
     * Called by the host once per finished file; it returns early if the fragment is detached.
     * Only a file with flag 0 whose URL contains mp3 or wav becomes urlAudio, using the same path
     * scheme as getContentQuestion. Images need no update here, because Glide already loads them
     * from the remote URL.
     */
    fun setDownloaded(url:String, posQuestionCurrent:Int, flag: Int){
        if (!isAdded) {
            return
        }

        countDownload--
        if ((url.contains("mp3") || url.contains("wav")) && flag == 0) {
            urlAudio = "${requireActivity().filesDir}/${globalHelper.getTypeDownload(flagFragment, 1)}/${questionObject!!.id}_" + globalHelper.convertUrlName(url)
        }

        // Content appears only on the call that brings the count exactly to zero. For example, two
        // queued files show the content on the second call. Audio auto-play and the timer then
        // apply only if the finished files belong to the page the host is currently on.
        if (countDownload == 0) {
            showPlaceContent()
            if(urlAudio!=null){
                bin!!.layoutAudio.visibility = View.VISIBLE
                initAudio(urlAudio!!, posQuestionCurrent == posFragment)
            }
            val timeSentence = globalHelper.getTimeSentenceFromKind(questionObject?.kind?:"",sizeContent)
            if (posQuestionCurrent == posFragment && !showAnswer && exeCuteTime) {
                if (timeSentence != 0f) {
                    exeCuteTime = false
                    showTimeCallback?.execute(timeSentence)
                }
            }
        }

    }
    /**
     * Repaints the saved answer in gray with the other cards white, and paints nothing when there
     * is no valid saved answer.
     */
    private fun setYourChoose(){
        yourChoose = try {
            questionObject?.yourAnswer?.trim()?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            -1
        }
        if(yourChoose == -1){
            return
        }
        val binding = bin!!

        val white = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val gray = ContextCompat.getColor(requireContext(), R.color.colorGray)

        when (yourChoose) {
            0 -> {
                binding.card1.setCardBackgroundColor(gray)
                binding.card2.setCardBackgroundColor(white)
                binding.card3.setCardBackgroundColor(white)
                binding.card4.setCardBackgroundColor(white)
            }
            1 -> {
                binding.card1.setCardBackgroundColor(white)
                binding.card2.setCardBackgroundColor(gray)
                binding.card3.setCardBackgroundColor(white)
                binding.card4.setCardBackgroundColor(white)
            }
            2 -> {
                binding.card1.setCardBackgroundColor(white)
                binding.card2.setCardBackgroundColor(white)
                binding.card3.setCardBackgroundColor(gray)
                binding.card4.setCardBackgroundColor(white)
            }
            3 -> {
                binding.card1.setCardBackgroundColor(white)
                binding.card2.setCardBackgroundColor(white)
                binding.card3.setCardBackgroundColor(white)
                binding.card4.setCardBackgroundColor(gray)
            }
        }
    }

    /**
     * Only the first content item supplies the image and title. A remote image is shown straight
     * away from its URL while a copy is queued with flag -1, unless a local copy already exists.
     * The local path is filesDir, then the folder from getTypeDownload, then the question id, an
     * underscore and the converted file name.
     */
    private fun getContentQuestion() {
        downloadList = ArrayList()
        countDownload = 0
        questionObject?.let {
            it.content?.let { contentList ->
                if (contentList.isNotEmpty()) {
                    val content = contentList[0]
                    if (type == 2) {
                        titleString = content.qText ?: " "
                    }
                    content.qImage?.let {
                        var tempUrlImage = preferencesHelper._URL_ + it
                        if (tempUrlImage.isNotEmpty() && tempUrlImage.contains("http")) {
                            val type=  globalHelper.getTypeDownload(flagFragment,0)
                            val localUrl = "${requireActivity().filesDir}/$type/${questionObject!!.id!!}_" + globalHelper.convertUrlName(tempUrlImage)
                            val file = File(localUrl)
                            // The size is counted in whole kilobytes, so a file under 1024 bytes
                            // counts as 0 and is downloaded again. A missing file also has a
                            // length of 0.
                            var fileSize = 0
                            try {
                                fileSize = (file.length() / 1024).toInt()
                            } catch (e: NumberFormatException) {
                            }

                            if (file.exists() && fileSize != 0) {
                                tempUrlImage = localUrl
                                setDataImage(tempUrlImage)

                            } else {
                                setDataImage(tempUrlImage)
                                downloadList!!.add(PracticeDownloadObject(type, tempUrlImage, -1))
                            }
                        }
                    }

                }
            }
        }
        // Audio is queued with flag 0, the flag setDownloaded checks for. A local copy sets
        // urlAudio only if the link mentions mp3 or wav.
        questionObject?.let {
            it.general?.let { general ->
                val linkAudio = if (general.gAudio.isNullOrEmpty()) ""
                else preferencesHelper._URL_ + general.gAudio
                if(linkAudio.isNotEmpty()){
                    if(linkAudio.trim().indexOf("http") == 0) {
                        val type= globalHelper.getTypeDownload(flagFragment,1)
                        val localUrl = "${requireActivity().filesDir}/$type/${questionObject!!.id!!}_" + globalHelper.convertUrlName(linkAudio.trim())
                        val file = File(localUrl)
                        var fileSize = 0
                        try {
                            fileSize = (file.length() / 1024).toInt()
                        } catch (e: NumberFormatException) {
                        }
                        if (file.exists() && fileSize != 0) {
                            if ((linkAudio.trim().contains("mp3") || linkAudio.trim().contains("wav"))) {
                                urlAudio = "${requireActivity().filesDir}/${globalHelper.getTypeDownload(flagFragment, 1)}/" + "${questionObject!!.id}_" + globalHelper.convertUrlName(linkAudio.trim())
                            }

                        } else {

                            downloadList!!.add(PracticeDownloadObject(globalHelper.getTypeDownload(flagFragment, 1), linkAudio.trim(), 0))
                        }
                    }else{
                        bin!!.layoutAudio.visibility = View.VISIBLE
                        urlAudio = linkAudio.trim()
                        initAudio(urlAudio!!, true)
                    }

                    // The default maximum of 100 stays only until initAudio sets the maximum to
                    // the duration in milliseconds. Seeking reacts only to user drags, so the
                    // ticker's own progress updates do not loop back into seekTo.
                    if (mediaPlayer == null) bin!!.seekAudio.max = 100
                    bin!!.seekAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                            mediaPlayer?.let {
                                if (fromUser) {
                                    it.seekTo(i)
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

    //region **********************************SET DATA*******************************************
    private fun setDataImage(urlImage: String) {

        // Glide needs a live context, so a detached fragment skips loading. The image is loaded
        // only when the question has a general block.
        if (!isAdded) {
            return
        }
        questionObject?.let {
            it.general?.let { general ->
                Glide.with(requireContext())
                    .load(urlImage)
                    .listener(object : RequestListener<Drawable> {
                        // Both listener methods return false, which lets Glide go on to set the
                        // error or loaded drawable on the target as usual.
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
                    })
                    .into(bin!!.ivQuestion)
                // Tapping the image hands its URL, local or remote, to the host.
                bin!!.ivQuestion.setOnClickListener {
                    imageStringCallback?.execute(urlImage)
                }

            }

        }
    }

    //endregion
    //region **********************************AUDIO*******************************************

    private val onEverySecond = object : Runnable {
        // A one-second ticker. It copies the player position into the seek bar and time label, and
        // re-posts itself only while the player is still playing, so a pause or completion ends
        // the loop.
        override fun run() {
            if (mediaPlayer == null) {
                return
            }
            val seekAudio = bin!!.seekAudio
            if (!requireActivity().isFinishing) {
                seekAudio.progress = mediaPlayer!!.currentPosition
                if (mediaPlayer!!.isPlaying) {
                    seekAudio.postDelayed(this, 1000)
                    updateTimeAudio()
                }
            }

        }
    }

        /**
         * Toggles the player and the button icon. Starting also schedules the ticker one second
         * later, and isPlayAudio records the new state for the other methods.
         */
        fun playPauseAudio() {
        if (mediaPlayer == null) {
            return
        }
        val isPlaying: Boolean = if (!mediaPlayer!!.isPlaying) {
            mediaPlayer!!.start()
            bin!!.btnPlayAudio.setImageResource(R.drawable.ic_pause)
            bin!!.seekAudio.postDelayed(onEverySecond, 1000)
            true
        } else {
            mediaPlayer!!.pause()
            bin!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
            false
        }
        isPlayAudio = isPlaying
    }
    /**
     * Jumps 5 s forward but never past the end. For example, at 12 000 ms of 15 000 ms, 12 000 is
     * above 10 000, so it seeks straight to 15 000.
     */
    internal fun skipNextAudio(){
        if(mediaPlayer == null){
            return
        }
        val value = if(mediaPlayer!!.currentPosition <= mediaPlayer!!.duration-5000){
            mediaPlayer!!.currentPosition+5000
        }else{
            mediaPlayer!!.duration
        }
        mediaPlayer!!.seekTo(value)
        bin!!.seekAudio.progress = value
        updateTimeAudio()
    }
    /**
     * Jumps 5 s back, stopping at 0. For example, 3 000 ms becomes 0 and 8 000 ms becomes 3 000.
     */
    internal fun skipBackAudio(){
        if(mediaPlayer == null){
            return
        }
        val value = if(mediaPlayer!!.currentPosition>=5000){
            mediaPlayer!!.currentPosition-5000
        }else{
            0
        }
        mediaPlayer!!.seekTo(value)
        bin!!.seekAudio.progress = value
        updateTimeAudio()
    }
    /**
     * The format depends on whether the whole track reaches an hour, so the label keeps one layout
     * for the whole track. For example, 125 000 ms gives 2 minutes and 5 seconds, shown as 02:05.
     */
    private fun updateTimeAudio(){
        if(mediaPlayer == null){
            return
        }
        val seekAudio = bin!!.seekAudio
        if(seekAudio.progress >seekAudio.max || seekAudio.progress<0){
            return
        }
        val currentDuration = mediaPlayer!!.currentPosition
        val hours = mediaPlayer!!.duration/3600000 % 24
        val seconds = currentDuration / 1000 % 60
        val minutes = currentDuration / 60000 % 60
        val h = currentDuration / 3600000 % 24
        if(hours == 0){
            bin!!.tvCurrent.text = String.format(Locale.getDefault(),"%02d:%02d",minutes, seconds)
        }else{
            bin!!.tvCurrent.text = String.format(Locale.getDefault(),"%d:%02d:%02d",h, minutes, seconds)
        }
    }
    /**
     * After completion the player is released and a fresh one is built from the same urlAudio.
     * isAutoPlayAudio is cleared first, so the rebuilt player waits at 0 instead of replaying.
     */
    private fun resetAudioMP(){
        if(bin!=null){
            bin!!.seekAudio.progress = 0
            bin!!.tvCurrent.text = String.format("%s", "00:00")
            mediaPlayer?.reset()
            mediaPlayer?.release()
            bin!!.btnPlayAudio.setImageResource(R.drawable.ic_play)
            isPlayAudio = false
            isAutoPlayAudio = false
            mediaPlayer = null
            initAudio(urlAudio!!, true)
        }

    }
    /**
     * A call made before the fragment is attached, or before the player exists, is remembered in
     * isAutoPlayAudio and honored later by initAudio. If the last download failed, the error state
     * is cleared and initUI runs again, which queues the missing files once more.
     */
    fun autoPlayAudio(){
        if (!isAdded) {
            isAutoPlayAudio =true
            return
        }
        if(!isPlayAudio){
            if(isPrepareAudio){
                if(mediaPlayer == null){
                    if(urlAudio!=null && urlAudio!!.isNotEmpty()){
                        isAutoPlayAudio = true
                        initAudio(urlAudio!!, true)
                    }
                }else{
                    if(isAutoPlayAudioV2){
                        playPauseAudio()
                    }
                }
            }else{
                isAutoPlayAudio = true

                if(isDownloadError){
                    isDownloadError = false
                    showPlaceError()
                    initUI()
                }
            }
        }
    }
    /**
     * Shows the error card with the reload button, choosing a message by whether isNetWork reports
     * a connection.
     */
    fun setDownloadError(){

        if (!isAdded) {
            return
        }
        isDownloadError = true
        val binding = bin!!

        showPlaceError()
        binding.tvError.visibility = View.VISIBLE
        binding.tvError.text = if (context.isNetWork()) getString(R.string.something_went_wrong) else getString(R.string.no_connect)
    }
    /**
     * resetAudioMP already swaps in a new player, so the release here discards that replacement
     * and leaves mediaPlayer null.
     */
    fun clearAudio(){
        if (!isAdded) {
            return
        }
        if(mediaPlayer != null){
            resetAudioMP()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * MediaPlayer.create returns null when the source cannot be prepared, and the setup block is
     * then skipped entirely. The duration label uses minutes and seconds, so 95 000 ms shows as
     * 1:35.
     */
    private fun initAudio(link:String, isPlayAudioDownload:Boolean) {
        Log.d("urlAudio",link)
        if(mediaPlayer == null){
            mediaPlayer = MediaPlayer.create(requireContext(), Uri.parse(link));
        }
        if (mediaPlayer != null) {
            try {
                val binding = bin!!
                val duration = mediaPlayer!!.duration //in millis
                val seconds = duration / 1000 % 60
                val minutes = duration / 60000 % 60
                binding.tvDuration.text = String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
                binding.seekAudio.max = duration
                binding.seekAudio.progress = 0
                binding.btnPlayAudio.setImageResource(R.drawable.ic_play)
                binding.tvCurrent.text = String.format("%s", "00:00")

                // Starting requires both a pending request and the caller's go-ahead, which
                // setUpImage and setDownloaded grant only for the active page.
                if (isAutoPlayAudio && isPlayAudioDownload) {
                    if(isAutoPlayAudioV2){
                        playPauseAudio()
                    }
                }
                isPrepareAudio = true

                // When the track ends, the view scrolls down to the answer cards once, and the
                // player is rebuilt ready to play again.
                mediaPlayer!!.setOnCompletionListener {
                    scrollPosView()
                    resetAudioMP()
                }
            } catch (e: IllegalArgumentException) {
                Log.d("check_audio", "1 = " + e.message)
                e.printStackTrace()
            } catch (e: SecurityException) {
                Log.d("check_audio", "2 = " + e.message)
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                Log.d("check_audio", "3 = " + e.message)
                e.printStackTrace()
            } catch (e: IOException) {
                Log.d("check_audio", "4 = " + e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * The target Y is read before posting. fling(0) stops any fling in progress so smoothScrollTo
     * is not overridden.
     */
    private fun scrollPosView() {

        if (!enableScroll) {
            return
        }
        val binding = bin!!
        val positionOptionLine = binding.lineOption.y
        enableScroll =false
        binding.nestedContent.post {
            binding.nestedContent.fling(0)
            binding.nestedContent.smoothScrollTo(0, positionOptionLine.toInt())
        }
    }
    //endregion
    //region **********************************PLACE HOLDER*******************************************
    internal fun showPlaceLoading() {
        // Hides the image, options and frame and shows only the progress bar; INVISIBLE keeps
        // their space so the layout does not jump.
        showPlaceHolder(true, false, false)
    }

    private fun showPlaceError() {
        showPlaceHolder(false, false, true)
    }

    private fun showPlaceContent() {
        showPlaceHolder(false, true, false)
    }
    /**
     * Only the first true flag is applied, in the order content, loading, error; passing all false
     * changes nothing.
     */
    private fun showPlaceHolder(isLoading: Boolean, isContent: Boolean, isError:Boolean) {
        if (isContent) {
            val binding = bin!!
            binding.cardImage.visibility = View.VISIBLE
            binding.flLayout.visibility= View.VISIBLE
            binding.pbUpdateData.visibility= View.GONE
            binding.lineOption.visibility= View.VISIBLE
            binding.cardReload.visibility= View.GONE
            binding.tvError.visibility= View.GONE
        } else if (isLoading) {
            val binding = bin!!
            binding.cardImage.visibility = View.INVISIBLE
            binding.flLayout.visibility= View.INVISIBLE
            binding.pbUpdateData.visibility= View.VISIBLE
            binding.lineOption.visibility= View.INVISIBLE
            binding.cardReload.visibility= View.GONE
            binding.tvError.visibility= View.GONE
        } else if (isError) {
            val binding = bin!!
            binding.cardImage.visibility = View.INVISIBLE
            binding.flLayout.visibility= View.INVISIBLE
            binding.pbUpdateData.visibility= View.GONE
            binding.lineOption.visibility= View.INVISIBLE
            binding.cardReload.visibility= View.VISIBLE
            binding.tvError.visibility= View.VISIBLE
        }

    }
    //endregion
    //region **********************************EXPLAIN*******************************************

    private fun getMaxHeightLayoutExplain(isDyBottom: Boolean) {
        // Registers a one-shot layout listener that removes itself on first call. With false it
        // records the full content height as the panel's maximum; with true it records the drag
        // handle's Y as the panel's bottom edge.
        if (bin?.layoutContent == null) {
            return
        }
        val viewTreeObserver = bin!!.layoutContent.viewTreeObserver
        viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                bin!!.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!isDyBottom) {
                    maxHeightExplain = bin!!.layoutContent.height
                } else {
                    dYBottom = bin!!.viewTouch.y.toInt()
                }
            }
        })
    }
    /**
     * Each answer card ignores taps in review mode and plays a 0.96 scale animation before
     * handling the pick. Index 0 to 3 maps to card1 to card4.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setOnClick() {

        bin!!.card1.setOnClickListener { view ->
            if(showAnswer){
                return@setOnClickListener
            }
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    handleClick(0)
                }
            }, 0.96f)
        }
        bin!!.card2.setOnClickListener { view ->
            if(showAnswer){
                return@setOnClickListener
            }
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    handleClick(1)
                }
            }, 0.96f)
        }
        bin!!.card3.setOnClickListener { view ->
            if(showAnswer){
                return@setOnClickListener
            }
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    handleClick(2)
                }
            }, 0.96f)
        }
        bin!!.card4.setOnClickListener { view ->
            if(showAnswer){
                return@setOnClickListener
            }
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    handleClick(3)
                }
            }, 0.96f)
        }

        // The reload card reports this page with false to nextFragmentCallback, whereas a
        // completed answer reports true.
        bin!!.cardReload.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    nextFragmentCallback?.execute(posFragment,false)
                }
            }, 0.96f)
        }

        // btnAhead steps the audio back 5 s, and btnSkip steps it forward.
        bin!!.btnAhead.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {

                    skipBackAudio()
                }
            }, 0.96f)
        }
        bin!!.btnPlayAudio.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {

                    playPauseAudio()
                }
            }, 0.96f)
        }

        bin!!.btnSkip.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {

                    skipNextAudio()
                }
            }, 0.96f)
        }

        // A double tap sends 0 to valueRequestListener, and single taps do nothing.
        bin!!.viewClick.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onDoubleClick(v: View?) {
                valueRequestListener?.execute(0)
                valueRequestListener?.execute(0)
            }

            override fun onSingleClick(v: View?) {
            }

        }))

        bin!!.viewIncludeLayoutExplain.imgCancel.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {

                    hideExplain(false)
                }
            }, 0.96f)
        }
        // Toggles between the half-height and the expanded panel.
        bin!!.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {

                    showExplain(if (isExpandExplain) 1 else 2)
                }
            }, 0.96f)
        }
        // Dragging the handle resizes the explain panel between zero and its maximum height
        bin!!.viewTouch.setOnTouchListener { view, event ->
            if (view == null || event == null) {
                // Returning true consumes the gesture; only actions other than down, move, up and
                // cancel fall through with false.
                return@setOnTouchListener true
            }
            when (event.action) {
                // If no layout pass has measured the panel's bottom edge yet, the handle's first
                // touch position is used instead.
                MotionEvent.ACTION_DOWN -> {
                    if (dYBottom == 0) {
                        dYBottom = view.y.toInt()
                    }
                    dY = (view.y - event.rawY).toInt()
                }

                // The panel stays open only while the finger is more than five times 14 dp (70 dp)
                // above the bottom edge. For example, with the bottom edge at 1500 px and the
                // finger at 900 px, the height is 600 px, capped at the maximum height minus 14
                // dp. Below the threshold the height snaps to 0.
                MotionEvent.ACTION_MOVE -> {

                    val currentY = event.rawY + dY
                    val marginTop = globalHelper.convertDpToPixel(14, requireContext())
                    if (dYBottom > currentY + 5 * marginTop) {
                        val paramsLayout = bin!!.viewIncludeLayoutExplain.root.layoutParams
                        val value = if ((dYBottom - currentY).toInt() > maxHeightExplain - marginTop) {
                            maxHeightExplain - marginTop
                        } else {
                            (dYBottom - currentY).toInt()
                        }
                        paramsLayout.height = value
                        bin!!.viewIncludeLayoutExplain.root.requestLayout()
                    } else {
                        val paramsLayout = bin!!.viewIncludeLayoutExplain.root.layoutParams
                        paramsLayout.height = 0
                        bin!!.viewIncludeLayoutExplain.root.requestLayout()
                    }
                }

                // Commits the height left by the drag, which also updates the content padding and
                // the handle's visibility.
                MotionEvent.ACTION_UP -> {
                    changeHeightLayoutExplain(bin!!.viewIncludeLayoutExplain.root.layoutParams.height)
                }

                MotionEvent.ACTION_CANCEL -> {

                    Log.d("check_event", "ACTION_CANCEL")
                }

                else -> return@setOnTouchListener false
            }
            true
        }
    }
    /**
     * The content gets bottom padding equal to the panel height so its last rows can still scroll
     * above the panel. A height of zero marks the panel closed and hides the drag handle.
     */
    private fun changeHeightLayoutExplain(nestedPadding:Int){
        if(!isAdded){
            return
        }
        bin!!.nestedContent.setPadding(0,0,0,nestedPadding)
        if(nestedPadding!=0){
            isShowExplain = true
            bin!!.viewTouch.visibility = View.VISIBLE
        }else{
            isShowExplain = false
            bin!!.viewTouch.visibility = View.GONE
        }

        heightCurrentExplain = nestedPadding
    }
    /**
     * The first call may only register the bottom-edge measurement. The panel opens only after the
     * content height has been measured, the pages are built once, and since isShowExplain was just
     * set, the panel opens in the half-height state.
     */
    fun showExplainQuestion() {

        if(dYBottom == 0){
            getMaxHeightLayoutExplain(true)
        }
        if(isShowExplain){
            return
        }
        if (maxHeightExplain > 0) {
            isShowExplain = true

            if (!setDataExplain) {
                setUpViewPagerExplain()
            }
            showExplain(if (isShowExplain) 1 else 0)
        }
    }

    /**
     * With onlyPauseAudio true the panel stays as it is; in both cases playing audio is paused.
     */
    fun hideExplain(onlyPauseAudio:Boolean) {
        if (!isAdded) {
            return
        }

        if(isShowExplain && !onlyPauseAudio){
            isShowExplain = false
            showExplain(0)
        }

        if(isPlayAudio){
            playPauseAudio()
        }
    }

    // 0 hides the explain panel, 1 shows it at half height, 2 expands it
    internal fun showExplain(type:Int){

        // The animation durations depend on isExpandExplain, which every branch updates so the
        // next call knows where the panel started.
        when(type){
            // Slides the panel from its current height to 0. The padding is cleared after the same
            // 300 or 400 ms delay so the content does not jump before the animation ends. From the
            // expanded state the expand button's animation is played back.
            0->{
                val duration = if(!isExpandExplain) 300 else 400
                globalHelper.slideView(bin!!.viewIncludeLayoutExplain.root, bin!!.viewIncludeLayoutExplain.root.height, 0, duration)
                Handler(Looper.getMainLooper()).postDelayed({ changeHeightLayoutExplain(0) }, (if(isExpandExplain) 400 else 300).toLong())
                if(isExpandExplain){

                    bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(),true))
                }
                isExpandExplain = false

            }

            // With a maximum of 1000 px and nothing open yet, the panel settles at 500. With a
            // current height of 700 it slides from 700 to 500. With a current height of 300, at or
            // below half, the target becomes 0 and the panel closes. The slide starts from 0
            // unless the panel is expanded.
            1->{
                val duration = if(isExpandExplain) 200 else 400
                var heightBottom = maxHeightExplain/2
                var heightStart = maxHeightExplain
                if(heightCurrentExplain!=0) {
                    if (heightCurrentExplain > heightBottom) {
                        heightStart = heightCurrentExplain
                    } else {
                        heightStart = heightCurrentExplain
                        heightBottom = 0
                    }
                }
                globalHelper.slideView(bin!!.viewIncludeLayoutExplain.root, if(!isExpandExplain) 0 else heightStart, heightBottom, duration)
                changeHeightLayoutExplain(heightBottom)
                if (isExpandExplain) {

                    bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(), true))
                }
                isExpandExplain = false

            }
            // The target is the maximum height minus 16 dp. If the panel is currently under half
            // height, the target is only half the maximum. The slide starts from the current
            // height, or from half when closed, and takes 200 ms.
            2->{
                val duration = 400

                bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(), false))

                var maxHeightBottom = maxHeightExplain - globalHelper.convertDpToPixel(16,requireContext())
                var heightStart = maxHeightExplain/2
                if(heightCurrentExplain!=0){
                    if(heightCurrentExplain<maxHeightExplain/2){
                        maxHeightBottom = maxHeightExplain/2
                    }
                    heightStart = heightCurrentExplain
                }
                globalHelper.slideView(bin!!.viewIncludeLayoutExplain.root, heightStart, maxHeightBottom, duration/2)
                changeHeightLayoutExplain(maxHeightBottom)
                isExpandExplain = true

            }
        }

    }

    /**
     * Tabs are added in a fixed order: the subtitle, then the translated subtitle in Vietnamese or
     * English according to MyDatabase.languageApp, then one explanation page per content item that
     * has text in that language. Each page receives its settings as an ObjectDataExplain
     * serialized to JSON.
     */
    private fun setUpViewPagerExplain() {

        if (!isAdded) {
            return
        }
        // The flag is set before building, so a second call to showExplainQuestion never adds the
        // pages twice.
        setDataExplain = true
        titleExplainList = ArrayList()
        val fragments: MutableList<Fragment> = ArrayList()
        val titles: MutableList<String> = ArrayList()
        questionObject?.let {
            it.general?.let { general ->
                if(!general.gTextAudio.isNullOrEmpty()){

                    val objectExplain = ObjectDataExplain(
                        questionObject!!.kind!!,
                        1,
                        flagFragment,
                        1,
                        general.gTextAudio!!
                        )
                    fragments.add(ExplainQuestionFragment.newInstance(Gson().toJson(objectExplain)))
                    titles.add(getString(R.string.sub_title))
                }
                general.gTextAudioTranslate?.let { translate ->
                    if (MyDatabase.languageApp == "vi") {
                        if(!translate.vi.isNullOrEmpty()){

                            val objectExplain = ObjectDataExplain(
                                questionObject!!.kind!!,
                                3,
                                flagFragment,
                                1,
                                translate.vi!!
                            )
                            fragments.add(ExplainQuestionFragment.newInstance(Gson().toJson(objectExplain)))
                            titles.add(getString(R.string.tras_sub_title))
                        }
                    } else {

                        if(!translate.en.isNullOrEmpty()) {

                            val objectExplain = ObjectDataExplain(
                                questionObject!!.kind!!,
                                3,
                                flagFragment,
                                1,
                                translate.en!!
                            )
                            fragments.add(ExplainQuestionFragment.newInstance(Gson().toJson(objectExplain)))
                            titles.add(getString(R.string.tras_sub_title))
                        }
                    }

                }
            }
        }
        questionObject?.let {
            it.content?.let { contentList ->
                if (contentList.isNotEmpty()) {
                    for (content in contentList) {
                        val explain = content.explain?: continue
                        if (MyDatabase.languageApp == "vi") {
                            if(!explain.vi.isNullOrEmpty()) {

                                val objectExplain = ObjectDataExplain(
                                    questionObject!!.kind!!,
                                    3,
                                    flagFragment,
                                    2,
                                    explain.vi!!
                                )
                                fragments.add(ExplainQuestionFragment.newInstance(Gson().toJson(objectExplain)))
                                titles.add(getString(R.string.explain))
                            }
                        } else {
                            if(!explain.en.isNullOrEmpty()) {
                                val objectExplain = ObjectDataExplain(
                                    questionObject!!.kind!!,
                                    3,
                                    flagFragment,
                                    2,
                                    explain.en!!
                                )
                                fragments.add(ExplainQuestionFragment.newInstance(Gson().toJson(objectExplain)))
                                titles.add(getString(R.string.explain))
                            }
                        }
                    }
                }
            }
        }
        // An empty list still installs an adapter, but isHasExplain stays as it was.
        if (fragments.isNotEmpty()) {
            isHasExplain = true
        }

        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, fragments, titles)
        bin!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // Keeping every page alive means swiping between tabs never recreates them. Exactly three
        // tabs share the width, and any other count scrolls.
        bin!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = fragments.size
        bin!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                bin!!.viewIncludeLayoutExplain.tabLayout))
        bin!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(bin!!.viewIncludeLayoutExplain.viewPager);
        bin!!.viewIncludeLayoutExplain.tabLayout.tabMode = if(fragments.size == 3) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
    }
    //endregion

    class TitleExplain(var title: String, var content: String)
    /**
     * For type 2 a subtitle or a translated subtitle in the app language is enough; explanations
     * in the content items are not checked here. For other types the cached flag is returned,
     * which only setUpViewPagerExplain or an earlier type 2 check can have set.
     */
    fun checkHasExplain():Boolean{

        when(type) {
            2-> {
                questionObject?.let {
                    it.general?.let { general ->
                        if(!general.gTextAudio.isNullOrEmpty()){
                            isHasExplain = true
                            return true
                        }
                        general.gTextAudioTranslate?.let { translate ->
                            if (MyDatabase.languageApp == "vi") {
                                if (!translate.vi.isNullOrEmpty()) {
                                    isHasExplain = true
                                    return true
                                }
                            } else {
                                if (!translate.en.isNullOrEmpty()) {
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
     * Returns -1 when the question or its id is missing.
     */
    fun getIdQuestionCurrent():Int{
        questionObject?.id?.let {
            return it.toInt()
        }
        return -1
    }
    /**
     * Gives a one-based label, using the argument only when this page has no index. For example,
     * posFragment 4 returns "5".
     */
    fun getTextQuestion(position: Int):String{
        if(posFragment == -1){
            return (position+1).toString()
        }
        return (posFragment+1).toString()
    }
    fun getQuestion():PracticeJSONObject.Question?{
        return questionObject
    }


    /**
     * Repeating the same pick does nothing. Unlike handleClick, the cards show right or wrong at
     * once, with qCorrect converted from one-based, so qCorrect 3 marks card3 as right. The pick
     * is then saved, and 500 ms later the host is asked to move on.
     */
    internal fun handleClickShowTime(pos: Int, qCorrect:Int) {
        if (pos == yourChoose) {
            return
        }
        when (pos) {
            0 -> setChooseAnswer(0,qCorrect-1)

            1 -> setChooseAnswer(1,qCorrect-1)

            2 -> setChooseAnswer(2,qCorrect-1)

            3 -> setChooseAnswer(3,qCorrect-1)
        }
        yourChoose = pos
        saveAnswerListener?.execute(pos.toString(), posFragment)

        if(checkComplete()){
            Handler(Looper.getMainLooper()).postDelayed({nextFragmentCallback?.execute(posFragment,true)}, 500)

        }
    }

    // qCorrect is zero-based: the correct card gets the primary color, a wrong pick the red one
    private fun setChooseAnswer(pos:Int, qCorrect: Int) {
        // For example, pos 2 with qCorrect 0 paints card1 primary, card3 red and the rest white. A
        // qCorrect outside 0 to 3 leaves the colors unchanged.
        when (qCorrect) {
            0 -> {
                val white = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                val redG = ContextCompat.getColor(requireContext(), R.color.colorRedG)
                val primary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                when (pos) {
                    0 -> {
                        bin!!.card1.setCardBackgroundColor(primary)
                        bin!!.card2.setCardBackgroundColor(white)
                        bin!!.card3.setCardBackgroundColor(white)
                        bin!!.card4.setCardBackgroundColor(white)
                    }
                    1 -> {
                        bin!!.card1.setCardBackgroundColor(primary)
                        bin!!.card2.setCardBackgroundColor(redG)
                        bin!!.card3.setCardBackgroundColor(white)
                        bin!!.card4.setCardBackgroundColor(white)
                    }
                    2 -> {
                        bin!!.card1.setCardBackgroundColor(primary)
                        bin!!.card2.setCardBackgroundColor(white)
                        bin!!.card3.setCardBackgroundColor(redG)
                        bin!!.card4.setCardBackgroundColor(white)
                    }
                    3 -> {
                        bin!!.card1.setCardBackgroundColor(primary)
                        bin!!.card2.setCardBackgroundColor(white)
                        bin!!.card3.setCardBackgroundColor(white)
                        bin!!.card4.setCardBackgroundColor(redG)
                    }
                }
            }
            1 -> {
                val white = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                val redG = ContextCompat.getColor(requireContext(), R.color.colorRedG)
                val primary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)

                when (pos) {
                    0-> {
                        bin!!.card1.setCardBackgroundColor(redG)
                        bin!!.card2.setCardBackgroundColor(primary)
                        bin!!.card3.setCardBackgroundColor(white)
                        bin!!.card4.setCardBackgroundColor(white)
                    }
                    1 -> {
                        bin!!.card1.setCardBackgroundColor(white)
                        bin!!.card2.setCardBackgroundColor(primary)
                        bin!!.card3.setCardBackgroundColor(white)
                        bin!!.card4.setCardBackgroundColor(white)
                    }
                    2 -> {
                        bin!!.card1.setCardBackgroundColor(white)
                        bin!!.card2.setCardBackgroundColor(primary)
                        bin!!.card3.setCardBackgroundColor(redG)
                        bin!!.card4.setCardBackgroundColor(white)
                    }
                    3 -> {
                        bin!!.card1.setCardBackgroundColor(white)
                        bin!!.card2.setCardBackgroundColor(primary)
                        bin!!.card3.setCardBackgroundColor(white)
                        bin!!.card4.setCardBackgroundColor(redG)
                    }
                }
            }

            2 -> {
                val white = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                val redG = ContextCompat.getColor(requireContext(), R.color.colorRedG)
                val primary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)

                when (pos) {
                    0 -> {
                        bin!!.card1.setCardBackgroundColor(redG)
                        bin!!.card2.setCardBackgroundColor(white)
                        bin!!.card3.setCardBackgroundColor(primary)
                        bin!!.card4.setCardBackgroundColor(white)

                    }
                    1 -> {
                        bin!!.card1.setCardBackgroundColor(white)
                        bin!!.card2.setCardBackgroundColor(redG)
                        bin!!.card3.setCardBackgroundColor(primary)
                        bin!!.card4.setCardBackgroundColor(white)

                    }
                    2 -> {
                        bin!!.card1.setCardBackgroundColor(white)
                        bin!!.card2.setCardBackgroundColor(white)
                        bin!!.card3.setCardBackgroundColor(primary)
                        bin!!.card4.setCardBackgroundColor(white)

                    }
                    3 -> {
                        bin!!.card1.setCardBackgroundColor(white)
                        bin!!.card2.setCardBackgroundColor(white)
                        bin!!.card3.setCardBackgroundColor(primary)
                        bin!!.card4.setCardBackgroundColor(redG)

                    }
                }
            }

            3 -> {
                val white = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                val redG = ContextCompat.getColor(requireContext(), R.color.colorRedG)
                val primary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)

                when (pos) {
                    0 -> {
                        bin!!.card1.setCardBackgroundColor(redG)
                        bin!!.card2.setCardBackgroundColor(white)
                        bin!!.card3.setCardBackgroundColor(white)
                        bin!!.card4.setCardBackgroundColor(primary)

                    }


                    1 -> {

                        bin!!.card1.setCardBackgroundColor(white)
                        bin!!.card2.setCardBackgroundColor(redG)
                        bin!!.card3.setCardBackgroundColor(white)
                        bin!!.card4.setCardBackgroundColor(primary)

                    }


                    2 -> {

                        bin!!.card1.setCardBackgroundColor(white)
                        bin!!.card2.setCardBackgroundColor(white)
                        bin!!.card3.setCardBackgroundColor(redG)
                        bin!!.card4.setCardBackgroundColor(primary)

                    }

                    3 -> {

                        bin!!.card1.setCardBackgroundColor(white)
                        bin!!.card2.setCardBackgroundColor(white)
                        bin!!.card3.setCardBackgroundColor(white)
                        bin!!.card4.setCardBackgroundColor(primary)

                    }
                }
            }
        }
    }

    /**
     * Repeating the same pick does nothing. The new pick turns gray, the others white, and the
     * zero-based index is sent as a string with this page's position. Because yourChoose is now 0
     * to 3, checkComplete is true and the host is told, after a 500 ms delay that lets the
     * highlight show, to advance.
     */
    internal fun handleClick(pos: Int) {
        if(pos == yourChoose){
            return
        }
        val white = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val gray = ContextCompat.getColor(requireContext(), R.color.colorGray)
        when (pos) {
            0 -> {
                bin!!.card1.setCardBackgroundColor(gray)
                bin!!.card2.setCardBackgroundColor(white)
                bin!!.card3.setCardBackgroundColor(white)
                bin!!.card4.setCardBackgroundColor(white)
            }
            1 -> {
                bin!!.card1.setCardBackgroundColor(white)
                bin!!.card2.setCardBackgroundColor(gray)
                bin!!.card3.setCardBackgroundColor(white)
                bin!!.card4.setCardBackgroundColor(white)
            }

            2 -> {
                bin!!.card1.setCardBackgroundColor(white)
                bin!!.card2.setCardBackgroundColor(white)
                bin!!.card3.setCardBackgroundColor(gray)
                bin!!.card4.setCardBackgroundColor(white)

            }

            3 -> {
                bin!!.card1.setCardBackgroundColor(white)
                bin!!.card2.setCardBackgroundColor(white)
                bin!!.card3.setCardBackgroundColor(white)
                bin!!.card4.setCardBackgroundColor(gray)

            }
        }
        yourChoose = pos

        saveAnswerListener?.execute(pos.toString(), posFragment)

        if(checkComplete()){
            Handler(Looper.getMainLooper()).postDelayed({nextFragmentCallback?.execute(posFragment,true)}, 500)
        }
    }

    /**
     * The host's way to start the timer: it fires only after all downloads are done, outside
     * review mode, once per instance, and only for kinds with a nonzero time.
     */
    fun requestShowTime(){
        val timeSentence = globalHelper.getTimeSentenceFromKind(questionObject?.kind?:"",sizeContent)
        if (countDownload == 0 && !showAnswer && exeCuteTime) {

            if (timeSentence != 0f) {
                Log.d("check_time", "exr3_$posFragment")
                exeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }

        }
    }
    /**
     * Stops and releases the player so it does not keep playing after the page is gone, and
     * removes any pending ticker from the seek bar's queue.
     */
    override fun onDestroy() {
        if(mediaPlayer!=null){
            if(mediaPlayer!!.isPlaying){
                mediaPlayer!!.stop()
            }
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        bin!!.seekAudio.removeCallbacks(onEverySecond)
        super.onDestroy()
    }

    companion object {
        /**
         * Everything the page needs except the callbacks goes into the arguments under the keys
         * onCreate reads. The question and exam data are passed as JSON strings.
         */
        @JvmStatic
        fun newInstance(
            jsonQuestion: String,
            jsonData: String,
            showAnswer: Boolean,
            showtime:Boolean,
            posFragment: Int,
            posFragmentStart: Int,
            type: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            downloadFileListener: DownloadFileListener?,
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback?,
            valueRequestListener: IntegerCallback?,
            imageStringCallback: StringCallback?
        ): ListenAndChooseThePictureCorrecctFragment {
            val fragment = ListenAndChooseThePictureCorrecctFragment()
            val args = Bundle()
            args.putBoolean("IS_SHOW_ANSWER", showAnswer)
            args.putBoolean("IS_SHOW_TIME", showtime)
            args.putInt("POS_FRAGMENT",posFragment)
            args.putInt("POS_FRAGMENT_START",posFragmentStart)
            args.putString("JSON_DATA",jsonData)
            args.putInt("TYPE", type)
            args.putString("JSON_QUESTION",jsonQuestion)
            fragment.arguments = args
            fragment.setListener(
                nextFragmentCallback,
                downloadFileListener,
                saveAnswerListener,
                showTimeCallback,
                valueRequestListener,
                imageStringCallback
            )
            return fragment
        }
    }
}
