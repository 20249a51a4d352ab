package com.prinero.koreandictionary.data.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException

import com.google.gson.Gson
import com.prinero.koreandictionary.data.models.GrammarItem

/**
 * Returns grammar rows for one level; any failure yields an empty list, so callers can't tell an
 * error from a level with no rows.
 */
suspend fun MyDatabase.grammarQuery(level: String, context: Context) : MutableList<GrammarItem> {
    val listVerbConjugator = mutableListOf<GrammarItem>()
    try {
        val db = MyDatabase.myDatabaseGrammar?.readableDatabase

        if (db == null) {
            return mutableListOf()
        }

        // The level is bound as a query argument, so it never becomes part of the SQL text.
        val cursor1: Cursor = db.rawQuery("SELECT * FROM grammar WHERE level = ?", arrayOf(level))
        try {

        cursor1.moveToFirst()
        while (!cursor1.isAfterLast) {
            val id = cursor1.getString(cursor1.getColumnIndex("id"))
            val level = cursor1.getString(cursor1.getColumnIndex("level"))
            val title = cursor1.getString(cursor1.getColumnIndex("title"))
            val mean = cursor1.getString(cursor1.getColumnIndex("mean"))
            val explainsStr = cursor1.getString(cursor1.getColumnIndex("explains"))
            // A row whose explains can't be parsed aborts the whole lookup
            val explains = (try {
                // Gson returns null for a null column value, which then fails the cast just as a
                // parse error does.
                Gson().fromJson<List<GrammarItem.Explains>>(explainsStr, GetGrammarExplainsType().type)
            }catch (e: Exception){
                null
            }) as List<GrammarItem.Explains>
            // One lookup per row, so the cost of this list grows with the number of rows for the
            // level.
            val check = PrineroDb.getInstance(context).checkGrammarExist(id)


            listVerbConjugator.add(GrammarItem(id, level, title, mean, explains, check))
            cursor1.moveToNext()

        }
        } finally {
            cursor1.close()
        }

        return listVerbConjugator

    } catch (se: SQLiteException) {
        se.printStackTrace()
        return mutableListOf()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
        return mutableListOf()
    }catch (e: Exception) {
        e.printStackTrace()
        return mutableListOf()
    }
}
