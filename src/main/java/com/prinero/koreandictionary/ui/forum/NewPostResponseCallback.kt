/*
 * Publishes a new-post result with no status check: a non-null PostData becomes success, and null
 * becomes an error.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData

import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.models.DataResource

internal class NewPostResponseCallback(
    private val liveData: MutableLiveData<DataResource<PostData>>,
) : Function1<PostData?, Unit> {
    override fun invoke(data: PostData?) {
        if (data != null) {
            liveData.value = DataResource.success(data)
        } else {
            // Only the bare PostData arrives here, so no server message can be reported and the
            // generic "error" is used.
            liveData.value = DataResource.error("error")
        }
    }

}
