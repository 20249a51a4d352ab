/*
 * Runs a caller-supplied SQL string against the main database and appends one History per row,
 * built by createNewWordSearchKovi, to the caller's list.
 */
package com.prinero.koreandictionary.data.database

import android.database.Cursor
import android.database.sqlite.SQLiteException

import com.prinero.koreandictionary.data.models.History

suspend fun MyDatabase.getWordKoViSearch(
    result: MutableList<History>,
    query: String
) {
    try {

        val db = MyDatabase.myDatabase?.readableDatabase

        if (db == null) {
            return
        }

        // The result list is not cleared, so earlier entries stay. On a SQLite exception, rows
        // added before the failure also remain.
        val cursor: Cursor = db.rawQuery(query, null)
        try {
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val word = createNewWordSearchKovi(cursor)

            result.add(word)
            cursor.moveToNext()

        }
        } finally {
            cursor.close()
        }

    } catch (se: SQLiteException) {
        se.printStackTrace()
    }
}
