/*
 * All parameters have defaults, which yields a no-arg constructor, so Gson leaves absent keys at
 * -1.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.SerializedName

data class PremiumModel(
    @SerializedName("is_premium")
    var isPremium: Int = -1,
    @SerializedName("premium_expired")
    var premiumExpired: Long = -1
)
