/*
 * Gson maps the reply of a test sync POST into an error value, a message, a status code and a User
 * record. User mixes mapped JSON fields with typeAdapter and result, which app code fills in.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JsonResultPostSyncTest {


    @SerializedName("Err")
    @Expose
    var err: Any? = null
        private set

    @SerializedName("msg")
    @Expose
    val msg: String? = null

    @SerializedName("status")
    @Expose
    var status: Int? = null
        private set

    @SerializedName("User")
    @Expose
    var user: User? = null
        private set

    class User {
        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("user_id")
        @Expose
        var userId: Int? = null
            private set

        @SerializedName("level")
        @Expose
        var level: Int? = null
        /**
         * This is not mapped from JSON and starts at 0.
         */
        var typeAdapter = 0
        var result: ExamHistoryResultObject? = null

        @SerializedName("key_id")
        @Expose
        var keyId: String? = null
    }
}
