/*
 * Shows a paged forum feed in a RecyclerView, drawing either the newest posts or posts from
 * followed categories. initData builds the list of followed category ids, from the server when a
 * token is stored and from preferences otherwise, and then calls refreshData. refreshData loads
 * page 1 of the matching feed into PostAdapter. The scroll listener calls moveToNextPage when the
 * last loaded row shows, which appends the next page onto postData, and canLoadMore keeps those
 * requests from overlapping. Lambdas handed to the adapter send report, delete, follow and vote
 * actions to the shared ForumVM, and two helpers switch the screen between its loading, empty and
 * list states.
 */
package com.prinero.koreandictionary.ui.forum

import android.view.View
import android.widget.Toast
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
import com.prinero.koreandictionary.databinding.FragmentHomeForumBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.forum.PostAdapter
import com.prinero.koreandictionary.utils.google.ads.AdNativeSmallLoader
import com.prinero.koreandictionary.utils.google.ads.isShowNativeSmall
import java.lang.ref.WeakReference

class HomeForumFragment : BaseFragment<FragmentHomeForumBinding>() {
    private var postAdapter: PostAdapter? = null
    /**
     * Makes initData do its work only on the first call for this fragment instance, unless a
     * caller passes requestInit true.
     */
    private var firstInit = true
    /**
     * Holds the latest page response with its data list replaced by every row loaded so far. Its
     * current_page and last_page drive paging, and its list size marks the end of the list for the
     * scroll check.
     */
    private var postData: PostData? = null
    private var maxPage = 1
    /**
     * Stays false while a next-page request is in flight, so repeated onScrolled events at the
     * list end start only one request.
     */
    private var canLoadMore = true
    /**
     * activityViewModels scopes ForumVM to the host activity, so other fragments of that activity
     * share this instance.
     */
    private val
            viewModel: ForumVM by activityViewModels()
     /**
      * When empty, refreshData and moveToNextPage both load the latest-posts feed. When it has
      * ids, they load the followed-categories feed instead.
      */
     private val followedCategoriesId = arrayListOf<Int>()
    override fun initView(view: View) {
        setupView()
        initData()
    }

    private fun setupView() {
        // The {initData(true)} lambda lets the adapter force a full reload that gets past the
        // firstInit guard.
        postAdapter = PostAdapter(requireContext(), childFragmentManager,{initData(true)},onVoteArticle,onFlowArticle,onCallbackReport,onCallbackReportUser,onCallbackDelete,onCallbackCommentChecking)
        binding.rvPost.adapter = postAdapter
        binding.rvPost.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                // Example: with 20 rows loaded, num is 19, so paging starts once row 19 is the
                // last visible item. It only does so if current_page is below last_page and no
                // request is already running.
                val num = (postData?.data?.size ?: 0) - 1
                if (lastPosition == num) {
                    if ((postData?.current_page ?: 0) < (postData?.last_page ?: 0) && canLoadMore) {
                        moveToNextPage()
                    }
                }
            }
        })
        // Pull to refresh reloads page 1 using the followed ids already collected; the categories
        // are not fetched again.
        binding.swipeToRefresh.setOnRefreshListener {
            binding.swipeToRefresh.isRefreshing = true
            refreshData()
        }
    }

    /**
     * Every path ends in refreshData, including a category error and a null category list. The
     * feed therefore loads even when the categories can't be fetched.
     */
    fun initData(requestInit: Boolean = false) {
        if (!isSafe()) return
        followedCategoriesId.clear()
        if (!firstInit && !requestInit) return
        firstInit = false
        binding.swipeToRefresh.isRefreshing = false
        showLoading()
        // With a stored token, followed state comes from the server's category list; without one
        // it comes from ids saved in preferences.
        if (preferencesHelper.minderToken.isNotEmpty()) {
            viewModel.getCategories(MyDatabase.languageApp)
                .observe(viewLifecycleOwner) {
                    when (it?.status) {
                        DataResource.Status.SUCCESS -> {
                            if (it.data != null) {
                                // Cleared before filling, so each SUCCESS emission rebuilds the
                                // list instead of appending duplicate ids.
                                followedCategoriesId.clear()
                                it.data.map { category ->
                                    if (category.followed!!) {
                                        followedCategoriesId.add(category.id!!)
                                    }
                                }
                                refreshData()
                            } else {
                                refreshData()
                            }
                        }
                        // The id list stays empty here, so refreshData falls back to the
                        // latest-posts feed.
                        DataResource.Status.ERROR -> {
                            refreshData()
                        }
                        else -> {}
                    }
                }
        } else {
            followedCategoriesId.addAll(preferencesHelper.followedCategoryData)
            refreshData()
        }
    }

    /**
     * Loads page 1 of the feed chosen by followedCategoriesId. It replaces the adapter contents,
     * scrolls to the top, and shows the empty placeholder when the data or its list is null or
     * empty.
     */
    private fun refreshData() {
        if (!isSafe()) return
        if (followedCategoriesId.isEmpty()) {
            viewModel.getNewPost(MyDatabase.languageApp, 1)
                .observe(viewLifecycleOwner) {
                    when (it?.status) {
                        DataResource.Status.SUCCESS -> {
                            // Checked again inside the observer because the result arrives after
                            // the call, when the view may be gone.
                            if (!isSafe()) return@observe
                            if (it.data != null) {
                                postData = it.data
                                maxPage = postData?.last_page ?: 0
                                postAdapter?.replaceData(it.data.data)
                                binding.rvPost.scrollToPosition(0)
                                if (it.data.data.isNotEmpty()) {
                                    activePlaceHolder(false)
                                } else {
                                    activePlaceHolder()
                                }
                            } else {
                                activePlaceHolder()
                            }
                            binding.swipeToRefresh.isRefreshing = false
                        }
                        DataResource.Status.ERROR -> {
                            if (!isSafe()) return@observe
                            Toast.makeText(
                                requireContext(),
                                R.string.error_occurred,
                                Toast.LENGTH_SHORT
                            ).show()
                            binding.swipeToRefresh.isRefreshing = false
                            activePlaceHolder()
                        }
                        else -> {}
                    }
                    // Runs on every emission, loading states included, so the title is set even
                    // before data arrives.
                    binding.tvTitle.text = getString(R.string.latest)
                }
        } else {
            viewModel.getPostByMultiCategory(
                preferencesHelper.minderToken, followedCategoriesId, MyDatabase.languageApp, 1
            ).observe(viewLifecycleOwner) {
                when (it?.status) {
                    DataResource.Status.SUCCESS -> {
                        if (it.data != null) {
                            postData = it.data
                            maxPage = postData?.last_page ?: 0
                            // An ad row is added only when all of these hold: the user is not
                            // premium, the page has more than three posts, isShowNativeSmall
                            // allows it, and no ad row exists yet. Example: 10 posts become 11,
                            // with the ad as the third row at index 2.
                            if (!preferencesHelper.isPremium && context != null) {
                                if (postData!!.data.size > 3) {
                                    if (context.isShowNativeSmall(preferencesHelper)) {
                                        if (!isAddedAd(postData!!.data)) {
                                            // When no ad is cached, this only starts a load, and
                                            // this response is shown without an ad row.
                                            if (AdNativeSmallLoader.nativeAds == null) {
                                                AdNativeSmallLoader.loadAd(
                                                    WeakReference(
                                                        requireContext().applicationContext
                                                    ), preferencesHelper.nativeSmall
                                                )
                                            } else {
                                                // The idAd value "-99" is what isAddedAd looks for,
                                                // so this row is counted as an ad and is not added
                                                // twice.
                                                val ads = PostData.Post()
                                                ads.idAd = "-99"
                                                ads.nativeAds = AdNativeSmallLoader.nativeAds
                                                postData!!.data.add(2, ads)
                                            }
                                        }

                                    }
                                }
                            }
                            postAdapter?.replaceData(it.data.data)
                            binding.rvPost.scrollToPosition(0)
                            if (it.data.data.isNotEmpty()) {
                                activePlaceHolder(false)
                            } else {
                                activePlaceHolder()
                            }
                        } else {
                            activePlaceHolder()
                        }
                        binding.swipeToRefresh.isRefreshing = false
                    }
                    DataResource.Status.ERROR -> {
                        binding.swipeToRefresh.isRefreshing = false
                        activePlaceHolder()
                    }
                    else -> {}
                }
            }
            // In this branch the title is set once, when the request starts, not on each emission.
            binding.tvTitle.text = getString(R.string.followed_post)
        }
    }

    private fun moveToNextPage() {
        // The spinner and the adapter's load-more row are shown before the request. canLoadMore is
        // cleared so that further scroll events wait for this request.
        binding.swipeToRefresh.isRefreshing = true
        canLoadMore = false
        postAdapter?.showLoadMore(binding.rvPost)
        // With no postData or current_page, the method returns before any request is made.
        val currentPage = postData?.current_page ?: return
        val nextPage = if (followedCategoriesId.isEmpty()) {
            viewModel.getNewPost(MyDatabase.languageApp, currentPage + 1)
        } else {
            viewModel.getPostByMultiCategory(
                preferencesHelper.minderToken, followedCategoriesId, MyDatabase.languageApp, currentPage + 1
            )
        }
        nextPage
            .observe(viewLifecycleOwner) {
                when (it?.status) {
                    DataResource.Status.SUCCESS -> {
                        if (it.data != null) {
                            // Merges old and new rows. Example: 20 loaded plus 20 fetched gives
                            // 40. That list becomes the new response's data, so postData carries
                            // the new current_page and the full 40 rows for the next scroll check.
                            val list = arrayListOf<PostData.Post>()
                            list.addAll(postData?.data ?: arrayListOf())
                            list.addAll(it.data.data)
                            postAdapter?.replaceData(list.toCollection(ArrayList()))
                            it.data.data = list.toCollection(ArrayList())
                            postData = it.data
                        }
                        canLoadMore = true
                        binding.swipeToRefresh.isRefreshing = false
                        activePlaceHolder(false)
                    }
                    DataResource.Status.ERROR -> {
                        toast(getString(R.string.error_occurred))
                        // On failure the adapter is given back the rows already held in postData,
                        // and canLoadMore is reset so that scrolling can retry.
                        postAdapter?.replaceData((postData?.data ?: arrayListOf()).toCollection(ArrayList()))
                        binding.swipeToRefresh.isRefreshing = false
                        canLoadMore = true
                    }
                    else -> {}
                }
                // The title is chosen by which feed is active, because this method serves both
                // feeds.
                binding.tvTitle.text = getString(if (followedCategoriesId.isEmpty()) R.string.latest else R.string.followed_post)
            }
    }

    /**
     * Scans the list and returns true at the first row whose idAd is "-99" or "-88"; an empty list
     * returns false.
     */
    private fun isAddedAd(listPost: List<PostData.Post>): Boolean {
        listPost.forEach {
            if (it.idAd == "-99" || it.idAd == "-88")
                return true
        }
        return false
    }

    private val onCallbackCommentChecking: () -> Unit = {
        trackEvent("community", "Answer", "")
    }

    /**
     * Sends the report text and article slug with the stored token, and shows a toast for success
     * or error.
     */
    private val onCallbackReport: (String, String) -> Unit = { text: String, slug: String ->
        viewModel.reportArticle(
            preferencesHelper.minderToken,
            slug,
            text,
            MyDatabase.languageApp
        ).observe(viewLifecycleOwner) {
            when (it?.status) {
                DataResource.Status.SUCCESS -> {
                    toast(getString(R.string.reported))
                }
                DataResource.Status.ERROR -> {
                    toast(getString(R.string.error_occurred))
                }
                else -> {}
            }
        }
    }

    /**
     * Reports a user by id with the given message; the result is shown as a toast.
     */
    private val onCallbackReportUser: (String, Int) -> Unit = { message: String, userId: Int ->
        viewModel.reportUser(
            preferencesHelper.minderToken,
            userId,
            message,
            MyDatabase.languageApp
        ).observe(
            viewLifecycleOwner
        ) {
            when (it?.status) {
                DataResource.Status.SUCCESS -> {
                    toast(getString(R.string.reported))
                }
                DataResource.Status.ERROR -> {
                    toast(getString(R.string.error_occurred))
                }
                else -> {}
            }
        }
    }

    /**
     * Deletes the article by slug. On success it shows the delete string as a toast and does not
     * reload the list.
     */
    private val onCallbackDelete: (String) -> Unit = { slug ->
        viewModel.deleteArticle(
            preferencesHelper.minderToken, slug,
            MyDatabase.languageApp
        ).observe(viewLifecycleOwner) {
            when (it?.status) {
                DataResource.Status.SUCCESS -> {
                    toast(getString(R.string.delete))
                }
                DataResource.Status.ERROR -> {
                    toast(getString(R.string.error_occurred))
                }
                else -> {}
            }
        }
    }


    /**
     * Follows the article by slug. The returned value is not observed, so nothing is shown to the
     * user.
     */
    private val onFlowArticle: (String) -> Unit = { slug: String ->
        viewModel.followArticle(
            preferencesHelper.minderToken,
            slug,
            MyDatabase.languageApp
        )
    }

    /**
     * Votes on the article by slug; like follow, it shows no result.
     */
    private val onVoteArticle: (String) -> Unit = { slug: String ->
        viewModel.voteArticle(
            preferencesHelper.minderToken,
            slug,
            MyDatabase.languageApp
        )
    }


    /**
     * Hides the list and the placeholder image and text but keeps the placeholder container
     * visible. If the fragment has no context, it returns before setting the progress colors.
     */
    private fun showLoading() {
        binding.rvPost.isGone()
        binding.placeHolder.isVisible()
        binding.ivPlaceHolder.isGone()
        binding.tvPlaceHolder.isGone()
        binding.tvTitle.isGone()
        binding.tvHolderHint.isGone()
        binding.progressBar.setIndicatorColor(
            ContextCompat.getColor(context ?: return, R.color.colorBlueG),
            ContextCompat.getColor(context ?: return, R.color.colorRedG),
            ContextCompat.getColor(context ?: return, R.color.colorYellowG),
            ContextCompat.getColor(context ?: return, R.color.colorGreenG)
        )
    }

    /**
     * With true it shows the empty state: the no_data text, the placeholder image loaded through
     * Glide, and the hint, with the list hidden. With false it shows the list and hides the
     * placeholder and progress bar.
     */
    private fun activePlaceHolder(isActive: Boolean = true) {
        if (!isSafe()) return
        if (isActive) {
            binding.rvPost.visibility = View.GONE
            binding.placeHolder.visibility = View.VISIBLE
            binding.tvHolderHint.visibility = View.VISIBLE
            binding.tvPlaceHolder.text = getString(R.string.no_data)
            binding.ivPlaceHolder.isVisible()
            binding.tvPlaceHolder.isVisible()
            Glide.with(requireContext()).load(R.drawable.img_bg_placeholder_empty)
                .into(binding.ivPlaceHolder)
            binding.progressBar.isGone()
            binding.tvTitle.isVisible()
        } else {
            binding.rvPost.isVisible()
            binding.tvTitle.isVisible()
            binding.placeHolder.isGone()
            binding.progressBar.isGone()
            binding.tvPlaceHolder.isGone()
        }

    }

    override fun onResume() {
        super.onResume()
        // Logs a community event each time the fragment resumes, not just on first display.
        trackEvent("Community","Latest","Click")
    }
}
