/*
 * Shows a forum post's comments in a full-height bottom sheet where the user can read, page
 * through, post, reply to, edit, delete, vote on and report comments, and vote on or follow the
 * post. Callers use showSheet, which stores the post and its slug before showing the sheet.
 * initView then builds the ReplyPostAdapter and loads the first page. A scroll listener pulls
 * later pages through moveToNextPage, with canLoadMore keeping one page request in flight at a
 * time. All server calls go through the activity-scoped ForumVM. onDismiss hands the post back to
 * the caller and resets the paging state.
 */
package com.prinero.koreandictionary.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.forum.model.CommentData
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.BsdfReplyPostBinding
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.forum.ReplyPostAdapter
import com.prinero.koreandictionary.ui.forum.ForumVM
import com.prinero.koreandictionary.utils.ApplicationUtils

/**
 * onDismissCallback receives the same post object the sheet worked on, so its total_comment
 * includes every comment posted successfully while the sheet was open.
 */
class ReplyPostBSDF(
    private val onDismissCallback: (PostData.Post) -> Unit = {}
) : BaseBottomSheetFrag<BsdfReplyPostBinding>() {

    // Null until setupView runs. The send handler reads and clears its commentId and
    // replyPosition, and the scroll listener reads its commentList.
    var replyPostAdapter: ReplyPostAdapter? = null
    // Copied from the post in showSheet and sent with every page request; posting a comment uses
    // post.slug instead.
    private var slug = ""
    // Set only by the first-page load in initData; its last_page is the upper bound the scroll
    // listener checks before asking for another page.
    var commentData = CommentData()
    private var post = PostData.Post()
    // Page number sent by initData; moveToNextPage increments it before each request, and
    // onDismiss sets it back to 1.
    var currentPage = 200
    // Cleared just before a next-page request and set again when that request reports success with
    // data or an error, so scroll events in between do not start duplicate loads.
    var canLoadMore = true

    // Scoped to the hosting activity, so the sheet shares ForumVM with other screens of that
    // activity.
    private val viewModel by activityViewModels<ForumVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be applied here, before onCreateDialog builds the dialog, for the theme
        // to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container is looked up once the dialog is shown; if it cannot be found, none
        // of the behaviour below is configured.
        dialog.setOnShowListener {
            val bottomSheetInternal =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheetInternal)
            binding.relativeParent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            behavior.isHideable = true
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // A collapse is pushed straight back to expanded, so the sheet is either fully
                    // open or, once dragged down to hidden, dismissed.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        return dialog
    }
    // Called by the adapter with the new text, the comment id and its adapter position; the row is
    // changed only after the server reports success.
    private val onCallbackEdit: (String, Int, Int) -> Unit = { content, commentId, position ->
        viewModel.editComment(preferencesHelper.minderToken, content, commentId)
            .observe(viewLifecycleOwner) { resource ->
                when (resource?.status) {
                    DataResource.Status.SUCCESS -> {
                        replyPostAdapter?.updateEditComment(position, content)
                        toast(getString(R.string.edited_successfully))
                    }
                    DataResource.Status.ERROR -> {
                        toast(getString(R.string.error_occurred))
                    }
                    else -> {
                    }
                }
            }
    }

    // The result is not observed here, so this screen shows no success or error message for a
    // follow.
    private val onFlowArticle: (String) -> Unit = { slug ->
        viewModel.followArticle(
            preferencesHelper.minderToken,
            slug,
            MyDatabase.languageApp
        )
    }

    private val onVoteArticle: (String) -> Unit = { slug ->
        viewModel.voteArticle(
            preferencesHelper.minderToken,
            slug,
            MyDatabase.languageApp
        )
    }

    // The adapter row is updated only after the server confirms the deletion; on error the list is
    // left unchanged.
    private val onDeleteComment: (Int, Int) -> Unit = { commentId, position ->
        viewModel.deleteComment(preferencesHelper.minderToken, commentId)
            .observe(viewLifecycleOwner) { resource ->
                when (resource?.status) {
                    DataResource.Status.SUCCESS -> {
                        replyPostAdapter?.updateViewDelete(position)
                        toast(getString(R.string.delete))
                    }
                    DataResource.Status.ERROR -> {
                        toast(getString(R.string.error_occurred))
                    }
                    else -> {

                    }
                }
            }
    }

    // Pan mode moves the window instead of resizing it when the keyboard opens. setupView must run
    // before initData, because initData uses the adapter it creates.
    override fun initView(view: View) {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setupView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so any half-typed comment is cleared when the user returns to the
        // sheet.
        binding.edtComment.setText("")
    }

    private fun setupView() {
        with(binding) {
            relativeParent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Two of the callbacks are method references and the rest are the lambda fields above;
            // the adapter decides when each one fires.
            replyPostAdapter = ReplyPostAdapter(
                requireContext(),
                post,
                rvReplyPost,
                onVoteArticle,
                onFlowArticle,
                this@ReplyPostBSDF::onVoteComment,
                this@ReplyPostBSDF::onReportComment,
                onDeleteComment,
                onCallbackEdit
            )
            rvReplyPost.adapter = replyPostAdapter
            rvReplyPost.layoutManager = LinearLayoutManager(requireContext())

            edtComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                // Re-evaluated after every edit: with text the send icon is shown in colour and is
                // clickable; once the box is emptied it turns gray and stops taking clicks.
                override fun afterTextChanged(s: Editable) {
                    imgSend.setImageResource(
                        if (edtComment.length() > 0)
                            R.drawable.ic_send
                        else
                            R.drawable.ic_send_gray
                    )
                    imgSend.isClickable = edtComment.length() > 0
                }
            })

            imgSend.setOnClickListener {
                // An empty token is treated as logged out, and no request is sent.
                if (preferencesHelper.minderToken.isEmpty()) {
                    toast(getString(R.string.login_to_use_this_feture))
                } else {
                    // A non-null adapter commentId sends the text as a reply to that comment; null
                    // posts a top-level comment.
                    viewModel.postComments(
                        preferencesHelper.minderToken,
                        post.slug,
                        edtComment.text.toString(),
                        MyDatabase.languageApp,
                        replyPostAdapter?.commentId
                    ).observe(viewLifecycleOwner) { resource ->
                        when (resource?.status) {
                            DataResource.Status.SUCCESS -> {
                                val data = resource.data
                                // These run only once the server accepts the comment, so an error
                                // keeps the count and the typed text.
                                post.total_comment = post.total_comment + 1
                                if (isSafe()) {
                                    edtComment.setText("")
                                    replyPostAdapter?.apply {
                                        if (data != null) {
                                            // The last argument tells the adapter whether this is
                                            // a reply, using the commentId still set from the
                                            // reply action.
                                            addComment(replyPosition, data, commentId != null)
                                            if (replyPosition != null) {
                                                // Scrolls to the replied-to comment, or otherwise to
                                                // the end of the list; with no list it passes -1.
                                                binding.rvReplyPost.scrollToPosition(replyPosition!!)
                                            } else {
                                                binding.rvReplyPost.scrollToPosition(
                                                    commentList?.size ?: -1
                                                )
                                            }
                                        }
                                        // Clearing the reply target makes the next send a
                                        // top-level comment unless the user picks reply again.
                                        replyPosition = null
                                        commentId = null
                                        ApplicationUtils.hideSoftKeyboard(
                                            requireActivity(),
                                            edtComment
                                        )
                                    }
                                }
                            }
                            DataResource.Status.ERROR -> {
                                toast(getString(R.string.error_occurred))
                                ApplicationUtils.hideSoftKeyboard(
                                    requireActivity(),
                                    edtComment
                                )
                            }
                            else -> {

                            }
                        }
                    }
                }
            }

            // Fills the box with a bold, coloured @"username" mention followed by a space, opens
            // the keyboard and puts the cursor after the mention.
            replyPostAdapter?.onReplyParentComment = {
                edtComment.setText(
                    HtmlCompat.fromHtml(
                        "<font color=\"#2835C4\"><b>@\"" + it.author.username + "\"</b></font> ",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
                edtComment.requestFocus()
                ApplicationUtils.showSoftKeyboard(requireContext(), edtComment)
                edtComment.setSelection(edtComment.text.toString().length)
            }

            replyPostAdapter?.onReplyChildComment = {
                edtComment.setText(
                    HtmlCompat.fromHtml(
                        "<font color=\"#2835C4\"><b>@\"" + it.author.username + "\"</b></font> ",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
                edtComment.requestFocus()
                ApplicationUtils.showSoftKeyboard(requireContext(), edtComment)
                edtComment.setSelection(edtComment.text.toString().length)
            }

            // Only focuses the box and opens the keyboard; nothing is sent until the send icon is
            // tapped.
            replyPostAdapter?.openCommentCallback = {
                if (preferencesHelper.minderToken.isEmpty()) {
                    toast(getString(R.string.login_to_use_this_feture))
                } else {
                    edtComment.requestFocusFromTouch()
                    ApplicationUtils.showSoftKeyboard(requireContext(), edtComment)
                }
            }

            // Loads more when the last visible position equals the comment count, for example
            // position 20 with 20 comments loaded. It also needs currentPage below last_page: with
            // currentPage 1 and last_page 3, pages 2 and 3 are fetched, then loading stops.
            rvReplyPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val linearLayoutManager = rvReplyPost.layoutManager as LinearLayoutManager
                    val lastVisiblePostition: Int = linearLayoutManager.findLastVisibleItemPosition()
                    val total: Int = replyPostAdapter?.commentList?.size ?: -1
                    if (lastVisiblePostition == total
                        && currentPage < commentData.last_page
                        && canLoadMore) {

                        // Cleared before the request starts, so scroll callbacks that follow do
                        // not call moveToNextPage again.
                        canLoadMore = false
                        moveToNextPage()
                    }
                }
            })
        }

        // Keep the parent from stealing scroll gestures while the comment box is touched
        binding.edtComment.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // The mask removes the pointer-index bits, so the check matches a plain finger-up.
            // Returning false lets the EditText handle the touch as usual.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }

    // Fire-and-forget: the vote result is not observed, so the list is not changed here.
    private fun onVoteComment(id: Int) {
        viewModel.postVoteComment(
            preferencesHelper.minderToken,
            id,
            MyDatabase.languageApp
        )
    }

    // Fire-and-forget like onVoteComment; the report text is passed along with the comment id.
    private fun onReportComment(content: String, id: Int) {
        viewModel.reportComment(
            preferencesHelper.minderToken,
            id,
            MyDatabase.languageApp,
            content
        )
    }

    // Requests page currentPage. On success it replaces the adapter's list (the true flag) and
    // shows the placeholder when the page is empty; on error it shows the placeholder. The context
    // checks skip view updates once the fragment is detached.
    private fun initData() {
        with(binding) {
            pgLoadingComment.show()
            replyPostAdapter?.showLoading()
            viewModel.getCommentOfArticle(
                preferencesHelper.minderToken, currentPage,
                slug,
                MyDatabase.languageApp
            ).observe(viewLifecycleOwner) { resource ->
                when (resource?.status) {
                    DataResource.Status.SUCCESS -> {
                        if (resource.data != null && context != null) {
                            commentData = resource.data
                            replyPostAdapter?.hideLoading()
                            replyPostAdapter?.hidePlaceHolder()
                            pgLoadingComment.hide()
                            replyPostAdapter?.setData(resource.data, true)
                            if (resource.data.data.isEmpty()) {
                                replyPostAdapter?.showPlaceHolder(rvReplyPost)
                            }
                        }
                    }
                    DataResource.Status.ERROR -> {
                        if (context == null) return@observe

                        pgLoadingComment.hide()
                        replyPostAdapter?.hideLoading()
                        replyPostAdapter?.showPlaceHolder(rvReplyPost)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    // Use this instead of show() so that post and slug are set before initView starts loading
    // comments.
    fun showSheet(fm: FragmentManager, post: PostData.Post) {
        this.post = post
        slug = post.slug
        show(fm, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs before the paging fields are reset.
        onDismissCallback(post)
        // Reset after dismissal so the next showing's initData starts from page 1 and can load
        // further pages.
        currentPage = 1
        canLoadMore = true
    }

    // Increments the page before the request. Results are appended (the false flag) rather than
    // replacing the list, and commentData is not updated from these pages.
    fun moveToNextPage() {
        binding.pgLoadingComment.show()
        currentPage += 1

        viewModel.getCommentOfArticle(
            preferencesHelper.minderToken,
            currentPage,
            slug,
            MyDatabase.languageApp
        ).observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                DataResource.Status.SUCCESS -> {
                    if (resource.data != null && context != null) {
                        replyPostAdapter?.setData(resource.data, false)
                        binding.pgLoadingComment.hide()
                        canLoadMore = true
                    }
                }
                DataResource.Status.ERROR -> {
                    if (context == null) return@observe

                    binding.pgLoadingComment.hide()
                    canLoadMore = true
                }
                else -> {

                }
            }
        }
    }
}
