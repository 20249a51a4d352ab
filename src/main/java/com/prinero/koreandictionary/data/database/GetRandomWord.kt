/*
 * Picks up to limit random rows from verb_conjugator. It reads only id, word and mean into
 * VerbConjugator objects, and the other fields keep their defaults. A SQLite or illegal-state
 * exception gives an empty list. A null database returns the list built so far, which is still
 * empty at that point.
 */
package com.prinero.koreandictionary.data.database

import android.database.Cursor
import android.database.sqlite.SQLiteException

import com.prinero.koreandictionary.data.models.VerbConjugator

suspend fun MyDatabase.randomWordQuery(limit: Int): MutableList<VerbConjugator> {
    val randomVerbs = mutableListOf<VerbConjugator>()
    try {
        val query =
            "SELECT id,word,mean FROM verb_conjugator ORDER BY RANDOM() LIMIT $limit"
        val db = MyDatabase.myDatabase?.readableDatabase

        if (db == null) {
            return randomVerbs
        }

        val cursor: Cursor = db.rawQuery(query, null)
        if (cursor.isClosed) {
            return mutableListOf()
        }
        cursor.moveToFirst()

        while (!cursor.isAfterLast) {
            val id = cursor.getInt(cursor.getColumnIndex("id"))
            val word = cursor.getString(cursor.getColumnIndex("word"))
            val mean = cursor.getString(cursor.getColumnIndex("mean"))
            val verb = VerbConjugator(id, word, mean = mean)
            randomVerbs.add(verb)

            cursor.moveToNext()
        }

        cursor.close()

    } catch (se: SQLiteException) {
        se.printStackTrace()
        return mutableListOf()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
        return mutableListOf()
    }
    return randomVerbs
}
