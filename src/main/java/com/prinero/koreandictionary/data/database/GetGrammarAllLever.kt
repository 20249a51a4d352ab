package com.prinero.koreandictionary.data.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException

import com.google.gson.Gson
import com.prinero.koreandictionary.data.models.GrammarItem

/**
 * Same as getGrammar but over every level; any failure also yields an empty list rather than
 * partial results.
 */
suspend fun MyDatabase.grammarAllLeverQuery( context: Context) : MutableList<GrammarItem> {
    val listVerbConjugator = mutableListOf<GrammarItem>()
    try {
        val db = MyDatabase.myDatabaseGrammar?.readableDatabase

        if (db == null) {
            return mutableListOf()
        }

        val cursor1: Cursor = db.rawQuery("SELECT * FROM grammar", null)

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
                // A null column value gives null here and fails the cast like a parse error.
                Gson().fromJson<List<GrammarItem.Explains>>(explainsStr, GetGrammarAllLeverExplainsType().type)
            }catch (e: Exception){
                null
            }) as List<GrammarItem.Explains>
            // Each row costs one more lookup, and this query reads the whole table.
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
