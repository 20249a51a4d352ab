/*
 * Shows one four-option reading question and its slide-up explanation panel, inside a host that
 * pages through questions. newInstance packs the question and options as JSON into the arguments
 * and keeps the host callbacks in fields, and onCreate parses them. initView then runs initUI,
 * which fills the image or text, the options and the correct index, asks the host to download any
 * missing image, and in review mode colours the result. A card tap colours the cards, reports the
 * 0-based choice through saveAnswerListener and asks the host to advance 500 ms later. The
 * explanation panel's size comes from heights measured after layout, touch drags and showExplain,
 * all sharing maxHeightExplain, heightCurrentExplain and isExpandExplain.
 */
package com.prinero.koreandictionary.ui.topik.question.read_and_write

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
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
import com.prinero.koreandictionary.data.models.PracticeJSONObject.Question
import com.prinero.koreandictionary.databinding.FragmentReadAndChooseAnswerBinding
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.ui.topik.ExplainQuestionFragment
import com.prinero.koreandictionary.ui.topik.adapter.ExplainPagerAdapter
import com.prinero.koreandictionary.utils.DoubleClick
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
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
import java.util.ArrayList

/**
 * The binding type parameter comes from BaseFragment, but this class keeps and uses its own
 * binding in bin, which onCreateView fills.
 */
class ReadAndChooseAnswerFragment : BaseFragment<FragmentReadAndChooseAnswerBinding>() {
    /**
     * Kept across view destruction, so onCreateView can hand back the same view tree, with its
     * colours and texts, when the fragment is shown again.
     */
    private var bin: FragmentReadAndChooseAnswerBinding? = null
    /**
     * Index of this question in the host's list, or -1 when unset. The host receives it with every
     * callback, and getTextQuestion numbers the question from it.
     */
    private var posFragment = -1
    private var posFragmentStart = 0
    /**
     * 0-based index of the correct option, matching card1..card4 as 0..3. It stays -1 when
     * unknown, and then showAnswer draws nothing.
     */
    private var correctAnswer = -1
    /**
     * 0-based index of the option picked, restored from the saved answer string or set by a tap.
     * It is -1 when nothing is picked, which is what checkComplete tests.
     */
    private var yourChoose = -1
    /**
     * Number of files requested from the host for this question. requestShowTime only starts the
     * timer when this is zero.
     */
    private var countDownload = 0
    private var isContinueExam = false
    var showTime = false
    /**
     * Chooses which question card showPlaceHolder reveals: the image card when true, the text card
     * when false.
     */
    private var isHasImage = true
    /**
     * Set once the explanation pager has been built, so showExplainQuestion builds the pages only
     * on the first opening.
     */
    private var setDataExplain = false
    var isShowExplain = false
    var isExpandExplain = false
    /**
     * Height of layoutContent measured after the first layout. It caps the explanation panel's
     * height, and 0 means not yet measured, which keeps showExplainQuestion from opening the
     * panel.
     */
    private var maxHeightExplain = 0
    /**
     * Height last given to the panel by changeHeightLayoutExplain. showExplain uses it so that a
     * panel the user has dragged opens or expands from where it was left.
     */
    private var heightCurrentExplain = 0
    /**
     * Distance between the drag handle's top and the finger at ACTION_DOWN, so the handle follows
     * the finger without jumping.
     */
    private var dY = 0
    /**
     * Y position of the drag handle when the panel is closed. Panel height is measured upward from
     * this line.
     */
    private var dYBottom = 0
    private var dialogWordShowing = false
    private var flagFragment = 0
    private var isSortKind = false
    private var isHasExplain = false
    private var isShowTokenizer = false
    private var isDownloadError = false
    private var explainPageAdapter: ExplainPagerAdapter? = null
    private var speakTextHelper: SpeakTextHelper? = null
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var downloadFileListener: DownloadFileListener? = null
    private var valueRequestListener: IntegerCallback? = null
    private var imageStringCallback: StringCallback? = null
    private var showTimeCallback: FloatCallback? = null

    /**
     * Created on first use, since initUI needs it for dp conversion and the time lookup.
     */
    protected val globalHelper: GlobalHelper by lazy {
        GlobalHelper()
    }

    /**
     * One-shot flag shared by setUpImage and requestShowTime, so the question timer is sent to the
     * host at most once per fragment instance, whichever path gets there first.
     */
    private var exeCuteTime = true

    /**
     * Clears dialogWordShowing when a dialog that was given this callback is dismissed.
     */
    private val dismissCallback = object : VoidCallback {
        override fun execute() {
            dialogWordShowing = false
        }
    }

    /**
     * Called only from newInstance. The callbacks live in plain fields and not in the arguments
     * bundle, so a fragment instance built from its arguments alone holds none of them.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        downloadFileListener: DownloadFileListener?,
        saveAnswerListener: StringPositionCallback?,
        valueRequestListener: IntegerCallback?,
        imageStringCallback: StringCallback?,
        showTimeCallback: FloatCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.downloadFileListener = downloadFileListener
        this.saveAnswerListener = saveAnswerListener
        this.valueRequestListener = valueRequestListener
        this.imageStringCallback = imageStringCallback
        this.showTimeCallback = showTimeCallback
    }

    companion object {
        /**
         * Packs the JSON strings and flags under the keys that onCreate reads back, then attaches
         * the host callbacks to the new instance. showTime selects the click mode that shows right
         * and wrong at once, and showAnswer opens the question read-only with its result.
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
            valueRequestListener: IntegerCallback?,
            imageStringCallback: StringCallback,
            showTimeCallback: FloatCallback?
        ): ReadAndChooseAnswerFragment {
            val fragment = ReadAndChooseAnswerFragment()
            val bundle = Bundle()
            bundle.putBoolean("IS_SHOW_ANSWER", showAnswer)
            bundle.putInt("POS_FRAGMENT", posFragment)
            bundle.putBoolean("SHOW_TIME", showTime)
            bundle.putInt("POS_FRAGMENT_START", posFragmentStart)
            bundle.putString("JSON_DATA", jsonData)
            bundle.putString("JSON_QUESTION", jsonQuestion)
            fragment.arguments = bundle
            fragment.setListener(
                nextFragmentCallback,
                downloadFileListener,
                saveAnswerListener,
                valueRequestListener,
                imageStringCallback,
                showTimeCallback
            )
            return fragment
        }
    }

    private var showAnswer = false

    private var questionObject: Question? = null
    private var downloadList: MutableList<PracticeDownloadObject>? = null
    /**
     * Restores the arguments and parses both JSON payloads before any view exists, because initUI
     * and the click handlers read questionObject and the flags that are set here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER")
            posFragment = it.getInt("POS_FRAGMENT")
            showTime = it.getBoolean("SHOW_TIME")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            // This value is replaced further down by the flagFragment parsed from JSON_DATA, so
            // the ObjectData field decides it.
            flagFragment = it.getInt("FLAG")
            val jsonQuestion = it.getString("JSON_QUESTION")
            // A local helper so that malformed question JSON gives null instead of throwing
            // JsonSyntaxException.
            fun parseQuestion(): Question? {
                return try {
                    Gson().fromJson(
                        jsonQuestion,
                        Question::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    null
                }
            }
            questionObject = parseQuestion()
            isSortKind = questionObject!!.kind == "220004" || questionObject!!.kind == "120006"
            val jsonData = it.getString("JSON_DATA")
            // Malformed or missing data JSON falls back to a default ObjectData, so the two fields
            // copied below take its defaults.
            fun parseObjectData(): ObjectData {
                return try {
                    Gson().fromJson(
                        jsonData,
                        ObjectData::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    ObjectData()
                }
            }
            // Only the first content entry is checked. A null or empty qImage means a text
            // question, and showPlaceHolder then shows cardTextQuestion.
            if (questionObject?.content?.get(0)?.qImage.isNullOrEmpty()) {
                isHasImage = false
            } else {
                isHasImage = true
            }
            // Inside apply, this is the parsed ObjectData, so the labelled this@ is needed to
            // write the fragment's fields of the same name.
            parseObjectData().apply {
                this@ReadAndChooseAnswerFragment.flagFragment = this.flagFragment
                this@ReadAndChooseAnswerFragment.isContinueExam = this.isContinueExam
            }
        }
    }


    /**
     * On a second call the kept root may still be attached to the previous container. A view can
     * have only one parent, so it is detached first and then returned unchanged, which keeps the
     * existing state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bin?.run {
            if (root.parent is ViewGroup) {
                (root.parent as ViewGroup).removeView(root)
            }
        } ?: run {
            bin = FragmentReadAndChooseAnswerBinding.inflate(inflater, container, false)
        }
        return bin!!.root
    }

    /**
     * Order matters: initUI fills the views and the state, and setOnClick then attaches listeners
     * that read that state.
     */
    override fun initView(view: View) {
        initUI()
        setOnClick()
    }


    /**
     * Also rerun by the reload card after a failed download. Backgrounds are set before the
     * context check, and the helper, saved choice, image/text content and panel measurement follow
     * it.
     */
    internal fun initUI() {
        bin!!.cardImage.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_radius_top_8)
        bin!!.cardTextQuestion.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_radius_top_8)
        bin!!.cardBottom.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_radius_bottom_white_8)
        bin!!.cardReload.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_blue_30)
        val context = context ?: return
        speakTextHelper = SpeakTextHelper(context)

        // The saved answer is the 0-based string that handleClick reports, for example "2" becomes
        // 2. Text that is not a number becomes -1.
        yourChoose = try {
            questionObject?.yourAnswer!!.trim().toString().toInt()
        } catch (e: NumberFormatException) {
            -1
        }

        // The height is a quarter of the stored screen width, for example 1080 gives 270. Before
        // the width is known, 120 dp converted to pixels is used.
        if (preferencesHelper.widthScreen > 0)
            setUpImage((preferencesHelper.widthScreen * 0.25).toInt())
        else
            setUpImage(globalHelper.convertDpToPixel(120, requireContext()))
        // Passing false makes the one-shot layout listener store the content height in
        // maxHeightExplain rather than the handle position.
        getMaxHeightLayoutExplain(false)
    }

    /**
     * Fills the content, requests the files that are not already stored, reveals the cards, then
     * starts the timer or shows the result depending on the mode.
     */
    private fun setUpImage(height: Int) {
        // IMAGE QUESTION
        getContentQuestion()
        // getContentQuestion has just rebuilt downloadList, so this counts only images that were
        // not found on disk with a non-zero size.
        countDownload = downloadList!!.size
        if (countDownload > 0) {
            showPlaceLoading()
            if (!downloadList.isNullOrEmpty()) {
                // One request per missing file, tagged with posFragment so the host can route
                // completion or failure back to this page.
                downloadFileListener?.apply {
                    downloadList?.forEach {
                        this.execute(posFragment, it.url, it.type, questionObject!!.id!!, it.flag)
                    }
                }
            }
            // Content is revealed right after the requests, not when they finish. Glide is already
            // loading the remote URL that getContentQuestion passed to setDataImage.
            showPlaceContent()
        } else {
            // NO IMAGE
            showPlaceContent()
        }
        // A duration looked up from the question kind. 0 means this kind has no timer.
        val timeSentence = globalHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)
        // Only the first page starts the timer here, and only outside review mode. Other pages
        // rely on the host calling requestShowTime.
        if (posFragment == 0 && !showAnswer && exeCuteTime && timeSentence != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(timeSentence)
        }
        // In review mode the cards are coloured as soon as the content is filled.
        if (showAnswer) {
            showAnswerQuestion()
        }
    }

    /**
     * Gives the 1-based label shown for the question. posFragment 4 gives "5". When posFragment is
     * -1 the caller's pos is used, so pos 2 gives "3".
     */
    fun getTextQuestion(pos: Int): String {
        return if (posFragment == -1) (pos + 1).toString() else (posFragment + 1).toString()
    }

    /**
     * Reports whether setUpViewPagerExplain would produce at least one page. It checks the
     * paragraph translation first, then each content item's explanation, reading vi when the app
     * language is "vi" and en otherwise. It returns true at the first non-empty text and returns
     * false when the fragment is not attached.
     */
    fun checkHasExplain(): Boolean {
        if (!isAdded)
            return false
        val textTranslate = questionObject?.general?.gTextTranslate
        if (textTranslate != null) {
            when (MyDatabase.languageApp) {
                "vi" -> {
                    if (!textTranslate.vi.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }

                else -> {
                    if (!textTranslate.en.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }
            }
        }
        val content = questionObject?.content
        if (!content.isNullOrEmpty()) {
            for (item in content) {
                val explain = item.explain ?: continue
                when (MyDatabase.languageApp) {
                    "vi" -> {
                        if (!explain.vi.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    }

                    else -> {
                        if (!explain.en.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    }
                }
            }
        }
        // Nothing was found here, but isHasExplain may already be true from an earlier check or
        // from setUpViewPagerExplain, so the stored flag is returned.
        return isHasExplain
    }

    /**
     * Registers a one-shot global layout listener that removes itself on its first callback, so
     * each call takes one measurement once layout has assigned sizes. false stores the content
     * height, and true stores the drag handle's Y as the panel's closed line.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        bin?.layoutContent?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                bin!!.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!getDyBottom)
                    maxHeightExplain = bin!!.layoutContent.height
                else
                    dYBottom = bin!!.viewTouch.y.toInt()
            }
        })
    }

    /**
     * Works only on content[0]. It shows either the image, if qText is empty, or the HTML text,
     * then fills the four options and sets correctAnswer. downloadList and countDownload are reset
     * first so a reload starts clean.
     */
    private fun getContentQuestion() {
        downloadList = ArrayList()
        countDownload = 0
        val content = questionObject?.content
        if (!content.isNullOrEmpty()) {
            val itemQuestion = content[0]
            if (itemQuestion.qText.isNullOrEmpty()) {
                itemQuestion.qImage?.let { item ->
                    val url = preferencesHelper._URL_ + item
                    if (url.isNotEmpty() && url.contains("http")) {
                        val typeDownload = globalHelper.getTypeDownload(flagFragment, 0)
                        // The local copy lives under filesDir, in a folder named by the download
                        // type, as "<question id>_<name derived from the URL>". The host is
                        // expected to save downloads to the same place.
                        val pathDownload =
                            requireActivity().filesDir.toString() + "/" + typeDownload + "/" + questionObject!!.id!! + "_" + globalHelper.convertUrlName(url)
                        val f = File(pathDownload)
                        var fileSizeInKB = 0
                        try {
                            // Whole kilobytes by integer division, so a file of 800 bytes counts
                            // as 0 and is loaded from the URL and queued again, just like a
                            // missing file.
                            fileSizeInKB = java.lang.Long.valueOf(f.length() / 1024).toInt()
                        } catch (e: NumberFormatException) {
                        }
                        if (f.exists() && fileSizeInKB != 0) {
                            //image local
                            setDataImage(pathDownload)
                        } else {
                            //image url
                            setDataImage(url)
                            // Queued for setUpImage to hand to downloadFileListener. The URL is
                            // still shown in the meantime, and the last argument is passed on as
                            // the request's flag.
                            downloadList!!.add(PracticeDownloadObject(typeDownload, url, -1))
                        }
                    }
                }
            } else {

                // Text questions carry HTML, which the helper converts before display. qText is
                // known non-empty in this branch.
                val question = globalHelper.convertHtmlText(itemQuestion.qText!!)
                bin!!.tvQuestion.text = question
            }


            val list = questionObject!!.content!![0].qAnswer
            if (list != null) {
                // Options are decoded twice: the first pass turns escaped markup into real tags,
                // and the second strips those tags. For example, "&lt;b&gt;A&lt;/b&gt;" becomes
                // "<b>A</b>" and then "A". The list must hold at least four entries, one per card.
                bin!!.tvContent1.text = Html.fromHtml(Html.fromHtml(list[0]).toString()).toString()
                bin!!.tvContent2.text = Html.fromHtml(Html.fromHtml(list[1]).toString()).toString()
                bin!!.tvContent3.text = Html.fromHtml(Html.fromHtml(list[2]).toString()).toString()
                bin!!.tvContent4.text = Html.fromHtml(Html.fromHtml(list[3]).toString()).toString()
            }
            // qCorrect is 1-based, so 3 becomes index 2 (card3). A missing value gives -1.
            correctAnswer = try {
                itemQuestion.qCorrect?.minus(1) ?: -1
            } catch (e: NumberFormatException) {
                -1
            }
        }


    }

    //Question
    private fun setDataImage(urlImage: String) {
        // Glide and requireContext need the fragment attached, and a Glide callback may arrive
        // late, so the call is dropped when detached or when the question has no content.
        if (!isAdded) {
            return
        }
        if (questionObject == null || questionObject!!.content == null) {
            return
        }
        bin!!.let {
            // Both listener methods return false, which lets Glide go on and apply the result or
            // error to ivQuestion itself. The source is a remote URL or a local path, as chosen by
            // getContentQuestion.
            Glide.with(requireContext())
                .load(urlImage)
                .listener(object : RequestListener<Drawable> {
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
                .into(it.ivQuestion)
        }
        // A tap hands the same URL or path to the host, which decides how to show the image
        // larger.
        bin!!.ivQuestion.setOnClickListener { v ->
            imageStringCallback?.execute(urlImage)
        }
    }

    /**
     * Used in review mode. It re-reads the correct index and the saved answer from the question
     * object, because only these two feed the colouring in showAnswer.
     */
    private fun showAnswerQuestion() {
        val content = questionObject?.content
        if (!content.isNullOrEmpty()) {
            content[0].qCorrect?.let { correctAnswer = it - 1 }
        }
        yourChoose = try {
            questionObject?.yourAnswer!!.trim().toString().toInt()
        } catch (e: NumberFormatException) {
            -1
        }
        showAnswer()
    }

    /**
     * Colours the stored answer. The result icon is shown only in review mode, a wrong choice gets
     * a red card, and the correct card is then painted in the primary colour with white text. With
     * correctAnswer at -1 nothing changes.
     */
    private fun showAnswer() {
        if (correctAnswer == -1) return
        bin!!.run {
            ivResult.visibility = if (showAnswer) View.VISIBLE else View.GONE
            if (showAnswer) {
                ivResult.setImageResource(
                    when {
                        // No answer saved gives a warning icon, a match gives a tick, and anything
                        // else gives a cross.
                        yourChoose == -1 -> R.drawable.ic_warning_2
                        correctAnswer == yourChoose -> R.drawable.ic_ticked
                        else -> R.drawable.ic_wrong_red
                    }
                )
            }
            // YOUR CHOOSE
            when (yourChoose) {
                // Only a wrong pick turns red. A right pick is left for the correct-answer block
                // below, which paints it in the primary colour.
                0 -> {
                    if (yourChoose != correctAnswer) {
                        card1.setCardBackgroundColor(
                            ContextCompat.getColor(requireContext(), R.color.colorRedG)
                        )
                    }
                }

                1 -> {
                    if (yourChoose != correctAnswer) {
                        card2.setCardBackgroundColor(
                            ContextCompat.getColor(requireContext(), R.color.colorRedG)
                        )
                    }
                }

                2 -> {
                    if (yourChoose != correctAnswer) {

                        card3.setCardBackgroundColor(
                            ContextCompat.getColor(requireContext(), R.color.colorRedG)
                        )
                    }
                }

                3 -> {
                    if (yourChoose != correctAnswer) {

                        card4.setCardBackgroundColor(
                            ContextCompat.getColor(requireContext(), R.color.colorRedG)
                        )
                    }
                }
            }
            // The correct card gets white text on the primary colour. This block runs after the
            // red one, so the correct card always ends in the primary colour.
            val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            // CORRECT ANSWER
            when (correctAnswer) {
                0 -> {
                    card1.setCardBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                    )
                    tv1.setTextColor(colorWhite)
                }

                1 -> {
                    card2.setCardBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                    )
                    tv2.setTextColor(colorWhite)
                }

                2 -> {

                    card3.setCardBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                    )
                    tv3.setTextColor(colorWhite)
                }

                3 -> {

                    card4.setCardBackgroundColor(
                        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                    )
                    tv4.setTextColor(colorWhite)
                }
            }
        }
    }

    /**
     * True once any option is stored. handleClick and handleClickShowTime use it to decide whether
     * to advance.
     */
    fun checkComplete(): Boolean {
        return yourChoose != -1
    }

    /**
     * Error state: content is hidden and the reload card and error text are shown.
     * setDownloadError sets the message.
     */
    private fun showPlaceError() {
        showPlaceHolder(false, false, true, isHasImage);
    }

    /**
     * Loading state: content is hidden and the progress bar is shown. Also called by the reload
     * card before initUI runs again.
     */
    internal fun showPlaceLoading() {
        showPlaceHolder(true, false, false, isHasImage);
    }

    /**
     * Content state for an image or text question, depending on isHasImage.
     */
    private fun showPlaceContent() {
        showPlaceHolder(false, true, false, isHasImage);
    }


    /**
     * Content wins over loading, and loading over error. Loading uses INVISIBLE so the cards keep
     * their space, while error uses GONE for the bottom card and options. The isHasImage parameter
     * shadows the field, and the callers above pass the field in.
     */
    private fun showPlaceHolder(isLoading: Boolean, isContent: Boolean, isError: Boolean, isHasImage: Boolean) {
        if (isContent) {
            bin!!.let {
                if (isHasImage) {
                    it.cardImage.visibility = View.VISIBLE
                    it.relativeContent.setBackgroundResource(R.color.colorBackground)
                    it.cardTextQuestion.visibility = View.GONE
                    it.cardBottom.visibility = View.VISIBLE
                    it.lineOption.visibility = View.VISIBLE

                    it.pbUpdateData.visibility = View.GONE
                    it.cardReload.visibility = View.GONE
                    it.tvError.visibility = View.GONE
                } else {
                    it.cardImage.visibility = View.GONE
                    it.cardTextQuestion.visibility = View.VISIBLE
                    it.cardBottom.visibility = View.VISIBLE
                    it.lineOption.visibility = View.VISIBLE

                    it.pbUpdateData.visibility = View.GONE
                    it.cardReload.visibility = View.GONE
                    it.tvError.visibility = View.GONE
                }
            }
        } else {
            if (isLoading) {
                bin!!.let {
                    it.cardImage.visibility = View.INVISIBLE
                    it.cardTextQuestion.visibility = View.INVISIBLE
                    it.cardBottom.visibility = View.INVISIBLE
                    it.lineOption.visibility = View.INVISIBLE

                    it.pbUpdateData.visibility = View.VISIBLE
                    it.cardReload.visibility = View.GONE
                    it.tvError.visibility = View.GONE
                }
            } else if (isError) {
                bin!!.let {
                    it.cardImage.visibility = View.INVISIBLE
                    it.cardTextQuestion.visibility = View.INVISIBLE
                    it.cardBottom.visibility = View.GONE
                    it.lineOption.visibility = View.GONE

                    it.pbUpdateData.visibility = View.GONE
                    it.cardReload.visibility = View.VISIBLE
                    it.tvError.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Each option card plays a scale animation and then records its 0-based index. Taps are
     * ignored in review mode. showTime chooses between marking right and wrong at once and a plain
     * grey selection.
     */
    private fun setOnClick() {
        bin!!.card1.setOnClickListener { view ->
            if (showAnswer) return@setOnClickListener
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    if (showTime)
                        // qCorrect goes in 1-based and is reduced by one inside setChooseAnswer. A
                        // missing value passes 0, giving correct -1, which matches no branch
                        // there, so no colours change but the choice is still saved.
                        handleClickShowTime(0, questionObject?.content?.get(0)?.qCorrect ?: 0)
                    else
                        handleClick(0)
                }
            }, 0.96f)
        }
        bin!!.card2.setOnClickListener { view ->
            if (showAnswer) return@setOnClickListener
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    if (showTime)
                        handleClickShowTime(1, questionObject?.content?.get(0)?.qCorrect ?: 0)
                    else
                        handleClick(1)
                }
            }, 0.96f)
        }
        bin!!.card3.setOnClickListener { view ->
            if (showAnswer) return@setOnClickListener
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    if (showTime)
                        handleClickShowTime(2, questionObject?.content?.get(0)?.qCorrect ?: 0)
                    else
                        handleClick(2)
                }
            }, 0.96f)
        }
        bin!!.card4.setOnClickListener { view ->
            if (showAnswer) return@setOnClickListener
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    if (showTime)
                        handleClickShowTime(3, questionObject?.content?.get(0)?.qCorrect ?: 0)
                    else
                        handleClick(3)
                }
            }, 0.96f)
        }
        // Shows the spinner and rebuilds the content from initUI, which requests the missing files
        // again.
        bin!!.cardReload.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    showPlaceLoading()
                    initUI()
                }
            }, 0.96f)
        }
        // Only a double tap does anything: it sends 0 to the host through valueRequestListener.
        // Single taps are ignored.
        bin!!.relativeRv.setOnClickListener(DoubleClick(object : DoubleClickListener {
            override fun onSingleClick(v: View?) {
            }

            override fun onDoubleClick(v: View?) {
                valueRequestListener?.execute(0)
            }
        }))

        // Clears the flag before showExplain(0) slides the panel shut and, after the delay, resets
        // the padding.
        bin!!.viewIncludeLayoutExplain.imgCancel.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    isShowExplain = false
                    showExplain(0)
                }
            }, 0.96f)
        }
        // Toggles the size: expanded returns to the half-height state (type 1), and otherwise the
        // panel expands (type 2).
        bin!!.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    showExplain(if (isExpandExplain) 1 else 2)
                }
            }, 0.96f)
        }
        // Drag handle for the panel. DOWN records the offset, MOVE resizes the panel live, and UP
        // stores the final height. Other actions return false and so are not consumed.
        bin!!.viewTouch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (view != null && event != null) {
                    when (event.action) {
                        // When the handle's closed line has not been measured yet, the handle's
                        // current Y is taken as that line.
                        MotionEvent.ACTION_DOWN -> {
                            if (dYBottom == 0)
                                dYBottom = view.y.toInt()
                            dY = (view.y - event.rawY).toInt()
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // eventY is where the handle's top would be with the finger's offset
                            // kept. Suppose dp14 comes to 42 px. The panel then stays at 0 until
                            // dragged more than 210 px above dYBottom, and above that its height
                            // is dYBottom minus eventY, capped at maxHeightExplain minus 42.
                            val eventY = event.rawY + dY
                            val dp14 = globalHelper.convertDpToPixel(14, requireContext())
                            if (dYBottom > eventY + dp14 * 5) {
                                // Do Height
                                if ((dYBottom - eventY).toInt() > maxHeightExplain - dp14)
                                    bin!!.viewIncludeLayoutExplain.root.layoutParams.height = maxHeightExplain - dp14
                                else
                                    bin!!.viewIncludeLayoutExplain.root.layoutParams.height = (dYBottom - eventY).toInt()
                                bin!!.viewIncludeLayoutExplain.root.requestLayout()
                            } else {
                                bin!!.viewIncludeLayoutExplain.root.layoutParams.height = 0
                                bin!!.viewIncludeLayoutExplain.root.requestLayout()
                            }
                        }

                        MotionEvent.ACTION_UP -> {
                            // Commits the height reached by the drag. This sets the content
                            // padding, the open flag and whether the handle stays visible.
                            changeHeightLayoutExplain(bin!!.viewIncludeLayoutExplain.root.layoutParams.height)
                        }

                        MotionEvent.ACTION_CANCEL -> {
                        }

                        else -> {
                            return false
                        }
                    }
                }
                return true
            }
        })
    }

    /**
     * Declared here but set by setListener. It receives the chosen index as a string together with
     * posFragment, the same format initUI parses back.
     */
    private var saveAnswerListener: StringPositionCallback? = null
    /**
     * Practice mode: the chosen card turns grey and the others white, with no right or wrong
     * shown. Tapping the card already chosen does nothing. After saving, the host is asked 500 ms
     * later to move on, which leaves time for the scale animation and colour change to be seen.
     */
    internal fun handleClick(pos: Int) {
        if (pos == yourChoose)
            return
        val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val colorGray = ContextCompat.getColor(requireContext(), R.color.colorGray)
        when (pos) {
            0 -> {
                bin!!.card1.setCardBackgroundColor(colorGray)
                bin!!.card2.setCardBackgroundColor(colorWhite)
                bin!!.card3.setCardBackgroundColor(colorWhite)
                bin!!.card4.setCardBackgroundColor(colorWhite)
            }

            1 -> {
                bin!!.card1.setCardBackgroundColor(colorWhite)
                bin!!.card2.setCardBackgroundColor(colorGray)
                bin!!.card3.setCardBackgroundColor(colorWhite)
                bin!!.card4.setCardBackgroundColor(colorWhite)
            }

            2 -> {
                bin!!.card1.setCardBackgroundColor(colorWhite)
                bin!!.card2.setCardBackgroundColor(colorWhite)
                bin!!.card3.setCardBackgroundColor(colorGray)
                bin!!.card4.setCardBackgroundColor(colorWhite)
            }

            3 -> {
                bin!!.card1.setCardBackgroundColor(colorWhite)
                bin!!.card2.setCardBackgroundColor(colorWhite)
                bin!!.card3.setCardBackgroundColor(colorWhite)
                bin!!.card4.setCardBackgroundColor(colorGray)
            }
        }
        yourChoose = pos
        saveAnswerListener?.execute(pos.toString(), posFragment)
        // yourChoose has just been set to pos, so for the 0..3 indices passed by the card
        // listeners this check passes and the advance is always scheduled.
        if (checkComplete())
            Handler(Looper.getMainLooper()).postDelayed({
                nextFragmentCallback?.execute(posFragment, true)
            }, 500)
    }

    /**
     * Timed mode: the tap reveals right and wrong at once through setChooseAnswer, then saves and
     * advances like handleClick. The same card tapped twice is ignored.
     */
    internal fun handleClickShowTime(pos: Int, qCorrect: Int) {
        if (pos == yourChoose)
            return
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
        saveAnswerListener?.execute(pos.toString(), posFragment)
        if (checkComplete())
            Handler(Looper.getMainLooper()).postDelayed({
                nextFragmentCallback?.execute(posFragment, true)
            }, 500)
    }

    /**
     * The correct card gets the primary colour, a wrong choice gets red, and the other cards
     * white. For example, correct 2 with choice 0 gives card1 red, card3 primary and the rest
     * white. A correct index outside 0..3 matches no branch and leaves the cards unchanged.
     */
    private fun setChooseAnswer(chooseAnswer: Int, correct: Int) {
        val colorWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val colorRed = ContextCompat.getColor(requireContext(), R.color.colorRedG)
        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        when (correct) {
            0 -> {
                when (chooseAnswer) {
                    0 -> {
                        bin!!.card1.setCardBackgroundColor(colorPrimary)
                        bin!!.card2.setCardBackgroundColor(colorWhite)
                        bin!!.card3.setCardBackgroundColor(colorWhite)
                        bin!!.card4.setCardBackgroundColor(colorWhite)
                    }

                    1 -> {
                        bin!!.card1.setCardBackgroundColor(colorPrimary)
                        bin!!.card2.setCardBackgroundColor(colorRed)
                        bin!!.card3.setCardBackgroundColor(colorWhite)
                        bin!!.card4.setCardBackgroundColor(colorWhite)
                    }

                    2 -> {
                        bin!!.card1.setCardBackgroundColor(colorPrimary)
                        bin!!.card2.setCardBackgroundColor(colorWhite)
                        bin!!.card3.setCardBackgroundColor(colorRed)
                        bin!!.card4.setCardBackgroundColor(colorWhite)
                    }

                    3 -> {
                        bin!!.card1.setCardBackgroundColor(colorPrimary)
                        bin!!.card2.setCardBackgroundColor(colorWhite)
                        bin!!.card3.setCardBackgroundColor(colorWhite)
                        bin!!.card4.setCardBackgroundColor(colorRed)
                    }
                }
            }


            1 -> {
                when (chooseAnswer) {
                    0 -> {
                        bin!!.card1.setCardBackgroundColor(colorRed)
                        bin!!.card2.setCardBackgroundColor(colorPrimary)
                        bin!!.card3.setCardBackgroundColor(colorWhite)
                        bin!!.card4.setCardBackgroundColor(colorWhite)
                    }

                    1 -> {
                        bin!!.card1.setCardBackgroundColor(colorWhite)
                        bin!!.card2.setCardBackgroundColor(colorPrimary)
                        bin!!.card3.setCardBackgroundColor(colorWhite)
                        bin!!.card4.setCardBackgroundColor(colorWhite)
                    }

                    2 -> {
                        bin!!.card1.setCardBackgroundColor(colorWhite)
                        bin!!.card2.setCardBackgroundColor(colorPrimary)
                        bin!!.card3.setCardBackgroundColor(colorRed)
                        bin!!.card4.setCardBackgroundColor(colorWhite)
                    }

                    3 -> {
                        bin!!.card1.setCardBackgroundColor(colorWhite)
                        bin!!.card2.setCardBackgroundColor(colorPrimary)
                        bin!!.card3.setCardBackgroundColor(colorWhite)
                        bin!!.card4.setCardBackgroundColor(colorRed)
                    }
                }
            }

            2 -> {
                when (chooseAnswer) {
                    0 -> {
                        bin!!.card1.setCardBackgroundColor(colorRed)
                        bin!!.card2.setCardBackgroundColor(colorWhite)
                        bin!!.card3.setCardBackgroundColor(colorPrimary)
                        bin!!.card4.setCardBackgroundColor(colorWhite)
                    }

                    1 -> {
                        bin!!.card1.setCardBackgroundColor(colorWhite)
                        bin!!.card2.setCardBackgroundColor(colorRed)
                        bin!!.card3.setCardBackgroundColor(colorPrimary)
                        bin!!.card4.setCardBackgroundColor(colorWhite)
                    }

                    2 -> {
                        bin!!.card1.setCardBackgroundColor(colorWhite)
                        bin!!.card2.setCardBackgroundColor(colorWhite)
                        bin!!.card3.setCardBackgroundColor(colorPrimary)
                        bin!!.card4.setCardBackgroundColor(colorWhite)
                    }

                    3 -> {
                        bin!!.card1.setCardBackgroundColor(colorWhite)
                        bin!!.card2.setCardBackgroundColor(colorWhite)
                        bin!!.card3.setCardBackgroundColor(colorPrimary)
                        bin!!.card4.setCardBackgroundColor(colorRed)
                    }
                }
            }

            3 -> {
                when (chooseAnswer) {
                    0 -> {
                        bin!!.card1.setCardBackgroundColor(colorRed)
                        bin!!.card2.setCardBackgroundColor(colorWhite)
                        bin!!.card3.setCardBackgroundColor(colorWhite)
                        bin!!.card4.setCardBackgroundColor(colorPrimary)
                    }

                    1 -> {
                        bin!!.card1.setCardBackgroundColor(colorWhite)
                        bin!!.card2.setCardBackgroundColor(colorRed)
                        bin!!.card3.setCardBackgroundColor(colorWhite)
                        bin!!.card4.setCardBackgroundColor(colorPrimary)
                    }

                    2 -> {
                        bin!!.card1.setCardBackgroundColor(colorWhite)
                        bin!!.card2.setCardBackgroundColor(colorWhite)
                        bin!!.card3.setCardBackgroundColor(colorRed)
                        bin!!.card4.setCardBackgroundColor(colorPrimary)
                    }

                    3 -> {
                        bin!!.card1.setCardBackgroundColor(colorWhite)
                        bin!!.card2.setCardBackgroundColor(colorWhite)
                        bin!!.card3.setCardBackgroundColor(colorWhite)
                        bin!!.card4.setCardBackgroundColor(colorPrimary)
                    }
                }
            }
        }
    }

    /**
     * Called by the host when a download fails. It shows the error state with a message chosen by
     * the network check: a generic failure when a connection exists, and a no-connection message
     * otherwise.
     */
    fun setDownloadError() {
        if (!isAdded) return
        isDownloadError = true
        bin!!.let {
            showPlaceError()
            it.tvError.visibility = View.VISIBLE
            it.tvError.text = if (context.isNetWork())
                getString(R.string.something_went_wrong)
            else
                getString(R.string.no_connect)
        }
    }

    /**
     * Opens the panel at half height the first time. If the handle line is unknown, it queues a
     * layout measurement for it. It does nothing when the panel is already open or
     * maxHeightExplain is still 0, and it builds the pager only on the first opening.
     */
    fun showExplainQuestion() {
        if (dYBottom == 0)
            getMaxHeightLayoutExplain(true)
        if (!isShowExplain) {
            if (maxHeightExplain > 0) {
                isShowExplain = true
                if (!setDataExplain)
                    setUpViewPagerExplain()
                // isShowExplain was set to true just above, so this always calls showExplain(1).
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * With onlyPauseAudio true, or with the panel already closed, nothing changes here.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
    }

    /**
     * Bottom padding equal to the panel height keeps the question content scrollable above the
     * panel. A non-zero height marks the panel open and shows the drag handle, while 0 marks it
     * closed and hides the handle.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) return
        bin!!.nestedContent.setPadding(0, 0, 0, height)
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
     * Type 0 closes, 1 opens to half or restores a dragged height, and 2 and 3 expand close to
     * full. Each type records the new height through changeHeightLayoutExplain and resets or sets
     * isExpandExplain.
     */
    internal fun showExplain(type: Int) {
        when (type) {
            0 -> {
                // An expanded panel takes 400 ms to close and a normal one 300 ms. The padding is
                // reset only after the same delay, so the content does not jump while the panel is
                // still moving.
                val timeAnim = if (!isExpandExplain) 300 else 400
                globalHelper.slideView(bin!!.viewIncludeLayoutExplain.root, bin!!.viewIncludeLayoutExplain.root.height, 0, timeAnim)
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, (if (isExpandExplain)
                    400
                else
                    300).toLong())
                // Explain -> NO VISIBLE
                if (isExpandExplain)
                    bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(), true))
                isExpandExplain = false
            }

            1 -> {
                // Explain -> VISIBLE
                val timeAnim = if (isExpandExplain) 200 else 400
                // For example, with maxHeightExplain 1000 the target is 500. If the user left the
                // panel at 300 (at most half), the target becomes 0. If they left it at 700, the
                // start value handed to slideView becomes 700 when expanded.
                var lowerHeight = maxHeightExplain / 2
                var heightExpand = maxHeightExplain
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain <= lowerHeight)
                        lowerHeight = 0
                    heightExpand = heightCurrentExplain
                }
                globalHelper.slideView(bin!!.viewIncludeLayoutExplain.root, if (!isExpandExplain) 0 else heightExpand, lowerHeight, timeAnim)
                changeHeightLayoutExplain(lowerHeight)
                if (isExpandExplain)
                    bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(), true))
                isExpandExplain = false
            }

            2 -> {
                // Explain -> EXPAND
                bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(), false))
                // For example, with maxHeightExplain 1000 and 16 dp as 48 px, the target is 952
                // from a start of 500. If the panel sits at 300, below half, the target drops to
                // 500 from 300. If it sits at 600, the target is 952 from 600.
                var heightExpand = maxHeightExplain
                heightExpand -= globalHelper.convertDpToPixel(16, requireContext())
                var containHeight = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < containHeight)
                        heightExpand = containHeight
                    containHeight = heightCurrentExplain
                }
                globalHelper.slideView(bin!!.viewIncludeLayoutExplain.root, containHeight, heightExpand, 200)
                changeHeightLayoutExplain(heightExpand)
                isExpandExplain = true
            }

            3 -> {
                // Explain -> EXPAND
                bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(), false))
                // Computes the same start and target heights as type 2.
                var heightExpand = maxHeightExplain
                heightExpand -= globalHelper.convertDpToPixel(16, requireContext())
                var containHeight = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < containHeight)
                        heightExpand = containHeight
                    containHeight = heightCurrentExplain
                }
                globalHelper.slideView(bin!!.viewIncludeLayoutExplain.root, containHeight, heightExpand, 200)
                changeHeightLayoutExplain(heightExpand)
                isExpandExplain = true
            }
        }
    }

    /**
     * Builds the explanation tabs. An optional translation page comes first, then one page per
     * content item that has an explanation in the app language (vi, or en otherwise). fragments
     * and runnable are parallel lists of pages and tab titles, so they must grow together.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        setDataExplain = true
        val fragments = ArrayList<Fragment>()
        val runnable: MutableList<String> = ArrayList()
        val textTranslate = questionObject?.general?.gTextTranslate
        if (textTranslate != null) {
            when (MyDatabase.languageApp) {
                "vi" -> {
                    if (!textTranslate.vi.isNullOrEmpty()) {
                        val explain = ObjectDataExplain(questionObject!!.kind!!, 3, flagFragment, 1, textTranslate.vi!!)
                        val data = Gson().toJson(explain)
                        fragments.add(ExplainQuestionFragment.newInstance(data))
                        // The Vietnamese translation tab takes a different title string from the
                        // one used in the en branch below.
                        runnable.add(getString(R.string.tras_paragraph))
                    }
                }

                else -> {
                    if (!textTranslate.en.isNullOrEmpty()) {
                        val explain = ObjectDataExplain(
                            questionObject!!.kind!!, 3, flagFragment, 1, textTranslate.en!!
                        )
                        val data = Gson().toJson(explain)
                        fragments.add(ExplainQuestionFragment.newInstance(data))
                        runnable.add(getString(R.string.tras_sub_title))
                    }
                }
            }
        }
        val content = questionObject?.content
        if (!content.isNullOrEmpty()) {
            for (item in content) {
                val explain = item.explain ?: continue
                when (MyDatabase.languageApp) {
                    "vi" -> {
                        if (!explain.vi.isNullOrEmpty()) {
                            val itemExplain = ObjectDataExplain(questionObject!!.kind!!, 3, flagFragment, 2,
                                explain.vi!!)
                            val data = Gson().toJson(itemExplain)
                            fragments.add(ExplainQuestionFragment.newInstance(data))
                            runnable.add(getString(R.string.explain))
                        }
                    }

                    else -> {
                        if (!explain.en.isNullOrEmpty()) {
                            val itemExplain = ObjectDataExplain(questionObject!!.kind!!, 3, flagFragment, 2,
                                explain.en!!)
                            val data = Gson().toJson(itemExplain)
                            fragments.add(ExplainQuestionFragment.newInstance(data))
                            runnable.add(getString(R.string.explain))
                        }
                    }
                }
            }
        }
        // Records that at least one page exists, which later checkHasExplain calls return as true.
        if (fragments.isNotEmpty()) {
            isHasExplain = true
        }
        // Child fragments are managed by childFragmentManager, so the pages follow this fragment's
        // lifecycle.
        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, fragments, runnable)
        bin!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // Keeps every page alive, since there are only a few, so switching tabs does not recreate
        // them.
        bin!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = fragments.size
        bin!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(bin!!.viewIncludeLayoutExplain.tabLayout))
        bin!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(bin!!.viewIncludeLayoutExplain.viewPager)
        bin!!.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * The parsed question's id, or -1 when the question is missing or has no id.
     */
    fun getIdQuestionCurrent(): Int {
        return questionObject?.id ?: -1
    }

    /**
     * The same object this fragment reads and colours from, not a copy.
     */
    fun getQuestion(): Question? {
        return questionObject
    }

    /**
     * Host entry point for starting the timer on pages other than the first. It fires only when
     * this page queued no downloads, outside review mode, and only if setUpImage has not already
     * used the one-shot exeCuteTime.
     */
    fun requestShowTime() {
        val timeSentence = globalHelper.getTimeSentenceFromKind(questionObject?.kind ?: "", 1)
        if (countDownload == 0 && !showAnswer && exeCuteTime && timeSentence != 0f) {
            exeCuteTime = false
            showTimeCallback?.execute(timeSentence)
        }
    }
}
