package com.prinero.koreandictionary.data.database

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import com.prinero.koreandictionary.data.models.CategoryLearn
import com.prinero.koreandictionary.data.models.History
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("unused", "SpellCheckingInspection")
class PrineroDb(
    context: Context
) : SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
    companion object {
        /**
         * The helper holds a context for as long as the singleton lives, which is why the leak
         * warning is suppressed.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: PrineroDb? = null

        /**
         * The lock makes sure only one helper is created; the context passed on the first call is
         * kept, and later contexts are ignored.
         */
        fun getInstance(context: Context): PrineroDb {
            synchronized(this) {
                if (INSTANCE == null) {
                    INSTANCE = PrineroDb(context)
                }
            }
            return INSTANCE!!
        }

        fun closeInstance() {
            INSTANCE?.close()
            // Clearing the field makes the next getInstance build and reopen a new helper.
            INSTANCE = null
        }
    }

    /**
     * Runs on the IO dispatcher; loadHistory fills the list in place.
     */
    suspend fun getListHistory(type: String, limit: Int): MutableList<History> = withContext(Dispatchers.IO) {
        val list: MutableList<History> = ArrayList()
        loadHistory(type, limit, this@PrineroDb, list)
        return@withContext list
    }
    suspend fun getListCategory(la: String): MutableList<CategoryLearn> = withContext(Dispatchers.IO) {
        val list: MutableList<CategoryLearn> = ArrayList()
        try {
            val db = readableDatabase
                ?: return@withContext ArrayList()
            val cursor = db.rawQuery(
                "SELECT* FROM learn_category_tb WHERE lang=?",
                arrayOf(la)
            )
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val id = cursor.getString(cursor.getColumnIndex("id_category"))
                val kind = cursor.getString(cursor.getColumnIndex("kind"))
                val title = cursor.getString(cursor.getColumnIndex("title"))
                val totalSubject =
                    cursor.getInt(cursor.getColumnIndex("totalSubject"))
                val totalWord = cursor.getInt(cursor.getColumnIndex("totalWord"))
                val updated = cursor.getInt(cursor.getColumnIndex("updatedAt"))
                val lang = cursor.getString(cursor.getColumnIndex("lang"))
                val categoryLearn = CategoryLearn(
                    title = title,
                    kind = kind,
                    id = id,
                    totalSubject = totalSubject,
                    totalWord = totalWord,
                    updatedAt = updated,
                    lang = lang,
                    haveCourses = checkCoursesExits(id, la)
                )
                list.add(categoryLearn)
                cursor.moveToNext()
            }
            cursor.close()
            return@withContext list
        } catch (e: SQLiteException) {
            e.printStackTrace()
            // Any error discards the rows read so far and returns a fresh empty list, so callers
            // cannot tell failure from no categories.
            return@withContext ArrayList()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            return@withContext ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext ArrayList()
        }
    }
    suspend fun deleteCategory(id: String, lang: String) {
        withContext(Dispatchers.IO) {
            try {
                val db = writableDatabase
                    ?: return@withContext
                // Removes only the rows matching both the id and the language; errors are
                // swallowed and nothing reports how many rows went.
                db.delete(
                    "learn_category_tb", "id_category=? AND lang=?",
                    arrayOf(id, lang)
                )
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private suspend fun checkCoursesExits(id: String, lang: String): Boolean = withContext(Dispatchers.IO) {
        var cursor: Cursor? = null
        try {
            val db = readableDatabase
                ?: return@withContext false
            // Turns on write-ahead logging on the shared connection before every lookup.
            db.enableWriteAheadLogging()
            cursor = db.rawQuery(
                "SELECT * FROM learn_courses_tb WHERE id_category = ? AND lang=?",
                arrayOf(id, lang)
            )
            // True when at least one course row exists for this category and language; any error
            // reads as no courses.
            return@withContext cursor!!.count > 0
        } catch (sqle: SQLiteException) {
            sqle.printStackTrace()
            return@withContext false
        } catch (ise: IllegalStateException) {
            ise.printStackTrace()
            return@withContext false
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext false
        } finally {
            // Closing in finally releases the cursor on both the success path and the error path.
            cursor?.close()
        }
    }
    suspend fun insertCategory(categoryLearn: CategoryLearn, lang: String): Boolean = withContext(Dispatchers.IO) {
        val insertID: Long = try {
            val db = writableDatabase
            val values = ContentValues()
            values.put("id_category", categoryLearn.id)
            values.put("kind", categoryLearn.kind)
            values.put("title", categoryLearn.title)
            values.put("totalSubject", categoryLearn.totalSubject)
            values.put("totalWord", categoryLearn.totalWord)
            values.put("updatedAt", categoryLearn.updatedAt)
            values.put("lang", lang)
            // A null database is treated the same as a failed insert.
            db?.insert("learn_category_tb", null, values) ?: -1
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
        // Insert returns the new row id, or -1 when SQLite rejects the row, so true means exactly
        // one row was added.
        return@withContext insertID != -1L
    }
    suspend fun updateCategory(categoryLearn: CategoryLearn, lang: String): Boolean = withContext(Dispatchers.IO) {
        val update: Int = try {
            val db = writableDatabase
            val values = ContentValues()
            values.put("kind", categoryLearn.kind)
            values.put("title", categoryLearn.title)
            values.put("totalSubject", categoryLearn.totalSubject)
            values.put("totalWord", categoryLearn.totalWord)
            values.put("updatedAt", categoryLearn.updatedAt)
            values.put("lang", lang)
            // The row is matched by the app language, not by the passed lang
            db?.update(
                "learn_category_tb",
                values,
                "id_category=? AND lang=?",
                arrayOf(categoryLearn.id.toString(), MyDatabase.languageApp)
            ) ?: -1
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
        // Update returns the number of rows changed, so a match of zero rows still counts as
        // success; only a caught error gives false.
        return@withContext update != -1
    }
    suspend fun getCategory(id: String, lang: String): CategoryLearn? = withContext(Dispatchers.IO) {
        var categoryLearn: CategoryLearn? = null
        try {
            val db = readableDatabase
                ?: return@withContext null
            val cursor = db.rawQuery(
                "SELECT * FROM learn_category_tb WHERE id_category=? AND lang=?",
                arrayOf(id, lang)
            )
            // Only the first matching row is read; null means no row matched or the query failed.
            cursor.moveToFirst()
            if (!cursor.isAfterLast) {
                val categoryId =
                    cursor.getString(cursor.getColumnIndex("id_category"))
                val kind = cursor.getString(cursor.getColumnIndex("kind"))
                val title = cursor.getString(cursor.getColumnIndex("title"))
                val totalSubject =
                    cursor.getInt(cursor.getColumnIndex("totalSubject"))
                val totalWord = cursor.getInt(cursor.getColumnIndex("totalWord"))
                val updatedAt = cursor.getInt(cursor.getColumnIndex("updatedAt"))
                val la = cursor.getString(cursor.getColumnIndex("lang"))
                // haveCourses is not filled in here, unlike the rows built by getListCategory.
                categoryLearn = CategoryLearn(
                    title = title,
                    kind = kind,
                    id = categoryId,
                    totalSubject = totalSubject,
                    totalWord = totalWord,
                    updatedAt = updatedAt,
                    lang = la
                )
            }
            cursor.close()
            return@withContext categoryLearn
        } catch (e: SQLiteException) {
            e.printStackTrace()
            return@withContext null
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            return@withContext null
        } catch (e: Exception) {
            return@withContext null
        }
    }
}
