package com.prinero.koreandictionary.data.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.data.models.GrammarItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrineroDb : SQLiteOpenHelper {

    companion object {
        @Volatile
        private var INSTANCE: PrineroDb? = null

        /**
         * The companion is the lock, so concurrent callers build at most one instance; later calls
         * return the cached one.
         */
        fun getInstance(context: Context): PrineroDb {
            synchronized(this) {
                if (INSTANCE == null) {
                    INSTANCE = PrineroDb(context)
                }
            }
            return INSTANCE!!
        }

        /**
         * The next getInstance call after this builds a fresh instance.
         */
        fun closeInstance() {
            INSTANCE?.close()
            INSTANCE = null
        }
    }

    // Grammar queries (coroutines)
    suspend fun insertGrammarSaved(grammarItem: GrammarItem): Boolean =
        withContext(Dispatchers.IO) {
            var result = -1L
            try {
                val sqLiteDatabase = writableDatabase
                // Explains are stored as one JSON text column and parsed back with Gson in the
                // read methods.
                val explains = Gson().toJson(grammarItem.explains)
                val contentValues = ContentValues()
                contentValues.put("id", grammarItem.id)
                contentValues.put("level", grammarItem.level)
                contentValues.put("title", grammarItem.title)
                contentValues.put("mean", grammarItem.mean)
                contentValues.put("explains", explains)
                result = sqLiteDatabase?.insert("grammar_saved_tb", null, contentValues) ?: -1L
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext result != -1L
        }

    suspend fun getGrammarSaved(level: String): MutableList<GrammarItem> =
        withContext(Dispatchers.IO) {
            val grammarItems: MutableList<GrammarItem> = mutableListOf()
            try {
                // On an empty result moveToFirst leaves the cursor after last, so the loop does
                // not run and the list comes back empty.
                val db = readableDatabase ?: return@withContext grammarItems
                val selectQuery = "SELECT * FROM grammar_saved_tb WHERE level=?"
                val cursor = db.rawQuery(selectQuery, arrayOf(level))
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val id = cursor.getString(cursor.getColumnIndex("id"))
                    val itemLevel = cursor.getString(cursor.getColumnIndex("level"))
                    val title = cursor.getString(cursor.getColumnIndex("title"))
                    val mean = cursor.getString(cursor.getColumnIndex("mean"))
                    val explains = cursor.getString(cursor.getColumnIndex("explains"))
                    val gson = Gson()
                    // A null here makes the !! below throw, and the generic catch then returns an
                    // empty list for the whole query, not just this row.
                    val grammarSavedExplains = try {
                        gson.fromJson<List<GrammarItem.Explains>>(
                            explains,
                            object : TypeToken<List<GrammarItem.Explains>>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }
                    grammarItems.add(
                        GrammarItem(
                            id = id,
                            level = itemLevel,
                            title = title,
                            mean = mean,
                            explains = grammarSavedExplains!!,
                            isSaved = true
                        )
                    )
                    cursor.moveToNext()
                }
                cursor.close()
            } catch (e: SQLiteException) {
                e.printStackTrace()
                // A fresh empty list is returned so rows read before the failure are dropped.
                return@withContext mutableListOf<GrammarItem>()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                return@withContext mutableListOf<GrammarItem>()
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext mutableListOf<GrammarItem>()
            }
            return@withContext grammarItems
        }

    suspend fun getAllGrammarSaved(): MutableList<GrammarItem> =
        withContext(Dispatchers.IO) {
            val grammarItems: MutableList<GrammarItem> = mutableListOf()
            try {
                // Same row mapping as getGrammarSaved, without the level filter.
                val db = readableDatabase ?: return@withContext grammarItems
                val selectQuery = "SELECT * FROM grammar_saved_tb"
                val cursor = db.rawQuery(selectQuery, null)
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val id = cursor.getString(cursor.getColumnIndex("id"))
                    val itemLevel = cursor.getString(cursor.getColumnIndex("level"))
                    val title = cursor.getString(cursor.getColumnIndex("title"))
                    val mean = cursor.getString(cursor.getColumnIndex("mean"))
                    val explains = cursor.getString(cursor.getColumnIndex("explains"))
                    val gson = Gson()
                    val grammarSavedExplains = try {
                        gson.fromJson<List<GrammarItem.Explains>>(
                            explains,
                            object : TypeToken<List<GrammarItem.Explains>>() {}.type
                        )
                    } catch (e: Exception) {
                        null
                    }
                    grammarItems.add(
                        GrammarItem(
                            id = id,
                            level = itemLevel,
                            title = title,
                            mean = mean,
                            explains = grammarSavedExplains!!,
                            isSaved = true
                        )
                    )
                    cursor.moveToNext()
                }
                cursor.close()
            } catch (e: SQLiteException) {
                e.printStackTrace()
                // Rows read before the failure are dropped here as well.
                return@withContext mutableListOf<GrammarItem>()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                return@withContext mutableListOf<GrammarItem>()
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext mutableListOf<GrammarItem>()
            }
            return@withContext grammarItems
        }

    suspend fun deleteGrammarSaved(id: String): Unit = withContext(Dispatchers.IO) {
        try {
            val db = writableDatabase ?: return@withContext
            // Deleting an id that has no row changes nothing and raises no error.
            db.delete("grammar_saved_tb", "id=?", arrayOf(id))
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun checkGrammarExist(id: String): Boolean = withContext(Dispatchers.IO) {
        var cursor: Cursor? = null
        try {
            val db = readableDatabase ?: return@withContext false
            // Write-ahead logging is switched on here, on the database this helper hands out.
            db.enableWriteAheadLogging()
            val query = "SELECT * FROM grammar_saved_tb WHERE id = ?"
            cursor = db.rawQuery(query, arrayOf(id))
            val count = cursor!!.count
            // Any number of matching rows counts as existing.
            return@withContext count > 0
        } catch (e: SQLiteException) {
            e.printStackTrace()
            // Errors return false, so false can mean either no row or a failed query.
            false
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            // Runs on the early return above too, so the cursor is closed on every path.
            cursor?.close()
        }
    }
}
