/*
 * Stores history records as JSON strings in a Room database keyed by a string id, reached only
 * through companion helpers. Each helper fetches one shared, lazily built database and forwards to
 * the matching DAO method.
 */
package com.prinero.koreandictionary.data.database.history_exam

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [HistoryDBItem::class], version = 1)
abstract class HistoryDB: RoomDatabase() {
    abstract fun historyDBDao(): HistoryDBDao

    companion object{
        @Volatile
        private var INSTANCE: HistoryDB? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the database is built, and
         * the recheck inside the lock stops two threads that both saw null from building two
         * databases.
         */
        private fun getDatabase(context: Context): HistoryDB {
            val tempInstance = INSTANCE
            if (tempInstance != null) return tempInstance

            synchronized(this) {
                val existing = INSTANCE
                if (existing != null) return existing
                // Uses the application context so the singleton holds no Activity, and
                // allowMainThreadQueries lets these helpers run synchronously on the UI thread.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    HistoryDB::class.java, "History-db"
                ).allowMainThreadQueries().build()

                INSTANCE = instance
                return instance
            }
        }

        /**
         * idHistory is the primary key, so inserting an id that is already stored replaces that row.
         */
        fun insertHistory(context: Context, historyItem: HistoryDBItem){
            val db = getDatabase(context)
            db.historyDBDao().insertHistoryData(historyItem)
        }

        fun loadHistory(context: Context, idHistory: String): HistoryDBItem? {
            val db = getDatabase(context)
            val data = db.historyDBDao().loadHistoryData(idHistory)
            if(data != null)
                return data
            return null
        }

    }
}
