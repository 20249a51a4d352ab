/*
 * Backs the notebook screens by managing categories and their entries in the local database,
 * sharing and cloning notebooks through a remote API, exporting entries to a spreadsheet file and
 * searching dictionary words. Most methods launch a coroutine in viewModelScope and publish the
 * result through LiveData. Many methods create a new LiveData on each call and return it, so the
 * caller must observe that returned instance for that one result. Network work uses RxJava, and
 * cloneNoteBook adds its subscription to the base class's disposable, which onCleared clears.
 * searchWord keeps its running jobs so that a new search cancels the previous ones first.
 */
package com.prinero.koreandictionary.ui.notebook

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prinero.koreandictionary.base.BaseAndroidViewModel
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.Category
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.Entry
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.data.network.PrineroClient
import com.prinero.koreandictionary.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class NoteBookVM(application: Application) : BaseAndroidViewModel(application) {
    val wordLiveData = MutableLiveData<DataResource<List<Word>>>()
    /**
     * Jobs launched by searchWord. Each call cancels and removes every job here before adding its
     * own.
     */
    private val queryJob: MutableList<Job> = mutableListOf()
    /**
     * Lazy, so the LiveData is created on first access.
     */
    val idCategoryLiveData by lazy { MutableLiveData<Long>() }
    val listCategoryLiveData by lazy { MutableLiveData<List<Category>>() }
    val pathExcelFile = MutableLiveData<String>()
    /**
     * Failure callback passed to the word search. Its body is empty, so failures reported through
     * it have no effect here.
     */
    val postWordFail: (String) -> Unit = {

    }

    /**
     * The database reports the new id through a callback. Launching on Main before assigning value
     * keeps the assignment on the main thread, whichever thread runs the callback.
     */
    fun addCategory(name: String, date: Long, isFavorite: Boolean = false) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                PrineroDb.getInstance(getApplication()).addCategory(name, date, isFavorite) {
                    viewModelScope.launch(Dispatchers.Main) {
                        idCategoryLiveData.value = it
                    }
                }
            }
        }
    }

    /**
     * The workbook is written on the IO dispatcher and named after the title plus ".xlsx". The
     * returned path is assigned back on the coroutine's own dispatcher.
     */
    fun downloadExcel(title: String, listData: List<Entry>) {
        viewModelScope.launch {
            pathExcelFile.value = withContext(Dispatchers.IO) {
                Utils.exportDataIntoWorkbook(getApplication(), "$title.xlsx", listData)
            }
        }
    }

    /**
     * Returns an empty LiveData immediately. It is filled once the database call returns.
     */
    fun addEntry(entry: Entry, numberEntry: Int): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        viewModelScope.launch {
            liveData.value =
                PrineroDb.getInstance(getApplication()).addEntry(entry, numberEntry)
        }
        return liveData
    }

    /**
     * sortType is passed straight to the database query.
     */
    fun getCategory(sortType: Int) {
        viewModelScope.launch {
            listCategoryLiveData.value = PrineroDb.getInstance(getApplication()).getCategories(sortType)
        }
    }

    /**
     * Runs without reporting a result to the caller.
     */
    fun deleteCategory(idCategory: Long, userId: Int, serverKey: Int) {
        viewModelScope.launch {
            PrineroDb.getInstance(getApplication()).deleteCategory(idCategory, userId, serverKey)
        }
    }

    fun updateNameCategory(id: Long, name: String): MutableLiveData<Int> {
        val data = MutableLiveData<Int>()
        viewModelScope.launch {
            data.value = PrineroDb.getInstance(getApplication()).updateName(id, name)
        }
        return data
    }

    fun getListEntry(idCategory: Long): MutableLiveData<List<Entry>> {
        val liveData = MutableLiveData<List<Entry>>()
        viewModelScope.launch {
            liveData.value = PrineroDb.getInstance(getApplication()).getListEntry(idCategory)
        }
        return liveData
    }

    /**
     * The deletion runs on IO, and its Boolean result is posted from Main.
     */
    fun deleteEntry(
        id: Int,
        userId: Int,
        server_key: Int,
        idCategory: Long
    ): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.Main) {
            liveData.value = withContext(Dispatchers.IO) {
                PrineroDb.getInstance(getApplication())
                    .deleteEntry(id, userId, server_key, idCategory)
            }
        }
        return liveData
    }

    fun postShareCategory(
        token: String,
        serverKey: Int,
        status: Boolean
    ): MutableLiveData<DataResource<String>> {
        val liveData = MutableLiveData<DataResource<String>>()
        // The JSON body carries the server key and 1 for share or 0 for unshare. For example,
        // serverKey 7 with status true gives {"categoryId":7,"status":1}.
        val shareStatus: String = if (status) {
            """
            {"categoryId":$serverKey,"status":1}
        """.trimIndent()
        } else {
            """
            {"categoryId":$serverKey,"status":0}
        """.trimIndent()
        }
        val body =
            shareStatus.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        PrineroClient.prineroApiClient().postShareNote(token,
            body).applySchedulers(
            {
                // A response counts as success only with status 200, 201 or 204 and non-null data.
                // Otherwise the server message, or "error", is reported.
                if ((it?.status == 200 || it?.status == 201 || it?.status == 204) && it.data != null) {
                    if (status) {
                        try {
                            // When sharing, the data is read as a JSON string. Its shareHash is
                            // emitted first and then saved locally for serverKey. Any parse
                            // failure becomes an error result.
                            val json = JSONObject(it.data.toString())
                            val shareHash = json.getString("shareHash")
                            liveData.value = DataResource.success(shareHash)
                            PrineroDb.getInstance(getApplication()).setShareHash(serverKey, shareHash)
                        } catch (e: Exception) {
                            liveData.value = DataResource.error(it.msg ?: "error")
                        }

                    } else {
                        // Unsharing resets the local share status to 0 and reports success with an
                        // empty string.
                        setShareStatus(serverKey, 0)
                        liveData.value = DataResource.success("")
                    }
                } else {
                    liveData.value = DataResource.error(it?.msg ?: "error")
                }

            }, {
                // Covers errors raised by the request itself rather than by the response status.
                liveData.value = DataResource.error(it.message ?: "error")
            })
        return liveData
    }

    fun setShareStatus(id: Int, share_status: Int): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.Main) {
            liveData.value =
                PrineroDb.getInstance(getApplication()).setShareStatus(id, share_status)
        }
        return liveData
    }

    fun cloneNoteBook(
        token: String,
        code: String
    ): MutableLiveData<DataResource<Category>> {
        val liveData = MutableLiveData<DataResource<Category>>()
        // Observers see a loading state until the request finishes.
        liveData.value = DataResource.loading("loading")
        var name: String? = null
        val category = Category()
        // The map step comes after observeOn(mainThread), so the database inserts inside it run on
        // the main thread.
        disposable.add(PrineroClient.prineroApiClient().getDataShare(token, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The map reduces the response to a status code. The value 0 is returned when the
                // local category insert fails.
                if (it.status == 200 || it.status == 201 || it.status == 204) {
                    if (it.data == null) {
                        it.status
                    } else {
                        val notes = it.data.notes
                        val cat = it.data.category
                        // If the shared category has no name, nothing is inserted, but the status
                        // still passes through.
                        if (cat?.name != null) {
                            name = cat.name.toString()
                            category.name = name
                            category.numEntry = notes.size
                            // numEntry is taken from the number of notes. An id of -1 from the
                            // insert is mapped to 0, so the notes are skipped and the subscriber
                            // reports an error.
                            category.id = PrineroDb.getInstance(getApplication())
                                .insertCategory(category, notes.size)
                            if (category.id == -1L) {
                                0
                            } else {
                                PrineroDb.getInstance(getApplication())
                                    .insertListNote(category.id, notes)
                                it.status
                            }

                        } else
                            it.status
                    }
                } else {
                    it.status
                }
            }
            .subscribe({
                // Only codes 200, 201 and 204 produce success with the filled Category.
                if (it == 200 || it == 201 || it == 204) {
                    liveData.value = DataResource.success(category)
                } else {
                    liveData.value = DataResource.error("error")
                }
            }, {
                liveData.value = DataResource.error(it.message ?: "error")
            }))
        return liveData
    }

    fun searchWord(searchText: String) {
        // Cancel any search that is still running
        while (queryJob.isNotEmpty()) {
            queryJob.first()
                .cancel()
            queryJob.removeFirst()
        }
        // The database refresh is called before the new search job is launched.
        MyDatabase.getInstance(getApplication())
            .refresh()
        val job = viewModelScope.launch {
            val res = mutableListOf<Word>()
            // The search returns batches, with 50 passed as its limit. Each batch is appended to
            // the result and passed to updateOffset together with its index.
            MyDatabase.getInstance(getApplication())
                .searchWord(searchText, 50, postWordFail)
                .forEachIndexed { index, list ->
                    res.addAll(list)
                    MyDatabase.getInstance(getApplication())
                        .updateOffset(list, index)
                }
            // The whole accumulated list is published once, after all batches are processed.
            wordLiveData.value = DataResource.success(res)
        }
        // The job is stored so that the next call can cancel it.
        queryJob.add(job)
    }

    override fun onCleared() {
        // Clearing the disposable drops pending Rx subscriptions such as cloneNoteBook's before
        // the ViewModel goes away.
        disposable.clear()
        super.onCleared()
    }

}
