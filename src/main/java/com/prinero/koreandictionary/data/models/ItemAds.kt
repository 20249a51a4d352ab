/*
 * Pairs a reassignable TypeFeature with a read-only List of DataBanner values.
 */
package com.prinero.koreandictionary.data.models

data class ItemAds(var typeFeature: TypeFeature, val data: List<DataBanner>)
