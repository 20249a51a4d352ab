/*
 * Shows the saved entries of one notebook category in a list and lets the user act on them. It
 * reads the category id and name from the arguments, then observes the shared NoteBookVM's entry
 * LiveData for that id, which feeds the adapter and the local copy in listData. The three buttons
 * are routed through onCustomClick to flashcard review, to an Excel export that is opened through
 * a FileProvider chooser, and to a search dialog. A word picked in the dialog is copied into the
 * word fields, stored by saveToEntry, and inserted into the adapter at once. The lifecycle
 * callbacks report to listeners that newInstance attaches only to the instance it builds.
 */
package com.prinero.koreandictionary.ui.notebook

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.Entry
import com.prinero.koreandictionary.data.models.ItemFlashCard
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.DialogSearchFlastBinding
import com.prinero.koreandictionary.databinding.FragmentDetailCategoryBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.setOnCustomClickView
import com.prinero.koreandictionary.exts.textChanges
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.DetailNoteAdapter
import com.prinero.koreandictionary.ui.adapters.FlatSearchWordAdapter
import com.prinero.koreandictionary.ui.flashcard.FlashCardActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.view.AnimationTouchView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implementing OnCustomAnimOnClick lets setListener pass this fragment to the three buttons, so
 * every button tap arrives in onCustomClick.
 */
class DetailCategoryFragment : BaseFragment<FragmentDetailCategoryBinding>(),
    AnimationTouchView.Companion.OnCustomAnimOnClick {

    private var speakTextHelper: SpeakTextHelper? = null
    private var onCallbackListener: NotebookActivity.OnCallbackListener? = null
    /**
     * Read from the "KEY_CATEGORY" argument in onCreate. It stays -1 when there are no arguments,
     * and it is the id used for loading, deleting and exporting entries.
     */
    private var idCategory: Long = -1
    private var name: String? = null
    /**
     * Becomes true after any successful delete in removeWord, is never reset, and is passed to
     * destroyListener in onDestroy.
     */
    private var isDelete: Boolean = false
    /**
     * Lets the export path observer act only after a tap on the export button, and only once per
     * tap.
     */
    private var isClickDownload = false
    /**
     * Mirrors the latest entry list from the observer in initAdapter, so flashcard review can read
     * it without querying again.
     */
    private val listData = mutableListOf<Entry>()
    var isSaveNoteBook = false

    var detailNoteAdapter: DetailNoteAdapter? = null
    private val viewModel by activityViewModels<NoteBookVM>()

    /**
     * Unlike idCategory, these values are set directly by newInstance and are not stored in the
     * arguments. After recreation idDetail is taken from the category id in the arguments.
     */
    var idDetail: Long = -2
    var numberEntryDetail: Int = -1
    var posDetail: Int = -1


    /**
     * These fields buffer the word picked in the search dialog until saveToEntry reads word, mean
     * and romaja. All six are reset after the add result arrives.
     */
    var idWord = -1
    var word = ""
    var mean = ""
    var date: Long = -1
    var romaja = ""
    var typeWord = ""

    /**
     * Acts as a toggle. During playback it stops speech and restores the speaker icon, otherwise
     * it speaks the word with its spaces removed. The !! requires that initView has already
     * created speakTextHelper.
     */
    private val onSpeak: (String, ImageView) -> Unit = { word, view ->
        if (speakTextHelper!!.isPlaying()) {
            speakTextHelper?.stop()
            view.setImageResource(R.drawable.speaker)
        } else
            speakTextHelper?.apply {
                speakText(word.replace(" ", ""), null, view)
            }
    }

    /**
     * Nothing changes until the user agrees in the confirmation dialog; cancelling does nothing.
     */
    private val onRemoveWord: (Entry, AppCompatImageView, pos: Int) -> Unit = { entry, view, i ->
        context?.let {
            AlertMaterialHelper.showYesNoAlert(
                it,
                R.drawable.ic_notification,
                it.getString(R.string.delete),
                it.getString(R.string.confirm_delete_comment),
                onAgree = {
                    removeWord(entry, view, i)
                },
                onCancel = {

                },
            )
        }
    }
    /**
     * The adapter passes the id first, and baseStartSearch takes the query first, so the arguments
     * are swapped here.
     */
    private val onSearch: (idWord: Int, word: String) -> Unit = { id, query ->
        baseStartSearch(query, id)
    }


    /**
     * Set by newInstance for this instance only.
     */
    private var destroyViewListener: ((isRunnable: Boolean) -> Unit)? = null
    /**
     * Receives isDelete when the fragment is destroyed.
     */
    private var destroyListener: ((isDeleted: Boolean) -> Unit)? = null

    companion object {
        const val KEY_DATA = "KEY_DATA"


        /**
         * Only the id and name go into the arguments. The count, position, id copy and both
         * listeners are plain fields, so they are lost when the system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(
            id: Long,
            numberEntry: Int,
            pos: Int,
            onDestroyViewListener: ((isRunnable: Boolean) -> Unit)? = null,
            onDestroyListener: ((isDeleted: Boolean) -> Unit)? = null,
            name: String,
        ): DetailCategoryFragment {
            return DetailCategoryFragment().apply {
                destroyViewListener = onDestroyViewListener
                destroyListener = onDestroyListener
                arguments = Bundle().apply {
                    putLong(
                        "KEY_CATEGORY",
                        id
                    )
                    putString("NAME_CATEGORY", name)
                }
                this.idDetail = id
                this.numberEntryDetail = numberEntry
                this.posDetail = pos
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view listener receives true here when the fragment is created and false in
        // onDestroyView.
        destroyViewListener?.invoke(true)
        arguments?.let {
            idCategory = it.getLong(
                "KEY_CATEGORY",
                -1
            )
            name = it.getString("NAME_CATEGORY", "")
            // -2 means newInstance did not set idDetail, for example after recreation, so the
            // category id is used instead.
            if (idDetail == -2L) idDetail = idCategory
        }

    }

    override fun initView(view: View) {
        // the category list underneath refreshes the count of words saved here
        onCallbackListener = parentFragmentManager.fragments.filterIsInstance<NotebookActivity.OnCallbackListener>().firstOrNull()
        setListener()
        context?.let {
            // Shuts down any helper left from an earlier view before creating a new one, so two
            // speech engines never stay alive together.
            speakTextHelper?.shutdown()
            speakTextHelper = SpeakTextHelper(it)
            initAdapter()

        }
    }

    private fun setListener() {
        binding.btnReview.setOnCustomClickView(this)
        binding.btnExportPdf.setOnCustomClickView(this)
        binding.btnAddNoteFavorite.setOnCustomClickView(this)

    }

    private fun initAdapter() {
        context?.let { mContext ->
            val mLayoutManager = LinearLayoutManager(mContext)
            binding.rcvEntry.apply {
                layoutManager = mLayoutManager
                detailNoteAdapter = DetailNoteAdapter(onSpeak, onRemoveWord, onSearch)
                adapter = detailNoteAdapter
                setHasFixedSize(true)
            }

            // Each emission replaces listData and the adapter contents. A non-empty list hides the
            // placeholder and shows the export and review buttons; an empty list shows the
            // placeholder image and hides both buttons.
            viewModel.getListEntry(idCategory).observe(viewLifecycleOwner) { it ->
                listData.clear()
                listData.addAll(it)
                detailNoteAdapter?.apply {
                    updateData(it)
                }

                if (it.isNotEmpty()) {
                    binding.layoutPlaceHolder.rootView.isInVisible()
                    binding.btnExportPdf.isVisible()
                    binding.btnReview.isVisible()
                } else {
                    context?.let {
                        Glide.with(it).load(R.drawable.img_bg_placeholder_empty)
                            .into(binding.layoutPlaceHolder.imgPlaceHolder)
                        binding.layoutPlaceHolder.rootView.isVisible()
                        binding.btnExportPdf.isInVisible()
                        binding.btnReview.isInVisible()
                    }
                }


            }

        }

    }

    /**
     * Calls downloadExcel on every emission of the entry list. For a category named "Food" the
     * file title becomes "Food (Wordbook)". loadData then attaches the observer that opens the
     * resulting path.
     */
    private fun downloadExel() {
        viewModel.getListEntry(idCategory).observe(viewLifecycleOwner) {
            viewModel.downloadExcel("${name ?: ""} (Wordbook)", it)
        }
        loadData()
    }

    private fun loadData() {

        // Removing earlier observers first keeps repeated exports from stacking several observers
        // that would each open a chooser.
        viewModel.pathExcelFile.removeObservers(this)
        // The path left from an earlier export is delivered while attaching and is skipped.
        var attaching = true
        // A LiveData that already holds a value calls a new observer during observe() once the
        // owner is started, which is why attaching is cleared only after this call returns.
        viewModel.pathExcelFile.observe(this, Observer {
            if (attaching) return@Observer
            // The flag is cleared before anything else, so one tap opens at most one chooser. The
            // button is enabled again even when the path is null or empty.
            if (isClickDownload) {
                isClickDownload = false
                if (!it.isNullOrEmpty()) {
                    val pathFile = File(it)
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The authority must match a provider declared as
                    // "<packageName>.fileprovider". The read and write grants let the chosen app
                    // open the content URI.
                    val uri: Uri = FileProvider.getUriForFile(
                        requireContext(),
                        "${requireContext().packageName}.fileprovider",
                        pathFile
                    )

                    intent.setDataAndType(uri, "application/vnd.ms-excel")
                    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY;
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    isClickDownload = false
                    startActivity(Intent.createChooser(intent, "Open With: "));
                }
                binding.btnExportPdf.isEnabled = true

            }
        })
        attaching = false
    }


    /**
     * With an empty list nothing starts. Otherwise each entry becomes an ItemFlashCard of word,
     * mean and romaja in list order, and the list is sent as JSON under KEY_DATA.
     */
    private fun startFlashCardActivity() {
        trackEvent(
            "Notebook",
            "Flashcard",
            "Flashcard"
        )
        if (listData.isNotEmpty()) {
            val listFlashCard = arrayListOf<ItemFlashCard>()
            listData.forEachIndexed { _, entry ->
                listFlashCard.add(
                    ItemFlashCard(
                        entry.word, entry.mean, entry.romaja
                    )
                )
            }
            context?.let {
                val intent = Intent(it, FlashCardActivity::class.java)
                val bundle = Bundle()
                bundle.putString(
                    KEY_DATA, Gson().toJson(listFlashCard)
                )
                intent.putExtras(bundle)
                startActivity(intent)
            }

        }


    }


    /**
     * Works as a toggle. An entry already flagged isDeleteWord is added back with addEntry(entry,
     * -1); any other entry is deleted by id, user id, server key and category. A null result
     * leaves the view unclickable-state unchanged, and only a non-null result makes it clickable
     * again.
     */
    fun removeWord(entry: Entry, view: AppCompatImageView, pos: Int) {
        if (entry.isDeleteWord) {
            viewModel.addEntry(entry, -1).observe(viewLifecycleOwner) {

                if (it != null) {
                    if (it) {
                        detailNoteAdapter?.updateDeleteEntry(false, pos)
                    } else {
                        detailNoteAdapter?.updateDeleteEntry(true, pos)
                    }
                    view.isClickable = true
                }

            }
        } else {
            viewModel.deleteEntry(
                entry.id, preferencesHelper.userId, entry.server_key,
                idCategory
            ).observe(viewLifecycleOwner) {
                if (it != null) {
                    if (it) {
                        // Recorded so that destroyListener can report that something was deleted.
                        isDelete = true
                        detailNoteAdapter?.updateDeleteEntry(true, pos)
                    } else {
                        detailNoteAdapter?.updateDeleteEntry(false, pos)
                    }
                    view.isClickable = true

                }
            }
        }

    }


    override fun onCustomClick(v: View?, event: MotionEvent?) {
        when (v?.id) {
            R.id.btnReview -> {
                startFlashCardActivity()
            }

            R.id.btnAddNoteFavorite -> {
                showNoteSearchFavorite()
            }

            R.id.btnExportPdf -> {
                // The button stays disabled until the path observer in loadData receives a new
                // value.
                isClickDownload = true
                binding.btnExportPdf.isEnabled = false
                downloadExel()
            }
        }

    }

    /**
     * Returns without doing anything when word or mean is blank; for example, a word of "  " trims
     * to empty. In that case the buffered fields are not reset. On success the new row's id is
     * copied into the shown entry, and the parent list is told to refresh the count at pos.
     */
    fun saveToEntry(idCategory: Long, numberEntry: Int, pos: Int, shown: Entry? = null) {
        if (word.trim().toString() != "" && mean.trim().toString() != "") {
            val entry =
                Entry(remember = 0, type = "w", word = word, mean = mean,
                    romaja = romaja, idCategory = idCategory)
            viewModel.addEntry(entry, numberEntry)
                .observe(this) {
                    if (it) {
                        shown?.id = entry.id
                        onCallbackListener?.updateNumberWordCategory(pos)
                        toast(
                            String.format(
                                getString(R.string.txt_addsuccess),
                                word
                            )
                        )
                    } else {
                        toast(
                            getString(R.string.txt_already_in_the_dictionary)
                        )
                    }
                    // The buffer is cleared after either result, so a later pick starts from empty
                    // fields.
                    idWord = -1
                    word = ""
                    mean = ""
                    date = -1
                    romaja = ""
                    typeWord = ""
                }
        }


    }

    private fun showNoteSearchFavorite() {
        context?.let {
            val builder = MaterialAlertDialogBuilder(
                it, R.style.RoundShapeTheme
            )
            val viewDialog = DialogSearchFlastBinding.inflate(LayoutInflater.from(it))
            builder.setView(viewDialog.root)
            AlertMaterialHelper.showDialog(builder) { dialog ->

                val mLayoutManager = LinearLayoutManager(it)
                viewDialog.rcvWords.apply {
                    layoutManager = mLayoutManager
                }


                // A pick hides the placeholder, fills the buffer, stores the word under idDetail
                // with the count and position set by newInstance, inserts the display entry into
                // the list, and closes the dialog.
                val wordsAdapter = FlatSearchWordAdapter {
                    binding.layoutPlaceHolder.rootView.isInVisible()
                    binding.btnReview.isVisible()
                    isSaveNoteBook = true
                    idWord = it.id
                    word = it.word ?: ""
                    mean = it.shortMean
                    date = System.currentTimeMillis()
                    romaja = it.romanja ?: ""
                    typeWord = "w"

                    if (isSaveNoteBook) {
                        isSaveNoteBook = false
                        // This entry is only for local display in the adapter. The stored copy
                        // comes from saveToEntry, which gives this one the stored row's id.
                        val entry = Entry(
                            id = 0, idWord = it.id, remember = -1,
                            type = null, word = it.word, date = System.currentTimeMillis(),
                            mean = it.shortMean, romaja = it.romanja,
                            idCategory = idDetail, isDeleteWord = false
                        )
                        saveToEntry(
                            idDetail, numberEntryDetail, posDetail, entry
                        )
                        detailNoteAdapter?.insertData(entry) {
                            binding.rcvEntry.adapter = detailNoteAdapter
                        }

                    }
                    dialog.cancel()
                }



                viewDialog.rcvWords.apply {
                    adapter = wordsAdapter

                    // Error results are shown the same way as an empty result. Any other status,
                    // such as loading, leaves the dialog as it is.
                    val showResults = { listItems: List<Word> ->
                        if (listItems.size > 0) {
                            wordsAdapter.replateData(listItems)
                            viewDialog.txtNoResultSearch.isGone()
                            viewDialog.rcvWords.isVisible()
                        } else {
                            viewDialog.txtNoResultSearch.isVisible()
                            viewDialog.rcvWords.isGone()
                        }
                    }
                    // The observer is owned by the fragment, not by the dialog, so it would
                    // outlive the dialog unless it is removed on detach below.
                    viewModel.wordLiveData.observe(this@DetailCategoryFragment) {
                        when (it?.status) {
                            DataResource.Status.SUCCESS -> showResults.invoke(it.data ?: arrayListOf())
                            DataResource.Status.ERROR -> showResults.invoke(arrayListOf())
                            else -> {}
                        }
                    }

                    // Typing "ab" quickly sends one searchWord("ab") 300 ms after the last change.
                    // Empty text sends no search, so clearing the field keeps the previous
                    // results. The scope is not tied to any lifecycle and is cancelled by hand.
                    val searchJob = viewDialog.edtSearchView.textChanges().debounce(300)
                        .onEach {
                            if (it.toString().isNotEmpty()) {
                                viewModel.searchWord(it.toString())
                            }

                        }.launchIn(CoroutineScope(Dispatchers.Main))

                    viewDialog.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {}

                        // Runs when the dialog view leaves the window. removeObservers here drops
                        // every observer that this fragment owns on wordLiveData.
                        override fun onViewDetachedFromWindow(v: View) {
                            searchJob.cancel()
                            viewModel.wordLiveData.removeObservers(this@DetailCategoryFragment)
                        }
                    })

                }
            }
        }
    }


    override fun onDestroyView() {
        destroyViewListener?.invoke(false)
        super.onDestroyView()
    }

    override fun onDestroy() {
        destroyListener?.invoke(isDelete)
        // Releases the speech engine created in initView.
        speakTextHelper?.shutdown()
        super.onDestroy()
    }
}
