/*
 * Publishes the user's articles to the LiveData only when the status is accepted and data is
 * present; every other outcome posts an error.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.forum.model.ResponseObj
import com.prinero.koreandictionary.data.models.DataResource

internal class GetArticlesOfUserResultHandler(private val liveData: MutableLiveData<DataResource<PostData>>) :
    Function1<ResponseObj<PostData>?, Unit> {
    override fun invoke(obj: ResponseObj<PostData>?) {
        // LiveData.setValue must be called on the main thread, so this handler has to be invoked
        // there.
        if ((obj?.status == 200 || obj?.status == 201 || obj?.status == 204) && obj.data != null)
            // An accepted status with null data falls through to the error branch below.
            liveData.value = DataResource.success(obj.data!!)
        else liveData.value =
            DataResource.error(obj?.msg ?: "error")
    }
}
