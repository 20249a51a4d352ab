/*
 * Shows open-dictionary entries from the activity-scoped SearchVM, but only while
 * preferencesHelper holds a non-empty minderToken; otherwise it shows a login prompt. initView
 * records a view event and wires the login button. It then loads a banner ad, builds the list
 * adapter and lastly calls checkLogin, which picks the login or results layout and, when logged
 * in, observes openDictLiveData. Each emitted status moves the screen between loading, results and
 * empty-placeholder states. Login and logout events rerun checkLogin. The adapter's callbacks post
 * votes and open a feedback dialog, after network and login checks.
 */
package com.prinero.koreandictionary.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import com.prinero.koreandictionary.MyApp
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseAppActivity
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.FragmentOpenSourceBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.showSnackBar
import com.prinero.koreandictionary.ui.adapters.OpenDictAdapter
import com.prinero.koreandictionary.ui.login.LoginActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.event.Event
import com.prinero.koreandictionary.utils.google.ads.loadBannerView

class OpenSourceFragment : BaseFragment<FragmentOpenSourceBinding>(), View.OnClickListener {
    /**
     * Scoped to the host activity, so this fragment reads the same SearchVM instance, and the same
     * openDictLiveData, that the activity and its other fragments use.
     */
    private val viewModel: SearchVM by activityViewModels()
    private var adView: AdView? = null

    companion object {
        @JvmStatic
        fun newInstance() = OpenSourceFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    private fun setOnListener() {
        // The banner is only loaded when the host is a BaseAppActivity; otherwise adView stays
        // null.
        activity?.let {
            if (it is BaseAppActivity) {
                adView = it.loadBannerView(binding.idLayoutAdsBanner.adView, preferencesHelper)
            }
        }
    }

    /**
     * Order matters: initAdapter must run before checkLogin, because the observer set up in
     * initData fills the list through openDictAdapter?, and a null adapter would silently drop the
     * results.
     */
    override fun initView(view: View) {
        MyApp.instance?.trackEvent("Search", "OpenDict", "View")
        binding.btnLogin.setOnClickListener(this)
        setOnListener()
        initAdapter()
        checkLogin()
    }

    private fun checkLogin() {
        // Clearing observers first keeps repeated calls from login and logout events from stacking
        // observers; after a logout the list stops receiving updates.
        viewModel.openDictLiveData.removeObservers(viewLifecycleOwner)
        if (preferencesHelper.minderToken == "") {
            binding.layoutLogin.isVisible()
            binding.progressBar.isGone()
            binding.imgPlaceHolder.isGone()
            binding.txtNoResultSearch.isGone()
            binding.rcvOpenDict.isGone()
        } else {
            binding.layoutLogin.isGone()
            binding.progressBar.isVisible()
            binding.imgPlaceHolder.isVisible()
            binding.txtNoResultSearch.isVisible()
            binding.rcvOpenDict.isVisible()
            // Only the logged-in branch observes the search results.
            initData()
        }
    }

    private fun initData() {
        viewModel.openDictLiveData.observe(viewLifecycleOwner) {
            // A null resource, or any status other than SUCCESS or ERROR, falls through to the
            // loading state.
            when (it?.status) {
                DataResource.Status.SUCCESS -> {
                    val openDict = it.data
                    // A null or empty result still replaces the adapter data with an empty list,
                    // so rows from an earlier search are not left on screen.
                    if (openDict.isNullOrEmpty()) {
                        openDictAdapter?.replateData(arrayListOf())
                        viewLoadDone(false)
                    } else {
                        openDictAdapter?.replateData(openDict)
                        viewLoadDone(true)
                    }
                }
                DataResource.Status.ERROR -> {
                    viewLoadDone(false)
                }
                else -> viewLoading()
            }
        }
    }

    /**
     * The true case shows the list and hides the login prompt and placeholder. The false case
     * shows the placeholder image, loaded through Glide, and the no-result text.
     */
    private fun viewLoadDone(isHasData: Boolean) {
        binding.progressBar.isGone()
        if (isHasData) {
            binding.rcvOpenDict.isVisible()
            binding.layoutLogin.isGone()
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

    /**
     * Leaves rcvOpenDict and layoutLogin as they are; only the progress bar and placeholder
     * change.
     */
    private fun viewLoading() {
        binding.progressBar.isVisible()
        binding.imgPlaceHolder.isGone()
        binding.txtNoResultSearch.isGone()
    }

    /**
     * Stays null until initAdapter runs, so every use goes through a safe call.
     */
    private var openDictAdapter: OpenDictAdapter? = null

    private fun initAdapter() {
        // If the fragment has no context, no adapter is built.
        val context = context ?: return
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.rcvOpenDict.layoutManager = linearLayoutManager
        // Vote callback: each vote starts a new postVote request, observed for the view's
        // lifetime. Only a SUCCESS carrying a non-null like count is passed back to the adapter's
        // callback; other statuses are ignored.
        openDictAdapter = OpenDictAdapter(
            { id, like, callback ->
                viewModel.postVote(id, like).observe(viewLifecycleOwner) { vote ->
                    if (vote?.status == DataResource.Status.SUCCESS) {
                        val likeCount = vote.data?.like ?: return@observe
                        callback(likeCount)
                    }
                }
            },
            onCallbackClickFeedback
        )
        binding.rcvOpenDict.adapter = openDictAdapter
        binding.rcvOpenDict.setHasFixedSize(true)
    }

    /**
     * The event is tracked on every click, before any check. Offline, a no-internet dialog
     * appears. Online with an empty token, a snackbar offers login. Otherwise the feedback dialog
     * posts its content together with the entry id and type.
     */
    private val onCallbackClickFeedback: (Int, String) -> Unit = { id: Int, type: String ->
        MyApp.instance?.trackEvent("Search", "OpenDict", "Do")
        if (context.isNetWork()) {
            if (preferencesHelper.minderToken != "") {
                context?.let { context ->
                    AlertMaterialHelper.showFeedbackOpenDict(context){content ->
                        viewModel.postFeedbackOpenDict(id, content, type)
                    }
                }
            } else {
                binding.root.showSnackBar(R.string.txt_is_not_login, R.string.txt_login) {
                    activity?.let {
                        startActivity(Intent(it, LoginActivity::class.java))
                    }
                }
            }
        } else {
            context?.let { AlertMaterialHelper.showNoInternet(it) {} }
        }
    }

    override fun onEventListener(event: Event) {
        super.onEventListener(event)
        // Only LOGIN and LOGOUT changes rerun checkLogin; other events just reach the base
        // handler.
        if (event.state == Event.StateChange.LOGIN || event.state == Event.StateChange.LOGOUT) {
            checkLogin()
        }
    }

    override fun onClick(v: View?) {
        // Only btnLogin is handled; other views routed here are ignored.
        if (v?.id == R.id.btnLogin) {
            val context = activity ?: return
            val intent = Intent(context, LoginActivity::class.java)
            trackEvent("login", "OpenDictionary", "")
            startActivity(intent)
        }
    }
}
