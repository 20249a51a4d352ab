/*
 * Binds the row that shows a word's kind for one Word.Content. A non-empty kind is shown with
 * search-term highlighting and a transparent background. A see-more label flips the content's
 * isShow flag and then calls onClickListener so the owner can expand or collapse the entries.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.graphics.Color
import androidx.core.view.isVisible
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.ItemWordKindBinding
import com.prinero.koreandictionary.exts.hightLightClickable
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper
import androidx.core.content.ContextCompat

class KindViewHolder(private val binding: ItemWordKindBinding
) : BaseViewHolder(binding.root) {

    /**
     * count is only used in the see-more label, and searchText and textSelectCallback only in the
     * kind highlighting.
     */
    fun bindView(
        speakTextHelper: SpeakTextHelper?,
        content: Word.Content,
        searchText: String,
        textSelectCallback: StringCallback?,
        count: Int,
        onClickListener: () -> Unit
    ) {
        binding.apply {
            val kind = content.kind
            // A null or empty kind hides only tvKind and configures nothing else.
            if (!kind.isNullOrEmpty()) {
                context.resources.getDimension(R.dimen.dp48)
                // The label image, see-more text and speak icon are all set hidden here, even
                // though the first two are still styled and given content.
                imgLabel
                    .isVisible =
                    false
                imgLabel.setColorFilter(ContextCompat.getColor(context, R.color.colorBlue))
                tvSeeMore.isVisible = false
                // For example, with count 4 and isShow false the label reads "▾ <txt_see_more>
                // (4)"; with isShow true it reads "▴ <see_less>".
                tvSeeMore.text = if (!content.isShow) "▾ " + context.getString(R.string.txt_see_more) + " ($count)"
                else "▴ " + context.getString(R.string.see_less)
                tvKind.isVisible = true
                tvKind.text = kind.hightLightClickable(textSelectCallback, searchText)
                tvKind
                    .setBackgroundColor(
                        Color.TRANSPARENT
                    )

                tvSeeMore.setOnClickListener {
                    AnimationHelper
                        .scaleAnimation(it, object : VoidCallback {
                            override fun execute() {
                                // The flag lives on the Content model, so it survives recycling.
                                // The label text changes only when bindView runs again, which is
                                // why onClickListener is called right after.
                                content.isShow = !content.isShow
                                onClickListener()
                            }
                        }, 0.95f)
                }
                ivSpeak.isVisible = false

            } else tvKind.isVisible = false
        }
    }

}
