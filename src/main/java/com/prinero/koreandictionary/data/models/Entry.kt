package com.prinero.koreandictionary.data.models

/**
 * One word saved in a notebook category: a row of the entry table in prinero.db. dirty 0 marks a
 * row still to sync and -1 a synced one; deleted -1 is a live row and 0 one deleted locally but not
 * yet on the server. server_key is the row's key on the sync server (-1 until pushed).
 * isDeleteWord is for the screen only (a word struck out in the list), never stored.
 */
data class Entry(
    var id: Int = 0,
    var idWord: Int = 0,
    var remember: Int = 0,
    var type: String? = null,
    var word: String? = null,
    var date: Long? = null,
    var mean: String? = null,
    var romaja: String? = null,
    var idCategory: Long = 0,
    var isDeleteWord: Boolean = false,
    var dirty: Int = 0,
    var deleted: Int = -1,
    var sync_timestamp: Long = 0,
    var update_timestamp: Long = 0,
    var server_key: Int = -1,
    var server_key_category: Int = -1
)
