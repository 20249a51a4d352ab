/*
 * Runs handwriting recognition for the canvas strokes off the main thread and publishes the words
 * to dataStr as success or error. Each new request cancels the previous one.
 */
package com.prinero.koreandictionary.ui.dialog

import androidx.lifecycle.MutableLiveData

import com.prinero.koreandictionary.base.BaseViewModel
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.Ink
import com.prinero.koreandictionary.data.network.GetWordByPathHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class HandWriteVM : BaseViewModel() {

    private var mDisposable = CompositeDisposable()

    /**
     * Created on first access and holds no value until a request completes.
     */
    val dataStr by lazy {
        MutableLiveData<DataResource<MutableList<String>>>()
    }

    fun searchWrite(width: Int, height: Int, inks: List<Ink>) {
        // Cancels any request still running, so a slower older response cannot overwrite a newer
        // one.
        mDisposable.clear()
        mDisposable.add(
            GetWordByPathHelper
                .getData(width, height, inks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data: List<String> ->
                    dataStr.value = DataResource.success(data.toMutableList())
                }) {
                    it.printStackTrace()
                    dataStr.value = DataResource.error("error")
                })
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any request in flight when the owning activity's view model store is cleared.
        mDisposable.clear()
    }
}
