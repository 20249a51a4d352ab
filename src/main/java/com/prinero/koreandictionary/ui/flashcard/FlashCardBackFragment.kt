/*
 * Shows the back of one flash card, with the word, romaja and meaning of the entry at the index
 * given to newInstance, read from the activity-scoped FlashCardVM. newInstance stores the index in
 * arguments, onCreate copies it into position, and initView binds using it. Long texts are cut,
 * and a More control opens a dialog with the full strings.
 */
package com.prinero.koreandictionary.ui.flashcard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.databinding.FragmentFlashCardBackBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.view.BounceView

class FlashCardBackFragment : BaseFragment<FragmentFlashCardBackBinding>() {

    /**
     * activityViewModels hands every fragment of the host activity the same FlashCardVM, so the
     * front and back sides read one listData.
     */
    private val viewModel: FlashCardVM by activityViewModels()

    /**
     * Stays -1 when arguments are null, which fails the range check in initView so nothing is
     * bound; arguments without the key make getInt return 0.
     */
    private var position = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt(KEY_POSITION)
        }
    }

    override fun initView(view: View) {
        val size = viewModel.listData.size
        if (position in 0..< size) {
            val item = viewModel.listData[position]

            val word = item.word ?: ""
            val mean = item.mean ?: ""
            val romaja = item.romaj ?: ""

            // "More" stays visible as soon as any of the texts is truncated
            binding.txtMore.isGone()

            if (word.length > LIMIT_TEXT) {
                binding.txtMore.isVisible()
                // Example: a 25-character word is shown as its first 19 characters plus three
                // dots, 22 in all, while a word of exactly 19 is shown whole.
                binding.txtWord.text = "${word.take(LIMIT_TEXT)}..."
            } else {
                binding.txtWord.text = word
            }

            if (romaja.length > LIMIT_TEXT) {
                binding.txtMore.isVisible()
                binding.txtRomaja.text = "${romaja.take(LIMIT_TEXT)}..."
            } else {
                binding.txtRomaja.text = romaja
            }

            if (preferencesHelper.isHideRomaji) {
                binding.txtRomaja.isGone()
            } else {
                binding.txtRomaja.isVisible()
            }

            if (mean.length > LIMIT_MEAN) {
                binding.txtMore.isVisible()
                binding.txtMean.text = "${mean.take(LIMIT_MEAN)}..."
            } else {
                binding.txtMean.text = mean
            }
            BounceView.addAnimTo(binding.txtMore)
            // The dialog gets the full strings captured above, not the cut text shown in the
            // views.
            binding.txtMore.setOnClickListener {
                context?.let { ctx -> AlertMaterialHelper.showSeeMoreFlashCard(ctx, word, mean, romaja, preferencesHelper) }
            }
        }
    }

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"

        private const val LIMIT_TEXT = 19

        /**
         * The meaning gets a longer cut-off than the word and romaja, 35 characters against 19.
         */
        private const val LIMIT_MEAN = 35

        @JvmStatic
        fun newInstance(postion: Int): FlashCardBackFragment {
            return FlashCardBackFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_POSITION, postion)
                }
            }
        }
    }

}
