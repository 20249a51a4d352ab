/*
 * Hosts the notebook screens and lets a word that arrives in the intent extras, or is picked in
 * the search dialog, be saved into a category through saveToEntry. CategoryFragment is the root
 * screen. The detail, history and word-note screens are stacked above it, and they get callbacks
 * that hide or restore the header buttons and reload the categories when they close. Button clicks
 * open dialogs that add a category, clone a notebook by code or search words, or start a
 * WorkManager sync. A sync needs a stored token, and also premium. The "Favorite" category is
 * created once, guarded by a preference flag.
 */
package com.prinero.koreandictionary.ui.notebook

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseActivity
import com.prinero.koreandictionary.data.models.Category
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.Entry
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.ActivityNotebookBinding
import com.prinero.koreandictionary.databinding.DialogSearchFlastBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.showSnackBar
import com.prinero.koreandictionary.exts.textChanges
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.FlatSearchWordAdapter
import com.prinero.koreandictionary.ui.login.LoginActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.event.Event
import com.prinero.koreandictionary.utils.google.ads.loadBanner
import com.prinero.koreandictionary.workers.SyncNoteWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus

/**
 * All five header buttons share this class as their click listener, so every button is handled in
 * the single onClick below.
 */
class NotebookActivity : BaseActivity<ActivityNotebookBinding>(), View.OnClickListener {
    private val viewModel: NoteBookVM by viewModels()
    private var speakTextHelper: SpeakTextHelper? = null

    /**
     * Pending word to save. These fields are filled by getData or by a search pick, read by
     * saveToEntry, and reset once its result arrives.
     */
    private var idWord = -1
    private var word = ""
    private var mean = ""
    private var date = -1L
    private var romaja = ""
    private var typeWord = ""
    /**
     * Set from the extras flag or when a search result is picked. This class only writes it and
     * never reads it.
     */
    var isSaveNoteBook = false
    /**
     * Nullable, and every call on it uses ?., so with no listener a clone or save still runs but
     * no fragment is updated.
     */
    private var onCallbackListener: OnCallbackListener? = null
    fun setOnCallbackListener(onCallbackListener: OnCallbackListener?) {
        this.onCallbackListener = onCallbackListener
    }

    /**
     * The order matters here: listeners and the speech helper first, then the pending word from
     * the extras, the one-time seed, the root fragment and, last, the banner.
     */
    override fun initView() {
        setListener()
        getData()
        // The flag is written straight after addCategory is called, without waiting for the
        // insert, so the seed runs at most once per stored flag.
        if (!preferencesHelper.isNoteInitialized) {
            initNote()
            preferencesHelper.isNoteInitialized = true
        }
        // replace keeps a single root fragment. commitAllowingStateLoss lets this run after state
        // is saved, at the cost of the transaction possibly being lost.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.frameNotebook, CategoryFragment.newInstance(
                    onClickItemToDetailNotebook,
                    onClickItemToNoteHistory,
                    onClickItemToWordNote
                )
            ).commitAllowingStateLoss()
        // The banner is skipped only when both flags are true. For example, premium true with
        // removeAds false still loads it.
        if (!(preferencesHelper.isPremium && preferencesHelper.isRemoveAds)) {
            loadBanner(binding.idLayoutAdsBanner.adView)
        }
    }

    /**
     * When extras are absent, the defaults stay. When extras exist but a key is missing,
     * Bundle.getInt and getLong return 0, not -1.
     */
    private fun getData() {
        intent.extras?.run {
            idWord = getInt("KEY_ID_WORD")
            word = getString("KEY_WORD", "")
            mean = getString("KEY_MEAN", "")
            date = getLong("KEY_DATE")
            romaja = getString("KEY_ROMAJA", "")
            typeWord = getString("KEY_TYPE_WORD", "")
            isSaveNoteBook =
                getBoolean("KEY_IS_SAVE_NOTEBOOK", false)
        }
    }

    /**
     * Does nothing unless both word and mean are non-blank. Otherwise it inserts a type "w" entry
     * with id 0. A true result updates the count at pos and shows a toast with the word; false
     * shows the already-saved toast. The pending fields are cleared in both cases, so calling
     * again without a new word does nothing.
     */
    fun saveToEntry(idCategory: Long, numberEntry: Int, pos: Int) {
        if (word.trim().isNotEmpty() && mean.trim().isNotEmpty()) {
            viewModel.addEntry(
                Entry(
                    id = 0,
                    type = "w",
                    word = word,
                    mean = mean,
                    romaja = romaja,
                    idCategory = idCategory
                ),
                numberEntry
            ).observe(this) {
                if (it) {
                    onCallbackListener?.updateNumberWordCategory(pos)
                    // Runs before the reset below, so the toast still shows the saved word.
                    toast(String.format(getString(R.string.txt_addsuccess), word))
                } else {
                    toast(getString(R.string.txt_already_in_the_dictionary))
                }
                // The reset sits inside the observer, so the fields stay filled until the view
                // model reports a result.
                idWord = -1
                word = ""
                mean = ""
                date = -1
                romaja = ""
                typeWord = ""
            }
        }
    }

    /**
     * Creates the speech helper here; onDestroy releases it.
     */
    private fun setListener() {
        speakTextHelper = SpeakTextHelper(this)
        binding.btnBack.setOnClickListener(this)
        binding.btnAddNote.setOnClickListener(this)
        binding.btnDownload.setOnClickListener(this)
        binding.btnAsyncNotebook.setOnClickListener(this)
        binding.btnSearch.setOnClickListener(this)
    }

    /**
     * A null or blank name is ignored. The trimmed name is stored with the current time.
     */
    private fun showNewNotebookDialog() {
        trackEvent("Notebook", "new", "")
        AlertMaterialHelper.showAddNote(
            this,
            getString(R.string.txt_title_add_new_notebook),
            getString(R.string.txt_hin_edt_add_new_notebook),
            getString(R.string.txt_btn_add_new_notebook)
        ) { name: String? ->
            if (name != null && name.trim().isNotEmpty()) {
                viewModel.addCategory(name.trim(), System.currentTimeMillis())
            }
        }
    }

    /**
     * Passes the extra true flag that only this seeded category uses.
     */
    private fun initNote() {
        viewModel.addCategory(
            "Favorite",
            System.currentTimeMillis(),
            true
        )
    }

    /**
     * Shows the category name as the title, then stacks the detail screen. It receives both
     * listeners, so closing it restores the header and reloads the category list.
     */
    private val onClickItemToDetailNotebook: (idCategory: Long, name: String, numberWord: Int, position: Int) -> Unit =
        { idCategory, name, numberWord, position ->
            binding.txtTitle.text = name
            startFragment(
                DetailCategoryFragment.newInstance(
                    idCategory,
                    numberWord,
                    position,
                    onDestroyViewListener,
                    onDestroyListener,
                    name
                )
            )
        }

    /**
     * Asks for a code and clones that notebook with the stored token. On SUCCESS it hides the
     * loader, hands the category to the listener and schedules a sync. If data is null, it returns
     * from the observer before the listener and the sync. ERROR only hides the loader. Any other
     * status, null included, shows it.
     */
    private fun showDialogCloneNoteBook() {
        AlertMaterialHelper.showAddNote(
            this,
            getString(R.string.txt_title_download_notebook),
            getString(R.string.message_enter_code_of_notebook),
            getString(R.string.txt_download)
        ) { code: String? ->
            if (code != null && code.trim().isNotEmpty()) {
                viewModel.cloneNoteBook(preferencesHelper.minderToken, code).observe(this) {
                    when (it?.status) {
                        DataResource.Status.SUCCESS -> {
                            loadingDialog?.hide()
                            onCallbackListener?.updateCategoryClone(it.data ?: return@observe)
                            SyncNoteWorker.startScheduleSync(
                                this,
                                preferencesHelper.userId,
                                preferencesHelper.minderToken
                            )
                        }
                        DataResource.Status.ERROR -> {
                            loadingDialog?.hide()
                        }
                        else -> loadingDialog?.show()
                    }
                }
            }
        }
    }

    /**
     * true hides the four header buttons while a stacked screen is open. false shows them again
     * and restores the notebook title. The isDestroyed check keeps binding untouched once the
     * activity is gone.
     */
    private val onDestroyViewListener: (isShow: Boolean) -> Unit = { isShow ->
        if (!isDestroyed) {
            if (isShow) {
                binding.btnDownload.isGone()
                binding.btnAddNote.isGone()
                binding.btnAsyncNotebook.isGone()
                binding.btnSearch.isGone()
            } else {
                binding.btnDownload.isVisible()
                binding.btnAddNote.isVisible()
                binding.btnAsyncNotebook.isVisible()
                binding.btnSearch.isVisible()
                binding.txtTitle.text = getString(R.string.txt_notebook)
            }
        }
    }
    /**
     * Ignores its Boolean and reloads the categories with the stored sort order.
     */
    private val onDestroyListener: (isShow: Boolean) -> Unit = {
        if (!isDestroyed) {
            viewModel.getCategory(preferencesHelper.stateSortCategory)
        }
    }
    /**
     * Gets only the visibility listener, so closing it does not reload the categories.
     */
    private val onClickItemToNoteHistory: (view: View) -> Unit = {
        startFragment(NoteHistoryFragment.newInstance(onDestroyViewListener))
    }
    private val onClickItemToWordNote: (view: View) -> Unit = {
        startFragment(WordNoteFragment.newInstance(onDestroyViewListener))
    }

    /**
     * add rather than replace keeps CategoryFragment alive underneath. The back stack lets Back
     * pop the screen. The animations are given in the order enter, exit, pop enter, pop exit.
     */
    private fun startFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.left_enter,
                R.anim.left_exit,
                R.anim.right_enter,
                R.anim.right_exit
            ).add(R.id.frameNotebook, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        // v!! throws if a click ever arrives with a null view.
        when (v!!.id) {
            R.id.btnAddNote -> {
                showNewNotebookDialog()
            }
            R.id.btnAsyncNotebook -> {
                trackEvent("Notebook", "sync", "")
                // Syncing needs a stored token. Without one, a snackbar offers the login screen.
                // With a token but no premium, the upsell dialog is shown instead.
                if (preferencesHelper.minderToken != "") {
                    if (preferencesHelper.isPremium) {
                        toast(getString(R.string.syncing_notebooks))
                        // startScheduleSync returns the work id that is observed here, tied to the
                        // activity lifecycle. SUCCEEDED reloads the categories and shows a toast,
                        // FAILED shows a toast, and every other state is ignored.
                        WorkManager.getInstance(this)
                            .getWorkInfoByIdLiveData(
                                SyncNoteWorker.startScheduleSync(
                                    this,
                                    preferencesHelper.userId,
                                    preferencesHelper.minderToken
                                )
                            )
                            .observe(this) {
                                it ?: return@observe
                                when (it.state) {
                                    WorkInfo.State.SUCCEEDED -> {
                                        viewModel.getCategory(preferencesHelper.stateSortCategory)
                                        toast(getString(R.string.sync_success))
                                    }
                                    WorkInfo.State.FAILED -> {
                                        toast(getString(R.string.sync_failed))
                                    }
                                    else -> {
                                    }
                                }
                            }
                    } else {
                        // Accepting the upsell tracks the click, opens the premium screen and
                        // posts a sale event on the default EventBus.
                        alertPremium {
                            trackEvent("premium", "Click_dialog", "TRUE")
                            toPremium()
                            EventBus.getDefault().post(Event(Event.StateChange.EVENT_PUSH_SALE))
                        }
                    }
                } else {
                    binding.btnDownload.showSnackBar(R.string.txt_is_not_login, R.string.txt_login) {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                }
            }
            R.id.btnBack -> {
                onBackPressed()
            }
            // Cloning also needs the token; without it, the same login snackbar is shown.
            R.id.btnDownload -> {
                trackEvent("Notebook", "download", "")
                if (preferencesHelper.minderToken == "") {
                    binding.btnDownload.showSnackBar(R.string.txt_is_not_login, R.string.txt_login) {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                } else {
                    showDialogCloneNoteBook()
                }
            }
            // Builds a search dialog. Typing, debounced, queries the view model, the shared
            // wordLiveData fills the list, and picking a row stores it as the pending word.
            R.id.btnSearch -> {
                val builder: MaterialAlertDialogBuilder =
                    MaterialAlertDialogBuilder(this, R.style.RoundShapeTheme)
                val bindingDialog = DialogSearchFlastBinding.inflate(LayoutInflater.from(this))
                builder.setView(bindingDialog.root)
                AlertMaterialHelper.showDialog(
                    builder
                ) { dialog: AlertDialog ->
                    val linearLayoutManager =
                        LinearLayoutManager(this)
                    bindingDialog.rcvWords.layoutManager = linearLayoutManager
                    val searchAdapter =
                        FlatSearchWordAdapter { data ->
                            isSaveNoteBook = true
                            idWord = data.id
                            word = data.word ?: ""
                            mean = data.shortMean
                            date = System.currentTimeMillis()
                            romaja = data.romanja ?: ""
                            typeWord = "w"
                            dialog.cancel()
                        }
                            bindingDialog.rcvWords.adapter = searchAdapter
                        // Main-thread scope used only for the text flow. Cancelling it on dismiss
                        // stops collecting keystrokes.
                        val searchScope = CoroutineScope(Dispatchers.Main)
                        dialog.setOnDismissListener {
                            searchScope.cancel()
                            // Removes every observer that the activity owns on wordLiveData, not
                            // only the one added here.
                            viewModel.wordLiveData.removeObservers(this)
                        }
                        // Observes with the activity as owner; the observer is removed when the
                        // dialog is dismissed.
                        viewModel.wordLiveData.observe(this) {
                            when (it?.status) {
                                DataResource.Status.SUCCESS -> {
                                    // A null list counts as empty, so the no-result text shows
                                    // instead of the list.
                                    val list = it.data ?: ArrayList()
                                    if (list.isNotEmpty()) {
                                        searchAdapter.replateData(list)
                                        bindingDialog.txtNoResultSearch.isGone()
                                        bindingDialog.rcvWords.isVisible()
                                    } else {
                                        bindingDialog.txtNoResultSearch.isVisible()
                                        bindingDialog.rcvWords.isGone()
                                    }
                                }
                                DataResource.Status.ERROR -> {
                                    val list = ArrayList<Word>()
                                    if (list.isNotEmpty()) {
                                        searchAdapter.replateData(list)
                                        bindingDialog.txtNoResultSearch.isGone()
                                        bindingDialog.rcvWords.isVisible()
                                    } else {
                                        bindingDialog.txtNoResultSearch.isVisible()
                                        bindingDialog.rcvWords.isGone()
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                        // Searches after 300 ms of no typing; for example, typing "an" quickly
                        // sends one query. Empty text is skipped, so clearing the field keeps the
                        // last results. Text with only spaces is still searched.
                        bindingDialog.edtSearchView.textChanges().debounce(300)
                        .onEach { searchText ->
                            if (searchText.toString().isNotEmpty()) {
                                viewModel.searchWord(searchText.toString())
                            }
                        }
                        .launchIn(searchScope)
                }
            }
        } // end when
    } // End onClick


    /**
     * Implemented by the fragment side. updateCategoryClone gets a cloned category, and
     * updateNumberWordCategory gets the list position whose word count changed.
     */
    interface OnCallbackListener {
        fun updateCategoryClone(category: Category)
        fun updateNumberWordCategory(pos: Int)
    }

    override fun onDestroy() {
        // Shuts the speech helper down before the base class finishes destroying the activity.
        speakTextHelper?.shutdown()
        super.onDestroy()
    }
}
