/*
 * Turns a failed user-ranking request into an error state on the LiveData it was given.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData

import com.prinero.koreandictionary.data.forum.model.TopUserData
import com.prinero.koreandictionary.data.models.DataResource

internal class UserRankingErrorCallback(
    private val liveData: MutableLiveData<DataResource<TopUserData>>,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // The throwable's message becomes the error text, or "error" when it has none.
        liveData.value = DataResource.error(it.message ?: "error")
    }
}
