/*
 * Result callback for a comment report that takes a possibly null ResponseObj and updates no
 * LiveData or other state.
 */
package com.prinero.koreandictionary.ui.forum

import com.google.gson.JsonElement
import com.prinero.koreandictionary.data.forum.model.ResponseObj

internal object ForumVMReportCommentResult : Function1<ResponseObj<JsonElement?>?, Unit> {
    override operator fun invoke(obj: ResponseObj<JsonElement?>?) {
        if (obj != null) {
            if (obj.status == 200) {
            } else if (obj.status == 201) {
            }
        }
    }
}
