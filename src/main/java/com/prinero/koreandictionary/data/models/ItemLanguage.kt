/*
 * Data class, so equality and hashCode cover id, name, image and isSelect.
 */
package com.prinero.koreandictionary.data.models

data class ItemLanguage(
    var id: String,
    var name: String,
    var image: Int,
    var isSelect: Boolean
)
