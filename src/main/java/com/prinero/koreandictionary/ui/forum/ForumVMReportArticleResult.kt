/*
 * Result callback for an article report. Status 200, 201 or 204 posts success with "Success",
 * while a null response or any other status posts success with "error", so observers must read the
 * payload to learn the outcome.
 */
package com.prinero.koreandictionary.ui.forum

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.prinero.koreandictionary.data.forum.model.ResponseObj
import com.prinero.koreandictionary.data.models.DataResource

internal class ForumVMReportArticleResult(
    private val liveData: MutableLiveData<DataResource<String>>
) : Function1<ResponseObj<JsonElement?>?, Unit> {
    override operator fun invoke(obj: ResponseObj<JsonElement?>?) {
        if (obj == null) {
            liveData.value = DataResource.success("error")
        } else if (obj.status == 200 || obj.status == 201 || obj.status == 204) {
            liveData.value = DataResource.success("Success")
        } else {
            liveData.value = DataResource.success("error")
        }
    }
}
