/*
 * Shows forum notifications in a full-height bottom sheet, backed by the activity-scoped ForumVM.
 * initView builds the adapter and list handlers first, then observes the notification and
 * current-post data. Tapping a notification sets isClick and makes currentPostLiveData emit,
 * either by fetching a different post or by reposting the cached one. The post observer opens a
 * ReplyPostBSDF only while that flag is set, then clears it. Unread items are marked read on tap,
 * and a header action marks all of them read.
 */
package com.prinero.koreandictionary.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.databinding.BsdfForumNotificationBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.ui.adapters.forum.ForumNotificationAdapter
import com.prinero.koreandictionary.ui.forum.ForumVM
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ForumNotificationBSDF :
    BaseBottomSheetFrag<BsdfForumNotificationBinding>() {
    /**
     * Shared with the host activity, so fetched notifications and the current post outlive each
     * instance of this sheet.
     */
    private val forumViewModel by activityViewModels<ForumVM>()
    private var forumNotificationAdapter: ForumNotificationAdapter? = null
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private var canLoadMore = true
    /**
     * Set just before a tap makes currentPostLiveData emit, so the observer can tell a tap's
     * emission from any other.
     */
    private var isClick = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun initView(view: View) {
        // Stretches the sheet to the full height ratio of 1.0 before the list is built.
        fixHeight(view, 1.0)
        setupView()
        setupViewModel()
    }

    private fun setupViewModel() {
        forumViewModel.notificationLiveData.observe(viewLifecycleOwner) {
            // An empty dataField swaps the list for the placeholder; otherwise the list's contents
            // are replaced with the whole dataField.
            if (it.dataField.isEmpty()) showPlaceHolder()
            else {
                binding.rvNotification.replaceData(it.dataField)
                hidePlaceHolder()
            }
        }
        forumViewModel.currentPostLiveData.observe(viewLifecycleOwner) {
            // Checked and reset first, so a value replayed when the view is recreated does not
            // open a reply sheet without a new tap.
            if (isClick) {
                isClick = false
                it?.let { newPost ->
                    val bsdf = ReplyPostBSDF {

                    }
                    bsdf.showSheet(childFragmentManager, newPost)
                }
            }
        }

        // Fetches only when nothing is cached; later instances reuse the notifications already
        // held by the shared view model.
        if (forumViewModel.notificationLiveData.value == null) {
            forumViewModel.fetchAllNotifications(preferencesHelper.minderToken, MyDatabase.languageApp)
        }
    }

    private fun setupView() {
        context?.let {ctx ->
            forumNotificationAdapter = ForumNotificationAdapter(ctx, scope) {
                // Compares the notification's post with the cached post's slug; on a match no
                // fetch is made and the cached value is re-emitted, which still reaches the
                // observer in setupViewModel.
                if (it.post != forumViewModel.currentPostLiveData.value?.slug) {
                    isClick = true
                    forumViewModel.fetchDetailPost(preferencesHelper.minderToken, it.post)
                }
                else {
                    // show the post
                    isClick = true
                    forumViewModel.currentPostLiveData.postValue(forumViewModel.currentPostLiveData.value)
                }
                // Only notifications not yet read send a read request.
                if (!it.read) {
                    forumViewModel.readNotification(preferencesHelper.minderToken, it.id)
                }
            }
            forumViewModel.notificationLiveData.observe(viewLifecycleOwner) {
                // Recounted on every update; for example, two unread out of five shows the
                // mark-all action, and zero hides it.
                var unreadCount = 0
                it.dataField.forEach {itemNotice ->
                    if (!itemNotice.read) unreadCount ++
                }
                if (unreadCount > 0) {
                    binding.tvRateAllAsRead.visibility = View.VISIBLE
                }
                else {
                    binding.tvRateAllAsRead.visibility = View.GONE
                }
            }
            binding.tvRateAllAsRead.setOnClickListener {
                // The id "all" is passed in place of a single notification id.
                forumViewModel.readNotification(preferencesHelper.minderToken, "all")
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        forumViewModel.readNotifLivedata.observe(viewLifecycleOwner) {
                            if (it) {
                                forumNotificationAdapter?.isReadAll = true
                                forumNotificationAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }, 0.95f
                )
                // Greys the text and removes this listener, so the action fires only once per
                // sheet.
                binding.tvRateAllAsRead.setTextColor(ContextCompat.getColor(it.context, R.color.colorGray))
                binding.tvRateAllAsRead.setOnClickListener(null)
            }
            val rvNotification = binding.rvNotification.apply {
                adapter = forumNotificationAdapter
                layoutManager = LinearLayoutManager(context)
            }
            rvNotification.onLoadMore = {
                if (canLoadMore) {
                    forumViewModel.fetchNextPageNotification(preferencesHelper.minderToken, MyDatabase.languageApp)
                }
            }
            binding.rvNotification.applyProps {
                it.setHasFixedSize(true)
            }
            binding.imgClose.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        dismiss()
                    }
                    }, 0.95f)
            }
        }
    }

    fun setReadAll() {}

    private fun showPlaceHolder() {
        // Toggled as a pair with the list, in the reverse of hidePlaceHolder.
        binding.placeHolder.isVisible()
        binding.rvNotification.isGone()
    }

    private fun hidePlaceHolder() {
        binding.placeHolder.isGone()
        binding.rvNotification.isVisible()
    }
}
