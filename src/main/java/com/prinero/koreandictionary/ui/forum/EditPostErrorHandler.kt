/*
 * Turns a throwable from the edit-post call into an error DataResource on the given LiveData,
 * falling back to a fixed text when it has no message.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.models.DataResource

internal class EditPostErrorHandler(private val liveData: MutableLiveData<DataResource<PostData.Post>>) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        liveData.value = DataResource.error(it.message ?: "error")
    }
}
