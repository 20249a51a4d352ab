/*
 * Shows the user's saved word notes in a vertical list, reading them from the activity-scoped
 * SearchVM so the data is shared with the hosting activity. initView sets up the adapter and
 * RecyclerView, asks the view model to load notes, then observes listWordNote. A SUCCESS result
 * with entries fills the adapter and shows the list; a SUCCESS result with no entries shows the
 * instruction text and the placeholder. Tapping a note opens SearchActivity for that note, and an
 * optional callback given to newInstance hears when the fragment is created and when its view is
 * destroyed.
 */
package com.prinero.koreandictionary.ui.notebook

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.WordNote
import com.prinero.koreandictionary.databinding.FragmentWordNoteBinding
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.ui.adapters.WordNoteAdapter
import com.prinero.koreandictionary.ui.search.SearchActivity
import com.prinero.koreandictionary.ui.search.SearchVM

class WordNoteFragment : BaseFragment<FragmentWordNoteBinding>() {

    /**
     * activityViewModels gives this fragment the same SearchVM instance as its activity and any
     * other fragment that scopes it the same way.
     */
    private val viewModel by activityViewModels<SearchVM>()

    private var wordNoteAdapter: WordNoteAdapter? = null
    private var onDestroyViewListener : ((show :Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is set by newInstance for this instance only. True is sent on create and
        // false on onDestroyView.
        onDestroyViewListener?.invoke(true)
    }

    override fun initView(view: View) {
        initAdapter()
        getData()
    }

    private fun getData() {
        // Observing with viewLifecycleOwner means the callback only runs while the view and
        // binding exist, and the observer is removed when the view is destroyed.
        viewModel.listWordNote.observe(viewLifecycleOwner) {
            // A null value or any status other than SUCCESS leaves the screen as it was.
            when (it?.status) {
                DataResource.Status.SUCCESS -> {
                    if (it.data!!.isNotEmpty()) {
                        binding.tvInstructWordNote.visibility = View.GONE
                        wordNoteAdapter?.updateData(it.data)
                        showHidePlaceHolder(false)
                    } else {
                        binding.tvInstructWordNote.visibility = View.VISIBLE
                        showHidePlaceHolder(true)
                    }
                }
                else -> {}
            }
        }
    }

    private val onClickItem : (WordNote) -> Unit = {
        startSearch(it.idText)
    }
    private fun initAdapter() {
        // The adapter survives view recreation; only the RecyclerView wiring is redone on each new
        // view.
        if (wordNoteAdapter == null) {
            wordNoteAdapter = WordNoteAdapter(onClickItem)
        }
        binding.rcvWordNote.apply {
            val llm = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            addItemDecoration(
                DividerItemDecoration(
                    context?.applicationContext, DividerItemDecoration.VERTICAL
                )
            )
            layoutManager = llm
            adapter = wordNoteAdapter
        }

        // This load is requested before getData attaches the observer; LiveData hands its latest
        // value to an observer when it becomes active, so a result that arrives in between is
        // still shown.
        viewModel.getListWordNote_2()
    }

    companion object {

        @JvmStatic
        fun newInstance(
            onDestroyViewListener : ((show :Boolean) -> Unit)? = null
        ) =
            WordNoteFragment().apply {
                this.onDestroyViewListener = onDestroyViewListener
                arguments = Bundle()
            }
    }

    private fun startSearch(s: String) {
        activity?.let {
            Intent(
                it,
                SearchActivity::class.java
            ).run {
                val bundle = Bundle().apply {
                    // The note's idText is passed as the search term under the "WORD_SEARCH" key.
                    putString("WORD_SEARCH", s)
                }
                this.putExtras(bundle)
                startActivity(this)
            }
        }
    }

    /**
     * True shows the placeholder and hides the list, false does the reverse. The true branch runs
     * only while a context exists, so when the fragment is detached nothing changes.
     */
    private fun showHidePlaceHolder(isShow: Boolean) {
        if (isShow) {
            context?.let {
                Glide.with(it).load(R.drawable.img_bg_placeholder_empty)
                    .into(binding.placeHolder.imgPlaceHolder)
                binding.placeHolder.rootView.isVisible()
                binding.rcvWordNote.isInVisible()
            }
        } else {
            binding.placeHolder.rootView.isInVisible()
            binding.rcvWordNote.isVisible()
        }
    }

    override fun onDestroyView() {
        // The callback runs before super.onDestroyView, while the view still exists.
        onDestroyViewListener?.invoke(false)
        super.onDestroyView()
    }
}
