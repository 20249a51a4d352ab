/*
 * Describes one entry in a search list. typeItem and levelItem are enum tags that mark the kind of
 * entry, and the nullable fields carry its title, images, word or open dictionary data. As a data
 * class, two entries are equal when all six fields match.
 */
package com.prinero.koreandictionary.data.models

data class ItemSearch(
    var typeItem: TypeItem = TypeItem.TYPE_IMAGE,
    val levelItem: LevelItem = LevelItem.TITLE_VOCABULARY,
    var title: String? = null,
    var image: List<Image>? = null,
    var word: Word? = null,
    var openDict: OpenDict.Datum? = null
) {
    enum class TypeItem {
        TYPE_VOCABULARY,
        TYPE_TITLE,
        TYPE_IMAGE,
        TYPE_LOGIN,
        TYPE_OPEN_DICT,
        EDIT_TEXT_OPEN_DICT,
    }

    enum class LevelItem {
        TITLE_VOCABULARY,
        VOCABULARY,
        TITLE_IMAGE,
        IMAGE,
        TITLE_OPEN_DICT,
        LOGIN,
        OPEN_DICT,
        EDIT_TEXT_OPEN_DICT,
    }
}
