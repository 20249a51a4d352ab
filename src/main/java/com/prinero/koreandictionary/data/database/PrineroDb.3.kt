package com.prinero.koreandictionary.data.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.prinero.koreandictionary.data.models.CoursesLearn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Holds the context for the helper's lifetime; callers get one shared instance through getInstance
 * rather than calling this constructor.
 */
class PrineroDb constructor(private val context: Context): SQLiteOpenHelper(context,
    DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {

        /**
         * Volatile so a thread that skips the lock still sees the fully built instance written by
         * another thread.
         */
        @Volatile
        private var instance: PrineroDb? = null

        fun getInstance(context: Context): PrineroDb {
            // Double-checked locking: the second null test inside synchronized stops two threads
            // that both saw null from each building a helper.
            return instance ?: synchronized(this) {
                instance ?: PrineroDb(context).apply {
                    instance = this
                }
            }
        }

        /**
         * After this the next getInstance call builds a fresh helper and reopens the database.
         */
        fun closeInstance() {
            instance?.close()
            instance = null
        }
    }


    /**
     * Upserts one course keyed on id_category and lang: updates the row when one matches, inserts
     * otherwise. Any exception yields false instead of propagating.
     */
    suspend fun coursesLearn(learn: CoursesLearn, lang: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val db = writableDatabase ?: return@withContext false
                writableDatabase.enableWriteAheadLogging()

                val cursor = readableDatabase?.rawQuery("SELECT * FROM learn_courses_tb" +
                        " WHERE id_category = ?" +
                        " AND lang=?", arrayOf(learn.id.toString(), MyDatabase.languageApp.toString()))

                val values = ContentValues()
                // The row count from the lookup decides between update and insert. id_category is
                // written only on insert, because on update the WHERE clause already fixes it.
                return@withContext if (cursor!!.count > 0) {
                    values.put("kind", learn.kind)
                    values.put("title", learn.title)
                    values.put("totalSubject", learn.totalSubject)
                    values.put("totalWord", learn.totalWord)
                    values.put("updatedAt", learn.updatedAt)
                    values.put("contents", Gson().toJson(learn.contents))
                    values.put("lang", lang)
                    val id = db.update("learn_courses_tb", values,
                        "id_category=? AND lang=?",
                        arrayOf(learn.id.toString(), MyDatabase.languageApp))
                    cursor.close()
                    id != -1
                } else {
                    values.put("kind", learn.kind)
                    values.put("id_category", learn.id)
                    values.put("title", learn.title)
                    values.put("totalSubject", learn.totalSubject)
                    values.put("totalWord", learn.totalWord)
                    values.put("updatedAt", learn.updatedAt)
                    values.put("contents", Gson().toJson(learn.contents))
                    values.put("lang", lang)
                    // insert returns -1 when the row could not be written, so the Boolean result
                    // carries that failure.
                    val id = db.insert("learn_courses_tb", null, values).toInt()
                    cursor.close()
                    id != -1
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
                return@withContext false
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                return@withContext false
            } catch (e: Exception) {
                // Unlike the other handlers, this one drops the exception without printing it.
                return@withContext false
            }
        }
    }

    /**
     * Returns null when the table has no row with id_category 2600. moveToFirst fails, the first
     * getString throws, and the catch maps that to null.
     */
    suspend fun getWordDay(limit: Int = 3): CoursesLearn? {
        return withContext(Dispatchers.IO) {
            try {
                val db = readableDatabase ?: return@withContext null
                val cursor = db.rawQuery(
                    "SELECT * FROM learn_courses_tb where id_category = 2600 ORDER BY RANDOM() LIMIT $limit",
                    null
                )
                // Only the first of the up-to-limit random rows is read, so one random course
                // comes back per call.
                cursor?.moveToFirst()
                val categoryId = cursor!!.getString(cursor.getColumnIndex("id_category"))
                val kind = cursor.getString(cursor.getColumnIndex("kind"))
                val title = cursor.getString(cursor.getColumnIndex("title"))
                val totalSubject = cursor.getInt(cursor.getColumnIndex("totalSubject"))
                val totalWord = cursor.getInt(cursor.getColumnIndex("totalWord"))
                val updateAt = cursor.getInt(cursor.getColumnIndex("updatedAt"))
                val contentCur = cursor.getString(cursor.getColumnIndex("contents"))
                val lang = cursor.getString(cursor.getColumnIndex("lang"))
                val contents = pareContents(contentCur)
                val course = CoursesLearn(
                    title,
                    kind,
                    categoryId,
                    totalSubject,
                    totalWord,
                    updateAt,
                    contents,
                    lang
                )
                cursor.close()
                return@withContext course
            } catch (e: SQLiteException) {
                e.printStackTrace()
                return@withContext null
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                return@withContext null
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
        }
    }

    /**
     * Returns null both when no row matches id and lang and when the read fails. Only the first
     * matching row is used.
     */
    suspend fun getCoursesLearn(id: String, lang: String): CoursesLearn? {
        return withContext(Dispatchers.IO) {
            try {
                val db = readableDatabase ?: return@withContext null
                val cursor = db.rawQuery("SELECT * FROM learn_courses_tb" +
                        " WHERE id_category=?" +
                        " AND lang=?", arrayOf(id, lang))
                cursor!!.moveToFirst()
                var courses: CoursesLearn? = null
                // isAfterLast is true right after moveToFirst on an empty result, which leaves
                // courses null.
                if (!cursor.isAfterLast) {
                    val categoryId = cursor.getString(cursor.getColumnIndex("id_category"))
                    val kind = cursor.getString(cursor.getColumnIndex("kind"))
                    val title = cursor.getString(cursor.getColumnIndex("title"))
                    val totalSubject = cursor.getInt(cursor.getColumnIndex("totalSubject"))
                    val totalWord = cursor.getInt(cursor.getColumnIndex("totalWord"))
                    val updateAt = cursor.getInt(cursor.getColumnIndex("updatedAt"))
                    val c = cursor.getString(cursor.getColumnIndex("contents"))
                    val langC = cursor.getString(cursor.getColumnIndex("lang"))
                    val contents = pareContents(c)
                    courses = CoursesLearn(
                        title,
                        kind,
                        categoryId,
                        totalSubject,
                        totalWord,
                        updateAt,
                        contents,
                        langC
                    )
                }

                cursor.close()
                return@withContext courses
            } catch (e: SQLiteException) {
                e.printStackTrace()
                return@withContext null
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                return@withContext null
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
        }
    }

    /**
     * Never throws. On malformed JSON, the items parsed before the failure are kept and the rest
     * are dropped.
     */
    private fun pareContents(c: String): MutableList<CoursesLearn.Content> {
        val contents = ArrayList<CoursesLearn.Content>()
        try {
            val arr = JSONArray(c)
            if (arr.length() > 0) {
                for (i in 0 until arr.length()) {
                    // An item without a "content" key keeps whatever list Content() starts with.
                    val content = CoursesLearn.Content()
                    val contentO = arr.getJSONObject(i)
                    if (contentO.has("name")) {
                        content.name = contentO.getString("name")
                    }
                    if (contentO.has("content")) {
                        // "content" holds a nested JSON array as a string
                        val a = contentO.getString("content")
                        val aList = ArrayList<CoursesLearn.Content__1>()
                        val aArr = JSONArray(a)
                        if (aArr.length() > 0) {
                            for (l in 0 until aArr.length()) {
                                val aO = aArr.getJSONObject(l)
                                // Missing w, m, r, h or p keys become empty strings rather than
                                // null.
                                var w = ""
                                var m = ""
                                var r = ""
                                var h = ""
                                var p = ""

                                if (aO.has("w")) {
                                    w = aO.getString("w")
                                }
                                if (aO.has("m")) {
                                    m = aO.getString("m")
                                }
                                if (aO.has("r")) {
                                    r = aO.getString("r")
                                }
                                if (aO.has("h")) {
                                    h = aO.getString("h")
                                }
                                if (aO.has("p")) {
                                    p = aO.getString("p")
                                }

                                val lCont = CoursesLearn.Content__1(
                                    w = w,
                                    m = m,
                                    r = r,
                                    h= h,
                                    p = p
                                )
                                aList.add(lCont)
                            }
                        }
                        content.content = aList
                    }
                    contents.add(content)
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
        return contents
    }


    // onCallback receives -1 when a category with this name already exists, else the new row id
    suspend fun addCategory(name: String, date: Long, isFavorite: Boolean = false, onCallback: (Long) -> Unit) {
        withContext(Dispatchers.IO) {
            try {
                val db = readableDatabase ?: return@withContext
                val dbW = writableDatabase ?: return@withContext
                val cursor = db.rawQuery("SELECT id FROM categoryNotebook WHERE name = ?", arrayOf(name))
                val count = cursor.count
                cursor.close()
                if (count > 0) {
                    onCallback(-1L)
                } else {
                    val values = ContentValues().apply {
                        put("name", name)
                        put("date", date)
                        // A new category starts with zero entries.
                        put("number_entry", 0)
                    }
                    val id = dbW.insert("categoryNotebook", null, values)
                    onCallback(id)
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

    /**
     * Returns the id of the first category with this name, or -1 when none matches or the read
     * fails.
     */
    suspend fun geyCategory(name: String): Long {
        return withContext(Dispatchers.IO) {
            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null
            var id: Long = -1
            try {
                db = readableDatabase ?: return@withContext -1L
                cursor = db.rawQuery("SELECT * FROM categoryNotebook WHERE name = ?", arrayOf(name))
                if (cursor == null) {
                    return@withContext -1L
                }
                cursor.moveToFirst()
                val r = cursor.getColumnIndex("id")
                // The break makes this run at most once, so it behaves like an if on the first
                // row.
                while (!cursor.isAfterLast) {
                    id = cursor.getLong(r)
                    break
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
                return@withContext -1L
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                return@withContext -1L
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext -1L
            }finally {
                cursor?.close()
            }
            return@withContext id
        }
    }

}
