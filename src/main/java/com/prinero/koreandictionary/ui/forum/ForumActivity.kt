/*
 * Hosts the forum screen: a swipeable pager of six forum fragments with a tab strip, plus buttons
 * for posting, searching, filtering by category and opening notifications. initView runs three
 * steps in order: it wires the back button, builds the pager, tabs and dialogs, and then observes
 * the view model for notifications. Tab labels are spannables built by the pager adapter, swapping
 * each icon between its selected and unselected form when the selection changes. Login and logout
 * events rerun setupView, so the fragments, adapter and dialogs are rebuilt for the new account
 * state.
 */
package com.prinero.koreandictionary.ui.forum

import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.ActivityForumBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.forum.MyPagerAdapter
import com.prinero.koreandictionary.ui.dialog.ForumNotificationBSDF
import com.prinero.koreandictionary.ui.dialog.PostEditorBSDF
import com.prinero.koreandictionary.ui.dialog.SearchArticleBSDF
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.utils.event.Event
import com.prinero.koreandictionary.utils.google.ads.loadBanner
import com.prinero.koreandictionary.view.AnimationHelper

class ForumActivity : BaseActivity<ActivityForumBinding>(), View.OnClickListener {

    /**
     * Public so other code can reach the home page; the post editor callback and initData use it
     * to reload the latest-posts list.
     */
    var homeForumFragment: HomeForumFragment? = null
    var searchArticleBSDF: SearchArticleBSDF? = null
    private var postEditorBSDF: PostEditorBSDF? = null
    private var profileForumFragment: ProfileForumFragment? = null
    private var bookMarkForumFragment: BookMarkForumFragment? = null
    private var favoriteForumFragment: FavoriteForumFragment? = null
    private var topTrendForumFragment: TopTrendForumFragment? = null
    private var topUserForumFragment: TopUserForumFragment? = null
    private var myPagerAdapter: MyPagerAdapter? = null

    /**
     * Scoped to this activity through viewModels(), so observers and requests share one instance
     * that outlives configuration changes.
     */
    val viewModel: ForumVM by viewModels()

    override fun initView() {
        // The banner is skipped only when both isPremium and isRemoveAds are true; if either flag
        // is false, an ad loads.
        if (!preferencesHelper.isPremium || !preferencesHelper.isRemoveAds)
            loadBanner(binding.idLayoutAdsBanner.adView)
        setListener()
        setupView()
        setupViewModel()
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener(this)
    }

    private fun setupViewModel() {
        viewModel.apply {
            notificationLiveData.observe(this@ForumActivity) {
                val list = it.dataField
                // The badge counts only notices whose read flag is false; read notices still
                // arrive in dataField but are ignored here.
                val unread = list.filter { notice -> !notice.read }
                binding.apply {
                    // For example, five notices with two unread show "2" on tvBadge and reveal
                    // viewNoti, while zero unread hides both views.
                    if (unread.size > 0) {
                        tvBadge.text = unread.size.toString()
                        tvBadge.visibility = View.VISIBLE
                        viewNoti.visibility = View.VISIBLE
                    } else {
                        tvBadge.visibility = View.GONE
                        viewNoti.visibility = View.GONE
                    }
                }
            }
        }
        // An empty token means no signed-in user, so no fetch is made and the badge keeps its
        // layout state until a later emission.
        preferencesHelper.minderToken.run {
            if (this.isNotEmpty())
                viewModel.fetchAllNotifications(this, MyDatabase.languageApp)
        }
    }

    /**
     * Runs again on every login or logout event, replacing each fragment, the adapter and the
     * search and post dialogs with new instances.
     */
    private fun setupView() {
        searchArticleBSDF = SearchArticleBSDF()
        myPagerAdapter = MyPagerAdapter(this@ForumActivity, supportFragmentManager)
        bookMarkForumFragment = BookMarkForumFragment()
        favoriteForumFragment = FavoriteForumFragment()
        homeForumFragment = HomeForumFragment()
        profileForumFragment = ProfileForumFragment()
        topTrendForumFragment = TopTrendForumFragment()
        topUserForumFragment = TopUserForumFragment()

        // After a successful post, the home list is reloaded with the true flag and the pager
        // jumps to index 0, which is the home page because it is added first.
        postEditorBSDF = PostEditorBSDF {
            homeForumFragment?.initData(true)
            toFragment(0)
        }

        // The order of addFragmentWithIconAndTitle calls fixes the tab indices: home 0, profile 1,
        // favorite 2, bookmark 3, top trend 4, top user 5.
        myPagerAdapter?.apply {
            homeForumFragment?.let { fragment ->
                addFragmentWithIconAndTitle(
                    fragment,
                    R.drawable.ic_home_forum_true,
                    R.drawable.ic_home_forum_false,
                    R.string.latest
                )
            }
            profileForumFragment?.let { fragment ->
                addFragmentWithIconAndTitle(
                    fragment,
                    R.drawable.ic_profile_true,
                    R.drawable.ic_profile_false,
                    R.string.personal
                )
            }
            favoriteForumFragment?.let { fragment ->
                addFragmentWithIconAndTitle(
                    fragment,
                    R.drawable.ic_like_forum_true,
                    R.drawable.ic_like_forum_false,
                    R.string.txt_history
                )
            }
            bookMarkForumFragment?.let { fragment ->
                addFragmentWithIconAndTitle(
                    fragment,
                    R.drawable.ic_boomark_forum_true,
                    R.drawable.ic_boomark_forum_false,
                    R.string.txt_history
                )
            }
            topTrendForumFragment?.let { fragment ->
                addFragmentWithIconAndTitle(
                    fragment,
                    R.drawable.ic_care_forum_true,
                    R.drawable.ic_care_forum_false,
                    R.string.txt_history
                )
            }
            topUserForumFragment?.let { fragment ->
                addFragmentWithIconAndTitle(
                    fragment,
                    R.drawable.ic_char_forum_true,
                    R.drawable.ic_char_forum_false,
                    R.string.txt_history
                )
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Reset every tab label to its unselected icon, then highlight the selected one
                val indices = myPagerAdapter?.iconList?.indices ?: return
                for (i in indices) {
                    // Every tab first gets its unselected icon label, so the tab selected before
                    // no longer looks active.
                    binding.tabLayout.getTabAt(i)!!.text =
                        myPagerAdapter?.getSpannableStringFromIcon(
                            false, i, (myPagerAdapter?.mFragmentTitleList ?: return)[i]
                        )
                }
                // The selected tab then gets the highlighted icon, looked up by
                // selectedTabPosition in both the icon and title lists.
                tab!!.text = myPagerAdapter?.getSpannableStringFromIcon(
                    true,
                    binding.tabLayout.selectedTabPosition,
                    (myPagerAdapter?.mFragmentTitleList ?: return)[binding.tabLayout.selectedTabPosition]
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Each non-home page reloads its data whenever it is swiped or tapped into view.
                // The home fragment has no branch here and is refreshed only through initData or
                // the post and filter callbacks.
                when (val fragment = myPagerAdapter?.mFragmentList?.get(position)) {
                    is ProfileForumFragment -> {
                        fragment.initData()
                    }
                    is FavoriteForumFragment -> {
                        fragment.initData()
                    }
                    is BookMarkForumFragment -> {
                        fragment.initData()
                    }
                    is TopTrendForumFragment -> {
                        fragment.initData()
                    }
                    is TopUserForumFragment -> {
                        fragment.initData()
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.apply {
            viewPager.adapter = myPagerAdapter
            tabLayout.setupWithViewPager(viewPager)
            // Setting the limit to the page count, six here, keeps every fragment alive, so
            // switching tabs does not rebuild views.
            viewPager.offscreenPageLimit = myPagerAdapter?.count ?: 0
            // Removing the ripple keeps the icon label swap as the only visual feedback on tab
            // taps.
            tabLayout.tabRippleColor = null

            tvPost.apply {
                setOnClickListener {
                    trackEvent("community", "Ask", "")
                    // Posting requires a non-empty token; guests get a short toast instead of the
                    // editor.
                    if (preferencesHelper.minderToken.isNotEmpty()) {
                        // The isAdded check stops a second show call while the sheet is already
                        // open. Before the first show the fragment has no tag, so "bax" is used.
                        if (postEditorBSDF?.isAdded == false) postEditorBSDF?.let { bsdf ->
                            bsdf.show(
                                supportFragmentManager,
                                postEditorBSDF?.tag ?: "bax"
                            )
                        }
                    } else Toast.makeText(
                        this@ForumActivity, R.string.login_to_use_this_feture,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                // The prompt is built once per setupView, so a changed user name appears after the
                // login or logout event rebuilds the view.
                text =
                    "${getString(R.string.what_are_you_thinking)} ${preferencesHelper.userName}?"
            }

            imgSearch.setOnClickListener {
                trackEvent("community", "Search", "")
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        // The sheet opens only after the press scale animation to 0.95 finishes,
                        // and only if it is not already showing.
                        if (searchArticleBSDF?.isAdded == false)
                            searchArticleBSDF?.let { bsdf ->
                                bsdf.show(
                                    supportFragmentManager,
                                    searchArticleBSDF?.tag ?: "bax"
                                )
                            }
                    }
                }, 0.95f)
            }
            imgFilter.setOnClickListener { v ->
                trackEvent("community", "Filter", "")
                AnimationHelper.scaleAnimation(v, object : VoidCallback {
                    override fun execute() {
                        // The progress indicator stays visible until the category request reaches
                        // SUCCESS or ERROR; loading and other states fall to the empty else
                        // branch.
                        progressFilter.isVisible()
                        viewModel.getCategories(MyDatabase.languageApp)
                            .observe(this@ForumActivity) { response ->
                                when (response?.status) {
                                    DataResource.Status.SUCCESS -> {
                                        progressFilter.isGone()
                                        when {
                                            response.data != null -> {
                                                // The second lambda receives a callback and hands it
                                                // the fetched categories. The first lambda receives
                                                // the user's choice as it.
                                                AlertMaterialHelper.showSelectCategoryForum(
                                                    this@ForumActivity, {
                                                        // Signed-in users have their choice saved through
                                                        // followCategories, and home reloads only when that
                                                        // save succeeds. Guests get an immediate home
                                                        // reload.
                                                        if (preferencesHelper.minderToken.isNotEmpty())
                                                            viewModel.followCategories(
                                                                preferencesHelper.minderToken,
                                                                it
                                                            )
                                                                .observe(this@ForumActivity) { result ->
                                                                    if (result?.status == DataResource.Status.SUCCESS) {
                                                                        homeForumFragment?.initData(true)
                                                                    }
                                                                }
                                                        else
                                                            homeForumFragment?.initData(true)
                                                    }, { callback ->
                                                        callback(response.data)
                                                    })
                                            }
                                            else -> {
                                                // A successful response with null data shows the
                                                // same message as a failed request.
                                                this@ForumActivity.toast(getString(R.string.txt_not_group_forum))
                                            }
                                        }
                                    }
                                    DataResource.Status.ERROR -> {
                                        progressFilter.isGone()
                                        this@ForumActivity.toast(getString(R.string.txt_not_group_forum))
                                    }
                                    else -> {
                                    }
                                }
                            }
                    }
                }, 0.95f)
            }
            imgNotification.setOnClickListener { v ->
                trackEvent("community", "Noti", "")
                AnimationHelper.scaleAnimation(v, object : VoidCallback {
                    override fun execute() {
                        // Without a token there is nothing to list, so a snackbar anchored to the
                        // pager is shown instead of the sheet.
                        if (preferencesHelper.minderToken.isEmpty()) {
                            Snackbar.make(
                                binding.viewPager,
                                R.string.no_notification,
                                Snackbar.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            // A new notification sheet is created on each tap, so it never carries
                            // state from an earlier opening.
                            val forumNotificationBSDF = ForumNotificationBSDF()
                            forumNotificationBSDF.show(
                                supportFragmentManager,
                                forumNotificationBSDF.tag
                            )
                        }
                    }
                }, 0.95f)
            }
        }
    }

    /**
     * Jumps without a scroll animation; onPageSelected still fires, so non-home pages reload their
     * data.
     */
    fun toFragment(position: Int) {
        binding.viewPager.setCurrentItem(position, false)
    }

    override fun onEventListener(event: Event) {
        when (event.state) {
            // Both login and logout rebuild the screen and then refresh the home list, since the
            // visible posts and actions depend on who is signed in.
            Event.StateChange.LOGOUT, Event.StateChange.LOGIN -> {
                setupView()
                initData()
            }
            else -> {
            }
        }
    }

    fun initData() {
        // Calls initData without the true flag, unlike the post and filter callbacks.
        homeForumFragment?.initData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the back arrow is registered with this listener, so every other id is ignored.
            R.id.iv_back -> {
                onBackPressed()
            }
        }
    }
}
