/*
 * Shows one question group as an optional general image and text above a vertical list of choice
 * items, and adds a slide-up explanation panel. onCreate parses the argument bundle into the
 * question. initView then runs initUI and setUpImage, and getContentQuestion builds the choice
 * items and any image downloads. A tap on an item goes through itemClick, which records the choice
 * in listYourChoose, reports the JSON answer list through saveAnswerListener, and calls
 * nextFragmentCallback once every item is answered. The panel height is driven by showExplain and
 * by dragging viewTouch, and changeHeightLayoutExplain keeps heightCurrentExplain and
 * isShowExplain in step with that height. The callbacks are not in the bundle, so only an instance
 * built by newInstance holds them.
 */
package com.prinero.koreandictionary.ui.topik.question.read_and_write

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.content.ContextCompat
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
import com.prinero.koreandictionary.databinding.FragmentReadShortParagraphChooseMutilAnswerBinding
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.ui.topik.ExplainQuestionFragment
import com.prinero.koreandictionary.ui.topik.adapter.ExplainPagerAdapter
import com.prinero.koreandictionary.ui.topik.adapter.ViewChooseVerticalAdapter2
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.callback.DownloadFileListener
import com.prinero.koreandictionary.utils.callback.FloatCallback
import com.prinero.koreandictionary.utils.callback.IntegerBooleanCallback
import com.prinero.koreandictionary.utils.callback.IntegerDoubleCallback
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.StringPositionCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

import java.io.File

class WriteAChartFrgament : BaseFragment<FragmentReadShortParagraphChooseMutilAnswerBinding>() {
    /**
     * When true the group is in review mode: itemClick ignores taps, the stored answer is loaded
     * and the first-page timer is not started.
     */
    private var showAnswer = false
    /**
     * Position of this page; it is passed back in every callback, and the value 0 lets setUpImage
     * start the timer.
     */
    private var posFragment = -1
    private var posFragmentStart = 0
    private var questionObject: PracticeJSONObject.Question? = null
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var showTimeCallback: FloatCallback? = null
    private var downloadFileListener: DownloadFileListener? = null
    /**
     * Kept across onCreateView calls so a recreated fragment view reuses the same inflated views
     * and their state.
     */
    private var bin: FragmentReadShortParagraphChooseMutilAnswerBinding? = null
    private var explainPageAdapter: ExplainPagerAdapter? = null
    /**
     * One entry per content item, in content order; a yourChoose of -1 marks an item as
     * unanswered.
     */
    private var listObjectViewChoose: ArrayList<ObjectViewChooseVertical>? = null
    private var titleExplainList: MutableList<TitleExplain>? = null
    private var dialogWordShowing = false
    /**
     * Height last given to the explanation panel, where 0 means hidden; showExplain picks its
     * start and target heights from it.
     */
    private var heightCurrentExplain = 0
    /**
     * Height of layoutContent, measured once after the first layout; showExplainQuestion does
     * nothing while it is still 0.
     */
    private var maxHeightExplain = 0
    private var imageStringCallback: StringCallback? = null
    var isExpandExplain = false
    var isShowExplain = false
    private var adapterChoose : ViewChooseVerticalAdapter2 ?= null

    private var speakTextHelper: SpeakTextHelper? = null
    private var setDataExplain = false
    private var listTitle: ArrayList<String>? = null
    private var isHasExplain = false
    private var isDownloadError = false
    /**
     * Chosen option per item index, with -1 for a skipped slot; the whole list is sent as a JSON
     * array after each tap.
     */
    private var listYourChoose: ArrayList<Int>? = null
    private var lang = "koen"
    /**
     * Number of items in the questions before this group, used for numbering; for example 4 gives
     * labels starting at 5.
     */
    private var sizeContentCurrent = 0
    private var isHasImage = true
    private var isShowTime = false
    private var flagFragment = 0
    private var isContinueExam = false
    /**
     * Created on first use, so a GlobalHelper exists only once some method calls into it.
     */
    protected val globalHelper: GlobalHelper by lazy {
        GlobalHelper()
    }
    /**
     * Stores the callbacks in fields; newInstance calls this right after setting the arguments.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?,
        downloadFileListener: DownloadFileListener?,
        imageStringCallback: StringCallback
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
        this.downloadFileListener = downloadFileListener
        this.imageStringCallback = imageStringCallback
    }

    /**
     * Reads display flags and positions from the arguments, then parses the question JSON and the
     * extra JSON_DATA object with Gson.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER")
            posFragment = it.getInt("POS_FRAGMENT")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            flagFragment = it.getInt("FLAG")
            isShowTime = it.getBoolean("SHOW_TIME")
            sizeContentCurrent = it.getInt("SIZE_CONTENT_CURRENT")
            // Malformed question JSON leaves questionObject null rather than throwing.
            questionObject = try {
                Gson().fromJson(it.getString("JSON_QUESTION"), PracticeJSONObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }

            // Malformed JSON_DATA falls back to a default ObjectData, so the two fields below
            // still get values.
            val objectData = try {
                Gson().fromJson(it.getString("JSON_DATA"), ObjectData::class.java)
            } catch (e: JsonSyntaxException) {
                ObjectData()
            }
            // The flag from JSON_DATA replaces the FLAG argument read above.
            flagFragment = objectData.flagFragment
            isContinueExam = objectData.isContinueExam
        }
    }

    /**
     * On a repeat call the cached root is detached from its old parent before being returned,
     * because a View can have only one parent and adding it again would throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bin = bin?.let {
            (it.root.parent as? ViewGroup)?.removeView(it.root)
            return@let it
        } ?: FragmentReadShortParagraphChooseMutilAnswerBinding.inflate(inflater, container, false)
        return bin!!.root
    }

    override fun initView(view: View) {
        initUI()
        setOnClick()
    }

    /**
     * Sets the image height to a quarter of the stored screen width, or 120 dp when no width is
     * stored; for example a width of 1080 gives 270 px. It then measures the panel's maximum
     * height after layout.
     */
    private fun initUI() = bin!!.apply {
        cardImage.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_yellow_radius_bottom_8
        )
        cardTitle.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_yello_radius_top_8)
        listObjectViewChoose = arrayListOf()
        if (preferencesHelper.widthScreen > 0) {
            setUpImage((preferencesHelper.widthScreen * 0.25).toInt())
        } else {
            setUpImage(globalHelper.convertDpToPixel(120, requireContext()))
        }
        getMaxHeightLayoutExplain()
    }

    /**
     * getContentQuestion must run first, because it fills downloadList and listObjectViewChoose,
     * which everything below reads. countDownload starts at the number of queued downloads, and
     * setDownloaded counts it down.
     */
    private fun setUpImage(heightImage: Int) = bin!!.apply {
        ivQuestion.layoutParams.height = heightImage
        getContentQuestion()
        countDownload = downloadList!!.size
        // The loading placeholder is replaced by the content placeholder as soon as the downloads
        // are queued, because the image already loads from its URL meanwhile.
        if (countDownload > 0) {
            showPlaceLoading()
            if(!downloadList.isNullOrEmpty()){
                downloadFileListener?.apply {
                    downloadList!!.forEach {
                        // Each queued file is sent with this page's position and the question id,
                        // so the listener knows which page and question it belongs to.
                        execute(posFragment, it.url, it.type, questionObject!!.id!!, it.flag)
                    }
                }
            }
            showPlaceContent()
        } else {
            showPlaceContent()
        }

        // The adapter and list are set up only when there is at least one item; itemClick is
        // handed in as the click callback.
        if (!listObjectViewChoose.isNullOrEmpty()) {
            adapterChoose = ViewChooseVerticalAdapter2(requireContext(),
                listObjectViewChoose!!,
                itemClick,
                showAnswer,
                flagFragment,
                sizeContentCurrent,
                isContinueExam,
                isShowTime
            )
            rvChoose.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = adapterChoose
                setHasFixedSize(true)
                visibility = View.VISIBLE
            }
        }

        // A timeShow of 0 means the kind has no timer. Only the first page starts the timer here;
        // other pages wait for requestShowTime. exeCuteTime makes the callback fire at most once
        // per instance.
        val timeShow = globalHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", listObjectViewChoose!!.size)
        if (posFragment == 0 && !showAnswer && exeCuteTime && timeShow != 0F) {
            exeCuteTime = false
            showTimeCallback?.execute(timeShow)
        }
    }

    /**
     * Resets the download queue, the counter and the title list, then rebuilds the answers and
     * items from questionObject.
     */
    private fun getContentQuestion() = bin!!.apply {
        downloadList = mutableListOf()
        countDownload = 0
        listTitle = arrayListOf()
        val typeLongs = object : TypeToken<ArrayList<Int>>() {}.type
        // A stored answer is used only in review or continue mode, so a fresh attempt starts with
        // every item unanswered.
        val yourAnswer = if(showAnswer || isContinueExam) questionObject?.yourAnswer else null
        // Parses a JSON int array; for example "[2,-1,3]" becomes [2, -1, 3]. An empty, missing or
        // malformed value gives an empty list.
        listYourChoose = if (!yourAnswer.isNullOrEmpty()) {
            try {
                Gson().fromJson(yourAnswer, typeLongs)
            } catch (e: JsonSyntaxException) {
                arrayListOf()
            }
        } else {
            arrayListOf()
        }
        if (questionObject?.general != null) {
            with(questionObject!!.general!!) {
                Log.d("check_url_image", Gson().toJson(this))
                // The image path is the configured base URL followed by gImage, and only values
                // containing "http" are loaded.
                if(gImage != null){
                    val url = preferencesHelper._URL_ + gImage
                    Log.d("check_url_image", url )
                    if (url.isNotEmpty() && url.contains("http")) {
                        val typeDownload = globalHelper.getTypeDownload(flagFragment, 0)
                        // The local copy lives under filesDir/typeDownload/, named after the
                        // question id plus the converted URL name.
                        val path = requireActivity().filesDir.toString() + "/" + typeDownload + "/" +
                                "${questionObject!!.id!!}" + "_" + globalHelper.convertUrlName(url)
                        val file = File(path)
                        // Size is counted in whole kilobytes, so a file under 1024 bytes counts as
                        // 0 and is treated as missing.
                        val size: Int = try {
                            (file.length() / 1024).toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }
                        // A usable local file is shown directly. Otherwise the remote URL is shown
                        // and a download is queued with flag -1.
                        if (file.exists() && size != 0) {
                            setDataImage(path)
                        } else {
                            setDataImage(url)
                            downloadList?.add(PracticeDownloadObject(typeDownload, url, -1))
                        }
                    }
                }
                // The general text goes into a separately inflated view with white text.
                val textView = layoutInflater.inflate(R.layout.text_view, null)
                textView.findViewById<TextView>(R.id.tvText)!!.apply {
                    this.text = gText!!
                    setTextColor(Color.parseColor("#ffffff"))
                }
                // Any earlier general-text view is removed by tag first, so a rebuild replaces the
                // view instead of stacking a second copy.
                bin!!.frLayout.findViewWithTag<View>("tvGeneralText")?.let { bin!!.frLayout.removeView(it) }
                textView.tag = "tvGeneralText"
                bin!!.frLayout.addView(textView)
            }
        }
        // listTitle collects the raw qText of every item that has one.
        questionObject?.content?.let { listContent ->
            listContent.forEach {
                if (it.qText != null) {
                    listTitle?.add(it.qText!!)
                }
            }

            // Builds one ObjectViewChooseVertical per item, with the item's options, its stored
            // choice and its correct index.
            listContent.forEachIndexed { index, value ->
                val listYour = (value.qAnswer ?: arrayListOf()) as ArrayList<String>
                // qCorrect is 1-based and becomes 0-based here; for example 3 gives 2, and a
                // missing value gives -1.
                val correct = (value.qCorrect ?: 0) - 1
                // The stored choice at the same index, or -1 when the answer list is shorter than
                // the item list.
                val yourChoose = listYourChoose?.getOrNull(index) ?: -1
                val item = ObjectViewChooseVertical( index, yourChoose, correct,
                    listYour, Html.fromHtml(value.qText ?: "").toString(), "")
                listObjectViewChoose?.add(item)
            }
        }
    }

    /**
     * Pending downloads; requestShowTime starts the timer only once this reaches 0.
     */
    private var countDownload = 0
    private var downloadList: MutableList<PracticeDownloadObject>? = null

    /**
     * Loads a URL or a local path into the question image; the isAdded check stops requireContext
     * from throwing once the fragment is detached.
     */
    private fun setDataImage(urlImage: String) {
        if (!isAdded) return
        Glide.with(requireContext())
            .load(urlImage)
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide run its normal failure handling on the target.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                // Returning false lets Glide set the drawable on ivQuestion itself.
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
        // Tapping the image hands the same URL or path on to imageStringCallback.
        bin!!.ivQuestion.setOnClickListener {
            imageStringCallback?.execute(urlImage)
        }
    }



    /**
     * value1 is the item index and value2 the chosen option. Taps are ignored in review mode or
     * when either value is null.
     */
    private val itemClick = object : IntegerDoubleCallback {
        override fun execute(value1: Int?, value2: Int?) {
            if(value1 != null && value2 != null && !showAnswer ){
                // The previous choice is cleared on the visible view holder. If the row is off
                // screen, the cast yields null and the stored value alone is updated.
                val oldPosition = listObjectViewChoose!![value1].yourChoose
                if (oldPosition != -1) {
                    (bin?.rvChoose?.findViewHolderForAdapterPosition(value1) as? ViewChooseVerticalAdapter2.MyViewHolder)
                        ?.showUnSelected(oldPosition)
                }
                listObjectViewChoose!![value1].yourChoose = value2
                // Replaces the answer slot when it exists; otherwise fills missing slots with -1
                // and appends at the item's index.
                if (value1 < listYourChoose!!.size) {
                    listYourChoose!![value1] = value2
                } else {
                    while (listYourChoose!!.size < value1) listYourChoose!!.add(-1)
                    listYourChoose!!.add(value2)
                }
                // The full answer list is sent each time, not just the changed slot.
                saveAnswerListener?.execute(Gson().toJson(listYourChoose), posFragment)
                // After 500 ms on the main thread, the list scrolls to the first unanswered item.
                // When no item is left unanswered, posFragment is reported with true.
                Handler(Looper.getMainLooper()).postDelayed({

                    checkScrollPosition()
                    if (checkComplete()) {
                        nextFragmentCallback?.execute(posFragment, true)
                    }
                }, 500)
            }
        }
    }

    /**
     * Scrolls to the first item whose yourChoose is -1 and stops there; it does nothing when every
     * item is answered.
     */
    fun checkScrollPosition() {
        if (!isAdded) return
        listObjectViewChoose?.apply {
            forEachIndexed { index, objectViewChoose ->
                if (objectViewChoose.yourChoose == -1) {
                            bin?.rvChoose?.scrollToPosition(index)
                    return
                }
            }
        }
    }

    /**
     * True only when the list is non-empty and no item is still -1; a null or empty list counts as
     * incomplete.
     */
    fun checkComplete(): Boolean {
        if (listObjectViewChoose.isNullOrEmpty()) return false
        listObjectViewChoose?.apply {
            forEachIndexed { _, objectViewChoose ->
                    if (objectViewChoose.yourChoose == -1) {
                        return false
                }
            }
        } ?: return false
        return true
    }

    private fun setOnClick() = bin!!.apply {
        // The close button plays a scale animation, then hides the panel.
        viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    hideExplain()
                }
            }, 0.96f)
        }

        // Toggles the panel between half height (type 1) and expanded (type 2).
        viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (isExpandExplain) showExplain(1) else showExplain(2)
                }
            }, 0.96f)
        }

        // Dragging viewTouch resizes the explanation panel, and the new height is stored in the
        // panel's state when the finger lifts.
        viewTouch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                v?.let {
                    event?.let {
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // dYBottom, the handle's resting y, is captured only once and
                                // serves as the panel's bottom reference. dY holds the offset
                                // between the view and the finger.
                                if (dYBottom == 0) {
                                    dYBottom = v.y.toInt()
                                }
                                dY = (v.y - event.rawY).toInt()
                            }
                            MotionEvent.ACTION_UP -> {
                                // Stores the height reached by the drag, so a height of 0 also
                                // hides viewTouch and clears isShowExplain.
                                changeHeightLayoutExplain(bin!!.viewIncludeLayoutExplain.root.layoutParams.height)
                            }
                            MotionEvent.ACTION_CANCEL -> {
                                Log.d("check_event", "ACTION_CANCEL")
                            }
                            MotionEvent.ACTION_MOVE -> {
                                // The height is dYBottom minus where the handle top would be,
                                // capped at maxHeightExplain minus 14 dp. A panel shorter than 70
                                // dp (5 × 14 dp) collapses to 0. Example: dYBottom 1500, yMove
                                // 1000 and dp14 of 42 give a height of 500, since 1500 > 1210.
                                val yMove = event.rawY + dY
                                val dp14 = globalHelper.convertDpToPixel(14, requireContext())
                                val root = bin!!.viewIncludeLayoutExplain.root
                                if (dYBottom > yMove + dp14 * 5) {
                                    if (((dYBottom - yMove).toInt()) > maxHeightExplain - dp14) {
                                        root.layoutParams.height = maxHeightExplain - dp14
                                    } else {
                                        root.layoutParams.height = ((dYBottom - yMove).toInt())
                                    }
                                    root.requestLayout()
                                } else {
                                    root.layoutParams.height = 0
                                    root.requestLayout()
                                }
                            }
                            else -> return false
                        }
                    }
                    return true
                }
                return true
            }
        })
    }


    /**
     * Offset between viewTouch.y and the raw finger y at ACTION_DOWN.
     */
    private var dY = 0
    /**
     * Resting y of viewTouch, where 0 means not yet captured; it is set by a touch or by
     * getMaxHeightLayoutExplain(true).
     */
    private var dYBottom = 0

    /**
     * Registers a one-shot layout listener that removes itself on the first callback. By default
     * it stores layoutContent's height as the panel maximum; with true it records viewTouch.y as
     * dYBottom instead.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean = false) {
        bin?.layoutContent?.viewTreeObserver?.apply {
            addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    bin!!.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if(!getDyBottom){
                        maxHeightExplain = bin!!.layoutContent.height
                    } else {
                        dYBottom = bin!!.viewTouch.y.toInt()
                    }
                }
            })
        }
    }

    /**
     * Builds the question number label. One item gives posFragment + 1, while several give a
     * range; for example sizeContentCurrent 4 with 3 items gives "5-7". A null list assumes 4
     * items.
     */
    fun getTextQuestion(): String {
        listObjectViewChoose?.let {
            return if(it.size == 1) {
               "${posFragment + 1}"
            } else
                "${sizeContentCurrent + 1}" + "-" + "${sizeContentCurrent + it.size}"
        } ?: return "${sizeContentCurrent + 1}" + "-" + "${sizeContentCurrent + 4}"
    }

    /**
     * With languageApp "vi" the vi text is checked, otherwise the en text. The general translation
     * is checked first, then each item's explanation, and the first non-empty one returns true.
     */
    fun checkHasExplain(): Boolean {
        if (!isAdded) return false
        questionObject?.general?.gTextTranslate?.let {
            if (MyDatabase.languageApp == "vi") {
                if (!it.vi.isNullOrEmpty()) {
                    isHasExplain = true
                    return true
                }
            } else {
                if (!it.en.isNullOrEmpty()) {
                    isHasExplain = true
                    return true
                }
            }
        }

        questionObject?.content.apply {
            this?.forEach {
                if (it.explain == null) return@forEach
                if (MyDatabase.languageApp == "vi") {
                    if (!it.explain!!.vi.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                } else {
                    if (!it.explain!!.en.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }
            }
        }
        // No text was found, so a true left in isHasExplain by an earlier setUpViewPagerExplain
        // call still counts.
        return isHasExplain
    }

    /**
     * Opens the panel at half height only when it is closed and maxHeightExplain has been
     * measured. The pager is built on first open. When dYBottom is unset, it is captured on the
     * next layout.
     */
    fun showExplainQuestion() {
        if(dYBottom == 0){
            getMaxHeightLayoutExplain(true)
        }
        if (!isShowExplain) {
            if (maxHeightExplain > 0) {
                isShowExplain = true
                if (!setDataExplain) {
                    setUpViewPagerExplain()
                }
                // isShowExplain was set just above, so this always asks for type 1.
                showExplain(if(isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * Closes the panel when it is open. With onlyPauseAudio true nothing changes here.
     */
    fun hideExplain(onlyPauseAudio: Boolean = false) {
        if (!isAdded) return
        if (isShowExplain) {
            if (!onlyPauseAudio) {
                isShowExplain = false
                showExplain(0)
            }
        }
    }

    /**
     * type 0 slides the panel shut, type 1 sets it to half of maxHeightExplain, and type 2 expands
     * it to the maximum less 16 dp.
     */
    fun showExplain(type: Int = 2) {
        when (type) {
            0 -> {
                // Slides from the current height to 0, and resets the height state only after the
                // 300 or 400 ms animation. When the panel was expanded, the expand button's
                // animation is reversed.
                val duration = if (isExpandExplain) 400 else 300
                    bin!!.apply {
                        val startHeight = viewIncludeLayoutExplain.root.height
                        globalHelper.slideView(viewIncludeLayoutExplain.root, startHeight, 0, duration)
                        Handler(Looper.getMainLooper()).postDelayed({
                            changeHeightLayoutExplain(0)
                        }, if(isExpandExplain) 400L else 300L)
                        if (isExpandExplain) {
                            viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                                globalHelper.animate(requireActivity(), true)
                            )
                        }
                    }
                    isExpandExplain = false
            }
            1 -> {
                // With a current height above half, the panel slides from that height down to
                // half. With a non-zero height at or below half, the target becomes 0. Example:
                // max 1000 and current 900 while expanded slides from 900 to 500 in 200 ms; from
                // closed it slides from 0 to 500 in 400 ms.
                val duration = if (isExpandExplain) 200 else 400
                var startHeight = maxHeightExplain
                var heightView = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > heightView) {
                        startHeight = heightCurrentExplain
                    } else {
                        startHeight = heightCurrentExplain
                        heightView = 0
                    }
                }
                bin!!.apply {
                    // When not expanded the slide starts from 0, whatever the current height.
                    globalHelper.slideView(viewIncludeLayoutExplain.root, if(!isExpandExplain) 0 else startHeight, heightView, duration)
                    changeHeightLayoutExplain(heightView)
                    if (isExpandExplain) {
                        viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                            globalHelper.animate(requireActivity(), true)
                        )
                    }
                }
                isExpandExplain = false

            }
            2 -> { // expand
                bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    globalHelper.animate(requireActivity(), false)
                )
                // Example: max 1000 and 16 dp = 48. A closed panel slides from 500 to 952; a panel
                // at 300, below half, slides from 300 to 500.
                var heightView = maxHeightExplain - globalHelper.convertDpToPixel(16, requireContext())
                var startHeight = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) {
                        startHeight = heightCurrentExplain
                        heightView = maxHeightExplain / 2
                    } else {
                        startHeight = heightCurrentExplain
                    }
                }
                val root = bin!!.viewIncludeLayoutExplain.root
                globalHelper.slideView(root, startHeight, heightView, 200)
                changeHeightLayoutExplain(heightView)
                isExpandExplain = true
            }
        }
    }

    /**
     * A title and text pair, only held in titleExplainList.
     */
    class TitleExplain(var title: String, var content: String)

    /**
     * Builds one ExplainQuestionFragment page per available text, in the language chosen as in
     * checkHasExplain. The general translation, stripped of HTML, comes first, then each item's
     * explanation as is, with tab titles kept in a parallel list. setDataExplain is set first, so
     * showExplainQuestion builds the pager only once.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        setDataExplain = true
        titleExplainList = mutableListOf()
        val dataExplainList = ArrayList<ExplainQuestionFragment>()
        val titleList = ArrayList<String>()
        questionObject?.apply {
            general?.gTextTranslate?.let {
                if (MyDatabase.languageApp == "vi") {
                    if(!it.vi.isNullOrEmpty()){
                        dataExplainList.add(
                            ExplainQuestionFragment.newInstance(
                                Gson().toJson(
                                    ObjectDataExplain(
                                        kind!!, 3, flagFragment,1, Html.fromHtml(it.vi).toString()
                                    )
                                )
                            )
                        )
                        titleList.add(getString(R.string.tras_paragraph))
                    }
                } else {
                    if(!it.en.isNullOrEmpty()){
                        dataExplainList.add(
                            ExplainQuestionFragment.newInstance(
                                Gson().toJson(
                                    ObjectDataExplain(
                                        kind!!, 3, flagFragment,1, Html.fromHtml(it.en).toString()
                                    )
                                )
                            )
                        )
                        titleList.add(getString(R.string.tras_sub_title))
                    }
                }
            }
            content?.let {
                if (it.isNotEmpty()) {
                    it.forEachIndexed { index, content ->
                        content.explain?.let { explain ->
                            if (MyDatabase.languageApp == "vi") {
                                if (!explain.vi.isNullOrEmpty()) {
                                    dataExplainList.add(
                                        ExplainQuestionFragment.newInstance(
                                            Gson().toJson(
                                                ObjectDataExplain(
                                                    kind!!, 3, flagFragment,2, explain.vi!!
                                                )
                                            )
                                        )
                                    )
                                    // Item numbers in the titles are 1-based indexes within this
                                    // group.
                                    titleList.add("Câu: " + (index + 1))
                                }
                            } else {
                                if (!explain.en.isNullOrEmpty()) {
                                    dataExplainList.add(
                                        ExplainQuestionFragment.newInstance(
                                            Gson().toJson(
                                                ObjectDataExplain(
                                                    kind!!, 3, flagFragment, 2, explain.en!!
                                                )
                                            )
                                        )
                                    )
                                    titleList.add("Part: " + (index + 1))
                                }
                            }
                        }
                    }
                }
            }
        }
        /**
         * Any page at all marks the question as having an explanation.
         */
        if (dataExplainList.isNotEmpty()) {
            isHasExplain = true
        }
        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, dataExplainList, titleList)
        bin!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        /**
         * Keeps every page alive, so swiping never recreates a page.
         */
        bin!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = dataExplainList.size
        bin!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(bin!!.viewIncludeLayoutExplain.tabLayout))
        bin!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(bin!!.viewIncludeLayoutExplain.viewPager)
        bin!!.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * One queued copy has arrived. The image already shows from its URL, so only the count of
     * pending downloads, which requestShowTime waits on, goes down.
     */
    fun setDownloaded() {
        // Ignored once the fragment is detached.
        if (!isAdded) return
        countDownload--
    }

    /**
     * Switches to the error placeholder and shows a generic message when online, or a
     * no-connection message otherwise.
     */
    fun setDownloadError() {
        if (!isAdded) return
        isDownloadError = true
        bin!!.apply {
            showPlaceError()
            bin!!.tvError.visibility = View.VISIBLE
            bin!!.tvError.text =
                if (context.isNetWork()) getString(R.string.something_went_wrong) else getString(R.string.no_connect)
        }
    }


    private fun showPlaceError() {
        showPlaceHolder(false, false, true, isHasImage)
    }

    private fun showPlaceLoading() {
        showPlaceHolder(true, false, false, isHasImage)
    }

    private fun showPlaceContent() {
        showPlaceHolder(false, true, false, isHasImage)
    }

    /**
     * Checks content first, then loading, then error, and the first true flag decides the
     * visibility of every view. With all three false nothing changes.
     */
    private fun showPlaceHolder(
        isLoading: Boolean = false,
        isContent: Boolean = false,
        isError: Boolean = false,
        isHasImage: Boolean = true
    ) {
        if (isContent) {
            bin!!.cardImage.visibility = View.VISIBLE
            bin!!.relativeContent.setBackgroundResource(R.color.colorBackgroundQuestion)
            bin!!.cardTitle.visibility = View.VISIBLE
            bin!!.rvChoose.visibility = View.VISIBLE
            bin!!.cardReload.visibility = View.GONE
            bin!!.tvError.visibility = View.GONE
            bin!!.pbUpdateData.visibility = View.GONE
        } else if (isLoading) {
            bin!!.apply {
                cardImage.visibility = View.INVISIBLE
                cardTitle.visibility = View.INVISIBLE
                rvChoose.visibility = View.INVISIBLE
                pbUpdateData.visibility = View.VISIBLE
                cardReload.visibility = View.GONE
                tvError.visibility = View.GONE
            }
        } else if (isError) {
            bin!!.apply {
                cardImage.visibility = View.INVISIBLE
                cardTitle.visibility = View.INVISIBLE
                rvChoose.visibility = View.INVISIBLE
                pbUpdateData.visibility = View.GONE
                cardReload.visibility = View.VISIBLE
                tvError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Keeps isShowExplain, viewTouch visibility and heightCurrentExplain in step with one panel
     * height, where 0 means closed and hides the drag handle.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return
            if (height != 0) {
                isShowExplain = true
                bin!!.viewTouch.visibility = View.VISIBLE
            } else {
                isShowExplain = false
                bin!!.viewTouch.visibility = View.GONE
            }
            heightCurrentExplain = height
    }

    /**
     * Returns -1 when there is no question or the question has no id.
     */
    fun getIdQuestionCurrent() = questionObject?.id?: -1

    /**
     * One-shot flag shared by setUpImage and requestShowTime, so the timer callback fires at most
     * once.
     */
    private var exeCuteTime = true

    companion object {
        /**
         * Puts the plain values in the arguments, which are read back in onCreate. The callbacks
         * are set directly on the instance.
         */
        @JvmStatic
        fun newInstance(
            jsonQuestion: String, sizeContentCurrent: Int,
            jsonData: String, showAnswer: Boolean, isShowTime: Boolean,
            posFragment: Int, posFragmentStart: Int,
            nextFragmentCallback: IntegerBooleanCallback?,
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback?,
            downloadFileListener: DownloadFileListener?,
            imageStringCallback: StringCallback
        ) = WriteAChartFrgament().apply {
            arguments = Bundle().apply {
                putBoolean("IS_SHOW_ANSWER", showAnswer)
                putInt("POS_FRAGMENT", posFragment)
                putInt("POS_FRAGMENT_START", posFragmentStart)
                putString("JSON_DATA", jsonData)
                putBoolean("SHOW_TIME", isShowTime)
                putInt("SIZE_CONTENT_CURRENT", sizeContentCurrent)
                putString("JSON_QUESTION", jsonQuestion)
            }
            setListener(
                nextFragmentCallback,
                saveAnswerListener,
                showTimeCallback,
                downloadFileListener,
                imageStringCallback
            )
        }
    }

    fun getQuestion() = questionObject
    /**
     * Rebinds the adapter only when switching into review mode. Switching back only updates the
     * flag.
     */
    fun setShowAnswer(showAnswer: Boolean) {
        if(this.showAnswer != showAnswer ){
            this.showAnswer = showAnswer
            if (showAnswer) {
                listObjectViewChoose?.let { adapterChoose?.setNewData(it, showAnswer) }
            }
        }
    }

    /**
     * Only clears dialogWordShowing when a dialog reports being dismissed.
     */
    private val dismissCallback = object : VoidCallback {
        override fun execute() {
            dialogWordShowing = false
        }
    }

    /**
     * Starts the timer once all queued downloads are counted down, outside review mode, and only
     * the first time. Before the items are built it does nothing.
     */
    fun requestShowTime() {
        listObjectViewChoose?: return
        val timeShow = globalHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", listObjectViewChoose!!.size)
        if (countDownload == 0 && !showAnswer && exeCuteTime && timeShow != 0F) {
            exeCuteTime = false
            showTimeCallback?.execute(timeShow)
        }
    }
}
