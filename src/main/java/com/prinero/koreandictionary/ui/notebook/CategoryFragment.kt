/*
 * Shows the notebook categories in a vertical list and handles the row actions the list adapter
 * reports: opening, deleting, renaming, sharing and exporting a category. The list comes from the
 * activity-scoped NoteBookVM: getCategory is called with a sort mode, and listCategoryLiveData
 * then fills the adapter or shows the empty placeholder. Row actions reach this fragment as
 * lambdas passed to NotebookAdapter; most call the view model, observe the LiveData it returns and
 * then patch one adapter row in place. The hosting NotebookActivity calls back through
 * OnCallbackListener, and the host's click handlers are kept in companion fields set by
 * newInstance.
 */
package com.prinero.koreandictionary.ui.notebook

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.models.Category
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.databinding.FragmentCategoryBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.showSnackBar
import com.prinero.koreandictionary.exts.toast
import com.prinero.koreandictionary.ui.adapters.NotebookAdapter
import com.prinero.koreandictionary.ui.dialog.SortCategoryDialog
import com.prinero.koreandictionary.ui.login.LoginActivity
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.event.Event
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Implements the activity's OnCallbackListener so the activity can change the number of words in a
 * row or insert a cloned category into this list.
 */
class CategoryFragment : BaseFragment<FragmentCategoryBinding>(),
    NotebookActivity.OnCallbackListener {

    /**
     * Scoped to the activity, so NotebookActivity and other fragments of the same activity share
     * this instance and its LiveData.
     */
    private val viewModel: NoteBookVM by activityViewModels()
    /**
     * Null until initAdapter runs with a context; every use goes through a safe call, so events
     * that arrive before then are dropped.
     */
    private var notebookAdapter: NotebookAdapter? = null

    companion object {
        /**
         * Kept in the companion object, so these handlers are shared by all instances, and each
         * newInstance call replaces the ones set before.
         */
        private var onCategoryClick: ((id: Long, name: String, numberWord: Int, position: Int) -> Unit)? = null
        var onNoteHistoryClick: ((v: View) -> Unit)? = null
        var onWordNoteClick: ((v: View) -> Unit)? = null

        @JvmStatic
        fun newInstance(
            onClickCategory: ((id: Long, name: String, numberWord: Int, position: Int) -> Unit)? = null,
            onClickNoteHistory: ((v: View) -> Unit)? = null,
            onClickWordNote: ((v: View) -> Unit)? = null
        ) =
            CategoryFragment().apply {
                // The apply block runs on the new fragment, but these names resolve to the
                // companion fields, not to instance state.
                onCategoryClick = onClickCategory
                onNoteHistoryClick = onClickNoteHistory
                onWordNoteClick = onClickWordNote
                arguments = Bundle()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {

        }
    }

    /**
     * Builds the adapter before observing, so the first list emission already has an adapter to
     * fill, then asks for the list in the saved sort mode.
     */
    override fun initView(view: View) {
        (activity as? NotebookActivity)?.setOnCallbackListener(this)
        initAdapter()
        observe()
        viewModel.getCategory(preferencesHelper.stateSortCategory)
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed and
     * added again the next time initView runs.
     */
    fun observe() {
        // Any new id value other than -1, including null, triggers a reload in the saved sort
        // mode; -1 is ignored.
        viewModel.idCategoryLiveData.observe(viewLifecycleOwner) { id ->

            if (id == null || id != -1L) {
                viewModel.getCategory(preferencesHelper.stateSortCategory)
            }

        }
        // Updates are applied only while the fragment is resumed; onResume requests the list
        // again, so a list that arrives while paused is fetched once more.
        viewModel.listCategoryLiveData.observe(viewLifecycleOwner) { listCategory ->
            if (isResumed) {
                // A null or empty list hides the RecyclerView and shows the placeholder text and
                // image; Glide is only called while a context is attached.
                if (listCategory.isNullOrEmpty()) {
                    binding.placeHolder.txtPlaceHolder.text =
                        getString(R.string.txt_category_empty)
                    binding.placeHolder.root.isVisible()
                    binding.rcvNotebook.isGone()
                    context?.apply {
                        Glide.with(this).load(R.drawable.img_bg_placeholder_empty)
                            .into(binding.placeHolder.imgPlaceHolder)
                    }
                } else {
                    notebookAdapter?.updateListCategory(listCategory)
                    binding.placeHolder.root.isGone()
                    binding.rcvNotebook.isVisible()
                }
            }
        }
    }

    /**
     * Maps the saved sort mode to the header label: 0 gives name, 1 gives date, 2 gives number of
     * words, and any other value falls back to name.
     */
    private fun initAdapter() {
        val nameHeader = when (preferencesHelper.stateSortCategory) {
            0 -> getString(R.string.txt_name)
            1 -> getString(R.string.txt_date)
            2 -> getString(R.string.txt_number_word)
            else -> getString(R.string.txt_name)
        }
        // Without a context, no layout manager or adapter is set and notebookAdapter stays null.
        context?.apply {
            binding.rcvNotebook.layoutManager = LinearLayoutManager(this).apply {
                orientation = RecyclerView.VERTICAL
            }
            notebookAdapter = NotebookAdapter(
                onCallbackItemHeader,
                onCallbackNoteHistory,
                onCallbackWordNote,
                onClickItem,
                onCallbackDelete,
                onCallbackShare,
                onCallbackEdit,
                onCallbackDownloadExel
            )
            binding.rcvNotebook.adapter = notebookAdapter
            notebookAdapter?.updateHeader(nameHeader)
            // Tells the RecyclerView that content changes do not alter its own size, so it can
            // skip relayout of the view itself.
            binding.rcvNotebook.setHasFixedSize(true)
        }

    }

    /**
     * Row tap: when the activity is in save-to-notebook mode, the flag is cleared first so only
     * one tap saves, and the entry is saved to this category instead of opening it.
     */
    private val onClickItem: (id: Long, name: String, numberWord: Int, position: Int) -> Unit =
        { id, name, numberWord, position ->
            (activity as? NotebookActivity)?.apply {
                if (isSaveNoteBook) {
                    isSaveNoteBook = false
                    saveToEntry(id, numberWord, position)
                } else {
                    onCategoryClick?.invoke(id, name, numberWord, position)
                }
            }
        }

    /**
     * Deletes only after the user confirms in the yes/no dialog; the no branch does nothing.
     */
    private val onCallbackDelete: (Long, Int, Int) -> Unit = { id, position, server_id ->
        context?.apply {
            AlertMaterialHelper.showYesNoAlert(
                this,
                R.drawable.ic_notification,
                getString(R.string.delete),
                getString(R.string.confirm_delete_comment), {
                    trackEvent("Notebook", "delete", "")
                    // A category with id 10 is never deleted here; the user only gets the toast.
                    if (id == 10L) {
                        Toast.makeText(
                            context,
                            resources?.getText(R.string.default_notebook_can_not_be_deleted),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // The view model gets the local id, the user id and the server id; the row
                        // is removed from the adapter at once without waiting for a result.
                        viewModel.deleteCategory(id, preferencesHelper.userId, server_id)
                        // The lambda switches the screen to the empty placeholder; the adapter
                        // decides when to call it.
                        notebookAdapter?.deleteCategory(position) {
                            binding.placeHolder.txtPlaceHolder.text =
                                getString(R.string.txt_category_empty)
                            binding.placeHolder.root.isVisible()
                            binding.rcvNotebook.isGone()
                        }
                    }
                }) {

            }
        }
    }

    /**
     * Sharing needs a non-empty minderToken, else a login snackbar is shown, and a premium
     * account, else the premium alert is shown.
     */
    private val onCallbackShare: (Long) -> Unit = { id ->
        trackEvent("Notebook", "share", "")

        if (preferencesHelper.minderToken != "") {

            if (preferencesHelper.isPremium) {
                // The category is read from the database; if none exists for the id, nothing else
                // happens.
                context?.apply {
                    var category =
                        PrineroDb.getInstance(this).getCategoryById(id) ?: return@apply
                    // With server_key -1 and dirty 0, a pending change found by
                    // checkIsChangeByIdCategory stops the share and shows the sync message.
                    if (category.server_key == -1 && category.dirty == 0) {
                        if(PrineroDb.getInstance(this).checkIsChangeByIdCategory(id)) {
                            this@CategoryFragment.toast(
                                getString(R.string.txt_async_note_book)
                            )
                            return@apply
                        }
                    }
                    // A category with share_status 1 goes straight to the share dialog; otherwise
                    // the user must first agree to open sharing.
                    if (category.share_status == 1) {
                        showDialogShare(category)
                    } else {
                        AlertMaterialHelper.showOpenShare(this, {
                            // Sharing is enabled in two steps: setShareStatus must report true
                            // before postShareCategory is sent with true.
                            viewModel.setShareStatus(category.server_key, 1).observe(
                                viewLifecycleOwner
                            ) {
                                if (it) {
                                    viewModel.postShareCategory(
                                        preferencesHelper.minderToken,
                                        category.server_key,
                                        true
                                    ).observe(viewLifecycleOwner) {
                                        when {
                                            it?.status == DataResource.Status.SUCCESS -> {
                                                if (it.data != null) {
                                                    // The category is read again after a successful post
                                                    // so showDialogShare sees the stored fields rather
                                                    // than the copy read before the request; a missing
                                                    // context or row ends the observer.
                                                    category = PrineroDb.getInstance(
                                                        this@CategoryFragment.context ?: return@observe
                                                    ).getCategoryById(id) ?: return@observe
                                                    showDialogShare(category)
                                                }
                                            }
                                        }
                                    }

                                }

                            }
                        }, { })
                    }

                }
            } else {
                // Non-premium users get the premium alert; confirming tracks the click, opens the
                // premium screen and posts a sale event on the EventBus.
                alertPremium {
                    trackEvent("premium", "Click_dialog", "TRUE")
                    toPremium()
                    EventBus.getDefault().post(Event(Event.StateChange.EVENT_PUSH_SALE))
                }
            }
        } else {
            showSnackBarLogin()
        }
    }

    /**
     * Exports a category to an Excel file: a one-shot observer on pathExcelFile is attached, then
     * each list of entries from getListEntry is passed to downloadExcel under the category name
     * with a fixed suffix.
     */
    private val onCallbackDownloadExel: (Long, Int, String, Boolean) -> Unit = { id, position, name, isSync ->
        var clickDownload = true
        viewModel.pathExcelFile.removeObservers(this)
        var attaching = true
        viewModel.pathExcelFile.observe(this) {
            // LiveData delivers a value it already holds while observe() is still attaching, such
            // as a path left from an earlier export; this flag skips that value.
            if (attaching) return@observe
            // Only the first new path is used: the flag and removeObservers keep later paths from
            // opening more viewers.
            if (clickDownload) {
                clickDownload = false
                viewModel.pathExcelFile.removeObservers(this@CategoryFragment)
                if (!it.isNullOrEmpty()) {
                    val file = File(it)
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The file is exposed through FileProvider under the authority package name
                    // plus .fileprovider, with the Excel MIME type, so another app can open it.
                    intent.setDataAndType(
                        FileProvider.getUriForFile(
                            requireContext(),
                            "${requireContext().packageName}.fileprovider",
                            file
                        ), "application/vnd.ms-excel"
                    )
                    // Assigning flags replaces any earlier flags, so NO_HISTORY is set first and
                    // the URI grants are added after it.
                    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    startActivity(Intent.createChooser(intent, "Open With: "))
                }
            }
        }
        attaching = false
        viewModel.getListEntry(id).observe(viewLifecycleOwner) { listEntries ->
            viewModel.downloadExcel(("$name (Prinero)"), listEntries)
        }
    }
    /**
     * Renames a category through a text dialog; an empty or null name is ignored and no request is
     * sent.
     */
    private val onCallbackEdit: (Long, Int, String) -> Unit = { id, position, name ->
        trackEvent("Notebook", "edit", "")
        context?.apply {
            AlertMaterialHelper.showAddNote(
                this, getString(R.string.txt_edit_category),
                getString(R.string.txt_name_category), getString(R.string.save)
            ) { name: String? ->
                if (!name.isNullOrEmpty()) {
                    viewModel.updateNameCategory(id, name).observe(viewLifecycleOwner) { it ->
                        if (it == null) return@observe
                        // The result code drives the message: -2 and -1 show their errors, any
                        // other value counts as success and updates the row, and null is ignored.
                        when (it) {
                            -2 -> this@CategoryFragment.toast(getString(R.string.txt_name_category_is_empty))
                            -1 -> this@CategoryFragment.toast(getString(R.string.txt_rename_category_error))
                            else -> {
                                this@CategoryFragment.toast(getString(R.string.txt_rename_success))
                                notebookAdapter?.updateNameCategory(position, name)
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * The dialog gets three handlers: one that fetches the link, one that sends the link as plain
     * text through a chooser, and one that posts the share request with false.
     */
    private fun showDialogShare(category: Category) {
        context?.apply {
            // Reuses a stored share_hash when present; otherwise posts the share request and hands
            // the dialog either the returned data or the error string.
            AlertMaterialHelper.showDialogShareCategory(this, { callback: (String) -> Unit ->
                if (category.share_hash == null) {
                    viewModel.postShareCategory(
                        preferencesHelper.minderToken,
                        category.server_key,
                        true
                    ).observe(viewLifecycleOwner) {
                        when {
                            it?.status == DataResource.Status.SUCCESS ->
                                if (it.data != null) {
                                    callback(it.data)
                                } else {
                                    callback(getString(R.string.txt_error))
                                }
                            it?.status == DataResource.Status.ERROR ->
                                callback(getString(R.string.txt_error))
                        }
                    }
                } else {
                    // The not-null assertion relies on the null check just above.
                    callback(category.share_hash!!)
                }
            }, { link: String ->

                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, link)
                }
                startActivity(
                    Intent.createChooser(
                        sendIntent,
                        getString(R.string.share_with_friends_via)
                    )
                )
            }, {
                // Sent with false, the opposite of the true used to get a link; the returned
                // LiveData is not observed.
                viewModel.postShareCategory(
                    preferencesHelper.minderToken,
                    category.server_key,
                    false
                )
            })
        }
    }

    /**
     * Header tap opens the sort dialog; the chosen id reloads the list in that order and the
     * chosen name becomes the header label.
     */
    private val onCallbackItemHeader: () -> Unit = {
        SortCategoryDialog.newInstance { id: Int, name: String ->
            viewModel.getCategory(id)
            notebookAdapter?.updateHeader(name)
        }.also {
            it.show(childFragmentManager, it.tag)
        }
    }

    /**
     * The snackbar action opens LoginActivity when a context is attached.
     */
    private fun showSnackBarLogin() {
        binding.root.showSnackBar(
            R.string.message_login_to_use_this_function,
            R.string.txt_login
        ) {
            context?.apply {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }

    private val onCallbackNoteHistory: (v: View) -> Unit = {
        onNoteHistoryClick?.invoke(it)
    }

    private val onCallbackWordNote: (v: View) -> Unit = {
        onWordNoteClick?.invoke(it)
    }

    /**
     * Called by the activity through OnCallbackListener; the adapter updates the word count of the
     * row at pos.
     */
    override fun updateNumberWordCategory(pos: Int) {
        notebookAdapter?.updateNumberWordCategory(pos)
    }

    /**
     * The clone is inserted only while resumed; otherwise it is skipped, and the reload in
     * onResume requests the whole list again.
     */
    override fun updateCategoryClone(category: Category) {
        if (this.isResumed) notebookAdapter?.insertCategory(category)
    }

    /**
     * Reloads on each resume in the saved sort mode, so changes made on other screens appear when
     * the user comes back.
     */
    override fun onResume() {
        viewModel.getCategory(preferencesHelper.stateSortCategory)
        super.onResume()
    }
}
