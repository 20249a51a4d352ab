/*
 * Gson model for one search content entry: a kind string plus a list of meanings, each carrying
 * mean, m_explain and explain texts. Each field is nullable and stays null when its key is missing
 * from the JSON.
 */
package com.prinero.koreandictionary.data.models.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContentJsonObject {

    @SerializedName("kind")
    @Expose
    var kind: String? = null
    @SerializedName("means")
    @Expose
    var means: List<Mean>? = null

    class Mean {
        @SerializedName("mean")
        @Expose
        var mean: String? = null

        @SerializedName("m_explain")
        @Expose
        var m_explain: String? = null

        @SerializedName("explain")
        @Expose
        var explain: String? = null

    }


}
