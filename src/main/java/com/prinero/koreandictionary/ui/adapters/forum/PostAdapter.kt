/*
 * Shows a forum feed in a RecyclerView, where each entry of postDataList becomes one of three row
 * kinds: a post card, a native ad row, or a loading row at the end. getItemViewType picks the kind
 * from the list entry. onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * fills post cards and wires their taps. Like and follow taps change the shared post object in
 * place, redraw the row, then report the slug through the constructor callbacks. The overflow
 * popup offers report options on other users' posts and edit or delete on the user's own posts.
 * Paging relies on call order: showLoadMore appends a null placeholder, and addData strips it
 * before appending the next page.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.databinding.ItemLoadMoreBinding
import com.prinero.koreandictionary.databinding.ItemNativeAdsSmallBinding
import com.prinero.koreandictionary.databinding.ItemPostForumBinding
import com.prinero.koreandictionary.exts.formatTextHtml
import com.prinero.koreandictionary.exts.secondToTimeAgo
import com.prinero.koreandictionary.exts.showSnackBar
import com.prinero.koreandictionary.ui.adapters.NativeSmallViewHolder
import com.prinero.koreandictionary.ui.dialog.PostEditorBSDF
import com.prinero.koreandictionary.ui.dialog.ReplyPostBSDF
import com.prinero.koreandictionary.ui.dialog.UserPostBSDF
import com.prinero.koreandictionary.ui.login.LoginActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

/**
 * The function parameters are the adapter's only way to send user actions out, apart from opening
 * sheets itself. onEditedSuccess is not stored and is reached only through the postEditorBSDF
 * callback.
 */
class PostAdapter(
    val context: Context,
    val fm: FragmentManager,
    onEditedSuccess: () -> Unit,
    val onVoteComment: (slug: String) -> Unit,
    val onCallFlow: (slug: String) -> Unit,
    val onCallbackReport : (reason : String, slug: String) -> Unit,
    val onCallbackReportUser : (reason : String, id: Int) -> Unit,
    val onDeleteCallback : (slug : String) -> Unit,
    private val onCallbackCommentChecking : () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder. They must
     * stay distinct, because any code that is not POST_TYPE or ADS inflates a loading row.
     */
    private var POST_TYPE = 0
    private val LOAD_MORE_TYPE = 1
    private val ADS = 2
    /**
     * A null entry is the load-more placeholder. A non-null entry whose nativeAds is set is shown
     * as an ad row, and every other entry is a post card.
     */
    var postDataList = ArrayList<PostData.Post?>()
    /**
     * One sheet instance of each kind is shared by all rows. That is why the editor is guarded
     * with isAdded before it is shown.
     */
    val userPostBSDF = UserPostBSDF()
    /**
     * Runs after the editor sheet reports a successful edit: it shows a toast, then lets the owner
     * reload through onEditedSuccess.
     */
    val postEditorBSDF = PostEditorBSDF {
        Toast.makeText(context, R.string.edited_successfully, Toast.LENGTH_SHORT).show()
        onEditedSuccess()
    }
    /**
     * An empty minderToken is treated as logged out by the like, follow and more-menu code. userId
     * is compared with the post author's id to choose the popup options.
     */
    val preferenceHelper = PreferencesHelper(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == POST_TYPE) {
            val binding = ItemPostForumBinding.inflate(LayoutInflater.from(context), parent, false)
            ViewHolder(binding)
        } else if (viewType == ADS) {
            val binding =
                ItemNativeAdsSmallBinding.inflate(LayoutInflater.from(context), parent, false)
            NativeSmallViewHolder(binding)
        } else {
            val binding = ItemLoadMoreBinding.inflate(LayoutInflater.from(context), parent, false)
            LoadMoreHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return postDataList.size
    }

    /**
     * Only post cards and ad rows are bound here; loading rows need no data. A post card whose
     * list entry is null returns without touching the views.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val post = postDataList[position] ?: return
            // The formatted body is written back onto the shared post object before it is parsed
            // as HTML below.
            post.body = post.body.formatTextHtml()
            // Both the comment area and the header open a fresh ReplyPostBSDF for this post. Its
            // callback refreshes every row, so changes made in the sheet show in the list.
            holder.lnComment.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        val bsdf = ReplyPostBSDF {
                            notifyDataSetChanged()
                        }
                        if (!bsdf.isAdded) {
                            bsdf.showSheet(fm, post)
                        }
                    }
                }, 0.95f)
            }
            holder.constraintInfomation.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        val bsdf = ReplyPostBSDF {
                            notifyDataSetChanged()
                        }
                        if (!bsdf.isAdded) {
                            bsdf.showSheet(fm, post)
                        }
                    }
                }, 0.95f)
            }
            holder.tvPostName.text = post.title
            // A missing or empty avatar URL falls back to the bundled default image rather than
            // leaving a recycled holder's old picture.
            if (!post.author.image.isNullOrEmpty()) {
                Glide.with(context).load(post.author.image).into(holder.imgAvatar)
            } else {
                holder.imgAvatar.setImageResource(R.drawable.ic_avatar_default)
            }
            holder.imgAvatar.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        userPostBSDF.showArticleOfUser(fm, post.author)
                    }
                }, 0.95f)
            }
            holder.tvUsername.text = post.author.username
            holder.tvContent.text = SpannableString(HtmlCompat.fromHtml(post.body, HtmlCompat.FROM_HTML_MODE_LEGACY))
            // Holders are recycled, so the expanded state is reset here. Without it, a row would
            // inherit the previous post's "see less" state.
            holder.isShowMore = false
            // The check is deferred until after layout, because lineCount only reflects wrapped
            // lines once the view has been measured. For example, a body wrapping to 8 lines shows
            // the toggle and is clipped to 5 lines with an ellipsis. A body of 3 lines hides the
            // toggle and has no line limit.
            holder.tvContent.post {
                holder.tvContent.isSingleLine = false
                if (holder.tvContent.lineCount > 5) {
                    holder.tvShowMore.visibility = View.VISIBLE
                    holder.tvShowMore.text =
                        if (holder.isShowMore) context.getString(R.string.see_less) else context.getString(
                            R.string.txt_see_more
                        )

                    if (holder.isShowMore) {
                        holder.tvContent.maxLines = Int.MAX_VALUE
                        holder.tvContent.ellipsize = null
                    } else {
                        holder.tvContent.maxLines = 5
                        holder.tvContent.ellipsize = TextUtils.TruncateAt.END
                    }
                } else {
                    holder.tvShowMore.visibility = View.GONE
                    holder.tvContent.maxLines = Int.MAX_VALUE
                    holder.tvContent.ellipsize = null
                }
                // The toggle flips the per-holder flag and reapplies the same two states:
                // unlimited lines and no ellipsis, or 5 lines ending in an ellipsis.
                holder.tvShowMore.setOnClickListener {
                    AnimationHelper.scaleAnimation(it, object : VoidCallback {
                        override fun execute() {
                            holder.isShowMore = !holder.isShowMore
                            holder.tvShowMore.text =
                                if (holder.isShowMore) context.getString(R.string.see_less) else context.getString(
                                    R.string.txt_see_more
                                )
                            if (holder.isShowMore) {
                                holder.tvContent.maxLines = Int.MAX_VALUE
                                holder.tvContent.ellipsize = null
                            } else {
                                holder.tvContent.maxLines = 5
                                holder.tvContent.ellipsize = TextUtils.TruncateAt.END
                            }
                        }
                    }, 0.95f)
                }

            }


            holder.imgMore.setOnClickListener {
                showPopupWindow(it, post , position)
            }
            holder.tvCommentCount.text = context.getString(R.string.comment) + " " + post.total_comment
            // The author label is left out when it is null, empty or the literal text "null". In
            // that case the line starts with the separator followed by the time text. created_at
            // is converted with toLong before formatting.
            holder.tvPostInformation.text =
                (if (!post.author.label.isNullOrEmpty() && post.author.label != "null") post.author.label else "") + " • " + context.secondToTimeAgo(
                    post.created_at.toLong()
                )
            holder.tvLike.text = context.getString(R.string.love) + " " + post.votes
            holder.imgLike.setImageResource(
                if (post.voted) {
                    R.drawable.ic_like
                } else {
                    R.drawable.ic_dis_like
                }
            )
            holder.tvLike.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (post.voted) R.color.colorBlue else R.color.colorGray3
                )
            )
            // A like applies only when logged in. It flips voted, moves votes by one (for example
            // 4 unvoted becomes 5 voted), calls onVoteComment with the slug, and redraws just this
            // row. Logged-out users get a snackbar whose action opens the login screen.
            holder.lnLike.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        if (preferenceHelper.minderToken.isNotEmpty()) {
                            post.voted = post.voted != true
                            if (post.voted == true) {
                                post.votes = post.votes + 1
                            } else {
                                post.votes = post.votes - 1
                            }
                            onVoteComment(post.slug)


                            holder.tvLike.text = context.getString(R.string.love) + " " + post.votes
                            holder.imgLike.setImageResource(
                                if (post.voted) {
                                    R.drawable.ic_like
                                } else {
                                    R.drawable.ic_dis_like
                                }
                            )
                            holder.tvLike.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    if (post.voted) R.color.colorBlue else R.color.colorGray3
                                )
                            )
                        } else {
                            holder.lnComment.showSnackBar(R.string.login_to_use_this_feture, R.string.txt_login) {
                                startLogin()
                            }
                        }
                    }
                }, 0.95f)
            }
            holder.tvFollowCount.text =
                (context.getString(R.string.follow) + " " + post.follows)
            holder.imgFollow.setImageResource(
                if (post.followed) {
                    R.drawable.ic_flow_true
                } else {
                    R.drawable.ic_flow_false
                }
            )
            holder.tvFollowCount.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (post.followed) R.color.colorBlue else R.color.colorGray3
                )
            )
            // Follow uses the same in-place pattern as like: it flips followed, adjusts follows by
            // one, reports the slug through onCallFlow, then redraws the count, icon and color.
            holder.lnFollow.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        if (preferenceHelper.minderToken.isNotEmpty()) {
                            post.followed = post.followed != true
                            if (post.followed) {
                                post.follows = post.follows + 1
                            } else {
                                post.follows = post.follows - 1
                            }
                            onCallFlow(post.slug)

                            holder.tvFollowCount.text =
                                (context.getString(R.string.follow) + " " + post.follows)
                            holder.imgFollow.setImageResource(
                                if (post.followed) {
                                    R.drawable.ic_flow_true
                                } else {
                                    R.drawable.ic_flow_false
                                }
                            )
                            holder.tvFollowCount.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    if (post.followed) R.color.colorBlue else R.color.colorGray3
                                )
                            )
                        } else {
                            holder.lnComment.showSnackBar(R.string.login_to_use_this_feture, R.string.txt_login) {
                                startLogin()
                            }
                        }
                    }
                }, 0.95f)
            }
            // The overflow menu is reachable only while logged in.
            if(preferenceHelper.minderToken.isEmpty()){
                holder.imgMore.visibility = View.GONE
            } else {
                holder.imgMore.visibility = View.VISIBLE
            }
            holder.tvCategory.text = post.category.name
        } else if (holder is NativeSmallViewHolder) {
            val templateView = holder.binding.templateView
            val post = postDataList[position]
            templateView.setNativeAd(post?.nativeAds)
        }
    }

    /**
     * Opens the login screen from the adapter's context. It is used as the snackbar action on like
     * and follow.
     */
    fun startLogin(){
        val intent = Intent(context, LoginActivity::class.java)
        context.startActivity(intent)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showPopupWindow(viewPos: View, post : PostData.Post, position: Int) {
        val popupWindow = PopupWindow(context)
        @SuppressLint("InflateParams") val view =
            LayoutInflater.from(context ).inflate(R.layout.layout_popup_item_post_forum, null, false)
        popupWindow.contentView = view
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        // Each of these views must exist in layout_popup_item_post_forum, or the non-null
        // assertion throws when the menu opens.
        val imgDelete = view.findViewById<ImageView>(R.id.imgDelete)!!
        val lnDelete = view.findViewById<LinearLayout>(R.id.lnDelete)!!
        val lnReport = view.findViewById<LinearLayout>(R.id.lnReport)!!
        val lnReportUser = view.findViewById<LinearLayout>(R.id.lnReportUser)!!
        val lnEdit= view.findViewById<LinearLayout>(R.id.lnEdit)!!
        val viewDivider1 = view.findViewById<View>(R.id.viewDivider1)!!
        val viewDivider2 = view.findViewById<View>(R.id.viewDivider2)!!
        val viewDivider3 = view.findViewById<View>(R.id.viewDivider3)!!
        // another user's post: only the report options are shown
        if (post.author.id != preferenceHelper.userId){
            imgDelete.visibility = View.GONE
            lnDelete.visibility = View.GONE
            viewDivider1.visibility = View.GONE
            viewDivider2.visibility = View.GONE
            lnEdit.visibility = View.GONE

            // onCallbackCommentChecking runs at tap time, before the animation. Once the animation
            // finishes, the popup closes and a reason dialog opens, and the chosen reason is
            // passed with the post slug.
            lnReport.setOnClickListener {
                onCallbackCommentChecking()
                AnimationHelper.scaleAnimation(it, object : VoidCallback{
                    override fun execute() {
                        popupWindow.dismiss()
                        AlertMaterialHelper.showForumReporter(context) {
                            reason -> onCallbackReport(reason, post.slug)
                        }
                    }
                }, 0.95f)
            }

            // Reporting the user sends the author's numeric id instead of the post slug.
            lnReportUser.setOnClickListener {
                onCallbackCommentChecking()
                AnimationHelper.scaleAnimation(it, object : VoidCallback{
                    override fun execute() {
                        popupWindow.dismiss()
                        AlertMaterialHelper.showForumReporter(context) {
                                reason -> onCallbackReportUser(reason, post.author.id)
                        }
                    }
                }, 0.95f)
            }

        }else {
            // On the user's own post only delete and edit remain, so the report rows and their
            // dividers are hidden.
            lnReport.visibility = View.GONE
            lnReportUser.visibility = View.GONE
            viewDivider3.visibility = View.GONE
            viewDivider1.visibility = View.GONE

            lnDelete.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback{
                    override fun execute() {
                        popupWindow.dismiss()
                        // On confirmation, the owner is told the slug first, then the row at the
                        // position captured at bind time is removed locally. For example, with 10
                        // entries and position 3, the list drops to 9 and rows 3 to 8 (a count of
                        // 6) are rebound, so their stored positions shift. Declining does nothing.
                        AlertMaterialHelper.showYesNoAlert(
                            context,
                            R.drawable.ic_notification,
                            context.getString(R.string.delete),
                            context.getString(R.string.confirm_delete_post),
                            {
                                onDeleteCallback(post.slug)
                                postDataList.removeAt(position)
                                notifyItemRemoved(position)
                                notifyItemRangeChanged(position, postDataList.size - position)
                            },
                            {

                            }
                        )
                    }
                }, 0.95f)
            }

            lnEdit.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback{
                    override fun execute() {
                        popupWindow.dismiss()
                        // The shared editor sheet is shown only when it is not already attached,
                        // so rapid repeated taps do not add the same fragment twice.
                        if (!postEditorBSDF.isAdded) {
                            postEditorBSDF.showEditDialog(fm, post)
                        }
                    }
                }, 0.95f)
            }
        }
        popupWindow.showAsDropDown(viewPos)
    }


    /**
     * Replaces every entry, including any loading placeholder, and redraws the whole list.
     */
    fun replaceData(data: ArrayList<PostData.Post>) {
        this.postDataList.clear()
        this.postDataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Removes a trailing loading placeholder first, so it never ends up between two pages of
     * posts.
     */
    fun addData(data: ArrayList<PostData.Post>) {
        hideLoadMore()
        this.postDataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * A null entry maps to LOAD_MORE_TYPE. A non-null entry maps to ADS when it carries a native
     * ad, and to POST_TYPE otherwise.
     */
    override fun getItemViewType(position: Int): Int {
        return if (postDataList[position] == null) {
            LOAD_MORE_TYPE
        } else {
            val post = postDataList[position]
            if (post?.nativeAds == null) POST_TYPE
            else ADS
        }
    }

    /**
     * Appends the null placeholder and scrolls to it, so the loading row is visible while the next
     * page is fetched. Each call adds another placeholder.
     */
    fun showLoadMore(rv: RecyclerView) {
        this.postDataList.add(null)
        notifyItemInserted(postDataList.size - 1)
        rv.scrollToPosition(postDataList.size - 1)
    }

    /**
     * Removes only the final entry, and only when it is the null placeholder; earlier nulls are
     * left in place.
     */
    private fun hideLoadMore() {
        if (postDataList.last() == null)
            postDataList.removeAt(postDataList.size - 1)
    }

    /**
     * Caches the binding's views once per holder. isShowMore is the only per-row state kept on the
     * holder, and onBindViewHolder resets it.
     */
    class ViewHolder(val binding: ItemPostForumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvPostName = binding.tvPostName
        val tvUsername = binding.tvUsername
        val tvPostInformation = binding.tvPostInformation
        val tvContent = binding.tvContent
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

        var isShowMore = false

        /**
         * LinkMovementMethod makes links in the HTML-parsed body respond to taps. The text can
         * also be selected for copying.
         */
        init {
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.setTextIsSelectable(true)
        }
    }

    /**
     * Only displays the loading layout; onBindViewHolder binds nothing to it.
     */
    class LoadMoreHolder(val binding: ItemLoadMoreBinding) :
        RecyclerView.ViewHolder(binding.root)

}
