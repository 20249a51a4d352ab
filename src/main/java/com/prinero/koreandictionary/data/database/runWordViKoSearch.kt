/*
 * Runs caller-supplied SQL on the main database, appends each row mapped by
 * createNewWordSearchViko to result, and returns that same list.
 */
package com.prinero.koreandictionary.data.database

import android.database.sqlite.SQLiteException
import com.prinero.koreandictionary.data.models.History

fun MyDatabase.runWordViKoSearch(result: MutableList<History>, query: String): MutableList<History> {
    try {
        MyDatabase.myDatabase?.readableDatabase?.run {
            rawQuery(query, null).apply {
                moveToFirst()
                while (!isAfterLast) {
                    result.add(createNewWordSearchViko(this))
                    moveToNext()
                }
                close()
            }
        }
    } catch (e: SQLiteException) {
        e.printStackTrace()
    }
    return result
}
