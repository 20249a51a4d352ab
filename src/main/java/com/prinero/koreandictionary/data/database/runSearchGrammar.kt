/*
 * Pages through grammar entries whose title, key or meaning contains the search text, building
 * each GrammarItem from its row, with the explains column decoded from JSON and a saved flag from
 * PrineroDb. offsetGrammar is shared state: each call reads from it and advances it by the rows
 * returned, so repeated calls walk through later pages.
 */
package com.prinero.koreandictionary.data.database

import android.content.Context
import android.database.sqlite.SQLiteException
import com.google.gson.Gson
import com.prinero.koreandictionary.data.models.GrammarItem

suspend fun MyDatabase.runSearchGrammar(
        searchText: String,
        limit: Int,
        context: Context
): List<GrammarItem> {
    val list = mutableListOf<GrammarItem>()
    try {
        // If the grammar database or its readable handle is null, the let block is skipped and an
        // empty list comes back without touching the offset.
        MyDatabase.myDatabaseGrammar?.readableDatabase?.let {
            // the page after the rows already read for this query (refreshGrammar starts over)
            val query = "SELECT * FROM grammar WHERE title LIKE ? or key LIKE ? or mean LIKE ? LIMIT $limit OFFSET ?"
            // The same contains-pattern is bound three times, once per LIKE, and the offset is
            // bound as text.
            val cursor = it.rawQuery(query, arrayOf("%$searchText%", "%$searchText%", "%$searchText%", offsetGrammar.toString()))
            with(cursor) {
                moveToFirst()
                while (!isAfterLast) {
                    val id = getString(getColumnIndex("id"))
                    val level = getString(getColumnIndex("level"))
                    val title = getString(getColumnIndex("title"))
                    val mean = getString(getColumnIndex("mean"))
                    val explainsStr = getString(getColumnIndex("explains"))
                    // Null or malformed explains JSON falls back to an empty list instead of
                    // dropping the row.
                    val parsedExplains = try {
                        Gson().fromJson<List<GrammarItem.Explains>>(explainsStr, ExplainsTypeToken().type)
                    } catch (e: Exception) {
                        null
                    }
                    val explains = parsedExplains ?: emptyList()
                    // One saved-status lookup runs per row, so a page of N rows makes N extra
                    // queries.
                    val savedGrammar = PrineroDb.getInstance(context).checkGrammarExist(id)
                    val item = GrammarItem(
                            id,
                            level,
                            title,
                            mean,
                            explains,
                            savedGrammar
                    )
                    list.add(item)
                    moveToNext()
                }
                close()
            }
            // Only rows actually read move the offset, e.g. offset 20 with 7 rows returned becomes
            // 27.
            offsetGrammar += list.size
            return list
        }
        return mutableListOf()
    } catch (e: SQLiteException) {
        e.printStackTrace()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return mutableListOf()
}
