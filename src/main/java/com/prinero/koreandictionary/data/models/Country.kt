/*
 * Gson model that reads a single "countryCode" string.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Country {
    @SerializedName("countryCode")
    @Expose
    var countryCode: String? = null
}
