package com.prinero.koreandictionary.data.database

import android.database.Cursor
import android.database.sqlite.SQLiteException

import com.prinero.koreandictionary.data.models.History

/**
 * Runs query exactly as given and appends to the caller's result. Rows added before a
 * SQLiteException stay in result, and a missing database leaves it untouched.
 */
suspend fun MyDatabase.getWordKoViSearch(
    result: MutableList<History>,
    query: String
) {
    try {

        val db = MyDatabase.myDatabase?.readableDatabase

        if (db == null) {
            return
        }

        val cursor1: Cursor = db.rawQuery(query, null)
        try {
        cursor1.moveToFirst()
        while (!cursor1.isAfterLast) {
            val word = createNewWordSearchKovi(cursor1)

            result.add(word)
            cursor1.moveToNext()

        }
        } finally {
            cursor1.close()
        }

    } catch (se: SQLiteException) {
        se.printStackTrace()
    }
}
