/*
 * Turns a comment-vote response into a DataResource on the held LiveData. It posts success only
 * for status 200, 201 or 204 with non-null data, and otherwise posts an error carrying the
 * response's msg or "error".
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.forum.model.ResponseObj
import com.prinero.koreandictionary.data.forum.model.VoteForum
import com.prinero.koreandictionary.data.models.DataResource

internal class ForumVMPostVoteCommentResult(
    private val liveData: MutableLiveData<DataResource<VoteForum>>
) : Function1<ResponseObj<VoteForum?>?, Unit> {
    override operator fun invoke(obj: ResponseObj<VoteForum?>?) {
        if (obj == null) {
            // obj is null here, so obj?.msg is null and the payload is always "error".
            liveData.value = DataResource.error(obj?.msg ?: "error")
        } else if (obj.status == 200 || obj.status == 201 || obj.status == 204) {
            val data = obj.data
            if (data != null) {
                liveData.value = DataResource.success(data)
            } else {
                liveData.value = DataResource.error(obj.msg ?: "error")
            }
        } else {
            liveData.value = DataResource.error(obj.msg ?: "error")
        }
    }
}
