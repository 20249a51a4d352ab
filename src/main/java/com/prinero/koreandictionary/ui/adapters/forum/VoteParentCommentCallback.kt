/*
 * Toggles the like on a parent comment when a login token is stored. The comment id goes to
 * onCallbackVote, the local vote state and count flip, and the CommentHolder's like colour, icon
 * and count text are redrawn. Without a token only a login toast appears.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.forum.model.CommentData.ParentComment
import com.prinero.koreandictionary.utils.callback.VoidCallback

class VoteParentCommentCallback(
    private val adapter: ReplyPostAdapter,
    private val parentComment: ParentComment,
    private val holder: RecyclerView.ViewHolder
) : VoidCallback {
    override fun execute() {
        if (adapter.preferenceHelper.minderToken.isNotEmpty()) {
            // The id is sent before the local state flips.
            adapter.onCallbackVote.invoke(parentComment.id)
            // Voted true with 3 votes becomes voted false with 2, and the colour, icon and text
            // then follow that new state.
            parentComment.voted = !parentComment.voted
            if (parentComment.voted) parentComment.votes++
            else parentComment.votes--
            //like comment
            (holder as ReplyPostAdapter.CommentHolder).tvLikeCount.setTextColor(
                ContextCompat.getColor(
                    adapter.context,
                    if (parentComment.voted) R.color.colorBlue else R.color.colorGray3
                )
            )
            holder.imgLike.setImageResource(if (parentComment.voted) R.drawable.ic_like else R.drawable.ic_dis_like)
            holder.tvLikeCount.text =
                adapter.context.getString(R.string.love) + " " + parentComment.votes
        } else Toast.makeText(
            adapter.context,
            R.string.login_to_use_this_feture,
            Toast.LENGTH_SHORT
        ).show()
    }
}
