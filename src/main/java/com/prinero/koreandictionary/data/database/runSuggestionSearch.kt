/*
 * Returns one page of verb_conjugator rows as VerbConjugator items, holding only id, word and
 * meaning. An empty word lists rows in stored order; otherwise the word is a prefix full-text
 * match, bound as a parameter, with shorter words first and ties sorted alphabetically.
 */
package com.prinero.koreandictionary.data.database

import android.database.sqlite.SQLiteException
import com.prinero.koreandictionary.data.models.VerbConjugator

fun MyDatabase.runSuggestionSearch(
    word: String,
    offset: Int,
    limit: Int
): MutableList<VerbConjugator> {
    val list = mutableListOf<VerbConjugator>()
    try {
        val query = if (word.isEmpty()) "SELECT id,word,mean FROM verb_conjugator LIMIT $offset,$limit"
        else "SELECT * FROM verb_conjugator WHERE word MATCH (?) ORDER BY LENGTH(word), word LIMIT $offset,$limit"
        // The star makes a prefix match, e.g. word 가 becomes 가*.
        val args: Array<String>? = if (word.isEmpty()) null else arrayOf("$word*")
        // A null database or handle skips the query and returns the still-empty list.
        MyDatabase.myDatabase?.readableDatabase?.let { database ->
            database.rawQuery(query, args).apply {
                moveToFirst()
                while (!isAfterLast) {
                    val id = this.getInt(this.getColumnIndex("id"))
                    val rowWord = this.getString(this.getColumnIndex("word"))
                    val mean = this.getString(this.getColumnIndex("mean"))
                    list.add(VerbConjugator(id = id, word = rowWord, mean = mean))
                    moveToNext()
                }
                close()
            }
        }
        return list
    } catch (e: SQLiteException) {
        e.printStackTrace()
    } catch (e: Exception) {
    }
    return mutableListOf()
}
