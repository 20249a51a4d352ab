package com.prinero.koreandictionary.data.database

import android.database.Cursor
import android.database.sqlite.SQLiteException

import com.prinero.koreandictionary.data.models.VerbConjugator

/**
 * Picks up to limit random rows, in a new order on each call. Only SQLite and IllegalState errors
 * are caught; any other error reaches the caller.
 */
suspend fun MyDatabase.randomWordQuery(limit: Int): MutableList<VerbConjugator> {
    val verbsMarkWhite = mutableListOf<VerbConjugator>()
    try {
        val query =
            "SELECT id,word,mean FROM verb_conjugator ORDER BY RANDOM() LIMIT $limit"
        val db = MyDatabase.myDatabase?.readableDatabase

        if (db == null) {
            return verbsMarkWhite
        }

        val cursor1: Cursor = db.rawQuery(query, null)
        if (cursor1.isClosed) {
            return mutableListOf()
        }
        cursor1.moveToFirst()

        while (!cursor1.isAfterLast) {
            val id = cursor1.getInt(cursor1.getColumnIndex("id"))
            val word = cursor1.getString(cursor1.getColumnIndex("word"))
            val mean = cursor1.getString(cursor1.getColumnIndex("mean"))
            val knownWord = VerbConjugator(id, word, mean = mean)
            verbsMarkWhite.add(knownWord)

            cursor1.moveToNext()
        }

        cursor1.close()

    } catch (se: SQLiteException) {
        se.printStackTrace()
        return mutableListOf()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
        return mutableListOf()
    }
    return verbsMarkWhite
}
