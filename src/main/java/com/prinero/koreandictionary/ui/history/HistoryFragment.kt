/*
 * Shows the stored history list with per-row speech, opening an entry in SearchActivity, and a
 * select mode for deleting rows. Setup runs once, on the first onResume: click listeners and the
 * speech helper, then the adapter and first load, then the observer on the view model's
 * listHistory. Every resume also calls updateListHistory. The adapter reports ticked rows into
 * trashHistory, which is handed to the view model after a yes/no dialog. btnMenu and btnClear each
 * do two things, chosen by isSelectMode.
 */
package com.prinero.koreandictionary.ui.history

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.databinding.FragmentHistoryBinding
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.startRotateAnim
import com.prinero.koreandictionary.ui.adapters.HistoryMainAdapter
import com.prinero.koreandictionary.ui.main.MainActivity
import com.prinero.koreandictionary.ui.search.SearchActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.view.BounceView

class HistoryFragment : BaseFragment<FragmentHistoryBinding>(), View.OnClickListener {

    /**
     * Decides what btnMenu and btnClear do in onClick; only onSelectMode changes it.
     */
    private var isSelectMode = false

    private var speakTextHelper: SpeakTextHelper? = null
    /**
     * Scoped to the hosting activity, so the same view model instance outlives this fragment's
     * view.
     */
    private val viewModel by activityViewModels<HistoryViewModel>()

    private var historyAdapter: HistoryMainAdapter? = null
    /**
     * Rows ticked in select mode; every onSelectMode call clears it, so entering or leaving the
     * mode starts with nothing selected.
     */
    private val trashHistory = mutableListOf<History>()
    /**
     * Makes the setup block in onResume run once per fragment instance.
     */
    private var isInit = false

    /**
     * Spaces are stripped before speaking, so "a b" is spoken as "ab"; imgSound is passed to the
     * helper with it.
     */
    private val onSpeak: (String, ImageView) -> Unit = { word, imgSound ->
        speakTextHelper?.speakText(word.replace(" ", ""), null, imgSound)
    }

    /**
     * Rows whose word is null do nothing; otherwise the word and its idWord go to startSearch.
     */
    private val onDetailClick: (History) -> Unit = {
        it.word?.let { word ->
            startSearch(word, it.idWord)
        }
    }

    private val onCheckboxCallback: (History, Boolean) -> Unit = { history, isToDelete ->
        if (isToDelete) {
            // The contains check keeps one entry per history even if the same tick is reported
            // twice.
            if (!trashHistory.contains(history)) {
                trashHistory.add(history)
            }
        } else {
            trashHistory.remove(history)
        }
    }

    /**
     * onSelectMode(false) is the last statement, after deleteHistories is called; the result
     * lambda reloads the list and spins btnClear on success, and shows a done or failed tip either
     * way.
     */
    private val onAgreeCallback = {
        viewModel.deleteHistories(trashHistory) {
            if (it) {
                viewModel.loadListHistory()
                binding.btnClear.startRotateAnim(1000)
                AlertMaterialHelper.showTipAlert(
                    requireContext(), R.drawable.ic_notification,
                    getString(R.string.txt_notification),
                    getString(R.string.txt_delete_done),
                    onCloseTipAlert
                )
            } else {
                AlertMaterialHelper.showTipAlert(
                    requireContext(), R.drawable.ic_notification,
                    getString(R.string.txt_notification),
                    getString(R.string.txt_delete_failed),
                    onCloseTipAlert
                )
            }
        }
        onSelectMode(false)
    }

    private val onCancelCallback = {
        onSelectMode(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun initView(view: View) {
        showHidePlaceHolder(true)
    }

    private fun setOnListener() {
        // Without a context this returns early, which also skips attaching both click listeners.
        speakTextHelper = SpeakTextHelper(context ?: return)
        binding.apply {
            btnMenu.setOnClickListener(this@HistoryFragment)
            btnClear.setOnClickListener(this@HistoryFragment)
        }
    }

    private fun initAdapter() {
        // An existing adapter is reused, while a new layout manager is built and attached on each
        // call.
        if (historyAdapter == null) {
            historyAdapter = HistoryMainAdapter(onSpeak, onDetailClick, onCheckboxCallback)
        }
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.rcvMainHistory.apply {
            this.layoutManager = layoutManager
            adapter = historyAdapter
        }
        // The result of this first load arrives through listHistory, handled in observe.
        viewModel.loadListHistory()
    }

    private fun observe() {
        viewModel.listHistory.observe(viewLifecycleOwner) {
            // Only SUCCESS states change the screen; null or other statuses leave the current list
            // or placeholder as it is.
            if (it != null && it.status == DataResource.Status.SUCCESS) {
                // On an empty list the adapter keeps its old rows; they are only hidden behind the
                // placeholder.
                if (it.data?.isNotEmpty()!!) {
                    historyAdapter?.updateData(it.data)
                    showHidePlaceHolder(false)
                } else {
                    showHidePlaceHolder(true)
                }
            }
        }
    }

    /**
     * true loads the empty image, shows the placeholder and hides the list and btnClear, so
     * deletion cannot start with nothing shown; false reverses this. With no context, true changes
     * nothing.
     */
    private fun showHidePlaceHolder(isShow: Boolean) {
        if (isShow) {
            val context = context ?: return
            Glide.with(context).load(R.drawable.img_bg_placeholder_empty)
                .into(binding.placeHolder.imgPlaceHolder)
            binding.placeHolder.rootView.isVisible()
            binding.rcvMainHistory.isInVisible()
            binding.btnClear.isInVisible()
        } else {
            binding.placeHolder.rootView.isInVisible()
            binding.rcvMainHistory.isVisible()
            binding.btnClear.isVisible()
        }
    }

    private fun openMenu() {
        activity?.let {
            if (it is MainActivity) {
                it.openOrCloseDrawer()
            }
        }
    }

    private fun startSearch(word: String, idWord: Int) {
        val context = activity ?: return
        val intent = Intent(context, SearchActivity::class.java)

        val bundle = Bundle().apply {
            // SearchActivity receives the word and its id under these two extras keys.
            putString("WORD_SEARCH", word)
            putInt("ID_WORD_SEARCH", idWord)
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onClick(v: View?) {
        // Only btnMenu and btnClear are given this listener in setOnListener.
        when (v!!.id) {
            // In select mode this button shows the close icon and leaves the mode; otherwise it
            // toggles the drawer, only when hosted by MainActivity.
            R.id.btnMenu -> {
                if (isSelectMode) {
                    onSelectMode(false)
                } else {
                    openMenu()
                }
            }
            // First press enters select mode; a press while in select mode goes to the delete
            // confirmation.
            R.id.btnClear -> {
                if (isSelectMode) {
                    deleteHistory()
                } else {
                    onSelectMode(true)
                }
            }
        }
    }

    /**
     * Swaps the btnMenu icon, empties trashHistory and passes the new mode to the adapter.
     */
    private fun onSelectMode(isSelectMode: Boolean) {
        this.isSelectMode = isSelectMode
        if (isSelectMode) {
            binding.btnMenu.setImageResource(R.drawable.ic_close)
        } else {
            binding.btnMenu.setImageResource(R.drawable.ic_menu)
        }
        trashHistory.clear()
        historyAdapter?.switchSelectMode(this.isSelectMode)
    }

    private fun deleteHistory() {
        // With nothing ticked, a retry tip is shown instead of the confirm dialog and select mode
        // stays on.
        if (trashHistory.isNotEmpty()) {
            AlertMaterialHelper.showYesNoAlert(
                requireContext(), R.drawable.ic_notification,
                getString(R.string.txt_delete_history_title),
                getString(R.string.txt_delete_history_desc),
                onAgreeCallback, onCancelCallback
            )
        } else {
            AlertMaterialHelper.showTipAlert(
                requireContext(), R.drawable.ic_notification,
                getString(R.string.txt_retry),
                getString(R.string.txt_empty_selected),
                onCloseTipAlert
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            HistoryFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    /**
     * Empty close handler passed to every tip alert here.
     */
    val onCloseTipAlert: () -> Unit = {

    }

    override fun onResume() {
        super.onResume()
        if (!isInit) {
            BounceView.addAnimTo(binding.btnClear)
            BounceView.addAnimTo(binding.btnMenu)
            setOnListener()
            initAdapter()
            observe()
            isInit = true
        }
        // Runs on every resume, including the first, right after initAdapter's loadListHistory.
        viewModel.updateListHistory()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The speech helper is released with the fragment itself, not with its view.
        speakTextHelper?.shutdown()
    }
}
