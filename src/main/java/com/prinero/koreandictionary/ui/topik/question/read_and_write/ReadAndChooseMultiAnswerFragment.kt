/*
 * Shows one reading passage with several multiple-choice sub-questions and a resizable explanation
 * panel below it. `onCreate` parses the question JSON from the arguments, and `initUI` turns its
 * content into rows held in `listObjectViewChoose`, which it hands to
 * `ViewChooseVerticalAdapter2`. Each tap goes through `itemClick`, which updates both that row
 * list and `listYourChoose`, reports the whole answer list as JSON through `saveAnswerListener`,
 * and calls `nextFragmentCallback` once every row has a pick. The explanation panel's height is
 * driven either by `showExplain` animations or by dragging `viewTouch`, and both depend on
 * `maxHeightExplain`, which is measured after the first layout pass. `newInstance` must be used so
 * the Bundle and the callbacks are set before `onCreate` reads them.
 */
package com.prinero.koreandictionary.ui.topik.question.read_and_write

import android.annotation.SuppressLint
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
import com.prinero.koreandictionary.data.models.PracticeJSONObject
import com.prinero.koreandictionary.databinding.FragmentReadAndChooseMultiAnswerBinding
import com.prinero.koreandictionary.ui.topik.ExplainQuestionFragment
import com.prinero.koreandictionary.ui.topik.adapter.ExplainPagerAdapter
import com.prinero.koreandictionary.ui.topik.adapter.ViewChooseVerticalAdapter2
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.callback.FloatCallback
import com.prinero.koreandictionary.utils.callback.IntegerBooleanCallback
import com.prinero.koreandictionary.utils.callback.IntegerDoubleCallback
import com.prinero.koreandictionary.utils.callback.StringPositionCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

class ReadAndChooseMultiAnswerFragment : BaseFragment<FragmentReadAndChooseMultiAnswerBinding>() {

    /**
     * Binding kept across `onCreateView` calls; a second call reuses it and detaches its root from
     * the previous parent instead of inflating again.
     */
    private var bin: FragmentReadAndChooseMultiAnswerBinding? = null
    private var explainPageAdapter: ExplainPagerAdapter? = null
    /**
     * Position of this page in the parent's sequence; stays -1 until `onCreate` reads the
     * arguments, and is passed back with every save and advance callback.
     */
    private var posFragment = -1
    private var posFragmentStart = 0
    /**
     * When true, `itemClick` ignores taps and neither `initUI` nor `requestShowTime` starts the
     * timer.
     */
    private var showAnswer = false
    private var dialogWordShowing = false
    /**
     * True only after `showExplain(2)`; `showExplain(0)` and `showExplain(1)` reset it, and it
     * picks durations and the expand-button animation.
     */
    private var isExpandExplain = false
    private var isShowTime = false
    /**
     * Makes sure `setUpViewPagerExplain` builds the explanation pages only once per instance.
     */
    private var setDataExplain = false
    private var isShowTokenizer = false
    private var adapterChoose: ViewChooseVerticalAdapter2? = null
    /**
     * Height of `layoutContent` taken after the first layout; while it is 0, `showExplainQuestion`
     * does nothing and the drag cap is meaningless.
     */
    private var maxHeightExplain = 0
    /**
     * Last committed panel height from `changeHeightLayoutExplain`; 0 means hidden, and
     * `showExplain` uses it as the starting point.
     */
    private var heightCurrentExplain = 0
    /**
     * Offset between the drag view's y and the finger's raw y, taken at `ACTION_DOWN` so moves
     * keep the grab point.
     */
    private var dY = 0
    private var isShowExplain = false
    private var fontSize = "16"
    /**
     * Y of `viewTouch` when the panel is collapsed, captured once; the dragged height is measured
     * up from this baseline.
     */
    private var dYBottom = 0
    private var isHasExplain = false
    private var isContinueExam: Boolean = false
    private var flagFragment = 0
    /**
     * Number of sub-questions on earlier pages, used to number this page's range in
     * `getTextQuestion`.
     */
    private var sizeContentCurrent = 0
    protected val globalHelper: GlobalHelper by lazy {
        GlobalHelper()
    }

    /**
     * Chosen option index per row, with -1 for no pick; this is the list serialized to JSON for
     * saving.
     */
    private var listYourChoose: ArrayList<Int>? = null
    /**
     * Row models; the same list instance is given to the adapter, so changing `yourChoose` here
     * changes what the adapter holds.
     */
    private var listObjectViewChoose: ArrayList<ObjectViewChooseVertical>? = null
    private var titleExplainList: List<TitleExplain>? = null
    private var listTitle: ArrayList<String>? = null

    /**
     * `value1` is the row index and `value2` is the option index tapped in that row.
     */
    private val itemClick = object : IntegerDoubleCallback {
        override fun execute(value1: Int?, value2: Int?) {
            if (value1 != null && value2 != null) {
                if (showAnswer) return  // no selection while answers are shown
                if (listObjectViewChoose!![value1].yourChoose != -1) {  //da co cau tra loi thi bo no x
                    val yourChoose = listObjectViewChoose!![value1].yourChoose
                    // Clears the highlight of the previous pick on the visible holder; for a row
                    // that is off screen the cast yields null and nothing is redrawn.
                    val currentHolder =
                        bin?.rvChoose?.findViewHolderForAdapterPosition(value1) as? ViewChooseVerticalAdapter2.MyViewHolder
                    currentHolder?.showUnSelected(yourChoose)
                }
                listObjectViewChoose!![value1].yourChoose = value2
                // The saved list can be shorter than the rows, for example on a fresh start or a
                // partial restore. Indices inside it are overwritten; any other pick is appended
                // after the rows before it are filled with -1.
                if (value1 < listYourChoose!!.size) {
                    listYourChoose!![value1] = value2
                } else {
                    // With three rows and an empty saved list, a tap on row 2 adds -1 twice so
                    // that the pick lands at index 2.
                    while (listYourChoose!!.size < value1) {
                        listYourChoose!!.add(-1)
                    }
                    listYourChoose!!.add(value2)
                }
                // The whole list is sent each time, for example "[2,-1,0]", together with this
                // page's position.
                saveAnswerListener?.execute(Gson().toJson(listYourChoose), posFragment)
                // After 500 ms it scrolls to the first unanswered row and advances only when
                // `checkComplete` sees a pick on every row.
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
     * Get Input
     */
    private var questionObject: PracticeJSONObject.Question? = null
    /**
     * One-shot guard shared by `initUI` and `requestShowTime`, so the time callback fires at most
     * once per instance.
     */
    private var flagExeCuteTime = true
    private var showTimeCallback: FloatCallback? = null
    private var nextFragmentCallback: IntegerBooleanCallback? = null
    private var saveAnswerListener: StringPositionCallback? = null

    /**
     * Callbacks are stored on the instance and not in the arguments Bundle; `newInstance` is the
     * only caller.
     */
    private fun setListener(
        nextFragmentCallback: IntegerBooleanCallback?,
        saveAnswerListener: StringPositionCallback?,
        showTimeCallback: FloatCallback?
    ) {
        this.nextFragmentCallback = nextFragmentCallback
        this.saveAnswerListener = saveAnswerListener
        this.showTimeCallback = showTimeCallback
    }

    /**
     * A malformed question JSON leaves `questionObject` null, and a malformed data JSON falls back
     * to a default `ObjectData`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showAnswer = it.getBoolean("IS_SHOW_ANSWER")
            isShowTime = it.getBoolean("SHOW_TIME")
            posFragment = it.getInt("POS_FRAGMENT")
            posFragmentStart = it.getInt("POS_FRAGMENT_START")
            flagFragment = it.getInt("FLAG")
            sizeContentCurrent = it.getInt("SIZE_CONTENT_CURRENT")
            questionObject = try {
                Gson().fromJson(
                    it.getString("JSON_QUESTION"),
                    PracticeJSONObject.Question::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }
            val objectData = try {
                Gson().fromJson(
                    it.getString("JSON_DATA"),
                    ObjectData::class.java
                )
            } catch (e: JsonSyntaxException) {
                ObjectData()
            }
            // Replaces the FLAG value read from the Bundle with the one from JSON_DATA;
            // `newInstance` never puts FLAG, so the Bundle read gives 0.
            flagFragment = objectData.flagFragment
            isContinueExam = objectData.isContinueExam
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (bin == null) {
            bin = FragmentReadAndChooseMultiAnswerBinding.inflate(inflater, container, false)
        } else {
            (bin!!.root.parent as? ViewGroup)?.removeView(bin!!.root)
        }
        return bin!!.root
    }

    override fun initView(view: View) {
        initUI()
        setOnClick()
    }


    /**
     * The row list must exist before `getContentQuestion` fills it; the adapter is built only when
     * there is at least one row, otherwise `rvChoose` keeps its layout visibility.
     */
    private fun initUI() {
        bin!!.cardTitle.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_8)
        listObjectViewChoose = ArrayList()
        getContentQuestion()

        if (listObjectViewChoose?.isNotEmpty() == true) {
            adapterChoose = ViewChooseVerticalAdapter2(
                context = requireContext(),
                list = listObjectViewChoose!!,
                itemCLick = itemClick,
                isShowAnswer = showAnswer,
                flagFragment = flagFragment,
                sizeContentCurrent = sizeContentCurrent,
                isContinueExam = isContinueExam,
                isShowTime = isShowTime
            )
            bin!!.rvChoose.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = adapterChoose
                setHasFixedSize(true)
                visibility = View.VISIBLE
            }
        }

        //Set time exam
        val timeSentence = globalHelper.getTimeSentenceFromKind(
            questionObject?.kind ?: "",
            listObjectViewChoose!!.size
        )
        // Only the first page starts the timer here; other pages rely on `requestShowTime`.
        if (posFragment == 0 && !showAnswer && flagExeCuteTime && timeSentence != 0f) {
            flagExeCuteTime = false
            showTimeCallback?.execute(timeSentence)
        }

        //Get max height explain content layout
        getMaxHeightLayoutExplain(false)
    }

    /**
     * The cancel button hides the panel only if it is shown, and the expand button toggles between
     * normal height (1) and expanded height (2).
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setOnClick() {
        bin!!.viewIncludeLayoutExplain.imgCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it!!, object : VoidCallback {
                override fun execute() {
                    if (isShowExplain) {
                        showExplain(0)
                    }
                }
            }, 0.96f)
        }
        bin!!.viewIncludeLayoutExplain.btnExpandExplain.setOnClickListener {
            AnimationHelper.scaleAnimation(it!!, object : VoidCallback {
                override fun execute() {
                    if (isExpandExplain) {
                        showExplain(1)
                    } else {
                        showExplain(2)
                    }
                }
            }, 0.96f)
        }
        // Lets `viewTouch` be dragged to resize the panel live: moves set layout height directly,
        // and release commits it through `changeHeightLayoutExplain`. Actions not listed return
        // false and are not consumed.
        bin!!.viewTouch.setOnTouchListener { v, event ->
            if (v != null && event != null) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (dYBottom == 0) {
                            dYBottom = v.y.toInt()
                        }
                        dY = (v.y - event.rawY).toInt()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val y = dY + event.rawY
                        val dp14 = globalHelper.convertDpToPixel(14, requireContext())
                        // Panels under five times 14dp high collapse to 0. With 14dp as 42 px, a
                        // `dYBottom` of 1800 and y at 1500, 1800 > 1710, so the height becomes
                        // 300.
                        if (dYBottom > y + dp14 * 5) {
                            // Caps the height at the measured content height minus 14dp.
                            if ((dYBottom - y).toInt() > maxHeightExplain - dp14) {
                                val height = maxHeightExplain - dp14
                                bin!!.viewIncludeLayoutExplain.root.layoutParams.height = height
                            } else {
                                val height = (dYBottom - y).toInt()
                                bin!!.viewIncludeLayoutExplain.root.layoutParams.height =
                                    height
                            }
                            bin!!.viewIncludeLayoutExplain.root.requestLayout()
                        } else {
                            bin!!.viewIncludeLayoutExplain.root.layoutParams.height = 0
                            bin!!.viewIncludeLayoutExplain.root.requestLayout()
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        Log.d("check_event", "ACTION_CANCEL")
                    }
                    MotionEvent.ACTION_UP -> {
                        // On release, the height set by the last move decides whether the panel
                        // counts as shown and whether `viewTouch` stays visible.
                        changeHeightLayoutExplain(bin!!.viewIncludeLayoutExplain.root.layoutParams.height)
                    }
                    else -> return@setOnTouchListener false
                }
            }
            true
        }
    }

    /**
     * Registers a one-shot global layout listener that removes itself on the first call; false
     * stores the content height and true stores `viewTouch`'s y. Values are written only after the
     * next layout pass.
     */
    private fun getMaxHeightLayoutExplain(getDyBottom: Boolean) {
        bin?.layoutContent?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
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
     * A nonzero height marks the panel shown and keeps the drag handle visible, while 0 hides
     * both; nothing changes once the fragment is detached.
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


    // --------------------------------- Interface ----------------------------------
    fun checkScrollPosition() {
        if (!isAdded) return
        listObjectViewChoose?.let { list ->
            if (list.isNotEmpty()) {
                for (i in list.indices) {
                    if (list[i].yourChoose == -1) {
                        bin?.rvChoose?.scrollToPosition(i)
                        break
                    }
                }
            }
        }
    }

    /**
     * Returns false for a null or empty list, so a page without rows never triggers an advance.
     */
    fun checkComplete(): Boolean {
        if (listObjectViewChoose.isNullOrEmpty()) return false
        for (i in listObjectViewChoose!!) {
            if (i.yourChoose == -1) {
                return false
            }
        }
        return true
    }

    /**
     * One row gives posFragment+1; several give a range, for example `sizeContentCurrent` 10 with
     * 3 rows gives "11-13". Without a list it assumes 4 rows.
     */
    fun getTextQuestion(): String {
        return if (listObjectViewChoose != null) {
            if (listObjectViewChoose!!.size == 1) {
                "${posFragment + 1}"
            } else {
                "${sizeContentCurrent + 1}-${sizeContentCurrent + listObjectViewChoose!!.size}"
            }
        } else {
            "${sizeContentCurrent + 1}-${sizeContentCurrent + 4}"
        }
    }

    /**
     * Looks for text in the app language ("vi" uses the vi field, any other uses en), first in the
     * general translation and then in each sub-question's explanation. It returns true at the
     * first hit, otherwise the cached flag that `setUpViewPagerExplain` may have set.
     */
    fun checkHasExplain(): Boolean {
        if (!isAdded) return false
        /*General explain*/
        questionObject?.let {
            it.general?.let { general ->
                general.gTextTranslate?.let { gTextTranslate ->
                    if (MyDatabase.languageApp == "vi") {
                        if (!gTextTranslate.vi.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    } else {
                        if (!gTextTranslate.en.isNullOrEmpty()) {
                            isHasExplain = true
                            return true
                        }
                    }
                }
            }
        }

        /*Option choose explain*/
        questionObject?.let {
            it.content?.let { content ->
                for (em in content) {
                    em.explain?.let { explain ->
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
            }
        }

        return isHasExplain
    }

    /**
     * Opens the panel only while hidden and only once the content height is known, building the
     * pages on first use.
     */
    fun showExplainQuestion() {
        // Baseline not captured yet, so it is scheduled for the next layout pass.
        if (dYBottom == 0) {
            getMaxHeightLayoutExplain(true)
        }
        if (!isShowExplain) {
            if (maxHeightExplain > 0) {
                isShowExplain = true
                if (!setDataExplain) {
                    setUpViewPagerExplain()
                }
                // `isShowExplain` was set to true just above, so this passes 1.
                showExplain(if (isShowExplain) 1 else 0)
            }
        }
    }

    /**
     * With `onlyPauseAudio` true, the panel is left as it is.
     */
    fun hideExplain(onlyPauseAudio: Boolean) {
        if (isAdded) {
            if (isShowExplain && !onlyPauseAudio) {
                isShowExplain = false
                showExplain(0)
            }
        }
    }

    // type: 0 = hide, 1 = normal, 2 = expand
    private fun showExplain(type: Int) {
        // Hide: slides from the current height to 0, taking 400 ms when expanded or 300 ms
        // otherwise. The committed height is cleared after the same delay so the drag handle
        // disappears when the slide ends.
        when (type) {
            0 -> {
                val duration = if (isExpandExplain) 400 else 300
                globalHelper.slideView(
                    bin!!.viewIncludeLayoutExplain.root,
                    bin!!.viewIncludeLayoutExplain.root.height,
                    0,
                    duration
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    changeHeightLayoutExplain(0)
                }, if (isExpandExplain) 400L else 300L)
                if (isExpandExplain) {
                    bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        globalHelper.animate(
                            requireActivity(),
                            true
                        )
                    )
                }
                isExpandExplain = false
            }
            // Normal: the target is half of the maximum. With a max of 1000, a current height of
            // 700 slides 700→500, while a current height of 300 sets the target to 0. The slide
            // starts at `heightStart` only when expanded, otherwise at 0.
            1 -> {
                val duration = if (isExpandExplain) 200 else 400
                var height = maxHeightExplain / 2
                var heightStart = maxHeightExplain
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain > maxHeightExplain / 2) {
                        heightStart = heightCurrentExplain
                    } else {
                        heightStart = heightCurrentExplain
                        height = 0
                    }
                }
                globalHelper.slideView(
                    bin!!.viewIncludeLayoutExplain.root,
                    if (isExpandExplain) heightStart else 0,
                    height,
                    duration
                )
                changeHeightLayoutExplain(height)
                if (isExpandExplain) {
                    bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                        globalHelper.animate(
                            requireActivity(),
                            true
                        )
                    )
                }
                isExpandExplain = false
            }
            // Expand: the target is the max minus 16dp, starting from half or the current height.
            // With a max of 1000 and 16dp as 48 px the target is 952, but a current height of 300
            // slides 300→500 instead.
            2 -> {
                bin!!.viewIncludeLayoutExplain.btnExpandExplain.startAnimation(
                    globalHelper.animate(
                        requireActivity(),
                        false
                    )
                )
                var height = maxHeightExplain - globalHelper.convertDpToPixel(
                    16,
                    requireContext()
                )
                var heightStart = maxHeightExplain / 2
                if (heightCurrentExplain != 0) {
                    if (heightCurrentExplain < maxHeightExplain / 2) {
                        height = maxHeightExplain / 2
                    }
                    heightStart = heightCurrentExplain
                }
                globalHelper.slideView(
                    bin!!.viewIncludeLayoutExplain.root,
                    heightStart,
                    height,
                    200
                )
                changeHeightLayoutExplain(height)
                isExpandExplain = true
            }
        }
    }

    /**
     * Builds the tabbed pages: first the general translation (typeExplain 1, HTML reduced to plain
     * text), then one page per sub-question that has an explanation (typeExplain 2, passed as is),
     * in the app language.
     */
    private fun setUpViewPagerExplain() {
        if (!isAdded) return
        setDataExplain = true
        titleExplainList = ArrayList<TitleExplain>()
        val fragmentList = ArrayList<Fragment>()
        val fragmentTitleList = ArrayList<String>()
        questionObject?.let {
            it.general?.let { general ->
                general.gTextTranslate?.let { gTextTranslate ->
                    if (MyDatabase.languageApp == "vi") {
                        if (!gTextTranslate.vi.isNullOrEmpty()) {
                            val data = ObjectDataExplain(
                                idKind = questionObject!!.kind!!,
                                typeFragment = 3,
                                flagFragment = flagFragment,
                                typeExplain = 1,
                                content = Html.fromHtml(gTextTranslate.vi).toString()
                            )
                            fragmentList.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        data
                                    )
                                )
                            )
                            fragmentTitleList.add(getString(R.string.tras_paragraph))
                        }
                    } else {
                        if (!gTextTranslate.en.isNullOrEmpty()) {
                            val data = ObjectDataExplain(
                                idKind = questionObject!!.kind!!,
                                typeFragment = 3,
                                flagFragment = flagFragment,
                                typeExplain = 1,
                                content = Html.fromHtml(gTextTranslate.en).toString()
                            )
                            fragmentList.add(
                                ExplainQuestionFragment.newInstance(
                                    Gson().toJson(
                                        data
                                    )
                                )
                            )
                            fragmentTitleList.add(getString(R.string.tras_sub_title))
                        }
                    }
                }
            }
        }

        questionObject?.let {
            it.content?.let { content ->
                if (content.isNotEmpty()) {
                    var count = 0
                    for (em in content) {
                        // Counted before the null check, so tab numbers follow sub-question
                        // positions; explanations on items 1 and 3 give "Part: 1" and "Part: 3".
                        count++
                        em.explain?.let { explain ->
                            if (MyDatabase.languageApp == "vi") {
                                if (!explain.vi.isNullOrEmpty()) {
                                    val data = ObjectDataExplain(
                                        idKind = questionObject!!.kind!!,
                                        typeFragment = 3,
                                        flagFragment = flagFragment,
                                        typeExplain = 2,
                                        content = explain.vi!!
                                    )
                                    fragmentList.add(ExplainQuestionFragment.newInstance(Gson().toJson(data)))
                                    fragmentTitleList.add("Câu: $count")
                                }
                            } else {
                                if (!explain.en.isNullOrEmpty()) {
                                    val data = ObjectDataExplain(
                                        idKind = questionObject!!.kind!!,
                                        typeFragment = 3,
                                        flagFragment = flagFragment,
                                        typeExplain = 2,
                                        content = explain.en!!
                                    )
                                    fragmentList.add(ExplainQuestionFragment.newInstance(Gson().toJson(data)))
                                    fragmentTitleList.add("Part: $count")
                                }
                            }
                        }
                    }
                }
            }
        }
        if (fragmentList.isNotEmpty()) {
            isHasExplain = true
        }
        /*---------------------------------- Set Viewpager----------------------------*/
        explainPageAdapter = ExplainPagerAdapter(
            childFragmentManager, fragmentList, fragmentTitleList
        )
        bin!!.viewIncludeLayoutExplain.viewPager.adapter = explainPageAdapter
        // Keeps every explanation page alive instead of recreating it on swipe.
        bin!!.viewIncludeLayoutExplain.viewPager.offscreenPageLimit = fragmentList.size
        bin!!.viewIncludeLayoutExplain.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(bin!!.viewIncludeLayoutExplain.tabLayout)
        )
        bin!!.viewIncludeLayoutExplain.tabLayout.setupWithViewPager(bin!!.viewIncludeLayoutExplain.viewPager)
        bin!!.viewIncludeLayoutExplain.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    private val dismissCallback: VoidCallback = object : VoidCallback {
        override fun execute() {
            dialogWordShowing = false
        }
    }

    /**
     * -1 when no question was parsed.
     */
    fun getIdQuestionCurrent(): Int {
        return questionObject?.id ?: -1
    }

    fun getQuestion(): PracticeJSONObject.Question? {
        return questionObject
    }


    // --------------------------------------------------------------------------------------
    class TitleExplain(var title: String, var content: String)

    /**
     * Saved answers are restored only when reviewing or continuing an exam and `yourAnswer` is
     * non-empty; malformed JSON gives an empty list. It then sets the passage text and builds one
     * row per content item.
     */
    private fun getContentQuestion() {
        listTitle = ArrayList()
        val listType = object : TypeToken<ArrayList<Int>>() {}.type
        listYourChoose = if ((showAnswer || isContinueExam) && questionObject?.yourAnswer?.isNotEmpty() == true) {
            try {
                Gson().fromJson(questionObject?.yourAnswer, listType)
            } catch (e: JsonSyntaxException) {
                ArrayList()
            }
        } else {
            ArrayList()
        }

        questionObject?.let {
            it.general?.let { general ->
                Html.fromHtml(general.gText!!)?.let { text ->
                    bin!!.tvQuestion.text = text
                }
            }
        }

        questionObject?.let {
            it.content?.let { content ->
                //Set title, question
                for (em in content) {
                    em.qText?.let { qText ->
                        listTitle!!.add(qText)
                    }
                }

                for (index in content.indices) {
                    var correctAnswer = -1
                    try {
                        // Converts the 1-based correct answer to a 0-based index, so 2 becomes 1;
                        // a missing value gives -1.
                        correctAnswer = content[index].qCorrect?.minus(1) ?: -1
                    } catch (e: java.lang.NumberFormatException) {
                    }
                    listObjectViewChoose?.add(
                        ObjectViewChooseVertical(
                            pos = index,
                            yourChoose = if (listYourChoose != null) (if (index < listYourChoose!!.size) listYourChoose!![index] else -1) else -1,
                            correctAnswer = correctAnswer,
                            listQuestion = (content[index].qAnswer ?: arrayListOf()) as ArrayList<String>,
                            title = Html.fromHtml(content[index].qText!!).toString(),
                            urlAudio = ""
                        )
                    )
                }
            }
        }
    }


    /**
     * Acts only on a change. Switching to true refreshes the adapter with answers revealed;
     * switching to false changes only the flag, so taps are accepted again without refreshing the
     * adapter.
     */
    fun setShowAnswer(showAnswer: Boolean) {
        if (this.showAnswer != showAnswer) {
            this.showAnswer = showAnswer
            if (showAnswer) {
                if (listObjectViewChoose != null && adapterChoose != null) {
                    adapterChoose!!.setNewData(listObjectViewChoose!!, showAnswer)
                }
            }
        }
    }


    /**
     * Same time computation as in `initUI` but without the first-page check; the shared
     * `flagExeCuteTime` still allows a single fire.
     */
    fun requestShowTime() {
        if (listObjectViewChoose != null) {
            val timeSentence =
                globalHelper.getTimeSentenceFromKind(
                    questionObject?.kind ?: "",
                    listObjectViewChoose!!.size
                )
            if (!showAnswer && flagExeCuteTime && timeSentence != 0f) {
                flagExeCuteTime = false
                showTimeCallback?.execute(timeSentence)
            }
        }
    }

    companion object {
        /**
         * The Bundle holds the question and data JSON plus flags and positions; the callbacks go
         * straight to the instance through `setListener`.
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
            saveAnswerListener: StringPositionCallback?,
            showTimeCallback: FloatCallback?
        ): ReadAndChooseMultiAnswerFragment {
            val fragment = ReadAndChooseMultiAnswerFragment()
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
                saveAnswerListener,
                showTimeCallback
            )
            return fragment
        }
    }
}
