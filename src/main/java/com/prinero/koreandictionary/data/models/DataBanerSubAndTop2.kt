package com.prinero.koreandictionary.data.models

/** The top2 banners have the same shape as the sub and top1 ones. */
typealias DataBanerSubAndTop2 = DataBanerSubAndTop1
