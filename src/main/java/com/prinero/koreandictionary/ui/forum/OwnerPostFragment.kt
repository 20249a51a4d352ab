/*
 * Shows the signed-in user's own forum posts in a paged list with pull-to-refresh and
 * scroll-triggered loading of later pages. initData fetches page 1 into postData and the adapter,
 * and moveToNextPage appends the next page to both. The two paths share currentPage and
 * canLoadMore. Adapter callbacks send vote, follow, report and delete actions to the
 * activity-scoped ForumVM and toast the outcome where it is observed. A placeholder area switches
 * between a progress bar, an empty-state message and the list.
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
import com.prinero.koreandictionary.databinding.FragmentOwnerPostBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.forum.PostAdapter

class OwnerPostFragment : BaseFragment<FragmentOwnerPostBinding>() {

    // Input Data
    private val viewModel: ForumVM by activityViewModels()
    /**
     * Created in setupView, so it is null until initView has run, which is why every use goes
     * through ?.
     */
    private var postAdapter: PostAdapter? = null

    // Variable
    private var postData: PostData? = null
    /**
     * Cleared while a next-page request is running so that repeated onScrolled calls at the bottom
     * don't start duplicate requests; it is restored after both success and error.
     */
    private var canLoadMore = true
    /**
     * Last page number loaded: reset to 1 by a page-1 load and advanced only when a next page
     * arrives with data.
     */
    private var currentPage = 1

    private val onCallbackCommentChecking: () -> Unit = {
        trackEvent("community", "Answer", "")
    }

    /**
     * Observes the report result on viewLifecycleOwner and toasts only on SUCCESS or ERROR,
     * ignoring null emissions and any other status.
     */
    private val onCallbackReport: (String, String) -> Unit = { text: String, slug: String ->
        viewModel.reportArticle(preferencesHelper.minderToken, slug, text, MyDatabase.languageApp)
            .observe(
                viewLifecycleOwner
            ) {
                it ?: return@observe
                when (it.status) {
                    DataResource.Status.SUCCESS -> toast(getString(R.string.reported))
                    DataResource.Status.ERROR -> toast(getString(R.string.error_occurred))
                    else -> {}
                }
            }
    }

    /**
     * Same flow as the article report, but it targets a numeric user id instead of an article
     * slug.
     */
    private val onCallbackReportUser: (String, Int) -> Unit = { text: String, userId: Int ->
        viewModel.reportUser(preferencesHelper.minderToken, userId, text, MyDatabase.languageApp)
            .observe(
                viewLifecycleOwner
            ) {
                it ?: return@observe
                when (it.status) {
                    DataResource.Status.SUCCESS -> toast(getString(R.string.reported))
                    DataResource.Status.ERROR -> toast(getString(R.string.error_occurred))
                    else -> {}
                }
            }
    }

    /**
     * On success it only shows a toast; the list is not reloaded here, so the deleted post stays
     * visible until a refresh.
     */
    private val onCallbackDelete: (String) -> Unit = { slug: String ->
        viewModel.deleteArticle(preferencesHelper.minderToken, slug, MyDatabase.languageApp).observe(
            viewLifecycleOwner
        ) {
            it ?: return@observe
            when (it.status) {
                DataResource.Status.SUCCESS -> toast(getString(R.string.delete))
                DataResource.Status.ERROR -> toast(getString(R.string.error_occurred))
                else -> {}
            }
        }
    }

    /**
     * Follow and vote are sent without observing a result, so no feedback is shown here.
     */
    private val onFlowArticle: (String) -> Unit = { slug: String ->
        viewModel.followArticle(preferencesHelper.minderToken, slug, MyDatabase.languageApp)
    }

    private val onVoteArticle: (String) -> Unit = { slug: String ->
        viewModel.voteArticle(preferencesHelper.minderToken, slug, MyDatabase.languageApp)
    }

    override fun initView(view: View) {
        setupView()
    }

    private fun setupView() {
        // The third argument forces a page-1 reload through initData(true).
        postAdapter = PostAdapter(
            requireContext(),
            childFragmentManager,
            {
                initData(true)
            },
            onVoteArticle,
            onFlowArticle,
            onCallbackReport,
            onCallbackReportUser,
            onCallbackDelete,
            onCallbackCommentChecking
        )

        binding.rvPost.adapter = postAdapter
        binding.rvPost.layoutManager = LinearLayoutManager(requireContext())

        binding.rvPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Before the first successful load postData is null, so scrolling triggers
                // nothing.
                postData ?: return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Compares against the locally held list size: with 20 posts loaded, reaching
                // position 19 on page 1 of 3 loads page 2, while on the last page nothing happens.
                val isLastVisible = layoutManager.findLastVisibleItemPosition() == postData!!.data.size - 1
                if (isLastVisible) {
                    // Call API list post if scroll to last position
                    if (currentPage < postData!!.last_page && canLoadMore) {
                        moveToNextPage()
                    }
                }
            }
        })

        binding.swipeToRefresh.setOnRefreshListener {
            initData(needToRefresh = true)
        }
    }

    fun initData(needToRefresh: Boolean = false) {
        if (!isSafe()) {
            return
        }
        // Without the refresh flag it fetches only when nothing is loaded yet. The first load uses
        // the full-screen progress bar and later refreshes use the swipe indicator.
        if (postData == null || needToRefresh) {
            if (postData == null) showLoading()
            else binding.swipeToRefresh.isRefreshing = true
            viewModel.getArticlesOfUser(
                preferencesHelper.minderToken,
                MyDatabase.languageApp,
                preferencesHelper.userId,
                1
            ).observe(viewLifecycleOwner) { dataResource ->
                dataResource ?: return@observe
                when (dataResource.status) {
                    DataResource.Status.SUCCESS -> {
                        // Resets paging so that the next scroll-triggered load requests page 2.
                        currentPage = 1
                        // A success with no data body is treated as empty and shows the
                        // placeholder.
                        if (dataResource.data != null) {
                            postData = dataResource.data
                            postAdapter?.replaceData(postData!!.data)
                            // Active placeHolder if items is empty
                            activePlaceHolder(postAdapter?.itemCount == 0)
                        } else activePlaceHolder()

                        binding.swipeToRefresh.isRefreshing = false
                    }
                    // The error state reuses the empty placeholder, whose hint tells the user to
                    // swipe down to retry.
                    DataResource.Status.ERROR -> {
                        activePlaceHolder()
                        binding.swipeToRefresh.isRefreshing = false
                    }
                    else -> {}
                }
            }
        }

    }

    /**
     * The default true shows the empty state; false hides the placeholder and shows the list.
     */
    private fun activePlaceHolder(isActive: Boolean = true) {
        if (!isSafe()) return
        binding.apply {
            // Active Place Holder
            if (isActive) {
                rvPost.isGone()
                placeHolder.isVisible()
                ivPlaceHolder.isVisible()
                tvHolderHint.isVisible()
                tvPlaceHolder.isVisible()
                progressBar.isGone()

                Glide.with(requireContext()).load(R.drawable.img_bg_placeholder_empty)
                    .into(binding.ivPlaceHolder)
                binding.tvHolderHint.text = getString(R.string.swipe_down_to_refresh)
                binding.tvPlaceHolder.text = getString(R.string.no_data)
            } else {
                rvPost.isVisible()
                placeHolder.isGone()
            }
        }
    }

    /**
     * Requests currentPage + 1 and puts the adapter into its load-more state until the result
     * arrives.
     */
    private fun moveToNextPage() = binding.run {
        // Loading Circle View
        swipeToRefresh.isRefreshing = true
        // Limit user load more
        canLoadMore = false
        postAdapter?.showLoadMore(rvPost)

        viewModel.getArticlesOfUser(
            preferencesHelper.minderToken,
            MyDatabase.languageApp,
            preferencesHelper.userId,
            currentPage + 1
        ).observe(
            viewLifecycleOwner
        ) {
            it ?: return@observe
            when (it.status) {
                DataResource.Status.SUCCESS -> {
                    if (it.data != null) {
                        // Appends to postData as well as the adapter, keeping postData.data.size
                        // equal to the loaded post count that onScrolled uses to find the last
                        // item.
                        postData!!.data.addAll(it.data.data)
                        postAdapter?.addData(it.data.data)
                        currentPage++
                    }

                    // Restored even when the body was null; currentPage is then unchanged, so the
                    // next scroll to the bottom asks for the same page again.
                    canLoadMore = true
                    swipeToRefresh.isRefreshing = false
                }
                DataResource.Status.ERROR -> {
                    toast(getString(R.string.error_occurred))
                    // Replaces the adapter's contents with a copy of the posts loaded so far,
                    // dropping the load-more state set at the start of this method.
                    postAdapter?.replaceData(ArrayList(postData?.data ?: arrayListOf()))
                    canLoadMore = true
                    swipeToRefresh.isRefreshing = false
                }
                else -> {}
            }
        }
    }

    /**
     * Hides the list and empty-state views and shows a four-colour progress bar. If context is
     * null it returns partway through, after the bar is already visible. false only hides the
     * placeholder area.
     */
    private fun showLoading(isShowLoading: Boolean = true) {
        binding.apply {
            if (isShowLoading) {
                placeHolder.isVisible()
                rvPost.isGone()
                tvHolderHint.isGone()
                tvPlaceHolder.isGone()
                ivPlaceHolder.isGone()
                progressBar.isVisible()
                progressBar.setIndicatorColor(
                    ContextCompat.getColor(context ?: return, R.color.colorBlueG),
                    ContextCompat.getColor(context ?: return, R.color.colorRedG),
                    ContextCompat.getColor(context ?: return, R.color.colorYellowG),
                    ContextCompat.getColor(context ?: return, R.color.colorGreenG)
                )
            } else placeHolder.isGone()

        }
    }

}
