/*
 * Keeps question data as JSON strings in a Room database with one row per type key, exposed
 * through companion helpers. Every helper gets the same lazily built database and then forwards to
 * one DAO call. Inserts replace a row with an existing type, while updates only change a row that
 * is already stored.
 */
package com.prinero.koreandictionary.data.database.question

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [QuestionDBItem::class], version = 4)
abstract class QuestionDB: RoomDatabase() {
    abstract fun questionDBDao(): QuestionDBDao

    companion object{
        @Volatile
        private var INSTANCE: QuestionDB? = null

        /**
         * Volatile fast path, then a recheck under the lock, so concurrent first calls build only
         * one instance.
         */
        private fun getDatabase(context: Context): QuestionDB {
            val tempInstance = INSTANCE
            if (tempInstance != null) return tempInstance

            synchronized(this) {
                val existing = INSTANCE
                if (existing != null) return existing
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    QuestionDB::class.java, "Question-db"
                ).allowMainThreadQueries().build()

                INSTANCE = instance
                return instance
            }
        }

        /**
         * type is the primary key; inserting a type that is already stored replaces that row.
         */
        fun insertDataType(context: Context, questionItem: QuestionDBItem){
            val db = getDatabase(context)
            db.questionDBDao().insertQuestionData(questionItem)
        }

        fun loadDataType(context: Context, type: String): QuestionDBItem? {
            val db = getDatabase(context)
            val data = db.questionDBDao().loadQuestionData(type)
            if(data != null)
                return data
            return null
        }

        fun updateDataType(context: Context, questionItem: QuestionDBItem){
            val db = getDatabase(context)
            db.questionDBDao().updateQuestionData(questionItem)
        }

        /**
         * Returns an empty list when the table has no rows.
         */
        fun loadAllData(context: Context): List<QuestionDBItem>{
            val db = getDatabase(context)
            return db.questionDBDao().loadAll()
        }

    }
}
