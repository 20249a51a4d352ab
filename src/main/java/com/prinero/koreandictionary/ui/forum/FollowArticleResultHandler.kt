/*
 * Receives the follow-article response and compares its status with 200 and 201; neither branch
 * writes any state.
 */
package com.prinero.koreandictionary.ui.forum

import com.google.gson.JsonElement
import com.prinero.koreandictionary.data.forum.model.ResponseObj

internal object FollowArticleResultHandler : Function1<ResponseObj<JsonElement>?, Unit> {
    override fun invoke(obj: ResponseObj<JsonElement>?) {
        if (obj?.status == 200 || obj?.status == 201) {
            Unit
        } else obj?.status
    }
}
