/*
 * Shows forum search results as cards, each with a title, avatar, author, HTML body, a show-more
 * toggle, and counters for comments, likes and follows. replaceData fills the private list and
 * redraws everything, and onBindViewHolder reads from that list. Each row keeps its own expanded
 * flag in the ViewHolder, and the deferred line count decides whether the toggle appears. Tapping
 * a card plays a scale animation and then opens one shared reply sheet for the tapped post.
 * Dismissing that sheet redraws the whole list.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.databinding.ItemPostForumBinding
import com.prinero.koreandictionary.exts.secondToTimeAgo
import com.prinero.koreandictionary.ui.dialog.ReplyPostBSDF
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

import java.util.ArrayList

class SearchArticleAdapter(
    val context: Context,
    val onItemClickCallback: () -> Unit,
) :
    RecyclerView.Adapter<SearchArticleAdapter.ViewHolder>() {

    /**
     * The flag lives in the companion object, so it is one value shared by every adapter instance
     * rather than one per adapter.
     */
    companion object {
        var isSearch = true
    }

    private val postList = ArrayList<PostData.Post>()
    /**
     * One sheet instance serves every row, and its callback rebinds all rows. The isAdded check in
     * the click handler relies on this single instance to stop a second sheet from opening.
     */
    private val replyPostBSDF = ReplyPostBSDF {
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPostForumBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return postList.size
    }


    /**
     * Text is built by joining localized labels with numbers, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val post = postList[position]
        holder.apply {
            tvPostName.text = post.title
            // A null or empty image falls back to the default avatar. Glide is skipped entirely in
            // that case.
            if (post.author.image?.isNotEmpty() == true) {
                Glide.with(context).load(post.author.image).into(holder.imgAvatar)
            } else imgAvatar.setImageResource(R.drawable.ic_avatar_default)
            tvUsername.text = post.author.username
            val spannedContent =
                SpannableString(HtmlCompat.fromHtml(post.body, HtmlCompat.FROM_HTML_MODE_LEGACY))
            tvContent.text = spannedContent
            // Resetting on every bind makes a recycled holder start collapsed, so a card expanded
            // earlier does not carry its state to a new post.
            isShowMore = false
            val maxLines = 5
            tvShowMore.setOnClickListener {
                isShowMore = !isShowMore
                tvShowMore.text =
                    context.getString(if (isShowMore) R.string.see_less else R.string.txt_see_more)
                tvContent.maxLines = if (isShowMore) Int.MAX_VALUE else maxLines
                tvContent.ellipsize = if (isShowMore) null else TextUtils.TruncateAt.END
            }
            // The line count is only known after layout, so the check waits until the view has
            // been laid out. Before that, lineCount would be 0 and the toggle would never show.
            tvContent.post {
                tvContent.setSingleLine(false)
                val lineCount = tvContent.lineCount
                // For example, a body that wraps to 8 lines exceeds 5, so it is cut to 5 lines
                // with an ellipsis and the toggle appears. A 3-line body shows in full and hides
                // the toggle.
                if (lineCount > maxLines) {
                    tvShowMore.visibility = View.VISIBLE
                    tvShowMore.text =
                        context.getString(if (isShowMore) R.string.see_less else R.string.txt_see_more)
                    if (isShowMore) {
                        tvContent.maxLines = Int.MAX_VALUE
                        tvContent.ellipsize = null
                    } else {
                        tvContent.maxLines = maxLines
                        tvContent.ellipsize = TextUtils.TruncateAt.END
                    }
                } else {
                    tvShowMore.visibility = View.GONE
                    tvContent.maxLines = Int.MAX_VALUE
                    tvContent.ellipsize = null
                }

            }
            tvCommentCount.text = context.getString(R.string.comment) + " " + post.total_comment
            // The label is dropped when it is null, empty, or the literal text "null". For a label
            // "Teacher" this gives "Teacher • " followed by the time-ago text. Without a label it
            // gives " • " followed by the time-ago text.
            tvPostInformation.text =
                "${if (post.author.label?.isNotEmpty() == true && post.author.label != "null") post.author.label else ""}" +
                        " \u2022 ${context.secondToTimeAgo(post.created_at.toLong())}"
            tvLike.text = context.getString(R.string.love) + " " + post.votes
            // The like and follow icons and colours are always set to the inactive look, whatever
            // the post's votes or follows.
            imgLike.setImageResource(R.drawable.ic_dis_like)
            tvLike.setTextColor(ContextCompat.getColor(context, R.color.colorGray3))

            tvFollowCount.text = context.getString(R.string.follow) + " " + post.follows
            imgFollow.setImageResource(R.drawable.ic_flow_false)
            tvFollowCount.setTextColor(ContextCompat.getColor(context, R.color.colorGray3))

            // The sheet opens only after the 0.95 scale animation finishes. The context must be an
            // AppCompatActivity for the cast to succeed. onItemClickCallback runs only when the
            // sheet was actually shown.
            itemView.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        if (!replyPostBSDF.isAdded) {
                            replyPostBSDF.showSheet(
                                (context as AppCompatActivity).supportFragmentManager,
                                post
                            )
                            onItemClickCallback.invoke()
                        }
                    }
                }, 0.95f)
            }


        }
    }


    /**
     * Binding fields are cached once per holder. isShowMore holds the per-row expanded state that
     * both the toggle listener and the deferred layout check read.
     */
    inner class ViewHolder(val binding: ItemPostForumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var isShowMore = false
        val tvPostName = binding.tvPostName
        val tvUsername = binding.tvUsername
        val tvPostInformation = binding.tvPostInformation
        val tvContent = binding.tvContent.apply {
            movementMethod = LinkMovementMethod.getInstance() // Enables link clicking
            setTextIsSelectable(true) // Allows text to be selected
        }
        val tvShowMore = binding.tvShowMore

        val imgLike = binding.imgLike
        val imgComment = binding.imgComment
        val imgFollow = binding.imgFollow
        val tvLike = binding.tvLikeCount
        val tvCommentCount = binding.tvCommentCount
        val tvFollowCount = binding.tvFollowCount
        val lnLike = binding.lnLike
        val lnComment = binding.lnComment
        val lnFollow = binding.lnFollow
        val imgAvatar = binding.imgAvatar
        val imgMore = binding.imgMore
        val tvCategory = binding.tvCategory
        val constraintInfomation = binding.constraintInformation


    }


    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list are
     * not shown until this method is called again.
     */
    fun replaceData(postList: ArrayList<PostData.Post>) {
        this.postList.clear()
        this.postList.addAll(postList)
        notifyDataSetChanged()
    }

}
