/*
 * Reports a throwable from the edit-comment call as an error DataResource, using the throwable's
 * message or a fixed fallback when it has none.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.forum.model.CommentData
import com.prinero.koreandictionary.data.models.DataResource

internal class EditCommentErrorHandler(private val liveData: MutableLiveData<DataResource<CommentData.ParentComment>>) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        liveData.value = DataResource.error(it.message ?: "error")
    }
}
