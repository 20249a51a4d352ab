/*
 * Publishes a most-follows response as success for statuses 200, 201 and 204, and as an error for
 * any other status or a null response.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData

import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.forum.model.ResponseObj
import com.prinero.koreandictionary.data.models.DataResource

internal class MostFollowsResponseCallback(
    private val liveData: MutableLiveData<DataResource<PostData>>,
) : Function1<ResponseObj<PostData>?, Unit> {
    override fun invoke(obj: ResponseObj<PostData>?) {
        // Every clause accepts null, so a null response always takes the error branch, using
        // "error" since msg is unavailable.
        if ((obj == null || obj.status != 200)
            && (obj == null || obj.status != 201)
            && (obj == null || obj.status != 204)
        ) {
            liveData.value = DataResource.error(obj?.msg ?: "error")
        } else {
            // Reached only with a non-null obj holding a success status, so the !! cannot throw.
            liveData.value = DataResource.success(obj!!.data)
        }
    }

}
