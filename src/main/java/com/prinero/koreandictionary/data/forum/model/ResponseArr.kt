/*
 * Generic response envelope whose data is a list of T. A missing status stays -1, and a missing
 * msg or data stays null.
 */
package com.prinero.koreandictionary.data.forum.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseArr<out T>(
    @Expose
    @SerializedName("status")
    val status: Int = -1,
    @Expose
    @SerializedName("msg")
    val msg: String? = null,
    @Expose
    @SerializedName("data")
    val data: List<T>? = null
)
