package com.prinero.koreandictionary.data.forum

import com.google.gson.annotations.SerializedName

/**
 * The app's own banners (from the ads server, else the bundled ads_in_house.json): one ad of one
 * ad group, with its sub, top1 and top2 banner lists.
 */
class DataAdsInHouse {
    @SerializedName("ads")
    var ads: Ads? = null

    class Ads {
        @SerializedName("adId")
        var adId: Int = 0

        @SerializedName("adGroupId")
        var adGroupId: Int = 0

        @SerializedName("subListAndroid")
        var subListAndroid: List<Item>? = null

        @SerializedName("top1ListAndroid")
        var top1ListAndroid: List<Item>? = null

        @SerializedName("top2Android")
        var top2Android: List<Item>? = null
    }

    /** One banner: what a tap does (action), the link or the app package it opens. */
    class Item {
        @SerializedName("action")
        var action: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("image")
        var image: String? = null

        @SerializedName("link")
        var link: String? = null

        @SerializedName("package")
        var _package: String? = null
    }
}
