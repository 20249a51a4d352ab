/*
 * Serves verb data from MyDatabase to the verb screens and pages search suggestions by a running
 * offset. search writes each new query text into textSearch, resets offset and then calls
 * suggestionSearch, which reads those two fields, so the text must be set before the load it
 * affects.
 */
package com.prinero.koreandictionary.ui.verb

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prinero.koreandictionary.base.BaseAndroidViewModel
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.VerbConjugator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VerbConjugatorVM(application: Application) : BaseAndroidViewModel(application) {

    val searchVerbLiveData = MutableLiveData<List<VerbConjugator>>()
    private var cd = CompositeDisposable()

    /**
     * Counts the rows already loaded for textSearch; with the default limit of 25, a full first
     * page moves it from 0 to 25, so the next call asks for the rows after those.
     */
    var offset = 0
    var verbConjugator: VerbConjugator? = null
    var textSearch = ""
    private var searchJob: Job? = null

    fun search(searchTextObservable: Observable<String>) {
        cd.add(searchTextObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                textSearch = it
                offset = 0
                suggestionSearch()
            })
    }

    fun suggestionSearch(limit: Int = 25) {
        // A load still running for an earlier query is cancelled, so its late rows neither move
        // the offset nor reach the list of the new query.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val list =
                MyDatabase.getInstance(getApplication()).suggestionSearch(textSearch, limit, offset)
            // An empty page leaves the offset unchanged but is still posted, so observers see an
            // empty list.
            if (list.isNotEmpty()) {
                offset += list.size
            }

            searchVerbLiveData.value = list
        }
    }

    /**
     * Each call makes a new LiveData that receives the row once the lookup ends.
     */
    fun getVerb(id: Int): MutableLiveData<VerbConjugator> {
        val mutableVerb = MutableLiveData<VerbConjugator>()

        viewModelScope.launch {
            mutableVerb.value =
                MyDatabase.getInstance(getApplication()).getVerb(id)
        }
        return mutableVerb
    }

}
