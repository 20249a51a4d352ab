/*
 * Shows grammar search results from the activity-scoped SearchVM in a vertical RecyclerView and
 * asks for further pages as the user scrolls. initView sets up the adapter, then the result
 * observer, then the scroll listener. The observer uses the database singleton's isNewQueryGrammar
 * flag to choose between replacing and appending rows. The scroll listener clears that flag before
 * requesting a page. allowLoadmore lets only one page request run at a time, and a page shorter
 * than 50 items stops paging.
 */
package com.prinero.koreandictionary.ui.search

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.GrammarItem
import com.prinero.koreandictionary.databinding.FragmentSearchGrammarBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.ui.adapters.SearchGrammarAdapter
import com.prinero.koreandictionary.ui.learning.GrammarVM
import com.prinero.koreandictionary.utils.ApplicationUtils
import com.prinero.koreandictionary.utils.SpeakTextHelper

class SearchGrammarFragment : BaseFragment<FragmentSearchGrammarBinding>() {
    private var grammarAdapter: SearchGrammarAdapter? = null
    private var speakTextHelper: SpeakTextHelper? = null

    /**
     * Scoped to the activity, so the search text and results are shared with whichever screen
     * starts the search on the same SearchVM.
     */
    private val viewModel by activityViewModels<SearchVM>()
    private val viewModelGrammar by lazy {
        activity?.run {
            ViewModelProvider(this).get(GrammarVM::class.java)
        }
    }
    private val listGrammar: ArrayList<GrammarItem> = arrayListOf()
    /**
     * Set false as soon as a page is requested and recomputed from every successful result, so
     * repeated scroll events cannot start a second request meanwhile.
     */
    private var allowLoadmore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SearchGrammarFragment {
            return SearchGrammarFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * The adapter is created before observing, so a result delivered on the first observe already
     * has an adapter to fill.
     */
    override fun initView(view: View) {
        initAdapter()
        observe()
        loadMore()
    }

    /**
     * Every scroll state change hides the keyboard. The next page is requested only when paging is
     * allowed, listGrammar holds at least 50 items and its last position is fully visible; with 50
     * items that is position 49.
     */
    private fun loadMore() {
        binding.rcvGrammar.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                ApplicationUtils.hideSoftKeyboard(activity)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                //check for scroll down
                if (allowLoadmore
                    && listGrammar.size >= 50
                    && linearLayoutManager.findLastCompletelyVisibleItemPosition() == listGrammar.size - 1
                ) {
                    allowLoadmore = false
                    grammarAdapter?.isShowLoadMore(true)
                    MyDatabase.getInstanceV2(context ?: return).isNewQueryGrammar = false
                    viewModel.searchGrammar(context ?: return)
                }
            }
        })
    }

    /**
     * On no data it shows the placeholder but leaves the RecyclerView's visibility and rows as
     * they were.
     */
    private fun viewLoadDone(isHasData: Boolean) {
        binding.progressBar.isGone()
        if (isHasData) {
            binding.rcvGrammar.isVisible()
            binding.imgPlaceHolder.isGone()
            binding.txtNoResultSearch.isGone()
        } else {
            // fetch data all false go to place holder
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

    /**
     * A null value has no status and falls to the else branch, so a reset shows the progress bar.
     */
    private val grammarSearchResult = Observer<DataResource<List<GrammarItem>>?> {   // resetResult posts null
        when (it?.status) {
            DataResource.Status.SUCCESS -> {
                if (it.data == null) {
                    viewLoadDone(false)
                    grammarAdapter?.replaceData(arrayListOf())
                } else if (it.data?.size == 0) {
                    if (MyDatabase.getInstanceV2(context ?: return@Observer).isNewQueryGrammar) {
                        // if no data for new query result reset adapter
                        grammarAdapter?.replaceData(arrayListOf())
                        viewLoadDone(false)
                    }
                } else {
                    // The search text is handed over before the rows are set, so the new rows are
                    // bound with the current query.
                    grammarAdapter?.searchText = viewModel.searchText
                    if (MyDatabase.getInstanceV2(context ?: return@Observer).isNewQueryGrammar) {
                        grammarAdapter?.replaceData(it.data)
                        // A new query replaces the rows and jumps back to the top; a follow-up
                        // page is appended below the current rows.
                        binding.rcvGrammar.layoutManager?.scrollToPosition(0)
                    } else {
                        grammarAdapter?.addData(it.data)
                    }
                    viewLoadDone(true)
                }
                // check to allow for load more
                allowLoadmore = !(it?.data == null || it.data?.isEmpty() == true || it.data?.size ?: 0 < 50)
                grammarAdapter?.isShowLoadMore(allowLoadmore)
            }
            // An error shows the empty placeholder but keeps any rows already in the adapter.
            DataResource.Status.ERROR -> {
                viewLoadDone(false)
            }
            else -> {
                viewLoading()
            }
        }
    }

    private fun observe() {
        viewModel.grammarSearchResult.observe(viewLifecycleOwner, grammarSearchResult)
    }

    private fun initAdapter() {
        trackEvent("search", "example", "")
        // With no context the method returns here, leaving grammarAdapter null; every later use
        // goes through ?. and does nothing.
        val layoutManager = LinearLayoutManager(this.context ?: return)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rcvGrammar.layoutManager = layoutManager
        Log.d("check_search_grammar", listGrammar.size.toString())
        grammarAdapter = SearchGrammarAdapter(
            context = context ?: return,
            listItem = listGrammar,
            onCallbackClickSave,
            pref = preferencesHelper
        )
        binding.rcvGrammar.adapter = grammarAdapter
    }

    private val onCallbackClickSave: (grammar: GrammarItem) -> Unit = { }
}
