/*
 * Reads the most recent history rows for the app's current language, optionally filtered by save
 * type, and appends them as History objects to a list supplied by the caller. The query is chosen
 * and its arguments built together, one row is mapped per loop pass, and the cursor is closed
 * whatever happens.
 */
package com.prinero.koreandictionary.data.database

import android.database.Cursor
import android.database.sqlite.SQLiteException
import com.prinero.koreandictionary.data.models.History

/**
 * Results arrive through listHistory, not the return value: that is an empty ArrayList only when
 * readableDatabase is null, and otherwise the Unit of the try or catch branch.
 */
fun PrineroDb.fillListHistory(type: String,limit:Int, listHistory: MutableList<History>): Any {
    val language = "${MyDatabase.languageApp}"
    var SQL = ""
    // An empty type means every save type; for example type "" gives args [language], while type
    // "x" gives ["x", language] to match the two placeholders.
    SQL = if (type == "") {
        "SELECT *FROM history WHERE lang =? " +
                "ORDER BY DATE DESC LIMIT $limit"
    } else {
        "SELECT *FROM history WHERE typeSave=? AND lang =? ORDER BY DATE DESC LIMIT $limit"
    }
    val args = if (type == "") arrayOf(language) else arrayOf(type, language)
    var cursor: Cursor? = null
    return try {
        val database = readableDatabase ?: return ArrayList<History>()
        cursor = database.rawQuery(SQL, args)
        // On an empty result isAfterLast is already true, so the loop never runs and the list
        // stays unchanged.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val wordId =cursor.getInt(cursor.getColumnIndex(DBConfig.Table.COL_ID_WORD_HISTORY))
            val word = cursor.getString(cursor.getColumnIndex(DBConfig.Table.COL_WORD_HISTORY))
            val hanja:String? = cursor.getString(cursor.getColumnIndex(DBConfig.Table.COL_HANJA_HISTORY))
            val pronunciation:String? = cursor.getString(cursor.getColumnIndex(DBConfig.Table.COL_PRONUNCIATION_HISTORY))

            val mean = cursor.getString(cursor.getColumnIndex(DBConfig.Table.COL_MEAN_HISTORY))
            val date: Long = cursor.getLong(cursor.getColumnIndex(DBConfig.Table.COL_DATE_HISTORY))
            val typeWord = cursor.getString(cursor.getColumnIndex(DBConfig.Table.COL_TYPE_WORD_HISTORY))
            val typeSave = cursor.getString(cursor.getColumnIndex(DBConfig.Table.COL_TYPE_SAVE_HISTORY))
            val from: Int = cursor.getInt(cursor.getColumnIndex(DBConfig.Table.COLTRANS_FROM_HISTORY))
            val to: Int = cursor.getInt(cursor.getColumnIndex(DBConfig.Table.COLTRANS_TO_HISTORY))
            val lang =
                cursor.getString(cursor.getColumnIndex(DBConfig.Table.COL_LANG_HISTORY))
            val history = History(wordId,word,mean, pronunciation = pronunciation,
                hanja = hanja, transFrom = from, transTo = to, date = date, typeSave = typeSave,
                typeWord = typeWord, lang = lang!!)
            listHistory.add(history)
            cursor.moveToNext()
        }
    } catch (e: SQLiteException) {
        e.printStackTrace()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Runs on success and on every caught exception, so the cursor is released either way.
        cursor?.close()
    }
}
