/*
 * Shows word search results from the activity-shared SearchVM as a paged list and wires list
 * actions to the view model. Each successful page either replaces the list or is appended to it.
 * The choice depends on the database singleton's isNewQuery flag, which the scroll listener clears
 * before asking for the next page. allowLoadMore stops duplicate page requests: it is cleared when
 * a request starts and set again only when a page holds at least 50 words. The adapter's callbacks
 * handle word selection, votes, comments and OpenDict feedback, and each reports its result
 * through LiveData observed on the view lifecycle.
 */
package com.prinero.koreandictionary.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.MyApp
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.CommentRequest
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.FragmentWordBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.showSnackBar
import com.prinero.koreandictionary.ui.adapters.WordsAdapter
import com.prinero.koreandictionary.ui.home.HomeFragment
import com.prinero.koreandictionary.ui.login.LoginActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.ApplicationUtils
import com.prinero.koreandictionary.utils.CoroutineHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.callback.StringCallback

class WordFragment : BaseFragment<FragmentWordBinding>() {
    /**
     * Recreated for each view in onListener, since it is bound to viewLifecycleOwner.
     */
    private var coroutineHelper: CoroutineHelper? = null
    private var onScrollListener: RecyclerView.OnScrollListener? = null

    companion object {
        @JvmStatic
        fun newInstance(): WordFragment {
            return WordFragment()
        }
    }

    /**
     * Set to null in onDestroyView, so initAdapter builds a fresh adapter for each new view.
     */
    internal var wordAdapter: WordsAdapter? = null

    /**
     * Created only once per fragment instance, so it outlives view recreation; it is shut down in
     * onDestroy.
     */
    private var speakTextHelper: SpeakTextHelper? = null

    /**
     * Cleared as soon as a page request starts, so repeated onScrolled calls cannot fire duplicate
     * requests. It is set again only after a page of at least 50 words arrives.
     */
    internal var allowLoadMore = true
    /**
     * Scoped to the activity, so other fragments of the same activity share the search state and
     * results.
     */
    private val viewModel: SearchVM by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    /**
     * Order matters: onListener creates the helpers that initAdapter passes into the adapter, and
     * loadMore attaches to the list that initAdapter configures.
     */
    override fun initView(view: View) {
        onListener()
        initAdapter()
        observe()
        loadMore()
    }

    private fun onListener() {
        coroutineHelper = CoroutineHelper(viewLifecycleOwner)
        if (speakTextHelper == null) context?.also { speakTextHelper = SpeakTextHelper(it) }
    }

    /**
     * The no-data branch shows the placeholder but leaves the list's visibility unchanged.
     */
    private fun viewLoadDone(isHasData: Boolean) {
        binding.apply {
            progressBar.isGone()
            if (isHasData) {
                rcvWords.isVisible()
                imgPlaceHolder.isGone()
                txtNoResultSearch.isGone()
            } else {
                imgPlaceHolder.isVisible()
                txtNoResultSearch.isVisible()
                Glide.with(requireContext()).load(R.drawable.img_bg_placeholder_empty)
                    .into(binding.imgPlaceHolder)
            }
        }
    }

    /**
     * Leaves the list's visibility unchanged, so rows already shown stay on screen under the
     * progress bar.
     */
    private fun viewLoading() {
        binding.apply {
            progressBar.isVisible()
            imgPlaceHolder.isGone()
            txtNoResultSearch.isGone()
        }
    }

    private fun loadMore() {
        onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (allowLoadMore) {
                    // Paging only starts once the list holds at least 50 rows; a shorter list is
                    // treated as the last page.
                    if ((wordAdapter?.wordList?.size ?: 0) >= 50) {
                        binding.rcvWords.layoutManager.let {
                            if (it is LinearLayoutManager) {
                                val mPosLast: Int = it.findLastVisibleItemPosition()
                                // With itemCount 50, a last visible position of 45 or more
                                // triggers the next request.
                                if (mPosLast >= (wordAdapter?.itemCount ?: 0) - 5) {
                                    allowLoadMore = false
                                    // Marking the query as not new makes the observer append the
                                    // coming page instead of replacing the list.
                                    MyDatabase.getInstance(context ?: return)?.isNewQuery = false
                                    viewModel.searchWord()
                                }
                            }
                        }
                    }
                }
            }
        }
        onScrollListener?.also {
            binding.rcvWords.addOnScrollListener(it)
        }
        // Disables item animations when rows are replaced or appended.
        binding.rcvWords.itemAnimator = null
    }

    private fun observe() {
        viewModel.wordLiveData.observe(viewLifecycleOwner) { wordResult ->
            when (wordResult?.status) {
                DataResource.Status.SUCCESS -> {
                    // A null or empty result of a new query clears the list rather than keeping
                    // rows from an earlier search. An empty next page keeps the rows and ends
                    // paging.
                    if (wordResult?.data.isNullOrEmpty() &&
                        context?.let { MyDatabase.getInstance(it)?.isNewQuery } == false
                    ) {
                        // An empty next page stops paging, hides the load-more row and keeps the
                        // current rows visible.
                        allowLoadMore = false
                        wordAdapter?.isShowLoadMore(false)
                        viewLoadDone(true)
                    } else if (wordResult?.data == null) {
                        wordAdapter?.replaceData(ArrayList())
                    } else if ((wordResult?.data?.size ?: 0) <= 0) {
                        wordAdapter?.replaceData(ArrayList())
                    } else {
                        // The adapter receives the current search text before the new rows.
                        wordAdapter?.searchText = viewModel.searchText
                        context?.let {
                            // A new query replaces the rows and scrolls back to the top. A later
                            // page is appended instead.
                            if (MyDatabase.getInstance(it)?.isNewQuery == true) {
                                wordAdapter?.replaceData(wordResult?.data.orEmpty())
                                binding.rcvWords.layoutManager?.scrollToPosition(0)
                            } else {
                                wordAdapter?.addData(wordResult?.data.orEmpty()) {
                                    // Paging is enabled again only for a full page. For example, a
                                    // page of 50 words keeps paging on, while a page of 23 ends
                                    // it.
                                    allowLoadMore =
                                        !wordResult?.data.isNullOrEmpty() && (wordResult?.data?.size
                                            ?: 0) >= 50
                                    wordAdapter?.isShowLoadMore(allowLoadMore)
                                }
                                // Only the append path calls viewLoadDone here; the replace path
                                // does not.
                                viewLoadDone((wordResult?.data?.size ?: 0) > 0)
                            }
                        }
                    }
                }
                // A failed request leaves allowLoadMore as it was. If a page request cleared it,
                // paging stays off until a later success sets it again.
                DataResource.Status.ERROR -> {
                    viewLoadDone(false)
                }
                else -> {
                    // Covers the loading status and a null status.
                    viewLoading()
                }
            }
        }
    }

    /**
     * Does nothing unless the fragment is resumed. If the mode is unchanged it only reassigns it.
     * Otherwise it cancels any pending job and shows the loader when a query exists. It then
     * switches the mode inside the task and rebuilds the rows: an empty list when there is no
     * search text, else a copy of the current list.
     */
    fun showDetail(isDetail: Boolean = true) {
        if (isResumed) {
            if (wordAdapter?.isDetail == isDetail) {
                wordAdapter?.isDetail = isDetail
            } else {
                if (viewModel.searchText.isNotEmpty()) {
                    viewLoading()
                }
                coroutineHelper?.clearJob()
                coroutineHelper?.execute(task = {
                    wordAdapter?.isDetail = isDetail
                    if (viewModel.searchText.isEmpty()) {
                        arrayListOf()
                    } else {
                        val listOld = wordAdapter?.wordList
                        if (listOld == null) {
                            arrayListOf<Word>()
                        } else {
                            // Passes a copy, so the list given to replaceData is not the adapter's
                            // own wordList object.
                            ArrayList(listOld)
                        }
                    }
                },
                    onDone = {
                        wordAdapter?.replaceData(it)
                    })
            }
        }
    }

    /**
     * Runs only when no adapter exists, which is the first view or after onDestroyView cleared it.
     */
    private fun initAdapter() {
        if (wordAdapter == null) {
            context?.also {
                val mLayoutManager = LinearLayoutManager(it)
                mLayoutManager.orientation = RecyclerView.VERTICAL
                wordAdapter = WordsAdapter(it,
                    object : StringCallback {
                        // Puts the chosen string into the parent HomeFragment's search view and
                        // switches the adapter to detail mode. It also hides the keyboard on the
                        // host activity.
                        override fun execute(str: String) {
                            parentFragment.also { parent ->
                                if (parent is HomeFragment) {
                                    parent.setTextForSearchView(str, false)
                                    wordAdapter?.isDetail = true
                                }
                            }
                            activity?.also { hostActivity ->
                                ApplicationUtils.hideSoftKeyboard(hostActivity)
                            }
                        }
                    },
                    coroutineHelper,
                    speakTextHelper,
                    { _, _ ->
                    },
                    { it ->
                        binding.progressBar.visibility = View.GONE
                        // Recomputes paging from the latest LiveData value using the same rule: at
                        // least 50 words.
                        viewModel.wordLiveData.value.also { value ->
                            allowLoadMore = !value?.data.isNullOrEmpty() && (value?.data?.size
                                ?: 0) >= 50
                        }
                        wordAdapter?.isShowLoadMore(allowLoadMore)
                        // Shows the placeholder when the list and the data are both empty, when
                        // there is no search text, or when the reported count is zero or less.
                        // Otherwise the list is shown.
                        if ((wordAdapter?.itemCount ?: 0) <= 0 && viewModel.wordLiveData.value?.data.isNullOrEmpty()) {
                            viewLoadDone(false)
                        } else if (viewModel.searchText.isNullOrEmpty()) {
                            viewLoadDone(false)
                        } else if (it <= 0) {
                            viewLoadDone(false)
                        } else {
                            viewLoadDone(true)
                        }
                    },
                    onSendCallback = sendComment,
                    onLikeComment = { idWord: Int, like: String, onCallback: (Int) -> Unit ->
                        viewModel.postVote(idWord, like).observe(viewLifecycleOwner) {
                            // Loading statuses are ignored. Success passes the server's like
                            // count, or -1 if it is missing, and an error passes -1.
                            when (it?.status) {
                                DataResource.Status.SUCCESS -> {
                                    onCallback(it?.data?.like ?: -1)
                                }
                                DataResource.Status.ERROR -> {
                                    onCallback(-1)
                                }
                                else -> {}
                            }
                        }
                    }, onCallbackClickFeedback = onCallbackClickFeedback
                )
                binding.rcvWords.layoutManager = mLayoutManager
                binding.rcvWords.adapter = wordAdapter
                binding.rcvWords.setHasFixedSize(true)
            }
        }
    }

    /**
     * Sends word feedback to OpenDict; requires network and a logged-in user.
     */
    private val onCallbackClickFeedback: (String, String) -> Unit = { word: String, type: String ->
        MyApp.instance?.trackEvent("Search", "OpenDict", "Do")
        if (context.isNetWork()) {
            // A non-empty minderToken counts as logged in. Otherwise a snackbar offers a login
            // action that opens LoginActivity.
            if (preferencesHelper.minderToken != "") {
                context?.also {
                    // The word id is sent as -1 when the word string is not a number.
                    AlertMaterialHelper.showFeedbackOpenDict(it) { text ->
                        viewModel.postFeedbackOpenDict(word.toIntOrNull() ?: -1, text, type)
                    }
                }
            } else {
                binding.root.showSnackBar(R.string.txt_is_not_login,
                    R.string.txt_login,
                    {
                        activity?.also {
                            startActivity(Intent(it, LoginActivity::class.java))
                        }
                    })
            }
        } else {
            context?.also {
                AlertMaterialHelper.showNoInternet(it) {
                }
            }
        }
    }

    /**
     * Calls onCallback with true on success and false on error. Loading statuses are ignored.
     */
    private val sendComment: (CommentRequest, ((Boolean) -> Unit)) -> Unit =
        { commentRequest, onCallback ->
            viewModel.sendAddOpenDict(commentRequest.mean, idWord = commentRequest.id)
                .observe(viewLifecycleOwner) { commentResponse ->
                    when (commentResponse?.status) {
                        DataResource.Status.SUCCESS -> {
                            onCallback.invoke(true)
                        }
                        DataResource.Status.ERROR -> {
                            onCallback.invoke(false)
                        }
                        else -> {}
                    }
                }
        }

    /**
     * Dropping the adapter makes the next view build one that is bound to its new binding and
     * coroutineHelper.
     */
    override fun onDestroyView() {
        wordAdapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Shut down here rather than in onDestroyView because the helper is kept across view
        // recreation.
        speakTextHelper?.shutdown()
        super.onDestroy()
    }
}
