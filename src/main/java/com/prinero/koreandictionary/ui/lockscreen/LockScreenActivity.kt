/*
 * Shows a word card over the keyguard and closes itself on a quick upward swipe. onCreate sets the
 * window to appear when the device is locked and to turn the screen on. It then either finishes at
 * once (KEEP extra false, or a category id below -4) or runs setupSlideUpView, which sets the
 * background and swipe handling and ends by calling initData. initData copies and shuffles
 * ScreenOnOffReceiver.listData, and the next, previous and see-more buttons move currentPosition
 * through that copy. The companion's isUnlock is set false on create and true on every finish
 * path, and onDestroy clears instance and the receiver's shared list.
 */
package com.prinero.koreandictionary.ui.lockscreen

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.data.models.ItemLookScreen
import com.prinero.koreandictionary.databinding.ActivityLockScreenBinding
import com.prinero.koreandictionary.exts.capitalizeFirstText
import com.prinero.koreandictionary.exts.hasKorean
import com.prinero.koreandictionary.exts.hideSystemUI
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.setOnCustomTouchViewScale
import com.prinero.koreandictionary.ui.adapters.PickWallpaperAdapter
import com.prinero.koreandictionary.ui.setting.SettingFragment
import com.prinero.koreandictionary.ui.splash.SplashActivity
import com.prinero.koreandictionary.utils.LocaleHelper
import com.prinero.koreandictionary.utils.PreferencesHelper
import java.util.Calendar
import java.util.Collections
import java.util.Random

class LockScreenActivity : BaseActivity<ActivityLockScreenBinding>() {

    /**
     * Local shuffled copy of the receiver's entries; currentPosition indexes it and wraps at both
     * ends.
     */
    private val listData = mutableListOf<ItemLookScreen>()
    private var currentPosition = 0
    private var categoryID = 0L
    /**
     * touchDownY and startTouchTime are captured on ACTION_DOWN and compared with the ACTION_UP
     * values to decide whether a swipe unlocks.
     */
    private var touchDownY = 0f
    private var touchY = 0f
    private var startTouchTime: Long = 0
    private var endTouchTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        setFullStatusBar()
        // Orientation is left unspecified only on API 26 exactly; every other level is locked to
        // portrait.
        requestedOrientation =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        // From API 27 the activity methods replace the window flags used on older levels; both
        // branches show the activity over the lock screen and wake the display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        // Reset before the content is built; any finish below flips it back to true through the
        // overridden finish methods.
        isUnlock = false

        binding = ActivityLockScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing KEEP extra counts as true, so only an explicit false closes the activity;
        // super.onCreate is still called on that path first.
        if (intent.getBooleanExtra("KEEP", true)) {
            hideSystemUI()
            super.onCreate(savedInstanceState)

            instance = this@LockScreenActivity
            // A missing category id reads as -1, which passes the check; only values under -4 end
            // the activity.
            categoryID = intent.getLongExtra(KEY_CATEGORY_ID, -1)
            if (categoryID < -4) {
                finishAffinity()
                return
            }
            initViewComponents()
            setupSlideUpView()
        } else {
            super.onCreate(savedInstanceState)
            finishAffinity()
            return
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("KEEP", true).not()) {
            finishAffinity()
        }
    }

    override fun initView() {}

    private fun initViewComponents() {
        // Both 12- and 24-hour slots get the same HH pattern, so the clock shows 24-hour time
        // whatever the device setting.
        binding.clockTime.setFormat12Hour("HH:mm")
        binding.clockTime.setFormat24Hour("HH:mm")

        binding.clockDate.setFormat12Hour("EEE, dd/MM/yyyy")
        binding.clockDate.setFormat24Hour("EEE, dd/MM/yyyy")
    }


    private fun setupSlideUpView() {
        val preferencesHelper = PreferencesHelper(this)
        val pickValue = preferencesHelper.lockPosition
        // 1977 marks a custom image stored at lockScreenImagePath
        if (pickValue == SettingFragment.CODE_LOOK_SCREEN
            && preferencesHelper.lockScreenImagePath.isNotEmpty()
        ) {
            val bitmapOrigin =
                BitmapFactory.decodeFile(preferencesHelper.lockScreenImagePath, null)
            binding.imgBackground.setImageBitmap(bitmapOrigin)
        } else {
            // An in-range stored index picks that wallpaper; otherwise an index from 0 to size - 1
            // is drawn at random.
            if (pickValue in 0 until PickWallpaperAdapter.drawableIDs.size) {
                val item = PickWallpaperAdapter.drawableIDs[pickValue]
                try {
                    Glide
                        .with(this)
                        .load(item)
                        .placeholder(item)
                        .into(binding.imgBackground)
                } catch (e: OutOfMemoryError) {
                    // An OutOfMemoryError while starting the load is caught and printed so the
                    // lock screen still opens.
                    e.printStackTrace()
                }
            } else {
                val randomIndex = Random().nextInt(PickWallpaperAdapter.drawableIDs.size)
                val drawable = PickWallpaperAdapter.drawableIDs[randomIndex]
                try {
                    Glide
                        .with(this)
                        .load(drawable)
                        .placeholder(drawable)
                        .into(binding.imgBackground)
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }
        }

        binding.layoutContainer.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownY = event.y
                    startTouchTime = Calendar.getInstance().time.time
                }
                MotionEvent.ACTION_MOVE -> {
                    touchY = event.y
                    // Content follows the finger only upward; a downward drag leaves translationY
                    // unchanged.
                    if (touchY < touchDownY) {
                        binding.layoutContent.translationY = touchY - touchDownY
                    }
                }
                MotionEvent.ACTION_UP -> {
                    touchY = event.y
                    endTouchTime = Calendar.getInstance().time.time
                    val touchDuration = endTouchTime - startTouchTime
                    // Down at y=900 and up at y=600 after 300 ms gives 300 px in under 400 ms and
                    // closes the task; the same distance over 500 ms animates the content back to
                    // 0 in 50 ms.
                    if (touchDownY - touchY > 250f && touchDuration < 400) {
                        finishAffinity()
                    } else {
                        binding.layoutContent
                            .animate()
                            .translationY(0f)
                            .setDuration(50)
                    }
                }
            }
            // Returning true consumes every event so the container keeps receiving MOVE and UP for
            // the gesture.
            true
        }

        // Five evenly spaced keyframes over 1500 ms keep the hint invisible for 750 ms, fade it in
        // until 1125 ms, then hold it opaque; repeatCount 3 plays the cycle four times.
        val anim = ObjectAnimator.ofFloat(
            binding.swipeUnlock,
            "alpha",
            0f,
            0f,
            0f,
            1f,
            1f
        )
        anim.repeatMode = ValueAnimator.RESTART
        anim.repeatCount = 3
        anim.duration = 1500
        anim.start()
        initData()
    }

    private fun initData() {
        val data = ScreenOnOffReceiver.listData
        // With no shared entries the buttons are hidden and no listeners are attached, so the card
        // keeps the layout's text.
        if (data == null || data.size <= 0) {
            binding.btnSeeMore.isGone()
            binding.btnNext.isGone()
            binding.btnPrevious.isGone()
            return
        }
        // Copying before shuffling leaves the shared list's order untouched; currentPosition
        // starts at 0, matching the first shuffled item.
        listData.addAll(ScreenOnOffReceiver.listData!!)
        Collections.shuffle(listData)
        binding.btnSeeMore.isVisible()

        val item = listData[0]
        setupWord(item.word ?: "", item.mean ?: "")
        if (listData.size > 1) {
            binding.btnNext.isVisible()
            binding.btnPrevious.isVisible()
        } else {
            binding.btnNext.isGone()
            binding.btnPrevious.isGone()
        }

        binding.btnNext.setOnCustomTouchViewScale { _, _ -> displayNext() }
        binding.btnPrevious.setOnCustomTouchViewScale { _, _ -> displayPrev() }
        binding.btnSeeMore.setOnCustomTouchViewScale { _, _ -> startSeeMore() }
    }

    private fun setupWord(word: String, mean: String) {
        // Text is set only when one side contains Korean; unlike setupEntry, word and mean are not
        // swapped here.
        if (word.hasKorean() || mean.hasKorean()) {
            binding.txtWord.text = word
            binding.txtMean.text = mean
        }

    }

    private fun startSeeMore() {
        val intent = Intent(this, SplashActivity::class.java)
        val bundle = Bundle()
        // Type and id are added only for a valid position; the word is sent in every case, read
        // from the view rather than from listData.
        if (currentPosition in 0 until listData.size) {
            bundle.putString("KEY_TYPE", "TYPE_FROM_LOCK_SCREEN")
            bundle.putInt("KEY_ID_WORD_SPLASH", listData[currentPosition].id)
        }
        bundle.putString("KEY_WORD_SPLASH", binding.txtWord.text.toString())
        intent.putExtras(bundle)
        startActivity(intent)
        finishAffinity()
    }

    /**
     * Both finish paths set isUnlock before delegating, so the flag is true however the activity
     * closes.
     */
    override fun finishAffinity() {
        isUnlock = true
        super.finishAffinity()
    }

    override fun finish() {
        isUnlock = true
        super.finish()
    }

    private fun clearAll() {
        isUnlock = true
        instance = null
        // After this, a later lock screen hides its buttons in initData unless ScreenOnOffReceiver
        // fills listData again.
        ScreenOnOffReceiver.listData = null
    }

    companion object {
        var isUnlock = false
        const val KEY_CATEGORY_ID = "CATE_ID"
        var instance: LockScreenActivity? = null
    }

    override fun attachBaseContext(newBase: Context) {
        // Falls back to the given context when LocaleHelper.onAttach returns null.
        super.attachBaseContext(LocaleHelper.onAttach(newBase) ?: newBase)
    }

    override fun onDestroy() {
        clearAll()
        super.onDestroy()
        overridePendingTransition(0, 0)
    }

    private fun displayNext() {
        currentPosition++
        if (currentPosition >= listData.size) currentPosition = 0
        setupEntry(listData[currentPosition])
    }

    private fun displayPrev() {
        currentPosition--
        if (currentPosition < 0) currentPosition = listData.size - 1
        setupEntry(listData[currentPosition])
    }

    private fun setupEntry(data: ItemLookScreen) {
        val textWord = data.word
        if (!textWord.isNullOrEmpty()) {
            binding.txtWord.isVisible()

            // Routes Korean text to txtWord: word "apple" with mean "사과" writes "apple" into
            // txtMean here, then the mean block writes "사과" into txtWord.
            if (textWord.hasKorean() || data.mean?.hasKorean() != true) {
                binding.txtWord.text = textWord
            } else {
                binding.txtMean.text = textWord
            }
        } else {
            binding.txtWord.isGone()
        }

        val textMean = data.mean
        if (!textMean.isNullOrEmpty()) {
            binding.txtMean.isVisible()

            // Mean goes to txtWord only when it holds Korean and the word does not; otherwise it
            // fills txtMean, in both cases through capitalizeFirstText.
            if (textMean.hasKorean() && data.word?.hasKorean() != true) {
                binding.txtWord.text = textMean.capitalizeFirstText()
            } else {
                binding.txtMean.text = textMean.capitalizeFirstText()
            }
        } else {
            // An empty mean uses isInVisible, while an empty word uses isGone.
            binding.txtMean.isInVisible()
        }
    }
}
