/*
 * Keeps one Room database for vocabulary scores and offers static helpers that read and write
 * VocabularyDBItem rows through its DAO. Every helper first calls getDatabase, which builds the
 * database on first use and then returns the same object, so callers never hold the database
 * themselves. Queries run on the calling thread, because the builder allows main-thread queries.
 */
package com.prinero.koreandictionary.data.database.vocabulary

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [VocabularyDBItem::class], version = 1, exportSchema = false)
abstract class VocabularyDB : RoomDatabase() {

    abstract fun vocabularyDBDao(): VocabularyDBDao

    companion object {

        @Volatile private var INSTANCE: VocabularyDB? = null

        /**
         * Double-checked locking: the unlocked read skips the lock once the database exists, and
         * the second check inside synchronized stops two threads that both saw null from building
         * two databases.
         */
        private fun getDatabase(context: Context): VocabularyDB {
            if (INSTANCE != null) {
                return INSTANCE as VocabularyDB
            } else {
                synchronized(this) {
                    INSTANCE?.let { return it }
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        VocabularyDB::class.java,
                        "Vocabulary-db"
                    )
                        .allowMainThreadQueries()
                        .build()
                    INSTANCE = instance
                    return instance
                }
            }

        }

        fun insertDataType(context: Context, vocabularyItem: VocabularyDBItem) {
            getDatabase(context).vocabularyDBDao().insertVocabularyData(vocabularyItem)
        }

        fun loadDataType(context: Context, id: String) : VocabularyDBItem? {
            return getDatabase(context).vocabularyDBDao().loadVocabularyData(id)
        }

        fun updateDataType(context: Context, vocabularyItem: VocabularyDBItem) {
            getDatabase(context).vocabularyDBDao().updateVocabularyData(vocabularyItem)
        }

        fun loadAllData(context: Context): MutableList<VocabularyDBItem> {
            return getDatabase(context).vocabularyDBDao().loadAll()
        }
    }

}
