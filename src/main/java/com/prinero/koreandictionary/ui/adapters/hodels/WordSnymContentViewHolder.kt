/*
 * Binds one synonym or antonym row, whose text, kind and visibility come from the nested
 * SnymContent holder. Tapping the row passes its displayed text to an optional callback, and
 * hidden rows collapse to zero height.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.text.Spanned
import android.widget.RelativeLayout
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.ItemWordMeanBinding
import com.prinero.koreandictionary.exts.dp2Px
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.view.BounceView

/**
 * This data type model snym'content -> synonym or antonym
 */
class WordSnymContentViewHolder(private val binding: ItemWordMeanBinding) :
    BaseViewHolder(binding.root) {

    /**
     * isSyn has three states: true or false sets the activated state of the blue label, and null
     * switches to the red label.
     */
    class SnymContent(
        val text: Spanned,
        val isSyn: Boolean?,
        var isShow: Boolean,
    )

    fun bindView(
        snymContent: SnymContent,
        textSelectCallback: StringCallback? = null,
    ) {

        BounceView.addAnimTo(binding.rootView)
        /**
         * The listener reads the text from the view at tap time, so it reports whatever this
         * holder last displayed.
         */
        binding.rootView.setOnClickListener {
            textSelectCallback?.execute(binding.tvMeanExplain.text.toString())
        }

        val layoutParams = itemView.layoutParams
        /**
         * When the row is hidden only the height changes, so the text and label from an earlier
         * bind stay in the views.
         */
        if (snymContent.isShow) {
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            binding.txtIndex.isGone()
            // The label area is squeezed to 4 dp, converted to pixels for this device's screen
            // density.
            binding.layoutLabel.layoutParams.height = 4f.dp2Px(itemView.context)
            binding.tvLabelMean.setBackgroundResource(R.drawable.ic_circle_indicator_blue)
            if (snymContent.isSyn != null) {
                // Marks the label as synonym or antonym
                binding.tvLabelMean.isActivated = snymContent.isSyn
            } else binding.tvLabelMean.setBackgroundResource(R.drawable.ic_circle_indicator_red)

            binding.tvMeanExplain.text = snymContent.text

        } else layoutParams.height = 0
    }
}
