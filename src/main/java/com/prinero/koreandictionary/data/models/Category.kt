/*
 * Mutable category record holding a name, an entry count, an optional entry list, and sync and
 * sharing fields; its non-null numbers default to zero except share_status, which starts at 1,
 * while date, name, entries and share_hash default to null.
 */
package com.prinero.koreandictionary.data.models

data class Category(
    var id: Long = 0,
    var name: String? = null,
    var date: Long? = null,
    var numEntry: Int = 0,
    var entries: List<Entry>? = null,
    var isShowView: Boolean = false,
    var dirty: Int = 0,
    var deleted: Int = 0,
    var sync_timestamp: Long = 0,
    var update_timestamp: Long = 0,
    var server_key: Int = 0,
    var share_hash: String? = null,
    var share_status: Int = 1,
)
