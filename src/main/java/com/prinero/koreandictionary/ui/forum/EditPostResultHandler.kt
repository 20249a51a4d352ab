/*
 * Publishes the edited post to the LiveData only when the response has an accepted status and
 * carries data; other outcomes publish an error.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.forum.model.ResponseObj
import com.prinero.koreandictionary.data.models.DataResource

internal class EditPostResultHandler(private val liveData: MutableLiveData<DataResource<PostData.Post>>) :
    Function1<ResponseObj<PostData.Post>?, Unit> {
    override fun invoke(obj: ResponseObj<PostData.Post>?) {
        if (obj?.status == 200 || obj?.status == 201 || obj?.status == 204)
            // Status 200 with null data reports the server message, while a rejected or null
            // response reports the fixed text from the outer else.
            if (obj.data != null)
                liveData.value = DataResource.success(obj.data)
            else
                liveData.value =
                    DataResource.error(obj.msg ?: "error")
        else liveData.value =
            DataResource.error("error")
    }
}
