/*
 * Shows one comment row with its text, like count, author name and avatar, and lets a logged-in
 * user toggle a like. The state is held in the bound `OpenDict.Datum` itself: `action` decides
 * whether a click sends "like" or "dislike", and it is flipped after a successful reply so the
 * next click sends the other one.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.OpenDict
import com.prinero.koreandictionary.databinding.ItemCommentBinding
import com.prinero.koreandictionary.exts.toast

class CommentBodyViewHolderKorea(val binding: ItemCommentBinding) : BaseViewHolder(binding.root) {

    @SuppressLint("CheckResult")
    fun bindView(
        comment: OpenDict.Datum,
        onLikeComment: (Int, String, (Int) -> Unit) -> Unit
    ) {
        // A null `userId` on the comment is compared as -1, so it counts as mine only if the
        // stored user id is also -1.
        val isMine = preferenceHelper.userId == (comment.userId ?: -1)
        binding.tvComment.text = comment.mean
        binding.tvNumLike.text = "${comment.like}"
        binding.tvUsername.text = comment.username ?: ""
        binding.tvUsername.setTextColor(
            ContextCompat.getColor(
                context,
                if (isMine) R.color.colorTextBlack else R.color.colorGray5
            )
        )
        // Sets the initial icon from the server state; action 0 shows the dislike icon and action
        // 1 the like icon.
        updateLikeDislike(comment.action)
        binding.ivLike.setOnClickListener {
            // An empty token means the user is not logged in, so only the login toast is shown and
            // no request is sent.
            if (preferenceHelper.minderToken == "") {
                binding.root.context.toast(binding.root.context.getString(R.string.txt_login))
            } else {
                if (comment.action == 0) {
                    // The callback gets the new like count, or -1 on failure, and in that case the
                    // view and `action` stay unchanged. Example: action 0 and a reply of 5 show
                    // "5", the like icon and action 1.
                    onLikeComment(comment.id ?: -1, "like") {
                        if (it != -1) {
                            binding.tvNumLike.text = "$it"
                            binding.ivLike.setImageResource(R.drawable.ic_like)
                            comment.action = 1
                        }
                    }
                } else {
                    onLikeComment(comment.id ?: -1, "dislike") {
                        if (it != -1) {
                            binding.tvNumLike.text = "$it"
                            binding.ivLike.setImageResource(R.drawable.ic_dis_like)
                            comment.action = 0
                        }
                    }
                }
            }
        }
        // When the image is null or empty, no load is started for the avatar view.
        if (!comment.image.isNullOrEmpty()) {
            Glide.with(context)
                .load(comment.image)
                .placeholder(R.mipmap.ic_launcher_thap_round)
                .into(binding.ivAvatar)
        }
    }

    private fun updateLikeDislike(action: Int) {
        // Values other than 0 and 1 leave the icon as it is.
        when (action) {
            0 -> {
                binding.ivLike.setImageResource(R.drawable.ic_dis_like)
            }

            1 -> {
                binding.ivLike.setImageResource(R.drawable.ic_like)
            }
        }
    }
}
