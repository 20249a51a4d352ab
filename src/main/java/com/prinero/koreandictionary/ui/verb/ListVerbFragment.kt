package com.prinero.koreandictionary.ui.verb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.ui.adapters.VerbListAdapter

/**
 * The verbs matching the activity's search, in pages of PAGE_SIZE. The first page of a search
 * replaces the list, later pages (loaded when the list is scrolled to its end) are appended. A tap
 * opens the verb's conjugations.
 */
class ListVerbFragment : Fragment() {

    companion object {
        private const val PAGE_SIZE = 25

        @JvmStatic
        fun newInstance() = ListVerbFragment()
    }

    private val viewModel by activityViewModels<VerbConjugatorVM>()
    private var isLoading = false
    private var canLoadMore = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = VerbListAdapter { verb ->
            DetailVerbBTS.newInstance(verb.id).apply {
                show(this@ListVerbFragment.childFragmentManager, tag)
            }
        }
        val layoutManager = LinearLayoutManager(view.context)
        (view as RecyclerView).apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0 && !isLoading && canLoadMore &&
                        layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1
                    ) {
                        isLoading = true
                        viewModel.suggestionSearch(PAGE_SIZE)
                    }
                }
            })
        }

        viewModel.searchVerbLiveData.observe(viewLifecycleOwner) { list ->
            isLoading = false
            canLoadMore = list.size >= PAGE_SIZE
            adapter.textSearch = viewModel.textSearch
            // After the first page of a search the offset equals that page's size.
            if (viewModel.offset <= list.size) {
                adapter.replatelData(list)
            } else {
                adapter.updateData(list) {}
            }
            adapter.isShowLoadMore(canLoadMore)
        }
    }
}
