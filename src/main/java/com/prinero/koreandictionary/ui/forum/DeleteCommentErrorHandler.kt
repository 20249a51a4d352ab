/*
 * Writes a fixed DataResource to the given LiveData whenever the delete-comment call throws; the
 * throwable itself is not read.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.models.DataResource

internal class DeleteCommentErrorHandler(private val liveData: MutableLiveData<DataResource<String>>) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        liveData.value = DataResource.success("error")
    }
}
