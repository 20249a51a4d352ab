/*
 * Gson fills shareHash from the JSON "msg" key and leaves it null when the key is absent.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ItemPostShare(
    @SerializedName("msg")
    @Expose
    val shareHash: String? = null
)
