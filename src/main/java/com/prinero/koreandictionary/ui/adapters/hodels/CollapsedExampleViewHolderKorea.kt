package com.prinero.koreandictionary.ui.adapters.hodels

import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.ItemCollapsedExampleBinding
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

class CollapsedExampleViewHolderKorea(private val binding: ItemCollapsedExampleBinding) :
    BaseViewHolder(binding.root)
{
    /**
     * When isCollapsed is true, count goes into the see-more string; when false, the see-less text
     * is shown and count is unused.
     */
    fun bindView(count: Int, isCollapsed: Boolean, onClickListener: () -> Unit) {
        binding.tvCollapsed.text = if (isCollapsed) {
            "▾ ${context.getString(R.string.txt_see_more)} ($count)"
        } else "▴ ${context.getString(R.string.see_less)}"
        binding.tvCollapsed.setOnClickListener {
            // The click is passed to the scale animation's callback, not called directly.
            AnimationHelper.scaleAnimation(binding.tvCollapsed, object : VoidCallback {
                override fun execute() {
                    onClickListener()
                }
            }, 0.95f)
        }
    }
}
