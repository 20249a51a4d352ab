/*
 * Mutable model of one page of forum posts: paging counters and links, plus a list of Post entries
 * that each nest a Category and an Author. Every field has a default, so an instance is usable
 * before any value is filled in.
 */
package com.prinero.koreandictionary.data.forum.model

import com.google.android.gms.ads.nativead.NativeAd

class PostData {
    var from: Int = 0
    var last_page: Int = 0
    var per_page: Int = 0
    var prev_page_url: String? = null
    var to: Int = 0
    var total: Int = 0
        /**
         * Other code can read total but only this class can assign it.
         */
        private set
    var current_page: Int = -1
    var data: ArrayList<Post> = arrayListOf()
    var next_page_url: String? = ""
    var path: String = ""

    class Post {
        var id = -1
        var category =
            Category()
        var author =
            Author()
        var total_comment = 0
        var slug: String = ""
        var votes = 0
        var voted = false
        var follows = 0
        var followed = false
        var title = ""
        var body = ""
        var created_at = 0
        var language = ""
        /**
         * Lets a Post entry carry a native ad and its id alongside its forum fields.
         */
        var nativeAds: NativeAd? = null
        var idAd: String? = null
    }

    class Category {
        var followed = false
        var name: String = ""
        var slug: String = ""
    }

    class Author {
        var premium = 0
        var premium_expired = 0
        var id = -1
        var username: String = ""
        var image: String? = ""
        var label: String = ""
    }
}
