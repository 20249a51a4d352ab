/*
 * Keeps a free-text note for the currently searched word in an edit box, backed by the
 * activity-scoped SearchVM. The word comes from the view model's query or from a successful word
 * search, and the stored note arrives through noteLiveData. Typing is debounced by a Timer, so a
 * save runs 300 ms after the last keystroke on the main thread. Deleting a note goes through a
 * yes/no dialog, and any pending save is flushed when the view is destroyed. A banner ad is loaded
 * into the layout and is paused, resumed and destroyed with the fragment.
 */
package com.prinero.koreandictionary.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.android.gms.ads.AdView
import com.prinero.koreandictionary.MyApp
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseAppActivity
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.FragmentNoteBinding
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.google.ads.loadBannerView
import java.util.Timer
import java.util.TimerTask

class NoteFragment : BaseFragment<FragmentNoteBinding>() {
    private val viewModel: SearchVM by activityViewModels()
    private var word: String? = null
    private var adView: AdView? = null


    /**
     * Runs when the user confirms the delete dialog. Clearing the box fires the text watcher, but
     * the save it schedules does nothing because saveNote skips empty text.
     */
    private val onAgreeCallback: () -> Unit = {
        viewModel.deleteWordNote(word!!)
        binding.edtNoteWord.setText("")
    }
    private val onCancelCallback: () -> Unit = {}
    /**
     * Holds the newest debounce timer so that onDestroyView can cancel it. The watcher updates it
     * each time it replaces its own timer.
     */
    private var saveTimer: Timer? = null

    private val mTextWatcher: TextWatcher = object : TextWatcher {
        var timer: Timer = Timer().also { saveTimer = it }
        val delay: Long = 300 // milliseconds after the user stops typing before the note is saved

        // Each edit cancels the previous timer and starts a new one. For example, edits at 0 ms
        // and 100 ms cancel the first save and leave a single save at 400 ms.
        override fun afterTextChanged(s: Editable) {
            timer.cancel()
            timer = Timer()
            saveTimer = timer
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's own thread; saveNote touches views, so it is posted to
                    // the main thread.
                    activity?.runOnUiThread { saveNote() }
                }
            }, delay)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(): NoteFragment {
            return NoteFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun initView(view: View) {
        MyApp.instance?.trackEvent("Search", "Note", "View")
        setOnListener()
        getData()
        getTextId()

    }

    private fun setOnListener() {
        binding.edtNoteWord.addTextChangedListener(mTextWatcher)

        binding.imgDelete.setOnClickListener {
            if (binding.edtNoteWord.text.toString().isNotEmpty()) deleteNoteDialog()
        }

        if (activity is BaseAppActivity) {
            val baseActivity: BaseAppActivity = activity as BaseAppActivity
            val adBannerView = binding.idLayoutAdsBanner.adView
            adView =
                baseActivity.loadBannerView(adBannerView, preferencesHelper)
        }
    }


    private fun getData() {
        viewModel.noteLiveData.observe(viewLifecycleOwner, {
            val textNote = it?.textNote
            // A missing note clears the box but leaves the visibility of imgDelete unchanged.
            if (textNote != null) {
                binding.edtNoteWord.setText(textNote)
                binding.imgDelete.visibility = View.VISIBLE
            } else {
                binding.edtNoteWord.setText("")
            }
        })
    }

    private fun getTextId() {
        // A search made while this tab shows loads the box through queryNoteLiveData alone.
        viewModel.queryNoteLiveData.observe(viewLifecycleOwner) { if (!it.isNullOrEmpty()) word = it }
        viewModel.wordLiveData.observe(viewLifecycleOwner, {
            // Only a successful result with a non-empty searchText replaces word and asks the view
            // model for that word's note.
            if (it?.status === DataResource.Status.SUCCESS) {
                if (viewModel.searchText != "") {
                    word = viewModel.searchText
                    viewModel!!.getWordNote(word!!)
                }
            }
        })
    }

    fun saveNote() {
        // Skips a save if the fragment's view is gone or no word has been loaded yet.
        if (view == null || word == null) return
        // Empty text is not written here; only onAgreeCallback removes a stored note.
        if (binding.edtNoteWord.text.isNotEmpty()) {
            MyApp.instance?.trackEvent("Search", "Note", "Do")
            val textNote = binding.edtNoteWord.text.toString()
            binding.imgDelete.visibility = View.VISIBLE
            viewModel!!.insertWordNote(word!!, textNote)
        }
    }


    private fun deleteNoteDialog() {
        // The yes/no dialog needs both a known word and non-empty text; otherwise a tip alert is
        // shown instead, with the cancel callback.
        if (word != null && binding.edtNoteWord.length() > 0) {
            AlertMaterialHelper.showYesNoAlert(
                requireContext(), R.drawable.ic_notification,
                getString(R.string.txt_delete_note_title),
                getString(R.string.txt_delete_note_desc),
                onAgreeCallback, onCancelCallback
            )
        } else {
            AlertMaterialHelper.showTipAlert(
                requireContext(), R.drawable.ic_notification,
                getString(R.string.txt_retry),
                getString(R.string.txt_delete_note_empty),
                onCancelCallback
            )
        }
    }


    /**
     * The banner ad follows the fragment's pause and resume here, and it is destroyed in
     * onDestroy.
     */
    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        adView?.resume()
        super.onResume()
    }

    override fun onDestroyView() {
        // The pending debounced save is made now, before the view goes.
        saveTimer?.cancel()
        // Runs before super.onDestroyView, while view is still set, so the null check in saveNote
        // passes and the current text is written.
        saveNote()
        super.onDestroyView()
    }

    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }
}
