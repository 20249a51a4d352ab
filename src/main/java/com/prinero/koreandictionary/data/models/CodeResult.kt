package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply to an activation code: status 200 when the code made the account premium.
 */
data class CodeResult(
    @Expose
    @SerializedName("status")
    var status: Int = 0,
    @Expose
    @SerializedName("msg")
    var msg: String? = null,
    @Expose
    @SerializedName("data")
    var data: Data? = null
) {
    /** Nothing in it is read: a non-null data only tells that the code was taken. */
    class Data
}
