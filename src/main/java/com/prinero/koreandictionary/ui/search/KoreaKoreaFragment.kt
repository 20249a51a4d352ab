/*
 * Shows Korean-Korean search results in a RecyclerView backed by an activity-scoped SearchVM,
 * switching among a loading state, a result list and an empty placeholder. initView creates the
 * speech and coroutine helpers, registers the observers and attaches a paging scroll listener. A
 * wordLiveData1 emission builds the adapter, while each wordKoreaLiveData emission either replaces
 * the list or appends a page, depending on MyDatabase's isNewQuery flag. allowLoadMore gates
 * paging: the scroll listener clears it when it requests a page, and it is set again from the size
 * of the page that arrives.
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
import com.prinero.koreandictionary.databinding.FragmentKoreaKoreaBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.showSnackBar
import com.prinero.koreandictionary.ui.adapters.KoreaKoreaAdapter
import com.prinero.koreandictionary.ui.home.HomeFragment
import com.prinero.koreandictionary.ui.login.LoginActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.ApplicationUtils
import com.prinero.koreandictionary.utils.Constants
import com.prinero.koreandictionary.utils.CoroutineHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.callback.StringCallback

class KoreaKoreaFragment : BaseFragment<FragmentKoreaKoreaBinding>() {

    /**
     * Bound to viewLifecycleOwner in onListener; showDetail runs list rebuilds through it, and the
     * same instance is passed to the adapter.
     */
    private var coroutineHelper: CoroutineHelper? = null
    private var speakTextHelper: SpeakTextHelper? = null
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Stays null until wordLiveData1 first emits, so every use goes through a safe call and does
     * nothing before then.
     */
    internal var koreaKoreaAdapter: KoreaKoreaAdapter? = null
    /**
     * True while another full page of 50 may follow; false from the moment a page request is sent
     * until a page of at least 50 arrives.
     */
    var allowLoadMore = true
    /**
     * Only read and reset here: when true, the next wordLiveData1 emission builds a new adapter
     * even if one exists.
     */
    var isClickChip = false
    /**
     * Scoped to the host activity, so this fragment shares its search state and LiveData with
     * other users of SearchVM in that activity.
     */
    private val viewModel : SearchVM by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }
    companion object {
        @JvmStatic
        fun newInstance() = KoreaKoreaFragment()
    }

    override fun initView(view: View) {
        // onListener runs before observe so that the helpers are already created when initAdapter
        // hands them to a new adapter.
        onListener()
        observe()
        loadMore()

        // Any changeText emission switches the adapter to detail mode, whatever the emitted value
        // is.
        viewModel.changeText.observe(viewLifecycleOwner){
            koreaKoreaAdapter?.isDetail = true
        }
    }

    private fun onListener() {
        // A new helper is made each time the view is created, because the one before it is tied to
        // the destroyed view lifecycle.
        coroutineHelper = CoroutineHelper(viewLifecycleOwner)
        // When the fragment has no context, this return leaves the previous speech helper in
        // place.
        val context = context ?: return
        speakTextHelper?.shutdown()
        speakTextHelper = SpeakTextHelper(context)
    }

    /**
     * Always hides the progress bar. Without data it shows the placeholder image and the no-result
     * text, but it leaves the list's own visibility as it was.
     */
    private fun viewLoadDone(isHasData: Boolean) {
        binding.progressBar.isGone()
        if(isHasData) {
            binding.rcvWordsKorea.isVisible()
            binding.imgPlaceHolder.isGone()
            binding.txtNoResultSearch.isGone()
        } else {
            binding.imgPlaceHolder.isVisible()
            binding.txtNoResultSearch.isVisible()
            Glide.with(requireContext()).load(R.drawable.img_bg_placeholder_empty).into(binding.imgPlaceHolder)
        }
    }

    /**
     * Hides the empty-state views but does not hide the list, so rows already shown stay on screen
     * under the progress bar.
     */
    private fun viewLoading() {
        binding.progressBar.isVisible()
        binding.imgPlaceHolder.isGone()
        binding.txtNoResultSearch.isGone()
    }

    private fun loadMore() {
        onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Request the next page when close to the end of a full page of results
                if (allowLoadMore && (koreaKoreaAdapter?.wordList?.size ?: 0) >= 50) {
                    val layoutManager = binding.rcvWordsKorea.layoutManager as? LinearLayoutManager
                    // The request fires within five rows of the end. For example, with itemCount
                    // 51 it fires once position 46 or a later one is the last visible row.
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() >= (koreaKoreaAdapter?.itemCount ?: 0) - 5) {
                        // Cleared before the request so that further onScrolled calls in the same
                        // fling cannot queue a second page request.
                        allowLoadMore = false
                        val context = context ?: return
                        // Marks the coming result as a further page, so the observer appends it
                        // instead of replacing the list.
                        MyDatabase.getInstance(context).isNewQuery = false
                        viewModel.searchWordKorea()
                    }
                }
            }
        }
        binding.rcvWordsKorea.addOnScrollListener(onScrollListener!!)
        // With no item animator, replacing or appending data does not animate the rows.
        binding.rcvWordsKorea.itemAnimator = null
    }

    private fun observe() {
        // On SUCCESS, null or empty data clears the list, and non-empty data replaces it or
        // appends to it. ERROR shows the empty state, and any other status, including a null
        // response, shows loading.
        viewModel.wordKoreaLiveData.observe(viewLifecycleOwner) { response ->
            koreaKoreaAdapter?.setHasWord()
            when (response?.status) {
                DataResource.Status.SUCCESS -> {
                    val data = response?.data
                    // Unlike the append branch, the clear and replace branches do not call
                    // viewLoadDone here.
                    if (data == null) {
                        koreaKoreaAdapter?.replaceData(ArrayList())
                    } else if (data.isEmpty()) {
                        koreaKoreaAdapter?.replaceData(ArrayList())
                    } else {
                        // Taken from the global search text before new rows are set, so the
                        // adapter works with the query that produced them.
                        koreaKoreaAdapter?.searchText = Constants.textSearch
                        val context = context ?: return@observe
                        if (MyDatabase.getInstance(context).isNewQuery) {
                            koreaKoreaAdapter?.replaceData(data)
                            binding.rcvWordsKorea.layoutManager?.scrollToPosition(0)
                        } else {
                            koreaKoreaAdapter?.addData(data) {
                                // A page of 50 keeps paging on; a page of 37, for example, turns
                                // it off and hides the load-more row.
                                allowLoadMore = data.isNotEmpty() && data.size >= 50
                                koreaKoreaAdapter?.isShowLoadMore(allowLoadMore)
                            }
                            viewLoadDone(true)
                        }
                    }
                }
                DataResource.Status.ERROR -> viewLoadDone(false)
                else -> viewLoading()
            }
        }

        // Starts the first search with the global text; its result arrives through wordLiveData1
        // and builds the adapter.
        viewModel.searchWord1(Constants.textSearch)
        viewModel.wordLiveData1.observe(viewLifecycleOwner){
            initAdapter(it)
            koreaKoreaAdapter?.isDetail = true
        }

    }

    /**
     * Works only while the fragment is resumed. If the adapter is already in the requested mode,
     * it only reassigns the flag. Otherwise it cancels any running job, then switches the mode and
     * replaces the data with a copy of the current list, or with an empty list when the search
     * text or the list is empty.
     */
    fun showDetail(isDetail: Boolean = true) {
        if (isResumed) {
            if (koreaKoreaAdapter != null && koreaKoreaAdapter?.isDetail == isDetail) {
                koreaKoreaAdapter?.isDetail = isDetail
            } else {
                if (viewModel.searchText.isNotEmpty()) {
                    viewLoading()
                }
                coroutineHelper?.clearJob()
                coroutineHelper?.execute({
                    koreaKoreaAdapter?.isDetail = isDetail
                    val wordList = koreaKoreaAdapter?.wordList
                    // A new ArrayList is made so that replaceData receives a list apart from the
                    // one the adapter already holds.
                    if (viewModel.searchText.isEmpty() || wordList.isNullOrEmpty()) ArrayList<Word>() else ArrayList(wordList)
                }) { words -> koreaKoreaAdapter?.replaceData(words) }
            }
        }
    }

    private fun initAdapter(words: List<Word>) {
        // A chip click forces a fresh adapter built on the new words even if one already exists.
        // Otherwise the adapter is created once per view, and later emissions leave it as it is.
        if (isClickChip) {
            val mLayoutManager = LinearLayoutManager(requireContext())
            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
            // The StringCallback handles a tapped word: it raises the ad counter, puts the word
            // into the parent HomeFragment's search view and hides the keyboard.
            koreaKoreaAdapter = KoreaKoreaAdapter(words,
                requireContext(),
                object : StringCallback {
                    override fun execute(str: String) {
                        Constants.countAds++
                        if (parentFragment is HomeFragment) {
                            (parentFragment as HomeFragment).setTextForSearchView(str, false)
                            koreaKoreaAdapter?.isDetail = true
                        }
                        val activity = activity ?: return
                        ApplicationUtils.hideSoftKeyboard(activity)
                    }
                },
                coroutineHelper,
                speakTextHelper,
                { _, _ -> },
                 { sizeResultNew: Int ->
                    binding.progressBar.visibility = View.GONE
                    // Uses the words captured when the adapter was built, not the current list. An
                    // initial list of 50 enables paging, while 12 words disable it.
                    allowLoadMore = words.isNotEmpty() && words.size >= 50
                    koreaKoreaAdapter?.isShowLoadMore(allowLoadMore)
                    val sizeResult = koreaKoreaAdapter?.itemCount ?: 0
                    val response = viewModel.wordKoreaLiveData.value
                    // The empty state wins when both the adapter and the latest response have
                    // nothing. Otherwise, with a non-empty search text, the new size reported by
                    // the adapter decides, and with a blank search text the empty state is shown.
                    if (sizeResult <= 0 && response?.data.isNullOrEmpty()) {
                        viewLoadDone(false)
                    } else if (viewModel.searchText.isNotEmpty()) {
                        viewLoadDone(sizeResultNew > 0)
                    } else {
                        viewLoadDone(false)
                    }
                },
                 onLikeComment = { id: Int,
                  like: String,
                  onCallback: ((data: Int) -> Unit),
                  ->
                     viewModel.postVote(id, like).observe(viewLifecycleOwner) {
                         // The adapter's callback receives the new like count on success and -1 on
                         // error or when the count is missing; other statuses are ignored. Each
                         // vote observes the LiveData returned for that call.
                         when (it?.status) {
                             DataResource.Status.SUCCESS -> {
                                 onCallback.invoke(it?.data?.like ?: -1)
                             }

                             DataResource.Status.ERROR -> {
                                 onCallback.invoke(-1)
                             }

                             else -> {}
                         }
                     }

                 },
                onSendCallback = sendComment,
                onCallbackClickFeedback = onCallbackClickFeedback
            )
            binding.rcvWordsKorea.layoutManager = mLayoutManager
            binding.rcvWordsKorea.adapter = koreaKoreaAdapter
            binding.rcvWordsKorea.setHasFixedSize(true)
            // Resetting the flag makes later emissions go to the branch below, which reuses this
            // adapter while it stays attached.
            isClickChip = false
        } else if (koreaKoreaAdapter == null || binding.rcvWordsKorea.adapter == null) {
            val mLayoutManager = LinearLayoutManager(requireContext())
            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
            // Built with the same callbacks as the chip branch, but only when no adapter exists
            // yet or the RecyclerView has none attached.
            koreaKoreaAdapter = KoreaKoreaAdapter(words,
                requireContext(),
                object : StringCallback {
                    override fun execute(str: String) {
                        Constants.countAds++
                        if (parentFragment is HomeFragment) {
                            (parentFragment as HomeFragment).setTextForSearchView(str, false)
                            koreaKoreaAdapter?.isDetail = true
                        }
                        val activity = activity ?: return
                        ApplicationUtils.hideSoftKeyboard(activity)
                    }
                },
                coroutineHelper,
                speakTextHelper,
                { _, _ -> },
                 { sizeResultNew: Int ->
                    binding.progressBar.visibility = View.GONE
                    allowLoadMore = words.isNotEmpty() && words.size >= 50
                    koreaKoreaAdapter?.isShowLoadMore(allowLoadMore)
                    val sizeResult = koreaKoreaAdapter?.itemCount ?: 0
                    val response = viewModel.wordKoreaLiveData.value
                    if (sizeResult <= 0 && response?.data.isNullOrEmpty()) {
                        viewLoadDone(false)
                    } else if (viewModel.searchText.isNotEmpty()) {
                        viewLoadDone(sizeResultNew > 0)
                    } else {
                        viewLoadDone(false)
                    }
                },
                 onLikeComment = { id: Int,
                  like: String,
                  onCallback: ((data: Int) -> Unit),
                  ->
                     viewModel.postVote(id, like).observe(viewLifecycleOwner) {
                         when (it?.status) {
                             DataResource.Status.SUCCESS -> {
                                 onCallback.invoke(it?.data?.like ?: -1)
                             }

                             DataResource.Status.ERROR -> {
                                 onCallback.invoke(-1)
                             }

                             else -> {}
                         }
                     }

                 },
                onSendCallback = sendComment, onCallbackClickFeedback = onCallbackClickFeedback
            )
            binding.rcvWordsKorea.layoutManager = mLayoutManager
            binding.rcvWordsKorea.adapter = koreaKoreaAdapter
            binding.rcvWordsKorea.setHasFixedSize(true)
        }
    }

    /**
     * Posts the request's mean as an open-dictionary entry for the word id and reports true or
     * false back to the adapter; loading statuses send nothing.
     */
    private val sendComment = fun(request: CommentRequest, onCallback: ((isSuccess: Boolean) -> Unit)) {
        viewModel.sendAddOpenDict(
            request.mean,
            idWord = request.id
        ).observe(viewLifecycleOwner) {
            when (it?.status) {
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
     * Logs the event first. Then, with no network, it shows the no-internet dialog; with a
     * non-empty token, the feedback dialog; and otherwise a snackbar whose action opens
     * LoginActivity.
     */
    private val onCallbackClickFeedback = fun (word: String, type: String) {
        MyApp.instance?.trackEvent("Search", "OpenDict", "Do")

        if (!context.isNetWork()) {
            val context = context ?: return
            AlertMaterialHelper.showNoInternet(context) {}
        } else if (preferencesHelper.minderToken != "") { //If is not login -> Not report
            val context = context ?: return
            AlertMaterialHelper.showFeedbackOpenDict(context) {
                // The word argument is parsed as an id, and a non-numeric value is sent as -1.
                viewModel.postFeedbackOpenDict(
                    word.toIntOrNull() ?: -1,
                    it, type
                )
            }
        } else {
            binding.root.showSnackBar(R.string.txt_is_not_login, R.string.txt_login) {
                val activity = activity ?: return@showSnackBar
                startActivity(
                    Intent(activity, LoginActivity::class.java)
                )
            }
        }
    }



    override fun onDestroy() {
        // The speech helper is created per view; an earlier one is shut down when the next is
        // created, and the last one is released when the fragment itself is destroyed.
        speakTextHelper?.shutdown()
        super.onDestroy()
    }

}
