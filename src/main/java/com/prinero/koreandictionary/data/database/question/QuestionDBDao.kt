/*
 * Room data-access interface for the QuestionDB table, where every query except the full read
 * selects by the type primary key.
 */
package com.prinero.koreandictionary.data.database.question

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface QuestionDBDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuestionData(questionItem: QuestionDBItem)


    /**
     * Type is the primary key, so at most one row matches, and a missing type gives null.
     */
    @Query("SELECT DISTINCT * FROM `QuestionDB` WHERE type = :type" )
    fun loadQuestionData(type: String): QuestionDBItem?

    @Update
    fun updateQuestionData(questionItem: QuestionDBItem)

    @Query("DELETE FROM `QuestionDB` WHERE type = :type" )
    fun deleteQuestionData(type: String)

    @Query("SELECT * FROM `QuestionDB`" )
    fun loadAll(): List<QuestionDBItem>
}
