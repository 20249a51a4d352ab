/*
 * Shows example-sentence search results in a paged vertical list, reading them from a search view
 * model shared with the host activity. initView creates the text-to-speech helper, builds the
 * adapter over a local list, subscribes to results and then attaches a scroll listener that asks
 * for the next page. A database-held flag, isNewQueryExample, decides whether a successful result
 * replaces the list or is appended to it. The scroll listener clears that flag before paging.
 * allowLoadmore is cleared when a page is requested and set again from the size of each successful
 * result.
 */
package com.prinero.koreandictionary.ui.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.Example
import com.prinero.koreandictionary.databinding.FragmentKoCharBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.ui.adapters.FragExampleAdapter
import com.prinero.koreandictionary.utils.ApplicationUtils
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.callback.StringCallback

class ExampleFragment : BaseFragment<FragmentKoCharBinding>() {
    /**
     * activityViewModels returns the activity-scoped instance, so searches started elsewhere in
     * the same activity publish to this fragment.
     */
    private val viewModel: SearchVM by activityViewModels()
    private var exampleAdapter: FragExampleAdapter? = null
    /**
     * Handed to the adapter at construction; the scroll listener reads its size to decide when to
     * page.
     */
    private val listExample: MutableList<Example> = mutableListOf()

    private var speakTextHelper: SpeakTextHelper? = null


    /**
     * Set to false when a page request is made, so further scrolling does not fire duplicate
     * requests until a successful result arrives.
     */
    private var allowLoadmore = true

    companion object {
        @JvmStatic
        fun newInstance(): ExampleFragment {
            val fragment = ExampleFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun initView(view: View) {
        setOnListener()
        initAdapter()
        observe()
        // Only attaches the scroll listener; the first page comes from whatever search the view
        // model runs.
        loadMore()
    }

    private fun setOnListener() {
        // Shuts down any earlier helper before replacing it. Without a context the helper stays
        // null, and speak callbacks then do nothing.
        speakTextHelper?.shutdown()
        speakTextHelper = null
        speakTextHelper = SpeakTextHelper(context ?: return)
    }


    private fun loadMore() {
        binding.rcvExample.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                ApplicationUtils.hideSoftKeyboard(activity)

                // The cast relies on the LinearLayoutManager installed in initAdapter.
                val llm = recyclerView.layoutManager as LinearLayoutManager
                // Request the next page once the last item is fully visible
                if (allowLoadmore && listExample.size >= 50 &&
                    llm.findLastCompletelyVisibleItemPosition() == listExample.size
                ) {
                    // Position equal to the list size is one past the last example. With 50
                    // examples (positions 0 to 49), position 50 must be fully visible before
                    // paging.
                    allowLoadmore = false
                    exampleAdapter?.isShowLoadMore(true)
                    // Clearing the flag makes the observer append the next page instead of
                    // replacing the list.
                    MyDatabase.getInstance(context ?: return).isNewQueryExample = false
                    viewModel.searchExample()
                }
            }
        })
    }

    private fun viewLoadDone(isHasData: Boolean) {
        binding.progressBar.isGone()
        if (isHasData) {
            binding.rcvExample.isVisible()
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


    /**
     * A null resource has no status, so it falls to the else branch and shows the loading state.
     */
    private val exampleSearchResult: Observer<DataResource<List<Example>>?> =   // resetResult posts null
        Observer { resource ->
            when (resource?.status) {
                DataResource.Status.SUCCESS -> {
                    val data = resource.data
                    when {
                        data == null -> {
                            viewLoadDone(false)
                            exampleAdapter?.replaceData(mutableListOf())
                        }
                        // An empty page during paging keeps the rows already shown. Only a new
                        // query clears the list and shows the placeholder.
                        data.isEmpty() -> {
                            if (MyDatabase.getInstance(context ?: return@Observer).isNewQueryExample) {
                                exampleAdapter?.replaceData(mutableListOf())
                                viewLoadDone(false)
                            }
                        }
                        else -> {
                            exampleAdapter?.searchText = viewModel.searchText
                            if (MyDatabase.getInstance(context ?: return@Observer).isNewQueryExample) {
                                exampleAdapter?.replaceData(data.toMutableList())
                                binding.rcvExample.layoutManager?.scrollToPosition(0)
                            } else
                                exampleAdapter?.addData(data)
                            viewLoadDone(true)

                        }
                    }
                    // A full page allows more paging: 50 items give true, 20 give false, and a
                    // null list counts as 0.
                    allowLoadmore = (data?.size ?: 0) >= 50
                    exampleAdapter?.isShowLoadMore(allowLoadmore)
                }
                DataResource.Status.ERROR -> viewLoadDone(false)
                else -> viewLoading()
            }
        }

    private fun observe() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume when
        // it is recreated.
        viewModel.examplesSearchResult.observe(viewLifecycleOwner, exampleSearchResult)
    }


    private fun initAdapter() {
        trackEvent("search", "example", "")
        // Without a context the method returns early, leaving the list with no layout manager or
        // adapter.
        binding.rcvExample.layoutManager = LinearLayoutManager(context ?: return, LinearLayoutManager.VERTICAL, false)
        // The notebook callback fires only when e and m are both non-null and the host is a
        // BaseActivity. Spoken words have their spaces removed first.
        exampleAdapter = FragExampleAdapter(
                context ?: return,
                listExample,
                textClickCallback = object : StringCallback {
                    override fun execute(str: String) {
                    }
                },
                onCallbackToNoteBook = {
                    if (it.e != null && it.m != null && activity is BaseActivity<*>)
                        (activity as BaseActivity<*>).baseStartNoteBook(-1, it.e!!, it.m!!,
                                System.currentTimeMillis(), it.p_e ?: "", "example")
                }, onSpeakCallback = { word, imageView ->
            speakTextHelper?.speakText(word.replace(" ", ""), null, imageView)
        }, pref = preferencesHelper
        )
        binding.rcvExample.adapter = exampleAdapter
    }

    override fun onDestroy() {
        // Releases the speech helper created in setOnListener.
        speakTextHelper?.shutdown()
        super.onDestroy()
    }
}
