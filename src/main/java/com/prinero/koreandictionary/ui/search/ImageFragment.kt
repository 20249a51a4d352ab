/*
 * Shows image search results from the activity-scoped SearchVM in a two-column staggered grid,
 * switching between a loading state, a results grid and an empty placeholder. initView sets up the
 * layout manager and adapter before it starts observing, so the observer's adapter and
 * layout-manager calls find both in place. Each emitted resource is routed by its status to
 * viewLoading or viewLoadDone. Any scroll of the grid hides the soft keyboard.
 */
package com.prinero.koreandictionary.ui.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.MyApp
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.FragmentImageBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.ui.adapters.SearchImageAdapter
import com.prinero.koreandictionary.utils.ApplicationUtils

class ImageFragment : BaseFragment<FragmentImageBinding>() {

    private var imageAdapter: SearchImageAdapter? = null
    /**
     * activityViewModels shares one SearchVM with the host activity, so results posted there reach
     * this fragment.
     */
    private val viewModel: SearchVM by activityViewModels()
    /**
     * Only handed to the adapter as its first list; the fragment adds nothing to it afterwards.
     */
    private val listImageUrls: MutableList<String> = ArrayList()

    companion object {
        @JvmStatic
        fun newInstance(): ImageFragment {
            // The Bundle is empty, so arguments is set but holds no values.
            val args = Bundle()
            val fragment = ImageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun viewLoading() {
        binding.progressBar.isVisible()
        binding.imgPlaceHolder.isGone()
        binding.txtNoResultSearch.isGone()
        binding.rcvImageSearch.isInVisible()
    }

    private fun viewLoadDone(isHasData: Boolean) {
        binding.progressBar.isGone()
        if (isHasData) {
            binding.rcvImageSearch.isVisible()
            binding.imgPlaceHolder.isGone()
            binding.txtNoResultSearch.isGone()
        } else {
            binding.imgPlaceHolder.isVisible()
            binding.txtNoResultSearch.isVisible()
            Glide.with(requireContext())
                .load(R.drawable.img_bg_placeholder_empty)
                .into(binding.imgPlaceHolder)
        }
    }

    private fun observe() {
        viewModel.imageSearchResult.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                DataResource.Status.SUCCESS -> {
                    val listUrls = resource.data
                    // Null and empty data are treated alike: the adapter is cleared and the empty
                    // placeholder is shown.
                    if (listUrls == null || listUrls.size == 0) {
                        imageAdapter?.replaceData(ArrayList())
                        viewLoadDone(false)
                    } else {
                        viewLoadDone(true)
                        // Scrolling to position 0 before swapping in new URLs makes a fresh result
                        // list start at its first item instead of the old scroll offset.
                        binding.rcvImageSearch.layoutManager?.scrollToPosition(0)
                        imageAdapter?.replaceData(listUrls)
                    }
                }
                DataResource.Status.ERROR -> {
                    imageAdapter?.replaceData(ArrayList())
                    viewLoadDone(false)
                }
                else -> viewLoading()
            }
        }
    }

    override fun initView(view: View) {
        MyApp.instance?.trackEvent("Search", "Image", "")
        setupRecylerView()
        setAdapter()
        observe()
        binding.rcvImageSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // This fires on every scroll state change, including settling back to idle, so the
            // keyboard is hidden repeatedly during a fling.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                ApplicationUtils.hideSoftKeyboard(activity)
            }
        })
    }

    private fun setupRecylerView() {
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // This gap strategy lets the layout manager move items between the two columns to close
        // gaps left by images of different heights.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        binding.rcvImageSearch.layoutManager = staggeredGridLayoutManager
        binding.rcvImageSearch.setHasFixedSize(true)
    }

    private fun setAdapter() {
        imageAdapter = SearchImageAdapter(listImageUrls)
        binding.rcvImageSearch.adapter = imageAdapter
    }
}
