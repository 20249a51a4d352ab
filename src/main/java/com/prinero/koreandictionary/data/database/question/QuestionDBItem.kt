/*
 * Room entity for the QuestionDB table, with one row per type holding an optional JSON string.
 */
package com.prinero.koreandictionary.data.database.question

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "QuestionDB")
data class QuestionDBItem(
    @PrimaryKey val type: String,
    @ColumnInfo(name = "dataJson") val dataJson: String?
)
