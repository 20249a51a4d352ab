/*
 * Maps the edit-comment response onto the LiveData: an accepted status publishes the returned
 * parent comment, and anything else publishes an error.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.forum.model.CommentData
import com.prinero.koreandictionary.data.forum.model.ResponseObj
import com.prinero.koreandictionary.data.models.DataResource

internal class EditCommentResultHandler(private val liveData: MutableLiveData<DataResource<CommentData.ParentComment>>) :
    Function1<ResponseObj<CommentData.ParentComment>?, Unit> {
    override fun invoke(obj: ResponseObj<CommentData.ParentComment>?) {
        // When this comparison holds, obj is known to be non-null, so obj.data can be read without
        // a safe call.
        if (obj?.status == 200 || obj?.status == 201 || obj?.status == 204)
            liveData.value = DataResource.success(obj.data)
        else
            liveData.value =
                DataResource.error(obj?.msg ?: "error")
    }
}
