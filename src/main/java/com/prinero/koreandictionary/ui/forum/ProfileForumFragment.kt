/*
 * Shows the signed-in user's forum activity as two tabs in a ViewPager, or a not-logged-in
 * placeholder when the stored minder token is empty. setupView chooses between the two layouts and
 * runs again on every LOGIN or LOGOUT event, so each run builds a new adapter and replaces the
 * page listener registered by the run before. The tab fragments are held as fields, so the same
 * instances are added to each new adapter. Data loads when a tab is selected or when a caller
 * invokes initData.
 */
package com.prinero.koreandictionary.ui.forum

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.databinding.FragmentProfileForumBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.ui.adapters.forum.MyPagerAdapter
import com.prinero.koreandictionary.utils.event.Event

class ProfileForumFragment : BaseFragment<FragmentProfileForumBinding>() {
    /**
     * Created once with this fragment and added again to every adapter that setupView builds.
     */
    private val ownerPostFragment: OwnerPostFragment = OwnerPostFragment()

    private val interactedPostFragment: InteractedPostFragment = InteractedPostFragment()

    private var myAdapter: MyPagerAdapter? = null

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun initView(view: View) = setupView()

    override fun onResume() {
        super.onResume()
        trackEvent("Community", "Personal", "Click")
    }

    private fun setupView() {
        if (!isSafe()) return
        context?.apply {
            // A non-empty token counts as logged in, and an empty token leads to the placeholder
            // branch below.
            if (preferencesHelper.minderToken.isNotEmpty()){
                binding.viewPager.visibility = View.VISIBLE
                binding.placeHolder.visibility = View.GONE
                binding.tabLayout.visibility = View.VISIBLE
                myAdapter = MyPagerAdapter(this, childFragmentManager)
                myAdapter?.addFragment(ownerPostFragment, this@ProfileForumFragment.getString(R.string.your_post))
                myAdapter?.addFragment(interactedPostFragment, this@ProfileForumFragment.getString(R.string.interacted))
                binding.viewPager.adapter = myAdapter
                binding.tabLayout.setupWithViewPager(binding.viewPager)
                // Removing the listener left by an earlier setupView run keeps repeated login
                // events from stacking listeners, each of which would call initData on selection.
                pageChangeListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
                binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                    override fun onPageScrolled(
                        position: Int, positionOffset: Float,
                        positionOffsetPixels: Int)
                    {}

                    // Loads the data of the tab that became visible
                    override fun onPageSelected(position: Int) {
                        (myAdapter?.mFragmentList?.get(position) ?: return).apply {
                            // The owner tab loads on any selection, but the interacted tab loads
                            // only while this fragment is resumed.
                            when (this) {
                                is OwnerPostFragment -> this.initData()
                                is InteractedPostFragment -> if (this@ProfileForumFragment.isResumed) this.initData()
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }
                }.also { pageChangeListener = it })
            }else{
                binding.viewPager.visibility = View.GONE
                binding.placeHolder.visibility = View.VISIBLE
                binding.progressBar.isGone()
                binding.tabLayout.visibility = View.GONE
                Glide.with(requireContext())
                    .load(R.drawable.img_bg_placeholder_empty)
                    .into(binding.ivPlaceHolder)
                binding.tvPlaceHolder.text = this@ProfileForumFragment.getString(R.string.not_login)
            }
        }
    }

    /**
     * Loads only the owner tab, and does nothing when isSafe fails or no token is stored.
     */
    fun initData() {
        if (!isSafe()) return
        if (preferencesHelper.minderToken.isEmpty())return
        ownerPostFragment.initData()
    }

    override fun onEventListener(event: Event) {
        when (event.state) {
            Event.StateChange.LOGIN, Event.StateChange.LOGOUT -> {
                setupView()
            }

            else -> {}
        }

    }
}
