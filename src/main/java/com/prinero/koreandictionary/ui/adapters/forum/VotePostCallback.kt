/*
 * Toggles the like on the post itself when a login token is stored, then passes the slug to
 * onVoteComment and redraws the post holder's like text, icon and colour. Without a token only a
 * login toast appears.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.utils.callback.VoidCallback

/**
 * The holder must be a PostAdapter.ViewHolder, or the cast below throws.
 */
class VotePostCallback(private val adapter: ReplyPostAdapter,private val holder: RecyclerView.ViewHolder) : VoidCallback {
    override fun execute() {
        if (adapter.preferenceHelper.minderToken.isNotEmpty()) {
            // Unlike the comment votes, the state flips before the slug is sent: voted true with
            // 10 votes becomes voted false with 9.
            adapter.post.voted = !adapter.post.voted
            if (adapter.post.voted) adapter.post.votes++
            else adapter.post.votes--
            adapter.onVoteComment.invoke(adapter.post.slug)
            (holder as PostAdapter.ViewHolder).tvLike.text =
                adapter.context.getString(R.string.love) + " " + adapter.post.votes
            holder.imgLike.setImageResource(if (adapter.post.voted) R.drawable.ic_like else R.drawable.ic_dis_like)
            holder.tvLike.setTextColor(
                ContextCompat.getColor(
                    adapter.context,
                    if (adapter.post.voted) R.color.colorBlue else R.color.colorGray3
                )
            )
        } else Toast.makeText(
            adapter.context,
            R.string.login_to_use_this_feture,
            Toast.LENGTH_SHORT
        ).show()
    }
}
