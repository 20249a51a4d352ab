/*
 * Runs a two-sided conversation translator in which each phrase is either spoken into the
 * microphone or typed, then sent to TranslateVM and shown as a row in ConversationAdapter. In
 * speech mode, a tap on rippleOrg or rippleDes sets isOrgPlay and plays startAnim. It then checks
 * the network and goes through reqPermission and handleSpeech to the one SpeechRecognizer.
 * onRecognitionListener turns the top result into a getTranslate call, and onResultView undoes the
 * control lock and the ripple animation. In keyboard mode, imgSend does the same from the text
 * box, with isSwap choosing the direction. Both paths set isLeft just before the request, and the
 * translation observer reads it to pick the new row's side.
 */
package com.prinero.koreandictionary.ui.translate

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.Conversation
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.ActivityConversationBinding
import com.prinero.koreandictionary.exts.dp2Px
import com.prinero.koreandictionary.exts.hasKorean
import com.prinero.koreandictionary.exts.hideKeyboard
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.ConversationAdapter
import com.prinero.koreandictionary.utils.LanguageHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper
import com.prinero.koreandictionary.view.CustomRecognitionListener
import com.prinero.koreandictionary.view.RippleView
import java.util.Locale

class ConversationActivity : BaseActivity<ActivityConversationBinding>() {

    private val list = arrayListOf<Conversation>()

    private val viewModel by viewModels<TranslateVM>()
    /**
     * True while the two ripple mic buttons are shown and false in keyboard mode. It flips at the
     * start of changeConversationMode, not when the animation ends, so a second tap during the
     * animation runs the opposite branch.
     */
    private var isSpeakMode = true
    /**
     * Written just before every getTranslate call and read only when the translation arrives. True
     * makes the row type 1 and false makes it type 0.
     */
    var isLeft = false
    private var isAds = false
    private var orgSpeech: TextToSpeech? = null
    private var desSpeech: TextToSpeech? = null
    /**
     * Both language codes are replaced in setUpLanguage before recognition or TTS is set up, so
     * these initial values are never used for a request.
     */
    var orgLangCode = ""
    var desLangCode = "ko"
    private var speakTextHelper: SpeakTextHelper? = null
    /**
     * Says which mic side is active. It selects the language code passed to handleSpeech, the
     * ripple to animate or shrink, and whether clickMicFrom or clickMicTo locks the controls.
     */
    private var isOrgPlay = false
    private var customRecognitionListener: CustomRecognitionListener? = null
    private var conversationAdapter: ConversationAdapter? = null
    /**
     * Both TTS init callbacks write this flag, so it holds whichever engine reported last. It
     * decides whether adapter taps use speakTextHelper instead of the engines.
     */
    private var isErrorSpeech = false
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Keyboard-mode direction, toggled by lnChangeLang. It swaps the order of the two codes and
     * the isLeft value used by imgSend.
     */
    var isSwap = false
    /**
     * setUpLanguage must run before setupTTS, because the TTS init callbacks choose their locale
     * from orgLangCode and desLangCode. setupRecognition must finish before any mic tap reaches
     * handleSpeech.
     */
    override fun initView() {
        initData()
        speakTextHelper = SpeakTextHelper(this)
        setUpLanguage()
        setOnClickListener()
        setupRecognition()
        setupUI()
        setupTTS()
    }

    private fun initData() {
        // Stays false when the launching intent has no ADS extra.
        isAds = intent.getBooleanExtra("ADS", false)
    }

    override fun onDestroy() {
        // Detaching the listener before destroy means no further recognition callbacks reach
        // onRecognitionListener during teardown.
        speechRecognizer?.setRecognitionListener(null)
        speechRecognizer?.destroy()
        // Each engine is stopped only if it is speaking, then shut down. speakTextHelper is
        // released last, all before super.onDestroy.
        if (orgSpeech?.isSpeaking == true) {
            orgSpeech?.stop()
        }
        orgSpeech?.shutdown()

        if (desSpeech?.isSpeaking == true) {
            desSpeech?.stop()
        }
        desSpeech?.shutdown()
        speakTextHelper?.shutdown()
        super.onDestroy()
    }

    private fun setOnClickListener() {
        initAdapter()
    }

    private fun initAdapter() {
        // The first callback plays a row's mean text when the row is tapped; the second copies
        // text to the clipboard.
        conversationAdapter = ConversationAdapter(this, { conversation, view ->
            if (isErrorSpeech) {
                // Fallback used when isErrorSpeech is set. It passes the tapped view and whether
                // the text contains Korean to speakTextHelper.
                speakTextHelper?.speakText(
                    conversation.mean,
                    null,
                    view,
                    conversation.mean.hasKorean()
                )
            } else {
                // Type 0 rows, the non-left side, are spoken by orgSpeech; type 1 rows are spoken by
                // desSpeech.
                if (conversation.type == 0) {
                    // QUEUE_FLUSH drops anything the engine is still saying, so tapping a new row
                    // interrupts the previous one.
                    orgSpeech?.speak(conversation.mean, TextToSpeech.QUEUE_FLUSH, null, null)
                } else {
                    desSpeech?.speak(conversation.mean, TextToSpeech.QUEUE_FLUSH, null, null)
                }
            }

        }, { text ->
            val clipboard: ClipboardManager =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Puts the text on the clipboard as a plain-text clip labelled "content", replacing
            // the current primary clip, then shows a short toast.
            val clip: ClipData = ClipData.newPlainText("content", text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, R.string.txt_auto_copy, Toast.LENGTH_SHORT).show()
        })

        binding.rcvConversation.adapter = conversationAdapter
        binding.rcvConversation.smoothScrollToPosition(list.size)
    }

    private fun setupUI() {
        // On SUCCESS with at least one sentence, one row is appended from the first sentence only,
        // and null orig or trans become empty strings. The loading image is hidden on SUCCESS,
        // even when there are no sentences, and on ERROR. Other statuses change nothing.
        viewModel.translation.observe(this) { resource ->
            when (resource?.status) {
                DataResource.Status.SUCCESS -> {
                    val data = resource.data
                    val sentences = data?.sentences
                    if (!sentences.isNullOrEmpty()) {
                        binding.layoutIntro.cvConversationTutorial.visibility = View.GONE
                        binding.btnDelete.visibility = View.VISIBLE
                        // isLeft is read here, not stored with the request. If a second request
                        // sets isLeft before this result arrives, this row takes the newer value.
                        // For example, a send with isSwap true gives isLeft true and a type 1 row.
                        val conversation =
                            Conversation(
                                if (isLeft) 1 else 0,
                                sentences[0].orig ?: "",
                                sentences[0].trans ?: ""
                            )
                        // insertData hands back a position, and the list scrolls there so the new
                        // row is visible.
                        this.conversationAdapter?.insertData(conversation) {
                            binding.rcvConversation.smoothScrollToPosition(it)
                        }
                    }
                    binding.imgLoading.visibility = View.GONE
                }
                DataResource.Status.ERROR -> {
                    binding.imgLoading.visibility = View.GONE
                }
                else -> {
                }
            }
        }

        with(binding) {
            rippleDes.visibility = View.VISIBLE
            rippleOrg.visibility = View.VISIBLE
            Glide.with(this@ConversationActivity).load(R.drawable.gif_loading).into(imgLoading)

            // lnChangeLang starts 500 below its place, the same offset it is moved to when leaving
            // keyboard mode, so the first switch slides it up to 0.
            lnChangeLang.apply {
                translationX = 0f
                translationY = 500f
            }

            btnDelete.setOnClickListener {
                conversationAdapter?.clearData()
            }

            // isOrgPlay is cleared before the animation, so the permission result and recognition
            // callbacks that follow use desLangCode and rippleDes. The slide is a quarter of
            // constraintTranslate's width plus half of imgDes's width, both by integer division.
            // For example, 1080 and 120 give 270 + 60 = 330 px to the right; rippleOrg uses -330.
            rippleDes.setOnClickListener {
                isOrgPlay = false
                startAnim(
                    rippleDes,
                    (constraintTranslate.width / 4).toFloat() + imgDes.width / 2
                ) {

                    // The network is checked only after the grow-and-slide animation ends. When
                    // offline, the ripple slides back and a toast is shown, and no permission
                    // request or recognition starts.
                    if (this@ConversationActivity.isNetWork()) {
                        reqPermission()
                    } else {
                        backAnim(rippleDes) {

                        }
                        this@ConversationActivity.toast(getString(R.string.txt_no_internet))
                    }
                }

            }

            rippleOrg.setOnClickListener {
                // Mirror of rippleDes, sliding left and making later callbacks use orgLangCode and
                // rippleOrg.
                isOrgPlay = true
                startAnim(
                    rippleOrg,
                    -((constraintTranslate.width / 4).toFloat() + imgDes.width / 2)
                ) {
                    if (this@ConversationActivity.isNetWork()) {
                        reqPermission()
                    } else {
                        backAnim(rippleOrg) {

                        }
                        this@ConversationActivity.toast(getString(R.string.txt_no_internet))
                    }
                }
            }


            lnChangeLang.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        // Each tap flips the direction and turns imgSwap 180 degrees, so its angle
                        // shows the current direction.
                        isSwap = !isSwap
                        val rotateAnimator = AnimationHelper.rotateView(imgSwap, imgSwap.rotation + 180f)
                        rotateAnimator.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // Rotation goes 0, 180, 360, and 360 is reset to 0 so the next
                                // +180 starts from 0 again. The exact float match relies on the
                                // animator ending at its target value.
                                if (imgSwap.rotation == 360f) {
                                    imgSwap.rotation = 0f
                                }
                            }
                        })

                        rotateAnimator.start()
                    }

                }, 0.95f)
            }

            imgSend.setOnClickListener { view ->
                AnimationHelper.scaleAnimation(view, object : VoidCallback {
                    override fun execute() {

                        // Empty text does nothing. Text of only spaces is not empty and is sent.
                        if (edtConversation.text.toString().isEmpty()) {

                            return
                        }
                        // Not swapped sends orgLangCode then desLangCode with isLeft false.
                        // Swapped reverses the codes and sets isLeft true, which puts the row on
                        // the type 1 side.
                        if (!isSwap) {
                            isLeft = false
                            viewModel.getTranslate(
                                edtConversation.text.toString(),
                                orgLangCode,
                                desLangCode
                            )
                        } else {
                            isLeft = true
                            viewModel.getTranslate(
                                edtConversation.text.toString(),
                                desLangCode,
                                orgLangCode
                            )
                        }


                        // The box is cleared and the keyboard hidden only after the request has
                        // been issued with the text.
                        edtConversation.setText("")
                        edtConversation.hideKeyboard()
                    }

                }, 0.95f)


            }

            // Both icons call the same toggle, and isSpeakMode decides the direction. Only one of
            // the two icons is visible in each mode.
            imgKeyBoard.setOnClickListener {
                changeConversationMode()
            }
            imgMic.setOnClickListener {
                changeConversationMode()
            }

            btnBack.setOnClickListener { view ->
                AnimationHelper.scaleAnimation(view, object : VoidCallback {
                    override fun execute() {

                        onBackPressed()
                    }
                }, 0.95f)

            }

        }
    }

    /**
     * While the org mic listens, the keyboard icon and both ripples stop taking taps. The keyboard
     * icon and rippleDes dim to 0.6, but rippleOrg keeps full alpha as the active side. Passing
     * false restores all of it; the early return keeps the unlock lines from running while
     * locking.
     */
    private fun clickMicFrom(isPlay: Boolean) {
        with(binding) {
            if (isPlay) {
                imgKeyBoard.isClickable = false

                imgKeyBoard.alpha = 0.6f
                rippleDes.isClickable = false
                rippleDes.alpha = 0.6f
                rippleOrg.isClickable = false
                return
            }

            imgKeyBoard.isClickable = true
            imgKeyBoard.alpha = 1f
            rippleDes.isClickable = true
            rippleDes.alpha = 1f
            rippleOrg.isClickable = true
        }

    }

    /**
     * Mirror of clickMicFrom for the des side: rippleOrg is dimmed and rippleDes stays at full
     * alpha.
     */
    private fun clickMicTo(isPlay: Boolean) {
        with(binding) {
            if (isPlay) {
                imgKeyBoard.isClickable = false
                imgKeyBoard.alpha = 0.6f
                rippleOrg.isClickable = false
                rippleOrg.alpha = 0.6f
                rippleDes.isClickable = false
                return
            }

            imgKeyBoard.isClickable = true
            imgKeyBoard.alpha = 1f
            rippleOrg.isClickable = true
            rippleOrg.alpha = 1f
            rippleDes.isClickable = true
        }

    }

    private fun setUpLanguage() {
        with(binding) {
            // imgOrg and imgLang1 always get the Korean flag. The flag for imgDes and imgLang0
            // follows MyDatabase.languageApp.
            desLangCode = LanguageHelper.getLanguageCode(LanguageHelper.defaultPositionLanguage)
            orgLangCode = LanguageHelper.getLanguageCode(46)

            imgOrg.setImageResource(R.drawable.img_ko)

            imgLang1.setImageResource(R.drawable.img_ko)

            // A languageApp value outside the seven listed loads no flag here, so imgDes and
            // imgLang0 keep whatever the layout shows.
            when (MyDatabase.languageApp) {
                "en" -> {
                    Glide.with(this@ConversationActivity).load(R.drawable.img_en)
                        .optionalCircleCrop().into(imgDes)
                    Glide.with(this@ConversationActivity).load(R.drawable.img_en)
                        .optionalCircleCrop().into(imgLang0)
                }

                "vi" -> {
                    Glide.with(this@ConversationActivity).load(R.drawable.img_vi)
                        .optionalCircleCrop().into(imgDes)
                    Glide.with(this@ConversationActivity).load(R.drawable.img_vi)
                        .optionalCircleCrop().into(imgLang0)
                }

                "es" -> {
                    Glide.with(this@ConversationActivity).load(R.drawable.img_es)
                        .optionalCircleCrop().into(imgDes)
                    Glide.with(this@ConversationActivity).load(R.drawable.img_es)
                        .optionalCircleCrop().into(imgLang0)
                }

                "ru" -> {
                    Glide.with(this@ConversationActivity).load(R.drawable.img_russia)
                        .optionalCircleCrop().into(imgDes)
                    Glide.with(this@ConversationActivity).load(R.drawable.img_russia)
                        .optionalCircleCrop().into(imgLang0)
                }

                "zh-CN" -> {
                    Glide.with(this@ConversationActivity).load(R.drawable.img_cn)
                        .optionalCircleCrop().into(imgDes)
                    Glide.with(this@ConversationActivity).load(R.drawable.img_cn)
                        .optionalCircleCrop().into(imgLang0)
                }

                "zh-TW" -> {
                    Glide.with(this@ConversationActivity).load(R.drawable.img_tw)
                        .optionalCircleCrop().into(imgDes)
                    Glide.with(this@ConversationActivity).load(R.drawable.img_tw)
                        .optionalCircleCrop().into(imgLang0)
                }

                "ja" -> {
                    Glide.with(this@ConversationActivity).load(R.drawable.img_jp)
                        .optionalCircleCrop().into(imgDes)
                    Glide.with(this@ConversationActivity).load(R.drawable.img_jp)
                        .optionalCircleCrop().into(imgLang0)
                }
            }


        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only grantResults[0] is checked, matching the single entry in PERMISSIONS. Granted takes
        // the same branch as reqPermission. Denied, or an empty result from a cancelled dialog,
        // only slides the ripple back; no controls were locked because handleSpeech never ran.
        if (requestCode == PERMISSION_ALL) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isOrgPlay) {
                    handleSpeech(orgLangCode)
                } else {
                    handleSpeech(desLangCode)
                }

            } else {
                if (isOrgPlay) {
                    backAnim(binding.rippleOrg) {

                    }
                } else {
                    backAnim(binding.rippleDes) {
                    }
                }

            }
        }
    }

    /**
     * Returns true only when every entry is non-null and granted, stopping at the first failure.
     * An empty argument list returns true.
     */
    private fun hasPermissions(vararg permissions: String?): Boolean {
        for (permission in permissions) {
            if (permission == null) {
                return false
            }
            if (ActivityCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * On API 23 and later, a missing RECORD_AUDIO is requested and the flow resumes in
     * onRequestPermissionsResult. Below 23, permissions are granted at install time, so it goes
     * straight to handleSpeech. isOrgPlay picks the language in every branch.
     */
    internal fun reqPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermissions(*PERMISSIONS)) {
                requestPermissions(PERMISSIONS, PERMISSION_ALL)
            } else {
                if (isOrgPlay) {
                    handleSpeech(orgLangCode)
                } else {
                    handleSpeech(desLangCode)
                }
            }
        } else {
            if (isOrgPlay) {
                handleSpeech(orgLangCode)
            } else {
                handleSpeech(desLangCode)
            }
        }
    }

    /**
     * Controls are locked before listening starts. They are unlocked through onResultView from
     * onEndOfSpeech, onError or onResults.
     */
    private fun handleSpeech(langCode: String) {
        if (isOrgPlay) {
            clickMicFrom(true)
        } else {
            clickMicTo(true)
        }

        val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        speechIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )

        // EXTRA_LANGUAGE follows the active side, while the language preference is always
        // orgLangCode.
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, orgLangCode)
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, langCode)
        speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.packageName)
        // Up to five candidates are asked for, but onResults uses only the first. Partial results
        // make onPartialResults fire while the user is still speaking.
        speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5)
        speechIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)

        // If customRecognitionListener exists and reports it is listening, the tap stops the
        // current session instead of starting a second one.
        if (customRecognitionListener != null && customRecognitionListener!!.isListening) {
            speechRecognizer?.stopListening()
        } else {
            speechRecognizer?.startListening(speechIntent)
        }
    }

    private fun setupTTS() {
        // The engines start asynchronously, and each sets its locale only inside its own init
        // callback.
        orgSpeech = TextToSpeech(this) { status ->
            if (status == TextToSpeech.ERROR) {
                // Because both callbacks share this flag, an org failure followed by a des success
                // ends as false, and the reverse order ends as true.
                isErrorSpeech = true
            }
            if (status != TextToSpeech.ERROR) {
                // "vi" maps to the device default locale, "ko" to Korean, and every other code to
                // US English. For example, desLangCode "ja" gives Locale.US.
                orgSpeech?.language =
                    if (orgLangCode == "vi") Locale.getDefault() else if (orgLangCode == "ko") Locale.KOREAN else Locale.US
                isErrorSpeech = false
            }
        }
        desSpeech = TextToSpeech(this) { status ->
            if (status == TextToSpeech.ERROR) {
                isErrorSpeech = true
            }
            if (status != TextToSpeech.ERROR) {
                desSpeech?.language =
                    if (desLangCode == "vi") Locale.getDefault() else if (desLangCode == "ko") Locale.KOREAN else Locale.US
                isErrorSpeech = false
            }
        }
    }

    private fun startAnim(rippleView: RippleView, moveTo: Float, onCallback: () -> Unit) {
        // growSet scales the ripple to 1.5 and animates constraintTranslate's height to 400
        // together. The slide then moves the ripple horizontally by moveTo with no vertical
        // change.
        val growSet = AnimatorSet()
        growSet.play(AnimationHelper.scaleView(rippleView, 1.5f)).with(
            AnimationHelper.increaseHeightAnimation(
                binding.constraintTranslate,
                400
            )
        )
        val slideSet = AnimatorSet()
        slideSet.play(AnimationHelper.moveView(rippleView, moveTo, 0f))
        val keyboardSet = AnimatorSet()
        keyboardSet.play(AnimationHelper.scaleView(binding.imgKeyBoard, 0f))
        val animSet = AnimatorSet()
        // with() binds keyboardSet to the play() animation, so the keyboard icon shrinks during the scale
        // phase. The slide (slideSet) runs after both, and onCallback runs once everything has ended.
        animSet.play(growSet).before(slideSet).with(keyboardSet)
        animSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onCallback()
            }
        })
        animSet.start()
    }

    internal fun backAnim(rippleView: RippleView, onCallback: () -> Unit) {
        // Reverses startAnim: with() binds keyboardSet to slideBackSet, so the keyboard icon
        // regrows while the ripple slides back to 0. Then the ripple returns to scale 1 and the
        // panel height to 98dp converted to pixels. onCallback runs after everything ends; every
        // caller shown passes an empty lambda.
        val slideBackSet = AnimatorSet()
        slideBackSet.play(AnimationHelper.moveView(rippleView, 0f, 0f))
        val shrinkSet = AnimatorSet()
        shrinkSet.play(AnimationHelper.scaleView(rippleView, 1f)).with(
            AnimationHelper.increaseHeightAnimation(
                binding.constraintTranslate,
                98f.dp2Px(this)
            )
        )
        val keyboardSet = AnimatorSet()
        keyboardSet.play(AnimationHelper.scaleView(binding.imgKeyBoard, 1f))
        val animSet = AnimatorSet()
        animSet.play(slideBackSet).before(shrinkSet).with(keyboardSet)
        animSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onCallback()
            }
        })
        animSet.start()
    }

    private fun changeConversationMode() {
        with(binding) {
            // Speak to keyboard: the mic controls shrink, rise 500 and fade. When that set ends,
            // they become GONE and the input views VISIBLE. The input views then slide to offset 0
            // and fade in, and the text box takes focus last.
            if (isSpeakMode) {
                isSpeakMode = false

                val speakControlsSet = AnimatorSet()

                speakControlsSet.play(AnimationHelper.scaleView(imgKeyBoard, 0f))
                    .with(AnimationHelper.moveView(rippleOrg, 0f, -500f))
                    .with(AnimationHelper.moveView(rippleDes, 0f, -500f))
                    .with(AnimationHelper.alphaAnimation(rippleDes, 0f))
                    .with(AnimationHelper.alphaAnimation(rippleOrg, 0f))
                speakControlsSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        imgKeyBoard.visibility = View.GONE
                        rippleDes.visibility = View.GONE
                        rippleOrg.visibility = View.GONE

                        imgMic.visibility = View.VISIBLE
                        lnChangeLang.visibility = View.VISIBLE
                        edtConversation.visibility = View.VISIBLE
                        imgSend.visibility = View.VISIBLE
                    }
                })

                val inputControlsSet = AnimatorSet()

                inputControlsSet.play(AnimationHelper.scaleView(imgMic, 1f))
                    .with(AnimationHelper.moveView(lnChangeLang, 0f, 0f))
                    .with(AnimationHelper.moveView(edtConversation, 0f, 0f))
                    .with(AnimationHelper.moveView(imgSend, 0f, 0f))
                    .with(AnimationHelper.alphaAnimation(lnChangeLang, 1f))
                    .with(AnimationHelper.alphaAnimation(edtConversation, 1f))
                    .with(AnimationHelper.alphaAnimation(imgSend, 1f))


                val animSet = AnimatorSet()
                // before() chains the two phases, so the input views are made visible when the
                // first phase ends and fade in during the second.
                animSet.play(speakControlsSet).before(inputControlsSet)
                animSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        edtConversation.requestFocus()
                    }
                })

                animSet.start()


            } else {
                // Keyboard to speak reverses the order: the input views slide down 500 and fade
                // first, then the mic controls return to offset 0, full alpha and full scale.
                isSpeakMode = true

                val speakControlsSet = AnimatorSet()
                speakControlsSet.play(AnimationHelper.scaleView(imgKeyBoard, 1f))
                    .with(AnimationHelper.moveView(rippleOrg, 0f, 0f))
                    .with(AnimationHelper.moveView(rippleDes, 0f, 0f))
                    .with(AnimationHelper.alphaAnimation(rippleDes, 1f))
                    .with(AnimationHelper.alphaAnimation(rippleOrg, 1f))

                val inputControlsSet = AnimatorSet()

                inputControlsSet.play(AnimationHelper.scaleView(imgMic, 0f))
                    .with(AnimationHelper.moveView(lnChangeLang, 0f, 500f))
                    .with(AnimationHelper.moveView(edtConversation, 0f, 500f))
                    .with(AnimationHelper.moveView(imgSend, 0f, 500f))
                    .with(AnimationHelper.alphaAnimation(lnChangeLang, 0f))
                    .with(AnimationHelper.alphaAnimation(edtConversation, 0f))
                    .with(AnimationHelper.alphaAnimation(imgSend, 0f))

                inputControlsSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        imgKeyBoard.visibility = View.VISIBLE
                        rippleDes.visibility = View.VISIBLE
                        rippleOrg.visibility = View.VISIBLE

                        imgMic.visibility = View.GONE
                        lnChangeLang.visibility = View.GONE
                        edtConversation.visibility = View.GONE
                        imgSend.visibility = View.GONE

                        // The unsent text is dropped when leaving keyboard mode, so it does not
                        // reappear on the next switch.
                        edtConversation.setText("")


                    }
                })

                val animSet = AnimatorSet()
                animSet.play(inputControlsSet).before(speakControlsSet)
                animSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        val imm =
                            this@ConversationActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        // Runs after both phases end: the soft keyboard is closed and both ripples
                        // are made clickable again for speech mode.
                        imm.hideSoftInputFromWindow(edtConversation.windowToken, 0)
                        rippleDes.isClickable = true
                        rippleOrg.isClickable = true
                    }

                })

                animSet.start()

            }
        }


    }

    /**
     * Releases the lock set in handleSpeech for the active side and slides its ripple back. It can
     * run from onEndOfSpeech and then again from onResults or onError in the same session.
     */
    private fun onResultView() {
        if (isOrgPlay) {
            clickMicFrom(false)
            backAnim(binding.rippleOrg) {

            }
        } else {
            clickMicTo(false)
            backAnim(binding.rippleDes) {
            }
        }

    }

    private val onRecognitionListener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {
            Log.d(TAG, "onReadyForSpeech")
        }

        override fun onBeginningOfSpeech() {
            Log.d(TAG, "onBeginningOfSpeech")
        }

        // Frames at 2 dB or louder spawn a ripple on the active side, so ripple frequency follows
        // the speaker's volume. Quieter frames add nothing.
        override fun onRmsChanged(rmsdB: Float) {
            if (this@ConversationActivity.isDestroyed) {
                return
            }
            if (rmsdB >= 2f) {
                if (isOrgPlay) {
                    binding.rippleOrg.newRipple()
                } else {
                    binding.rippleDes.newRipple()
                }
            }

        }

        override fun onBufferReceived(buffer: ByteArray?) {
            Log.d(TAG, "onBufferReceived")
        }

        override fun onEndOfSpeech() {
            Log.d(TAG, "onEndOfSpeech")
            if (this@ConversationActivity.isDestroyed) return
            onResultView()
        }

        override fun onError(error: Int) {
            Log.d(TAG, "onError $error")
            val string =
                getString(R.string.something_went_wrong)
            // ERROR_NO_MATCH gets a fixed prompt and every other code gets the generic string. The
            // toast is shown before the destroyed check, and the loading image is hidden
            // afterwards.
            if (error == SpeechRecognizer.ERROR_NO_MATCH) {
                this@ConversationActivity.toast("Say again!")
            } else {
                this@ConversationActivity.toast(string)
            }
            if (this@ConversationActivity.isDestroyed) {
                return
            }
            binding.imgLoading.visibility = View.GONE
            onResultView()

        }

        override fun onResults(results: Bundle?) {
            if (this@ConversationActivity.isDestroyed) {
                return
            }
            // The network is checked again because the translation needs it. When offline, the
            // method returns without sending anything and before onResultView.
            if (!this@ConversationActivity.isNetWork()) {
                this@ConversationActivity.toast(getString(R.string.txt_no_internet))
                return
            }
            // Takes the first entry of RESULTS_RECOGNITION. A null bundle or missing list gives
            // null text, so nothing is sent, but onResultView still runs.
            val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.get(0)
            if (text != null) {
                // Org side sets isLeft true and passes desLangCode first; des side sets isLeft
                // false and passes orgLangCode first, the same pairs imgSend uses when swapped and
                // when not. The loading image stays visible until the translation observer hides
                // it.
                if (isOrgPlay) {
                    isLeft = true
                    viewModel.getTranslate(text, desLangCode, orgLangCode)
                } else {
                    isLeft = false
                    viewModel.getTranslate(text, orgLangCode, desLangCode)
                }
                binding.imgLoading.visibility = View.VISIBLE
            }

            onResultView()


        }

        override fun onPartialResults(partialResults: Bundle?) {
            Log.d(TAG, "onPartialResults")
            if (this@ConversationActivity.isDestroyed) {
                return
            }

            binding.imgLoading.visibility = View.GONE
            // A partial result leaves the controls and ripple locked. The final onResults still
            // sends the translation.
        }

        override fun onEvent(eventType: Int, params: Bundle?) {
            Log.d(TAG, "onEvent")
        }

    }


    private fun setupRecognition() {
        // One recognizer is created per activity and reused for every mic tap until onDestroy
        // releases it.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
        speechRecognizer?.setRecognitionListener(onRecognitionListener)
    }


    companion object {
        private const val TAG = "ConversationActivity"
        /**
         * Request code matched in onRequestPermissionsResult. PERMISSIONS holds only RECORD_AUDIO.
         */
        private const val PERMISSION_ALL = 100
        val PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)
    }
}
