/*
 * Gson data class for a banner with an image, a link and a display flag. isPremiumShow stays true
 * when its key is missing.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DataBanner(

    @SerializedName("image")
    @Expose
    var image: String? = null,

    @SerializedName("link")
    @Expose
    var link: String? = null,

    @SerializedName("isPremiumShow")
    @Expose
    var isPremiumShow : Boolean = true

    )
