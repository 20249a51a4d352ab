/*
 * Wraps the app's single SQLite database in a process-wide SQLiteOpenHelper. The database holds
 * search history, user notebooks (categoryNotebook rows with their entry rows), downloaded
 * learning categories and courses, word notes and saved grammar items. Many methods are suspend
 * functions that move to Dispatchers.IO. Methods generally catch their own SQLite and runtime
 * exceptions, print them and return a neutral value such as false, -1, null or an empty list.
 * Notebook rows share sync columns: dirty = 0 marks a row waiting for the server and -1 a synced
 * one, deleted = -1 a live row and 0 one flagged for removal, and server_key = -1 a row the server
 * has not keyed. categorySync and entrySync select the waiting rows, the ...Success methods clear
 * their flags, and the ...Server methods apply rows that come from the server.
 */
package com.prinero.koreandictionary.data.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.data.database.DBConfig.GrammarSavedTB
import com.prinero.koreandictionary.data.database.DBConfig.LearnCategoryTB
import com.prinero.koreandictionary.data.database.DBConfig.LearnCoursesTB
import com.prinero.koreandictionary.data.database.DBConfig.Table
import com.prinero.koreandictionary.data.forum.model.DataShareCategory
import com.prinero.koreandictionary.data.models.Category
import com.prinero.koreandictionary.data.models.CategoryLearn
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.data.models.Entry
import com.prinero.koreandictionary.data.models.GrammarItem
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.data.models.ResultCategoryServer
import com.prinero.koreandictionary.data.models.ResultEntryServer
import com.prinero.koreandictionary.data.models.WordNote
import com.prinero.koreandictionary.utils.MyLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate when the database file is new and
 * onUpgrade when DBConfig.DB_VERSION is above the stored version. Every query below goes through
 * this helper's readableDatabase or writableDatabase, opened fresh on each call rather than kept
 * by the method.
 */
class PrineroDb constructor(context: Context) : SQLiteOpenHelper(context, DBConfig.DB_NAME, null, DBConfig.DB_VERSION) {

    companion object {
        /**
         * Volatile so that a thread reading INSTANCE sees a helper another thread has just
         * created, or the null that closeInstance has just written; creation itself is guarded by
         * the lock in getInstance.
         */
        @Volatile
        private var INSTANCE: PrineroDb? = null

        /**
         * Builds the helper on the first call and hands back the same object afterwards. The null
         * check and the construction both run under the companion's lock, so two threads calling
         * at once cannot each build a helper. The Context of the first call is the one the helper
         * keeps.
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
         * Closes the current helper's connection and forgets it, so the next getInstance builds a
         * new helper. This method takes no lock.
         */
        fun closeInstance() {
            INSTANCE?.close()
            INSTANCE = null
        }
    }

    //-------------------------------------------------------------------
    //
    // Variable for connection =========================================
    // Variable for connection
    //
    //-------------------------------------------------------------------
    //region variable

    private var readable: SQLiteDatabase? = null

    /**
     * Cached handles for read() and write(). They are replaced whenever they are found null or
     * closed, for example after close() has shut the helper's connection.
     */
    private var writeable: SQLiteDatabase? = null

    //endregion

    //-------------------------------------------------------------------
    //
    // Init Database =========================================
    // Connect to database
    //
    //-------------------------------------------------------------------
    //region init database

    fun read(): SQLiteDatabase {
        // Calls readableDatabase only when there is no cached handle or the cached one has been
        // closed, so repeated calls reuse one connection object.
        if (readable == null || readable?.isOpen == false)
            readable = readableDatabase
        return readable!!
    }

    /**
     * Same caching as read(), for the writable connection.
     */
    fun write(): SQLiteDatabase {
        if (writeable == null || writeable?.isOpen == false)
            writeable = writableDatabase
        return writeable!!
    }

    //endregion

    //-------------------------------------------------------------------
    //
    // onCreate database =========================================
    //
    //-------------------------------------------------------------------
    //region Create and upgrade database

    override fun onCreate(db: SQLiteDatabase?) {
        // The framework passes the database it is creating, and the else branch runs the seven
        // schema statements on it. If no database is passed, the null branch opens one through
        // writableDatabase, turns on write-ahead logging and runs the same seven statements in the
        // same order. An IllegalStateException stops the remaining statements and is only printed,
        // so the tables after the failing one are not created.
        try {
            if (db == null) {
                val myWritableDb = writableDatabase
                myWritableDb.enableWriteAheadLogging()
                myWritableDb.execSQL(Table.buildSchemaHistory())
                myWritableDb.execSQL(Table.buildSchemaCategoryNoteBook())
                myWritableDb.execSQL(Table.buildSchemaEntryNoteBook())
                myWritableDb.execSQL(Table.buildSchemaWordNote())
                myWritableDb.execSQL(LearnCategoryTB.buildSchemaLearnCategoryTB())
                myWritableDb.execSQL(LearnCoursesTB.buildSchemaLearnCoursesTB())
                myWritableDb.execSQL(GrammarSavedTB.buildSchemaGrammarSavedTB())
            } else {
                db.execSQL(Table.buildSchemaHistory())
                db.execSQL(Table.buildSchemaCategoryNoteBook())
                db.execSQL(Table.buildSchemaEntryNoteBook())
                db.execSQL(Table.buildSchemaWordNote())
                db.execSQL(LearnCategoryTB.buildSchemaLearnCategoryTB())
                db.execSQL(LearnCoursesTB.buildSchemaLearnCoursesTB())
                db.execSQL(GrammarSavedTB.buildSchemaGrammarSavedTB())
            }
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    /**
     * Only one migration step exists. A database stored at version 1 or 2 gets the wordNote table,
     * which onCreate also builds for new installs. Upgrading from version 3 or higher runs
     * nothing, so any new table or column needs its own oldVersion check here. A failing statement
     * is printed, and the upgrade still completes.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 3 && db != null) {
            try {
                db.execSQL(Table.buildSchemaWordNote())
            } catch (ex: SQLiteException) {
                ex.printStackTrace()
            }
        }

    }

    /**
     * Called when database open
     */
    override fun onOpen(db: SQLiteDatabase?) {
        MyLogger.d("-------------> open Database")
        // On Android 9 (API 28) and later, every open switches write-ahead logging off. The
        // enableWriteAheadLogging calls in insertHistory, checkCoursesExits, coursesLearn,
        // insertWordNote and checkGrammarExist therefore last only until the connection is next
        // opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && db != null)
            db.disableWriteAheadLogging()
        super.onOpen(db)
    }

    /**
     * Logs, then lets SQLiteOpenHelper close its open connection. The handles cached by read() and
     * write() refer to that connection, so they report closed afterwards and are reopened on their
     * next call.
     */
    override fun close() {
        MyLogger.d("-------------> close database")
        super.close()
    }

    //endregion

    //-------------------------------------------------------------------
    //
    // Insert ============================================================
    // Insert history
    //
    //-------------------------------------------------------------------
    //region Insert

    suspend fun insertHistory(history: History) {
        // Works as an upsert keyed on the trimmed word. If a row with the same word, mean and lang
        // exists, the date is set to now on the rows that match word, typeSave and lang. Otherwise
        // a full row is inserted. The lookup and the refresh use different keys: the lookup needs
        // the same mean, the refresh needs the same typeSave.
        withContext(Dispatchers.IO) {
            var cursor: Cursor? = null

            try {
                // The elvis return only leaves the IO block; insertHistory returns Unit in every
                // case.
                getWritableDatabase() ?: return@withContext

                getWritableDatabase().enableWriteAheadLogging()

                // The word goes through trim() and then toString(). A word with surrounding spaces
                // therefore matches its trimmed copy, and a null word is bound as the text "null".
                // A null mean is bound as the empty string.
                cursor = getReadableDatabase()
                    ?.rawQuery(
                        "select * from history where word = ? and mean = ? and lang = ?",
                        arrayOf(history.word?.trim().toString(), history.mean ?: "", history.lang.toString())
                    )

                // cursor!! turns a missing cursor into a NullPointerException. The general catch
                // prints it and nothing is written.
                if (cursor!!.count > 0) {
                    getWritableDatabase().execSQL(
                        "update history set date = ? where word = ? and typeSave = ? and lang = ?",
                        arrayOf<Any?>(
                            System.currentTimeMillis(), history.word?.trim().toString(),
                            history.typeSave.toString(), history.lang.toString()
                        )
                    )
                } else {
                    // Twelve columns in the same order as the twelve placeholders. The stored date
                    // is history.date, while the update branch above writes
                    // System.currentTimeMillis().
                    getWritableDatabase().execSQL(
                        "INSERT INTO history " +
                                "(wordId,word,mean,hanja,pronunciation,transFrom,transTo,date,typeWord,typeSave,phonetic,lang) " +
                                "VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
                        arrayOf<Any?>(
                            history.idWord.toString(), history.word?.trim().toString(),
                            history.mean?.trim().toString(), history.hanja?.trim().toString(),
                            history.pronunciation?.trim().toString(), history.transFrom, history.transTo,
                            history.date, history.typeWord.toString(), history.typeSave.toString(),
                            history.phonetic.toString(), history.lang.toString()
                        )
                    )
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // The finally closes the lookup cursor on every path, including caught exceptions.
                cursor?.close()
            }
        }
    }

    //endregion

    //-------------------------------------------------------------------
    //
    // Delete ============================================================
    // Delete history
    //
    //-------------------------------------------------------------------
    //region Delete

    suspend fun deleteHistory(history: History): Boolean {
        // Deletes by trimmed word, typeSave and the app-wide MyDatabase.languageApp, not
        // history.lang. A null typeSave is bound as an empty string. status only reports that
        // execSQL did not throw, so deleting zero rows still returns true. status is written
        // inside the IO block and read after withContext has returned.
        var status = false
        withContext(Dispatchers.IO) {
            try {
                getWritableDatabase() ?: return@withContext
                getWritableDatabase().execSQL(
                    "DELETE FROM history WHERE word = ? and typeSave = ? and lang = ?",
                    arrayOf<Any?>(
                        history.word?.trim().toString(), history.typeSave ?: "",
                        MyDatabase.languageApp
                    )
                )
                status = true
            } catch (e: SQLiteException) {
                status = false
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                status = false
                e.printStackTrace()
            } catch (ex: Exception) {
                status = false
                ex.printStackTrace()
            }
        }
        return status
    }

    /**
     * Same delete with plain arguments: the word is trimmed, the type is bound as given, and the
     * language is again MyDatabase.languageApp.
     */
    suspend fun deleteHistory(word: String, type: String): Boolean {
        var status = false
        withContext(Dispatchers.IO) {
            try {
                getWritableDatabase() ?: return@withContext
                getWritableDatabase().execSQL(
                    "DELETE FROM history WHERE word = ? and typeSave = ? and lang = ?",
                    arrayOf<Any?>(word.trim(), type, MyDatabase.languageApp)
                )
                status = true
            } catch (e: SQLiteException) {
                status = false
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                status = false
                e.printStackTrace()
            } catch (ex: Exception) {
                status = false
                ex.printStackTrace()
            }
        }
        return status
    }

    //endregion

    suspend fun getListHistory(type: String = "", limit: Int): MutableList<History> = withContext(Dispatchers.IO) {
        // Runs fillListHistory on the IO dispatcher and returns the list it filled. type defaults
        // to the empty string and limit has no default.
        val list: MutableList<History> = ArrayList()
        fillListHistory(type, limit, list)
        return@withContext list
    }
    /**
     * Reads every downloaded learning category for language la in table order. For each row it
     * awaits checkCoursesExits, so one call issues one extra query per category. isExitsDB is true
     * when learn_courses_tb holds a course with the same id_category in language la.
     */
    suspend fun getListCategory(la: String): MutableList<CategoryLearn> = withContext(Dispatchers.IO) {
        val list: MutableList<CategoryLearn> = ArrayList()
        try {
            val db = readableDatabase
                ?: return@withContext ArrayList()
            val cursor = db.rawQuery(
                "SELECT* FROM learn_category_tb WHERE lang=?",
                arrayOf(la)
            )
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // does not run and the empty list is returned.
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
                    isExitsDB = checkCoursesExits(id, la)
                )
                list.add(categoryLearn)
                cursor.moveToNext()
            }
            cursor.close()
            return@withContext list
        } catch (e: SQLiteException) {
            e.printStackTrace()
            return@withContext ArrayList()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            return@withContext ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext ArrayList()
        }
    }
    /**
     * Removes only the learn_category_tb row with this id and language. A course stored under the
     * same id_category in learn_courses_tb is left in place, and checkCoursesExits keeps reporting
     * it.
     */
    suspend fun deleteCategory(id: String, lang: String) {
        withContext(Dispatchers.IO) {
            try {
                val db = writableDatabase
                    ?: return@withContext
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
    /**
     * Counts matching courses instead of reading them, and any exception counts as not downloaded.
     * The finally closes the cursor even after the return inside try.
     */
    private suspend fun checkCoursesExits(id: String, lang: String): Boolean = withContext(Dispatchers.IO) {
        var cursor: Cursor? = null
        try {
            val db = readableDatabase
                ?: return@withContext false
            db.enableWriteAheadLogging()
            cursor = db.rawQuery(
                "SELECT * FROM learn_courses_tb WHERE id_category = ? AND lang=?",
                arrayOf(id, lang)
            )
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
            cursor?.close()
        }
    }
    /**
     * Stores the lang argument rather than categoryLearn.lang. SQLiteDatabase.insert reports a
     * failure such as a constraint conflict by returning -1 instead of throwing. That -1, like a
     * caught exception, makes the result false.
     */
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
        return@withContext insertID != -1L
    }
    /**
     * Rewrites every column except id_category. Only -1, which comes from a caught exception,
     * gives false. update returns the number of changed rows, so an id with no row gives 0 and the
     * method still returns true.
     */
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
        return@withContext update != -1
    }
    /**
     * Returns the first row for this id and language, or null when none matches or when any
     * exception is caught; the last catch returns null without printing.
     */
    suspend fun getCategory(id: String, lang: String): CategoryLearn? = withContext(Dispatchers.IO) {
        var categoryLearn: CategoryLearn? = null
        try {
            val db = readableDatabase
                ?: return@withContext null
            val cursor = db.rawQuery(
                "SELECT * FROM learn_category_tb WHERE id_category=? AND lang=?",
                arrayOf(id, lang)
            )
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
                // isExitsDB is not filled in here, unlike the rows built by getListCategory.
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

    /**
     * Upserts one downloaded course. The existence check and the update both key on id_category
     * and MyDatabase.languageApp, while the lang argument is the value stored in the row. contents
     * is saved as Gson JSON text, and parseContents is its reader. An update that changes no rows
     * still returns true; an insert that returns -1 gives false.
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
                // cursor!! turns a missing cursor into a NullPointerException, which the last
                // catch turns into false without printing.
                return@withContext if (cursor!!.count > 0) {
                    values.put("kind", learn.kind)
                    values.put("title", learn.title)
                    values.put("totalSubject", learn.totalSubject)
                    values.put("totalWord", learn.totalWord)
                    values.put("updatedAt", learn.updatedAt)
                    // Gson serialises the whole contents list into one text column. parseContents
                    // reads it back through org.json, whose getString also returns the JSON text
                    // of a nested array.
                    values.put("contents", Gson().toJson(learn.contents))
                    values.put("lang", lang)
                    val updatedRows = db.update("learn_courses_tb", values,
                        "id_category=? AND lang=?",
                        arrayOf(learn.id.toString(), MyDatabase.languageApp))
                    cursor.close()
                    updatedRows != -1
                } else {
                    values.put("kind", learn.kind)
                    values.put("id_category", learn.id)
                    values.put("title", learn.title)
                    values.put("totalSubject", learn.totalSubject)
                    values.put("totalWord", learn.totalWord)
                    values.put("updatedAt", learn.updatedAt)
                    values.put("contents", Gson().toJson(learn.contents))
                    values.put("lang", lang)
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
                return@withContext false
            }
        }
    }

    /**
     * Picks random rows of id_category 2600 with ORDER BY RANDOM(). limit rows are fetched, but
     * only the first becomes the result. limit is an Int pasted into the SQL. If no such row
     * exists, getString on the empty cursor throws, and a catch returns null.
     */
    suspend fun getWordDay(limit: Int = 3): CoursesLearn? {
        return withContext(Dispatchers.IO) {
            try {
                val db = readableDatabase ?: return@withContext null
                val cursor = db.rawQuery(
                    "SELECT * FROM learn_courses_tb where id_category = 2600 ORDER BY RANDOM() LIMIT $limit",
                    null
                )
                cursor?.moveToFirst()
                val categoryId = cursor!!.getString(cursor.getColumnIndex("id_category"))
                val kind = cursor.getString(cursor.getColumnIndex("kind"))
                val title = cursor.getString(cursor.getColumnIndex("title"))
                val totalSubject = cursor.getInt(cursor.getColumnIndex("totalSubject"))
                val totalWord = cursor.getInt(cursor.getColumnIndex("totalWord"))
                val updateAt = cursor.getInt(cursor.getColumnIndex("updatedAt"))
                val contentCur = cursor.getString(cursor.getColumnIndex("contents"))
                val lang = cursor.getString(cursor.getColumnIndex("lang"))
                val contents = parseContents(contentCur)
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
     * Looks up one course by id and language and rebuilds its contents through parseContents. It
     * returns null when the row is missing or an exception is caught. An empty or unreadable
     * contents text gives an empty contents list, not null.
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
                if (!cursor.isAfterLast) {
                    val categoryId = cursor.getString(cursor.getColumnIndex("id_category"))
                    val kind = cursor.getString(cursor.getColumnIndex("kind"))
                    val title = cursor.getString(cursor.getColumnIndex("title"))
                    val totalSubject = cursor.getInt(cursor.getColumnIndex("totalSubject"))
                    val totalWord = cursor.getInt(cursor.getColumnIndex("totalWord"))
                    val updateAt = cursor.getInt(cursor.getColumnIndex("updatedAt"))
                    val c = cursor.getString(cursor.getColumnIndex("contents"))
                    val langC = cursor.getString(cursor.getColumnIndex("lang"))
                    val contents = parseContents(c)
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
     * Parses contents text: a top-level array of objects, each with an optional "name" and an
     * optional "content" that parses to an array of word objects with optional keys w, m, r, h and
     * p, each defaulting to "". For example, one object named A whose content holds a single word
     * object with w = x and m = y gives one Content named A. That Content holds one Content__1
     * with w "x", m "y" and r, h, p empty. A malformed element ends parsing, and the elements
     * added before it are kept.
     */
    private fun parseContents(c: String): MutableList<CoursesLearn.Content> {
        val contents = ArrayList<CoursesLearn.Content>()
        try {
            val arr = JSONArray(c)
            if (arr.length() > 0) {
                for (i in 0 until arr.length()) {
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
                        // content is assigned only when the key is present; otherwise the Content
                        // keeps whatever its constructor set.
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
        // Checks the name through the readable connection and inserts through the writable one.
        // New categories start with number_entry 0. The callback runs on the IO thread. It also
        // receives -1 when insert fails, the same value as for a duplicate name, and it is not
        // called at all when an exception is caught.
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
                        put("number_entry", 0)
                        // the protected "Favorite" takes id 10, which CategoryFragment refuses to delete
                        if (isFavorite) put("id", 10L)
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
     * Returns the id of the first category with exactly this name, or -1 when none matches or an
     * exception is caught. The while loop with break reads at most one row.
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

    /**
     * Lists categories not flagged as deleted (deleted = -1). typeSort picks the order: 0 by name
     * ascending, 1 by date newest first, 2 by number_entry largest first; any other value adds no
     * ORDER BY. numEntry is not the stored number_entry but a live count from getNumEntry, one
     * extra query per category. On error the categories read so far are returned.
     */
    suspend fun getCategories(typeSort: Int): List<Category> = withContext(Dispatchers.IO) {
        var query: String
        var cr: Cursor? = null
        val list = mutableListOf<Category>()
        try {
            val sqLiteDatabase = readableDatabase ?: return@withContext list
            // The trailing space lets the ORDER BY text be appended directly; without it the query
            // would end in "-1ORDER BY".
            query = "SELECT * FROM categoryNotebook WHERE deleted = -1 "
            val order = when (typeSort) {
                0 -> "ORDER BY name ASC"
                1 -> "ORDER BY date DESC"
                2 -> "ORDER BY number_entry DESC"
                else -> ""
            }
            query += order
            cr = sqLiteDatabase.rawQuery(query, null) ?: return@withContext list
            cr.moveToFirst()
            val colId = cr.getColumnIndex("id")
            val colName = cr.getColumnIndex("name")
            val colDate = cr.getColumnIndex("date")
            val colShareStatus = cr.getColumnIndex("share_status")
            val colShareHash = cr.getColumnIndex("share_hash")
            val colServerKey = cr.getColumnIndex("server_key")
            while (!cr.isAfterLast) {
                val category = Category()
                category.id = cr.getLong(colId)
                category.name = cr.getString(colName)
                category.date = cr.getLong(colDate)
                category.numEntry = getNumEntry(category.id).toInt()
                category.share_hash = cr.getString(colShareHash)
                category.server_key = cr.getInt(colServerKey)
                category.share_status = cr.getInt(colShareStatus)
                // Quotes and backslashes are removed from the returned name only, and the stored
                // name keeps them. For example, He said "hi" becomes He said hi.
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

    /**
     * When the user is signed in (userId != -1) and server_key is not -1, only rows the server has
     * never keyed are removed outright. The other entries and the category are flagged dirty = 0
     * and deleted = 0 so that entrySync and categorySync pick up the deletion. In every other case
     * the entries and the category are removed locally. The ids are pasted into the SQL as
     * numbers.
     */
    suspend fun deleteCategory(id: Long, userId: Int, server_key: Int): Unit =
        withContext(Dispatchers.IO) {
            try {
                val sqLiteDatabase = writableDatabase ?: return@withContext
                if (userId != -1 && server_key != -1) {
                    // A positive server_key also matches entries through server_key_category.
                    // server_key 0 passes the outer check but takes the else branch, so for userId
                    // 7 and server_key 0 entries are matched by idCategory alone.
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
                    // The category row is deleted only while its own server_key column is still
                    // -1. Otherwise it survives and the UPDATE below flags it; after a delete that
                    // UPDATE matches nothing.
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
                    // Signed out, or no server key: the entries are removed first, then the
                    // category, and no sync flags remain for the server to see.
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
     * Counts the entries of one category that are not flagged as deleted. It returns 0 on error or
     * when the cursor is null. It does not suspend, so it runs on the caller's thread;
     * getCategories and deleteEntry call it.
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
     * Adds a word to a notebook unless a live entry with the same word already exists in that
     * category. In that case nothing is written and false is returned. The new row takes the
     * category's server key as server_key_category when the category has one. Empty type, word,
     * mean and romaja are stored as "", and a null date as now.
     */
    suspend fun addEntry(entry: Entry, numberEntry: Int = -1): Boolean = withContext(Dispatchers.IO) {
        var added = false
        var cursor: Cursor? = null
        try {
            val sqLiteDatabase = writableDatabase ?: return@withContext false
            // The word is bound as a parameter so quotes in it cannot break the query
            val query =
                "SELECT id FROM entry WHERE idCategory = " + entry.idCategory + " AND word = ?" + " and deleted = -1"
            cursor = sqLiteDatabase.rawQuery(query, arrayOf(entry.word.toString())) // ENTRY
            if (cursor!!.count == 0) {
                val value = ContentValues()
                // -1 means the category has no server key yet. The column is then left out and
                // takes whatever the schema supplies.
                val category_server_key = getServerKeyCategory(entry.idCategory)
                if (category_server_key != -1)
                    value.put("server_key_category", category_server_key)
                value.put("idCategory", entry.idCategory)
                value.put("idWord", entry.idWord)
                value.put("remember", entry.remember)
                value.put("date", entry.date ?: System.currentTimeMillis())
                value.put("type", if (TextUtils.isEmpty(entry.type)) "" else entry.type)
                value.put("word", if (TextUtils.isEmpty(entry.word)) "" else entry.word)
                value.put("mean", if (TextUtils.isEmpty(entry.mean)) "" else entry.mean)
                value.put("romaja", if (TextUtils.isEmpty(entry.romaja)) "" else entry.romaja)
                // The stored row's id goes back on the entry, so the caller's copy can be removed again.
                entry.id = sqLiteDatabase.insert("entry", null, value).toInt()
                // insert returns -1 on failure, so added is true only when a real row id came
                // back.
                added = entry.id >= 0

                // numberEntry is the caller's count before this insert, so 4 stores 5. The default
                // -1 leaves number_entry unchanged. The category id is pasted into the SQL.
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
        return@withContext added
    }

    /**
     * Reads the server_key of one local category. It returns -1 when the row is missing or an
     * exception is caught, the same value that marks categories the server has not keyed.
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

    /**
     * Writes number_entry = numberEntry - 1, never below 0: 5 stores 4, and 1 or 0 both store 0.
     * deleteEntry calls it with the count from getNumEntry.
     */
    private fun updateNumberEntryCategory(numberEntry: Int, id: Long) {
        var cursor: Cursor? = null
        try {
            val readDb = readableDatabase ?: return
            val writeDb = writableDatabase ?: return
            cursor = readDb.rawQuery("SELECT COUNT(*) FROM categoryNotebook WHERE  id = " + id, null)
            if (cursor.count > 0) {
                val values = ContentValues()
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
        // Any category already named newName, including the one being renamed, makes the method
        // return -2 without writing, so renaming a category to its current name is refused. A null
        // newName is looked up as the text "null" but stored as NULL. update_timestamp is kept in
        // seconds, so 12,345,678 ms becomes 12,345.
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
                if (cursor.getInt(0) > 0) {
                    return@withContext -2
                }
            }
            val values = ContentValues()
            values.put("name", newName)
            // dirty = 0 marks the row for the next sync; categorySync selects only those rows.
            values.put("dirty", 0)
            values.put("update_timestamp", System.currentTimeMillis() / 1000)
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
        // The query is chosen before switching threads. idC is pasted into the SQL, entries
        // flagged as deleted are left out, and the newest date comes first.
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
                            // server_key and dirty let deleteEntry flag a synced row for the next sync
                            val dirty = cursor.getInt(cursor.getColumnIndex("dirty"))
                            val serverKey = cursor.getInt(cursor.getColumnIndex("server_key"))
                            list.add(Entry(id, idWord, remember, type, word, date, mean, romaja, idCategory, dirty = dirty, server_key = serverKey))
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
                list
            }
        } catch (e: TypeCastException) {
            // The inner catch already covers Throwable, so this outer catch only sees what
            // withContext itself throws.
            ArrayList()
        }
    }

    /**
     * For a signed-in user and a server-keyed entry, the row is kept but flagged deleted = 0 and
     * dirty = 0, so entrySync sends the deletion and getListEntry hides it. Otherwise the row is
     * removed. update holds the affected row count, or -1 after an exception, so an id with no row
     * (0 rows) still counts as success and still refreshes number_entry.
     */
    fun deleteEntry(id: Int, userId: Int, server_key: Int, idCategory: Long): Boolean {
        val update = try {
            val db = writableDatabase ?: return false
            if (userId != -1 && server_key != -1) {
                // Entries known to the server are only flagged as deleted
                val values = ContentValues()
                values.put("deleted", 0)
                values.put("dirty", 0)
                db.update("entry", values, "id=?", arrayOf(id.toString()))
            } else {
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
            updateNumberEntryCategory(getNumEntry(idCategory), idCategory)
        }
        return update > -1
    }

    /**
     * Every category waiting for the server (dirty = 0), with all sync columns filled so the
     * caller can split them by server_key and deleted. Being a getter, each read of categorySync
     * runs a new query.
     */
    val categorySync: List<Category> get() {
        val list = ArrayList<Category>()
        var cursor: Cursor? = null
        try {
            val db = readableDatabase ?: return ArrayList()
            // dirty = 0 covers new, renamed and soft-deleted categories alike; only the deleted
            // and server_key values tell them apart.
            cursor = db.rawQuery("SELECT * FROM categoryNotebook WHERE dirty = 0", null)
            cursor.moveToFirst()
            val idIndex = cursor.getColumnIndex("id")
            val nameIndex = cursor.getColumnIndex("name")
            val dateIndex = cursor.getColumnIndex("date")
            val dirtyIndex = cursor.getColumnIndex("dirty")
            val deletedIndex = cursor.getColumnIndex("deleted")
            val syncTimestampIndex = cursor.getColumnIndex("sync_timestamp")
            val updateTimestampIndex = cursor.getColumnIndex("update_timestamp")
            val serverKeyIndex = cursor.getColumnIndex("server_key")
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
        return list
    }

    /**
     * Returns the largest sync_timestamp in the named table, or 0 when the table is empty or an
     * exception is caught. The table name is pasted into the SQL unquoted, so only names from this
     * schema, such as categoryNotebook or entry, fit. SQLite sorts NULL lowest, so a NULL
     * timestamp is read only when no row has a value.
     */
    fun getMaxTimestamp(table: String): Long {
        var cursor: Cursor? = null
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

    /**
     * Returns the first category whose server_key equals the given number, with all sync columns
     * filled, or null when none matches or on error.
     */
    fun getCategoryByServerKey(serverKey: Int): Category? {
        var cursor: Cursor? = null
        try {
            val query = "select * from categoryNotebook where server_key = " + serverKey
            val db = readableDatabase ?: return null
            cursor = db.rawQuery(query, null)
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
        return null
    }

    /**
     * Removes local categories whose server_key matches an id sent by the server. Their entry rows
     * are not touched here.
     */
    fun deleteCategoryServer(categories: List<ResultCategoryServer.CategoryServer>) {
        try {
            val db = writableDatabase ?: return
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

    //update list theo name
    fun updateCategoryByName(categories: List<ResultCategoryServer.CategoryServer>) {
        // Matches local rows by name, so every local category with that name is marked synced.
        // Both timestamps take the server's syncTimestamp and dirty becomes -1. server_key is not
        // written, so each matched row keeps its own.
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            for (i in categories.indices) {
                val values = ContentValues()
                values.put("name", categories[i].name)
                values.put("sync_timestamp", categories[i].syncTimestamp)
                values.put("update_timestamp", categories[i].syncTimestamp)
                values.put("dirty", -1)
                db.update("categoryNotebook", values, "name=?", arrayOf(categories[i].name.toString()))
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //update list server
    fun updateCategoryServer(categories: List<ResultCategoryServer.CategoryServer>) {
        // Same write as updateCategoryByName, but matched on server_key against the server's id,
        // so the server's name replaces the local one.
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            for (i in categories.indices) {
                val values = ContentValues()
                values.put("name", categories[i].name)
                values.put("sync_timestamp", categories[i].syncTimestamp)
                values.put("update_timestamp", categories[i].syncTimestamp)
                values.put("dirty", -1)
                db.update("categoryNotebook", values, "server_key=?", arrayOf(categories[i].id.toString()))
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //insert category from server
    fun insertCategoryServer(categories: List<ResultCategoryServer.CategoryServer>) {
        // One ContentValues is reused, and all seven keys are put again for every category, so no
        // value carries over. Categories without a name are skipped. New rows get dirty = 0, which
        // makes the next categorySync list them, and deleted = -1, which lets getCategories show
        // them. date falls back to now when the server gives no createTimestamp.
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            val values = ContentValues()
            for (server in categories.filter { it.name != null }) {
                values.put("server_key", server.id)
                values.put("name", server.name)
                values.put("number_entry", 0)
                values.put("date", server.createTimestamp ?: System.currentTimeMillis())
                values.put("sync_timestamp", server.syncTimestamp)
                values.put("dirty", 0)
                values.put("deleted", -1)
                db.insert("categoryNotebook", null, values)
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
     * khi xóa category trên server thành công thì xóa hẳn trong database theo server_key
     *
     * @param categoriesLocal category đã xóa
     */
    fun deletedCategorySuccess(categoriesLocal: List<Category>) {
        // Rows are matched only by server_key, so a listed category whose server_key is -1 would
        // match every local row not yet keyed. The entries of the removed categories are not
        // touched.
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            for (i in categoriesLocal.indices) {
                db.delete("categoryNotebook", "server_key=?", arrayOf(categoriesLocal[i].server_key.toString()))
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
     * update khi thêm mới category push lên thành công server_key = serverKey, sync_timestamp, dirty = -1
     *
     * @param serverKey    server_key đầu tiên, tăng 1 cho mỗi category
     * @param timeStamp    time dong bo
     * @param categories   categoryListCursor thay đổi
     */
    fun pushCategorySuccess(serverKey: Long, timeStamp: Long, categories: List<Category>) {
        // Example: serverKey 100 and three categories give them 100, 101 and 102 in list order, so
        // the list order has to be the order in which the server assigned keys. Each key is also
        // copied into server_key_category on that category's entries. A negative serverKey changes
        // nothing.
        var serverKey = serverKey
        if (serverKey < 0) return
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            for (i in categories.indices) {
                val values = ContentValues()
                values.put("dirty", -1)
                values.put("server_key", serverKey)
                values.put("sync_timestamp", timeStamp)
                db.update("categoryNotebook", values, "id=?", arrayOf(categories[i].id.toString()))
                val entryValues = ContentValues()
                entryValues.put("server_key_category", serverKey)
                db.update("entry", entryValues, "idCategory=?", arrayOf(categories[i].id.toString()))
                serverKey = serverKey + 1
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
     * Stamps every listed category, matched by server_key, with timeStamp and dirty = -1, which
     * removes it from categorySync. The same two values apply to every row, and a null timeStamp
     * stores NULL.
     */
    fun updateCategorySuccess(timeStamp: Long?, categoriesLocal: List<Category>) {
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            val values = ContentValues()
            for (i in categoriesLocal.indices) {
                values.put("sync_timestamp", timeStamp)
                values.put("dirty", -1)
                db.update("categoryNotebook", values, "server_key=?", arrayOf(categoriesLocal[i].server_key.toString()))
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
     * Reads the first entry with this server_key, with all sync columns, or returns null when none
     * matches or on error. idWord and romaja are not read and keep Entry()'s defaults.
     */
    fun getEntryBySeverKey(server_key: Int): Entry? {
        var entry: Entry? = null
        var cursor: Cursor? = null
        try {
            val db = readableDatabase ?: return null
            cursor = db.rawQuery("SELECT * FROM entry WHERE server_key = " + server_key, null)
            if(cursor.count > 0) {
                cursor.moveToFirst()
                entry = Entry()
                entry.idCategory = cursor.getLong(cursor.getColumnIndex("idCategory"))
                entry.id = cursor.getInt(cursor.getColumnIndex("id"))
                entry.type = cursor.getString(cursor.getColumnIndex("type"))
                entry.word = cursor.getString(cursor.getColumnIndex("word"))
                entry.mean = cursor.getString(cursor.getColumnIndex("mean"))
                entry.date = cursor.getLong(cursor.getColumnIndex("date"))
                entry.remember = cursor.getInt(cursor.getColumnIndex("remember"))
                entry.dirty = cursor.getInt(cursor.getColumnIndex("dirty"))
                entry.deleted = cursor.getInt(cursor.getColumnIndex("deleted"))
                entry.sync_timestamp = cursor.getLong(cursor.getColumnIndex("sync_timestamp"))
                entry.update_timestamp = cursor.getLong(cursor.getColumnIndex("update_timestamp"))
                entry.server_key = cursor.getInt(cursor.getColumnIndex("server_key"))
                entry.server_key_category = cursor.getInt(cursor.getColumnIndex("server_key_category"))
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
            return null
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            cursor?.close()
        }
        return entry
    }
    /**
     * Removes local entries whose server_key matches a server id. Only SQLite and state exceptions
     * are caught here, so any other exception reaches the caller.
     */
    fun deleteEntryServer(resultEntries: List<ResultEntryServer.EntryServer>) {
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            for (i in resultEntries.indices) {
                db.delete("entry", "server_key =?", arrayOf(
                        resultEntries[i].id.toString()))
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Only the two timestamps take the server's syncTimestamp; word, mean, dirty and deleted are
     * left as they are.
     */
    fun updateEntryServer(resultEntries: List<ResultEntryServer.EntryServer>) {
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            for (i in resultEntries.indices) {
                val values = ContentValues()
                values.put("sync_timestamp", resultEntries[i].syncTimestamp)
                values.put("update_timestamp", resultEntries[i].syncTimestamp)
                db.update("entry", values, "server_key=?", arrayOf(resultEntries[i].id.toString()))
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
     * Inserts server entries that have a word and links each one to the local category holding the
     * server's categoryId. One ContentValues is reused, and every key is put again per entry. When
     * that category exists, the row is live and synced. When it does not, idCategory is -1 and the
     * row is stored with dirty = 0 and deleted = 0. For example, categoryId 55 with no local
     * category gives idCategory -1 and deleted 0.
     */
    fun insertEntryServer(resultEntries: List<ResultEntryServer.EntryServer>) {
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            val values = ContentValues()
            for (i in resultEntries.indices) {
                if (resultEntries[i].word != null) {
                    val id = getIdCategoryByServerKey(resultEntries[i].categoryId)
                    values.put("server_key", resultEntries[i].id)
                    values.put("idCategory", id)
                    // idWord and type are NOT NULL columns: a missing value would drop the row.
                    values.put("idWord", resultEntries[i].wordId ?: 0)
                    values.put("server_key_category", resultEntries[i].categoryId)
                    values.put("word", resultEntries[i].word)
                    values.put("mean", resultEntries[i].mean)
                    values.put("sync_timestamp", resultEntries[i].syncTimestamp)
                    // getIdCategoryByServerKey returns -1 when no category matches, so id > 0
                    // means the category was found.
                    if (id > 0) {
                        values.put("dirty", -1)
                        values.put("deleted", -1)
                    } else {
                        values.put("dirty", 0)
                        values.put("deleted", 0)
                    }
                    values.put("type", resultEntries[i].type ?: "w")
                    values.put("date", resultEntries[i].createTimestamp ?: System.currentTimeMillis())
                    db.insert("entry", null, values)
                }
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
     * Returns the local id of the category with this server_key, or -1 if none. Its first catch is
     * android.database.SQLException, the parent of SQLiteException.
     */
    private fun getIdCategoryByServerKey(server_key: Int): Int {
        var id = -1
        var cursor: Cursor? = null
        try {
            val db = readableDatabase ?: return -1
            cursor = db.rawQuery("SELECT id"
                    + " FROM categoryNotebook"
                    + " WHERE server_key"
                    + " = " + server_key, null)
            if(cursor.count > 0){
                cursor.moveToFirst()
                id = cursor.getInt(cursor.getColumnIndex("id"))
            }
        } catch (e: SQLException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return id
    }

    /**
     * Every entry with dirty = 0, whether new, edited or flagged deleted. Quotes and backslashes
     * are stripped from word and mean in the returned objects only; the stored text keeps them.
     * idWord and romaja are not filled. Being a getter, each read runs a new query.
     */
    val entrySync: List<Entry>
        /**
         * Xử lí dữ liệu đồng bộ cho từ điển
         *
         * @return list từ đã thêm hoặc sửa hoặc xóa cần đồng bộ với server
         */
        get() {
            val entryArrayList: MutableList<Entry> = ArrayList()
            var cursor: Cursor? = null
            try {
                val db = readableDatabase ?: return entryArrayList
                cursor = db.rawQuery("SELECT * FROM entry WHERE dirty = 0", null)
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val entry = Entry()
                    entry.idCategory = cursor.getLong(cursor.getColumnIndex("idCategory"))
                    entry.id = cursor.getInt(cursor.getColumnIndex("id"))
                    entry.type = cursor.getString(cursor.getColumnIndex("type"))
                    entry.word = cursor.getString(cursor.getColumnIndex("word"))
                    entry.mean = cursor.getString(cursor.getColumnIndex("mean"))
                    entry.date = cursor.getLong(cursor.getColumnIndex("date"))
                    entry.remember = cursor.getInt(cursor.getColumnIndex("remember"))
                    entry.dirty = cursor.getInt(cursor.getColumnIndex("dirty"))
                    entry.deleted = cursor.getInt(cursor.getColumnIndex("deleted"))
                    entry.sync_timestamp = cursor.getLong(cursor.getColumnIndex("sync_timestamp"))
                    entry.update_timestamp = cursor.getLong(cursor.getColumnIndex("update_timestamp"))
                    entry.server_key = cursor.getInt(cursor.getColumnIndex("server_key"))
                    entry.server_key_category = cursor.getInt(cursor.getColumnIndex("server_key_category"))
                    if (entry.word != null) {
                        entry.word = entry.word!!.replace("\"", "").replace("'", "").replace("\\", "")
                    }

                    if (entry.mean != null) {
                        entry.mean = entry.mean!!.replace("\"", "").replace("'", "").replace("\\", "")
                    }
                    entryArrayList.add(entry)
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
            return entryArrayList
        }

    /**
     * update khi thêm mới thành công server_key = serverKey, sync_timestamp, dirty = -1
     *
     * @param serverKey    server_key đầu tiên, tăng 1 cho mỗi từ
     * @param timeStamp    time dong bo
     * @param entries      từ thay đổi
     */
    fun pushEntrySuccess(serverKey: Long, timeStamp: Long, entries: List<Entry>) {
        // Example: serverKey 500 and entries A and B give A 500 and B 501, so the list order has
        // to match the server's. Rows are found by local id and get dirty = -1, which removes them
        // from entrySync. Unlike pushCategorySuccess, no other table is changed.
        var serverKey = serverKey
        if (serverKey < 0) return
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            for (i in entries.indices) {
                val values = ContentValues()
                values.put("dirty", -1)
                values.put("server_key", serverKey)
                values.put("sync_timestamp", timeStamp)
                db.update("entry", values, "id=?", arrayOf(entries[i].id.toString()))
                serverKey = serverKey + 1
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
     * khi xóa entry trên server thành công thì xóa hẳn trong database theo server_key
     *
     * @param entries từ đã xóa
     */
    fun deletedEntrySuccess(entries: List<Entry>) {
        // Removes entries by server_key after the server confirmed their deletion. number_entry of
        // their categories is not recounted here.
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            for (i in entries.indices) {
                db.delete("entry", "server_key=?", arrayOf(entries[i].server_key.toString()))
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
     * xóa toan bo bảng trong database
     *
     * @param tableName : table can xoa
     * @return : true nếu xóa thành công
     */
    fun deleteAllRecordFromTable(tableName: String): Boolean {
        // Empties the table but keeps its schema. The name is pasted into the SQL unquoted, so
        // only table names from this schema can be passed; true means the statement ran.
        try {
            val db: SQLiteDatabase = writableDatabase ?: return false
            db.execSQL("DELETE FROM $tableName")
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
     * Returns an empty Category when no row has this id, and null only when an exception is
     * caught. Only id, share_hash, name, share_status, dirty and server_key are read; date and the
     * timestamps keep Category()'s defaults.
     */
    fun getCategoryById(id: Long): Category? {
        var cursor: Cursor? = null
        try {
            val db = readableDatabase ?: return null
            cursor = db.rawQuery("SELECT * FROM categoryNotebook WHERE id = $id LIMIT 1", null)
            val data = Category()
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
     * The id parameter is compared with server_key, not with the local id, and both numbers are
     * pasted into the SQL. The method returns true once the statement has run, even if no row
     * matched.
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
     * Binds the hash as a parameter and matches the row by server_key, like setShareStatus. Errors
     * are printed, and the caller gets no result.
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
     * True when the category has at least one entry waiting for sync (dirty = 0) or flagged
     * deleted (deleted = 0); LIMIT 1 stops at the first. An id of -1 returns false without
     * querying.
     */
    fun checkIsChangeByIdCategory(id: Long): Boolean {
        if(id == (-1).toLong()) return false
        var cursor: Cursor? = null
        try {
            val db = readableDatabase ?: return false
            cursor = db.rawQuery("SELECT * FROM entry where idCategory = $id and (dirty = 0 or deleted = 0) limit 1", null)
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
     * Inserts a local category unless one with the same name exists. A duplicate name and any
     * failure both return -1; otherwise the new row id is returned. number_entry comes from the
     * caller, date defaults to now, and the sync columns take what the schema supplies.
     */
    fun insertCategory(category: Category, numberEntry: Int): Long {
        try {
            val dbReadable = readableDatabase ?: return -1
            val dbWritable = writableDatabase ?: return -1
            val cursor = dbReadable.rawQuery("SELECT id FROM categoryNotebook WHERE name = ?", arrayOf(category.name.toString()))
            val count = cursor.count
            cursor.close()
            if(count > 0) {
                return -1
            } else {
                val valueInsert = ContentValues().apply {
                    put("name", category.name)
                    put("number_entry", numberEntry)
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
     * Copies shared notes into a category as new entries. Each gets server_key -1, dirty = 0 and
     * deleted = -1, so it is live and waits for the next entrySync. Notes without a word are
     * skipped; type defaults to "w" and mean to "". true is returned once the loop ends, even if
     * an insert returned -1, because insert reports failure by return value. One ContentValues is
     * reused, and every key is put again per note.
     */
    fun insertListNote(idCategory: Long, notes: List<DataShareCategory.Note>) : Boolean{
        try {
            val db = writableDatabase ?: return false
            val value = ContentValues()
            notes.forEach {
                if(it.word != null){
                    value.apply {
                        put("server_key", -1)
                        put("server_key", -1)
                        put("idCategory", idCategory)
                        put("type", it.type?:"w")
                        put("word", it.word)
                        // idWord is NOT NULL, so a note without a word id is stored with 0.
                        put("idWord", it.wordId ?: "0")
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
     * Upserts a note by id_word_note: an existing row with the same id is overwritten, otherwise a
     * new one is inserted. The lookup runs on the readable connection and the write on the
     * writable one. A null cursor takes the insert path.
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
     * Returns the note with this id, or null when none exists or an exception is caught. The loop
     * returns on the first row and ends once the cursor is after its last row, so at most one row
     * is read. SQLite errors are dropped without printing.
     */
    suspend fun getWordNote(id: String): WordNote? = withContext(Dispatchers.IO) {
        try {
            val db = readableDatabase ?: return@withContext null
            val cursor = db.rawQuery("SELECT * FROM wordNote WHERE id_word_note=?", arrayOf(id))
            var isLoop = true
            cursor.moveToFirst()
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
     * Overwrites the text of an existing note only. Unlike insertWordNote, nothing is written when
     * no row has that id.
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
     * Returns the number of notes removed: 0 when none matched, -1 on error.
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
     * Returns all notes in table order. data is declared outside the IO block, so after an error
     * the notes read before it are still returned.
     */
    suspend fun getListWordNote(): List<WordNote> {
        val data = mutableListOf<WordNote>()
        withContext(Dispatchers.IO) {
            var cursor: Cursor? = null
            try {

                val db = readableDatabase ?: return@withContext

                cursor = db.rawQuery("SELECT * FROM wordNote", null)

                cursor.moveToFirst()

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
     * Synchronous name lookup that passes the id of the first match, or -1, to the callback on the
     * caller's thread. When an exception is caught the callback is never called.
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
     * Acts only when the user is signed out or the category has no server key: then the category
     * row is removed and its entries stay. For a signed-in user with a server-keyed category, the
     * method writes nothing.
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

    // Grammar queries (coroutines)
    suspend fun insertGrammarSaved(grammarItem: GrammarItem): Boolean =
        withContext(Dispatchers.IO) {
            var result = -1L
            try {
                val sqLiteDatabase = writableDatabase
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

    /**
     * Returns the saved items of one level, each marked isExist = true. If a row's explains cannot
     * be read, !! throws and the outer catch returns a new empty list, so the rows read before it
     * are dropped. The inner finally closes the cursor on every path.
     */
    suspend fun getGrammarSaved(level: String): MutableList<GrammarItem> =
        withContext(Dispatchers.IO) {
            val grammarItems: MutableList<GrammarItem> = mutableListOf()
            try {
                val db = readableDatabase ?: return@withContext grammarItems
                val selectQuery = "SELECT * FROM grammar_saved_tb WHERE level=?"
                val cursor = db.rawQuery(selectQuery, arrayOf(level))
                try {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val id = cursor.getString(cursor.getColumnIndex("id"))
                    val itemLevel = cursor.getString(cursor.getColumnIndex("level"))
                    val title = cursor.getString(cursor.getColumnIndex("title"))
                    val mean = cursor.getString(cursor.getColumnIndex("mean"))
                    val explains = cursor.getString(cursor.getColumnIndex("explains"))
                    val gson = Gson()
                    // Gson returns null for a null or empty explains text and throws on malformed
                    // JSON; this catch turns the throw into null as well.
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
                            isExist = true
                        )
                    )
                    cursor.moveToNext()
                }
                } finally {
                    cursor.close()
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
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

    /**
     * Reads every saved item regardless of level, in the same way as getGrammarSaved, and likewise
     * returns an empty list as soon as one explains value cannot be read.
     */
    suspend fun getAllGrammarSaved(): MutableList<GrammarItem> =
        withContext(Dispatchers.IO) {
            val grammarItems: MutableList<GrammarItem> = mutableListOf()
            try {
                val db = readableDatabase ?: return@withContext grammarItems
                val selectQuery = "SELECT * FROM grammar_saved_tb"
                val cursor = db.rawQuery(selectQuery, null)
                try {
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
                            isExist = true
                        )
                    )
                    cursor.moveToNext()
                }
                } finally {
                    cursor.close()
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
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

    /**
     * Removes the saved item with this id. A missing id changes nothing, and no result is
     * reported.
     */
    suspend fun deleteGrammarSaved(id: String): Unit = withContext(Dispatchers.IO) {
        try {
            val db = writableDatabase ?: return@withContext
            db.delete("grammar_saved_tb", "id=?", arrayOf(id))
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True when a saved item with this id exists, false when it is absent or an exception is
     * caught. The finally closes the cursor even after the return inside try.
     */
    suspend fun checkGrammarExist(id: String): Boolean = withContext(Dispatchers.IO) {
        var cursor: Cursor? = null
        try {
            val db = readableDatabase ?: return@withContext false
            db.enableWriteAheadLogging()
            val query = "SELECT * FROM grammar_saved_tb WHERE id = ?"
            cursor = db.rawQuery(query, arrayOf(id))
            val count = cursor!!.count
            return@withContext count > 0
        } catch (e: SQLiteException) {
            e.printStackTrace()
            false
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            cursor?.close()
        }
    }

}
