package com.prinero.koreandictionary.data.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import com.prinero.koreandictionary.data.forum.model.DataShareCategory
import com.prinero.koreandictionary.data.models.Category
import com.prinero.koreandictionary.data.models.WordNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helper over the categoryNotebook, entry and wordNote tables. Every method catches its own
 * exceptions, prints them and reports failure through null, false or -1 instead of throwing.
 */
class PrineroDb(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) : SQLiteOpenHelper(context, name, factory, version) {

    companion object {
        @Volatile private var INSTANCE: PrineroDb? = null
    }

    /**
     * Returns null only when an exception is caught. When no row matches, it returns a Category
     * that still holds its defaults and has no id set.
     */
    fun getCategoryById(id: Long): Category? {
        var cursor: Cursor? = null
        try {
            val db = readableDatabase ?: return null
            cursor = db.rawQuery("SELECT * FROM categoryNotebook WHERE id = $id LIMIT 1", null)
            val data = Category()
            // Fields are copied only when a row exists, so an empty result is not the same as a
            // null return.
            if (cursor.count > 0) {
                cursor.moveToFirst()
                data.apply {
                    this.id = id
                    share_hash = cursor.getString(cursor.getColumnIndex("share_hash"))
                    name = cursor.getString(cursor.getColumnIndex("name"))
                    share_status = cursor.getInt(cursor.getColumnIndex("share_status"))
                    dirty = cursor.getInt(cursor.getColumnIndex("dirty"))
                    server_key = cursor.getInt(cursor.getColumnIndex("server_key"))
                }
            }
            return data
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Rows are matched on server_key, not on the local id. The result is true whenever execSQL
     * does not throw, even if no row matched.
     */
    suspend fun setShareStatus(id: Int, share_status: Int): Boolean = withContext(Dispatchers.IO) {
        try {
            val db = readableDatabase ?: return@withContext false
            db.execSQL("UPDATE categoryNotebook SET share_status = $share_status WHERE server_key = $id ")
            return@withContext true
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext false
    }

    /**
     * Matches rows on server_key, like setShareStatus. Failures are only printed, so the caller
     * cannot tell whether the hash was stored.
     */
    fun setShareHash(id : Int, share_hash : String){
        try {
            val db = writableDatabase ?: return
            db.execSQL("UPDATE categoryNotebook  SET share_hash = ? WHERE server_key = $id ", arrayOf<Any>(share_hash))
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An id of -1 returns false without querying.
     */
    fun checkIsChangeByIdCategory(id: Long): Boolean {
        if(id == (-1).toLong()) return false
        var cursor: Cursor? = null
        try {
            val db = readableDatabase ?: return false
            cursor = db.rawQuery("SELECT * FROM entry where idCategory = $id and dirty = 0 or deleted = 0 limit 1", null)
            if(cursor.count > 0) return true
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return false
    }

    /**
     * Category names are unique. The result is -1 when the name already exists, when an exception
     * is caught, or when insert itself returns -1. Otherwise it is the new row id.
     */
    fun insertCategory(category: Category, numberEntry: Int): Long {
        try {
            val dbReadable = readableDatabase ?: return -1
            val dbWritable = writableDatabase ?: return -1
            // The name check is done and its cursor closed before the insert runs.
            val cursor = dbReadable.rawQuery("SELECT id FROM categoryNotebook WHERE name = ?", arrayOf(category.name.toString()))
            val count = cursor.count
            cursor.close()
            if(count > 0) {
                return -1
            } else {
                val valueInsert = ContentValues().apply {
                    put("name", category.name)
                    put("number_entry", numberEntry)
                    // When the category has no date, the current time in milliseconds is stored.
                    put("date", category.date ?: System.currentTimeMillis())
                }
                return dbWritable.insert("categoryNotebook", null, valueInsert)
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Notes without a word are skipped. The result is true once the loop finishes, because insert
     * reports a per-row failure as -1 rather than throwing.
     */
    fun insertListNote(idCategory: Long, notes: List<DataShareCategory.Note>) : Boolean{
        try {
            val db = writableDatabase ?: return false
            val value = ContentValues()
            // One ContentValues is reused for all rows. Every key is put again on each pass, so no
            // value carries over from the previous note.
            notes.forEach {
                if(it.word != null){
                    value.apply {
                        put("server_key", -1)
                        put("server_key", -1)
                        put("idCategory", idCategory)
                        put("type", it.type?:"w")
                        put("word", it.word)
                        put("idWord", it.wordId)
                        put("dirty", 0)
                        put("deleted", -1)
                        put("mean", it.mean ?: "")
                        put("date", System.currentTimeMillis())
                    }
                    db.insert("entry", null, value)
                }
            }
            return true
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Upsert keyed by id_word_note: an existing row is updated, otherwise a new row is inserted. A
     * null cursor is treated the same as no match.
     */
    fun insertWordNote(wordNote: WordNote) {
        try {
            val db = writableDatabase ?: return
            db.enableWriteAheadLogging()
            val cur = readableDatabase?.rawQuery("select * from wordNote where id_word_note = ?", arrayOf(wordNote.idText))
            if (cur != null) {

                if (cur.count > 0) {
                    val valueUpdate = ContentValues().apply {
                        put("id_word_note", wordNote.idText)
                        put("word_note", wordNote.textNote)
                    }
                    db.update("wordNote", valueUpdate, "id_word_note=?", arrayOf(wordNote.idText))
                    db.setTransactionSuccessful()
                } else {
                    val valueInsert = ContentValues().apply {
                        put("id_word_note", wordNote.idText)
                        put("word_note", wordNote.textNote)
                    }
                    db.insert("wordNote", null, valueInsert)
                    db.setTransactionSuccessful()
                }

            } else {
                val valueInsert = ContentValues().apply {
                    put("id_word_note", wordNote.idText)
                    put("word_note", wordNote.textNote)
                }
                db.insert("wordNote", null, valueInsert)
                db.setTransactionSuccessful()
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the first row matching the id, or null when none matches or an exception is caught.
     */
    suspend fun getWordNote(id: String): WordNote? = withContext(Dispatchers.IO) {
        try {
            val db = readableDatabase ?: return@withContext null
            val cursor = db.rawQuery("SELECT * FROM wordNote WHERE id_word_note=?", arrayOf(id))
            var isLoop = true
            cursor.moveToFirst()
            // With an empty cursor, isAfterLast is true straight after moveToFirst, so the loop
            // ends and null is returned. Otherwise the first pass returns.
            while (isLoop) {
                if (cursor.isAfterLast) isLoop = false
                else {
                    val idTextNote = cursor.getString(cursor.getColumnIndex("id_word_note"))
                    val textNote = cursor.getString(cursor.getColumnIndex("word_note"))
                    val wordNote = WordNote(idTextNote, textNote)
                    cursor.close()
                    return@withContext wordNote
                }
            }
            cursor.close()
        } catch (e: SQLiteException) {
        }catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext null
    }

    /**
     * Only an existing row changes. When no row has this id, nothing is inserted.
     */
    fun updateWordNote(wordNote: WordNote) {
        try {
            val values = ContentValues().apply {
                put("id_word_note", wordNote.idText)
                put("word_note", wordNote.textNote)
            }
            writableDatabase?.update("wordNote", values, "id_word_note = ?", arrayOf(wordNote.idText))
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the number of rows deleted, so 0 means no note had this id. It returns -1 when the
     * database is null or an exception is caught.
     */
    fun deleteWordNote(id: String): Int {
        try {
            return writableDatabase?.delete("wordNote", "id_word_note = ?", arrayOf(id)) ?: -1
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Returns an empty list for an empty table or on failure. If an error happens mid-read, the
     * rows collected so far are kept.
     */
    suspend fun getListWordNote(): List<WordNote> {
        val data = mutableListOf<WordNote>()
        withContext(Dispatchers.IO) {
            var cursor: Cursor? = null
            try {

                val db = readableDatabase ?: return@withContext

                cursor = db.rawQuery("SELECT * FROM wordNote", null)

                cursor.moveToFirst()

                // On an empty table, moveToFirst leaves isAfterLast true, so the loop body never
                // runs.
                while (!cursor.isAfterLast) {
                    val idTextNote = cursor.getString(cursor.getColumnIndex("id_word_note"))
                    val textNote = cursor.getString(cursor.getColumnIndex("word_note"))
                    val wordNote = WordNote(idTextNote, textNote)
                    data.add(wordNote)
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
        }
        return data
    }

    /**
     * The callback runs synchronously with the matching id, or with -1 when no category has this
     * name. If an exception is caught, the callback is never called.
     */
    fun hasCategory(name: String, onCallback: (Long) -> Unit){
        try {
            val cursor = readableDatabase.rawQuery("SELECT id FROM categoryNotebook WHERE name = ?", arrayOf(name))
            if (cursor.count > 0) {
                cursor.moveToFirst()
                onCallback(cursor.getLong(cursor.getColumnIndex("id")))
                cursor.close()
            } else {
                onCallback(-1)
                cursor.close()
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A row is deleted only when userId or server_key is -1. Any other pair leaves the table
     * unchanged.
     */
    fun deleteCategoryLocal(id: Long, userId: Int, server_key: Int) {
        try {
            val db = writableDatabase
            if(userId == -1 || server_key == -1){
                db.execSQL("DELETE FROM categoryNotebook WHERE id = $id")
                db.setTransactionSuccessful()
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
