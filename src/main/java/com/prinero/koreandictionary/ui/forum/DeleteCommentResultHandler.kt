/*
 * Posts one of two fixed DataResource values to the given LiveData, depending on the
 * delete-comment response status.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.forum.model.Delete
import com.prinero.koreandictionary.data.models.DataResource

internal class DeleteCommentResultHandler(private val liveData: MutableLiveData<DataResource<String>>) :
    Function1<Delete?, Unit> {
    override fun invoke(delete: Delete?) {
        // Only 200, 201 and 204 count as accepted; a null response or a status such as 500 takes
        // the other branch.
        if (delete?.status == 200 || delete?.status == 201 || delete?.status == 204)
            liveData.value = DataResource.success("success")
        else liveData.value = DataResource.success("error")
    }
}
