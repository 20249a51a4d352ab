/*
 * Room entity for the QuestionSaveDB table, with one row per idQuestion holding an optional JSON
 * string.
 */
package com.prinero.koreandictionary.data.database.question_save

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "QuestionSaveDB")
data class QuestionSaveDBItem(
    @PrimaryKey val idQuestion: String,
    @ColumnInfo(name = "dataJson") val dataJson: String?
)
