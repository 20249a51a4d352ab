/*
 * Shows a word and its meaning in a bottom sheet and lets a tap on the word start a search in the
 * hosting camera screen. newInstance stores both strings in the arguments Bundle, onCreate reads
 * them back into fields and applies the sheet theme, and initView puts them into the two text
 * views.
 */
package com.prinero.koreandictionary.ui.dialog

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.databinding.FragmentResultTransCameraBinding
import com.prinero.koreandictionary.exts.setOnCustomTouchViewScale
import com.prinero.koreandictionary.ui.camera.CameraActivity

class ResultTransCameraFragment : BaseBottomSheetFrag<FragmentResultTransCameraBinding>() {

    companion object {
        private const val KEY_WORD = "KEY_WORD"
        private const val KEY_MEAN = "KEY_MEAN"

        @JvmStatic
        fun newInstance(word: String, mean: String) =
            ResultTransCameraFragment().apply {
                // Passing values through the arguments Bundle lets the framework restore them when
                // it recreates the fragment.
                arguments = Bundle().apply {
                    putString(KEY_WORD, word)
                    putString(KEY_MEAN, mean)
                }
            }
    }

    private var word: String? = null
    private var mean: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it belongs in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        arguments?.let {
            word = it.getString(KEY_WORD)
            mean = it.getString(KEY_MEAN)
        }
    }

    override fun initView(view: View) {
        binding.run {
            // Missing arguments leave these fields null, so each view falls back to empty text.
            txtMean.text = mean ?: ""
            txtWord.text = word ?: ""

            // Tapping the recognized word starts a dictionary search in the camera screen
            txtWord.setOnCustomTouchViewScale { v: View, event: MotionEvent ->
                trackEvent("search","camera","")
                // The event is tracked before this check, so taps on an empty word are still
                // counted; a host that is not CameraActivity makes the cast null and skips the
                // search.
                if (txtWord.text.toString().isNotEmpty()){
                    (activity as? CameraActivity)?.baseStartSearch(txtWord.text.toString(),-1)
                }
            }
        }
    }


}
