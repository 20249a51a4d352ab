/*
 * Asks the user how they found the app through a group of radio buttons, and reports the answer
 * when they press start. Each checked radio button stores a tracking key in stringChoose and sets
 * isChoose. The start button will not go on until isChoose is set. It then tracks the key and
 * passes control back through finishCallback or the splash host. The view binding is kept across
 * view re-creations rather than released.
 */
package com.prinero.koreandictionary.ui.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.databinding.FragmentSurveyBinding
import com.prinero.koreandictionary.ui.splash.SplashActivity
import com.prinero.koreandictionary.utils.callback.IntegerCallback

class SurveyFragment : BaseFragment<FragmentSurveyBinding>() {

    companion object {
        /**
         * The callback is held in a field, not in the Bundle, so only the instance built here has
         * it. The arguments Bundle stays empty.
         */
        @JvmStatic
        fun newInstance(finishCallback: IntegerCallback?): SurveyFragment {
            val fragment = SurveyFragment()
            val arguments = Bundle()
            fragment.arguments = arguments
            fragment.setListener(finishCallback)
            return fragment
        }
    }

    /**
     * The first checked radio button sets this to true, and nothing resets it, because the
     * listeners ignore the unchecked event.
     */
    private var isChoose = false
    /**
     * This is read only after isChoose is true, and both are set in the same listeners, so this
     * starting value is always replaced by a radio key before it is tracked.
     */
    private var stringChoose = "store"
    private var _binding: FragmentSurveyBinding? = null
    private var finishCallback: IntegerCallback? = null

    private fun setListener(finishCallback: IntegerCallback?) {
        this.finishCallback = finishCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding outlives the view. On a later call the same root is returned, and it must
        // first be taken off its old parent because a View can have only one parent.
        if (_binding == null) {
            _binding = FragmentSurveyBinding.inflate(inflater, container, false)
        } else {
            // Reuse the existing view, detaching it from its previous parent
            (_binding!!.root.parent as? ViewGroup?)?.removeView(_binding!!.root)
        }
        return _binding!!.root
    }

    /**
     * This relies on onCreateView having set _binding; the !! throws otherwise.
     */
    override fun initView(view: View) {

        _binding!!.btnStart.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_blue_30)
        setOnClick()
    }

    private fun setOnClick() {
        // Each listener acts only when its button becomes checked, so if several are checked in
        // turn the last one wins. For example, store and then TikTok leaves stringChoose as
        // survey_tiktok_ads.
        _binding!!.rdStore.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isChoose = true
                stringChoose = "survey_app_store_chplay"
            }
        }

        _binding!!.rdFriend.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isChoose = true
                stringChoose = "survey_word_of_mouth"
            }
        }

        _binding!!.rdFacebook.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isChoose = true
                stringChoose = "survey_facebook_instagram_ads"
            }
        }

        _binding!!.rdTiktok.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isChoose = true
                stringChoose = "survey_tiktok_ads"
            }
        }

        _binding!!.rdYoutube.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isChoose = true
                stringChoose = "survey_youtube_ads"
            }
        }

        _binding!!.rdGoogle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isChoose = true
                stringChoose = "survey_search_tools_google_yahoo"
            }
        }

        _binding!!.rdMxh.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isChoose = true
                stringChoose = "survey_shared_contents"
            }
        }

        _binding!!.rdIdol.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isChoose = true
                stringChoose = "survey_celebrities_influencers"
            }
        }

        _binding!!.btnStart.setOnClickListener {
            // With no choice made, the user stays on this screen and sees a hint toast.
            if (!isChoose) {
                Toast.makeText(requireContext(), resources.getString(R.string.title_survey_chose), Toast.LENGTH_SHORT).show()
            } else {
                // The same key is passed as both of the first two arguments.
                trackEvent(stringChoose, stringChoose, ".")
                // 1 only signals completion. The chosen answer is reported only through the
                // tracked event. A fragment that the system re-created has no callback, so it
                // goes on through its splash host.
                finishCallback?.execute(1) ?: (activity as? SplashActivity)?.checkIsLogin()
            }
        }
    }
}
