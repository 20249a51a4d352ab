package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the premium order history: the accounts that already hold the product bought on this
 * device.
 */
data class DataCheckPremium(
    @Expose
    @SerializedName("status")
    var status: Int = 0,
    @Expose
    @SerializedName("data")
    var data: List<Item> = listOf()
) {
    data class Item(
        @Expose
        @SerializedName("user")
        var user: User = User()
    )

    data class User(
        @Expose
        @SerializedName("email")
        var email: String? = null,
        @Expose
        @SerializedName("username")
        var username: String? = null,
        @Expose
        @SerializedName("image")
        var image: String? = null
    )
}
