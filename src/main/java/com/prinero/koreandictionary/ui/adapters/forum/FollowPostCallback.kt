/*
 * Toggles the post's follow state when a login token is stored. It adjusts the follow count,
 * passes the post's slug to the adapter's onCallFlow handler, and redraws the count text, icon and
 * colour on the post's holder. Without a token it only shows a login toast and changes nothing.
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
class FollowPostCallback(
    private val adapter: ReplyPostAdapter,
    private val holder: RecyclerView.ViewHolder
) : VoidCallback {
    override fun execute() {
        if (adapter.preferenceHelper.minderToken.isNotEmpty()) {
            // The state flips before the count changes, so the count follows the new state:
            // followed false with 7 follows becomes true with 8.
            adapter.post.followed = !adapter.post.followed
            if (adapter.post.followed) adapter.post.follows++
            else adapter.post.follows--
            adapter.onCallFlow.invoke(adapter.post.slug)
            (holder as PostAdapter.ViewHolder).tvFollowCount.text =
                adapter.context.getString(R.string.follow) + " " + adapter.post.follows
            holder.imgFollow.setImageResource(
                if (adapter.post.followed
                ) R.drawable.ic_flow_true else R.drawable.ic_flow_false
            )
            holder.tvFollowCount.setTextColor(
                ContextCompat.getColor(
                    adapter.context,
                    if (adapter.post.followed) R.color.colorBlue else R.color.colorGray3
                )
            )
        } else Toast.makeText(
            adapter.context,
            R.string.login_to_use_this_feture,
            Toast.LENGTH_SHORT
        ).show()
    }
}
