/*
 * Binds a section header whose text is label and whose see-more toggle reflects a SnymLabel. The
 * toggle is shown only when the count is above 0, and a null SnymLabel counts as 0 and collapsed.
 * A tap animates the toggle, then flips isShow and calls onClickListener.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.view.View
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.ItemWordKindBinding
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

class SnymLabelViewHolder(private val binding: ItemWordKindBinding) :
    BaseViewHolder(binding.root) {
    fun bindView(
        snymLabel: SnymLabel?,
        label: String,
        onClickListener: () -> Unit
    ) {
        with(binding) {
            tvKind.text = label
            tvSeeMore.visibility = if ((snymLabel?.count ?: 0) > 0) View.VISIBLE else View.GONE
            // For example, with count 4 and isShow false the text is "▾ txt_see_more (4)".
            tvSeeMore.text = if (snymLabel?.isShow == true) {
                "▴ ${context.getString(R.string.see_less)}"
            } else {
                "▾ ${context.getString(R.string.txt_see_more)} (${snymLabel?.count ?: 0})"
            }
            tvSeeMore.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        // With a null snymLabel nothing is flipped, but onClickListener still
                        // runs.
                        snymLabel?.let {
                            it.isShow = !it.isShow
                        }
                        onClickListener.invoke()
                    }
                }, 0.95f)
            }
        }
    }

    /**
     * isShow is a var so the toggle can flip it in place; the caller must keep this same instance
     * across binds for the expanded state to last.
     */
    class SnymLabel(val type: String, var isShow: Boolean, val count: Int)
}
