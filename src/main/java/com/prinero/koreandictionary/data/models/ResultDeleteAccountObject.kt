/*
 * Gson-mapped reply to an account deletion request: a status code and message, each null when
 * absent.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResultDeleteAccountObject {

    @Expose
    @SerializedName("status")
    val status: Int? = null

    @Expose
    @SerializedName("msg")
    val msg: String? = null
}
