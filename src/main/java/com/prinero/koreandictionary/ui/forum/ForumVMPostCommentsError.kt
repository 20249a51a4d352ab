/*
 * Error callback for a parent-comment request that posts the throwable's message, or "error" when
 * it has none, as an error DataResource on the held LiveData.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.forum.model.CommentData
import com.prinero.koreandictionary.data.models.DataResource

internal class ForumVMPostCommentsError(
    private val liveData: MutableLiveData<DataResource<CommentData.ParentComment>>
) : Function1<Throwable, Unit> {
    override operator fun invoke(it: Throwable) {
        liveData.value = DataResource.error(it.message ?: "error")
    }
}
