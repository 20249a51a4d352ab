/*
 * Shows Korean-English search results in a RecyclerView, using a SearchVM shared with the host
 * activity. initView first creates the coroutine and speech helpers, because the adapter built
 * later takes both of them. It then observes two result streams. wordLiveData2 builds the adapter.
 * wordKoreaEnglishLiveData replaces or appends pages depending on MyDatabase's isNewQuery flag,
 * which the scroll listener clears before asking for the next page. allowLoadMore acts as a gate:
 * once a page is requested it stays false until a response of at least 50 words turns it back on.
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
import com.prinero.koreandictionary.data.models.DataResource.Status
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.FragmentKoreanEnglishBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.showSnackBar
import com.prinero.koreandictionary.ui.adapters.KoreaEnglishAdapter
import com.prinero.koreandictionary.ui.home.HomeFragment
import com.prinero.koreandictionary.ui.login.LoginActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.ApplicationUtils
import com.prinero.koreandictionary.utils.Constants
import com.prinero.koreandictionary.utils.CoroutineHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.callback.StringCallback

class KoreaEnglishFragment : BaseFragment<FragmentKoreanEnglishBinding>() {

    /**
     * Created per view in onListener and bound to viewLifecycleOwner; it is shared with the
     * adapter and with showDetail.
     */
    private var coroutineHelper: CoroutineHelper? = null

    private var onScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Stays null until wordLiveData2 first emits, so every access goes through a safe call.
     */
    internal var koreaEnglishAdapter: KoreaEnglishAdapter? = null
    /**
     * When true, the next wordLiveData2 emission rebuilds the adapter even if one exists;
     * initAdapter resets it to false afterwards.
     */
    var isClickChip = false
    private var speakTextHelper: SpeakTextHelper? = null
    /**
     * Set to false as soon as a page is requested. It is recomputed when a response arrives and is
     * true only if that response held at least 50 words.
     */
    private var allowLoadMore = true
    internal val viewModel: SearchVM by activityViewModels()

    /**
     * Turns the status of sendAddOpenDict into a success flag; loading emissions are ignored. Each
     * call registers a new observer tied to the view lifecycle.
     */
    private val sendComment: (CommentRequest, onCallback: (Boolean) -> Unit) -> Unit = { request, onCallback ->
        viewModel.sendAddOpenDict(request.mean, idWord = request.id).observe(viewLifecycleOwner) {
            when (it?.status) {
                Status.SUCCESS -> {
                    onCallback(true)
                }

                Status.ERROR -> {
                    onCallback(false)
                }

                else -> {

                }
            }
        }
    }
    /**
     * The first argument is a word id as text. The dialog is shown only with a network connection
     * and a non-empty minderToken; without a token a snackbar offers login, and without a network
     * a no-internet dialog appears.
     */
    private val onCallbackClickFeedback: (String, String) -> Unit = { word, type ->
        MyApp.instance?.trackEvent("Search", "OpenDict", "Do")
        if (context.isNetWork()) {
            if (preferencesHelper.minderToken != "") {
                context?.let {
                    AlertMaterialHelper.showFeedbackOpenDict(it) {
                        // A non-numeric id falls back to -1; for example "12" becomes 12 and "abc"
                        // becomes -1.
                        viewModel.postFeedbackOpenDict(word.toIntOrNull() ?: -1, it, type)
                    }
                }
            } else {
                binding.root.showSnackBar(
                    R.string.txt_is_not_login,
                    R.string.txt_login
                ) { _ ->
                    activity?.let {
                        startActivity(Intent(it, LoginActivity::class.java))
                    }
                }
            }
        } else {
            context?.let {
                AlertMaterialHelper.showNoInternet(it) {}
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): KoreaEnglishFragment {
            return KoreaEnglishFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    /**
     * onListener must run before observe, because initAdapter passes the helpers it creates into
     * the adapter.
     */
    override fun initView(view: View) {
        onListener()
        observe()
        loadMore()
        // A changeText emission only switches the adapter to detail mode; it starts no new search.
        viewModel.changeText.observe(viewLifecycleOwner) {
            koreaEnglishAdapter?.isDetail = true
        }
    }

    private fun onListener() {
        coroutineHelper = CoroutineHelper(viewLifecycleOwner)
        // The fragment can outlive its view, so the previous speaker is shut down before a new one
        // replaces it; onDestroy releases the last one.
        speakTextHelper?.shutdown()
        context?.let { speakTextHelper = SpeakTextHelper(it) }
    }

    /**
     * With no data, this shows the placeholder image and the no-result text but leaves the list's
     * visibility as it was.
     */
    private fun viewLoadDone(isHasData: Boolean) {
        binding.progressBar.isGone()
        if (isHasData) {
            binding.rcvWordsKorea.isVisible()
            binding.imgPlaceHolder.isGone()
            binding.txtNoResultSearch.isGone()
        } else {
            binding.imgPlaceHolder.isVisible()
            binding.txtNoResultSearch.isVisible()
            Glide.with(requireContext()).load(R.drawable.img_bg_placeholder_empty)
                .into(binding.imgPlaceHolder)
        }
    }

    private fun viewLoading() {
        binding.progressBar.isVisible()
        binding.imgPlaceHolder.isGone()
        binding.txtNoResultSearch.isGone()
    }

    private fun loadMore() {
        onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Paging is considered only once the adapter holds at least 50 words, the size
                // that counts as a full page.
                if (allowLoadMore && (koreaEnglishAdapter?.wordList?.size ?: 0) >= 50
                ) {
                    val layoutManager = binding.rcvWordsKorea.layoutManager
                    if (layoutManager !is LinearLayoutManager) {
                        return
                    }
                    val lastPos = layoutManager.findLastVisibleItemPosition()
                    // Fetch the next page once the last few items are visible
                    if (lastPos >= ((koreaEnglishAdapter?.itemCount ?: 0) - 1 - 4)) {
                        // Closing the gate here stops every later scroll event from sending
                        // another request while this one is pending.
                        allowLoadMore = false
                        context?.let {
                            // Marks the next result as a continuation, so observe appends it
                            // instead of replacing the list.
                            MyDatabase.getInstance(it).isNewQuery = false
                            viewModel.searchWordKoreaEnglish()
                        }
                    }
                }
            }
        }
        binding.rcvWordsKorea.addOnScrollListener(onScrollListener ?: return)
        // With the item animator removed, appended pages are not animated.
        binding.rcvWordsKorea.itemAnimator = null
    }

    private fun observe() {
        viewModel.wordKoreaEnglishLiveData.observe(viewLifecycleOwner) {
            // Runs on every emission, including loading and error, before the status is checked.
            koreaEnglishAdapter?.setHasWord()
            when (it?.status) {
                Status.SUCCESS -> {
                    val list = it?.data
                    if (list == null) {
                        koreaEnglishAdapter?.replaceData(ArrayList())
                    } else {
                        if (list.size <= 0) {
                            koreaEnglishAdapter?.replaceData(ArrayList())
                        } else {
                            koreaEnglishAdapter?.searchText = Constants.textSearch
                            context?.let { context ->
                                with(MyDatabase.getInstance(context)) {
                                    // A new query replaces the whole list and jumps back to the
                                    // top, so the previous scroll position does not carry over.
                                    if (isNewQuery) {
                                        koreaEnglishAdapter?.replaceData(list)
                                        binding.rcvWordsKorea.layoutManager?.scrollToPosition(0)
                                    } else {
                                        koreaEnglishAdapter?.addData(list) {
                                            // Recomputed only after the adapter has added the
                                            // page. A page of 50 reopens paging, while a page of
                                            // 30 closes it and hides the load-more footer.
                                            allowLoadMore = list.isNotEmpty()
                                                && list.size >= 50
                                            koreaEnglishAdapter?.isShowLoadMore(allowLoadMore)
                                        }
                                        viewLoadDone(true)
                                    }
                                }
                            }

                        }
                    }
                }

                Status.ERROR -> {
                    viewLoadDone(false)
                }

                else -> {
                    // Covers the loading status and a null resource.
                    viewLoading()
                }
            }
        }
        // The search starts before the observer is attached; its result builds or rebuilds the
        // adapter in initAdapter.
        viewModel.searchWord2(Constants.textSearch)
        viewModel.wordLiveData2.observe(viewLifecycleOwner) { list ->
            initAdapter(list)
            koreaEnglishAdapter?.isDetail = true
        }
    }

    /**
     * Acts only while the fragment is resumed. If the adapter already shows the requested mode it
     * returns early; otherwise it reloads the current words in that mode on the coroutine helper.
     */
    fun showDetail(isDetail: Boolean = true) {
        if (isResumed) {
            if (koreaEnglishAdapter != null
                && koreaEnglishAdapter?.isDetail == isDetail
            ) {
                koreaEnglishAdapter?.isDetail = isDetail
                return
            }
            viewModel.apply {
                // The spinner is shown only for a non-empty search, because an empty search ends
                // with an empty list.
                if (searchText.length > 0) viewLoading()
            }
            with(coroutineHelper) {
                // Cancels a pending reload so that an older result cannot overwrite a newer one.
                this?.clearJob()
                this?.execute(task = {
                    koreaEnglishAdapter?.isDetail = isDetail
                    val wordList = koreaEnglishAdapter?.wordList
                    if (viewModel.searchText.isNotEmpty() && !wordList.isNullOrEmpty()) {
                        // A copy is passed, so replaceData receives a list separate from the
                        // adapter's own wordList.
                        ArrayList(wordList)
                    } else {
                        ArrayList<Word>()
                    }
                }, onDone = {
                    koreaEnglishAdapter?.replaceData(it)
                })
            }
        }
    }

    /**
     * Builds the adapter and its callbacks for a word list. Both branches build the same adapter;
     * they differ only in when a rebuild happens.
     */
    private fun initAdapter(words: List<Word>) {
        if (isClickChip) {
            koreaEnglishAdapter = KoreaEnglishAdapter(
                listWords = words,
                context = requireContext(), stringCallback = object : StringCallback {
                    override fun execute(text: String) {
                        // Counted on every tapped word before the parent search view is updated.
                        Constants.countAds++
                        (parentFragment as? HomeFragment)?.run {
                            setTextForSearchView(text, false)
                            koreaEnglishAdapter?.isDetail = true
                        }
                        activity?.let { ApplicationUtils.hideSoftKeyboard(it) }
                    }
                },
                coroutineHelper = coroutineHelper,
                speakTextHelper = speakTextHelper,
                requestCommentCallback = { comment: CommentRequest, hideKeyboard: () -> Unit ->

                },
                onAnalyticsFished = {
                    binding.progressBar.visibility = View.GONE
                    allowLoadMore =
                        words.isNotEmpty() && words.size >= 50
                    koreaEnglishAdapter?.isShowLoadMore(allowLoadMore)
                    val emptyResult = (koreaEnglishAdapter?.itemCount ?: 0) <= 0
                            && viewModel.wordKoreaEnglishLiveData.value?.data.isNullOrEmpty()
                    if (emptyResult) {
                        viewLoadDone(false)
                    } else if (viewModel.searchText.length > 0) {
                        // With a search term, a count of 0 shows the placeholder and a count of 3
                        // shows the list.
                        viewLoadDone(it > 0)
                    } else {
                        viewLoadDone(false)
                    }
                },
                onSendCallback = sendComment,
                onLikeComment = { value, idMean, onCallback ->
                    viewModel.postVote(value, idMean).observe(viewLifecycleOwner) { res ->
                        when (res?.status) {
                            Status.SUCCESS -> {
                                // -1 stands in for a missing like count and is also passed on
                                // error.
                                onCallback.invoke(res?.data?.like ?: -1)
                            }

                            Status.ERROR -> {
                                onCallback.invoke(-1)
                            }

                            else -> {}
                        }
                    }
                },
                onCallbackClickFeedback = onCallbackClickFeedback
            )
            binding.rcvWordsKorea.layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            binding.rcvWordsKorea.adapter = koreaEnglishAdapter
            // The list's size does not depend on its content, so the RecyclerView can skip a full
            // relayout when items change.
            binding.rcvWordsKorea.setHasFixedSize(true)
            // Resetting the flag means later emissions take the else branch, which reuses the
            // existing adapter.
            isClickChip = false
        } else {
            // Without a chip click the adapter is built only once per view. Later emissions to this
            // path do not update it with the new words.
            if (koreaEnglishAdapter == null || binding.rcvWordsKorea.adapter == null) {
                koreaEnglishAdapter = KoreaEnglishAdapter(
                    listWords = words,
                    context = requireContext(), stringCallback = object : StringCallback {
                        override fun execute(text: String) {
                            Constants.countAds++
                            (parentFragment as? HomeFragment)?.run {
                                setTextForSearchView(text, false)
                                koreaEnglishAdapter?.isDetail = true
                            }
                            activity?.let { ApplicationUtils.hideSoftKeyboard(it) }
                        }
                    },
                    coroutineHelper = coroutineHelper,
                    speakTextHelper = speakTextHelper,
                    requestCommentCallback = { comment: CommentRequest, hideKeyboard: () -> Unit ->

                    },
                    onAnalyticsFished = {
                        binding.progressBar.visibility = View.GONE
                        allowLoadMore =
                            words.isNotEmpty() && words.size >= 50
                        koreaEnglishAdapter?.isShowLoadMore(allowLoadMore)
                        val emptyResult = (koreaEnglishAdapter?.itemCount ?: 0) <= 0
                                && viewModel.wordKoreaEnglishLiveData.value?.data.isNullOrEmpty()
                        if (emptyResult) {
                            // The same result handling as in the chip branch, for the adapter
                            // built the first time.
                            viewLoadDone(false)
                        } else if (viewModel.searchText.length > 0) {
                            viewLoadDone(it > 0)
                        } else {
                            viewLoadDone(false)
                        }
                    },
                    onSendCallback = sendComment,
                    onLikeComment = { value, idMean, onCallback ->
                        viewModel.postVote(value, idMean).observe(viewLifecycleOwner) { res ->
                            when (res?.status) {
                                Status.SUCCESS -> {
                                    // On success the like count is passed back, or -1 if the
                                    // response has no data.
                                    onCallback.invoke(res?.data?.like ?: -1)
                                }

                                Status.ERROR -> {
                                    // Errors report -1, the same value as a missing like count.
                                    onCallback.invoke(-1)
                                }

                                else -> {}
                            }
                        }
                    },
                    onCallbackClickFeedback = onCallbackClickFeedback
                )
                binding.rcvWordsKorea.layoutManager =
                    LinearLayoutManager(requireContext()).apply {
                        orientation = LinearLayoutManager.VERTICAL
                    }
                binding.rcvWordsKorea.adapter = koreaEnglishAdapter
                binding.rcvWordsKorea.setHasFixedSize(true)
            }
        }
    }

    override fun onDestroy() {
        // The speech helper is released before the fragment is destroyed.
        speakTextHelper?.shutdown()
        super.onDestroy()
    }
}
