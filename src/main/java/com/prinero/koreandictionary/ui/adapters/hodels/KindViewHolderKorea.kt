/*
 * Binds a word content's kind into an item row, keeping the label image, speak icon and see-more
 * toggle hidden and showing the kind text only when kind is non-empty. The toggle's label depends
 * on content.isShow and count. Tapping the toggle starts a scale animation whose callback flips
 * content.isShow and then calls onClickListener, so the state stays on the Word.Content instance.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.ItemWordKindBinding
import com.prinero.koreandictionary.exts.hightLightClickable
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

class KindViewHolderKorea(private val binding: ItemWordKindBinding) : BaseViewHolder(binding.root) {
    fun bindView(
        speakTextHelper: SpeakTextHelper?,
        content: Word.Content,
        searchText: String,
        textSelectCallback: StringCallback?,
        count: Int, onClickListener: () -> Unit
    ) {
        with(binding) {
            // In the else branch only tvKind changes, so other views keep whatever state an
            // earlier bind left on this recycled row.
            if (content.kind != null && content.kind?.isNotEmpty() == true) {
                context.resources.getDimension(R.dimen.dp48)
                imgLabel.visibility = View.GONE
                imgLabel.setColorFilter(ContextCompat.getColor(context, R.color.colorBlue))
                tvSeeMore.visibility = View.GONE
                // Collapsed shows ▾ with txt_see_more and the count; expanded shows ▴ with
                // see_less.
                tvSeeMore.text = if (!content.isShow) {
                    "▾ ${context.getString(R.string.txt_see_more)} ($count)"
                } else {
                    "▴ ${context.getString(R.string.see_less)}"
                }
                // The !! rests on the non-null check that guards this branch.
                tvKind.text =
                    content.kind!!.hightLightClickable(
                        textSelectCallback,
                        searchText
                    )
                tvKind.setBackgroundColor(Color.TRANSPARENT)
                tvKind.visibility = View.VISIBLE

                // Each bind replaces the listener, so it captures the content bound last.
                tvSeeMore.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, object : VoidCallback {
                        override fun execute() {
                            // isShow is flipped before onClickListener runs, so whatever that
                            // listener triggers already reads the new state.
                            content.isShow = !content.isShow
                            onClickListener.invoke()
                        }
                    }, 0.95f)
                }

                ivSpeak.visibility = View.GONE
            } else {
                tvKind.visibility = View.GONE
            }
        }
    }
}
