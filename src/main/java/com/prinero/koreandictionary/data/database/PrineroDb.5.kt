package com.prinero.koreandictionary.data.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import com.prinero.koreandictionary.data.models.Category
import com.prinero.koreandictionary.data.models.Entry
import com.prinero.koreandictionary.data.models.ResultCategoryServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class PrineroDb : SQLiteOpenHelper {

    companion object {
        /**
         * Volatile so a value written on one thread is seen at once by other threads reading it.
         */
        @Volatile private var INSTANCE: PrineroDb? = null
    }

    /**
     * Returns -1 when the category has no row or the read fails, the same value deleteEntry treats
     * as "no server key".
     */
    private fun getServerKeyCategory(id_category: Long): Int {
        var cursor: Cursor? = null
        var serverKey = -1
        try {
            val db = readableDatabase ?: return -1
            cursor = db.rawQuery("SELECT server_key FROM categoryNotebook WHERE id = " + id_category, null)
            if (cursor.count > 0) {
                cursor.moveToFirst()
                serverKey = cursor.getInt(0)
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return serverKey
    }

    private fun updateNumberEntryCategory(numberEntry: Int, id: Long) {
        var cursor: Cursor? = null
        try {
            val readDb = readableDatabase ?: return
            val writeDb = writableDatabase ?: return
            cursor = readDb.rawQuery("SELECT COUNT(*) FROM categoryNotebook WHERE  id = " + id, null)
            if (cursor.count > 0) {
                val values = ContentValues()
                // Stores one less than the count it is given, never below 0: 5 becomes 4, and 0
                // stays 0.
                values.put("number_entry", if (numberEntry > 0) numberEntry - 1 else 0)
                writeDb.update("categoryNotebook", values, "id=?", arrayOf(id.toString()))
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    // Returns the number of updated rows, -2 if the name is already taken, -1 on error
    suspend fun updateName(id: Long, newName: String?): Int = withContext(Dispatchers.IO) {
        var cursor: Cursor? = null
        try {
            val readDb = readableDatabase ?: return@withContext -1
            val writeDb = writableDatabase ?: return@withContext -1
            cursor = readDb.rawQuery(
                "SELECT COUNT(*) FROM categoryNotebook WHERE name = ?",
                arrayOf(newName.toString())
            )
            if (cursor.count > 0) {
                cursor.moveToFirst()
                // Any row holding the name counts, including the row being renamed, so renaming a
                // category to its current name also returns -2.
                if (cursor.getInt(0) > 0) {
                    return@withContext -2
                }
            }
            val values = ContentValues()
            values.put("name", newName)
            // dirty = 0 marks the row for the next sync; getCategorySync selects only those rows.
            values.put("dirty", 0)
            // Stored in seconds, not milliseconds: 12_345 ms becomes 12.
            values.put("update_timestamp", System.currentTimeMillis() / 1000)
            // Yields the updated row count, which is 0 when no category has this id.
            writeDb.update("categoryNotebook", values, "id=?", arrayOf(id.toString()))
        } catch (e: SQLiteException) {
            e.printStackTrace()
            -1
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            -1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        } finally {
            cursor?.close()
        }
    }

    // idC == -1 lists the entries of all categories
    suspend fun getListEntry(idC: Long = -1L): List<Entry> {
        // deleted = -1 marks live rows, so entries flagged by deleteEntry are left out.
        val query = if (idC == -1L) "SELECT * FROM entry WHERE deleted=-1  ORDER BY date DESC"
        else "SELECT * FROM entry WHERE idCategory = " + idC + " AND deleted=-1  ORDER BY date DESC"
        return try {
            withContext(Dispatchers.IO) {
                val list: MutableList<Entry> = ArrayList()
                var cursor: Cursor? = null
                try {
                    val db = readableDatabase
                    if (db != null) {
                        cursor = db.rawQuery(query, null)
                    }
                    if (cursor != null) {
                        cursor.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val id = cursor.getInt(cursor.getColumnIndex("id"))
                            val idCategory = cursor.getLong(cursor.getColumnIndex("idCategory"))
                            val idWord = cursor.getInt(cursor.getColumnIndex("idWord"))
                            val word = cursor.getString(cursor.getColumnIndex("word"))
                            val mean = cursor.getString(cursor.getColumnIndex("mean"))
                            val romaja = cursor.getString(cursor.getColumnIndex("romaja"))
                            val remember = cursor.getInt(cursor.getColumnIndex("remember"))
                            val type = cursor.getString(cursor.getColumnIndex("type"))
                            val date = cursor.getLong(cursor.getColumnIndex("date"))
                            list.add(Entry(id, idWord, remember, type, word, date, mean, romaja, idCategory))
                            cursor.moveToNext()
                        }
                    }
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                } catch (e: Throwable) {
                    // Errors are swallowed and the entries read so far are returned
                } finally {
                    cursor?.close()
                }
                // Returned even after an error, so it may hold only the rows read before the
                // failure.
                list
            }
        } catch (e: TypeCastException) {
            ArrayList()
        }
    }

    /**
     * Returns true whenever no exception was thrown, even if no row had this id.
     */
    fun deleteEntry(id: Int, userId: Int, server_key: Int, idCategory: Long): Boolean {
        val update = try {
            val db = writableDatabase ?: return false
            if (userId != -1 && server_key != -1) {
                // Entries known to the server are only flagged as deleted
                val values = ContentValues()
                // Setting deleted to 0 hides the entry from getListEntry, and dirty = 0 queues the
                // change for sync.
                values.put("deleted", 0)
                values.put("dirty", 0)
                db.update("entry", values, "id=?", arrayOf(id.toString()))
            } else {
                // Without a user or server key the row is removed outright, since there is nothing
                // to tell the server.
                db.delete("entry", "id=?", arrayOf(id.toString()))
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
            -1
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            -1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
        if (update > -1) {
            // Runs after the delete or flag, so getNumEntry sees the table after the change.
            updateNumberEntryCategory(getNumEntry(idCategory), idCategory)
        }
        // Only this result is reported; a failure while updating the category count does not
        // change it.
        return update > -1
    }

    fun getCategorySync(): List<Category> {
        val list = ArrayList<Category>()
        var cursor: Cursor? = null
        try {
            val db = readableDatabase ?: return ArrayList()
            cursor = db.rawQuery("SELECT * FROM categoryNotebook WHERE dirty = 0", null)
            cursor.moveToFirst()
            // Column indices are looked up once, before the loop, rather than for every row.
            val idIndex = cursor.getColumnIndex("id")
            val nameIndex = cursor.getColumnIndex("name")
            val dateIndex = cursor.getColumnIndex("date")
            val dirtyIndex = cursor.getColumnIndex("dirty")
            val deletedIndex = cursor.getColumnIndex("deleted")
            val syncTimestampIndex = cursor.getColumnIndex("sync_timestamp")
            val updateTimestampIndex = cursor.getColumnIndex("update_timestamp")
            val serverKeyIndex = cursor.getColumnIndex("server_key")
            // With no matching rows, moveToFirst leaves the cursor after the last row and an empty
            // list is returned.
            while (!cursor.isAfterLast) {
                val category = Category()
                category.id = cursor.getLong(idIndex)
                category.name = cursor.getString(nameIndex)
                category.date = cursor.getLong(dateIndex)
                category.dirty = cursor.getInt(dirtyIndex)
                category.deleted = cursor.getInt(deletedIndex)
                category.sync_timestamp = cursor.getLong(syncTimestampIndex)
                category.update_timestamp = cursor.getLong(updateTimestampIndex)
                category.server_key = cursor.getInt(serverKeyIndex)
                if (category.name != null) {
                    // Strip quotes and backslashes from the name
                    category.name = category.name!!.replace("\"", "").replace("'", "").replace("\\", "")
                }
                list.add(category)
                cursor.moveToNext()
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // After an error this holds the categories read before it.
        return list
    }

    /**
     * table is joined into the SQL text, so it must name a table that has a sync_timestamp column.
     */
    fun getMaxTimestamp(table: String): Long {
        var cursor: Cursor? = null
        // Stays 0 when the table is empty or the query fails.
        var maxTimestamp = 0L
        try {
            val db = readableDatabase ?: return 0L
            cursor = db.rawQuery("SELECT sync_timestamp FROM " + table + " ORDER BY sync_timestamp DESC LIMIT 1", null)
            if (cursor.count > 0) {
                cursor.moveToFirst()
                maxTimestamp = cursor.getLong(0)
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return maxTimestamp
    }

    fun getCategoryByServerKey(serverKey: Int): Category? {
        var cursor: Cursor? = null
        try {
            val query = "select * from categoryNotebook where server_key = " + serverKey
            val db = readableDatabase ?: return null
            cursor = db.rawQuery(query, null)
            // If several rows share the key, only the first one is returned.
            if (cursor.count > 0) {
                cursor.moveToFirst()
                val category = Category()
                category.id = cursor.getLong(cursor.getColumnIndex("id"))
                category.name = cursor.getString(cursor.getColumnIndex("name"))
                category.date = cursor.getLong(cursor.getColumnIndex("date"))
                category.dirty = cursor.getInt(cursor.getColumnIndex("dirty"))
                category.deleted = cursor.getInt(cursor.getColumnIndex("deleted"))
                category.sync_timestamp = cursor.getLong(cursor.getColumnIndex("sync_timestamp"))
                category.update_timestamp = cursor.getLong(cursor.getColumnIndex("update_timestamp"))
                category.server_key = cursor.getInt(cursor.getColumnIndex("server_key"))
                return category
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // null covers both "no such key" and a failed read.
        return null
    }

    /**
     * Each CategoryServer id is matched against the local server_key column.
     */
    fun deleteCategoryServer(categories: List<ResultCategoryServer.CategoryServer>) {
        try {
            val db = writableDatabase ?: return
            // Each delete stands alone; if one throws, the rows deleted before it stay deleted and
            // the rest are kept.
            for (category in categories) {
                db.delete("categoryNotebook", "server_key =?", arrayOf(category.id.toString()))
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
