/*
 * Toggles the like on a child comment when a login token is stored. The comment id goes to
 * onCallbackVote, the local vote state and count flip, and the ReplyCommentHolder's like colour,
 * icon and count text are redrawn. Without a token only a login toast appears.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.forum.model.CommentData.Comment
import com.prinero.koreandictionary.utils.callback.VoidCallback

class VoteChildCommentCallback(
    private val adapter: ReplyPostAdapter,
    private val comment: Comment,
    private val holder: RecyclerView.ViewHolder
) : VoidCallback {
    override fun execute() {
        if (adapter.preferenceHelper.minderToken.isNotEmpty()) {
            // The id is sent before the local state flips.
            adapter.onCallbackVote.invoke(comment.id)
            // Voted false with 4 votes becomes voted true with 5, shown as the love label followed
            // by 5.
            comment.voted = !comment.voted
            if (comment.voted) comment.votes++
            else comment.votes--
            //like comment
            (holder as ReplyPostAdapter.ReplyCommentHolder).tvLikeCount.setTextColor(
                ContextCompat.getColor(
                    adapter.context,
                    if (comment.voted) R.color.colorBlue else R.color.colorGray3
                )
            )
            holder.imgLike.setImageResource(if (comment.voted) R.drawable.ic_like else R.drawable.ic_dis_like)
            holder.tvLikeCount.text =
                adapter.context.getString(R.string.love) + " " + comment.votes
        } else Toast.makeText(
            adapter.context,
            R.string.login_to_use_this_feture,
            Toast.LENGTH_SHORT
        ).show()
    }
}
