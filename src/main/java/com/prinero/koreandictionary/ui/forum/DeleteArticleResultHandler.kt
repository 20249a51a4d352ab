/*
 * Turns the delete-article response into a success or error DataResource on the LiveData passed
 * in.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.forum.model.Delete
import com.prinero.koreandictionary.data.models.DataResource

internal class DeleteArticleResultHandler(private val liveData: MutableLiveData<DataResource<String>>) :
    Function1<Delete?, Unit> {
    override fun invoke(delete: Delete?) {
        // A null response makes every safe-call comparison false, so it lands in the else branch,
        // as does a status such as 404.
        if (delete?.status == 200 || delete?.status == 201 || delete?.status == 204)
            liveData.value = DataResource.success("success")
        else
            liveData.value =
                DataResource.error(delete?.msg ?: "success")
    }
}
