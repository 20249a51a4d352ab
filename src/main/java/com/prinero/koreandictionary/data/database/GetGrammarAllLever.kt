/*
 * Reads every row of the grammar table into GrammarItem objects, decoding each explains column
 * from JSON with Gson and the TypeToken subclass so the list element type survives erasure. Each
 * item also gets a flag from checkGrammarExist, called once per row by id on the instance that
 * getInstance(context) returns. A null grammar database, or any exception outside the per-row
 * parsing, gives an empty list, and a failure part way through discards the rows already read.
 */
package com.prinero.koreandictionary.data.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException

import com.google.gson.Gson
import com.prinero.koreandictionary.data.models.GrammarItem

suspend fun MyDatabase.grammarAllLeverQuery( context: Context) : MutableList<GrammarItem> {
    val listGrammar = mutableListOf<GrammarItem>()
    try {
        val db = MyDatabase.myDatabaseGrammar?.readableDatabase

        if (db == null) {
            return mutableListOf()
        }

        val cursor: Cursor = db.rawQuery("SELECT * FROM grammar", null)

        try {
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {

            val id = cursor.getString(cursor.getColumnIndex("id"))
            val level = cursor.getString(cursor.getColumnIndex("level"))
            val title = cursor.getString(cursor.getColumnIndex("title"))
            val mean = cursor.getString(cursor.getColumnIndex("mean"))
            val explainsStr = cursor.getString(cursor.getColumnIndex("explains"))
            // A row whose explains is null or can't be parsed is listed with no explains
            val explains = (try {
                Gson().fromJson<List<GrammarItem.Explains>>(explainsStr, GetGrammarAllLeverExplainsType().type)
            }catch (e: Exception){
                null
            }) ?: emptyList()
            val check = PrineroDb.getInstance(context).checkGrammarExist(id)
            listGrammar.add(GrammarItem(id, level, title, mean, explains, check))
            cursor.moveToNext()

        }
        } finally {
            // Closing in finally releases the cursor before the outer catch replaces the result
            // with an empty list.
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
