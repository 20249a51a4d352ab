package com.prinero.koreandictionary.data.forum.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the user's forum notifications, in the same paged shape as PostData.
 */
class UserNotification {
    @SerializedName("current_page")
    var currentPage: Int = 0
    @SerializedName("last_page")
    var lastPage: Int = 0
    @SerializedName("data")
    var dataField = ArrayList<ItemNotice>()

    /**
     * post is the slug of the post the notification is about; image is the avatar shown beside
     * the message (HTML).
     */
    class ItemNotice {
        var id: Int = 0
        var post: String = ""
        var message: String = ""
        var image: String? = ""
        var read: Boolean = false
    }
}
