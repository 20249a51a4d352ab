/*
 * Turns a throwable from the user's articles request into an error DataResource on the given
 * LiveData, with a fixed fallback message.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.models.DataResource

internal class GetArticlesOfUserErrorHandler(private val liveData: MutableLiveData<DataResource<PostData>>) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        liveData.value = DataResource.error(it.message ?: "error")
    }
}
