/*
 * Binds one comment row: its text and like count, a username coloured by whether the comment's
 * user id matches the stored one, a Glide avatar, and a like button. A tap on the button passes
 * the comment id and "like" or "dislike" to onLikeComment. The callback result then updates the
 * count, the icon and comment.action in place.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.OpenDict
import com.prinero.koreandictionary.databinding.ItemCommentBinding
import com.prinero.koreandictionary.exts.toast

class CommentBodyViewHolder(private val binding: ItemCommentBinding) : BaseViewHolder(binding.root) {

    fun bindView(comment: OpenDict.Datum, onLikeComment: ((Int, String, (Int) -> Unit) -> Unit)) {
        // A null comment userId is compared as -1.
        val isMyComment = preferenceHelper.userId == comment.userId ?: -1

        binding.tvComment.text = comment.mean
        binding.tvNumLike.text = "${comment.like}"
        binding.tvUsername.text = comment.username ?: ""
        binding.tvUsername.setTextColor(ContextCompat.getColor(context, if (isMyComment) R.color.colorTextBlack else R.color.colorGray5 ))
        updateLikeDislike(comment.action)
        binding.ivLike.setOnClickListener {
            // With an empty stored token, the tap only shows the txt_login toast and onLikeComment
            // is not called.
            if (preferenceHelper.minderToken == "") {
                binding.root.context.toast(binding.root.context.getString(R.string.txt_login))
                return@setOnClickListener
            }
            // Action 0 sends "like" and flips action to 1, and any other value sends "dislike" and
            // flips it to 0. A result of -1 leaves the count, icon and action unchanged; any other
            // result becomes the shown count.
            when (comment.action) {
                0 -> {
                    onLikeComment(comment.id ?: -1, "like"
                    ) { isAction->
                        if(isAction != -1){
                            binding. tvNumLike.text = "$isAction"
                            binding.ivLike.setImageResource(R.drawable.ic_like)
                            comment.action = 1
                        }
                    }
                }
                else -> {
                    onLikeComment(comment.id ?: -1, "dislike"
                    ) { isAction ->
                        if(isAction != -1){
                            binding. tvNumLike.text = "$isAction"
                            binding.ivLike.setImageResource(R.drawable.ic_dis_like)
                            comment.action = 0
                        }
                    }
                }
            }
        }
        if(!comment.image.isNullOrEmpty()){
            Glide.with(context).load(comment.image).placeholder(R.mipmap.ic_launcher_thap_round).into(binding.ivAvatar)
        }
    }
    /**
     * Only actions 0 and 1 set an icon; other values leave the current image.
     */
    private fun updateLikeDislike(action: Int) {
        when (action) {
            0 -> binding.ivLike.setImageResource(R.drawable.ic_dis_like)
            1 -> binding.ivLike.setImageResource(R.drawable.ic_like)
        }
    }
}
