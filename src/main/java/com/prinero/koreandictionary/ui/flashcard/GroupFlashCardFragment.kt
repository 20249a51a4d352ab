/*
 * Shows one flash card at a fixed position and flips it between a front and a back child fragment,
 * either on a tap or when FlashCardActivity calls onSwap. Flip state lives in the activity-scoped
 * FlashCardVM: listShowFontBack marks cards showing their back, listResult holds those positions,
 * and correctVocabulary counts them. Each flip writes that count to VocabularyDB. The position
 * comes from the arguments in onCreate, and each flip is reported through a callback kept in the
 * companion.
 */
package com.prinero.koreandictionary.ui.flashcard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.vocabulary.VocabularyDB
import com.prinero.koreandictionary.data.database.vocabulary.VocabularyDBItem
import com.prinero.koreandictionary.databinding.FragmentGroupFlashCardBinding

class GroupFlashCardFragment : BaseFragment<FragmentGroupFlashCardBinding>(),
    View.OnClickListener, FlashCardActivity.OnCallbackListener {
    private val viewModel: FlashCardVM by activityViewModels()
    /**
     * Stays -1 until the arguments are read; flipCard ignores any position outside
     * listShowFontBack.
     */
    private var position: Int = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            position = bundle.getInt(KEY_POSITION)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment(savedInstanceState)
    }

    override fun initView(view: View) {
        setOnListener()
        binding.apply {

        }
    }


    private fun setOnListener() {
        binding.apply {
            viewParent.setOnClickListener(this@GroupFlashCardFragment)
        }
    }

    private fun flipCard() {
        // Returns without flipping for the -1 default or an index past the end, e.g. position 5
        // with five entries.
        if (position !in 0 until viewModel.listShowFontBack.size) {
            return
        }

        // If the back is showing, the card is unmarked, the count drops by one and the front is
        // shown. Otherwise the count rises, the card is marked and the back is shown.
        val nextFragment = if (viewModel.listShowFontBack[position]) {
            viewModel.listResult.remove(position)
            viewModel.listShowFontBack[position] = false
            viewModel.correctVocabulary.value =
                viewModel.correctVocabulary.value?.minus(1)
            // Saves the updated count with the id and the listData size, so the stored value
            // follows every flip.
            VocabularyDB.updateDataType(
                requireContext(),
                VocabularyDBItem(
                    viewModel.idVocabulary.value.toString(),
                    viewModel.correctVocabulary.value,
                    viewModel.listData.size
                )
            )
            FlashCardFrontFragment.newInstance(position)
        } else {
            viewModel.correctVocabulary.value =
                viewModel.correctVocabulary.value?.plus(1)
            VocabularyDB.updateDataType(
                requireContext(),
                VocabularyDBItem(
                    viewModel.idVocabulary.value.toString(),
                    viewModel.correctVocabulary.value,
                    viewModel.listData.size
                )
            )
            viewModel.listShowFontBack[position] = true
            viewModel.listResult.add(position)
            FlashCardBackFragment.newInstance(position)
        }

        // Swaps the child inside viewParent with flip animations and commits at once, before the
        // callback runs.
        childFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.card_flip_left_in,
            R.anim.card_flip_left_out,
            R.anim.card_flip_right_in,
            R.anim.card_flip_right_out,
        ).replace(R.id.viewParent, nextFragment)
            .commitNowAllowingStateLoss()

        // Called with the position just flipped.
        onFlipCallback?.invoke(position)

    }

    private fun initFragment(savedInstanceState: Bundle?) {
        // Builds the child only on first creation. This indexes listShowFontBack directly, so
        // position must already be in range.
        if (savedInstanceState == null) {
            if (viewModel.listShowFontBack[position]) {
                val fragment = FlashCardBackFragment.newInstance(position)
                childFragmentManager.beginTransaction().apply {
                    replace(R.id.viewParent, fragment)
                }.commitNowAllowingStateLoss()
            } else {
                val fragment = FlashCardFrontFragment.newInstance(position)
                childFragmentManager.beginTransaction().apply {
                    replace(R.id.viewParent, fragment)
                }.commitNowAllowingStateLoss()
            }
        }
    }

    override fun onClick(view: View?) {
        // Throws if the clicked view is null.
        when (view!!.id) {
            R.id.viewParent -> flipCard()
        }
    }

    companion object {
        /**
         * Shared by every instance; each newInstance call overwrites it, so only the latest
         * callback is kept.
         */
        private var onFlipCallback: ((Int) -> Unit)? = null
        private const val KEY_POSITION = "KEY_POSITION"
        fun newInstance(position: Int, onCallback: (Int) -> Unit): GroupFlashCardFragment {
            val fragment = GroupFlashCardFragment()
            onFlipCallback = onCallback
            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        (activity as? FlashCardActivity)?.setOnCallbackListener(this)
        super.onResume()
    }

    override fun onSwap() {
        flipCard()
    }
}
