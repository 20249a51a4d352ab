/*
 * Runs one listen-and-repeat exercise: it shows a word parsed from a shared JSON string, speaks it
 * on demand, and checks speech-recognition results against it. The question is read from the
 * companion's jsonQuestion in onCreate, and the views are set up in onViewCreated only when that
 * parse succeeds. Playback start and finish callbacks drive countPlayAudio, which a main-thread
 * Handler loop turns into a nine-frame wave animation. The host supplies two callbacks through
 * newInstance: one to start recognition, whose answer comes back through recognizeResult, and one
 * to leave the exercise.
 */
package com.prinero.koreandictionary.ui.learning.game

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.databinding.FragmentListenGameBinding
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.utils.GlobalHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

/**
 * Keeps its own nullable binding so one inflated view tree can be reused across view recreations.
 */
class ListenGameFragment : BaseFragment<FragmentListenGameBinding>() {
    /**
     * Set once in onCreateView and never cleared in this class, so the same views come back when
     * the fragment's view is rebuilt.
     */
    private var _binding: FragmentListenGameBinding? = null
    private var speakTextHelper: SpeakTextHelper? = null
    private var quesObject: CoursesLearn.Content__1? = null
    private var isSpeedSlow = false
    private var isProcessing = true
    /**
     * Run when either btnStart or btnIgnore finishes its press animation; the host uses it to
     * leave this exercise.
     */
    var completeCallback: VoidCallback? = null
    private var recognizeListener: VoidCallback? = null
    /**
     * Restarts the wave loop only from the idle state -1, so a second start event while the
     * animation is running does not start a second loop.
     */
    private val onStartAudio: VoidCallback = object : VoidCallback {
        override fun execute() {
            if (countPlayAudio == -1) {
                countPlayAudio = 0;
                replaceImageSpeaker()
            }
        }
    }
    /**
     * Returning to -1 makes the next scheduled replaceImageSpeaker tick show the resting frame and
     * post no further tick, which ends the loop.
     */
    private val onFinishAudio: VoidCallback = object : VoidCallback {
        override fun execute() {
            countPlayAudio = -1
        }
    }
    /**
     * -1 means no audio is playing; 0 and above counts animation ticks since playback started.
     */
    private var countPlayAudio = -1
    /**
     * Ticks are posted to the main looper because they change ImageViews.
     */
    private val waveHandler = Handler(Looper.getMainLooper())
    private val waveTick = Runnable { replaceImageSpeaker() }

    /**
     * The callbacks are kept in fields, not in the arguments Bundle, so they exist only on
     * instances built by newInstance.
     */
    private fun setListener(
        completeCallback: VoidCallback?,
        recognizeListener: VoidCallback?
    ) {
        this.completeCallback = completeCallback
        this.recognizeListener = recognizeListener
    }

    /**
     * Parses the question before any view exists, so onViewCreated can decide whether to wire up
     * the UI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance always attaches a Bundle, so this is true for instances it creates, even
        // though the Bundle holds no question.
        if (arguments != null) {
            try {
                // An empty jsonQuestion leaves quesObject null, which later skips initUi and
                // setOnClick, leaving only btnStart's background set.
                quesObject = if (jsonQuestion != "")
                    Gson().fromJson(jsonQuestion, CoursesLearn.Content__1::class.java)
                else
                    null
            } catch (e: JsonSyntaxException) {
                // Malformed JSON is handled like a missing question rather than crashing.
                quesObject = null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When a binding already exists, its root is detached from its old parent before being
        // returned, because Android throws if a view that still has a parent is added again.
        if (_binding == null) _binding = FragmentListenGameBinding.inflate(inflater, container, false)
        else {
            val parent = _binding!!.root.parent
            (parent as? ViewGroup)?.removeView(_binding!!.root)
        }
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is set before setup, so later onViewCreated calls on the same retained views do
        // not repeat it or add listeners again.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            _binding!!.btnStart.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_green_blue_30)
            if (quesObject != null) {
                initUi()
                setOnClick()
            }
        }
    }

    private fun initUi() {
        // Returns early if the fragment is detached, so the requireContext calls below cannot
        // throw.
        context ?: return
        // Playback start and finish are routed to onStartAudio and onFinishAudio, which feed the
        // wave animation.
        speakTextHelper = SpeakTextHelper(requireContext())
        speakTextHelper!!.setOnStartCallback(onStartAudio)
        speakTextHelper!!.setOnFinishCallback(onFinishAudio)
        // Until a recognition result arrives, only the skip button is shown; recognizeResult swaps
        // it for btnStart.
        _binding!!.btnIgnore.visibility = View.VISIBLE
        _binding!!.btnStart.visibility = View.INVISIBLE
        _binding!!.tvRomaja.text = quesObject!!.r
        _binding!!.tvWord.text = quesObject!!.w
        _binding!!.tvMean.text = quesObject!!.m
    }

    private fun replaceImageSpeaker() {
        // A tick can still arrive after the fragment is detached; this guard stops it before
        // requireContext is called.
        if (!isAdded) return
        // Idle state: shows frame 0 of both waves and posts nothing, so the tick loop stops here.
        if (countPlayAudio == -1) {
            _binding!!.ivWaveLeft.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_wave_left_0
                )
            )
            _binding!!.ivWaveRight.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_wave_right_0
                )
            )
        } else {
            // Cycles through drawables 1 to 9 by tick count. For example, countPlayAudio 10 gives
            // 10 % 9 = 1 and shows ic_wave_left_2 and ic_wave_right_2.
            when (countPlayAudio % 9) {
                0 -> {
                    _binding!!.ivWaveLeft.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_left_1
                        )
                    )
                    _binding!!.ivWaveRight.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_right_1
                        )
                    )
                }
                1 -> {
                    _binding!!.ivWaveLeft.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_left_2
                        )
                    )
                    _binding!!.ivWaveRight.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_right_2
                        )
                    )
                }
                2 -> {
                    _binding!!.ivWaveLeft.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_left_3
                        )
                    )
                    _binding!!.ivWaveRight.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_right_3
                        )
                    )
                }
                3 -> {
                    _binding!!.ivWaveLeft.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_left_4
                        )
                    )
                    _binding!!.ivWaveRight.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_right_4
                        )
                    )
                }
                4 -> {
                    _binding!!.ivWaveLeft.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_left_5
                        )
                    )
                    _binding!!.ivWaveRight.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_right_5
                        )
                    )
                }
                5 -> {
                    _binding!!.ivWaveLeft.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_left_6
                        )
                    )
                    _binding!!.ivWaveRight.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_right_6
                        )
                    )
                }
                6 -> {
                    _binding!!.ivWaveLeft.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_left_7
                        )
                    )
                    _binding!!.ivWaveRight.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_right_7
                        )
                    )
                }
                7 -> {
                    _binding!!.ivWaveLeft.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_left_8
                        )
                    )
                    _binding!!.ivWaveRight.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_right_8
                        )
                    )
                }
                8 -> {
                    _binding!!.ivWaveLeft.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_left_9
                        )
                    )
                    _binding!!.ivWaveRight.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_wave_right_9
                        )
                    )
                }
            }
            // Advances the frame for the next tick. Any pending tick is removed before posting, so
            // at most one is queued and frames keep a 100 ms pace.
            countPlayAudio++
            waveHandler.removeCallbacks(waveTick)
            waveHandler.postDelayed(waveTick, 100)
        }
    }

    private fun setOnClick() {
        // Both buttons wait for the 0.96 scale animation to finish before running
        // completeCallback.
        _binding!!.btnStart.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    completeCallback?.execute()
                }
            }, 0.96f)
        }
        _binding!!.btnIgnore.setOnClickListener { view ->
            AnimationHelper.scaleAnimation(view, object : VoidCallback {
                override fun execute() {
                    completeCallback?.execute()
                }
            }, 0.96f)
        }
        // Resetting countPlayAudio to -1 before speaking lets onStartAudio start the wave loop
        // again from frame 1, even if a previous playback had not finished.
        _binding!!.layoutSpeaker.setOnClickListener {
            if (quesObject != null && quesObject!!.w != null) {
                countPlayAudio = -1
                if (isSpeedSlow) {
                    speakTextHelper!!.speakText(
                        GlobalHelper().convertTextSpeed(quesObject!!.w!!),
                        null,
                        null
                    )
                } else {
                    speakTextHelper!!.speakText(
                        GlobalHelper().convertTextSpeed(quesObject!!.w!!),
                        null,
                        null
                    )
                }
            }
        }
        // Each press flips isSpeedSlow and replays the word through setSpeed.
        _binding!!.btnSpeed.setOnClickListener {
            setSpeed(!isSpeedSlow)
        }
        _binding!!.btnMicro.setOnClickListener {
            // Recognition starts only when GlobalHelper reports the permission granted and
            // isNetWork reports a connection. With no connection a toast is shown; when the
            // permission check fails, nothing happens here.
            if (GlobalHelper().isStoragePermissionGranted(requireActivity())) {
                if (requireContext().isNetWork()) {
                    onRecord()
                } else {
                    Toast.makeText(context, getString(R.string.no_connect), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Hands control to the host through recognizeListener; the host later reports what was heard
     * through recognizeResult.
     */
    private fun onRecord() {
        isProcessing = false
        recognizeListener?.execute()
    }

    /**
     * The button and result views are switched before the guards below, so they change even when
     * no comparison follows.
     */
    fun recognizeResult(listResult: List<String>) {
        _binding!!.btnIgnore.visibility = View.INVISIBLE
        _binding!!.btnStart.visibility = View.VISIBLE
        _binding!!.tvResult.visibility = View.VISIBLE
        // With no question or no word there is nothing to compare against, so tvResult is shown
        // but left unchanged.
        if (quesObject == null || quesObject!!.w == null) return
        if (!isAdded) return
        var isRight = false
        // The answer counts as right if any candidate matches the word, ignoring case. For
        // example, candidates "안녕" and "아녕" with word "안녕" give a match.
        for (text in listResult) {
            if (text.equals(quesObject!!.w, ignoreCase = true)) {
                isRight = true
            }
        }

        // A match shows the expected word in colorPrimary; otherwise the first recognition
        // candidate is shown in colorRedG.
        if (isRight) {
            _binding!!.tvResult.text = quesObject!!.w ?: ""
            val color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            _binding!!.tvResult.setTextColor(color)
        } else {
            // not same
            _binding!!.tvResult.text = listResult[0]
            val color = ContextCompat.getColor(requireContext(), R.color.colorRedG)
            _binding!!.tvResult.setTextColor(color)
        }
    }


    /**
     * Shows btnSlow or btnNormal to match the new state, then replays the word the same way the
     * speaker tap does.
     */
    private fun setSpeed(isSlow: Boolean) {
        isSpeedSlow = isSlow
        _binding!!.btnSlow.visibility = if (isSlow) View.VISIBLE else View.GONE
        _binding!!.btnNormal.visibility = if (isSlow) View.GONE else View.VISIBLE

        // Like the speaker tap, this resets countPlayAudio so the wave animation starts again for
        // the new playback.
        if (quesObject != null && quesObject!!.w != null) {
            countPlayAudio = -1
            if (isSlow) {
                speakTextHelper!!.speakText(
                    GlobalHelper().convertTextSpeed(quesObject!!.w!!),
                    null,
                    null
                )
            } else {
                speakTextHelper!!.speakText(
                    GlobalHelper().convertTextSpeed(quesObject!!.w!!),
                    null,
                    null
                )
            }
        }
    }

    /**
     * The companion carries the question text across instance creation, because the arguments
     * Bundle holds none.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            completeCallback: VoidCallback?,
            recognizeListener: VoidCallback?
        ): ListenGameFragment {
            val fragment = ListenGameFragment()
            val args = Bundle()
            fragment.arguments = args
            // Stores the callbacks on the new instance before it is returned for attaching.
            fragment.setListener(completeCallback, recognizeListener)
            return fragment
        }

        /**
         * Shared by every instance: it must be set before the fragment's onCreate runs, and
         * onDestroy clears it again.
         */
        var jsonQuestion = ""
    }

    /**
     * Clears the shared question before the base class tears down, so a later instance does not
     * parse this question unless it is set again.
     */
    override fun onDestroy() {
        jsonQuestion = ""
        super.onDestroy()
    }

    /**
     * Left empty; view setup happens in onViewCreated through initUi and setOnClick.
     */
    override fun initView(view: View) {

    }
}
