package com.prinero.koreandictionary.data.database

import android.database.Cursor
import android.database.sqlite.SQLiteException

import com.prinero.koreandictionary.data.models.VerbConjugator

/**
 * Returns null when the database is missing, no row matches, or a SQLite or IllegalState error
 * occurs.
 */
suspend fun MyDatabase.verbQuery(id: Int): VerbConjugator? {

    try {
        val query = "SELECT * FROM verb_conjugator WHERE id =$id "
        val db = MyDatabase.myDatabase?.readableDatabase ?: return null

        val cursor1: Cursor = db.rawQuery(query, null)

        cursor1.moveToFirst()
        var verbConjugator: VerbConjugator? = null
        // Only the first matching row is read.
        if (!cursor1.isAfterLast) {

            val idUpdated = cursor1.getInt(cursor1.getColumnIndex("id"))
            val word = cursor1.getString(cursor1.getColumnIndex("word"))
            val type = cursor1.getString(cursor1.getColumnIndex("type"))
            val mean = cursor1.getString(cursor1.getColumnIndex("mean"))
            val contentStr = cursor1.getString(cursor1.getColumnIndex("content"))
            val content = getContentSuggestion(contentStr)
            verbConjugator = VerbConjugator(idUpdated, word, type, mean, content)
        }
        cursor1.close()
        return verbConjugator

    } catch (se: SQLiteException) {
        se.printStackTrace()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }
    return null
}
