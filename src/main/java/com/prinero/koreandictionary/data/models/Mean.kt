/*
 * Gson-mapped meaning with explanations and integer example references; exampleList has no
 * SerializedName annotation.
 */
package com.prinero.koreandictionary.data.models

import com.google.gson.annotations.SerializedName

data class Mean(
    @SerializedName("mean")
    var mean: String ?= null,

    @SerializedName("explain")
    var explain: String ?= null,

    @SerializedName("m_explain")
    var mExplain: String ?= null,

    @SerializedName("examples")
    var examples: List<Int> ?= null,

    var exampleList : List<Example> ?= null
)
