/*
 * Maps a forum categories response onto the LiveData: statuses 200, 201 and 204 publish the list
 * as success, and anything else publishes an error.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData

import com.prinero.koreandictionary.data.forum.model.CategoryForum
import com.prinero.koreandictionary.data.forum.model.ResponseArr
import com.prinero.koreandictionary.data.models.DataResource

internal class CategoriesResponseCallback(
    private val liveData: MutableLiveData<DataResource<List<CategoryForum>>>,
) : Function1<ResponseArr<CategoryForum>?, Unit> {
    override fun invoke(arr: ResponseArr<CategoryForum>?) {
        if (arr != null && (arr.status == 200 || arr.status == 201 || arr.status == 204)) {
            liveData.value = DataResource.success(arr.data)
        } else {
            // Both a null response and a missing msg yield "error"; for example, status 500 with
            // msg "x" publishes error("x").
            liveData.value = DataResource.error(arr?.msg ?: "error")
        }
    }
}
