/*
 * Shows a bottom sheet that lists one author's forum posts and loads more pages as the user
 * scrolls. showArticleOfUser stores the author and shows the sheet. initView then builds the
 * adapter and scroll listener, and initData fetches page 1 through the shared ForumVM. When the
 * last row becomes visible, moveToNextPage requests the following page and appends it. postData,
 * currentPage and canLoadMore are the paging state shared by these methods. onCreateDialog keeps
 * the sheet full height and expanded.
 */
package com.prinero.koreandictionary.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.BsdfUserPostBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.forum.PostAdapter
import com.prinero.koreandictionary.ui.forum.ForumVM
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

class UserPostBSDF : BaseBottomSheetFrag<BsdfUserPostBinding>() {
    /**
     * Gate against duplicate page requests: cleared before a next-page request and set back to
     * true when that request fails or succeeds, so repeated scroll events cannot start a second
     * request meanwhile.
     */
    private var canLoadMore = true
    /**
     * Highest page already in the list; reset to 1 on every refresh and compared against last_page
     * before paging.
     */
    private var currentPage = 1
    private val viewModel by activityViewModels<ForumVM>()
    /**
     * First-page response whose list grows as pages are appended; while null, the scroll listener
     * does nothing and initData shows the loading view.
     */
    private var postData: PostData? = null
    /**
     * Set by showArticleOfUser; if it is still null, requests send -1 as the author id.
     */
    private var author: PostData.Author? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)

    }

    /**
     * setupView must run first so postAdapter exists when initData's result calls replaceData.
     */
    override fun initView(view: View) {
        setupView()
        initData(true)
    }

    private var postAdapter: PostAdapter? = null
    private fun setupView() {
        binding.tvTitle.text = String.format(getString(R.string.user_post), author?.username)
        // The callback properties passed here are initialized when the fragment is constructed, so
        // they are already set when initView calls this.
        postAdapter = PostAdapter(
            requireContext(), childFragmentManager, { initData(true) },
            onVoteArticle, onFlowArticle, onCallbackReport,
            onCallbackReportUser, onCallbackDelete, onCallbackCommentChecking
        )
        binding.rvPost.adapter = postAdapter
        binding.rvPost.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // No paging until page 1 has loaded.
                val data = postData ?: return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // Triggers on the last row of the accumulated list: with 20 posts, last visible
                // index 19 and currentPage 1 < last_page 3, page 2 is requested.
                if (findLastVisibleItemPosition == data.data.size - 1) {
                    if (currentPage < data.last_page && canLoadMore) {
                        moveToNextPage()
                    }
                }
            }
        })
        // The press animation runs first and the sheet is dismissed from its completion callback.
        binding.imgClose.setOnClickListener { v: View? ->
            AnimationHelper.scaleAnimation(
                v,
                object : VoidCallback {
                    override fun execute() {
                        dismiss()
                    }
                },
                0.95f
            )
        }

    }

    /**
     * Skips the request when data is already loaded, unless a refresh is forced. It always asks
     * for page 1 and replaces everything. The spinner appears only on the first load, so a refresh
     * keeps the current list on screen.
     */
    fun initData(needToRefresh: Boolean = false) {
        if (postData == null || needToRefresh) {
            if (postData == null) {
                showLoading()
            }
            viewModel.getArticlesOfUser(
                preferencesHelper.minderToken, MyDatabase.languageApp, author?.id ?: -1, 1
            ).observe(
                viewLifecycleOwner
            ) { data: DataResource<PostData>? ->
                when (data?.status) {
                    DataResource.Status.ERROR -> {
                        // A failed first load shows the same empty placeholder as an empty result.
                        if (isSafe()) activePlaceHolder()
                    }

                    DataResource.Status.SUCCESS -> {
                        if (!isSafe()) return@observe
                        // Paging restarts from page 1 after a refresh, discarding any pages
                        // appended earlier.
                        currentPage = 1
                        val body = data.data
                        if (body != null) {
                            postData = body
                            postAdapter?.replaceData(body.data)
                            // The placeholder is shown only when the list is empty; otherwise the
                            // list is revealed.
                            activePlaceHolder(postAdapter?.itemCount == 0)
                        } else {
                            activePlaceHolder()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Fetches currentPage + 1. currentPage advances only after a successful, non-null response.
     */
    private fun moveToNextPage() {
        canLoadMore = false
        postAdapter?.showLoadMore(binding.rvPost)
        viewModel.getArticlesOfUser(
            preferencesHelper.minderToken, MyDatabase.languageApp, author?.id ?: -1,
            currentPage + 1
        ).observe(
            viewLifecycleOwner
        ) { data: DataResource<PostData>? ->
            when (data?.status) {
                DataResource.Status.ERROR -> {
                    canLoadMore = true
                    // On failure, the adapter is reset to a copy of the posts kept in postData,
                    // and the gate is reopened so a later scroll can retry the same page.
                    postAdapter?.replaceData(ArrayList(postData?.data ?: arrayListOf()))
                    if (isSafe()) toast(getString(R.string.error_occurred))
                }

                DataResource.Status.SUCCESS -> {
                    // The gate reopens before the isSafe check, so paging is not left blocked if
                    // the response arrives while the view is unavailable.
                    canLoadMore = true
                    if (!isSafe()) return@observe
                    val body = data.data
                    if (body != null) {
                        // The page is also appended to postData so its size matches the adapter's
                        // last index. After 20 + 20 posts, the next trigger is index 39. A null
                        // body reopens the gate without advancing the page.
                        postData!!.data.addAll(body.data)
                        postAdapter?.addData(body.data)
                        currentPage++
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Default true shows the empty-state image and text. False shows the list and hides the
     * placeholder.
     */
    private fun activePlaceHolder(isActive: Boolean = true) {
        if (!isSafe()) return
        if (isActive) {
            binding.rvPost.isGone()
            binding.placeHolder.isVisible()
            binding.progressBar.isGone()
            binding.tvPlaceHolder.isVisible()
            binding.ivPlaceHolder.isVisible()
            Glide.with(requireContext()).load(R.drawable.img_bg_placeholder_empty)
                .into(binding.ivPlaceHolder)
            binding.tvPlaceHolder.text = getString(R.string.no_data)
        } else {
            binding.rvPost.isVisible()
            binding.placeHolder.isGone()
        }
    }

    /**
     * Each context ?: return exits the whole function if the fragment is detached. The placeholder
     * then stays visible without spinner colors.
     */
    private fun showLoading(is_show_loading: Boolean = true) {
        if (is_show_loading) {
            binding.placeHolder.isVisible()
            binding.tvPlaceHolder.isGone()
            binding.rvPost.isGone()
            binding.ivPlaceHolder.isGone()
            binding.progressBar.isVisible()
            binding.progressBar.setIndicatorColor(
                ContextCompat.getColor(context ?: return, R.color.colorBlueG),
                ContextCompat.getColor(context ?: return, R.color.colorRedG),
                ContextCompat.getColor(context ?: return, R.color.colorYellowG),
                ContextCompat.getColor(context ?: return, R.color.colorGreenG)
            )
        } else {
            binding.placeHolder.isGone()
        }
    }

    /**
     * Only records an analytics event; no request is made.
     */
    private val onCallbackCommentChecking: () -> Unit =
        { trackEvent("community", "Answer", "") }
    /**
     * Reports a user and shows a toast with the outcome. The list itself is not changed.
     */
    private val onCallbackReportUser: (String, Int) -> Unit =
        { reason: String, userId: Int ->
            viewModel.reportUser(
                preferencesHelper.minderToken, userId,
                reason, MyDatabase.languageApp
            ).observe(
                viewLifecycleOwner
            ) { dataResource: DataResource<String>? ->
                when (dataResource?.status) {
                    DataResource.Status.ERROR -> toast(getString(R.string.error_occurred))
                    DataResource.Status.SUCCESS -> toast(getString(R.string.reported))
                    else -> {}
                }
            }
        }
    /**
     * Deletes an article and shows a toast with the result. The post stays in the list until a
     * refresh.
     */
    private val onCallbackDelete: (String) -> Unit =
        { articleSlug: String ->
            viewModel.deleteArticle(
                preferencesHelper.minderToken, articleSlug,
                MyDatabase.languageApp
            ).observe(
                viewLifecycleOwner
            ) { dataResource: DataResource<String>? ->
                when (dataResource?.status) {
                    DataResource.Status.ERROR -> toast(getString(R.string.error_occurred))
                    DataResource.Status.SUCCESS -> toast(getString(R.string.delete))
                    else -> {}
                }
            }
        }
    /**
     * Reports an article with the given reason and shows a toast with the outcome.
     */
    private val onCallbackReport: (String, String) -> Unit =
        { reason: String, articleSlug: String ->
            viewModel.reportArticle(
                preferencesHelper.minderToken, articleSlug, reason,
                MyDatabase.languageApp
            ).observe(
                viewLifecycleOwner
            ) { dataResource: DataResource<String>? ->
                when (dataResource?.status) {
                    DataResource.Status.ERROR -> toast(getString(R.string.error_occurred))
                    DataResource.Status.SUCCESS -> toast(getString(R.string.reported))
                    else -> {}
                }
            }
        }
    /**
     * Fire-and-forget: the returned result is not observed, so the UI gives no feedback here.
     */
    private val onFlowArticle: (String) -> Unit =
        { articleSlug: String ->
            viewModel.followArticle(
                preferencesHelper.minderToken,
                articleSlug, MyDatabase.languageApp
            )
        }
    /**
     * Same as onFlowArticle: the vote request's result is not observed.
     */
    private val onVoteArticle: (String) -> Unit =
        { articleSlug: String ->
            viewModel.voteArticle(
                preferencesHelper.minderToken,
                articleSlug, MyDatabase.languageApp
            )
        }

    /**
     * The isAdded check prevents showing the same instance twice; in that case the author is left
     * unchanged. The title and requests read author, so it must be set before the view is created.
     */
    fun showArticleOfUser(fm: FragmentManager, author: PostData.Author) {
        if (!isAdded) {
            show(fm, tag)
            this.author = author
        }
    }

    /**
     * Shows the sheet full height and fully expanded instead of the default partly open state.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            ) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // The binding is available here because the show listener runs after the content view
            // exists.
            binding.coordinatorParent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Must be hideable so a swipe down can reach STATE_HIDDEN, which dismisses the
            // fragment.
            behavior.isHideable = true
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // A collapsed sheet is pushed back to expanded, so the sheet is either fully
                    // open or dismissed.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) behavior.state =
                        BottomSheetBehavior.STATE_EXPANDED
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            // Opens directly in the expanded state.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }
}
