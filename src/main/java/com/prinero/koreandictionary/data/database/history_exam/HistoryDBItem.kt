/*
 * Room entity for the HistoryDB table, with one row per idHistory holding an optional JSON string.
 */
package com.prinero.koreandictionary.data.database.history_exam

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "HistoryDB")
data class HistoryDBItem(
    @PrimaryKey val idHistory: String,
    @ColumnInfo(name = "dataJson") val dataJson: String?
)
