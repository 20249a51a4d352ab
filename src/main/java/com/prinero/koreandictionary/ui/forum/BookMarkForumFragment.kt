/*
 * Shows a paged list of admin-chosen forum posts with pull-to-refresh and loading of later pages
 * on scroll. initData fetches page 1 and replaces the adapter's list, and moveToNextPage appends
 * later pages; currentPage, canLoadMore and postData track how far loading has got. Post actions
 * raised by PostAdapter (vote, follow, report, delete) are sent to the ForumVM with the stored
 * token and app language, and their results appear as toasts. A placeholder replaces the list when
 * a load is empty or fails.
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

class BookMarkForumFragment : BaseFragment<FragmentInteractedBinding>() {
    /**
     * activityViewModels scopes this ForumVM to the host activity, so other fragments of that
     * activity share the same instance.
     */
    private val viewModel : ForumVM by activityViewModels()
    /**
     * Set to false while a next-page request is pending, so repeated scroll events cannot start a
     * second one; it is set back to true on both success and error.
     */
    private var canLoadMore = true
    private var postAdapter: PostAdapter? = null
    /**
     * The last page number merged into postData; reset to 1 on every page-1 load and raised only
     * when a next page arrives with data.
     */
    private var currentPage = 1
    /**
     * Holds page 1's response, with later pages appended to its data list, so its size drives the
     * last-item check on scroll; null means nothing has loaded yet.
     */
    private var postData : PostData? = null
    private val onCallbackCommentChecking = { trackEvent("community", "Answer", "")}
    /**
     * Each call observes a new LiveData bound to viewLifecycleOwner, so results that arrive after
     * the view is destroyed are not delivered; only SUCCESS and ERROR produce a toast, and any
     * other status is ignored.
     */
    private val onCallbackReportUser = { reason:String, userId:Int ->
        viewModel.reportUser(preferencesHelper.minderToken,userId, reason, MyDatabase.languageApp).observe(viewLifecycleOwner)
        {
            when(it?.status){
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
     * After a delete, only a toast follows; the shown list is left as it is.
     */
    private val onCallbackDelete = { id:String ->
        viewModel.deleteArticle(preferencesHelper.minderToken, id, MyDatabase.languageApp).observe(viewLifecycleOwner)
        {
            when(it?.status){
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
    private val onCallbackReport = { reason:String, id:String ->
        viewModel.reportArticle(preferencesHelper.minderToken, id, reason, MyDatabase.languageApp).observe(viewLifecycleOwner)
        {
            when(it?.status){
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
     * The explicit Unit fixes the lambda's type to (String) -> Unit whatever followArticle
     * returns, and that result is not observed.
     */
    private val onFlowArticle = {id:String ->
        viewModel.followArticle(preferencesHelper.minderToken, id, MyDatabase.languageApp)
        Unit
    }
    private val onVoteArticle = {id:String ->
        viewModel.voteArticle(preferencesHelper.minderToken, id, MyDatabase.languageApp)
        Unit
    }
    override fun initView(view: View) {
        setupView()
    }
    private fun setupView(){
        // The first lambda lets the adapter force a refresh of page 1.
        postAdapter = PostAdapter(requireContext(), childFragmentManager, {
            initData(true)
        },onVoteArticle,onFlowArticle,onCallbackReport,onCallbackReportUser,onCallbackDelete,onCallbackCommentChecking)
        binding.rvPost.adapter = postAdapter
        binding.rvPost.layoutManager = LinearLayoutManager(requireContext())
        // Loads the next page once the last item becomes visible
        binding.rvPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (postData == null) return
                val lastPost = (recyclerView.layoutManager as LinearLayoutManager)
                    .findLastVisibleItemPosition()
                // With 20 posts loaded, the next page is requested only when position 19 is the
                // last visible item, currentPage is below last_page and no request is pending.
                if (lastPost == postData!!.data.size-1) {
                    if (currentPage < postData!!.last_page&&canLoadMore) {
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
        trackEvent("Community", "EditorChoice", "Click")
    }
    /**
     * Without needToRefresh it loads only when nothing has loaded yet; the first load shows the
     * full-screen loader, while a refresh shows the swipe spinner instead, and both always ask for
     * page 1.
     */
    fun initData(needToRefresh:Boolean = false){
        if(!isSafe()) return
        if(postData == null||needToRefresh) {
            when (postData == null) {
                true -> showLoading()
                else -> binding.swipeToRefresh.isRefreshing = true
            }
            viewModel.getArticlesChosenByAdmin(MyDatabase.languageApp, 1).observe(viewLifecycleOwner) {
                when (it?.status) {
                    DataResource.Status.SUCCESS -> {
                        // Results that arrive while isCreated is false are dropped before the
                        // binding is touched.
                        if(!isCreated) return@observe
                        currentPage = 1
                        when (it.data != null) {
                            true -> {
                                postData = it.data
                                postAdapter?.replaceData(postData!!.data)
                                // An empty page 1 shows the empty state; otherwise the list is
                                // shown.
                                activePlaceHolder(postAdapter?.itemCount == 0)
                            }
                            else -> activePlaceHolder()
                        }
                        binding.swipeToRefresh.isRefreshing = false
                    }
                    DataResource.Status.ERROR -> {
                        if(!isCreated) return@observe
                        activePlaceHolder()
                        binding.swipeToRefresh.isRefreshing = false
                    }
                    else -> {}
                }
            }
        }
    }
    /**
     * true hides the list and shows the empty image, a no-data text and a hint to swipe down;
     * false shows the list and hides the placeholder.
     */
    private fun activePlaceHolder(isActive:Boolean = true){
        if(!isSafe()) return
        when (isActive) {
            true -> {
                binding.rvPost.isGone()
                binding.placeHolder.isVisible()
                binding.tvHolderHint.isVisible()
                binding.tvPlaceHolder.isVisible()
                binding.ivPlaceHolder.isVisible()
                binding.progressBar.isGone()
                Glide.with(requireContext()).load(R.drawable.img_bg_placeholder_empty).into(binding.ivPlaceHolder)
                binding.tvHolderHint.text = getString(R.string.swipe_down_to_refresh)
                binding.tvPlaceHolder.text = getString(R.string.no_data)
            }
            else -> {
                binding.rvPost.isVisible()
                binding.placeHolder.isGone()
                binding.ivPlaceHolder.isGone()
            }
        }
    }
    /**
     * Order matters: canLoadMore is cleared before the request so the scroll listener cannot
     * trigger this again, and the adapter's load-more row is shown while it runs.
     */
    private fun moveToNextPage(){
        binding.swipeToRefresh.isRefreshing = true
        postAdapter?.showLoadMore(binding.rvPost)
        canLoadMore = false
        viewModel.getArticlesChosenByAdmin(MyDatabase.languageApp, currentPage + 1).observe(viewLifecycleOwner)
        {
            when(it?.status){
                DataResource.Status.SUCCESS -> {
                    if(it.data != null) {
                        // Appending to postData as well as the adapter keeps postData.data growing
                        // with each page, which the scroll check compares against; a null body
                        // leaves currentPage unchanged, so the next scroll asks for the same page
                        // again.
                        postData!!.data.addAll(it.data.data)
                        postAdapter?.addData(it.data.data)
                        currentPage ++
                    }
                    canLoadMore = true
                    binding.swipeToRefresh.isRefreshing = false
                }
                DataResource.Status.ERROR -> {
                    toast(getString(R.string.error_occurred))
                    // On failure, the adapter is given a fresh copy of the posts loaded so far
                    // rather than postData's own list, and an empty list if nothing was loaded.
                    postAdapter?.replaceData(ArrayList(postData?.data ?: arrayListOf()))
                    canLoadMore = true
                    binding.swipeToRefresh.isRefreshing = false
                }
                else -> {}
            }
        }
    }
    /**
     * getContext() ?: return leaves the method before the colours are set if the fragment has no
     * context; showLoading(false) only hides the placeholder container.
     */
    private fun showLoading(isShowLoading:Boolean = true){
        when (isShowLoading) {
            true -> {
                binding.placeHolder.isVisible()
                binding.tvPlaceHolder.isGone()
                binding.tvHolderHint.isGone()
                binding.ivPlaceHolder.isGone()
                binding.rvPost.isGone()
                binding.progressBar.isVisible()
                binding.progressBar.setIndicatorColor(
                    ContextCompat.getColor(getContext()?:return, R.color.colorBlueG),
                    ContextCompat.getColor(getContext()?:return, R.color.colorRedG),
                    ContextCompat.getColor(getContext()?:return, R.color.colorYellowG),
                    ContextCompat.getColor(getContext()?:return, R.color.colorGreenG)
                )
            }
            else -> {
                // The progress bar and inner placeholder views keep whatever visibility they had.
                binding.placeHolder.isGone()
            }
        }
    }
}
