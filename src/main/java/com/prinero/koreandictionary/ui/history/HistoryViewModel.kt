/*
 * Exposes the saved history list to the UI as a DataResource in LiveData, and deletes history
 * entries through PrineroDb. loadListHistory, also reached through updateListHistory, replaces the
 * LiveData value with a success or an error result. deleteHistories starts one delete per entry
 * and reports a single combined outcome through its callback.
 */
package com.prinero.koreandictionary.ui.history

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prinero.koreandictionary.base.BaseAndroidViewModel
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.History
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class HistoryViewModel(application: Application) : BaseAndroidViewModel(application) {
    val listHistory: MutableLiveData<DataResource<List<History>>> by lazy {
        MutableLiveData<DataResource<List<History>>>()
    }

    fun loadListHistory() {
        viewModelScope.launch( Dispatchers.Main) {
            listHistory.value = try {
                DataResource.success(PrineroDb.getInstance(getApplication()).getListHistory("SEARCH", 50))
            } catch (e: Exception) {
                // Any exception becomes a generic error result, and the exception itself is
                // dropped.
                DataResource.error("Error")
            }
        }
    }

    fun updateListHistory() {
        loadListHistory()
    }

    fun deleteHistories(histories: List<History>, statusCallback: (isSuccess: Boolean) -> Unit) {
        viewModelScope.launch {
            val list = mutableListOf<Deferred<Boolean>>()
            for (history in histories) {
                // Each delete runs in its own async child, so all deletions start before any
                // result is awaited.
                list.add(async {
                    PrineroDb.getInstance(getApplication()).deleteHistory(history)
                })
            }
            val result = list.awaitAll()
            for (item in result) {
                // The first false result sends one callback and ends the coroutine; for example,
                // results [true, false, true] report false.
                if (!item) {
                    statusCallback(false)
                    return@launch
                }
            }
            // statusCallback gets false when a delete failed or histories was empty.
            if (result.isNotEmpty()) {
                statusCallback(true)
            } else {
                statusCallback(false)
            }
        }
    }
}
