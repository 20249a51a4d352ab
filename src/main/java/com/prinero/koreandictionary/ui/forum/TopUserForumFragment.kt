/*
 * Shows a three-tab user ranking (week, month, year) and switches between a loading view, an
 * empty-state placeholder and the tab pager. initView builds the pager around three child
 * TopUserFragment instances that live as long as this fragment. initData fetches the ranking
 * through the activity-scoped ForumVM and hands each period's list to its tab. A successful result
 * is cached, so later calls skip the request unless requireInit is true.
 */
package com.prinero.koreandictionary.ui.forum

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.forum.model.TopUserData
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.FragmentTopUserForumBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.ui.adapters.forum.MyPagerAdapter

class TopUserForumFragment : BaseFragment<FragmentTopUserForumBinding>() {
    /**
     * The tab fragments are created once and kept as fields, so initData can push data into them
     * directly instead of finding them through the pager.
     */
    private val weekTopUserFragment: TopUserFragment = TopUserFragment()
    private val monthTopUserFragment: TopUserFragment = TopUserFragment()
    private val yearTopUserFragment: TopUserFragment = TopUserFragment()
    private var myPagerAdapter: MyPagerAdapter? = null
    /**
     * Set only on a successful load with non-null data; while non-null, initData returns without
     * fetching unless requireInit is true.
     */
    private var topUserData: TopUserData? = null
    /**
     * activityViewModels scopes this view model to the host activity, so other fragments of the
     * same activity share the instance.
     */
    private val viewModel: ForumVM by activityViewModels()

    override fun initView(view: View) {
        setupView()
    }

    private fun setupView() {
        binding.apply {
            Glide.with(requireContext()).load(R.drawable.img_bg_placeholder_empty)
                .into(ivPlaceHolder)
            // childFragmentManager ties the tab fragments to this fragment; tab order follows the
            // addFragment calls: week, month, then year.
            myPagerAdapter = MyPagerAdapter(requireContext(), childFragmentManager)
            myPagerAdapter?.addFragment(weekTopUserFragment, getString(R.string.week))
            myPagerAdapter?.apply {
                addFragment(monthTopUserFragment, getString(R.string.month))
            }
            myPagerAdapter?.apply { addFragment(yearTopUserFragment, getString(R.string.year)) }
            viewPager.adapter = myPagerAdapter
            // With three pages, a limit of 3 keeps every tab alive when it is not shown, so data
            // pushed into any tab is kept across tab switches.
            viewPager.offscreenPageLimit = 3
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.setTabRippleColor(null)
        }
    }

    /**
     * The default of true shows the empty-state placeholder with the refresh hint; false hides the
     * placeholder and shows the pager again.
     */
    private fun activePlaceHolder(isActive: Boolean = true) {
        if (!isSafe()) return
        if (isActive) {
            binding.apply {
                viewPager.isGone()
                placeHolder.isVisible()
                tvHolderHint.isVisible()
                tvPlaceHolder.isVisible()
                progressBar.isGone()
                ivPlaceHolder.isVisible()
                Glide.with(requireContext()).load(R.drawable.img_bg_placeholder_empty)
                    .into(ivPlaceHolder)
                tvHolderHint.text = getString(R.string.swipe_down_to_refresh)
                tvPlaceHolder.text = getString(R.string.no_data)
            }
        } else {
            binding.apply {
                viewPager.isVisible()
                placeHolder.isGone()
            }
        }
    }

    /**
     * false hides only the placeholder and leaves the pager hidden; the pager is shown again only
     * by activePlaceHolder(false).
     */
    private fun showLoading(isShowLoading: Boolean = true) {
        binding.apply {
            if (isShowLoading) {
                placeHolder.isVisible()
                tvPlaceHolder.isGone()
                tvHolderHint.isGone()
                viewPager.isGone()
                ivPlaceHolder.isGone()
                progressBar.isVisible()
                // If the fragment has no context, `context ?: return` leaves the whole method
                // after the visibility changes above have already been applied.
                progressBar.setIndicatorColor(
                    ContextCompat.getColor(
                        context ?: return, R.color.colorBlueG
                    ), ContextCompat.getColor(
                        context ?: return, R.color.colorRedG
                    ), ContextCompat.getColor(
                        context ?: return, R.color.colorYellowG
                    ), ContextCompat.getColor(
                        context ?: return, R.color.colorGreenG
                    )
                )
            } else {
                placeHolder.isGone()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackEvent("Community", "Ranking", "Click")
    }

    /**
     * The observer uses viewLifecycleOwner, so this must be called only while the fragment's view
     * exists.
     */
    fun initData(requireInit: Boolean = false) {
        if (!isSafe()) return
        if (topUserData == null || requireInit) {
            showLoading()
            viewModel.getUserRanking(MyDatabase.languageApp).observe(viewLifecycleOwner) {
                // A null resource or any other status is ignored, so the loading view stays until
                // SUCCESS or ERROR arrives.
                when (it?.status) {
                    DataResource.Status.SUCCESS -> {
                        val userRank = it.data
                        if (userRank != null) {
                            topUserData = userRank
                            // A null or empty list leaves that tab showing its earlier rows,
                            // because TopUserFragment.setData returns early on such input.
                            weekTopUserFragment.setData(userRank.week)
                            monthTopUserFragment.setData(userRank.month)
                            yearTopUserFragment.setData(userRank.year)
                            // The pager is shown even when every period's list was empty.
                            activePlaceHolder(false)
                        } else activePlaceHolder()
                    }
                    DataResource.Status.ERROR -> activePlaceHolder()
                    else -> {}
                }
            }
        }
    }
}
