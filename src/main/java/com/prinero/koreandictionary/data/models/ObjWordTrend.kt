/*
 * Wraps a nullable list of WordTrend.Result items, null by default.
 */
package com.prinero.koreandictionary.data.models

data class ObjWordTrend (
    var listData: List<WordTrend.Result> ?= null
)
