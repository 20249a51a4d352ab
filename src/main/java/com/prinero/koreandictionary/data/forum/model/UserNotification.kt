package com.prinero.koreandictionary.data.forum.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the user's forum notifications (a Laravel page: current_page, last_page, data).
 */
class UserNotification {
    @SerializedName("current_page")
    var currentPage: Int = 0

    @SerializedName("last_page")
    var lastPage: Int = 0

    @SerializedName("data")
    var dataField: ArrayList<ItemNotice> = arrayListOf()

    /** post is the slug of the post the notification is about. */
    class ItemNotice {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("post")
        var post: String = ""

        @SerializedName("read")
        var read: Boolean = false

        @SerializedName("image")
        var image: String? = null

        @SerializedName("message")
        var message: String = ""
    }
}
