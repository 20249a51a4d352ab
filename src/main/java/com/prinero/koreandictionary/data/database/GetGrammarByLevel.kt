/*
 * Reads the grammar rows whose level equals the given level into GrammarItem objects, decoding
 * each explains column as JSON with Gson. Each item's flag comes from checkGrammarExist, called
 * once per row by id on the getInstance(context) database. A null grammar database, or any
 * exception outside the per-row parsing, yields an empty list and drops the rows already read.
 */
package com.prinero.koreandictionary.data.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException

import com.google.gson.Gson
import com.prinero.koreandictionary.data.models.GrammarItem

suspend fun MyDatabase.grammarQuery(level: String, context: Context) : MutableList<GrammarItem> {
    val listGrammar = mutableListOf<GrammarItem>()
    try {
        val db = MyDatabase.myDatabaseGrammar?.readableDatabase

        if (db == null) {
            return mutableListOf()
        }

        // Binding level as a ? argument compares it as a value, so a level such as "1" matches
        // only rows whose level equals "1", with no quoting needed in the SQL.
        val cursor: Cursor = db.rawQuery("SELECT * FROM grammar WHERE level = ?", arrayOf(level))
        try {

        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val id = cursor.getString(cursor.getColumnIndex("id"))
            // This level is the row's value and shadows the function parameter.
            val level = cursor.getString(cursor.getColumnIndex("level"))
            val title = cursor.getString(cursor.getColumnIndex("title"))
            val mean = cursor.getString(cursor.getColumnIndex("mean"))
            val explainsStr = cursor.getString(cursor.getColumnIndex("explains"))
            // A row whose explains is null or can't be parsed is listed with no explains
            val explains = (try {
                Gson().fromJson<List<GrammarItem.Explains>>(explainsStr, GetGrammarExplainsType().type)
            }catch (e: Exception){
                null
            }) ?: emptyList()
            val check = PrineroDb.getInstance(context).checkGrammarExist(id)


            listGrammar.add(GrammarItem(id, level, title, mean, explains, check))
            cursor.moveToNext()

        }
        } finally {
            cursor.close()
        }

        return listGrammar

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
