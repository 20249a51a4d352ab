/*
 * Converts a throwable from the delete-article call into an error DataResource on the LiveData it
 * is given.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.models.DataResource

internal class DeleteArticleErrorHandler(private val liveData: MutableLiveData<DataResource<String>>) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        liveData.value = DataResource.error(it.message ?: "success")
    }
}
