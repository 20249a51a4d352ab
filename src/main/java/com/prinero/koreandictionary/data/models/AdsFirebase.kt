/*
 * Mutable ad record: id, image and link are required, while title, content, icon link, star rating
 * and action stay null unless set.
 */
package com.prinero.koreandictionary.data.models

data class AdsFirebase (
    var id: String,
    var image: String,
    var link: String,
    var title: String? = null,
    var content: String? = null,
    var linkIcon: String? = null,
    var numberStar: Double? = null,
    var action: String? = null,
)
