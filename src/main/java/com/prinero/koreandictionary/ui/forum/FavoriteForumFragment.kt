/*
 * Shows a paged list of favorite forum posts and lets the user act on them. setupView connects a
 * PostAdapter, a scroll listener that detects the end of the list, and swipe-to-refresh. initData
 * loads page 1 and moveToNextPage appends later pages, both through ForumVM.getTopFavoriteArticle.
 * postData holds the merged posts and last_page, currentPage counts the pages loaded, and
 * canLoadMore blocks a second page request while one is pending. initView does not call initData,
 * so loading starts only when something calls it; the adapter's refresh callback and the swipe
 * gesture both pass needToRefresh as true. The lambdas at the end pass vote, follow, report,
 * delete and comment events to the view model.
 */
package com.prinero.koreandictionary.ui.forum

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.FragmentFavoriteForumBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.forum.PostAdapter

class FavoriteForumFragment : BaseFragment<FragmentFavoriteForumBinding>() {

    /**
     * Scoped to the host activity, so other fragments of that activity that use activityViewModels
     * get this same ForumVM instance.
     */
    private val viewModel: ForumVM by activityViewModels()
    private var postAdapter: PostAdapter? = null
    /**
     * Null until page 1 succeeds with data. While null, the scroll listener ignores scrolling and
     * initData shows the full-screen loader instead of the swipe spinner.
     */
    private var postData: PostData? = null
    private var canLoadMore = true
    /**
     * Number of the last page whose posts are in postData. It is reset to 1 when page 1 succeeds
     * and advances only after a later page arrives with data.
     */
    private var currentPage = 1

    override fun initView(view: View) {
        setupView()
    }

    private fun setupView() {
        // The third argument lets the adapter ask for a full reload, which has the same effect as
        // a swipe refresh.
        postAdapter = PostAdapter(
            requireContext(),
            childFragmentManager,
            { initData(true) },
            onVoteArticle,
            onFlowArticle,
            onCallbackReport,
            onCallbackReportUser,
            onCallbackDelete,
            onCallbackCommentChecking
        )

        binding.rvPost.apply {
            adapter = postAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding.rvPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                postData ?: return

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Compares against postData's size, not the adapter's item count. With 20 posts
                // loaded, position 19 triggers it, and with last_page 3 and currentPage 1 page 2
                // is requested.
                if (layoutManager.findLastVisibleItemPosition() == postData!!.data.size - 1) {
                    if (currentPage < postData!!.last_page && canLoadMore) {
                        moveToNextPage()
                    }
                }
            }
        })

        binding.swipeToRefresh.setOnRefreshListener {
            initData(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen counts again.
        trackEvent("Community", "Favorite", "Click")
    }

    fun initData(needToRefresh: Boolean = false) {
        if (!isSafe()) return
        // Without needToRefresh, later calls do nothing once data is held, so switching back to
        // the fragment does not refetch.
        if (postData == null || needToRefresh) {
            if (postData == null) showLoading()
            else binding.swipeToRefresh.isRefreshing = true

            viewModel.getTopFavoriteArticle(preferencesHelper.minderToken, MyDatabase.languageApp, 1)
                .observe(viewLifecycleOwner) {
                    when (it?.status) {
                        DataResource.Status.SUCCESS -> {
                            // After a refresh, paging restarts so the next scroll requests page 2.
                            currentPage = 1
                            if (it.data != null) {
                                postData = it.data
                                postAdapter?.replaceData(postData!!.data)
                                // Shows the empty state when page 1 comes back with no posts.
                                activePlaceHolder(postAdapter?.itemCount == 0)
                            } else activePlaceHolder()

                            binding.swipeToRefresh.isRefreshing = false
                        }

                        DataResource.Status.ERROR -> {
                            activePlaceHolder()
                            binding.swipeToRefresh.isRefreshing = false
                        }

                        else -> {
                        }
                    }
                }
        }
    }

    /**
     * True shows the empty-state artwork and hint; false shows the list again and hides
     * placeHolder, which also hides the loader that showLoading put there.
     */
    private fun activePlaceHolder(isActive: Boolean = true) {
        if (!isSafe()) return
        if (isActive) {
            binding.apply {
                rvPost.isGone()
                progressBar.isGone()
                placeHolder.isVisible()
                tvHolderHint.isVisible()
                tvPlaceHolder.isVisible()
                ivPlaceHolder.isVisible()
                Glide.with(requireContext())
                    .load(R.drawable.img_bg_placeholder_empty)
                    .into(ivPlaceHolder)
                tvHolderHint.text = getString(R.string.swipe_down_to_refresh)
                tvPlaceHolder.text = getString(R.string.no_data)
            }
        } else {
            binding.apply {
                rvPost.isVisible()
                placeHolder.isGone()
            }
        }
    }

    private fun moveToNextPage() {
        // Reuses the swipe spinner as a busy indicator while the next page loads.
        binding.swipeToRefresh.isRefreshing = true
        postAdapter?.showLoadMore(binding.rvPost)
        // Cleared before the request so repeated scroll callbacks cannot start the same page
        // twice. It is set back to true when the page answers, on SUCCESS or ERROR.
        canLoadMore = false

        viewModel.getTopFavoriteArticle(preferencesHelper.minderToken, MyDatabase.languageApp, currentPage + 1)
            .observe(viewLifecycleOwner) {
                when (it?.status) {
                    DataResource.Status.SUCCESS -> {
                        if (it.data != null) {
                            // postData cannot be null here, because the scroll listener returns
                            // before calling this while it is null. Appending keeps postData.data
                            // in step with what the adapter shows, which the end-of-list check
                            // depends on.
                            postData!!.data.addAll(it.data.data)
                            postAdapter?.addData(it.data.data)
                            // A SUCCESS without data leaves currentPage unchanged, so the next
                            // scroll to the end asks for the same page again.
                            currentPage++
                        }
                        canLoadMore = true
                        binding.swipeToRefresh.isRefreshing = false
                    }

                    DataResource.Status.ERROR -> {
                        toast(getString(R.string.error_occurred))
                        // Redraws the adapter from a new ArrayList of the posts already loaded.
                        // This keeps the adapter's list separate from postData.data, which later
                        // pages append to.
                        postAdapter?.replaceData(ArrayList(postData?.data ?: arrayListOf()))
                        canLoadMore = true
                        binding.swipeToRefresh.isRefreshing = false
                    }

                    else -> {
                    }
                }
            }
    }

    private fun showLoading(isShowLoading: Boolean = true) {
        if (isShowLoading) {
            binding.apply {
                placeHolder.isVisible()
                tvPlaceHolder.isGone()
                tvHolderHint.isGone()
                ivPlaceHolder.isGone()
                rvPost.isGone()
                ivPlaceHolder.isGone()
                // If the fragment is detached, context is null and the method returns here. The
                // visibility changes above are already applied by then, but the colors are not.
                progressBar.setIndicatorColor(
                    ContextCompat.getColor(context ?: return, R.color.colorBlueG),
                    ContextCompat.getColor(context ?: return, R.color.colorRedG),
                    ContextCompat.getColor(context ?: return, R.color.colorYellowG),
                    ContextCompat.getColor(context ?: return, R.color.colorGreenG)
                )
            }
        } else binding.placeHolder.isGone()
    }

    /**
     * Parameters arrive as the report text first and the reported user's id second.
     */
    private val onCallbackReportUser: (String, Int) -> Unit = { message, userId ->
        viewModel.reportUser(
            preferencesHelper.minderToken,
            userId,
            message,
            MyDatabase.languageApp
        ).observe(viewLifecycleOwner) {
            when (it?.status) {
                DataResource.Status.SUCCESS -> {
                    toast(getString(R.string.reported))
                }

                DataResource.Status.ERROR -> {
                    toast(getString(R.string.error_occurred))
                }

                else -> {

                }
            }
        }
    }

    /**
     * Only records an analytics event; no request is made.
     */
    private val onCallbackCommentChecking: () -> Unit = {
        trackEvent("community", "Answer", "")
    }

    /**
     * Only toasts the outcome; the posts shown are not removed here.
     */
    private val onCallbackDelete: (String) -> Unit = { slug ->
        viewModel.deleteArticle(preferencesHelper.minderToken, slug, MyDatabase.languageApp)
            .observe(viewLifecycleOwner) {
                when (it?.status) {
                    DataResource.Status.SUCCESS -> {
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

    /**
     * Parameters arrive as the report text first and the post slug second.
     */
    private val onCallbackReport: (String, String) -> Unit = { message, slug ->
        viewModel.reportArticle(
            preferencesHelper.minderToken,
            slug,
            message,
            MyDatabase.languageApp
        )
            .observe(viewLifecycleOwner) {
                when (it?.status) {
                    DataResource.Status.SUCCESS -> {
                        toast(getString(R.string.reported))
                    }

                    DataResource.Status.ERROR -> {
                        toast(getString(R.string.error_occurred))
                    }

                    else -> {

                    }
                }
            }
    }

    /**
     * The returned result is not observed, so the user gets no feedback from this screen.
     */
    private val onFlowArticle: (String) -> Unit = { slug ->
        viewModel.followArticle(preferencesHelper.minderToken, slug, MyDatabase.languageApp)
    }

    /**
     * Fire-and-forget like onFlowArticle; any vote state change would have to come from the
     * adapter or a reload.
     */
    private val onVoteArticle: (String) -> Unit = { slug ->
        viewModel.voteArticle(preferencesHelper.minderToken, slug, MyDatabase.languageApp)
    }

}
