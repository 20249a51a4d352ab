/*
 * Room data-access interface for the QuestionSaveDB table, keyed on idQuestion for single-row
 * reads, updates and deletes.
 */
package com.prinero.koreandictionary.data.database.question_save

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface QuestionSaveDBDao {
    /**
     * With no conflict strategy, Room aborts and throws when the idQuestion already exists, so
     * callers must check for the row first.
     */
    @Insert
    fun insertQuestionSaveData(questionSaveItem: QuestionSaveDBItem)


    @Query("SELECT DISTINCT * FROM `QuestionSaveDB` WHERE idQuestion = :idQuestion" )
    fun loadQuestionSaveData(idQuestion: String): QuestionSaveDBItem?

    @Update
    fun updateQuestionSaveData(questionSaveItem: QuestionSaveDBItem)

    @Query("DELETE FROM `QuestionSaveDB` WHERE idQuestion = :idQuestion" )
    fun deleteQuestionSaveData(idQuestion: String)

    @Query("SELECT * FROM `QuestionSaveDB`" )
    fun loadAllSave(): List<QuestionSaveDBItem>
}
