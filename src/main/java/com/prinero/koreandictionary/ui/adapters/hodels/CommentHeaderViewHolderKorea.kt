/*
 * Renders the comment section header. It sets a count title and collapses the row to zero height
 * when there are no comments. It shows a show-more button only above three comments, and wraps
 * each button tap in a scale animation whose callback performs the action.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.CommentRequest
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.ItemCommentHeaderBinding
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

class CommentHeaderViewHolderKorea(private val binding: ItemCommentHeaderBinding
) : BaseViewHolder(binding.root) {

    /**
     * The context argument is used for toasts, while itemView's own context supplies the title
     * string.
     */
    fun bindView(
        totalComment: Int,
        context: Context,
        data: Any,
        requestCommentCallback: ((request: CommentRequest, onStatus: () -> Unit) -> Unit)?,
        onCommentChange: () -> Unit
    ) {
        // The header sizes to its content (WRAP_CONTENT) once there is at least one comment.
        binding.apply {
            // A header without comments collapses to zero height
            itemView.layoutParams.height = if (totalComment == 0) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            tvCommentTitle.isVisible = true
            // For example, a totalComment of 12 yields the comment string followed by " 12".
            tvCommentTitle.text =
                itemView.context.getString(R.string.comment) + " " + totalComment
            // The threshold is strict: exactly 3 comments keeps the button hidden, and 4 shows it.
            btnShowMore.isVisible = totalComment > 3
            btnTopComment.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        context.toast("CommentHeaderViewHolder")
                    }
                }, 0.94f)
            }
            // The action runs from within scaleAnimation's VoidCallback with a factor of 0.95f,
            // slightly less shrink than the top-comment button's 0.94f.
            btnShowMore.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        // Data that is not a Word makes the show-more tap do nothing beyond the
                        // animation.
                        if (data is Word) {
                            context.toast("btnShowMoreComment")
                        }
                    }
                }, 0.95f)
            }
        }
    }
}
