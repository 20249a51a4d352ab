/*
 * Binds one meaning entry of a word, collapsing the row to zero height when the entry's isShow
 * flag is off and showing the extra explanation line only when one exists.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.RelativeLayout
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.ItemWordMeanBinding

/**
 * This data type model any word => word'mean + ( + mean'example )
 */
class WordMeanViewHolder(private val binding: ItemWordMeanBinding) :
    BaseViewHolder(binding.root) {

    /**
     * Set once per holder so that links inside the meaning text respond to taps.
     */
    init {
        binding.tvMeanExplain.movementMethod = LinkMovementMethod.getInstance()
    }

    private var globalSearchText: String = ""

    fun bindView(meanExplain: Word.Mean, searchText: String, hasField: Boolean) {
        // Zero height hides a collapsed entry while it stays in the adapter's list.
        itemView.layoutParams.height = if (meanExplain.isShow) RelativeLayout.LayoutParams.WRAP_CONTENT else 0
        globalSearchText = searchText
        binding.tvLabelMean.isActivated = hasField

        setMeanExplain(meanExplain)
    }

    private fun setMeanExplain(
        meanExplain: Word.Mean,
    ) {
        binding.tvMeanExplain.text = meanExplain.meanSetter
        val mExplain = meanExplain.mExplain
        // Null and empty explanations both hide the line with GONE, so it takes no space.
        if (!mExplain.isNullOrEmpty()) {
            binding.tvMExplain.visibility = View.VISIBLE
            binding.tvMExplain.text = mExplain.toString()
        } else {
            binding.tvMExplain.visibility = View.GONE
        }
        binding.tvMeanExplain.setTextIsSelectable(true)

        binding.tvMeanExplain.measure(0, 0)
        binding.tvMeanExplain.setTextIsSelectable(true)
    }
}
