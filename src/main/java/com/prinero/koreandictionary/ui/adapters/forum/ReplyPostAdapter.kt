/*
 * Feeds the RecyclerView of a forum post screen: adapter position 0 shows the post itself,
 * position 1 a sort header, and each later position maps to commentList at index position minus 2.
 * commentList mixes top-level ParentComment items, child Comment items placed right after their
 * parent once expanded, and an Int marker at the end that renders as a spinner or an empty-state
 * placeholder depending on isLoading. Reply clicks record commentId, replyPosition and
 * parentPosition, and addComment later reads parentPosition and a position to place a new child
 * reply. Every change to commentList is followed by notifyDataSetChanged, so all rows rebind and
 * the positions their click lambdas capture stay current.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.forum.model.CommentData
import com.prinero.koreandictionary.data.forum.model.CommentData.Comment
import com.prinero.koreandictionary.data.forum.model.CommentData.ParentComment
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.databinding.ItemCommentPostBinding
import com.prinero.koreandictionary.databinding.ItemPlaceHolderBinding
import com.prinero.koreandictionary.databinding.ItemPostForumBinding
import com.prinero.koreandictionary.databinding.ItemSortCommentBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.secondToTimeAgo
import com.prinero.koreandictionary.ui.dialog.UserPostBSDF
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * Takes the post shown at the top, the RecyclerView it feeds (read here only to scroll after
 * addComment), and callbacks for votes, follows, reports, deletes and edits.
 */
@Suppress("DEPRECATION")
class ReplyPostAdapter(
    internal val context: Context,
    internal val post: PostData.Post,
    internal val rvComment: RecyclerView,
    internal val onVoteComment: (CommentId: String) -> Unit,
    internal val onCallFlow: (pid: String) -> Unit,
    internal val onCallbackVote: (pid: Int) -> Unit,
    internal val onCallbackReport: (pid: String, type: Int) -> Unit,
    internal val onDeleteComment: (pid: Int, cid: Int) -> Unit,
    internal val onCallbackEdit: (cid: String, type: Int, cPos: Int) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * View-type codes returned by getItemViewType; POST_TYPE is also the fallback branch of
     * onCreateViewHolder, so any code not listed there inflates the post row.
     */
    companion object {
        val POST_TYPE = 0
        val PARENT_COMMENT = 1
        val CHILD_COMMENT = 2
        val SORT_TYPE = 3
        val LOADING_TYPE = 4
    }

    /**
     * Backing list for every row after the header, indexed as adapter position minus 2. Entries
     * are ParentComment, child Comment, or an Int marker (value 0) for the loading or placeholder
     * row; getItemViewType chooses by class, so any Int in the list renders as that row.
     */
    val commentList = ArrayList<Any>()
    /**
     * Id of the parent comment a reply will go under; set by a parent's reply button and by
     * getParentComment.
     */
    var commentId: Int? = null
    /**
     * commentList index of the parent plus its child_count, so with the children expanded right
     * after the parent it points at the last child. Example: parent at index 3 with child_count 2
     * gives 5.
     */
    var replyPosition: Int? = null
    /**
     * Invoked after the reply state fields are set, with the parent or the child comment the user
     * chose to answer.
     */
    var onReplyParentComment: (comment: CommentData.ParentComment) -> Unit = {}
    var onReplyChildComment: (comment: CommentData.Comment) -> Unit = {}
    var openCommentCallback: () -> Unit = {}
    /**
     * commentList index of the parent being replied to, starting at -1. addComment casts the entry
     * at this index to ParentComment when adding a child, so a reply click must set it first.
     */
    var parentPosition = -1
    /**
     * Chooses what the Int marker row shows: a spinner when true, the empty or not-logged-in
     * placeholder when false. It is one flag for the whole adapter, set by showLoading and
     * showPlaceHolder.
     */
    private var isLoading = true
    /**
     * Per parent comment, whether its child comments are already inserted into commentList. A
     * missing or false entry shows the expand label; true hides it and stops addComment from
     * inserting the children a second time.
     */
    internal var wasShowChildComment = hashMapOf<CommentData.Comment, Boolean>()

    /**
     * Inflates with parent only for its layout params; attachToRoot is false because RecyclerView
     * attaches the row itself.
     */
    @SuppressLint("InflateParams")
    private fun getInflate(res: Int, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(res, parent, false)
    }

    /**
     * Row for a top-level comment. Views are looked up by id from the binding root, and each !!
     * makes a layout without that id fail when the holder is created rather than at bind.
     */
    inner class CommentHolder(val binding: ItemCommentPostBinding) :
        ViewHolder(binding.root) {
        val imgAvatar = itemView.findViewById<ImageView>(R.id.imgAvatar)!!
        val tvUserName = itemView.findViewById<TextView>(R.id.tvUsername)!!
        val tvCommentInfo = itemView.findViewById<TextView>(R.id.tvCommentInfo)!!
        val tvCommentContent = itemView.findViewById<TextView>(R.id.tvCommentContent)!!
        val imgMore = itemView.findViewById<ImageView>(R.id.imgMore)!!
        val lnLike = itemView.findViewById<LinearLayout>(R.id.lnLike)!!
        val lnComment = itemView.findViewById<LinearLayout>(R.id.lnComment)!!
        val imgLike = itemView.findViewById<ImageView>(R.id.imgLike)!!
        val tvLikeCount = itemView.findViewById<TextView>(R.id.tvLikeCount)!!
        /**
         * Set by the "see more" span. Binds do not read it, so a rebound comment starts truncated.
         */
        var isSeeMoreBody = false
        val tvCommentCount = itemView.findViewById<TextView>(R.id.tvCommentCount)!!
        val tvShowCommentChild = itemView.findViewById<TextView>(R.id.tvShowCommentChild)!!

        /**
         * LinkMovementMethod is what lets the ClickableSpan see-more label react to taps;
         * selectable text lets the body be copied.
         */
        init {
            tvCommentContent.movementMethod = LinkMovementMethod.getInstance()
            tvCommentContent.setTextIsSelectable(true)
        }
    }

    /**
     * Row for a child comment, inflated from item_reply_comment with getInflate; it has no expand
     * label, as children are not expanded further here.
     */
    inner class ReplyCommentHolder(itemView: View) : ViewHolder(itemView) {
        val imgAvatar = itemView.findViewById<ImageView>(R.id.imgAvatar)!!
        val tvUserName = itemView.findViewById<TextView>(R.id.tvUsername)!!
        val tvCommentInfo = itemView.findViewById<TextView>(R.id.tvCommentInfo)!!
        val tvCommentContent = itemView.findViewById<TextView>(R.id.tvCommentContent)!!
        val imgMore = itemView.findViewById<ImageView>(R.id.imgMore)!!
        val lnLike = itemView.findViewById<LinearLayout>(R.id.lnLike)!!
        val imgLike = itemView.findViewById<ImageView>(R.id.imgLike)!!
        val tvLikeCount = itemView.findViewById<TextView>(R.id.tvLikeCount)!!
        var isSeeMoreBody = false
        val tvCommentCount = itemView.findViewById<TextView>(R.id.tvCommentCount)!!
        val lnComment = itemView.findViewById<LinearLayout>(R.id.lnComment)!!

        init {
            tvCommentContent.movementMethod = LinkMovementMethod.getInstance()
            tvCommentContent.setTextIsSelectable(true)
        }
    }

    inner class LoadingHolder(val binding: ItemPlaceHolderBinding) : ViewHolder(binding.root)
    /**
     * Top-level comments only, in load order or reversed after a sort toggle. reversedData
     * rebuilds commentList from this list, so each parent added to commentList is also added here
     * and removed here on delete.
     */
    private val parentCommentList = ArrayList<CommentData.ParentComment>()
    /**
     * Sort header whose two options keep their activated state on the views; once created, exactly
     * one of them is activated at a time.
     */
    inner class SortCommentHolder(val binding: ItemSortCommentBinding) : ViewHolder(binding.root) {
        val tvOptionLatest = binding.tvOptionLatest
        val tvOptionOldest = binding.tvOptionOldest
        val tvCommentCount = binding.tvCommentCount

        init {
            // Oldest is the selected option when the header is first created.
            tvOptionOldest.isActivated = true
        }

        /**
         * Paints the blue box for the activated option and a transparent background otherwise; it
         * must be called for an option after its state changes.
         */
        fun checkActive(textView: TextView) {
            if (textView.isActivated) {
                textView.setBackgroundResource(R.drawable.shape_box_blue_8)
            } else {
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))
            }
        }
    }

    /**
     * Creates the holder for a code from getItemViewType; post, sort, parent and loading rows use
     * view binding, child rows use getInflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            SORT_TYPE -> {
                SortCommentHolder(
                    ItemSortCommentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

            }
            PARENT_COMMENT -> {
                CommentHolder(
                    ItemCommentPostBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            CHILD_COMMENT -> {
                ReplyCommentHolder(getInflate(R.layout.item_reply_comment, parent))
            }
            LOADING_TYPE -> {
                LoadingHolder(
                    ItemPlaceHolderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // POST_TYPE lands here and reuses PostAdapter.ViewHolder over item_post_forum for
                // the post row.
                PostAdapter.ViewHolder(
                    ItemPostForumBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

    }

    /**
     * Two fixed rows, post and sort header, come before the commentList entries, so an empty list
     * still shows both.
     */
    override fun getItemCount(): Int {
        return commentList.size + 2
    }

    /**
     * Positions 0 and 1 are fixed; from 2 on, the type comes from the class of
     * commentList[position - 2].
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> POST_TYPE
            position == 1 -> SORT_TYPE
            commentList[position - 2] is Int -> LOADING_TYPE
            // Checked before the fallback, which treats every remaining entry as a child comment.
            commentList[position - 2] is ParentComment -> PARENT_COMMENT
            else -> CHILD_COMMENT
        }
    }

    /**
     * Binds by holder class rather than by view type. Click lambdas capture position and the
     * comment; they stay correct because each change to commentList ends in notifyDataSetChanged,
     * which rebinds every row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is PostAdapter.ViewHolder -> {

                // Commenting on the post drops any reply target left from a comment.
                holder.lnComment.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, ClearReplyStateCallback(this@ReplyPostAdapter), 0.95f)
                }
                holder.tvPostName.text = post.title
                // A null or empty avatar URL falls back to the launcher image.
                if (!post.author.image.isNullOrEmpty()) Glide.with(context)
                    .load(post.author.image)
                    .into(holder.imgAvatar)
                else holder.imgAvatar.setImageResource(R.mipmap.ic_launcher_thap)
                holder.imgAvatar.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, ShowPostAuthorCallback(this@ReplyPostAdapter), 0.95f)
                }
                holder.tvUsername.text = post.author.username
                // The post body is HTML, rendered in legacy mode, which puts blank lines between
                // block elements.
                holder.tvContent.text =
                    HtmlCompat.fromHtml(post.body, HtmlCompat.FROM_HTML_MODE_LEGACY)
                holder.imgMore.visibility = View.GONE
                holder.tvCommentCount.text =
                    context.getString(R.string.comment) + " " + post.total_comment
                holder.tvPostInformation.text =
                    "${post.author.label} • ${context.secondToTimeAgo(post.created_at.toLong())}"
                holder.tvLike.text =
                    context.getString(R.string.love) + " " + post.votes.toString()
                holder.imgLike
                    .setImageResource(if (post.voted) R.drawable.ic_like else R.drawable.ic_dis_like)
                holder.tvLike.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (post.voted) R.color.colorBlue else R.color.colorGray3
                    )
                )
                // The post is voted by its slug (onVoteComment carries the post vote), and the
                // count and icon follow at once.
                holder.lnLike.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, VotePostCallback(this@ReplyPostAdapter, holder), 0.95f)
                }
                holder.tvFollowCount.text =
                    context.getString(R.string.follow) + " " + post.follows.toString()
                holder.imgFollow.setImageResource(
                    if (post.followed) R.drawable.ic_flow_true else R.drawable.ic_flow_false
                )
                holder.tvFollowCount.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (post.followed) R.color.colorBlue else R.color.colorGray3
                    )
                )
                holder.lnFollow.setOnClickListener {
                    AnimationHelper.scaleAnimation(
                        it,
                        FollowPostCallback(this@ReplyPostAdapter, holder),
                        0.95f
                    )
                }
                holder.tvCategory.text = post.category.name
                holder.tvShowMore.visibility = View.GONE
            }

            is SortCommentHolder -> {
                // The count comes from post.total_comment, which updateViewDelete lowers, not from
                // commentList.size.
                holder.tvCommentCount.text =
                    post.total_comment.toString() + " " + context.getString(R.string.comments)
                // When the only entry is the Int marker there is nothing to sort, so the whole
                // header is hidden.
                if (commentList.size == 1 && commentList.last() is Int) {
                    holder.itemView.visibility = View.GONE
                } else {
                    holder.itemView.visibility = View.VISIBLE
                    holder.checkActive(holder.tvOptionLatest)
                    holder.checkActive(holder.tvOptionOldest)
                    // A click on the already active option only repaints it; a click on the other
                    // swaps the activation and reverses the list.
                    holder.tvOptionLatest.setOnClickListener {
                        if (!it.isActivated) {
                            it.isActivated = true
                            holder.tvOptionOldest.isActivated = false
                            reversedData()
                        }
                        // Only the clicked option is repainted here; the rebind that follows
                        // reversedData calls checkActive on both options.
                        holder.checkActive(holder.tvOptionLatest)
                    }
                    holder.tvOptionOldest.setOnClickListener {
                        if (!it.isActivated) {
                            it.isActivated = true
                            holder.tvOptionLatest.isActivated = false
                            reversedData()
                        }
                        holder.checkActive(holder.tvOptionOldest)
                    }
                    // Both options get the larger of their measured widths from the last layout
                    // pass, so the two boxes match in size.
                    val maxWidth =
                        if (holder.tvOptionLatest.measuredWidth > holder.tvOptionOldest.measuredWidth) {
                            holder.tvOptionLatest.measuredWidth
                        } else {
                            holder.tvOptionOldest.measuredWidth
                        }
                    holder.tvOptionOldest.layoutParams.width = maxWidth
                    holder.tvOptionLatest.layoutParams.width = maxWidth
                }
            }
            is CommentHolder -> {
                // getItemViewType makes a CommentHolder only for ParentComment entries, so this
                // cast matches.
                val cmt = commentList[position - 2] as ParentComment
                holder.tvUserName.text = cmt.author.username
                holder.tvCommentCount.text = context.getString(R.string.comment) + " " + cmt.child_count.toString()
                holder.tvLikeCount.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (cmt.voted) R.color.colorBlue else R.color.colorGray3
                    )
                )
                holder.imgLike
                    .setImageResource(if (cmt.voted) R.drawable.ic_like else R.drawable.ic_dis_like)
                holder.tvLikeCount.text = context.getString(R.string.love) + " " + cmt.votes.toString()
                holder.tvCommentInfo.text =
                    "${cmt.author.label} • ${context.secondToTimeAgo(cmt.created_at.toLong())}"
                if (!cmt.author.image.isNullOrEmpty()) Glide.with(context)
                    .load(cmt.author.image).into(holder.imgAvatar)
                else holder.imgAvatar
                    .setImageResource(R.drawable.ic_avatar_default)
                holder.imgAvatar.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, ShowParentAuthorCallback(this@ReplyPostAdapter, cmt), 0.95f)
                }
                // Replying needs a non-empty minderToken; otherwise a login toast is shown and no
                // reply state changes.
                holder.lnComment.setOnClickListener {
                    if (preferenceHelper.minderToken.isNotEmpty())
                        AnimationHelper.scaleAnimation(
                            it,
                            object : VoidCallback {
                                override fun execute() {
                                    commentId = cmt.id
                                    // Example: the row at adapter position 5 is index 3; with
                                    // child_count 2, replyPosition becomes 5 and parentPosition 3.
                                    replyPosition = position - 2 + cmt.child_count
                                    parentPosition = position - 2
                                    onReplyParentComment(cmt)
                                }
                            },
                            0.95f
                        )
                    else Toast.makeText(
                        context, R.string.login_to_use_this_feture, Toast.LENGTH_SHORT
                    ).show()
                }
                // The expand label shows only when loaded children exist and they are not already
                // in commentList.
                holder.tvShowCommentChild
                    .visibility = if (cmt.child_comment.isNotEmpty() && wasShowChildComment[cmt] != true) View.VISIBLE else View.GONE
                // The number in the label is child_count, which addComment raises without adding
                // to child_comment, so it can differ from the loaded list size.
                holder.tvShowCommentChild.text = HtmlCompat.fromHtml(
                    "<font color=\"black\"><big>▾</big></font> "
                            + context.getString(R.string.txt_see_more) + " ${cmt
                        .child_count} " + context.getString(R.string.comments),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                holder.tvShowCommentChild.setOnClickListener {
                    AnimationHelper.scaleAnimation(
                        it,
                        object : VoidCallback {
                            override fun execute() {
                                // Expand the child comments right below their parent
                                commentList.addAll(position - 2 + 1, cmt.child_comment)
                                wasShowChildComment[cmt] = true
                                notifyDataSetChanged()
                            }
                        },
                        0.95f
                    )
                }
                holder.tvCommentContent.movementMethod = LinkMovementMethod.getInstance()
                // Bodies of 70 or more characters are cut to their first 50, then "...(" +
                // see-more text + ")". For example, an 80-character body shows 50 characters, the
                // ellipsis, and the clickable label. Every bind starts truncated, so a rebound
                // comment never keeps another comment's expanded body.
                val content: CharSequence = if (cmt.body.length >= 70) {
                    val string =
                        cmt.body.substring(0, 50) + "...(" + context.getString(R.string.txt_see_more) + ")"
                    try {
                        SpannableString(string).apply {
                            // Example: with a see-more label of length L the string has 50 + 4 + L
                            // + 1 characters and the last "(" sits at index 53, so the click and
                            // color spans cover indexes 54 to 53 + L, the label alone.
                            this.setSpan(
                                object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        // Shows the full body as plain text, which drops the label
                                        // and its spans.
                                        holder.isSeeMoreBody = true
                                        holder.tvCommentContent.text = cmt.body
                                    }
                                },
                                this.lastIndexOf("(") + 1, this.lastIndexOf(")"),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            this.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.colorBlue
                                    )
                                ), this.lastIndexOf("(") + 1, this.lastIndexOf(")"),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // The smaller size covers the parentheses too, from the "(" through
                            // the ")" inclusive.
                            this.setSpan(
                                RelativeSizeSpan(0.8F),
                                this.lastIndexOf("("),
                                this.lastIndexOf(")") + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    } catch (e: Exception) {
                        // If building the spans throws, the full body is shown without truncation.
                        e.printStackTrace()
                        cmt.body
                    }
                } else {
                    cmt.body
                }
                holder.tvCommentContent.text = content
                // A comment is voted by its id through onCallbackVote.
                holder.lnLike.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, VoteParentCommentCallback(this@ReplyPostAdapter, cmt, holder), 0.95f)
                }
                // The more menu exists only for a logged-in user, judged by a non-empty
                // minderToken.
                if (preferenceHelper.minderToken.isNotEmpty()) {
                    holder.imgMore.setOnClickListener {
                        AnimationHelper.scaleAnimation(
                            it,
                            object : VoidCallback {
                                override fun execute() {
                                    // Passes the commentList index, not the adapter position;
                                    // showPopupWindow reads the comment at that index.
                                    showPopupWindow(it, cmt.id, position - 2)
                                }
                            },
                            0.95f
                        )
                    }
                    holder.imgMore.visibility = View.VISIBLE
                } else holder.imgMore.visibility = View.GONE
            }
            is ReplyCommentHolder -> {
                // Every entry that is neither an Int nor a ParentComment reaches this holder, so
                // it is cast to a child Comment.
                val cmt = commentList[position - 2] as Comment
                holder.tvUserName.text = cmt.author.username
                holder.tvCommentInfo.text =
                    "${cmt.author.label} • ${context.secondToTimeAgo(cmt.created_at.toLong())}"
                holder.tvCommentContent.movementMethod = LinkMovementMethod()
                // Highlight the mentioned user name written as @"name"
                if (cmt.body.indexOf("@\"") != -1) {
                    // Example: 'hi @"user1" ok' becomes 'hi [@]user1" ok'; the closing quote is at
                    // index 11, userName becomes '[@]user1"', and the styled replacement is
                    // "@user1" inside the blue font tag.
                    var body = cmt.body.replace("@\"", "[@]")
                    val userNameLast = body.indexOf("\"", body.indexOf("[@]"))
                    if (userNameLast != -1) {
                        var userName = body.substring(body.indexOf("[@]"), userNameLast)
                        userName += "\""
                        val newUserName = "<font color=\"#2835C4\">@" +
                                TextUtils.htmlEncode(userName.removePrefix("[@]").removeSuffix("\"")) +
                                "</font>"
                        // Splitting on the whole marker-name-quote string replaces each repeat of
                        // that same mention, and every other piece is HTML-escaped before joining
                        // so only the font tag is parsed as markup. Example: the pieces "hi " and
                        // " ok" join into 'hi <font ...>@user1</font> ok'. Only the name of the
                        // first mention is picked.
                        body = body.split(userName).joinToString(newUserName) { TextUtils.htmlEncode(it) }
                        holder.tvCommentContent.text =
                            HtmlCompat.fromHtml(body, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    } else {
                        // No quote follows the marker, so the raw body is shown unchanged.
                        holder.tvCommentContent.text = cmt.body
                    }
                } else {
                    holder.tvCommentContent.text = cmt.body
                }

                // Like the parent row, every bind starts truncated.
                if (holder.tvCommentContent.text.length >= 70) {
                    // fullText keeps the rendered mention styling and is what the see-more click
                    // restores.
                    val fullText = holder.tvCommentContent.text
                    // The string template turns the first 50 characters into a plain String, so
                    // the truncated text loses the mention color.
                    val content =
                        "${holder.tvCommentContent.text
                            .subSequence(0, 50)}...(${context.getString(R.string.txt_see_more)})"
                    val spanTxt = SpannableString(content)
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            holder.isSeeMoreBody = true
                            holder.tvCommentContent.text = fullText
                        }
                    }
                    spanTxt.setSpan(
                        clickableSpan,
                        spanTxt.lastIndexOf("(") + 1,
                        spanTxt.lastIndexOf(")"),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanTxt.setSpan(
                        ForegroundColorSpan(
                            ContextCompat
                                .getColor(
                                    context,
                                    R.color.colorBlue
                                )
                        ),
                        spanTxt
                            .lastIndexOf("(") + 1,
                        spanTxt.lastIndexOf(
                            ")"
                        ),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Here the smaller size starts one character before the "(", taking in the
                    // last dot of the ellipsis, and runs through the ")".
                    spanTxt.setSpan(
                        RelativeSizeSpan(0.8F),
                        spanTxt.lastIndexOf("(") -
                                1,
                        spanTxt.lastIndexOf(")") + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.tvCommentContent.text = spanTxt
                }
                holder.tvLikeCount.text = context.getString(R.string.love) + " " + cmt.votes.toString()
                holder.tvLikeCount.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (cmt.voted) R.color.colorBlue else R.color.colorGray3
                    )
                )
                holder.imgLike
                    .setImageResource(if (cmt.voted) R.drawable.ic_like else R.drawable.ic_dis_like)
                holder.lnLike.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, VoteChildCommentCallback(this@ReplyPostAdapter, cmt, holder), 0.95f)
                }
                if (!cmt.author.image.isNullOrEmpty()) Glide.with(context).load(cmt.author
                    .image).into(holder.imgAvatar)
                else holder.imgAvatar
                    .setImageResource(R.drawable.ic_avatar_default)
                holder.imgAvatar.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, ShowCommentAuthorCallback(this@ReplyPostAdapter, cmt), 0.95f)
                }
                // Same login gate as parent rows; the popup receives this child's commentList
                // index.
                if (preferenceHelper.minderToken.isNotEmpty()) {
                    holder.imgMore.visibility = View.VISIBLE
                    holder.imgMore.setOnClickListener {
                        AnimationHelper.scaleAnimation(it, object : VoidCallback {
                            override fun execute() {
                                showPopupWindow(it, cmt.id, position - 2)
                            }
                        }, 0.95f)
                    }
                } else holder.imgMore.visibility = View.GONE
                // Replying to a child records the reply state of its parent, so the reply is filed
                // under that same parent.
                holder.lnComment.setOnClickListener {
                    if (preferenceHelper.minderToken.isNotEmpty())
                        AnimationHelper.scaleAnimation(it, object : VoidCallback {
                            override fun execute() {
                                // Called for its effect on commentId, replyPosition and
                                // parentPosition; the returned parent is not used, and if none is
                                // found those fields keep their previous values.
                                getParentComment(cmt)
                                onReplyChildComment(cmt)
                            }
                        }, 0.95f)
                    else Toast.makeText(
                        context,
                        R.string.login_to_use_this_feture,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            is LoadingHolder -> {
                // Renders the Int marker row: a spinner with four indicator colors while isLoading
                // is true, otherwise an image with texts picked by login state.
                holder.binding.run {
                    if (isLoading) {
                        progressBar.isVisible()
                        tvPlaceHolder.isGone()
                        tvHolderHint.isGone()
                        ivPlaceHolder.isGone()
                        progressBar.setIndicatorColor(
                            ContextCompat.getColor(context, R.color.colorBlueG),
                            ContextCompat.getColor(context, R.color.colorRedG),
                            ContextCompat.getColor(context, R.color.colorYellowG),
                            ContextCompat.getColor(context, R.color.colorGreenG)
                        )
                    } else {
                        progressBar.isGone()
                        tvPlaceHolder.isVisible()
                        tvHolderHint.isVisible()
                        ivPlaceHolder.isVisible()
                        // An empty minderToken means not logged in, so the texts ask for login
                        // instead of saying there are no comments.
                        if (preferenceHelper.minderToken.isEmpty()) {
                            Glide.with(context).load(R.drawable.img_bg_placeholder_empty)
                                .placeholder(R.drawable.img_bg_placeholder_empty).into(ivPlaceHolder)
                            tvPlaceHolder.text = context.getString(R.string.not_login)
                            tvHolderHint.text = context.getString(R.string.login_hint)
                        } else {
                            Glide.with(context).load(R.drawable.img_bg_placeholder_empty)
                                .placeholder(R.drawable.img_bg_placeholder_empty).into(ivPlaceHolder)
                            tvPlaceHolder.text = context.getString(R.string.no_comment)
                            tvHolderHint.text = context.getString(R.string.no_comment_hint)
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends the Int marker in spinner mode. A second call adds a second marker, and hideLoading
     * removes only the last one.
     */
    fun showLoading() {
        isLoading = true
        commentList.add(0)
        notifyDataSetChanged()
    }

    /**
     * Removes the trailing marker if there is one; with an empty list or a comment in last place
     * it does nothing, not even a rebind. Only the last entry is checked.
     */
    fun hideLoading() {
        if (commentList.isEmpty()) return
        if (commentList
                .last() is Int
        ) {
            commentList.removeAt(commentList.lastIndex)
            notifyDataSetChanged()
        }
    }

    /**
     * Appends the same Int marker as showLoading, but with isLoading false so the row shows the
     * empty-state texts.
     */
    fun showPlaceHolder(recyclerView: RecyclerView) {
        isLoading = false
        commentList.add(0)
        notifyDataSetChanged()
    }

    /**
     * Same check as hideLoading, so it also removes a trailing loading marker; isLoading is left
     * as it is.
     */
    fun hidePlaceHolder() {
        if (commentList.isEmpty()) return
        if (commentList.last() is Int) {
            commentList.removeAt(commentList.lastIndex)
            notifyDataSetChanged()
        }
    }

    /**
     * Login state here is a non-empty minderToken, and userId decides comment ownership in the
     * popup. Created when the adapter is constructed.
     */
    internal val preferenceHelper = PreferencesHelper(context)

    internal val userPostBSDF = UserPostBSDF()

    /**
     * Shows the per-comment menu under the tapped view: report for another user's comment, edit
     * and delete for the current user's. position is a commentList index.
     */
    fun showPopupWindow(viewPos: View, id: Int, position: Int) {
        // Rejects a negative index or one larger than commentList.size.
        if (position < 0 || position > commentList.size) return
        val popup = PopupWindow(context)
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.layout_popup_item_post_forum, null, false)
        popup.contentView = view
        // A background drawable, outside touch and focus together let a tap outside or the back
        // key dismiss the popup.
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        val lnDelete = view.findViewById<LinearLayout>(R.id.lnDelete)!!
        val lnReport = view.findViewById<LinearLayout>(R.id.lnReport)!!
        val lnEdit = view.findViewById<LinearLayout>(R.id.lnEdit)!!
        val viewDivider1 = view
            .findViewById<View>(R.id.viewDivider1)!!
        val viewDivider2 = view
            .findViewById<View>(R.id.viewDivider2)!!
        // A ParentComment passes the Comment check, so both row kinds read the author id in the
        // first branch.
        val cmt = commentList[position]
        val userId = when (cmt) {
            is Comment -> cmt.author.id
            else -> (cmt as CommentData.ParentComment).author.id
        }
        // Ownership compares the author id with the stored userId; on a mismatch only the report
        // entry stays visible, with both dividers hidden.
        if (userId != preferenceHelper.userId) {
            lnDelete.visibility = View.GONE
            viewDivider1.visibility = View.GONE
            viewDivider2.visibility = View.GONE
            lnEdit.visibility = View.GONE
            lnReport.setOnClickListener {
                AnimationHelper.scaleAnimation(
                    it,
                    // Asks for the reason, which is reported with the comment id.
                    ReportCommentAction(popup, this, Ref.ObjectRef<Any?>().apply { element = cmt }, id),
                    0.95f
                )
            }
        } else {
            // For the owner, report and viewDivider1 are hidden while viewDivider2 stays visible
            // next to delete and edit.
            lnReport.visibility = View.GONE
            viewDivider1.visibility = View.GONE
            lnDelete.setOnClickListener {
                AnimationHelper.scaleAnimation(
                    it,
                    // After a confirmation, passes the comment id and its commentList index. The
                    // caller is expected to call updateViewDelete with that index.
                    DeleteCommentAction(popup, this, id, position),
                    0.95f
                )
            }
            lnEdit.setOnClickListener {
                AnimationHelper.scaleAnimation(
                    it,
                    // Opens the edit dialog; the new text goes to onCallbackEdit.
                    EditCommentAction(popup, this, Ref.ObjectRef<Any?>().apply { element = cmt }, id, position),
                    0.95f
                )
            }
        }
        // Anchors the popup below the tapped more button.
        popup.showAsDropDown(viewPos)
    }

    /**
     * Writes into the shared comment object, so if that child came from a parent's child_comment
     * list, the same object there shows the new body too.
     */
    fun updateEditComment(position: Int, str: String) {
        val cmt = commentList[position]
        // Updates the body of the parent or child comment at that index (a ParentComment is a
        // Comment too).
        if (cmt is Comment) {
            cmt.body = str
            notifyDataSetChanged()
        }
    }

    /**
     * Deletes the entry at a commentList index and lowers post.total_comment by one for each
     * removed row. A deleted parent also takes every following non-parent entry with it, up to the
     * next parent or the end.
     */
    fun updateViewDelete(position: Int) {
        val cmt = commentList[position]
        commentList.removeAt(position)
        if (cmt is ParentComment) parentCommentList.remove(cmt)
        post.total_comment = post.total_comment - 1
        if (commentList.size > 0 && position < commentList.size) {
            if (cmt is ParentComment) {
                // Example: [P1, c1, c2, P2] with position 0 removes P1, then c1 and c2, leaving
                // [P2] with total_comment lowered by 3.
                while (position < commentList.size && commentList[position] !is ParentComment) {
                    commentList.removeAt(position)
                    post.total_comment = post.total_comment - 1
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Loads one page of parents; isReplace clears both lists first, otherwise the page is
     * appended. Each parent starts collapsed. wasShowChildComment is not cleared on replace, so
     * entries for earlier parents stay in it.
     */
    fun setData(commentData: CommentData, isReplace: Boolean) {
        if (isReplace) {
            commentList.clear()
            parentCommentList.clear()
        }
        commentData.data.forEach {
            commentList.add(it)
            parentCommentList.add(it)
            wasShowChildComment[it] = false
        }
        notifyDataSetChanged()
    }

    /**
     * Inserts a newly created comment. As a child it goes under the parent at parentPosition,
     * after position; otherwise it is appended as a new collapsed parent. Either way the list
     * scrolls to it and rebinds.
     */
    fun addComment(position: Int?, parentComment: ParentComment, isChild: Boolean) {
        // Drops a trailing Int marker first so the new comment is not placed after it and index
        // math sees only comments.
        hidePlaceHolder()

        if (isChild) {
            // The reply arrives as a ParentComment; round-tripping it through Gson JSON without
            // child_comment yields a plain Comment with the same fields, which getItemViewType
            // then treats as a child.
            val json = JSONObject(Gson().toJson(parentComment))
            json.remove("child_comment")
            // parentPosition must be the commentList index of a ParentComment, set by the last
            // reply click or getParentComment; its child_count goes up by one.
            val cmt = commentList[parentPosition] as ParentComment
            cmt.child_count = cmt.child_count + 1
            // If the parent was collapsed, its loaded children are inserted right after it first,
            // so the new reply appears among its siblings; when the parent is last they are
            // appended.
            if (wasShowChildComment[cmt] != true) {
                if (cmt.child_comment.isNotEmpty()) {
                    if (parentPosition < commentList.size - 1) commentList.addAll(
                        parentPosition + 1,
                        cmt.child_comment
                    )
                    else commentList.addAll(cmt.child_comment)
                }
            }
            val cmtChild = Gson().fromJson(json.toString(), Comment::class.java) as Comment
            // Example: parent at index 3 with two loaded children and position 5, its
            // replyPosition: the children sit at 4 and 5 and the reply lands at 6. A null
            // position, or one whose next index is past the last entry, appends.
            if (position != null && position + 1 <= commentList.size - 1) commentList.add(
                position + 1,
                cmtChild
            )
            else commentList.add(cmtChild)
            // Marks the parent expanded so its label hides and later replies skip the insert
            // above.
            wasShowChildComment[cmt] = true
        } else {
            commentList.add(parentComment)
            parentCommentList.add(parentComment)
            wasShowChildComment[parentComment] = false
        }
        // Scrolls to the adapter position, index plus 2, of the entry after position when it
        // exists, else to the last row. Example: position 5 in a 9-entry list scrolls to 8.
        rvComment.smoothScrollToPosition((if (position != null && position + 1 < commentList.size) position + 1 else commentList.size - 1) + 2)
        notifyDataSetChanged()

    }

    /**
     * Rebuilds commentList from the reversed parents alone, so expanded children and any Int
     * marker drop out and every parent starts collapsed again. Called only when the sort option
     * changes, so each switch flips the order.
     */
    private fun reversedData() {
        parentCommentList.reverse()
        commentList.clear()
        wasShowChildComment.clear()
        parentCommentList.forEach {
            commentList.add(it)
            wasShowChildComment[it] = false
        }
        notifyDataSetChanged()
    }

    /**
     * Finds the parent of a child comment and records the same reply state a parent's reply button
     * does. Returns the first match in list order, or null with the state untouched.
     */
    fun getParentComment(comment: Comment): ParentComment? {
        // Scans the loaded child_comment lists of the parents in commentList, and the child
        // entries that follow each parent in commentList itself.
        var parentIndex = -1
        for (i in commentList.indices) {
            val cmt = commentList[i]
            if (cmt is ParentComment) {
                parentIndex = i
                // An id match covers children that came from a parent's loaded child_comment list.
                for (j in cmt.child_comment) {
                    if (j.id == comment.id) {
                        commentId = cmt.id
                        replyPosition = i + cmt.child_count
                        parentPosition = i
                        return cmt
                    }
                }
            } else if (cmt === comment && parentIndex != -1) {
                val parent = commentList[parentIndex] as ParentComment
                commentId = parent.id
                replyPosition = parentIndex + parent.child_count
                parentPosition = parentIndex
                return parent
            }
        }
        return null
    }
}
