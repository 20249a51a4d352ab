/*
 * Shows the saved search history as a list, with a placeholder image when it is empty, and lets
 * the user hear a word, open it in the search screen, or select entries and delete them. Setup
 * waits for the first onResume, where listeners, adapter and observer are wired once, and every
 * resume then asks the view model to refresh the list. The adapter's callbacks drive speech,
 * navigation and the trashHistory selection. The clear button first turns on select mode, and a
 * second press confirms and deletes the selected entries, then reloads.
 */
package com.prinero.koreandictionary.ui.history

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.databinding.ActivityHistoryBinding
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.startRotateAnim
import com.prinero.koreandictionary.ui.adapters.HistoryMainAdapter
import com.prinero.koreandictionary.ui.search.SearchActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.view.BounceView

class HistoryActivity : BaseActivity<ActivityHistoryBinding>(), View.OnClickListener {

    /**
     * Guards the one-time setup in onResume, so listeners, adapter and observer are not registered
     * again when the activity resumes a second time.
     */
    private var isInit: Boolean = false
    private val viewModel: HistoryViewModel by viewModels()

    private var historyAdapter: HistoryMainAdapter? = null
    private var isSelectMode: Boolean = false
    /**
     * Entries checked in select mode; onSelectMode empties it on every switch, so a selection
     * never carries over between modes.
     */
    private val trashHistory = mutableListOf<History>()
    private var speakTextHelper: SpeakTextHelper? = null

    override fun initView() {
        // The placeholder stays up until the observer receives a successful, non-empty list.
        showHidePlaceHolder(true)
    }

    private fun setOnListener() {
        speakTextHelper = SpeakTextHelper(applicationContext)

        binding.btnBack.setOnClickListener(this)
        binding.btnClear.setOnClickListener(this)
    }

    private fun initAdapter() {
        if (historyAdapter == null)
            // The adapter is built only once and kept; the callback properties are already set
            // here because this runs from onResume, after construction.
            historyAdapter = HistoryMainAdapter(onSpeak, onDetailClick, onCheckboxCallback)
        val layoutManager = LinearLayoutManager(this.applicationContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rcvMainHistory.layoutManager = layoutManager
        binding.rcvMainHistory.adapter = historyAdapter
        // The result arrives through listHistory, whose observer is attached by observe() right
        // after this call in onResume.
        viewModel.loadListHistory()
    }

    /**
     * Spaces are removed before speaking, so "a b" is spoken as "ab".
     */
    private val onSpeak: (String, ImageView) -> Unit = { textSpeak, imageView ->
        speakTextHelper?.speakText(
            textSpeak.replace(" ", ""),
            null,
            imageView
        )
    }

    private val onDetailClick: (History) -> Unit = { history ->
        history.word?.let { word -> startSearch(word, historyId = history.idWord) }
    }

    private val onCheckboxCallback: (History, Boolean) -> Unit = { history, isChecked ->
        if (isChecked) {
            // The contains check keeps a history item from being queued twice if the adapter
            // reports it checked again.
            if (!trashHistory.contains(history)) {
                trashHistory.add(history)
            }
        } else {
            trashHistory.remove(history)
        }
    }

    private fun observe() {
        viewModel.listHistory.observe(this) {
            // Loading or error states are ignored and leave the current view as it is.
            if (it?.status != DataResource.Status.SUCCESS) return@observe
            // A non-empty list goes to the adapter and hides the placeholder; an empty list shows
            // it.
            if (it.data?.isNotEmpty()!!) {
                historyAdapter?.updateData(it.data)
                showHidePlaceHolder(false)
            } else {
                showHidePlaceHolder(true)
            }
        }
    }

    private fun showHidePlaceHolder(isShow: Boolean) {
        if (isShow) {
            Glide.with(applicationContext).load(R.drawable.img_bg_placeholder_empty)
                .into(binding.placeHolder.imgPlaceHolder)
            // The list and the placeholder swap visibility, and the clear button is hidden
            // together with the list.
            binding.placeHolder.rootView.isVisible()
            binding.rcvMainHistory.isInVisible()
            binding.btnClear.isInVisible()
        } else {
            binding.placeHolder.rootView.isInVisible()
            binding.rcvMainHistory.isVisible()
            binding.btnClear.isVisible()
        }
    }

    private fun startSearch(
        word: String, historyId: Int
    ) {
        val intent =
            Intent(applicationContext, SearchActivity::class.java)
        val bundle = Bundle()
        // The word and its id are passed to SearchActivity as extras under these two keys.
        bundle.putString(
            "WORD_SEARCH", word
        )
        bundle.putInt(
            "ID_WORD_SEARCH",
            historyId
        )
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btnBack -> {
                onBackPressed()
            }
            R.id.btnClear -> {
                // The first press only enters select mode; a press while select mode is on starts
                // deletion.
                if (isSelectMode) {
                    deleteHistory()
                } else
                    onSelectMode(true)
            }
            else -> {
                //do nothing
            }
        }
    }

    private fun onSelectMode(isSelectMode: Boolean) {
        this.isSelectMode = isSelectMode
        trashHistory.clear()
        historyAdapter?.switchSelectMode(this.isSelectMode)
    }

    private fun deleteHistory() {
        if (trashHistory.isNotEmpty()) {
            // On confirmation the delete request is sent, and select mode is left right away
            // without waiting for the result callback.
            val yesListener = {
                viewModel.deleteHistories(trashHistory) { isSuccess ->
                    if (isSuccess) {
                        // On success the list is reloaded and the clear button plays a rotate
                        // animation with the value 1000.
                        viewModel.loadListHistory()
                        binding.btnClear.startRotateAnim(1000)
                        AlertMaterialHelper.showTipAlert(
                            this,
                            R.drawable.ic_notification,
                            getString(R.string.txt_notification),
                            getString(R.string.txt_delete_done),
                            onCloseTipAlert
                        )
                    } else {
                        AlertMaterialHelper.showTipAlert(
                            this,
                            R.drawable.ic_notification,
                            getString(R.string.txt_notification),
                            getString(R.string.txt_delete_failed),
                            onCloseTipAlert
                        )
                    }
                }
                onSelectMode(false)
            }
            // Cancelling also leaves select mode, which drops the current selection.
            val noListener: () -> Unit = {
                onSelectMode(false)
            }
            AlertMaterialHelper.showYesNoAlert(
                this,
                R.drawable.ic_notification,
                getString(R.string.txt_delete_history_title),
                getString(R.string.txt_delete_history_desc),
                yesListener,
                noListener
            )
        } else {
            // When nothing is checked, only a tip is shown and select mode stays on, so the user
            // can still pick entries.
            AlertMaterialHelper.showTipAlert(
                this,
                R.drawable.ic_notification,
                getString(R.string.txt_retry),
                getString(R.string.txt_empty_selected),
                onCloseTipAlert
            )
        }
    }

    /**
     * Shared no-op close handler for every tip alert.
     */
    private val onCloseTipAlert: () -> Unit = {}

    override fun onResume() {
        super.onResume()
        if (!isInit) {
            BounceView.addAnimTo(binding.btnClear)
            BounceView.addAnimTo(binding.btnBack)
            setOnListener()
            initAdapter()
            observe()
            isInit = true
        }
        // This runs on every resume, including the first, so returning from the search screen
        // refreshes the list.
        viewModel.updateListHistory()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the speech helper created in setOnListener; it is still null if the first
        // onResume never ran.
        speakTextHelper?.shutdown()
    }
}
