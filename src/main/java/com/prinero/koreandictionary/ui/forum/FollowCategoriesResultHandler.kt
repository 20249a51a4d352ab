/*
 * Maps the follow-categories response onto the LiveData: accepted statuses publish the category
 * list, and other statuses publish an error.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.forum.model.CategoryForum
import com.prinero.koreandictionary.data.forum.model.ResponseArr
import com.prinero.koreandictionary.data.models.DataResource

internal class FollowCategoriesResultHandler(private val liveData: MutableLiveData<DataResource<List<CategoryForum>>>) :
    Function1<ResponseArr<CategoryForum>?, Unit> {
    override fun invoke(arr: ResponseArr<CategoryForum>?) {
        when {
            // A null response leaves the LiveData untouched, so observers keep whatever value they
            // last saw.
            arr == null -> Unit
            arr.status == 200 || arr.status == 201 || arr.status == 204 -> liveData.value =
                DataResource.success(arr.data)
            else -> liveData.value =
                DataResource.error(arr.msg ?: "error")
        }
    }
}
