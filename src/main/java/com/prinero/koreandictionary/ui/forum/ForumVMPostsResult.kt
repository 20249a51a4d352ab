/*
 * Success callback for a post request: a non-null post becomes a success DataResource and a null
 * one becomes an error with the text "error". Setting LiveData.value must happen on the main
 * thread.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.models.DataResource

internal class ForumVMPostsResult(
    private val liveData: MutableLiveData<DataResource<PostData.Post>>
) : Function1<PostData.Post?, Unit> {
    override operator fun invoke(post: PostData.Post?) {
        if (post != null) {
            liveData.value = DataResource.success(post)
        } else {
            liveData.value = DataResource.error("error")
        }
    }
}
