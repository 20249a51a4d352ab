/*
 * Runs a flash card review session: a JSON list of cards is read from the launching intent,
 * parsed, shuffled and shown in a ViewPager2, with a progress bar and an "n/total" counter
 * following the current page. The page index in `position` is shared state: onPageScrolled writes
 * it, and the speak button, the remembered toggle and the auto-advance timer read it. Marking a
 * card as remembered stores its page index in the view model's result list, changes the correct
 * count and writes that count and the card total to VocabularyDB. Auto paging uses a
 * CountDownTimer that restarts itself after each advance until the last page. A long press opens a
 * dialog whose answer sets the delay.
 */
package com.prinero.koreandictionary.ui.flashcard

import android.os.CountDownTimer
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.base.BaseAppActivity
import com.prinero.koreandictionary.data.database.vocabulary.VocabularyDB
import com.prinero.koreandictionary.data.database.vocabulary.VocabularyDBItem
import com.prinero.koreandictionary.data.models.ItemFlashCard
import com.prinero.koreandictionary.databinding.ActivityFlashCardBinding
import com.prinero.koreandictionary.exts.forShowCaseView
import com.prinero.koreandictionary.exts.forShowCaseViewBlue
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.setImageRes
import com.prinero.koreandictionary.exts.setOnCustomClickView
import com.prinero.koreandictionary.ui.adapters.FlashCardViewPager
import com.prinero.koreandictionary.ui.dialog.FlashCardResultDialog
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.callback.IntegerCallback
import com.prinero.koreandictionary.utils.google.ads.loadBanner
import com.prinero.koreandictionary.view.AnimationTouchView
import java.util.Collections

class FlashCardActivity : BaseActivity<ActivityFlashCardBinding>(), View.OnClickListener,
    AnimationTouchView.Companion.OnCustomAnimOnClick {

    private var onCallbackListener: OnCallbackListener? = null
    /**
     * Delay in milliseconds. timeListener replaces it with seconds times 1000. It is read only
     * when setupAutoPager builds a timer, so a new value takes effect the next time auto paging is
     * switched on.
     */
    private var timeNextPage: Int = 5000
    private var speakTextHelper: SpeakTextHelper? = null
    private var timer: CountDownTimer? = null

    private var currentPagerReview: Int = 0
    private var idVoc: String? = null
    /**
     * Set while the delay dialog is open so repeated long presses don't stack dialogs. The dialog
     * callback clears it.
     */
    private var isShowDialogTimeNextPage = false

    private var isAutoNext = false
    private var isAutoSpeak: Boolean = true
    /**
     * Page index last reported by onPageScrolled. It is 0 until the first scroll event.
     */
    private var position: Int = 0

    private val viewModel: FlashCardVM by viewModels()

    // Receives the delay chosen in the dialog, in seconds
    private val timeListener: IntegerCallback = object : IntegerCallback {
        override fun execute(seconds: Int?) {
            isShowDialogTimeNextPage = false
            // For example, 3 seconds becomes 3000 ms. A null answer restores the 5000 ms default.
            if (seconds == null) timeNextPage = 5000
            else timeNextPage = seconds * 1000
        }
    }
    /**
     * Handed to FlashCardViewPager. Invoked with a page index, it restyles the remembered button
     * for that index.
     */
    private val onCallback = { pos: Int ->
        checkButtonRemember(pos)
    }

    override fun initView() {
        // `!isPremium || !isRemoveAds` equals `!(isPremium && isRemoveAds)`, so the banner is
        // skipped only when both flags are true.
        if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds) (this as BaseAppActivity).loadBanner(binding.idLayoutAdsBanner.adView)
        getData()
        setOnListener()
        setShowCase()
    }

    private fun getData() {
        intent.extras?.let { bundle ->
            val strData = bundle.getString("KEY_DATA") ?: ""
            // This id is later used with `!!` when the remembered toggle writes to VocabularyDB.
            idVoc = bundle.getString("ID_VOCITEM", "")
            viewModel.listData.clear()
            viewModel.listShowFontBack.clear()
            // When parsing throws, getListData returns null and the `return` leaves the let block.
            // Both lists stay cleared and the pager is never built.
            viewModel.listData.addAll(getListData(strData) ?: return)
            Collections.shuffle(viewModel.listData)
            // After the shuffle, listShowFontBack gets one false entry per card, so its indices
            // match the shuffled listData.
            viewModel.listData.forEach { _ -> viewModel.listShowFontBack.add(false) }
            viewModel.idVocabulary.value = idVoc ?: ""
            viewModel.correctVocabulary.value = 0
            initViewPage()

        }
    }

    private fun initViewPage() {
        if (viewModel.listData.isNotEmpty()) {
            val maxPage = viewModel.listData.size
            val mFlashCardViewPager = FlashCardViewPager(maxPage, this, onCallback)
            binding.progressBar.setIndicatorColor(ContextCompat.getColor(this, R.color.colorOrange))
            binding.progressBar.max = maxPage
            binding.viewPager2.adapter = mFlashCardViewPager
            binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(pos: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    position = pos
                    // Progress and counter are 1-based: page 0 of 10 shows progress 1 and "1/10".
                    binding.progressBar.progress = pos + 1
                    binding.timeLine.text = "${pos + 1}/$maxPage"
                    // Reaching the last index shows the result button and moves the guideline to
                    // 0.68. No code here hides the button again.
                    if (pos >= viewModel.listData.size - 1) {
                        binding.btnResult.isVisible()
                        binding.line.setGuidelinePercent(0.68f)
                    }
                    // ViewPager2 reports the leftmost visible page during a scroll, so while
                    // swiping forward this keeps the old index until the scroll settles.
                    checkButtonRemember(pos)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (isAutoSpeak) {
                        // Spaces are stripped before speaking, and a null word becomes an empty
                        // string.
                        speakTextHelper?.speakText((viewModel.listData[position].word ?: "").replace(" ", ""), null, binding.btnSpeak)
                    }
                }
            })
            // Sets the counter before any scroll event arrives. Here position is still 0, giving
            // "1/total".
            binding.timeLine.text = "${position + 1}/$maxPage"
        }
    }

    private fun setupAutoPager() {
        // Starts only when a next page exists. With 10 cards that means positions 0 through 8.
        if (position in 0 until viewModel.listData.size - 1) {
            // The 1000 ms tick does nothing; only onFinish acts, after timeNextPage elapses.
            timer = object : CountDownTimer(timeNextPage.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    // Advances from the current position, so a manual swipe during the wait moves
                    // where the next step lands. After each step the same timer restarts; on the
                    // last page the range check fails and the chain stops.
                    currentPagerReview = position
                    if (position in 0 until viewModel.listData.size - 1) {
                        currentPagerReview++
                        try {
                            binding.viewPager2.setCurrentItem(currentPagerReview, true)
                        } catch (e: OutOfMemoryError) {
                            Log.e("error", "OutOfMemoryError")
                        } catch (ex: IllegalStateException) {
                            Log.e("error", "IllegalStateException")
                        }
                        timer!!.start()
                    }
                }
            }
            timer?.start()
            // The timer is started, then cancelled at once when auto paging is off.
            if (!isAutoNext) timer?.cancel()
        }
    }

    /**
     * Returns null instead of throwing when Gson can't parse the string into a list of
     * ItemFlashCard.
     */
    private fun getListData(json: String): List<ItemFlashCard>? {
        return try {
            val type = object : TypeToken<List<ItemFlashCard>>() {}.type
            Gson().fromJson<List<ItemFlashCard>>(json, type)
        } catch (e: Exception) {
            null
        }
    }

    private fun setOnListener() {
        binding.apply {
            // initView has already called getData, so the page callback exists before this helper
            // does. The safe calls on speakTextHelper skip speech until it is set.
            speakTextHelper = SpeakTextHelper(this@FlashCardActivity)
            btnBack.setOnClickListener(this@FlashCardActivity)
            btnSpeak.setOnCustomClickView(this@FlashCardActivity)
            btnAutoSpeak.setOnCustomClickView(this@FlashCardActivity)
            btnResult.setOnCustomClickView(this@FlashCardActivity)
            btnUntanned.setOnCustomClickView(this@FlashCardActivity)
            btnAutoNext.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Switching on builds and starts a fresh timer from the current page.
                    // Switching off cancels it.
                    if (!isAutoNext) {
                        isAutoNext = true
                        binding.btnAutoNext.setImageRes(R.drawable.ic_auto_flash_card_on)
                        setupAutoPager()
                    } else {
                        isAutoNext = false
                        binding.btnAutoNext.setImageRes(R.drawable.ic_auto_flash_card_off)
                        timer?.cancel()
                    }
                }
            })
            // Long press stops auto paging and opens the delay picker
            binding.btnAutoNext.setOnLongClickListener {
                Log.d("longclick", "long click")
                // Auto paging is stopped first, so the old delay doesn't keep running while a new
                // one is picked.
                if (!isShowDialogTimeNextPage) {
                    if (isAutoNext) {
                        isAutoNext = false
                        binding.btnAutoNext.setImageRes(R.drawable.ic_auto_flash_card_off)
                        timer?.cancel()
                    }
                    isShowDialogTimeNextPage = true
                    // The stored preference is passed as the dialog's starting value, and the
                    // answer arrives in timeListener.
                    GlobalHelper.globalHelper.showDialogLanguage(this@FlashCardActivity, preferencesHelper.timeNextPage, timeListener)
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return@setOnLongClickListener true
            }
        }
    }

    override fun onClick(view: View?) {
        // Only btnBack is registered with this listener. The other buttons go through
        // onCustomClick.
        when (view!!.id) {
            R.id.btnBack -> onBackPressed()
        }
    }

    override fun onCustomClick(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.btnSpeak -> {
                // The bounds check keeps an empty list or a stale index from reaching listData.
                if (position in 0 until viewModel.listData.size) {
                    speakTextHelper?.speakText((viewModel.listData[position].word ?: "").replace(" ", ""), null, binding.btnSpeak)
                }
            }
            R.id.btnAutoSpeak -> {
                if (isAutoSpeak) {
                    isAutoSpeak = false
                    binding.btnAutoSpeak.setImageRes(R.drawable.ic_auto_speak_off)
                } else {
                    isAutoSpeak = true
                    binding.btnAutoSpeak.setImageRes(R.drawable.ic_auto_speak_on)
                }
            }
            R.id.btnResult -> {
                showResult()
            }
            R.id.btnUntanned -> {
                // listResult holds page indices in the shuffled order, not card ids. Toggling a
                // marked page lowers the count and persists it; otherwise the count rises. For
                // example, with 10 cards and 3 marked, marking one more stores 4 of 10.
                if (viewModel.listResult.contains(position)) {
                    viewModel.correctVocabulary.value = viewModel.correctVocabulary.value?.minus(1)
                    VocabularyDB.updateDataType(applicationContext, VocabularyDBItem(idVoc!!, viewModel.correctVocabulary.value, viewModel.listData.size))
                    viewModel.listResult.remove(position)
                    binding.btnUntanned.setTextColor(ContextCompat.getColor(this, R.color.colorGray5))
                    binding.btnUntanned.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
                } else {
                    viewModel.listResult.add(position)
                    viewModel.correctVocabulary.value = viewModel.correctVocabulary.value?.plus(1)
                    VocabularyDB.updateDataType(applicationContext, VocabularyDBItem(idVoc!!, viewModel.correctVocabulary.value, viewModel.listData.size))
                    binding.btnUntanned.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
                    binding.btnUntanned.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlue))
                }
                // Refreshes both counters after either branch.
                updateResult()
            }
        }
    }

    private fun showResult() {
        val fragment = FlashCardResultDialog()
        fragment.show(supportFragmentManager, fragment.tag)
    }

    /**
     * Chooses the button style by whether this page index is in listResult. Called on every scroll
     * event and from the adapter callback.
     */
    private fun checkButtonRemember(pos: Int) {
        if (viewModel.listResult.contains(pos)) {
            viewModel.listResult.add(pos)
            checkViewButton(true)
        } else {
            checkViewButton(false)
        }
    }

    private fun updateResult() {
        binding.txtNumberLeft.text = "${viewModel.listResult.size}"
        // Left shows remembered pages and right shows the rest. For example, 10 cards with 4
        // marked gives "4" and "6".
        binding.txtNumberRight.text = "${viewModel.listData.size - viewModel.listResult.size}"
    }

    private fun checkViewButton(isRemembered: Boolean) {
        updateResult()
        if (isRemembered) {
            binding.btnUntanned.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            binding.btnUntanned.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBlue))
        } else {
            binding.btnUntanned.setTextColor(ContextCompat.getColor(this, R.color.colorGray3))
            binding.btnUntanned.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
        }
    }

    /**
     * Stores the listener given by the caller; onSwap is not called anywhere in this class.
     */
    fun setOnCallbackListener(onCallbackListener: OnCallbackListener) {
        this.onCallbackListener = onCallbackListener
    }

    interface OnCallbackListener {
        fun onSwap()
    }

    private fun setShowCase() {
        // The tutorial runs while the flag is set. Only onSequenceFinish clears the flag, so a
        // cancelled tour shows again on the next launch.
        if (preferencesHelper.isShowCaseView) {
            TapTargetSequence(this)
                .targets(
                    binding.txtNumberLeft.forShowCaseViewBlue(
                        getString(R.string.already_vocabulary),
                        getString(R.string.desc_already_vocabulary),
                        null,
                        true
                    ),
                    binding.txtNumberRight.forShowCaseView(
                        getString(R.string.unremembered_word),
                        getString(R.string.desc_unremembered_word),
                        null,
                        true
                    ),
                    binding.btnSpeak.forShowCaseViewBlue(
                        getString(R.string.listen_flashcard),
                        getString(R.string.desc_listen_flashcard),
                        null,
                        true
                    ),
                    binding.btnAutoSpeak.forShowCaseViewBlue(
                        getString(R.string.see_word_meaning),
                        getString(R.string.desc_see_word_meaning),
                        null,
                        true
                    ),
                    binding.btnAutoNext.forShowCaseViewBlue(
                        getString(R.string.auto_flash_card),
                        getString(R.string.title_auto_flash_card),
                        null,
                        null
                    )
                ).listener(object : TapTargetSequence.Listener {
                    override fun onSequenceFinish() {
                        preferencesHelper.isShowCaseView = false
                    }

                    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {}
                    override fun onSequenceCanceled(lastTarget: TapTarget) {}
                })
                .start()
        }
    }

    /**
     * Cancelling the timer stops a pending onFinish from paging a destroyed view, and shutdown
     * releases the text-to-speech helper.
     */
    override fun onDestroy() {
        speakTextHelper?.shutdown()
        timer?.cancel()
        super.onDestroy()
    }
}
