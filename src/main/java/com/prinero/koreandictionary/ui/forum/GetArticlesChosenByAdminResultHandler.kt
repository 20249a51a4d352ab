/*
 * Publishes the admin-chosen articles page to the LiveData on status 200, 201 or 204, and
 * otherwise an error with the server message.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.forum.model.ResponseObj
import com.prinero.koreandictionary.data.models.DataResource

internal class GetArticlesChosenByAdminResultHandler(private val liveData: MutableLiveData<DataResource<PostData>>) :
    Function1<ResponseObj<PostData>?, Unit> {
    override fun invoke(obj: ResponseObj<PostData>?) {
        // A null response fails all three comparisons and posts the fixed fallback text.
        if (obj?.status == 200 || obj?.status == 201 || obj?.status == 204)
            liveData.value = DataResource.success(obj.data)
        else liveData.value =
            DataResource.error(obj?.msg ?: "error")
    }
}
