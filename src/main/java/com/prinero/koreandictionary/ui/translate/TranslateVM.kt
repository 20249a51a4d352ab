/*
 * ViewModel for a translate screen that publishes its results through LiveData: the translation,
 * word matches for the typed text, and translate history. Word search runs as an RxJava chain on
 * the io scheduler, while database calls run in viewModelScope coroutines. The language positions
 * start from stored preferences and only change in memory. idFavorite links addCategory and
 * addEntry, so addCategory must set it before addEntry can post anything. onCleared cancels the
 * pending jobs and subscriptions.
 */
package com.prinero.koreandictionary.ui.translate

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prinero.koreandictionary.base.BaseAndroidViewModel
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.Entry
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.data.models.Translation
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.data.network.GetTranslateHelper
import com.prinero.koreandictionary.utils.LanguageHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TranslateVM(application: Application) : BaseAndroidViewModel(application) {
    /**
     * Holds null after an empty query, loading while a request runs, then success with one
     * sentence.
     */
    val translation: MutableLiveData<DataResource<Translation>> by lazy { MutableLiveData() }
    /**
     * Both positions index LanguageHelper.listLanguage, so they must stay in its bounds.
     */
    var fromLangPosition = preferencesHelper.positionTranslateFrom
    var toLangPosition = preferencesHelper.positionTranslateTo
    private var ansRomaji: MutableLiveData<String> = MutableLiveData()
    val listHistory: MutableLiveData<List<History>> by lazy { MutableLiveData() }
    val wordAnalyticsResult = MutableLiveData<List<Word>>()
    private val queryJob = ArrayList<Job>()
    private var queryDisposable: CompositeDisposable = CompositeDisposable()

    fun searchWordForTranslateTab(table: String, query: String) {
        // Clearing first disposes any search still running, so only the newest query can write
        // wordAnalyticsResult.
        queryDisposable.clear()
        queryDisposable.add(
            searchWordForTranslateTabObservable(table, query)
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data -> wordAnalyticsResult.value = data },
                    { error -> wordAnalyticsResult.value = arrayListOf() })
        )
    }

    fun getTranslate(query: String, transFrom: String = "", transTo: String = "") {
        var transFrom1 = transFrom
        var transTo1 = transTo
        // Without explicit languages, fall back to the selected positions
        if (transFrom1 == "" || transTo1 == "") {
            transTo1 = LanguageHelper.listLanguage[fromLangPosition].code
            transFrom1 = LanguageHelper.listLanguage[toLangPosition].code
        }
        if (query.isEmpty()) {
            // Observers must treat null as "nothing to show", since it is not wrapped in a
            // DataResource.
            translation.value = null
            ansRomaji.value = null
            return
        }
        // Posted before the request so the UI can show progress until the callback posts success.
        translation.value = DataResource.loading("")
        val getTranslate = GetTranslateHelper()
        getTranslate.translate(transTo1, transFrom1, query) { ans, romaji, romajiSrc ->
            val trans = Translation()
            val listSentence = ArrayList<Translation.Sentence>()
            val s = Translation.Sentence()
            s.trans = romaji
            s.orig = ans
            s.srcTranslit = romajiSrc
            listSentence.add(s)
            trans.sentences = listSentence
            translation.value = DataResource.success(trans)
        }
    }

    /**
     * Only the in-memory positions swap. Nothing here writes them back to preferencesHelper.
     */
    fun swap() {
        val temp = fromLangPosition
        fromLangPosition = toLangPosition
        toLangPosition = temp
    }

    fun insertHistory(history: History) {
        viewModelScope.launch(Dispatchers.Main) {
            PrineroDb.getInstance(getApplication()).insertHistory(history)
        }
    }

    fun loadListHistory() {
        viewModelScope.launch(Dispatchers.Main) {
            // The result replaces listHistory on the main dispatcher.
            listHistory.value = PrineroDb.getInstance(getApplication()).getListHistory("TRANS", 50)
        }
    }

    private fun searchWordForTranslateTabObservable(
        table: String,
        query: String
    ): Observable<List<Word>> {
        // fromCallable defers the database query until subscription, so it runs on the io
        // scheduler set by the caller.
        return Observable.fromCallable {
            val database = MyDatabase.getInstance(getApplication())
            database.searchWordForTranslateTab(table, query)
        }
    }

    /**
     * -1 means no category id is known yet, and addEntry does nothing while it holds.
     */
    var idFavorite = -1L
    fun addCategory(name: String, date: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // The id found for "Favorite" is stored first. A new category is created from name
                // and date only when that lookup returns -1.
                idFavorite = PrineroDb.getInstance(getApplication()).geyCategory("Favorite")
                if (idFavorite == -1L) PrineroDb.getInstance(getApplication())
                    .addCategory(name, date, true) { data ->
                        viewModelScope.launch(Dispatchers.Main) {
                            // The callback keeps -1 in place if creation fails.
                            if (data != -1L) idFavorite = data
                        }
                    }
            }
        }
    }

    /**
     * Returns at once. The LiveData gets a value later, or never if idFavorite is still -1.
     */
    fun addEntry(entry: Entry): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        viewModelScope.launch {
            if (idFavorite != -1L) {
                val numEntry =
                    PrineroDb.getInstance(getApplication()).getNumEntry(this@TranslateVM.idFavorite)
                data.value = PrineroDb.getInstance(getApplication()).addEntry(entry, numEntry)
            }
        }
        return data
    }

    override fun onCleared() {
        // Cancels each tracked job and removes it until the list is empty.
        while (queryJob.isNotEmpty()) {
            queryJob.first().cancel()
            queryJob.removeFirst()
        }
        disposable.clear()
        queryDisposable.clear()
        super.onCleared()
    }
}
