/*
 * Room entity for one vocabulary_data row: a text id as primary key and two nullable Int counts
 * stored in columns of the same names.
 */
package com.prinero.koreandictionary.data.database.vocabulary

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "vocabulary_data")
data class VocabularyDBItem (
    @PrimaryKey
    @ColumnInfo(name = "idListVocabulary")
    val idListVocabulary : String,
    @ColumnInfo (name = "correctVocabulary")
    val correctVocabulary: Int?,
    @ColumnInfo (name = "totalVocabulary")
    val totalVocabulary : Int?,
)
