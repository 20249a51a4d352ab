/*
 * Shows a paged list of forum posts from the activity-scoped ForumVM's mostFollows call, with a
 * placeholder for empty or failed loads and swipe-to-refresh. initView builds the adapter and a
 * scroll listener, and initData fetches page 1. Three fields are shared by the first-page load,
 * the scroll listener and moveToNextPage. postData holds every loaded post, currentPage counts
 * merged pages, and canLoadMore keeps next-page requests from overlapping. Adapter callbacks for
 * report, delete, follow and vote forward to ViewModel calls with the stored token and app
 * language, and report and delete outcomes are shown as toasts.
 */
package com.prinero.koreandictionary.ui.forum

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.FragmentTopTrendForumBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.forum.PostAdapter

class TopTrendForumFragment : BaseFragment<FragmentTopTrendForumBinding>() {

    /**
     * activityViewModels shares one ForumVM instance with the host activity, so it outlives this
     * fragment's view.
     */
    private val viewModel: ForumVM by activityViewModels()
    /**
     * Holds the first-page response, with later pages' items appended to its data list. While it
     * is null, initData shows the full-screen loader and the scroll listener does nothing.
     */
    private var postData: PostData? = null
    /**
     * Set to 1 on every first-page success and incremented only when a next-page response carries
     * data.
     */
    private var currentPage = 1
    private var postAdapter: PostAdapter? = null
    private var canLoadMore = true
    /**
     * Each call observes a fresh LiveData with viewLifecycleOwner, so the observer goes away with
     * the view. Statuses other than SUCCESS and ERROR are ignored.
     */
    private val onCallbackReportUser: (reason: String, userId: Int) -> Unit =
        { reason, userId ->
            viewModel.reportUser(
                preferencesHelper.minderToken, userId, reason, MyDatabase.languageApp
            ).observe(viewLifecycleOwner, Observer { resource ->
                when (resource?.status) {
                    DataResource.Status.SUCCESS -> toast(getString(R.string.reported))
                    DataResource.Status.ERROR -> toast(getString(R.string.error_occurred))
                    else -> {}
                }
            })
        }

    /**
     * Records an analytics event and does nothing else when the adapter invokes it.
     */
    private val onCallbackCommentChecking: () -> Unit = {
        trackEvent(
            category = "community",
            action = "Answer",
            label = ""
        )
    }

    /**
     * The list is not reloaded here after a successful delete; only a toast is shown.
     */
    private val onCallbackDelete: (slug: String) -> Unit = { slug ->
        viewModel.deleteArticle(
            preferencesHelper.minderToken, slug, MyDatabase.languageApp
        ).observe(viewLifecycleOwner, Observer { resource ->
            when (resource?.status) {
                DataResource.Status.SUCCESS -> toast(getString(R.string.delete))
                DataResource.Status.ERROR -> toast(getString(R.string.error_occurred))
                else -> {}
            }
        })
    }

    private val onCallbackReport: (reason: String, slug: String) -> Unit = { reason, slug ->
        viewModel.reportArticle(
            preferencesHelper.minderToken, slug, reason, MyDatabase.languageApp
        ).observe(viewLifecycleOwner, Observer { resource ->
            when (resource?.status) {
                DataResource.Status.SUCCESS -> toast(getString(R.string.reported))
                DataResource.Status.ERROR -> toast(getString(R.string.error_occurred))
                else -> {}
            }
        })

    }

    /**
     * The result of followArticle is not observed here, so the user gets no feedback from this
     * fragment.
     */
    private val onFlowArticle: (slug: String) -> Unit = { slug ->
        viewModel.followArticle(
            preferencesHelper.minderToken, slug, MyDatabase.languageApp
        )
    }

    /**
     * As with following, the vote result is not observed here.
     */
    private val onVoteArticle: (slug: String) -> Unit = { slug ->
        viewModel.voteArticle(
            preferencesHelper.minderToken, slug, MyDatabase.languageApp
        )
    }

    override fun initView(view: View) {
        setupView()
    }


    private fun setupView() {
        Glide.with(requireContext()).load(R.drawable.img_bg_placeholder_empty)
            .into(binding.ivPlaceHolder)
        // onEditedSuccess reloads page 1 through initData(true), which discards any pages merged
        // so far.
        postAdapter = PostAdapter(
            requireContext(),
            childFragmentManager,
            onEditedSuccess = { initData(true) },
            onVoteComment = onVoteArticle,
            onCallFlow = onFlowArticle,
            onCallbackReport = onCallbackReport,
            onCallbackReportUser = onCallbackReportUser,
            onDeleteCallback = onCallbackDelete,
            onCallbackCommentChecking = onCallbackCommentChecking
        )
        binding.rvPost.apply {
            adapter = postAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // This listener fires a next-page request when three things hold: the last visible row is
        // the last loaded post, more pages exist, and no fetch is running. For example, with 20
        // posts, last_page 3 and currentPage 1, scrolling until position 19 is last visible
        // requests page 2.
        binding.rvPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (postData == null) {
                    return
                }
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val pos = layoutManager!!.findLastVisibleItemPosition()
                if (pos == postData!!.data.size - 1 && currentPage < postData!!.last_page && canLoadMore) {
                    moveToNextPage()
                }
            }
        })

        binding.swipeToRefresh.setOnRefreshListener { initData(true) }
    }

    override fun onResume() {
        super.onResume()
        trackEvent(
            category = "Community",
            action = "MostFollowed",
            label = "Click"
        )
    }

    /**
     * Does nothing if postData is already set and needToRefresh is false, so repeated plain calls
     * do not refetch. The first load shows the full-screen loader, while a refresh only shows the
     * swipe spinner. Both request page 1.
     */
    fun initData(needToRefresh: Boolean = false) {
        if (!isSafe()) {
            return
        }
        // The local copy is captured by the observer lambda below.
        val binding = binding
        if (postData == null || needToRefresh) {
            if (postData == null) {
                showLoading()
            } else {
                binding.swipeToRefresh.isRefreshing = true
            }
            viewModel.mostFollows(
                preferencesHelper.minderToken,
                1,
                MyDatabase.languageApp
            ).observe(
                viewLifecycleOwner,
                Observer { resource: DataResource<PostData>? ->
                    when (resource?.status) {
                        // A successful response replaces the whole list and resets paging. The
                        // placeholder appears only when the adapter ends up with zero items.
                        DataResource.Status.SUCCESS -> {
                            currentPage = 1
                            if (resource.data != null) {
                                postData = resource.data
                                postAdapter?.replaceData(resource.data.data)
                                activePlaceHolder(postAdapter?.itemCount == 0)
                            } else {
                                activePlaceHolder()
                            }
                            binding.swipeToRefresh.isRefreshing = false
                        }
                        // postData is left unchanged on error, so the scroll listener keeps using
                        // the posts loaded earlier.
                        DataResource.Status.ERROR -> {
                            activePlaceHolder()
                            binding.swipeToRefresh.isRefreshing = false
                        }
                        else -> {}
                    }
                })
        }
    }

    /**
     * Passing true hides the list and shows an empty-state hint. Passing false shows the list and
     * hides the placeholder container.
     */
    private fun activePlaceHolder(isActive: Boolean = true) {
        if (!isSafe()) {
            return
        }
        with(binding) {
            if (isActive) {
                rvPost.isGone()
                placeHolder.isVisible()
                tvHolderHint.isVisible()
                tvPlaceHolder.isVisible()
                ivPlaceHolder.isVisible()
                progressBar.isGone()
                // The placeholder image is loaded again on every activation, the same way
                // setupView loads it.
                Glide.with(requireContext()).load(R.drawable.img_bg_placeholder_empty)
                    .into(binding.ivPlaceHolder)
                tvHolderHint.text = getString(R.string.swipe_down_to_refresh)
                tvPlaceHolder.text = getString(R.string.no_data)
            } else {
                rvPost.isVisible()
                placeHolder.isGone()
            }
        }
    }

    /**
     * Fetches currentPage + 1 and appends it. The refresh spinner and the adapter's load-more
     * indicator stay on until the response arrives.
     */
    private fun moveToNextPage() {
        val binding = binding
        binding.swipeToRefresh.isRefreshing = true
        postAdapter?.showLoadMore(binding.rvPost)
        // Cleared before the request so that further onScrolled calls during the fetch do not
        // request the same page again. The SUCCESS and ERROR branches set it back to true.
        canLoadMore = false
        viewModel.mostFollows(
            preferencesHelper.minderToken,
            currentPage + 1,
            MyDatabase.languageApp
        ).observe(
            viewLifecycleOwner,
            Observer { resource: DataResource<PostData>? ->
                when (resource?.status) {
                    DataResource.Status.SUCCESS -> {
                        if (resource.data != null) {
                            // Appending to postData as well keeps the scroll check aligned with
                            // the adapter. For example, 20 posts plus 20 makes 40, so the next
                            // trigger is position 39.
                            postData!!.data.addAll(resource.data.data)
                            postAdapter?.addData(resource.data.data)
                            currentPage++
                        }
                        // This is also reset when data is null, with currentPage unchanged. The
                        // next scroll to the end then asks for the same page again.
                        canLoadMore = true
                        binding.swipeToRefresh.isRefreshing = false
                    }
                    DataResource.Status.ERROR -> {
                        toast(getString(R.string.error_occurred))
                        // Rebuilds the adapter from a copy of the posts already held, leaving
                        // postData itself untouched.
                        postAdapter?.replaceData(ArrayList(postData?.data ?: arrayListOf()))
                        canLoadMore = true
                        binding.swipeToRefresh.isRefreshing = false
                    }
                    else -> {}
                }
            })
    }

    /**
     * The early returns inside setIndicatorColor leave the method once the fragment has no
     * context. By then the views have already been toggled, so the indicator colours are just not
     * set.
     */
    private fun showLoading(isShowLoading: Boolean = true) {
        with(binding) {
            if (isShowLoading) {
                placeHolder.isVisible()
                tvPlaceHolder.isGone()
                tvHolderHint.isGone()
                ivPlaceHolder.isGone()
                rvPost.isGone()
                progressBar.isVisible()
                progressBar.setIndicatorColor(
                    ContextCompat.getColor(context ?: return, R.color.colorBlueG),
                    ContextCompat.getColor(context ?: return, R.color.colorRedG),
                    ContextCompat.getColor(context ?: return, R.color.colorYellowG),
                    ContextCompat.getColor(context ?: return, R.color.colorGreenG)
                )
            } else {
                binding.placeHolder.isGone()
            }
        }
    }
}
