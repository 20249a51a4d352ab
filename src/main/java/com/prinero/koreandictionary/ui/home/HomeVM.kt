/*
 * Supplies the home screen with three data sets: a random verb conjugation list from MyDatabase, a
 * word of the day from PrineroDb, and word trend results fetched over the network through RxJava.
 * Each getter returns a new empty MutableLiveData at once and fills it later, so observers must
 * expect the value to arrive after subscribing. Network subscriptions gather in cd, and dbHistory
 * is closed, when the ViewModel is cleared.
 */
package com.prinero.koreandictionary.ui.home

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.prinero.koreandictionary.base.BaseAndroidViewModel
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.data.models.VerbConjugator
import com.prinero.koreandictionary.data.models.WordTrend
import com.prinero.koreandictionary.data.network.PrineroClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeVM(application: Application) : BaseAndroidViewModel(application) {

    private val cd = CompositeDisposable()

    var dbHistory = PrineroDb.getInstance(getApplication())

    /**
     * Every call makes its own LiveData, so calling again starts a new lookup rather than
     * refreshing an earlier result.
     */
    fun getSubVerb(): MutableLiveData<List<VerbConjugator>> {
        val data = MutableLiveData<List<VerbConjugator>>()
        viewModelScope.launch(Dispatchers.Main) {
            data.value = MyDatabase.getInstance(getApplication()).getRandomWord()
        }
        return data
    }

    fun getWordDay(): MutableLiveData<CoursesLearn> {
        val data = MutableLiveData<CoursesLearn>()
        viewModelScope.launch {
            data.value = PrineroDb.getInstance(getApplication()).getWordDay()
        }
        return data
    }

    fun getWordTrend(type: String): MutableLiveData<List<WordTrend.Result>> {
        // A local lazy delegate, so each call still gets a fresh LiveData.
        val wordTrendLiveData by lazy { MutableLiveData<List<WordTrend.Result>>() }
        cd.add(
            PrineroClient.prineroAsyncCachingDataClient().getWordTrend(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    if (it != null) {
                        // Any non-200 status, a null response or a failed request gives an empty
                        // list.
                        wordTrendLiveData.value = if (it.status == 200) {
                            it.result
                        } else {
                            ArrayList()
                        }

                    } else {
                        wordTrendLiveData.value = ArrayList()
                    }
                }, {
                    wordTrendLiveData.value = ArrayList()
                    it.printStackTrace()
                })
        )
        return wordTrendLiveData
    }

    override fun onCleared() {
        dbHistory.close()
        // Clearing disposes pending requests, so their callbacks stop writing to LiveData once the
        // ViewModel is gone.
        cd.clear()
        super.onCleared()
    }

}
