/*
 * Declares the Room operations on the vocabulary_data table, each matching rows by the
 * idListVocabulary text primary key.
 */
package com.prinero.koreandictionary.data.database.vocabulary

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface VocabularyDBDao {
    /**
     * With REPLACE, inserting an id that already exists overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVocabularyData(vocabularyItem: VocabularyDBItem)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM vocabulary_data WHERE idListVocabulary = :id")
    fun loadVocabularyData(id: String): VocabularyDBItem?

    @Update
    fun updateVocabularyData(vocabularyItem: VocabularyDBItem)

    @Query("DELETE FROM vocabulary_data WHERE idListVocabulary = :id")
    fun deleteVocabularyData(id : String)

    @Query("SELECT * FROM vocabulary_data")
    fun loadAll(): MutableList<VocabularyDBItem>

}
