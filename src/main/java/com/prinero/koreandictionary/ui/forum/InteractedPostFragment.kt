/*
 * Shows a paged list of forum posts fetched through the activity-scoped ForumVM with
 * getInteractedArticle. It reloads page 1 on swipe-to-refresh or when the adapter asks, and
 * appends later pages when the user scrolls to the last item. postData holds the merged post list
 * and last_page, while currentPage and canLoadMore gate paging so only one next-page request runs
 * at a time. Each request returns LiveData observed with the view lifecycle, whose status drives
 * the progress bar, refresh spinner and empty placeholder.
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
import com.prinero.koreandictionary.databinding.FragmentInteractedBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.forum.PostAdapter

class InteractedPostFragment : BaseFragment<FragmentInteractedBinding>() {
	/**
	 * Cleared by moveToNextPage and set back to true by its success or error branch.
	 */
	private var canLoadMore = true
	/**
	 * Highest page loaded so far; every successful refresh resets it to 1.
	 */
	private var currentPage = 1
	private var postAdapter: PostAdapter? = null
	/**
	 * Stays null until the first successful load, so the scroll listener does nothing until then.
	 */
	private var postData: PostData? = null
	private val viewModel by activityViewModels<ForumVM>()

	override fun initView(view: View) {
		setupView()
	}

	private fun setupView() {
		// The callback properties declared at the bottom are initialized when the fragment is
		// constructed, so they are already set when this runs.
		postAdapter = PostAdapter(requireContext(), this.childFragmentManager, { initData(true) }, onVoteArticle,
			onFlowArticle, onCallbackReport, onCallbackReportUser, onCallbackDelete, onCallbackCommentChecking)
		binding.rvPost.adapter = postAdapter
		binding.rvPost.layoutManager = LinearLayoutManager(requireContext())
		binding.rvPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				if (postData == null) return
				val layoutManager = recyclerView.layoutManager as LinearLayoutManager
				// Load the next page once the last item becomes visible
				if (layoutManager.findLastVisibleItemPosition() == postData!!.data.size - 1 &&
					canLoadMore && currentPage < postData!!.last_page
				) {
					// For example, with 20 posts loaded, currentPage 1 and last_page 3, seeing
					// position 19 requests page 2.
					moveToNextPage()
				}
			}
		})
		binding.swipeToRefresh.setOnRefreshListener { initData(true) }
	}

	/**
	 * Without needToRefresh it loads only while postData is null, so repeated plain calls fetch
	 * once. An empty adapter gets the full-screen loader; otherwise only the swipe spinner shows.
	 */
	fun initData(needToRefresh: Boolean = false) {
		if (!isSafe()) return
		binding.apply {
			if (postData == null || needToRefresh) {
				if (postAdapter != null && postAdapter!!.itemCount == 0) {
					showLoading()
				} else {
					swipeToRefresh.isRefreshing = true
				}
				// Always requests page 1, and each call attaches a new observer to the LiveData it
				// returns.
				viewModel.getInteractedArticle(preferencesHelper.minderToken, MyDatabase.languageApp, 1)
					.observe(viewLifecycleOwner, {
						when (it?.status) {
							DataResource.Status.SUCCESS -> {
								currentPage = 1
								if (it.data != null) {
									postData = it.data
									postAdapter?.replaceData(postData!!.data)
									// The placeholder replaces the list when the returned page
									// holds no posts.
									activePlaceHolder(postAdapter != null && postAdapter!!.itemCount == 0)
								} else {
									activePlaceHolder()
								}
								swipeToRefresh.isRefreshing = false
							}
							DataResource.Status.ERROR -> {
								activePlaceHolder()
								swipeToRefresh.isRefreshing = false
							}
							else -> {
							}
						}
					})
			}
		}
	}

	private fun moveToNextPage() {
		binding.apply {
			swipeToRefresh.isRefreshing = true
			// This blocks repeated onScrolled calls from requesting the same page again while this
			// request is pending. The success and error branches set it back to true.
			canLoadMore = false
			postAdapter?.showLoadMore(rvPost)
			viewModel.getInteractedArticle(
				preferencesHelper.minderToken, MyDatabase.languageApp, currentPage + 1)
				.observe(viewLifecycleOwner, {
					when (it?.status) {
						DataResource.Status.SUCCESS -> {
							if (it.data != null) {
								// Appending to postData as well keeps its size equal to the
								// adapter's post count, which the scroll listener compares
								// against.
								postData!!.data.addAll(it.data.data)
								postAdapter?.addData(it.data.data)
								// currentPage only advances when data arrived, so a success with
								// null data re-enables paging for the same page.
								currentPage += 1
							}
							canLoadMore = true
							swipeToRefresh.isRefreshing = false
						}
						DataResource.Status.ERROR -> {
							toast(getString(R.string.error_occurred))
							// Rebuilds the adapter from a copy of the posts loaded so far;
							// currentPage is unchanged, so the next scroll retries the same page.
							postAdapter?.replaceData(ArrayList(postData?.data ?: arrayListOf()))
							canLoadMore = true
							swipeToRefresh.isRefreshing = false
						}
						else -> {
						}
					}
				})
		}
	}

	/**
	 * Passing false hides the placeholder and shows the list again.
	 */
	private fun activePlaceHolder(isActive: Boolean = true) {
		if (!isSafe()) return
		binding.apply {
			if (isActive) {
				rvPost.isGone()
				placeHolder.isVisible()
				tvPlaceHolder.isVisible()
				tvHolderHint.isVisible()
				ivPlaceHolder.isVisible()
				progressBar.isGone()
				Glide.with(requireContext())
					.load(R.drawable.img_bg_placeholder_empty)
					.into(ivPlaceHolder)
				tvHolderHint.text = getString(R.string.swipe_down_to_refresh)
				tvPlaceHolder.text = getString(R.string.no_data)
			} else {
				rvPost.isVisible()
				placeHolder.isGone()
			}
		}
	}

	private fun showLoading(isShowLoading: Boolean = true) {
		binding.apply {
			if (isShowLoading) {
				placeHolder.isVisible()
				tvPlaceHolder.isGone()
				tvHolderHint.isGone()
				ivPlaceHolder.isGone()
				rvPost.isGone()
				progressBar.isVisible()
				// The elvis return leaves showLoading early if the fragment has no context, with
				// the loader already visible.
				progressBar.setIndicatorColor(
					ContextCompat.getColor(context ?: return, R.color.colorBlueG),
					ContextCompat.getColor(context ?: return, R.color.colorRedG),
					ContextCompat.getColor(context ?: return, R.color.colorYellowG),
					ContextCompat.getColor(context ?: return, R.color.colorGreenG)
				)
			} else {
				placeHolder.isGone()
			}
		}
	}

	/**
	 * Vote and follow are sent without observing a result, so the user gets no success or error
	 * feedback.
	 */
	private val onVoteArticle: (String) -> Unit = { slug ->
		viewModel.voteArticle(preferencesHelper.minderToken, slug, MyDatabase.languageApp)
	}
	private val onFlowArticle: (String) -> Unit = { slug ->
		viewModel.followArticle(preferencesHelper.minderToken, slug, MyDatabase.languageApp)
	}
	/**
	 * The adapter passes the reason first, while reportArticle takes the slug before the reason.
	 */
	private val onCallbackReport: (String, String) -> Unit = { reason: String, slug: String ->
		viewModel.reportArticle(preferencesHelper.minderToken, slug, reason, MyDatabase.languageApp)
			.observe(viewLifecycleOwner, {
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
			})
	}
	private val onCallbackReportUser: (String, Int) -> Unit = { reason: String, id: Int ->
		viewModel.reportUser(preferencesHelper.minderToken, id, reason,
			MyDatabase.languageApp).observe(viewLifecycleOwner, {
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
			})
	}
	private val onCallbackDelete: (String) -> Unit = { slug: String ->
		viewModel.deleteArticle(preferencesHelper.minderToken, slug, MyDatabase.languageApp)
			.observe(viewLifecycleOwner, {
				when (it?.status) {
					DataResource.Status.SUCCESS -> {
						// Success shows the text of R.string.delete; the list is not reloaded
						// here.
						toast(getString(R.string.delete))
					}
					DataResource.Status.ERROR -> {
						toast(getString(R.string.error_occurred))
					}
					else -> {
					}
				}
			})
	}
	/**
	 * Records an analytics event only; no request is made.
	 */
	private val onCallbackCommentChecking: () -> Unit = { trackEvent("community", "Answer", "") }
}
