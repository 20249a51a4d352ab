package com.prinero.koreandictionary.data.models

/**
 * What a screen observes while data loads: the state, the data once it is there, and a message on
 * error. loading takes any value (a text or a percent) and keeps it as the message.
 */
data class DataResource<out T>(val status: Status, val data: T?, val message: String?) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun <T> success(data: T?): DataResource<T> = DataResource(Status.SUCCESS, data, null)

        fun <T> error(msg: String, data: T? = null): DataResource<T> = DataResource(Status.ERROR, data, msg)

        fun <T> loading(msg: Any?): DataResource<T> = DataResource(Status.LOADING, null, msg?.toString())
    }
}
