package com.prinero.koreandictionary.data.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import com.prinero.koreandictionary.data.models.Category
import com.prinero.koreandictionary.data.models.Entry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each suspend method runs on Dispatchers.IO and logs failures, returning an empty list, false or
 * nothing instead of throwing.
 */
class PrineroDb : SQLiteOpenHelper {

    companion object {
        @Volatile
        private var INSTANCE: PrineroDb? = null
    }

    suspend fun getCategories(typeSort: Int): List<Category> = withContext(Dispatchers.IO) {
        var query: String
        var cr: Cursor? = null
        val list = mutableListOf<Category>()
        try {
            val sqLiteDatabase = readableDatabase ?: return@withContext list
            // A deleted value of -1 marks a live row. getNumEntry and addEntry filter entries on
            // the same value.
            query = "SELECT * FROM categoryNotebook WHERE deleted = -1 "
            // 0 sorts by name, 1 puts the newest first, and 2 puts the most entries first. Any
            // other value adds no ORDER BY, so SQLite picks the row order.
            val order = when (typeSort) {
                0 -> "ORDER BY name ASC"
                1 -> "ORDER BY date DESC"
                2 -> "ORDER BY number_entry DESC"
                else -> ""
            }
            query += order
            cr = sqLiteDatabase.rawQuery(query, null) ?: return@withContext list
            // On an empty result, isAfterLast is already true here, so the loop is skipped and the
            // list stays empty.
            cr.moveToFirst()
            val id = cr.getColumnIndex("id")
            val name = cr.getColumnIndex("name")
            val date = cr.getColumnIndex("date")
            val shareStatus = cr.getColumnIndex("share_status")
            val colShareHash = cr.getColumnIndex("share_hash")
            val colServerKey = cr.getColumnIndex("server_key")
            while (!cr.isAfterLast) {
                val category = Category()
                category.id = cr.getLong(id)
                category.name = cr.getString(name)
                category.date = cr.getLong(date)
                // This runs one extra count query per category, counting only live entries rather
                // than reading number_entry.
                category.numEntry = getNumEntry(category.id).toInt()
                category.share_hash = cr.getString(colShareHash)
                category.server_key = cr.getInt(colServerKey)
                category.share_status = cr.getInt(shareStatus)
                // Quotes and backslashes are stripped only from the returned name; the stored row
                // keeps them. For example, My "A" becomes My A.
                if (category.name != null) {
                    category.name = category.name!!
                        .replace("\"", "")
                        .replace("'", "")
                        .replace("\\", "")
                }
                list.add(category)
                cr.moveToNext()
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (l: IllegalStateException) {
            l.printStackTrace()
        } catch (t: Exception) {
            t.printStackTrace()
        } finally {
            cr?.close()
        }
        list
    }

    suspend fun deleteCategory(id: Long, userId: Int, server_key: Int): Unit =
        withContext(Dispatchers.IO) {
            try {
                val sqLiteDatabase = writableDatabase ?: return@withContext
                // If either id is -1, the category and its entries are deleted outright. Otherwise
                // only rows whose server_key is -1 are deleted, and the remaining rows get dirty =
                // 0 and deleted = 0.
                if (userId != -1 && server_key != -1) {
                    // A positive server key also matches entries linked only through
                    // server_key_category.
                    if (server_key > 0) {
                        sqLiteDatabase.execSQL(
                            "DELETE FROM entry " +
                                    "WHERE (idCategory = $id OR server_key_category = $server_key) " +
                                    "AND server_key = -1"
                        )
                        sqLiteDatabase.execSQL(
                            "UPDATE entry SET dirty = 0, deleted = 0 " +
                                    "WHERE idCategory = $id OR server_key_category = $server_key"
                        )
                    } else {
                        sqLiteDatabase.execSQL(
                            "DELETE FROM entry " +
                                    "WHERE idCategory = $id " +
                                    "AND server_key = -1"
                        )
                        sqLiteDatabase.execSQL(
                            "UPDATE entry SET dirty = 0, deleted = 0 " +
                                    "WHERE idCategory = $id"
                        )
                    }
                    sqLiteDatabase.execSQL(
                        "DELETE FROM categoryNotebook WHERE (id = $id ) " +
                                "AND server_key = -1"
                    )
                    sqLiteDatabase.execSQL(
                        "UPDATE categoryNotebook SET dirty = 0, " +
                                "deleted = 0 WHERE id = $id "
                    )
                    sqLiteDatabase.setTransactionSuccessful()
                } else {
                    sqLiteDatabase.execSQL("DELETE FROM entry WHERE idCategory = $id")
                    sqLiteDatabase.execSQL("DELETE FROM categoryNotebook WHERE id = $id")
                    sqLiteDatabase.setTransactionSuccessful()
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } catch (l: IllegalStateException) {
                l.printStackTrace()
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }

    /**
     * Not suspend, so this runs on the caller's thread. It returns 0 when the database is
     * unavailable or the query fails.
     */
    fun getNumEntry(categoryId: Long): Int {
        var cursor: Cursor? = null
        try {
            val db: SQLiteDatabase = this.readableDatabase ?: return 0
            val query =
                "SELECT id FROM entry WHERE idCategory = $categoryId " +
                        "AND deleted =-1"// ENTRY
            cursor = db.rawQuery(query, null)
            if (cursor != null) return cursor!!.count
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (l: IllegalStateException) {
            l.printStackTrace()
        } catch (t: Exception) {
            t.printStackTrace()
        } finally {
            cursor?.close()
        }
        return 0
    }

    /**
     * Returns false when a live entry with the same word already exists in the category, or when
     * insert reports -1.
     */
    suspend fun addEntry(entry: Entry, numberEntry: Int = -1): Boolean = withContext(Dispatchers.IO) {
        var bl = false
        var cursor: Cursor? = null
        try {
            val sqLiteDatabase = writableDatabase ?: return@withContext false
            // The word is bound as a parameter so quotes in it cannot break the query
            val query =
                "SELECT id FROM entry WHERE idCategory = " + entry.idCategory + " AND word = ?" + " and deleted = -1"
            cursor = sqLiteDatabase.rawQuery(query, arrayOf(entry.word.toString())) // ENTRY
            if (cursor!!.count == 0) {
                val value = ContentValues()
                // The column is set only when the category has a server key; otherwise it keeps
                // its default.
                val category_server_key = getServerKeyCategory(entry.idCategory)
                if (category_server_key != -1)
                    value.put("server_key_category", category_server_key)
                value.put("idCategory", entry.idCategory)
                value.put("idWord", entry.idWord)
                value.put("remember", entry.remember)
                value.put("date", entry.date ?: System.currentTimeMillis())
                // Null or empty text fields are stored as "" rather than NULL.
                value.put("type", if (TextUtils.isEmpty(entry.type)) "" else entry.type)
                value.put("word", if (TextUtils.isEmpty(entry.word)) "" else entry.word)
                value.put("mean", if (TextUtils.isEmpty(entry.mean)) "" else entry.mean)
                value.put("romaja", if (TextUtils.isEmpty(entry.romaja)) "" else entry.romaja)
                bl = sqLiteDatabase.insert("entry", null, value) >= 0

                // -1 leaves number_entry untouched. Any other value is stored plus one, for
                // example 4 becomes 5, without recounting rows.
                if (numberEntry != -1) {
                    sqLiteDatabase.execSQL("update categoryNotebook  set number_entry = " + (numberEntry + 1) + " WHERE id  = " + entry.idCategory)
                }
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (l: IllegalStateException) {
            l.printStackTrace()
        } catch (t: Exception) {
            t.printStackTrace()
        } finally {
            if (cursor != null) {
                cursor!!.close()
            }
        }
        return@withContext bl
    }

}
