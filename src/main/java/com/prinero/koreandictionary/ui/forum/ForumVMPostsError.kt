/*
 * Error callback for a post request that posts the throwable's message, or "error" when it has
 * none, as an error DataResource on the held LiveData.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.models.DataResource

internal class ForumVMPostsError(
    private val liveData: MutableLiveData<DataResource<PostData.Post>>
) : Function1<Throwable, Unit> {
    override operator fun invoke(it: Throwable) {
        liveData.value = DataResource.error(it.message ?: "error")
    }
}
