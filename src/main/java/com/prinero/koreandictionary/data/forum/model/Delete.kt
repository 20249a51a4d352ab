/*
 * Holds the status code and message of a delete response, with -1 and null as defaults.
 */
package com.prinero.koreandictionary.data.forum.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Delete(
    @Expose
    @SerializedName("status")
    val status: Int = -1,
    @Expose
    @SerializedName("msg")
    val msg: String? = null
)
