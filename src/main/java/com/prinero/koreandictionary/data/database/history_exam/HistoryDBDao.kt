/*
 * Room data-access interface for the HistoryDB table, with a replacing insert and a single-row
 * read by idHistory that returns null when no row matches.
 */
package com.prinero.koreandictionary.data.database.history_exam

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HistoryDBDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistoryData(historyItem: HistoryDBItem)


    @Query("SELECT * FROM `HistoryDB` WHERE idHistory = :idHistory" )
    fun loadHistoryData(idHistory: String): HistoryDBItem?
}
