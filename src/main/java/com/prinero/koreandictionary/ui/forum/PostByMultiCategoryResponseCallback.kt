/*
 * Publishes a multi-category post response, requiring both a status of 200, 201 or 204 and
 * non-null data for success; otherwise it publishes one of two kinds of error.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData

import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.forum.model.ResponseObj
import com.prinero.koreandictionary.data.models.DataResource

internal class PostByMultiCategoryResponseCallback(
    private val liveData: MutableLiveData<DataResource<PostData>>,
) : Function1<ResponseObj<PostData>?, Unit> {
    override fun invoke(obj: ResponseObj<PostData>?) {
        if ((obj != null && obj.status == 200)
            || (obj != null && obj.status == 201)
            || (obj != null && obj.status == 204)
        ) {
            // A success status with null data still counts as failure and reports the server msg;
            // for example, status 204 with msg "empty" gives error("empty").
            if (obj!!.data != null) {
                liveData.value = DataResource.success(obj.data)
            } else {
                liveData.value = DataResource.error(obj.msg ?: "error")
            }
        } else {
            // A null response or any other status gets the generic "error", and any msg is
            // ignored.
            liveData.value = DataResource.error("error")
        }
    }
}
