/*
 * Shows one four-option question page. It parses the question and the page data from its
 * arguments, shows the prompt image, the prompt text and four answer texts, and lets the user pick
 * an answer or, in review mode, marks the correct and chosen options. Every outward effect goes
 * through the callbacks handed to newInstance: saving a choice, moving to the next page, fetching
 * missing image files, opening an image, requesting a value and starting a timer. onCreate fills
 * questionObject before initView runs initUI and setOnClick, and initUI sets the answer state
 * before setUpImage builds the content. A draggable explanation panel is measured after layout,
 * built lazily into a tabbed pager and resized through showExplain and the drag handle.
 */
package com.prinero.koreandictionary.ui.topik.question.read_and_write

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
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
import com.prinero.koreandictionary.databinding.FragmentDocumentBinding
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

class DocumentFragment : BaseFragment<FragmentDocumentBinding>() {

    /**
     * Receives the path or URL that was handed to Glide whenever the question image is tapped, so
     * the host can open the same source that is shown here.
     */
    private var imageStringCallback: StringCallback? = null
    /**
     * Number of prompt files queued for download on the last content build. It is reset to 0 in
     * getContentQuestion and set to the queue size in setUpImage. requestShowTime starts the timer
     * only while it is 0.
     */
    private var countDownload: Int = 0
    /**
     * Both flags are set once in onCreate from the first content item. They are passed to
     * showPlaceHolder by each of the three placeholder helpers and decide which question cards
     * become visible.
     */
    private var hasQImage: Boolean = false
    private var hasQText: Boolean = false

    /**
     * Parsed question that the rest of the fragment reads. onCreate asserts it is non-null, so
     * later code dereferences it with !! freely.
     */
    internal var questionObject: PracticeJSONObject.Question? = null

    /**
     * Latched to true once any explanation text is found, either by checkHasExplain or by
     * setUpViewPagerExplain. Nothing in this class sets it back to false.
     */
    private var isHasExplain = false

    internal var showTime = false
    /**
     * Review mode. While true, answer taps are ignored and showAnswer paints the result icon and
     * the colors for the correct and chosen options. setShowAnswer changes it after creation.
     */
    private var showAnswer = false
    private var showTimeCallback: FloatCallback? = null

    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var valueRequestListener: IntegerCallback? = null
    private var downloadFileListener: DownloadFileListener? = null
    private var saveAnswerListener: StringPositionCallback? = null

    /**
     * Page index within the host pager, taken from the arguments. The default -1 only matters to
     * getTextQuestion, which then falls back to its own argument.
     */
    private var posFragment = -1
    private var posFragmentStart = 0
    private var flagFragment = 0

    /**
     * Zero-based index of the correct option, derived from the one-based qCorrect. For example,
     * qCorrect 3 gives 2, which is the third card. -1 means unknown, and showAnswer then returns
     * without painting anything.
     */
    private var correctAnswer = -1
    /**
     * Zero-based index of the user's pick, or -1 when nothing is chosen. It feeds checkComplete,
     * the result icon and the early return in the click handlers.
     */
    private var yourChoose = -1

    private var isDownloadError: Boolean = false

    private var dialogWordShowing: Boolean = false

    var lang: String = "en"

    protected val globalHelper by lazy { GlobalHelper() }

    /**
     * One-shot guard shared by setUpImage and requestShowTime. Whichever path fires
     * showTimeCallback first clears it, so this instance starts the timer at most once.
     */
    private var exeCuteTime = true

    private var isContinueExam = false

    /**
     * Downloads still needed for the prompt. getContentQuestion rebuilds the list on each content
     * build, and setUpImage dispatches it and reads its size.
     */
    private var downloadList: MutableList<PracticeDownloadObject>? = null


    private lateinit var explainPageAdapter: ExplainPagerAdapter
    /**
     * Panel height last committed by changeHeightLayoutExplain. showExplain uses it as the start
     * or end point of its slides, and 0 means the panel is closed.
     */
    private var heightCurrentExplain: Int = 0

    /**
     * Offset between the drag handle's top and the finger's raw Y, taken at ACTION_DOWN, so that
     * later moves keep the handle under the same point of the finger.
     */
    private var dY: Int = 0
    /**
     * Resting Y of the drag handle in pixels, used as the panel's bottom edge. A dragged height is
     * that value minus the handle's new Y. It is captured by a layout pass or on the first touch.
     */
    private var dYBottom: Int = 0
    /**
     * Height of layoutContent measured after the first layout. It caps drag heights and sets the
     * half and full sizes in showExplain. While it is 0, showExplainQuestion opens nothing.
     */
    private var maxHeightExplain: Int = 0
    /**
     * Set once the explanation pager has been built, so that reopening the panel reuses the same
     * adapter instead of adding child fragments again.
     */
    private var setDataExplain = false

    /**
     * True while the panel is at its expanded size (type 2 or 3). It chooses slide durations, the
     * start height in type 1 and whether the expand button animates back.
     */
    internal var isExpandExplain: Boolean = false
    /**
     * Whether the panel is open. changeHeightLayoutExplain keeps it in step with the committed
     * height, so a drag to 0 also clears it.
     */
    internal var isShowExplain: Boolean = false

    /**
     * The inflated layout is kept across view recreations. Once set, it is never cleared in this
     * class, and the code reads it with !! after initView.
     */
    private var _binding: FragmentDocumentBinding? = null

    /**
     * Stores the host callbacks on the instance. They are not written into the arguments Bundle,
     * so an instance the system recreates from its arguments starts with them all null. Most call
     * sites use ?.; the download loop checks for null before its !!.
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
         * Builds a page. Plain values go into the arguments under fixed keys that onCreate reads
         * back, and the callbacks are attached directly. jsonQuestion must be a serialized
         * PracticeJSONObject.Question and jsonData a serialized ObjectData.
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
        ) =
            DocumentFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_SHOW_ANSWER", showAnswer)
                    putInt("POS_FRAGMENT", posFragment)
                    putBoolean("SHOW_TIME", showTime)
                    putInt("POS_FRAGMENT_START", posFragmentStart)
                    putString("JSON_DATA", jsonData)
                    putString("JSON_QUESTION", jsonQuestion)
                }
                setListener(
                    nextFragmentCallback,
                    downloadFileListener,
                    saveAnswerListener,
                    valueRequestListener,
                    imageStringCallback,
                    showTimeCallback
                )
            }

    }

    /**
     * Restores the page state from the arguments before any view exists, so questionObject,
     * hasQImage and hasQText are ready for initUI and showPlaceHolder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER")
            posFragment = it.getInt("POS_FRAGMENT")
            showTime = it.getBoolean("SHOW_TIME")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            // newInstance never writes this key, so getInt returns its default of 0 here, and the
            // value is then replaced by data.flagFragment further down.
            flagFragment = it.getInt("FLAG")

            val jsonQuestion = it.getString("JSON_QUESTION")
            val question = try {
                val gson = Gson()
                gson.fromJson(
                    jsonQuestion,
                    PracticeJSONObject.Question::class.java
                )
            } catch (ex: JsonSyntaxException) {
                null
            }
            questionObject = question
            // The question JSON is required: a syntax error becomes null above, and this assertion
            // then throws, which stops the fragment from being created.
            question!!

            val content = question.content
            if (content?.isNotEmpty() == true) {
                // Only the first content item decides the layout. For example, content with qText
                // "abc" and an empty qImage gives hasQText true and hasQImage false, which shows
                // the text card without the image card.
                this.hasQText =
                    questionObject!!.content!![0].qText?.isNotEmpty() == true
                this.hasQImage =
                    questionObject!!.content!![0].qImage?.isNotEmpty() == true
            }


            val jsonData = it.getString("JSON_DATA")
            val data = try {
                val gson = Gson()
                gson.fromJson(jsonData, ObjectData::class.java)
            } catch (ex: JsonSyntaxException) {
                ObjectData()
            }

            // The page data overrides the FLAG value. When JSON_DATA has a syntax error, a default
            // ObjectData is used instead, so these two fields take its default values.
            flagFragment = data.flagFragment
            isContinueExam = data.isContinueExam

        }
    }

    /**
     * Returns the cached root when it already exists. An Android view can have only one parent,
     * and adding a view that still has one throws IllegalStateException, so it is first detached
     * from the container it had before.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (_binding == null) {
            _binding = FragmentDocumentBinding.inflate(inflater, container, false)
        } else {
            // Reuse the existing view: detach it from its previous parent first
            val parent = _binding!!.root.parent as? ViewGroup
            parent?.removeView(_binding!!.root)
        }
        return _binding!!.root
    }

    /**
     * Fills the content and state before attaching the listeners. setOnClick only wires handlers,
     * so the order matters only in that a tap cannot arrive before the data exists.
     */
    override fun initView(view: View) {
        initUI()
        setOnClick()
    }

    /**
     * Sets the card backgrounds, restores the saved choice, builds the content through setUpImage,
     * and schedules the measurement of the panel's maximum height for the next layout pass.
     */
    internal fun initUI() {

        _binding!!.apply {
            this.cardTextQuestion.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_blue_radius_top_8
            )
            this.cardImage.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_yellow_radius_bottom_8
            )
            this.cardBottom.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_radius_bottom_white_8
            )
            this.cardReload.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_red_30
            )
        }


        // A null, blank or non-numeric saved answer maps to -1, meaning nothing is chosen.
        yourChoose =
            try {
                questionObject?.yourAnswer?.trim()?.toInt() ?: -1
            } catch (ex: NumberFormatException) {
                -1
            }

        // The argument is a quarter of the stored screen width, for example 1080 px gives 270, or
        // 120 dp in pixels when no width has been stored.
        if (preferencesHelper.widthScreen > 0) {
            setUpImage((preferencesHelper.widthScreen * 0.25).toInt())
        } else {
            setUpImage(globalHelper.convertDpToPixel(120, requireContext()))
        }
        // false selects measuring layoutContent's height into maxHeightExplain rather than the
        // handle's Y.
        getMaxHeightLayoutExplain(false)

    }

    /**
     * Builds the prompt through getContentQuestion, dispatches every missing file to
     * downloadFileListener, may start the question timer, and repaints the review state when
     * showAnswer is on. The reload button runs this again.
     */
    private fun setUpImage(height: Int) {

        getContentQuestion()

        // getContentQuestion has just replaced downloadList with a fresh list, so the !! cannot
        // see null here.
        countDownload = downloadList!!.size

        if (countDownload > 0) {
            showPlaceLoading()
            if (
                downloadList?.isNotEmpty() == true
                && downloadFileListener != null
            ) {
                // Each request carries the page index and the question id. The flag argument comes
                // from PracticeDownloadObject, which getContentQuestion creates with -1.
                downloadList!!.forEach {
                    downloadFileListener!!.execute(
                        posFragment,
                        it.url,
                        it.type,
                        questionObject!!.id!!,
                        it.flag
                    )
                }
            }
            // Runs right after the requests are handed off, so the loading state shown above is
            // replaced at once. The image view itself already points at the remote URL that
            // setDataImage was given.
            showPlaceContent()
        } else {
            showPlaceContent()
        }

        val time = globalHelper.getTimeSentenceFromKind(
            questionObject?.kind ?: "",
            1
        )

        // Only the first page (index 0), outside review, not yet fired, and only when
        // getTimeSentenceFromKind returns a non-zero time for this kind. Other pages rely on
        // requestShowTime.
        if (
            posFragment == 0
            && !showAnswer
            && exeCuteTime
            && time != 0f
        ) {
            exeCuteTime = false
            showTimeCallback?.execute(time)
        }

        // Review mode recomputes correctAnswer and yourChoose from the question and paints them
        // after the content has been built.
        if (showAnswer) {
            showAnswerQuestion()
        }

    }

    /**
     * Returns a one-based label. For example, posFragment 4 gives "5". Only when posFragment is -1
     * does the caller's pos decide, so pos 2 gives "3".
     */
    fun getTextQuestion(pos: Int): String {
        return if (posFragment == -1) (pos + 1).toString()
        else (posFragment + 1).toString()
    }

    /**
     * Returns true when there is explanation text in the app language, which is "vi" or any other
     * value meaning English: first the general translation, then each content item's explain. A
     * fragment that is not attached always answers false.
     */
    fun checkHasExplain(): Boolean {

        if (!isAdded) return false

        if (
            questionObject?.general?.gTextTranslate != null
        ) {
            if (MyDatabase.languageApp == "vi") {
                if (questionObject?.general?.gTextTranslate!!.vi?.isNotEmpty() == true) {
                    isHasExplain = true
                    return true
                }
            } else {
                if (questionObject?.general?.gTextTranslate!!.en?.isNotEmpty() == true) {
                    isHasExplain = true
                    return true
                }
            }
        }

        // Any single content item with text in the app language is enough. Items whose explain is
        // null are skipped.
        if (questionObject?.content != null) {
            for (item in questionObject?.content!!) {
                item.explain?.let {
                    if (MyDatabase.languageApp == "vi") {
                        if (it.vi?.isNotEmpty() == true) {
                            isHasExplain = true
                            return true
                        }
                    } else {
                        if (it.en?.isNotEmpty() == true) {
                            isHasExplain = true
                            return true
                        }
                    }
                }
            }
        }

        // Reached when no text matched. It still returns true if an earlier call or
        // setUpViewPagerExplain latched isHasExplain.
        return isHasExplain
    }

    /**
     * Reads a layout value once, on the next global layout pass: layoutContent's height when
     * getDyBottom is false, the drag handle's Y when it is true. If the binding or layoutContent
     * is absent, nothing is scheduled.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {

        _binding?.apply {
            if (_binding?.layoutContent != null) {
                val observable: ViewTreeObserver? = _binding?.layoutContent?.viewTreeObserver

                observable?.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removed first so the listener runs exactly once. Global layout fires
                            // on every pass, and leaving it attached would keep overwriting the
                            // stored value.
                            _binding!!.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            if (!getDyBottom) {
                                maxHeightExplain = _binding!!.layoutContent.height
                            } else {
                                dYBottom = _binding!!.viewTouch.y.toInt()
                            }
                        }
                    })
            }
        }
    }

    /**
     * Builds the prompt from the first content item only: image source, text view, the four answer
     * texts and correctAnswer. As a side effect it refills downloadList with the files that are
     * not yet on disk.
     */
    private fun getContentQuestion() {
        downloadList = mutableListOf()
        countDownload = 0
        val content = questionObject?.content
        if (content?.isNotEmpty() == true) {
            val item = questionObject!!.content!![0]
            if (
                item.qImage?.isNotEmpty() == true
            ) {
                val url = item.qImage
                if (url != null) {
                    // qImage is a relative path joined to the stored base URL. The image step
                    // continues only when the result contains "http", so an unset or non-web base
                    // skips the image.
                    val urlImage = preferencesHelper._URL_ + url
                    if (urlImage.isNotEmpty() && urlImage.contains("http")) {

                        val kind = globalHelper.getTypeDownload(flagFragment, 0)
                        // Local copy path: filesDir/<kind>/<questionId>_<converted URL name>. The
                        // question id keeps files of different questions that share an image name
                        // from colliding.
                        val fileName = requireActivity().filesDir.toString() +
                                "/${kind}/" +
                                questionObject!!.id!! + "_" + globalHelper.convertUrlName(urlImage)
                        val file = File(fileName)
                        // Whole kilobytes, rounded down by integer division. For example, a
                        // 900-byte file gives 0 and is treated as missing, while 2048 bytes gives
                        // 2.
                        val fileSize = try {
                            (file.length() / 1024).toInt()
                        } catch (ex: NumberFormatException) {
                            0
                        }

                        // A usable local file is shown straight away. Otherwise the remote URL is
                        // shown while the file is queued, under the same kind folder that the
                        // local path uses.
                        if (file.exists() && fileSize != 0) {
                            setDataImage(fileName)
                        } else {
                            setDataImage(urlImage)
                            downloadList!!.add(
                                PracticeDownloadObject(
                                    kind,
                                    urlImage,
                                    -1
                                )
                            )
                        }
                    }
                }
            }

            if (
                item.qText?.isNotEmpty() == true
            ) {
                // Removes the text view added by a previous build, found through its tag, so a
                // reload does not stack a second copy. The layout id doubles as a unique tag
                // value.
                _binding?.frLayout!!.findViewWithTag<View>(R.layout.text_view)?.let {
                    _binding?.frLayout!!.removeView(it)
                }
                val viewText = layoutInflater.inflate(R.layout.text_view, null)
                viewText.tag = R.layout.text_view
                viewText.findViewById<TextView>(R.id.tvText)!!.apply {
                    text = globalHelper.convertHtmlText(item.qText!!)
                    setTextColor(Color.parseColor("#ffffff"))
                }
                _binding?.frLayout!!.addView(viewText)
            }

            // Expects at least four answer strings: indexes 0 to 3 fill the four cards in order,
            // and a shorter list throws IndexOutOfBoundsException. The HTML is parsed in compact
            // mode.
            questionObject!!.content!![0].qAnswer?.let {
                _binding!!.apply {
                    tvContent1.text = HtmlCompat.fromHtml(
                        it[0],
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                    tvContent2.text = HtmlCompat.fromHtml(
                        it[1],
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                    tvContent3.text = HtmlCompat.fromHtml(
                        it[2],
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                    tvContent4.text = HtmlCompat.fromHtml(
                        it[3],
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }
            }

            // qCorrect is one-based, so 1 becomes 0 and 4 becomes 3. A missing value leaves -1,
            // which turns off review painting.
            correctAnswer = try {
                if (item.qCorrect != null) item.qCorrect!! - 1 else -1
            } catch (e: NumberFormatException) {
                -1
            }

        }

    }

    /**
     * Loads the prompt from a local path or a URL into the question image and binds a tap that
     * reports that same string. It does nothing when the fragment is not attached, since
     * requireContext would throw.
     */
    private fun setDataImage(urlImage: String) {

        if (!isAdded) return

        Glide
            .with(requireContext())
            .load(urlImage)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean = false
            })
            .into(_binding!!.ivQuestion)

        // The listener captures urlImage, so after a reload that switched from the URL to the
        // local file, taps report the newer source.
        _binding!!.ivQuestion.setOnClickListener {
            imageStringCallback?.execute(urlImage)
        }
    }

    /**
     * Refreshes both indexes from the question before painting, so a choice made on another page
     * and stored in yourAnswer shows here too. The parse of yourAnswer matches the one in initUI.
     */
    private fun showAnswerQuestion() {
        val content = questionObject?.content
        if (content?.isNotEmpty() == true) {
            val item = questionObject!!.content!![0]
            item.qCorrect?.let {
                correctAnswer = it - 1
            }
        }

        yourChoose = try {
            questionObject?.yourAnswer?.trim()?.toInt() ?: -1
        } catch (ex: NumberFormatException) {
            -1
        }
        showAnswer()
    }

    /**
     * Paints review marks over the current colors: the chosen wrong card red, then the correct
     * card green. Other cards keep whatever color they had. The result icon is set only while
     * showAnswer is on.
     */
    private fun showAnswer() {
        if (correctAnswer == -1) return
        // Icon choice: no pick gives the warning icon, a match gives the tick, and any other pick
        // gives the red cross. For example, correctAnswer 1 and yourChoose 3 give the cross.
        _binding!!.ivResult.isVisible = showAnswer
        if (showAnswer) {
            _binding!!.ivResult.setImageResource(
                when {
                    yourChoose == -1 -> R.drawable.ic_warning_2
                    correctAnswer == yourChoose -> R.drawable.ic_ticked
                    else -> R.drawable.ic_wrong_red
                }
            )
        }

        // Also true when nothing is chosen. yourChoose -1 matches no branch, so only the correct
        // card is painted below.
        if (yourChoose != correctAnswer) {
            when (yourChoose) {
                0 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRedG
                        )
                    )
                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                    this.tvAnswer1.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorWhite
                        )
                    )
                }
                1 -> _binding!!.apply {
                    this.card2.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRedG
                        )
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                    this.tvAnswer2.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorWhite
                        )
                    )
                }
                2 -> _binding!!.apply {
                    this.card3.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRedG
                        )
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                    this.tvAnswer3.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorWhite
                        )
                    )
                }

                3 -> _binding!!.apply {
                    this.card4.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorRedG
                        )
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                    this.tvAnswer4.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorWhite
                        )
                    )
                }
            }
        }

        // The correct card is painted after the wrong one, and these two never target the same
        // card because the red branch requires them to differ.
        val clWhite =
            ContextCompat.getColor(requireContext(), R.color.colorWhite)
        when (correctAnswer) {
            0 -> _binding!!.apply {
                this.card1.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
                this.tv1.setTextColor(clWhite)
                this.tvAnswer1.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_green_120_v3
                )
                this.tvAnswer1.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorWhite
                    )
                )
            }
            1 -> _binding!!.apply {
                this.card2.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
                this.tv2.setTextColor(clWhite)
                this.tvAnswer2.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_green_120_v3
                )
                this.tvAnswer2.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorWhite
                    )
                )
            }
            2 -> _binding!!.apply {
                this.card3.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
                this.tv3.setTextColor(clWhite)
                this.tvAnswer3.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_green_120_v3
                )
                this.tvAnswer3.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorWhite
                    )
                )
            }

            3 -> _binding!!.apply {
                this.card4.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
                this.tv4.setTextColor(clWhite)
                this.tvAnswer4.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_green_120_v3
                )
                this.tvAnswer4.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorWhite
                    )
                )
            }
        }
    }

    /**
     * A page counts as answered once any option is stored; the value is not compared with the
     * correct answer.
     */
    fun checkComplete() = yourChoose != -1

    /**
     * The three helpers pass the stored image and text flags, so callers choose only the state.
     */
    private fun showPlaceError() {
        showPlaceHolder(false, false, true, hasQImage, hasQText)
    }

    internal fun showPlaceLoading() {
        showPlaceHolder(true, false, false, hasQImage, hasQText)
    }

    private fun showPlaceContent() {
        showPlaceHolder(false, true, false, hasQImage, hasQText)
    }

    /**
     * Priority is content, then loading, then error; the first true flag wins. Loading hides views
     * with INVISIBLE so they keep their space, while error hides the bottom card and option line
     * with GONE.
     */
    private fun showPlaceHolder(
        isLoading: Boolean,
        isContent: Boolean,
        isError: Boolean,
        isHasImage: Boolean,
        isHasText: Boolean
    ) {
        when {
            isContent -> {
                when {
                    // Content cases: image and text show both cards, image only shows only the
                    // image card, and no image shows the text card whether or not text exists.
                    isHasImage -> when {
                        isHasText -> _binding!!.apply {
                            this.cardImage.isVisible = true
                            this.relativeContent.setBackgroundResource(R.color.colorBackgroundQuestion)
                            this.cardTextQuestion.isVisible = true
                            this.cardBottom.isVisible = true
                            this.lineOption.isVisible = true
                            this.pbUpdateData.isVisible = false
                            this.cardReload.isVisible = false
                            this.tvError.isVisible = false
                        }
                        else -> _binding!!.apply {
                            this.cardImage.isVisible = true
                            this.relativeContent.setBackgroundResource(R.color.colorBackgroundQuestion)
                            this.cardTextQuestion.isVisible = false
                            this.cardBottom.isVisible = true
                            this.lineOption.isVisible = true
                            this.pbUpdateData.isVisible = false
                            this.cardReload.isVisible = false
                            this.tvError.isVisible = false
                        }
                    }
                    else -> _binding!!.apply {
                        this.cardImage.isVisible = false
                        this.relativeContent.setBackgroundResource(R.color.colorBackgroundQuestion)
                        this.cardTextQuestion.isVisible = true
                        this.cardBottom.isVisible = true
                        this.lineOption.isVisible = true
                        this.pbUpdateData.isVisible = false
                        this.cardReload.isVisible = false
                        this.tvError.isVisible = false
                    }
                }
            }

            // Only the progress bar shows. The cards keep their size, so the page does not jump
            // when the content comes back.
            isLoading -> _binding!!.apply {
                this.cardImage.isInvisible = true
                this.cardTextQuestion.isInvisible = true
                this.cardBottom.isInvisible = true
                this.lineOption.isInvisible = true
                this.pbUpdateData.isVisible = true
                this.cardReload.isVisible = false
                this.tvError.isVisible = false
            }

            // The reload card and error text take the place of the options, and setDownloadError
            // fills in the message.
            isError -> _binding!!.apply {

                this.cardImage.isInvisible = true
                this.cardTextQuestion.isInvisible = true
                this.cardBottom.isVisible = false
                this.lineOption.isVisible = false
                this.pbUpdateData.isVisible = false
                this.cardReload.isVisible = true
                this.tvError.isVisible = true
            }
        }
    }

    /**
     * Wires the four answer cards and their buttons, reload, a double tap on the question area,
     * the panel's close and expand buttons, and the drag handle. Each tap first plays a 0.96 scale
     * animation and then runs its action.
     */
    private fun setOnClick() {

        _binding!!.apply {
            // The card and its button share one index, so both select the same option. In review
            // mode the tap is ignored and no animation plays.
            card1.setOnClickListener {
                if (!showAnswer)
                    AnimationHelper.scaleAnimation(
                        it,
                        object : VoidCallback {
                            override fun execute() {
                                handleClick(0)
                            }
                        },
                        0.96f
                    )
            }
            btn1.setOnClickListener {
                if (!showAnswer)
                    AnimationHelper.scaleAnimation(
                        it,
                        object : VoidCallback {
                            override fun execute() {
                                handleClick(0)
                            }
                        },
                        0.96f
                    )

            }
            card2.setOnClickListener {
                if (!showAnswer)
                    AnimationHelper.scaleAnimation(
                        it,
                        object : VoidCallback {
                            override fun execute() {
                                handleClick(1)
                            }
                        },
                        0.96f
                    )
            }
            btn2.setOnClickListener {
                if (!showAnswer)
                    AnimationHelper.scaleAnimation(
                        it,
                        object : VoidCallback {
                            override fun execute() {
                                handleClick(1)
                            }
                        },
                        0.96f
                    )

            }
            card3.setOnClickListener {
                if (!showAnswer)
                    AnimationHelper.scaleAnimation(
                        it,
                        object : VoidCallback {
                            override fun execute() {
                                handleClick(2)
                            }
                        },
                        0.96f
                    )
            }
            btn3.setOnClickListener {
                if (!showAnswer)
                    AnimationHelper.scaleAnimation(
                        it,
                        object : VoidCallback {
                            override fun execute() {
                                handleClick(2)
                            }
                        },
                        0.96f
                    )
            }
            card4.setOnClickListener {
                if (!showAnswer)
                    AnimationHelper.scaleAnimation(
                        it,
                        object : VoidCallback {
                            override fun execute() {
                                handleClick(3)
                            }
                        },
                        0.96f
                    )
            }
            btn4.setOnClickListener {
                if (!showAnswer)
                    AnimationHelper.scaleAnimation(
                        it,
                        object : VoidCallback {
                            override fun execute() {
                                handleClick(3)
                            }
                        },
                        0.96f
                    )
            }
            // Rebuilds the content when the device reports a network, otherwise shows the
            // no-connection error. The argument passed here is the raw stored width.
            cardReload.setOnClickListener {
                AnimationHelper.scaleAnimation(
                    it,
                    object : VoidCallback {
                        override fun execute() {
                            if (context.isNetWork()) {
                                setUpImage(preferencesHelper.widthScreen)
                            } else {
                                setDownloadError()
                            }
                        }
                    },
                    0.96f
                )
            }
            // Only a double tap acts, sending 0 to valueRequestListener. A single tap is received
            // and ignored.
            relativeRv.setOnClickListener(
                DoubleClick(
                    object : DoubleClickListener {
                        override fun onSingleClick(v: View?) {}
                        override fun onDoubleClick(v: View?) {
                            valueRequestListener?.execute(0)
                        }
                    })
            )


            // Type 0 slides the panel closed and then clears the content padding.
            viewIncludeLayoutExplain.imgCancel.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        showExplain(0)
                    }
                }, 0.96f)
            }
            // Toggles between half height (1) and expanded (2), chosen from isExpandExplain as it
            // stands before the slide.
            viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        if (isExpandExplain) {
                            showExplain(1)
                        } else {
                            showExplain(2)
                        }
                    }
                }, 0.96f)
            }
            // Dragging this handle resizes the explanation panel
            viewTouch.setOnTouchListener { view, event ->
                if (view == null || event == null) {
                    return@setOnTouchListener true
                } else {
                    when (event.action) {
                        // The first touch records the handle's resting Y if no layout pass has
                        // done so, which gives the panel a fixed bottom edge for this and later
                        // drags.
                        MotionEvent.ACTION_DOWN -> {
                            if (dYBottom == 0) {
                                dYBottom = view.y.toInt()
                            }
                            dY = (view.y - event.rawY).toInt()
                        }
                        // posY is the handle's new top in the same coordinates as dYBottom, so
                        // dYBottom - posY is the panel height the drag asks for.
                        MotionEvent.ACTION_MOVE -> {
                            val posY: Float = dY + event.rawY
                            val marginBottom = globalHelper.convertDpToPixel(14, requireContext())
                            // A drag that leaves less than five margins (70 dp) between the handle
                            // and the bottom snaps the panel to 0. For example, at 3x density the
                            // margin is 42 px: with dYBottom 1500 and posY 1000, 1500 > 1210 gives
                            // height 500, capped at maxHeightExplain - 42.
                            if (dYBottom > posY + marginBottom * 5) {
                                val panelHeight = (dYBottom - posY).toInt()
                                if (panelHeight > (maxHeightExplain - marginBottom)) {
                                    viewIncludeLayoutExplain.root.layoutParams.height =
                                        maxHeightExplain - marginBottom
                                } else {
                                    viewIncludeLayoutExplain.root.layoutParams.height = panelHeight
                                }
                                viewIncludeLayoutExplain.root.requestLayout()
                            } else {
                                viewIncludeLayoutExplain.root.layoutParams.height = 0
                                viewIncludeLayoutExplain.root.requestLayout()
                            }
                        }

                        // Commits the dragged height: it pads the content and updates
                        // isShowExplain, so a drag that ended at 0 closes the panel.
                        MotionEvent.ACTION_UP -> {
                            changeHeightLayoutExplain(viewIncludeLayoutExplain.root.layoutParams.height)
                        }
                        MotionEvent.ACTION_CANCEL -> {
                        }
                        else -> {
                            // Other actions are not consumed. DOWN, MOVE, UP and CANCEL return
                            // true, so the handle keeps receiving the gesture.
                            return@setOnTouchListener false
                        }
                    }
                    true
                }
            }
        }

    }

    /**
     * Marks pos yellow and resets the other three cards to white with outlined badges, stores the
     * pick, reports it with the page index and, after 500 ms, asks to advance. Tapping the option
     * already chosen does nothing.
     */
    internal fun handleClick(pos: Int) {
        // The early return also skips saving and advancing, so repeated taps on one option do not
        // queue several page changes.
        if (pos == yourChoose) return
        val clWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val clYellow = ContextCompat.getColor(requireContext(), R.color.colorYellowG)
        when (pos) {
            0 -> _binding!!.apply {
                this.card1.setCardBackgroundColor(clYellow)
                this.card2.setCardBackgroundColor(clWhite)
                this.card3.setCardBackgroundColor(clWhite)
                this.card4.setCardBackgroundColor(clWhite)

                this.tvAnswer1.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_yellow_v1
                )
                this.tvAnswer2.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_stroke_black
                )
                this.tvAnswer3.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_stroke_black
                )
                this.tvAnswer4.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_stroke_black
                )
            }
            1 -> _binding!!.apply {
                this.card1.setCardBackgroundColor(clWhite)
                this.card2.setCardBackgroundColor(clYellow)
                this.card3.setCardBackgroundColor(clWhite)
                this.card4.setCardBackgroundColor(clWhite)

                this.tvAnswer1.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_stroke_black
                )
                this.tvAnswer2.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_yellow_v1
                )
                this.tvAnswer3.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_stroke_black
                )
                this.tvAnswer4.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_stroke_black
                )
            }
            2 -> _binding!!.apply {
                this.card1.setCardBackgroundColor(clWhite)
                this.card2.setCardBackgroundColor(clWhite)
                this.card3.setCardBackgroundColor(clYellow)
                this.card4.setCardBackgroundColor(clWhite)

                this.tvAnswer1.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_stroke_black
                )
                this.tvAnswer2.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_stroke_black
                )
                this.tvAnswer3.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_yellow_v1
                )
                this.tvAnswer4.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_stroke_black
                )
            }

            3 -> _binding!!.apply {
                this.card1.setCardBackgroundColor(clWhite)
                this.card2.setCardBackgroundColor(clWhite)
                this.card3.setCardBackgroundColor(clWhite)
                this.card4.setCardBackgroundColor(clYellow)

                this.tvAnswer1.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_stroke_black
                )
                this.tvAnswer2.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_stroke_black
                )
                this.tvAnswer3.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_circle_stroke_black
                )
                this.tvAnswer4.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_yellow_v1
                )
            }
        }

        // Set after painting so the next click's equality check and checkComplete see the new
        // pick.
        yourChoose = pos

        saveAnswerListener?.execute(pos.toString(), posFragment)
        // yourChoose has just been set to pos, so this holds for any pos other than -1, and the
        // page advances 500 ms after each new pick.
        if (checkComplete()) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    nextFragmentCallback?.execute(posFragment, true)
                }, 500
            )
        }

        return

    }

    /**
     * Turning review on recomputes correctAnswer and repaints through showAnswer. Turning it off
     * only stores the flag and leaves the painted colors in place. Repeating the current value
     * does nothing.
     */
    fun setShowAnswer(showAnswer: Boolean) {
        if (this.showAnswer == showAnswer) return
        this.showAnswer = showAnswer
        if (this.showAnswer) {
            val content = questionObject?.content
            if (content?.isNotEmpty() == true) {
                val item = questionObject!!.content!![0]
                item.qCorrect?.let {
                    this.correctAnswer = it - 1
                }
            }

            showAnswer()
        }
    }

    /**
     * Variant of handleClick that paints right and wrong at once. qCorrect is one-based here and
     * is shifted to zero-based for setChooseAnswer. For example, a tap on 0 with qCorrect 2 paints
     * card1 red and card2 green.
     */
    internal fun handleClickShowTime(
        pos: Int,
        qCorrect: Int
    ) {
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

        saveAnswerListener?.execute(pos.toString(), posFragment)
        if (checkComplete()) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    nextFragmentCallback?.execute(posFragment, true)
                }, 500
            )
        }

        return

    }

    /**
     * Both arguments are zero-based. The card at qCorrect turns green, the picked card turns red
     * when it differs, and every other card turns white. Badges follow the same split; text colors
     * are not touched.
     */
    private fun setChooseAnswer(pos: Int, qCorrect: Int) {
        val clWhite = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        val clRed = ContextCompat.getColor(requireContext(), R.color.colorRedG)
        val clGGreen = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        // Outer branch: the correct index. Inner branch: the pick. A qCorrect outside 0..3 matches
        // nothing and leaves the cards as they were.
        when (qCorrect) {
            0 -> when (pos) {
                0 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clGGreen)
                    this.card2.setCardBackgroundColor(clWhite)
                    this.card3.setCardBackgroundColor(clWhite)
                    this.card4.setCardBackgroundColor(clWhite)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                }
                1 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clGGreen)
                    this.card2.setCardBackgroundColor(clRed)
                    this.card3.setCardBackgroundColor(clWhite)
                    this.card4.setCardBackgroundColor(clWhite)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                }
                2 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clGGreen)
                    this.card2.setCardBackgroundColor(clWhite)
                    this.card3.setCardBackgroundColor(clRed)
                    this.card4.setCardBackgroundColor(clWhite)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                }

                3 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clGGreen)
                    this.card2.setCardBackgroundColor(clWhite)
                    this.card3.setCardBackgroundColor(clWhite)
                    this.card4.setCardBackgroundColor(clRed)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                }
            }
            1 -> when (pos) {
                0 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clRed)
                    this.card2.setCardBackgroundColor(clGGreen)
                    this.card3.setCardBackgroundColor(clWhite)
                    this.card4.setCardBackgroundColor(clWhite)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                }
                1 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clWhite)
                    this.card2.setCardBackgroundColor(clGGreen)
                    this.card3.setCardBackgroundColor(clWhite)
                    this.card4.setCardBackgroundColor(clWhite)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                }
                2 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clWhite)
                    this.card2.setCardBackgroundColor(clGGreen)
                    this.card3.setCardBackgroundColor(clRed)
                    this.card4.setCardBackgroundColor(clWhite)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                }

                3 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clWhite)
                    this.card2.setCardBackgroundColor(clGGreen)
                    this.card3.setCardBackgroundColor(clWhite)
                    this.card4.setCardBackgroundColor(clRed)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                }
            }
            2 -> when (pos) {
                0 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clRed)
                    this.card2.setCardBackgroundColor(clWhite)
                    this.card3.setCardBackgroundColor(clGGreen)
                    this.card4.setCardBackgroundColor(clWhite)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                }
                1 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clWhite)
                    this.card2.setCardBackgroundColor(clRed)
                    this.card3.setCardBackgroundColor(clGGreen)
                    this.card4.setCardBackgroundColor(clWhite)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                }
                2 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clWhite)
                    this.card2.setCardBackgroundColor(clWhite)
                    this.card3.setCardBackgroundColor(clGGreen)
                    this.card4.setCardBackgroundColor(clWhite)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                }

                3 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clWhite)
                    this.card2.setCardBackgroundColor(clWhite)
                    this.card3.setCardBackgroundColor(clGGreen)
                    this.card4.setCardBackgroundColor(clRed)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                }
            }
            3 -> when (pos) {
                0 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clRed)
                    this.card2.setCardBackgroundColor(clWhite)
                    this.card3.setCardBackgroundColor(clWhite)
                    this.card4.setCardBackgroundColor(clGGreen)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                }
                1 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clWhite)
                    this.card2.setCardBackgroundColor(clRed)
                    this.card3.setCardBackgroundColor(clWhite)
                    this.card4.setCardBackgroundColor(clGGreen)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                }
                2 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clWhite)
                    this.card2.setCardBackgroundColor(clWhite)
                    this.card3.setCardBackgroundColor(clRed)
                    this.card4.setCardBackgroundColor(clGGreen)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_red_oval_120
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                }

                3 -> _binding!!.apply {
                    this.card1.setCardBackgroundColor(clWhite)
                    this.card2.setCardBackgroundColor(clWhite)
                    this.card3.setCardBackgroundColor(clWhite)
                    this.card4.setCardBackgroundColor(clGGreen)

                    this.tvAnswer1.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer2.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer3.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_stroke_black
                    )
                    this.tvAnswer4.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_circle_green_120_v3
                    )
                }
            }
        }

    }

    /**
     * Switches to the error state, with a message chosen by the current connectivity: a generic
     * failure when online, no connection otherwise. It does nothing when not attached.
     */
    fun setDownloadError() {
        if (!isAdded) return
        isDownloadError = true
        val txtError = if (context.isNetWork()) {
            getString(R.string.something_went_wrong)
        } else {
            getString(R.string.no_connect)
        }

        showPlaceError()
        _binding!!.apply {
            this.tvError.isVisible = true
            this.tvError.text = txtError
        }
    }

    /**
     * dYBottom is measured on the next layout pass if still unknown. The panel opens only after
     * layoutContent has a measured height. isShowExplain is set only inside that height check, so
     * a call made earlier opens nothing and leaves the flag false.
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
                // isShowExplain was set to true just above, so this always opens the panel at half
                // height (type 1).
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * Closes the panel only when it is open and onlyPauseAudio is false. With true, nothing in
     * this method changes.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) return

        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
    }

    /**
     * Commits a panel height: the scroll content gets that much bottom padding so its end can be
     * scrolled above the panel, and the drag handle and isShowExplain follow whether the height is
     * non-zero.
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
            _binding!!.viewTouch.isVisible = true
        } else {
            isShowExplain = false
            _binding!!.viewTouch.isVisible = false
        }
        heightCurrentExplain = height
    }

    // type 0: hide, 1: half height, 2 and 3: expanded
    internal fun showExplain(type: Int) {

        var time: Int

        // Each branch slides the panel root between two heights with globalHelper.slideView and
        // commits the end height through changeHeightLayoutExplain, which updates the padding, the
        // handle and the flags.
        when (type) {
            // Slides from the panel's current height to 0, taking 400 ms when expanded and 300 ms
            // otherwise.
            0 -> {
                time = if (!isExpandExplain) {
                    300
                } else {
                    400
                }
                globalHelper.slideView(
                    _binding!!.viewIncludeLayoutExplain.root,
                    _binding!!.viewIncludeLayoutExplain.root.height,
                    0,
                    time
                )
                // Padding is cleared only after the same delay as the slide, so the content does
                // not jump under a panel that is still closing.
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) 400 else 300)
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

            // Target is half of maxHeightExplain. With no committed height, a collapsed panel
            // slides 0 to half. With maxHeightExplain 1000, that is 0 to 500 over 400 ms.
            1 -> {

                time = if (isExpandExplain) {
                    200
                } else {
                    400
                }


                var maxHeight = maxHeightExplain
                var targetHeight = maxHeightExplain / 2
                // From a committed height above half, the panel slides down to half. At or below
                // half, the target becomes 0, which closes it.
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > targetHeight) {
                        maxHeight = heightCurrentExplain
                    } else {
                        maxHeight = heightCurrentExplain
                        targetHeight = 0
                    }
                }

                // The start height is 0 unless expanded, in which case it is maxHeight, which the
                // step above set to the committed height whenever one exists.
                globalHelper.slideView(
                    _binding!!.viewIncludeLayoutExplain.root,
                    if (!isExpandExplain) {
                        0
                    } else {
                        maxHeight
                    },
                    targetHeight,
                    time
                )
                changeHeightLayoutExplain(targetHeight)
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

            // Expands to nearly full height: maxHeightExplain minus 16 dp, over 200 ms, and the
            // expand button plays its other animation.
            2 -> {
                time = 200

                _binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    globalHelper.animate(
                        requireActivity(),
                        false
                    )
                )

                // For example, maxHeightExplain 1000 at 3x density gives a target of 1000 - 48 =
                // 952, starting from 500.
                var maxHeight = maxHeightExplain - globalHelper.convertDpToPixel(16, requireContext())
                var minHeight = maxHeightExplain / 2

                // With an open panel, the slide starts at its committed height. If that is below
                // half, the target drops to half, so a small panel first grows to half.
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) {
                        maxHeight = maxHeightExplain / 2
                    }
                    minHeight = heightCurrentExplain
                }
                globalHelper.slideView(
                    _binding!!.viewIncludeLayoutExplain.root,
                    minHeight,
                    maxHeight,
                    time
                )
                changeHeightLayoutExplain(maxHeight)
                isExpandExplain = true
            }

            // Repeats the type 2 steps with the same heights, timing and flag.
            3 -> {
                time = 200

                _binding!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    globalHelper.animate(
                        requireActivity(),
                        false
                    )
                )

                var maxHeight = maxHeightExplain - globalHelper.convertDpToPixel(16, requireContext())
                var minHeight = maxHeightExplain / 2

                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) {
                        maxHeight = maxHeightExplain / 2
                    }
                    minHeight = heightCurrentExplain
                }
                globalHelper.slideView(
                    _binding!!.viewIncludeLayoutExplain.root,
                    minHeight,
                    maxHeight,
                    time
                )
                changeHeightLayoutExplain(maxHeight)
                isExpandExplain = true
            }
        }

    }

    /**
     * Builds one tab per explanation text in the app language: the general translation first (kind
     * 1 in ObjectDataExplain), then one per content item explain (kind 2). Each tab is an
     * ExplainQuestionFragment holding the serialized data and is managed by the child fragment
     * manager.
     */
    private fun setUpViewPagerExplain() {

        if (!isAdded) return

        setDataExplain = true
        val listFragment = ArrayList<Fragment>()
        val listTitle: ArrayList<String> = ArrayList()
        if (
            questionObject?.general?.gTextTranslate != null
        ) {
            if (MyDatabase.languageApp == "vi") {
                if (questionObject?.general?.gTextTranslate!!.vi?.isNotEmpty() == true) {
                    // Argument order follows ObjectDataExplain's constructor: question kind, the
                    // fixed 3, the page flag, the text kind, then the text itself.
                    val objectExplain = ObjectDataExplain(
                        questionObject!!.kind!!,
                        3,
                        flagFragment,
                        1,
                        questionObject?.general?.gTextTranslate!!.vi!!
                    )
                    listFragment.add(ExplainQuestionFragment.newInstance(Gson().toJson(objectExplain)))

                    listTitle.add(getString(R.string.tras_paragraph))
                }
            } else {
                if (questionObject?.general?.gTextTranslate!!.en?.isNotEmpty() == true) {
                    val objectExplain = ObjectDataExplain(
                        questionObject!!.kind!!,
                        3,
                        flagFragment,
                        1,
                        questionObject?.general?.gTextTranslate!!.en!!
                    )
                    listFragment.add(ExplainQuestionFragment.newInstance(Gson().toJson(objectExplain)))

                    listTitle.add(getString(R.string.tras_sub_title))
                }
            }
        }

        // Each content item with text in the app language adds its own "explain" tab, so a
        // question with two explained items gives two such tabs.
        if (questionObject?.content != null) {
            for (item in questionObject?.content!!) {
                item.explain?.let {
                    if (MyDatabase.languageApp == "vi") {
                        if (it.vi?.isNotEmpty() == true) {
                            val objectExplain = ObjectDataExplain(
                                questionObject!!.kind!!,
                                3,
                                flagFragment,
                                2,
                                it.vi!!
                            )
                            listFragment.add(ExplainQuestionFragment.newInstance(Gson().toJson(objectExplain)))

                            listTitle.add(getString(R.string.explain))
                        }
                    } else {
                        if (it.en?.isNotEmpty() == true) {
                            val objectExplain = ObjectDataExplain(
                                questionObject!!.kind!!,
                                3,
                                flagFragment,
                                2,
                                it.en!!
                            )
                            listFragment.add(ExplainQuestionFragment.newInstance(Gson().toJson(objectExplain)))

                            listTitle.add(getString(R.string.explain))
                        }
                    }
                }
            }
        }

        // An empty list still installs an empty adapter below, and isHasExplain keeps its earlier
        // value.
        if (listFragment.isNotEmpty()) {
            isHasExplain = true
        }

        explainPageAdapter =
            ExplainPagerAdapter(childFragmentManager, listFragment, listTitle)
        _binding!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // Keeps every tab's page alive, so switching tabs does not destroy and recreate the
        // explanation fragments.
        _binding!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = listFragment.size
        // The page listener and setupWithViewPager both connect the tabs to the pager. Scrollable
        // mode keeps titles readable when there are many tabs.
        _binding!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(_binding!!.viewIncludeLayoutExplain.tabLayout)
        )
        _binding!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(_binding!!.viewIncludeLayoutExplain.viewPager)
        _binding!!.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

    }

    /**
     * Returns the question id, or -1 when the question has none.
     */
    fun getIdQuestionCurrent(): Int {
        questionObject?.id?.let {
            return it
        }
        return -1
    }

    /**
     * Returns the parsed question object itself, with any yourAnswer value it already holds.
     */
    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    /**
     * Starts the timer for pages other than the first-page path in setUpImage: it requires that
     * nothing was queued for download, review mode is off and the kind has a non-zero time. It
     * shares exeCuteTime, so it fires at most once per instance.
     */
    fun requestShowTime() {
        val time = globalHelper.getTimeSentenceFromKind(
            questionObject?.kind ?: "",
            1
        )

        if (
            countDownload == 0
            && !showAnswer
            && exeCuteTime
            && time != 0f
        ) {
            exeCuteTime = false
            showTimeCallback?.execute(time)
        }
    }

    /**
     * Resets dialogWordShowing when a dialog reports that it was dismissed.
     */
    private val dismissCallback = object : VoidCallback {
        override fun execute() {
            dialogWordShowing = false
        }
    }
}
