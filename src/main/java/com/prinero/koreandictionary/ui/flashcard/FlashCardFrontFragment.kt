/*
 * Shows the front of one flash card, the word and its romaja, for the index given to newInstance
 * and read from the shared FlashCardVM. onCreate copies the index out of arguments before initView
 * binds, and an index outside listData binds nothing. Unlike the back, the meaning is never shown
 * here, and the More listener is attached only when a text was cut.
 */
package com.prinero.koreandictionary.ui.flashcard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.databinding.FragmentFlashCardFrontBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.view.BounceView

class FlashCardFrontFragment : BaseFragment<FragmentFlashCardFrontBinding>() {

    private val viewModel: FlashCardVM by activityViewModels()

    /**
     * Same cut-off as the back side, but held per instance here rather than in the companion.
     */
    private val LIMIT_TEXT = 19
    /**
     * Stays -1 without arguments, which fails the range check; existing arguments without the key
     * read as 0.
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
            val romaja = item.romaj ?: ""

            // Either text over the limit shows More. Each text is cut only when it is itself
            // longer than the limit.
            if (word.length > LIMIT_TEXT || romaja.length > LIMIT_TEXT) {
                binding.txtWord.text = if (word.length > LIMIT_TEXT) "${word.take(LIMIT_TEXT)}..." else word
                binding.txtRomaja.text = if (romaja.length > LIMIT_TEXT) "${romaja.take(LIMIT_TEXT)}..." else romaja
                binding.txtMore.isVisible()
                BounceView.addAnimTo(binding.txtMore)
                // context is null once the fragment is detached, and then a click does nothing;
                // the dialog receives the uncut word and romaja.
                binding.txtMore.setOnClickListener {
                    // The meaning is left at its default value on the front side
                    context?.let { ctx ->
                        AlertMaterialHelper.showSeeMoreFlashCard(
                            ctx,
                            word,
                            romaja = romaja,
                            preferencesHelper = preferencesHelper
                        )
                    }
                }
            } else {
                binding.txtMore.isGone()
                binding.txtWord.text = word
                binding.txtRomaja.text = romaja
            }
            if (preferencesHelper.isHideRomaji) {
                binding.txtRomaja.isGone()
            } else {
                binding.txtRomaja.isVisible()
            }
        }
    }

    companion object {
        private const val KEY_POSITION = "KEY_POSITION"

        @JvmStatic
        fun newInstance(position: Int): FlashCardFrontFragment {
            return FlashCardFrontFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_POSITION, position)
                }
            }
        }
    }
}
