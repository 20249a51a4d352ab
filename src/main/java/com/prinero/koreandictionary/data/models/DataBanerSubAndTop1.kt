package com.prinero.koreandictionary.data.models

/**
 * One in-house banner ready to show. title tells where it shows: "sub", "top1" or "top2".
 */
data class DataBanerSubAndTop1(
    var action: String?,
    var name: String?,
    var image: String?,
    var link: String?,
    var _package: String?,
    var title: String?
)
