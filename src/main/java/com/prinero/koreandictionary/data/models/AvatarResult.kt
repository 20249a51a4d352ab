/*
 * Gson maps the JSON keys status, msg and data onto these fields, and @Expose keeps each one when
 * Gson is set to serialize only exposed fields; Kotlin callers that omit status get -1.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AvatarResult(
    @Expose
    @SerializedName("status")
    val status: Int? = -1,
    @Expose
    @SerializedName("msg")
    val msg: String? = null,
    @Expose
    @SerializedName("data")
    val data: String? = null
)
