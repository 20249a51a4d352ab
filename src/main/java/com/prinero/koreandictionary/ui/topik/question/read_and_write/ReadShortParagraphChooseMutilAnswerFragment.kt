/*
 * Shows one reading question: a shared passage, either an image or a block of text, above a
 * vertical list of sub-questions, each with its own answer options. onCreate parses the bundle
 * into questionObject, then initView runs initUI, setUpImage and getContentQuestion, which build
 * the rows, restore saved answers, queue missing image downloads and attach the adapter. Picking
 * an option updates listObjectViewChoose and listYourChoose and sends the answers to
 * saveAnswerListener as JSON; 500 ms later it scrolls to the next unanswered row and calls
 * nextFragmentCallback once every row is answered. A sliding explanation panel shares
 * heightCurrentExplain, isShowExplain and isExpandExplain among showExplain, the drag handle and
 * changeHeightLayoutExplain, and it cannot open until maxHeightExplain has been measured after
 * layout.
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
import android.widget.RelativeLayout
import android.widget.TextView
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
import com.prinero.koreandictionary.databinding.FragmentReadShortParagraphChooseMutilAnswerBinding
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.ui.topik.ExplainQuestionFragment
import com.prinero.koreandictionary.ui.topik.adapter.ExplainPagerAdapter
import com.prinero.koreandictionary.ui.topik.adapter.ViewChooseVerticalAdapter2
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.callback.DownloadFileListener
import com.prinero.koreandictionary.utils.callback.FloatCallback
import com.prinero.koreandictionary.utils.callback.IntegerBooleanCallback
import com.prinero.koreandictionary.utils.callback.IntegerDoubleCallback
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.StringPositionCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper
import java.io.File
import java.lang.reflect.Type

class ReadShortParagraphChooseMutilAnswerFragment :
    BaseFragment<FragmentReadShortParagraphChooseMutilAnswerBinding>() {
    /**
     * Kept across view recreation: onCreateView reuses this binding instead of inflating again, so
     * view state survives when the host rebuilds the view.
     */
    private var bin: FragmentReadShortParagraphChooseMutilAnswerBinding? = null
    /**
     * Index of this page in the host's pager; it is sent back with saved answers and used as the
     * label when the group has a single sub-question.
     */
    private var posFragment: Int = -1
    private var showAnswer: Boolean = false
    private var isShowTime: Boolean = false
    private var flagFragment: Int = 0
    /**
     * Number of sub-questions that come before this group, used only to build the range label in
     * getTextQuestion.
     */
    private var sizeContentCurrent: Int = 0
    private var posFragmentStart: Int = 0
    private var isContinueExam: Boolean = false
    private var isDownloadError: Boolean = false
    /**
     * Null when JSON_QUESTION is missing or malformed, which later code treats as an empty
     * question in most places.
     */
    private var questionObject: PracticeJSONObject.Question? = null

    /// callback
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null
    private var showTimeCallback: FloatCallback? = null
    private var downloadFileListener: DownloadFileListener? = null
    private var imageStringCallback: StringCallback? = null

    private var lang: String = "koen"
    private var listTitle: ArrayList<String>? = null
    private var fontSize: String = "16"


    private var adapterChoose: ViewChooseVerticalAdapter2? = null
    private var listObjectViewChoose: ArrayList<ObjectViewChooseVertical>? = null
    /**
     * Chosen option index per sub-question in row order, with -1 meaning unanswered; it is
     * serialized as a JSON array for saveAnswerListener.
     */
    private var listYourChoose: ArrayList<Int>? = null

    private var isHasExplain: Boolean = false
    private var dialogWordShowing: Boolean = false
    private var isHasImage = true
    private var downloadList: MutableList<PracticeDownloadObject>? = null
    /**
     * Number of files queued for download by getContentQuestion, taken from downloadList.
     */
    private var countDownload: Int = 0

    // explain
    internal var isExpandExplain = false
    internal var isShowExplain = false
    private var setDataExplain = false
    /**
     * Height in pixels of layoutContent, measured once after layout; the panel cannot open until
     * this is above zero.
     */
    private var maxHeightExplain = 0
    /**
     * Last height given to the explanation panel through changeHeightLayoutExplain; 0 means
     * hidden.
     */
    private var heightCurrentExplain = 0
    private var explainPageAdapter: ExplainPagerAdapter? = null
    private var titleExplainList: List<TitleExplain>? = null
    /**
     * Offset between the drag handle's y and the finger's raw y, recorded on ACTION_DOWN so the
     * handle moves with the finger without jumping.
     */
    private var dY = 0
    /**
     * Resting y of the drag handle, the lowest point it can reach; panel height is measured as the
     * distance dragged above it.
     */
    private var dYBottom = 0

    protected val globalHelper: GlobalHelper by lazy { GlobalHelper() }

    /**
     * Receives (row, option) from the adapter and is ignored while answers are shown, so a
     * reviewed question cannot be changed.
     */
    private val itemClick: IntegerDoubleCallback = object : IntegerDoubleCallback {
        override fun execute(position: Int?, position2: Int?) {
            if (position != null && position2 != null) {
                if (!showAnswer) {
                    // Clears the old highlight on the visible row before the new choice is stored;
                    // findViewHolderForAdapterPosition returns null for a row that is off screen,
                    // so nothing happens in that case.
                    if (listObjectViewChoose!![position].yourChoose != -1) {
                        val holder = bin?.rvChoose?.findViewHolderForAdapterPosition(position)
                        val viewHolder =
                            holder as? ViewChooseVerticalAdapter2.MyViewHolder
                        viewHolder?.showUnSelected(listObjectViewChoose!![position].yourChoose)
                    }
                    // set yourChoose
                    listObjectViewChoose!![position].yourChoose = position2
                    // set câu trả lời
                    while (listYourChoose!!.size <= position) {
                        listYourChoose!!.add(-1)
                    }
                    listYourChoose!![position] = position2
                    // lưu lại câu trả lời
                    saveAnswerListener?.execute(Gson().toJson(listYourChoose), posFragment)

                    // Posted on the main looper so the new selection is drawn before scrolling or
                    // moving on to the next page.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // sau 500ms thì check vị trí để scroll
                        checkScrollPosition()

                        // check đã hoàn thành chưa
                        if (checkComplete()) {
                            // next fragment
                            nextFragmentCallback?.execute(posFragment, true)
                        }
                    }, 500)
                }
            }
        }
    }

    /**
     * Callbacks are stored on the instance rather than in the arguments bundle; newInstance calls
     * this right after construction.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the keys written by newInstance; a key that is absent gives false or 0.
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER")
            posFragment = it.getInt("POS_FRAGMENT")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            flagFragment = it.getInt("FLAG")
            isShowTime = it.getBoolean("SHOW_TIME")
            sizeContentCurrent = it.getInt("SIZE_CONTENT_CURRENT")


            /// lấy cái dữ liệu question
            val jsonQuestion = it.getString("JSON_QUESTION")
            // A malformed question JSON leaves questionObject null instead of throwing.
            questionObject = try {
                Gson().fromJson(jsonQuestion, PracticeJSONObject.Question::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            //data
            val jsonData = it.getString("JSON_DATA")
            val data = try {
                Gson().fromJson(jsonData, ObjectData::class.java)
            } catch (e: JsonSyntaxException) {
                ObjectData()
            }
            // The flag and continue-exam state from JSON_DATA replace the FLAG value read above.
            flagFragment = data.flagFragment
            isContinueExam = data.isContinueExam

            /// check có hỉnh hay k
            val file = questionObject?.general?.gImage
            // Decides between the image card and the text title card for every later placeholder
            // switch.
            if (file.isNullOrEmpty()) {
                isHasImage = false
            } else {
                isHasImage = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the binding already exists, its root is detached from its previous parent, because
        // a view that still has a parent cannot be added to a new one.
        if (bin == null) {
            bin =
                FragmentReadShortParagraphChooseMutilAnswerBinding.inflate(
                    inflater,
                    container,
                    false
                )
        } else {
            (bin?.root?.parent as? ViewGroup)?.removeView(bin?.root)
        }
        return bin!!.root
    }

    override fun initView(view: View) {
        initUI()
        setOnClick()
    }

    /**
     * Both cards get the same rounded yellow top background; the rest of the setup runs through
     * setUpImage.
     */
    private fun initUI() {
        bin!!.cardImage.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_yello_radius_top_8)
        bin!!.cardTitle.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_yello_radius_top_8)

        listObjectViewChoose = ArrayList()


        // The image card height is a quarter of the saved screen width, falling back to 120 dp
        // when no width has been saved; for example a 1080 px width gives 270 px.
        if (preferencesHelper.widthScreen > 0) {
            setUpImage((preferencesHelper.widthScreen * 0.25).toInt())
        } else {
            setUpImage(globalHelper.convertDpToPixel(120, requireContext()))
        }

        // Registers a one-shot layout listener so maxHeightExplain is known before the explanation
        // panel is first opened.
        getMaxHeightLayoutExplain(false)
    }

    private fun setUpImage(heightResultImage: Int) {
        val marginLRight = globalHelper.convertDpToPixel(32, requireContext())
        val marginTop = globalHelper.convertDpToPixel(4, requireContext())
        val param = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            heightResultImage
        )
        // The top margin is half of 32 dp, which is 16 dp.
        param.setMargins(0, marginLRight / 2, 0, 0)
        bin!!.cardImage.layoutParams = param

        // Has to run before the download count is read and the adapter is built, because it fills
        // downloadList and listObjectViewChoose.
        getContentQuestion()

        countDownload = downloadList!!.size
        if (countDownload > 0) {
            // show place loading
            showPlaceLoading()
            // download
            if (!downloadList.isNullOrEmpty() && downloadFileListener != null) {
                // Each missing file goes to the host with this page's position, the question id
                // and the flag stored in the download object, so the host can route the result
                // back.
                for (it in downloadList!!) {
                    downloadFileListener!!.execute(
                        posFragment,
                        it.url,
                        it.type,
                        questionObject!!.id!!,
                        it.flag
                    )
                }
            }
            showPlaceContent()
        } else {
            // nếu k có dữ liệu
            showPlaceContent()
        }

        // The adapter is created only when there are rows, so a question with no content shows an
        // empty list.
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
            bin!!.rvChoose.layoutManager = LinearLayoutManager(requireContext())
            bin!!.rvChoose.adapter = adapterChoose
            bin!!.rvChoose.setHasFixedSize(true)
            bin!!.rvChoose.visibility = View.VISIBLE
        }

        // The time allowed depends on the question kind and the number of sub-questions.
        val time =
            globalHelper.getTimeSentenceFromKind(
                questionObject?.kind ?: "",
                listObjectViewChoose!!.size
            )

        // Only the first page starts the timer here; other pages start it through requestShowTime.
        // exeCuteTime makes sure it fires at most once per instance.
        if (posFragment == 0 && !showAnswer && exeCuteTime && time != 0F) {
            exeCuteTime = false
            showTimeCallback?.execute(time)
        }
    }

    /**
     * Rebuilds every per-question list from questionObject, so calling it again does not keep
     * stale rows in the download list or the saved answers.
     */
    private fun getContentQuestion() {
        downloadList = arrayListOf()
        countDownload = 0
        // lấy cái title
        listTitle = arrayListOf()

        val typeListYour: Type = object : TypeToken<ArrayList<Int>>() {}.type
        // Saved answers are restored only when reviewing or continuing an exam; otherwise every
        // row starts unanswered.
        listYourChoose = if ((showAnswer || isContinueExam) && !questionObject?.yourAnswer.isNullOrEmpty()) {
            try {
                Gson().fromJson(questionObject?.yourAnswer, typeListYour)
            } catch (e: JsonSyntaxException) {
                arrayListOf<Int>()
            }
        } else {
            arrayListOf()
        }

        // add title
        if (questionObject!= null && questionObject!!.general != null) {
            val general = questionObject!!.general!!
            // An empty gText means the passage is an image.
            if (general.gText.isNullOrEmpty()) { // thì là ảnh
                Log.d("check_url_image", Gson().toJson(general))
                if (general.gImage != null) {
                    val imgFile = preferencesHelper._URL_ + general.gImage
                    Log.d("check_url_image", imgFile)
                    // Only URLs containing http are handled; anything else gives no image and no
                    // download.
                    if (imgFile.isNotEmpty() && imgFile.contains("http")) {
                        val type = globalHelper.getTypeDownload(flagFragment, 0)
                        // The cache path is filesDir/type/<questionId>_<converted url name>, the
                        // same name the downloader is expected to write.
                        val cacheFile =
                            requireActivity().filesDir.toString() + "/" + type + "/" + questionObject!!.id!! + "_" + globalHelper.convertUrlName(
                                imgFile
                            )

                        val file = File(cacheFile)
                        val length = try {
                            (file.length() / 1024).toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }

                        // A file under 1 KB rounds down to 0 KB here, so it is treated as missing.
                        // While the download runs, the remote URL is shown directly.
                        if (!file.exists() || length == 0) { // nếu k có file rồi thì tải
                            // add dữ liệu vào URL IMAGE
                            setDataImage(imgFile)
                            // thêm vào danh sách download
                            downloadList!!.add(PracticeDownloadObject(type, imgFile, -1))
                        } else {
                            // set dữ liệu hinh ảnh vào
                            setDataImage(cacheFile)
                        }
                    }
                }
            } else { // thì là text
                // lấy view include
                val f_relativeNewQ =
                    layoutInflater.inflate(R.layout.text_view, null) // add layout cho container
                val f_title =
                    f_relativeNewQ.findViewById<TextView>(R.id.tvText)!! // hiện thị title

                f_title.text = general.gText
                f_title.setTextColor(Color.parseColor("#ffffff"))


                // add to layout
                bin!!.frLayout.findViewWithTag<View>("general_text")?.let { bin!!.frLayout.removeView(it) }
                f_relativeNewQ.tag = "general_text"
                bin!!.frLayout.addView(f_relativeNewQ)
            }
        }

        // content
        questionObject?.content?.ifEmpty { null }?.let { index ->
            for (content in index) {
                // listTitle holds only the items that have question text, so its indices can
                // differ from row indices.
                val qText: String = content.qText ?: continue
                // add
                listTitle!!.add(qText)
            }

            // lấy nôi dung câu hỏi và câu trả lời
            var posI = 0
            for (content in index) {
                // A missing answer list gives an empty list of options.
                val qAnswer = (content.qAnswer ?: arrayListOf()) as ArrayList<String>
                val correct: Int = try {
                    // qCorrect is 1-based text and is converted to a 0-based index, so "3" becomes
                    // 2; text that is not a number, or a null value, gives -1.
                    content.qCorrect?.toInt()?.minus(1) ?: -1
                } catch (e: NumberFormatException) {
                    -1
                }
                // The saved answer is matched by row index, and rows beyond the saved list start
                // unanswered.
                val yourChoose: Int = if (!listYourChoose.isNullOrEmpty() && posI < listYourChoose!!.size) {
                    listYourChoose!![posI]
                } else {
                    -1
                }
                // Parsed twice: the first pass decodes entities and the second strips tags, so
                // "&lt;b&gt;Hi" becomes "<b>Hi" and then "Hi".
                val qText =
                    Html.fromHtml(Html.fromHtml(content.qText ?: "").toString()).toString()
                // posI++ passes the current index and then advances it, so rows are numbered 0, 1,
                // 2 in content order.
                listObjectViewChoose?.add(
                    ObjectViewChooseVertical(
                        posI++,
                        yourChoose,
                        correct,
                        qAnswer,
                        qText,
                        ""
                    )
                )
            }
        }
    }

    /**
     * Accepts either a remote URL or a local cache path; Glide loads both.
     */
    private fun setDataImage(urlImage: String) {
        // Returns early when the fragment is detached, since requireContext would throw.
        if (!isAdded) {
            return
        }
        Glide.with(requireContext())
            .load(urlImage)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false in both callbacks lets Glide go on with its normal handling,
                    // so the listener does not change the result.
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


        /// check click vào imgage
        bin!!.ivQuestion.setOnClickListener {
            // Passes the same URL or path that was loaded, so the host can open the image at full
            // size.
            imageStringCallback?.execute(urlImage)
        }
    }

    // check scroll vị trí đến câu trả lời đầu tiên mà chưa có câu trả lời
    fun checkScrollPosition() {
        // Scrolls to the first row whose yourChoose is -1; when every row is answered, nothing
        // scrolls.
        if (!isAdded) {
            return
        }
        if (!listObjectViewChoose.isNullOrEmpty()) {
            var posScroll = 0
            for (item in listObjectViewChoose!!) {
                if (item.yourChoose == -1) {
                    bin?.rvChoose?.scrollToPosition(posScroll)
                    break
                }
                posScroll++
            }
        }
    }

    fun checkComplete(): Boolean {
        // An empty or unset list counts as not complete, so a question without rows never moves on
        // by itself.
        if (listObjectViewChoose.isNullOrEmpty()) {
            return false
        }
        for (item in listObjectViewChoose!!) {
            if (item.yourChoose == -1) {
                return false
            }
        }
        return true
    }


    /**
     * Resets dialogWordShowing when a word dialog reports that it was dismissed.
     */
    private val dismissCallback: VoidCallback = object : VoidCallback {
        override fun execute() {
            dialogWordShowing = false
        }
    }

    /**
     * Label for the question numbers. With sizeContentCurrent 10 and 3 rows it gives "11-13"; with
     * one row it gives posFragment + 1; before the rows exist it assumes a group of four.
     */
    fun getTextQuestion(): String {
        return if (listObjectViewChoose != null) {
            if (listObjectViewChoose!!.size == 1) "${posFragment + 1}"
            else "${sizeContentCurrent + 1}-${sizeContentCurrent + listObjectViewChoose!!.size}"
        } else {
            "${sizeContentCurrent + 1}-${sizeContentCurrent + 4}"
        }
    }

    private fun setOnClick() {
        // Close button: hides the panel after the press animation finishes.
        bin!!.viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    isShowExplain = false
                    showExplain(0)
                }
            }, 0.96F)
        }

        // Toggles between the half-height view (1) and the expanded view (2).
        bin!!.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    showExplain(if (isExpandExplain) 1 else 2)
                }
            }, 0.96F)
        }

        // Drag handle for the explanation panel. The listener returns true for the four actions it
        // handles and false for any other action.
        bin!!.viewTouch.setOnTouchListener { v, event ->
            if (v != null && event != null) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // save kích thước nhỏ nhất có thể có
                        if (dYBottom == 0) {
                            // Records the handle's resting y only on the first press, so later
                            // drags are measured from the same bottom.
                            dYBottom = v.y.toInt()
                        }

                        dY = (v.y - event.rawY).toInt()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // moveDistance is where the handle's top would be after the move; dYBottom
                        // minus it is the height dragged upward.
                        val moveDistance = event.rawY + dY
                        val distance = globalHelper.convertDpToPixel(14, requireContext())
                        // Panels shorter than five steps of 14 dp collapse to 0. Example: a step
                        // of 42 px and dYBottom 1500 mean moveDistance 1100 gives height 400,
                        // while 1300 gives 200 and hides the panel.
                        if (dYBottom > distance * 5 + moveDistance) { // to 5 có thể ẩn

                            // Height is capped at maxHeightExplain minus one 14 dp step.
                            if ((dYBottom - moveDistance).toInt() > maxHeightExplain - distance) {
                                bin!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                    maxHeightExplain - distance
                                bin!!.viewIncludeLayoutExplain.root.requestLayout()
                            } else {
                                bin!!.viewIncludeLayoutExplain.root.layoutParams.height = (dYBottom - moveDistance).toInt()
                                bin!!.viewIncludeLayoutExplain.root.requestLayout()
                            }
                        } else { // ẩn
                            bin!!.viewIncludeLayoutExplain.root.layoutParams.height = 0
                            bin!!.viewIncludeLayoutExplain.root.requestLayout()
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // Stores the final dragged height, which also updates isShowExplain and
                        // the handle's visibility.
                        changeHeightLayoutExplain(bin!!.viewIncludeLayoutExplain.root.layoutParams.height)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        Log.d("check_event", "ACTION_CANCEL")
                    }
                    else -> return@setOnTouchListener false
                }
            }
            return@setOnTouchListener true
        }
    }

    /**
     * One-shot listener that removes itself on the first layout pass. It stores either the content
     * height as the panel's maximum, or the handle's y as dYBottom when getDyBottom is true.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        bin?.layoutContent?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                bin!!.layoutContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!getDyBottom) {
                    maxHeightExplain = bin!!.layoutContent.height
                } else {
                    // viewTouch
                    dYBottom = bin!!.viewTouch.y.toInt()
                }
            }
        })
    }

    class TitleExplain (
            var title: String,
            var content: String
    )

    /**
     * Checks the passage translation in the app language first, then each sub-question's
     * explanation; with neither, it returns the cached flag, which setUpViewPagerExplain may have
     * set.
     */
    fun checkHasExplain(): Boolean {
        if (!isAdded) {
            return false
        }
        if (questionObject?.general?.gTextTranslate != null) {
            // Any app language other than vi uses the en fields.
            if (MyDatabase.languageApp == "vi") {
                if (!questionObject?.general?.gTextTranslate!!.vi.isNullOrEmpty()) {
                    isHasExplain = true
                    return true
                }
            } else {
                if (!questionObject?.general?.gTextTranslate!!.en.isNullOrEmpty()) {
                    isHasExplain = true
                    return true
                }
            }
        }

        if (questionObject?.content != null) {
            for (content in questionObject!!.content!!) {
                val explain = content.explain ?: continue
                if (MyDatabase.languageApp == "vi") {
                    if (!explain.vi.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                } else {
                    if (!explain.en.isNullOrEmpty()) {
                        isHasExplain = true
                        return true
                    }
                }
            }
        }

        return isHasExplain
    }

    /**
     * Does nothing until maxHeightExplain has been measured, so a call made before layout has no
     * effect.
     */
    fun showExplainQuestion() {
        if (dYBottom == 0) {
            // When dYBottom has not been recorded yet, a layout listener is registered to capture
            // the handle position.
            getMaxHeightLayoutExplain(true)
        }

        if (!isShowExplain) {
            if (maxHeightExplain > 0) {
                isShowExplain = true
                // The pager is built only once per instance; later calls reuse it.
                if (!setDataExplain) {
                    setUpViewPagerExplain()
                }
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * When onlyPauseAudio is true, the panel is left open.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (!isAdded) {
            return
        }
        if (isShowExplain && !onlyPauseAudio) {
            isShowExplain = false
            showExplain(0)
        }
    }

    // type: 0 = hide, 1 = show, 2 = expand
    internal fun showExplain(type: Int) {
        // Every branch ends by recording the new height through changeHeightLayoutExplain, which
        // keeps isShowExplain and the handle in step with the panel.
        when (type) {
            0 -> {
                // Collapsing from the expanded state takes 400 ms instead of 300, and the stored
                // height is cleared only after the slide ends.
                val time = if (!isExpandExplain) {
                    300
                } else {
                    400
                }
                globalHelper.slideView(bin!!.viewIncludeLayoutExplain.root,
                        bin!!.viewIncludeLayoutExplain.root.height, 0, time)
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if(isExpandExplain) 400L else 300L)

                if (isExpandExplain) {
                    // Turns the expand arrow back when leaving the expanded state.
                    bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(), true))
                }
                isExpandExplain = false
            }
            1 -> {
                // Example for a panel with maxHeightExplain 800: with no height stored it slides
                // from 0 to 400. A stored 600 keeps the target at 400, sliding from 600 when
                // expanded. A stored 300 is not above 400, so the target becomes 0 and the panel
                // closes.
                val time = if (isExpandExplain) 200 else 400
                var heightReal = maxHeightExplain
                var heightRegister = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > heightRegister) { // lớn hơn chiều cao 1 nửa thì cho xuống 1 nửa
                        heightReal = heightCurrentExplain
                    } else {
                        heightReal = heightCurrentExplain
                        heightRegister = 0
                    }
                }
                globalHelper.slideView(bin!!.viewIncludeLayoutExplain.root,
                    if (!isExpandExplain) 0 else heightReal,
                    heightRegister, time)
                changeHeightLayoutExplain(heightRegister)

                if (isExpandExplain) {
                    bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(), true))
                }
                isExpandExplain = false
            }
            2 -> {
                bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(globalHelper.animate(requireActivity(), false))
                // Expands to the full height minus 16 dp. Example with max 800 and 16 dp as 48 px:
                // the target is 752; a stored height of 300, below half, only raises the panel to
                // 400; the slide starts from the stored height, or from 400 when nothing is
                // stored.
                var heightRegister = maxHeightExplain - globalHelper.convertDpToPixel(16, requireContext())
                var heightReal = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) { // nếu chiều cao của nó nhỏ hơn 1 nửa thì đưa lên 1 nửa
                        heightRegister = maxHeightExplain / 2
                    }
                    heightReal = heightCurrentExplain
                }
                globalHelper.slideView(bin!!.viewIncludeLayoutExplain.root,
                        heightReal,
                        heightRegister, 200)
                changeHeightLayoutExplain(heightRegister)
                isExpandExplain = true
            }
        }
    }

    /**
     * setDataExplain is set first, so a second call from showExplainQuestion does not add tabs
     * again.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) {
            return
        }
        setDataExplain = true
        titleExplainList = ArrayList()
        //Set up the list of fragment to holds and list Title
        val titleList: MutableList<String> =
            ArrayList()
        val fragmentList: MutableList<Fragment> =
            ArrayList()
        if (questionObject?.general?.gTextTranslate != null) {
            if (MyDatabase.languageApp == "vi") {
                if (!questionObject?.general?.gTextTranslate!!.vi.isNullOrEmpty()) {
                    // The passage translation becomes the first page; its HTML is reduced to plain
                    // text.
                    val objectData = ObjectDataExplain(questionObject!!.kind!!,
                        3, flagFragment, 1, Html.fromHtml(questionObject?.general?.gTextTranslate!!.vi).toString())
                    val data = Gson().toJson(objectData)
                    fragmentList.add(ExplainQuestionFragment.newInstance(data))
                    titleList.add(getString(R.string.tras_paragraph))
                }
            } else {
                if (!questionObject?.general?.gTextTranslate!!.en.isNullOrEmpty()) {
                    val objectData = ObjectDataExplain(questionObject!!.kind!!,
                        3, flagFragment, 1, Html.fromHtml(questionObject?.general?.gTextTranslate!!.en).toString())
                    val data = Gson().toJson(objectData)
                    fragmentList.add(ExplainQuestionFragment.newInstance(data))
                    // Outside vi, the tab uses the tras_sub_title string rather than
                    // tras_paragraph.
                    titleList.add(getString(R.string.tras_sub_title))
                }
            }
        }

        if (!questionObject?.content.isNullOrEmpty()) {
            var po = 0
            for (content in questionObject!!.content!!) {
                // po counts every content item, including those without an explanation, so tab
                // numbers match the sub-question's position: with only the second item explained,
                // the single tab reads 2.
                po ++
                val explain = content.explain ?: continue
                if (MyDatabase.languageApp == "vi") {
                    if (!explain.vi.isNullOrEmpty()) {
                        val objectData = ObjectDataExplain(questionObject!!.kind!!,
                            3, flagFragment, 2, explain.vi!!)
                        val data = Gson().toJson(objectData)
                        fragmentList.add(ExplainQuestionFragment.newInstance(data))
                        titleList.add("Câu:" + " " + po)
                    }
                } else {
                    if (!explain.en.isNullOrEmpty()) {
                        val objectData = ObjectDataExplain(questionObject!!.kind!!,
                            3, flagFragment, 2, explain.en!!)
                        val data = Gson().toJson(objectData)
                        fragmentList.add(ExplainQuestionFragment.newInstance(data))
                        titleList.add("Part:" + " " + po)
                    }
                }
            }
        }

        if (fragmentList.isNotEmpty()) {
            isHasExplain = true
        }

        explainPageAdapter = ExplainPagerAdapter(childFragmentManager, fragmentList, titleList)
        bin!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // Keeps every explanation page alive, so switching tabs does not recreate them.
        bin!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = fragmentList.size
        bin!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(bin!!.viewIncludeLayoutExplain.tabLayout)
        )

        bin!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(bin!!.viewIncludeLayoutExplain.viewPager)
        bin!!.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    /**
     * Called by the host when a download fails. The message depends on whether the device has a
     * network connection.
     */
    fun setDownloadError() {
        if (!isAdded) {
            return
        }
        isDownloadError = true
        showPlaceError()
        bin!!.tvError.visibility = View.VISIBLE
        bin!!.tvError.text =
            if (context.isNetWork()) getString(R.string.something_went_wrong) else getString(
                R.string.no_connect
            )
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
     * Only the first true flag among isContent, isLoading and isError is applied, in that order;
     * when all are false, nothing changes.
     */
    private fun showPlaceHolder(
        isLoading: Boolean,
        isContent: Boolean,
        isError: Boolean,
        isHasImage: Boolean
    ) {
        if (isContent) {
            if (isHasImage) {
                bin!!.cardImage.visibility = View.VISIBLE
                bin!!.relativeContent?.setBackgroundResource(R.color.colorBackgroundQuestion)
                bin!!.cardTitle.visibility = View.GONE
                bin!!.rvChoose.visibility = View.VISIBLE

                bin!!.cardReload.visibility = View.GONE
                bin!!.tvError.visibility = View.GONE
                bin!!.pbUpdateData.visibility = View.GONE
            } else {
                bin!!.cardImage.visibility = View.GONE
                bin!!.cardTitle.visibility = View.VISIBLE
                bin!!.rvChoose.visibility = View.VISIBLE

                bin!!.cardReload.visibility = View.GONE
                bin!!.tvError.visibility = View.GONE
                bin!!.pbUpdateData.visibility = View.GONE

            }
        } else if (isLoading) {
            // Loading uses INVISIBLE rather than GONE, so the layout keeps its size under the
            // progress bar.
            bin!!.cardImage.visibility = View.INVISIBLE
            bin!!.cardTitle.visibility = View.INVISIBLE
            bin!!.rvChoose.visibility = View.INVISIBLE
            bin!!.pbUpdateData.visibility = View.VISIBLE

            bin!!.cardReload.visibility = View.GONE
            bin!!.tvError.visibility = View.GONE
        } else if (isError) {
            bin!!.cardImage.visibility = View.INVISIBLE
            bin!!.cardTitle.visibility = View.INVISIBLE
            bin!!.rvChoose.visibility = View.INVISIBLE
            bin!!.pbUpdateData.visibility = View.GONE

            bin!!.cardReload.visibility = View.VISIBLE
            bin!!.tvError.visibility = View.VISIBLE
        }
    }

    /**
     * The single place that records the panel height; a nonzero height marks the panel as shown
     * and shows the drag handle, while 0 hides both.
     */
    private fun changeHeightLayoutExplain(height: Int) {
        if (!isAdded) {
            return
        }
        if (height != 0) {
            isShowExplain = true
            bin!!.viewTouch.visibility = View.VISIBLE
        } else {
            isShowExplain = false
            bin!!.viewTouch.visibility = View.GONE
        }
        heightCurrentExplain = height
    }

    fun getIdQuestionCurrent(): Int {
        return questionObject?.id ?: -1
    }


    /**
     * Starts true and is cleared the first time the timer is started, so showTimeCallback fires at
     * most once per instance.
     */
    private var exeCuteTime = true
    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }

    // set hiển thị câu trả lời
    fun setShowAnswer(show: Boolean) {
        // Only a change in the value is acted on. The adapter is refreshed only when answers are
        // switched on, so switching them off keeps the old rows.
        if (showAnswer != show) {
            this.showAnswer = show
            if (showAnswer && listObjectViewChoose != null) {
                adapterChoose?.setNewData(listObjectViewChoose!!, show)
            }
        }
    }

    /**
     * Starts the timer for pages other than the first; it skips a page whose rows are not built
     * yet and a page that is being reviewed.
     */
    fun requestShowTime() {
        if (listObjectViewChoose != null) {
            val time = globalHelper.getTimeSentenceFromKind(
                questionObject?.kind ?: "",
                listObjectViewChoose!!.size
            )
            if (!showAnswer && exeCuteTime && time != 0F) {
                exeCuteTime = false
                showTimeCallback?.execute(time)
            }
        }
    }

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
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback?,
            downloadFileListener: DownloadFileListener?,
            imageStringCallback: StringCallback
        ) =
            ReadShortParagraphChooseMutilAnswerFragment().apply {
                // Every value goes into the arguments bundle as a primitive or a JSON string, and
                // onCreate reads it back with the same keys.
                arguments = Bundle().apply {
                    putBoolean("IS_SHOW_ANSWER", showAnswer)
                    putInt("POS_FRAGMENT", posFragment)
                    putInt("POS_FRAGMENT_START", posFragmentStart)
                    putString("JSON_DATA", jsonData)
                    putBoolean("SHOW_TIME", isShowTime)
                    putInt("SIZE_CONTENT_CURRENT", sizeContentCurrent)

                    putString("JSON_QUESTION", jsonQuestion)
                }
                // Callbacks are attached directly to the new instance, because they cannot be
                // placed in the bundle.
                setListener(
                    nextFragmentCallback,
                    saveAnswerListener,
                    showTimeCallback,
                    downloadFileListener,
                    imageStringCallback
                )
            }
    }
}
