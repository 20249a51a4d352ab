/*
 * Lists history entries from the activity-scoped HistoryViewModel and lets each entry be spoken,
 * opened in the search screen, or ticked for deletion. Setup is deferred to the first onResume of
 * each view: the speech helper, the adapter with its three callbacks, and an observer on the view
 * model's list. onDestroyView clears isInit, so a recreated view is wired again while the existing
 * helper and adapter objects are reused. An optional listener passed to newInstance hears true
 * from onCreate and false from onDestroyView.
 */
package com.prinero.koreandictionary.ui.notebook

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.databinding.FragmentNoteHistoryBinding
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.ui.adapters.HistoryMainAdapter
import com.prinero.koreandictionary.ui.history.HistoryViewModel
import com.prinero.koreandictionary.ui.main.MainActivity
import com.prinero.koreandictionary.ui.search.SearchActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper

class NoteHistoryFragment : BaseFragment<FragmentNoteHistoryBinding>(), View.OnClickListener {
    /**
     * activityViewModels scopes the view model to the host activity, so it outlives this
     * fragment's view.
     */
    private val viewModel: HistoryViewModel by activityViewModels()

    /**
     * Entries currently ticked for deletion, kept free of duplicates by the checkbox callback.
     */
    private var trashHistory: MutableList<History> = mutableListOf()
    /**
     * Created once, then reattached to each new RecyclerView in initAdapter.
     */
    private var historyAdapter: HistoryMainAdapter? = null
    private var speakTextHelper: SpeakTextHelper? = null
    /**
     * Guards the one-time setup in onResume and is reset in onDestroyView.
     */
    private var isInit = false

    /**
     * Set by newInstance for this instance only.
     */
    private var destroyViewListener: ((Boolean) -> Unit)? = null

    /**
     * Xử lí nghe từ liên quan đến từ khóa
     */
    private val onSpeak: (String, ImageView) -> Unit = { text, imgSpeaker ->
        speakTextHelper?.speakText(text.replace(" ", ""), null, imgSpeaker)
    }

    /**
     * Xử lí click vào chi tiết một từ (Thực hiện tìm kiếm từ đó trong điển)
     */
    private val onDetailClick: (History) -> Unit = { item ->
        item.word?.let { startSearch(it, item.idWord) }
    }

    /**
     * Bắt sự kiện xóa
     */
    private val onCheckboxCallback: (History, isChecked: Boolean) -> Unit = { item, isChecked ->
        if (isChecked) {
            // Skipping items already present means ticking the same entry twice still leaves one
            // copy, so the single remove below clears it fully.
            if (!trashHistory.contains(item)) trashHistory.add(item)
        } else {
            trashHistory.remove(item)
        }
    }

    /**
     * Bắt sự kiện xóa
     */
    private val onAgreeCallback: () -> Unit = {
        viewModel.deleteHistories(trashHistory) { result ->
            if (result) {
                viewModel.loadListHistory()
                AlertMaterialHelper.showTipAlert(
                    requireContext(),
                    R.drawable.ic_notification,
                    getString(R.string.txt_notification),
                    getString(R.string.txt_delete_done),
                    onCloseTipAlert
                )
            } else {
                AlertMaterialHelper.showTipAlert(
                    requireContext(),
                    R.drawable.ic_notification,
                    getString(R.string.txt_notification),
                    getString(R.string.txt_delete_failed),
                    onCloseTipAlert
                )
            }
        }
    }

    private val onCloseTipAlert: () -> Unit = {
        // do nothing
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports true to the listener given to newInstance; onDestroyView later reports false to
        // the same listener.
        destroyViewListener?.invoke(true)
        // Xử lý dữ liệu truyền vào từ Activity (Nếu có)
        arguments?.let { }
    }

    override fun initView(view: View) { }

    /**
     * Only creates the text-to-speech helper, and keeps an existing one. When the fragment is
     * detached it returns early, and onSpeak's safe call then does nothing.
     */
    private fun setOnListener() {
        with(binding) {
            val activityContext = context ?: return
            // Khởi tạo TextToSpeech Object
            speakTextHelper = speakTextHelper ?: SpeakTextHelper(activityContext)
        }
    }

    private fun initAdapter() {
        // also runs on the fragment itself here, so this amounts to a null check followed by
        // assignment.
        historyAdapter ?: also {
            historyAdapter = HistoryMainAdapter(onSpeak, onDetailClick, onCheckboxCallback)
        }
        // A recreated view has an empty RecyclerView, so the reused adapter and a fresh vertical
        // layout manager are attached on every setup.
        historyAdapter?.run {
            LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }.run {
                binding.rcvNoteHistory.layoutManager = this
                binding.rcvNoteHistory.adapter = historyAdapter
            }
        }
        viewModel.loadListHistory()
    }

    private fun observe() {
        // Bound to viewLifecycleOwner, so the observer is dropped with the view and added again by
        // the next setup.
        viewModel.listHistory.observe(viewLifecycleOwner) {
            // Non-success statuses are ignored, leaving the list and the placeholder as they were.
            if (it?.status == DataResource.Status.SUCCESS) {
                if (it.data?.isNotEmpty()!!) {
                    // A non-empty list goes to the adapter and hides the placeholder. An empty one
                    // only shows the placeholder, and the adapter's previous rows stay behind the
                    // hidden list.
                    historyAdapter?.updateData(it.data)
                    showHidePlaceHolder(false)
                } else {
                    showHidePlaceHolder(true)
                }
            }
        }
    }

    /**
     * true loads the empty-state image with Glide, shows the placeholder and hides the list; false
     * does the reverse.
     */
    private fun showHidePlaceHolder(isShow: Boolean) {
        if (isShow) {
            // Returns before touching any view when detached, so neither visibility changes in
            // that case.
            val activityContext = context ?: return
            Glide.with(activityContext)
                .load(R.drawable.img_bg_placeholder_empty)
                .into(binding.placeHolder.imgPlaceHolder)
            binding.placeHolder.rootView.isVisible()
            binding.rcvNoteHistory.isInVisible()
        } else {
            binding.placeHolder.rootView.isInVisible()
            binding.rcvNoteHistory.isVisible()
        }
    }

    override fun onClick(v: View?) {

    }

    private fun openMenu() {
        if (activity != null && activity is MainActivity)
            (activity as MainActivity).openOrCloseDrawer()
    }

    /**
     * Reached from onDetailClick, which skips entries whose word is null. It passes the word and
     * its id as extras and does nothing when no activity is attached.
     */
    private fun startSearch(word: String, idWord: Int) {
        // Navigate to the search screen ở đây
        val activityContext = activity ?: return
        val intent = Intent(activityContext, SearchActivity::class.java)
        val bundle = Bundle()
        bundle.putString("WORD_SEARCH", word)
        bundle.putInt("ID_WORD_SEARCH", idWord)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Setup runs once per view because of isInit, while updateListHistory runs on every
        // resume, including the first.
        if (!isInit) {
            setOnListener()
            initAdapter()
            observe()
            isInit = true
        }
        viewModel.updateListHistory()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper is shut down only when the fragment itself is destroyed, not with each view,
        // matching how setOnListener reuses it.
        speakTextHelper?.let {
            if (it != null) {
                it.shutdown()
            }
        }
    }

    override fun onDestroyView() {
        // Clearing isInit here makes the next onResume rebuild the adapter wiring and the observer
        // for the new view.
        destroyViewListener?.invoke(false)
        isInit = false
        super.onDestroyView()
    }

    companion object {

        /**
         * The arguments Bundle is left empty, and the listener is held only in a field. A fragment
         * that the system recreates from saved state therefore starts without a listener.
         */
        @JvmStatic
        fun newInstance(
            onDestroyViewListener: ((Boolean) -> Unit)? = null
        ): NoteHistoryFragment {
            val fragment = NoteHistoryFragment()
            val args = Bundle()
            // The listener belongs to the fragment created by this call.
            fragment.destroyViewListener = onDestroyViewListener
            fragment.arguments = args
            return fragment
        }
    }
}
