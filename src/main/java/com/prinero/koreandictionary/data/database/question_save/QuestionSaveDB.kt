/*
 * Saves per-question data as JSON strings in a Room database keyed by idQuestion, through
 * companion helpers that share one lazily built instance. Writes go through insertDataQues, which
 * reads the current row first and then chooses an insert or an update. This order is needed
 * because the DAO insert here does not replace existing rows, and the update helper is private so
 * callers cannot skip it.
 */
package com.prinero.koreandictionary.data.database.question_save

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [QuestionSaveDBItem::class], version = 2)
abstract class QuestionSaveDB: RoomDatabase() {
    abstract fun questionSaveDBDao(): QuestionSaveDBDao

    companion object{
        @Volatile
        private var INSTANCE: QuestionSaveDB? = null

        /**
         * Volatile fast path, then a recheck under the lock, so concurrent first calls build only
         * one instance.
         */
        private fun getDatabase(context: Context): QuestionSaveDB {
            val tempInstance = INSTANCE
            if (tempInstance != null) return tempInstance

            synchronized(this) {
                val lockedInstance = INSTANCE
                if (lockedInstance != null) return lockedInstance
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    QuestionSaveDB::class.java, "QuestionSave-db"
                ).allowMainThreadQueries().build()

                INSTANCE = instance
                return instance
            }
        }

        // Inserts when nothing is stored for this id yet, otherwise updates the stored row
        fun insertDataQues(context: Context, questionItem: QuestionSaveDBItem){
            // This lookup must come first, because the DAO insert aborts on a duplicate
            // idQuestion, so inserting an id that is already stored would throw.
            val data = loadDataQues(context, questionItem.idQuestion)
            val db = getDatabase(context)

            // Only a missing row takes the insert path; a stored row is updated even when its
            // dataJson is null or empty.
            if(data == null) {
                db.questionSaveDBDao().insertQuestionSaveData(questionItem)
            } else{
                updateDataQues(context, questionItem)
            }
        }

        fun loadDataQues(context: Context, idQuestion: String): QuestionSaveDBItem? {
            val db = getDatabase(context)
            val data = db.questionSaveDBDao().loadQuestionSaveData(idQuestion)
            if(data != null)
                return data
            return null
        }

        private fun updateDataQues(context: Context, questionItem: QuestionSaveDBItem){
            val db = getDatabase(context)
            db.questionSaveDBDao().updateQuestionSaveData(questionItem)
        }

        /**
         * Returns every saved row, or an empty list when none are stored.
         */
        fun loadAllDataQues(context: Context): List<QuestionSaveDBItem>{
            val db = getDatabase(context)
            return db.questionSaveDBDao().loadAllSave()
        }

    }
}
