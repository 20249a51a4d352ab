package com.prinero.koreandictionary.data.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import com.prinero.koreandictionary.data.database.DBConfig.GrammarSavedTB
import com.prinero.koreandictionary.data.database.DBConfig.LearnCategoryTB
import com.prinero.koreandictionary.data.database.DBConfig.LearnCoursesTB
import com.prinero.koreandictionary.data.database.DBConfig.Table
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.utils.MyLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrineroDb constructor(context: Context) : SQLiteOpenHelper(context, "prinero.db", null, 3) {

    companion object {
        @Volatile
        private var INSTANCE: PrineroDb? = null

        /**
         * Creates the single helper lazily under a lock, so concurrent callers share one instance.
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
         * After this, the next getInstance call builds a fresh helper.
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
        // Reuses the cached handle and reopens it only when it is missing or has been closed.
        if (readable == null || readable?.isOpen == false)
            readable = readableDatabase
        return readable!!
    }

    /**
     * Same caching rule as read(), for the writable handle.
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
        // Both branches must create the same seven tables in the same order; an
        // IllegalStateException is only printed, so creation can stop partway.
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

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Upgrading from any version below 3 only creates the word-note table; an SQLiteException
        // here is printed and the upgrade still counts as done.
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
        // Runs on every open, so on API 28 and later write-ahead logging is turned off again even
        // after insertHistory turned it on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && db != null)
            db.disableWriteAheadLogging()
        super.onOpen(db)
    }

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
        withContext(Dispatchers.IO) {
            var cursor: Cursor? = null

            try {
                getWritableDatabase() ?: return@withContext

                // onOpen turns write-ahead logging off on API 28 and later each time the database
                // opens, so it is switched back on here for every insert.
                getWritableDatabase().enableWriteAheadLogging()

                // A null word is sent as the text "null", because toString on a null receiver
                // gives that string; a null mean is sent as an empty string.
                cursor = getReadableDatabase()
                    ?.rawQuery(
                        "select * from history where word = ? and mean = ? and lang = ?",
                        arrayOf(history.word?.trim().toString(), history.mean ?: "", history.lang.toString())
                    )

                // Any row matching word, mean and lang counts as already stored, so only its date
                // is refreshed instead of inserting a second row.
                if (cursor!!.count > 0) {
                    // The refreshed date is the current time in milliseconds, not history.date.
                    getWritableDatabase().execSQL(
                        "update history set date = ? where word = ? and typeSave = ? and lang = ?",
                        arrayOf<Any?>(
                            System.currentTimeMillis(), history.word?.trim().toString(),
                            history.typeSave.toString(), history.lang.toString()
                        )
                    )
                } else {
                    // Nullable text fields that pass through trim() and toString() are stored as
                    // the text "null" when absent, not as SQL NULL.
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
                // Runs on every path, including an early return or a swallowed exception, so the
                // cursor never stays open.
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
        var status = false
        withContext(Dispatchers.IO) {
            try {
                getWritableDatabase() ?: return@withContext
                // Matches on the app language from MyDatabase, not history.lang, and a null
                // typeSave matches the empty string.
                getWritableDatabase().execSQL(
                    "DELETE FROM history WHERE word = ? and typeSave = ? and lang = ?",
                    arrayOf<Any?>(
                        history.word?.trim().toString(), history.typeSave ?: "",
                        MyDatabase.getLanguageApp().toString()
                    )
                )
                // True means the statement ran without throwing, even when no row matched.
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
     * Same rule as above, but the word is trimmed and the type is used as given.
     */
    suspend fun deleteHistory(word: String, type: String): Boolean {
        var status = false
        withContext(Dispatchers.IO) {
            try {
                getWritableDatabase() ?: return@withContext
                getWritableDatabase().execSQL(
                    "DELETE FROM history WHERE word = ? and typeSave = ? and lang = ?",
                    arrayOf<Any?>(word.trim(), type, MyDatabase.getLanguageApp().toString())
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

}
