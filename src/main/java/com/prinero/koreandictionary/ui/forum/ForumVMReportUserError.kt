/*
 * Error callback for a user report that ignores the throwable and posts a success DataResource
 * whose payload is "error".
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.prinero.koreandictionary.data.models.DataResource

internal class ForumVMReportUserError(
    private val liveData: MutableLiveData<DataResource<String>>
) : Function1<Throwable, Unit> {
    override operator fun invoke(it: Throwable) {
        liveData.value = DataResource.success("error")
    }
}
