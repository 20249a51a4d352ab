/*
 * Reports a throwable from the follow-categories call as an error DataResource on the given
 * LiveData, using its message or a fixed fallback.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.forum.model.CategoryForum
import com.prinero.koreandictionary.data.models.DataResource

internal class FollowCategoriesErrorHandler(private val liveData: MutableLiveData<DataResource<List<CategoryForum>>>) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        liveData.value = DataResource.error(it.message ?: "error")
    }
}
