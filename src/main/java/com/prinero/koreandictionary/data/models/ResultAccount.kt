package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the account server (sign-in, profile, init-login, profile and password edits): a status,
 * a message and, on success, the account.
 */
data class ResultAccount(
    @Expose
    @SerializedName("status")
    var status: Int? = null,
    @Expose
    @SerializedName("message")
    var message: String? = null,
    @Expose
    @SerializedName("account")
    var account: Account? = null
) {
    /**
     * premiumExpired is a time in milliseconds, 0 when premium does not expire or is absent;
     * isPremium is 1 for a premium account. gender is 0 other, 1 male, 2 female.
     */
    data class Account(
        @Expose
        @SerializedName("id")
        var id: Int? = null,
        @Expose
        @SerializedName("email")
        var email: String? = null,
        @Expose
        @SerializedName("username")
        var username: String? = null,
        @Expose
        @SerializedName("birthday")
        var birthday: String? = null,
        @Expose
        @SerializedName("token")
        var token: String? = null,
        @Expose
        @SerializedName("image")
        var image: String? = null,
        @Expose
        @SerializedName("created_at")
        var createdAt: String? = null,
        @Expose
        @SerializedName("is_premium")
        var isPremium: Int? = null,
        @Expose
        @SerializedName("premium_expired")
        var premiumExpired: Long = 0,
        @Expose
        @SerializedName("gender")
        var gender: Int? = null,
        @Expose
        @SerializedName("language")
        var language: String? = null
    )
}
