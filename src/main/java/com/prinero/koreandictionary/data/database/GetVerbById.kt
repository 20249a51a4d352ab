/*
 * Loads the verb_conjugator row with the given id, including type and the content column, which
 * getContentSuggestion turns into the VerbConjugator's content. The result is null when the
 * database is missing, no row matches, or a SQLite or illegal-state exception is thrown.
 */
package com.prinero.koreandictionary.data.database

import android.database.Cursor
import android.database.sqlite.SQLiteException

import com.prinero.koreandictionary.data.models.VerbConjugator

suspend fun MyDatabase.verbQuery(id: Int): VerbConjugator? {

    try {
        val query = "SELECT * FROM verb_conjugator WHERE id =$id "
        val db = MyDatabase.myDatabase?.readableDatabase ?: return null

        val cursor: Cursor = db.rawQuery(query, null)

        cursor.moveToFirst()
        var verbConjugator: VerbConjugator? = null
        // Only the first row is read, and an id with no row leaves verbConjugator null.
        if (!cursor.isAfterLast) {

            val verbId = cursor.getInt(cursor.getColumnIndex("id"))
            val word = cursor.getString(cursor.getColumnIndex("word"))
            val type = cursor.getString(cursor.getColumnIndex("type"))
            val mean = cursor.getString(cursor.getColumnIndex("mean"))
            val contentStr = cursor.getString(cursor.getColumnIndex("content"))
            val content = getContentSuggestion(contentStr)
            verbConjugator = VerbConjugator(verbId, word, type, mean, content)
        }
        cursor.close()
        return verbConjugator

    } catch (se: SQLiteException) {
        se.printStackTrace()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }
    return null
}
