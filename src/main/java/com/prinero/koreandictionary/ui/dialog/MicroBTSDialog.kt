/*
 * Shows a bottom sheet that records speech and turns it into text with the platform
 * SpeechRecognizer. Tapping the recorder button checks the network and microphone permission,
 * rebuilds the recognizer and starts a session in the language at positionFrom.
 * RecognitionListener callbacks then drive the wave animation, button icon and texts, with
 * isSpeedRunning tracking whether a session is active. Tapping the recognized text passes it to
 * the callback given to newInstance and closes the sheet. The swap button exchanges the two
 * language positions and animates both labels.
 */
package com.prinero.koreandictionary.ui.dialog

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import androidx.activity.result.contract.ActivityResultContracts
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.databinding.DialogMicroBTSBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.setOnCustomTouchViewScale
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.utils.Constants
import com.prinero.koreandictionary.utils.LanguageHelper
import com.prinero.koreandictionary.utils.PermissionHelper
import com.prinero.koreandictionary.view.BounceView

class MicroBTSDialog : BaseBottomSheetFrag<DialogMicroBTSBinding>(), View.OnClickListener, RecognitionListener {
    private var leftAni: AnimationDrawable? = null
    private var rightAni: AnimationDrawable? = null
    private var speech: SpeechRecognizer? = null
    private var recognizerIntent: Intent? = null
    /**
     * Set by setupSpeak to true only when the device offers recognition and the context reports a
     * network; when false, no recognizer is created.
     */
    private var isAvailable = true
    /**
     * Index passed to LanguageHelper for the spoken language; swap exchanges it with positionTo.
     */
    private var positionFrom: Int = 46
    private var positionTo: Int = LanguageHelper.defaultPositionLanguage
    private var isStarted = false
    /**
     * True from onReadyForSpeech until onError or onResults, and decides whether a recorder tap
     * starts or stops a session.
     */
    private var isSpeedRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        // Runs here so a recognizer already exists before the views are built; startListening
        // builds it again on each recording.
        setupSpeak()
    }

    override fun initView(view: View) {
        setListener()
        setUpLanguage(positionFrom, positionTo)
    }

    private fun setListener() {
        BounceView.addAnimTo(binding.btnBack)
        BounceView.addAnimTo(binding.btnRecorder)
        BounceView.addAnimTo(binding.layoutSwap)
        BounceView.addAnimTo(binding.txtResult)

        binding.btnBack.setOnClickListener(this)
        binding.layoutSwap.setOnClickListener(this)
        binding.btnRecorder.setOnClickListener(this)

        binding.txtResult.setOnCustomTouchViewScale { view, event ->
            if (binding.txtResult.text.isNotEmpty() && isResumed) {
                thisCallbackWord?.invoke(binding.txtResult.text.toString())
                dismiss()
            }
        }
    }

    private fun startWave() {
        binding.imgWaveLeft.isVisible()
        binding.imgWaveRight.isVisible()
        binding.imgWaveLeft.setBackgroundResource(R.drawable.voice_right_anim)
        // The drawable is read from the view only on the first call and then reused on later
        // calls.
        if (leftAni == null) leftAni = binding.imgWaveLeft.background as AnimationDrawable
        leftAni!!.start()

        binding.imgWaveRight.setBackgroundResource(R.drawable.voice_lleft_anim)
        if (rightAni == null) rightAni = binding.imgWaveRight.background as AnimationDrawable
        rightAni!!.start()
    }

    private fun stopWave() {
        if (leftAni != null && rightAni != null) {
            // Views are hidden and frames stopped only when both animations exist and are running,
            // so calling this before startWave does nothing.
            if (leftAni!!.isRunning && rightAni!!.isRunning) {
                binding.imgWaveLeft.isInVisible()
                binding.imgWaveRight.isInVisible()
                leftAni!!.stop()
                rightAni!!.stop()
            }
        }
    }

    /**
     * The label animations start before the positions change; setUpLanguage then writes the
     * swapped names. For example, from 46 and the default position, the source label then shows
     * the default language and the target label shows 46's.
     */
    private fun swap() {
        rotateSwap()
        fadeLeft()
        fadeRight()
        val tmp = positionFrom
        positionFrom = positionTo
        positionTo = tmp

        setUpLanguage(positionFrom, positionTo)
    }

    private fun setUpLanguage(positionFrom: Int, positionTo: Int) {
        binding.tvSrc.text = LanguageHelper.getLanguageName(positionFrom)
        binding.tvDes.text = LanguageHelper.getLanguageName(positionTo)
    }

    private fun rotateSwap() {
        // Turns 0 to 180 degrees about the icon's centre; fillAfter keeps the final angle, and
        // each swap starts again from 0.
        val rotate = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 300L
            fillAfter = true
        }
        binding.btnSwap.startAnimation(rotate)
    }

    private fun fadeRight() {
        // Slides the source label out to the right; the listener then slides it back in from the
        // left, chaining the two animations.
        val leftOut = AnimationUtils.loadAnimation(context, R.anim.fab_slide_out_to_right)
        val inLeft = AnimationUtils.loadAnimation(context, R.anim.fab_slide_in_from_left)

        leftOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.tvSrc.startAnimation(inLeft)
            }
        })

        binding.tvSrc.startAnimation(leftOut)
    }

    private fun fadeLeft() {
        // Same chain for the target label in the other direction: out to the left, then in from
        // the right.
        val leftOut = AnimationUtils.loadAnimation(context, R.anim.fab_slide_out_to_left)
        val inLeft = AnimationUtils.loadAnimation(context, R.anim.fab_slide_in_from_right)

        leftOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.tvDes.startAnimation(inLeft)
            }
        })
        binding.tvDes.startAnimation(leftOut)
    }

    private fun setupSpeak() {
        // Returns early while detached, so nothing is created without a context.
        context ?: return
        isAvailable = SpeechRecognizer.isRecognitionAvailable(context ?: return) && (context ?: return).isNetWork()

        if (isAvailable) {
            // The old recognizer is destroyed before a new one is made, so only one stays bound to
            // this listener.
            speech?.destroy()
            speech = SpeechRecognizer.createSpeechRecognizer(context ?: return)
            speech?.setRecognitionListener(this)

            recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            recognizerIntent?.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, (context ?: return).packageName)
        }
    }

    private fun startListening() {
        // Rebuilds the recognizer on every press; without the permission it asks for it, and the
        // result handler calls startMicro once granted.
        setupSpeak()
        if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_MICRO))
            startMicro()
        else permissionsHelper.requestPermission(requestMicro, *Constants.PERMISSIONS_MICRO)
    }

    internal fun startMicro() {
        // Does nothing when setupSpeak created no recognizer or intent.
        if (speech != null && recognizerIntent != null) {
            try {
                // The language is read from positionFrom at each start, so a swap applies to the
                // next recording.
                setupLanguageSpeed(LanguageHelper.getLanguageCode(positionFrom))
                speech?.startListening(recognizerIntent)
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
            // Set even when startListening threw a SecurityException.
            isStarted = true
        }
    }

    private fun setupLanguageSpeed(languageFrom: String) {
        recognizerIntent?.run {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageFrom)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, languageFrom)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, languageFrom)
            // Up to three candidates are asked for, but onResults shows only the first.
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnBack -> {
                dismiss()
            }

            R.id.layoutSwap -> swap()

            R.id.btnRecorder -> {
                // The same button starts a session or, while one runs, stops it; stopping makes
                // the recognizer end with onResults or onError.
                if (context.isNetWork()) {
                    binding.txtResult.text = ""
                    if (!isSpeedRunning) startListening()
                    else speech?.stopListening()
                } else toast("No internet !")
            }
        }
    }

    override fun onReadyForSpeech(params: Bundle?) {
        // Recognizer callbacks can arrive after the sheet has paused or closed; they are ignored
        // then so the views are not touched.
        if (!isResumed) return
        startWave()
        binding.txtNotifi.text = getString(R.string.txt_listening)
        binding.btnRecorder.setImageResource(R.drawable.ic_micro_runing)
        isSpeedRunning = true
    }

    override fun onRmsChanged(rmsdB: Float) {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onPartialResults(partialResults: Bundle?) {}

    override fun onEvent(eventType: Int, params: Bundle?) {}

    override fun onBeginningOfSpeech() {}

    override fun onEndOfSpeech() {}

    override fun onError(error: Int) {
        if (!isResumed) return
        // Any error puts the sheet back in its idle state: blue icon, no result and the start
        // hint.
        isSpeedRunning = false
        if (isResumed) stopWave()
        binding.btnRecorder.setImageResource(R.drawable.ic_micro_blue)
        binding.txtResult.text = ""
        binding.txtNotifi.text = getString(R.string.txt_press_your_hand_on_the_microphone_and_start_speaking)
        binding.txtNotifi.isVisible()
        binding.txtResult.isGone()
    }

    override fun onResults(results: Bundle?) {
        if (!isResumed) return
        stopWave()
        binding.btnRecorder.setImageResource(R.drawable.ic_micro_blue)
        val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // A null bundle, a missing list and an empty list all show the idle hint.
        if (matches.isNullOrEmpty()) {
            binding.txtResult.text = ""
            binding.txtNotifi.text = getString(R.string.txt_press_your_hand_on_the_microphone_and_start_speaking)
            binding.txtNotifi.isVisible()
            binding.txtResult.isGone()
        } else {
            // With ["hello", "hallo"], only "hello" is shown, and only it can be sent by tapping.
            binding.txtResult.text = matches[0]
            binding.txtResult.isVisible()
            binding.txtNotifi.isInVisible()
        }
        isSpeedRunning = false
    }

    override fun onDestroy() {
        // The listener is cleared first so that stopping, cancelling and destroying deliver no
        // callbacks to this fragment once its views are gone.
        speech?.apply {
            setRecognitionListener(null)
            stopListening()
            cancel()
            destroy()
            speech = null
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Held in the companion, so it is shared by all instances: each newInstance call replaces
         * it, and it outlives any single dialog.
         */
        private var thisCallbackWord: ((word: String?) -> Unit)? = null

        @JvmStatic
        fun newInstance(callbackWord: ((word: String?) -> Unit)? = null): MicroBTSDialog {
            val fragment = MicroBTSDialog()
            thisCallbackWord = callbackWord
            return fragment
        }
    }

    /**
     * Lazy, so requireActivity runs only on first use, after the fragment is attached.
     */
    internal val permissionsHelper by lazy { PermissionHelper(requireActivity()) }

    /**
     * Registered as a property initializer, during construction, because launchers must be
     * registered before the fragment is created. The trailing block starts recording only if a new
     * check finds the permissions granted.
     */
    private val requestMicro = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val mess = getString(R.string.txt_content_permission_micro)
        permissionsHelper.resultPermission(getString(R.string.txt_title_permission_micro), mess, permissions, resultLauncherMicro) {
            if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_MICRO)) startMicro()
        }
    }

    /**
     * Runs when an activity started through this launcher returns, and starts recording only if
     * the permissions are now granted.
     */
    private val resultLauncherMicro = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (permissionsHelper.hasPermissions(*Constants.PERMISSIONS_MICRO)) startMicro()
    }
}
