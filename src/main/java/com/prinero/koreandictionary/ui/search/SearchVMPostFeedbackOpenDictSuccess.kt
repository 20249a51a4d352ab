/*
 * Serializes the whole response object to JSON with a fresh Gson instance and writes the text to
 * the debug log.
 */
package com.prinero.koreandictionary.ui.search

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.prinero.koreandictionary.data.forum.model.ResponseObj
import com.prinero.koreandictionary.utils.MyLogger

private object SearchVMPostFeedbackOpenDictSuccess: (ResponseObj<JsonElement>) -> Unit {
    override fun invoke(it: ResponseObj<JsonElement>) {
        MyLogger.d(Gson().toJson(it))
    }
}
