package com.prinero.koreandictionary.data.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import com.prinero.koreandictionary.data.models.Category
import com.prinero.koreandictionary.data.models.Entry
import com.prinero.koreandictionary.data.models.ResultCategoryServer
import com.prinero.koreandictionary.data.models.ResultEntryServer

class PrineroDb(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int)
    : SQLiteOpenHelper(context, name, factory, version) {
    companion object {
        fun isEmpty(value: CharSequence): Boolean {
            // Characters up to and including the space, control characters among them, are trimmed
            // first. A string of only spaces or tabs therefore counts as empty.
            return value == null || value.toString().trim { it <= ' ' }.length == 0
        }

    }

    /**
     * Runs only when the database file is first created.
     */
    override fun onCreate(db: SQLiteDatabase) {
        //TABLE ENTRY
        db.execSQL("create table " + Entry.NAME_ENTRY + " ("
                + Entry.NAME_ID + " integer primary key autoincrement NOT NULL, "
                + Entry.NAME_IDCATEGORY + " integer NOT NULL, "
                + Entry.NAME_WORD + " text, "
                + Entry.NAME_MEAN + " text, "
                + Entry.NAME_DATE + " integer, "
                + Entry.NAME_REMEMBER + " integer, "
                + Entry.NAME_DIRTY + " integer, "
                + Entry.NAME_DELETED + " integer,"
                + Entry.NAME_SYNC_TIMESTAMP + " integer,"
                + Entry.NAME_UPDATE_TIMESTAMP + " integer,"
                + Entry.NAME_SERVER_KEY + " integer,"
                + Entry.NAME_SERVER_KEY_CATEGORY + " integer,"
                + Entry.NAME_IDWORD + " integer,"
                + Entry.NAME_TYPE + " text"
                + ");")
        // TABLE CATEGORY
        db.execSQL("create table " + Category.NAME_CATEGORY_NOTEBOOK + " ("
                + Category.NAME_ID + " integer primary key autoincrement NOT NULL, "
                + Category.NAME_NAME + " text, "
                + Category.NAME_NUMBER_ENTRY + " integer,"
                + Category.NAME_DATE + " integer, "
                + Category.NAME_DIRTY + " integer, "
                + Category.NAME_DELETED + " integer,"
                + Category.NAME_SYNC_TIMESTAMP + " integer,"
                + Category.NAME_UPDATE_TIMESTAMP + " integer,"
                + Category.NAME_SERVER_KEY + " integer"
                + ");")
        // tạo bảng user profile
        db.execSQL("create table " + Profile.NAME_USER_PROFILE + " ("
                + Profile.NAME_ID + " integer primary key autoincrement NOT NULL, "
                + Profile.NAME_SERVER_KEY + " integer NOT NULL, "
                + Profile.NAME_NAME + " text,"
                + Profile.NAME_PHONE + " text,"
                + Profile.NAME_DATE + " text,"
                + Profile.NAME_EMAIL + " text,"
                + Profile.NAME_AVATAR + " text"
                + ");")
        //tạo bảng Dictionary
        db.execSQL("create table " + Dictionary.NAME_DICTIONARY + " ("
                + Dictionary.NAME_ID + " integer primary key autoincrement NOT NULL, "
                + Dictionary.NAME_TYPE + " integer,"
                + Dictionary.NAME_SERVER_KEY + " integer,"
                + Dictionary.NAME_NAME + " text,"
                + Dictionary.NAME_NAME_DOWNLOADED + " text,"
                + Dictionary.NAME_STATUS_DOWNLOADED + " integer,"
                + Dictionary.NAME_DESCRIPTION + " text,"
                + Dictionary.NAME_URL + " text,"
                + Dictionary.NAME_DETAIL + " text,"
                + Dictionary.NAME_TYPE + " text"
                + ");")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }

    fun getEntryByIdCategory(idCategory: Int): List<Entry> {
        val entryArrayList: MutableList<Entry> = ArrayList()
        var cursor: Cursor? = null
        try {
            // When no database is available, an empty list is returned instead of an exception.
            val db = readableDatabase ?: return entryArrayList
            // Rows whose deleted is -1 are left out, and the highest id comes first.
            cursor = db.rawQuery("SELECT * FROM " + Entry.NAME_ENTRY + " WHERE " + Entry.NAME_IDCATEGORY + " = " + idCategory + " AND " + Entry.NAME_DELETED + " != -1" + " ORDER BY " + Entry.NAME_ID + " DESC", null)
            cursor.moveToFirst()
            // On an empty result, isAfterLast is already true after moveToFirst. The loop is
            // skipped and an empty list is returned.
            while (!cursor.isAfterLast) {
                val entry = Entry()
                entry.idCategory = cursor.getLong(cursor.getColumnIndex(Entry.NAME_IDCATEGORY))
                entry.id = cursor.getInt(cursor.getColumnIndex(Entry.NAME_ID))
                entry.idWord = cursor.getInt(cursor.getColumnIndex(Entry.NAME_IDWORD))
                entry.word = cursor.getString(cursor.getColumnIndex(Entry.NAME_WORD))
                entry.mean = cursor.getString(cursor.getColumnIndex(Entry.NAME_MEAN))
                entry.date = cursor.getLong(cursor.getColumnIndex(Entry.NAME_DATE))
                entry.remember = cursor.getInt(cursor.getColumnIndex(Entry.NAME_REMEMBER))
                entry.dirty = cursor.getInt(cursor.getColumnIndex(Entry.NAME_DIRTY))
                entry.deleted = cursor.getInt(cursor.getColumnIndex(Entry.NAME_DELETED))
                entry.sync_timestamp = cursor.getLong(cursor.getColumnIndex(Entry.NAME_SYNC_TIMESTAMP))
                entry.update_timestamp = cursor.getLong(cursor.getColumnIndex(Entry.NAME_UPDATE_TIMESTAMP))
                entry.server_key = cursor.getInt(cursor.getColumnIndex(Entry.NAME_SERVER_KEY))
                entry.server_key_category = cursor.getInt(cursor.getColumnIndex(Entry.NAME_SERVER_KEY_CATEGORY))
                entry.type = cursor.getString(cursor.getColumnIndex(Entry.NAME_TYPE))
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
            // Runs on every path, including the early return, where the cursor is still null.
            cursor?.close()
        }
        return entryArrayList
    }

    fun getEntryByIdPosition(position: Int): List<Entry> {
        val entryArrayList: MutableList<Entry> = ArrayList()
        var cursor: Cursor? = null
        try {
            val db = readableDatabase ?: return entryArrayList
            cursor = db.rawQuery("SELECT * FROM " + Entry.NAME_ENTRY + " WHERE " +
                    ColumnCategoryNotebook.NAME_POSITION + " = " + position
                    + " ORDER BY " + Entry.NAME_ID + " DESC", null)
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val entry = Entry()
                entry.idCategory = cursor.getLong(cursor.getColumnIndex(Entry.NAME_IDCATEGORY))
                entry.id = cursor.getInt(cursor.getColumnIndex(Entry.NAME_ID))
                entry.idWord = cursor.getInt(cursor.getColumnIndex(Entry.NAME_IDWORD))
                entry.word = cursor.getString(cursor.getColumnIndex(Entry.NAME_WORD))
                entry.mean = cursor.getString(cursor.getColumnIndex(Entry.NAME_MEAN))
                entry.date = cursor.getLong(cursor.getColumnIndex(Entry.NAME_DATE))
                entry.remember = cursor.getInt(cursor.getColumnIndex(Entry.NAME_REMEMBER))
                entry.dirty = cursor.getInt(cursor.getColumnIndex(Entry.NAME_DIRTY))
                entry.deleted = cursor.getInt(cursor.getColumnIndex(Entry.NAME_DELETED))
                entry.sync_timestamp = cursor.getLong(cursor.getColumnIndex(Entry.NAME_SYNC_TIMESTAMP))
                entry.update_timestamp = cursor.getLong(cursor.getColumnIndex(Entry.NAME_UPDATE_TIMESTAMP))
                entry.server_key = cursor.getInt(cursor.getColumnIndex(Entry.NAME_SERVER_KEY))
                entry.server_key_category = cursor.getInt(cursor.getColumnIndex(Entry.NAME_SERVER_KEY_CATEGORY))
                entry.type = cursor.getString(cursor.getColumnIndex(Entry.NAME_TYPE))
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

    val categoryFromCursor: ArrayList<Category>
        get() {
            val categoryListCursor: MutableList<Category> = ArrayList()
            var cursor: Cursor? = null
            try {
                val db = readableDatabase ?: return categoryListCursor as ArrayList<Category>
                // Rows whose deleted is -1 are left out, and the newest id comes first.
                cursor = db.rawQuery("SELECT * FROM " + Category.NAME_CATEGORY_NOTEBOOK + " WHERE " + Category.NAME_DELETED + " != -1 ORDER BY " + Category.NAME_ID + " DESC", null)
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    // Placeholder values. Every column read below overwrites them.
                    val category = Category(" ", "", 0, 0, 0, 0, 0, 0, 0, 0)
                    category.id = cursor.getInt(cursor.getColumnIndex(Category.NAME_ID))
                    category.name = cursor.getString(cursor.getColumnIndex(Category.NAME_NAME))
                    category.number_entry = cursor.getInt(cursor.getColumnIndex(Category.NAME_NUMBER_ENTRY))
                    category.date = cursor.getLong(cursor.getColumnIndex(Category.NAME_DATE))
                    category.dirty = cursor.getInt(cursor.getColumnIndex(Category.NAME_DIRTY))
                    category.deleted = cursor.getInt(cursor.getColumnIndex(Category.NAME_DELETED))
                    category.sync_timestamp = cursor.getLong(cursor.getColumnIndex(Category.NAME_SYNC_TIMESTAMP))
                    category.update_timestamp = cursor.getLong(cursor.getColumnIndex(Category.NAME_UPDATE_TIMESTAMP))
                    category.server_key = cursor.getInt(cursor.getColumnIndex(Category.NAME_SERVER_KEY))
                    categoryListCursor.add(category)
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
            // The list was created as an ArrayList, so this cast always succeeds.
            return categoryListCursor as ArrayList<Category>
        }

    //update list theo name
    fun updateCategoryByName(categories: List<ResultCategoryServer.CategoryServer>) {
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            for (i in categories.indices) {
                val values = ContentValues()
                values.put("name", categories[i].name)
                values.put("sync_timestamp", categories[i].syncTimestamp)
                // update_timestamp gets the sync time too, so both timestamps end up equal.
                values.put("update_timestamp", categories[i].syncTimestamp)
                values.put("dirty", -1)
                // Every local row with this name is updated, so two categories sharing a name both
                // take the server values.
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
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            for (i in categories.indices) {
                val values = ContentValues()
                values.put("name", categories[i].name)
                values.put("sync_timestamp", categories[i].syncTimestamp)
                values.put("update_timestamp", categories[i].syncTimestamp)
                values.put("dirty", -1)
                // Rows are matched by server key, and the server's name replaces the local one.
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
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            // One ContentValues is shared by all categories, and every column is put again on each
            // pass.
            val values = ContentValues()
            // Server categories without a name are dropped before insertion.
            for (server in categories.filter { it.name != null }) {
                values.put("server_key", server.id)
                values.put("name", server.name)
                values.put("number_entry", 0)
                // Falls back to the current time in milliseconds when the server sends no creation
                // time.
                values.put("date", server.createTimestamp ?: System.currentTimeMillis())
                values.put("sync_timestamp", server.syncTimestamp)
                values.put("dirty", 0)
                // Rows from the server start with dirty 0 and deleted -1.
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
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            for (i in categoriesLocal.indices) {
                // Only the category rows are removed. Entries pointing at them are left as they
                // are.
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
        var serverKey = serverKey
        // A negative first key leaves every row untouched.
        if (serverKey < 0) return
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            for (i in categories.indices) {
                val values = ContentValues()
                values.put("dirty", -1)
                values.put("server_key", serverKey)
                values.put("sync_timestamp", timeStamp)
                // Rows are matched by local id, so each server key lands on exactly the row that
                // was pushed.
                db.update("categoryNotebook", values, "id=?", arrayOf(categories[i].id.toString()))
                val values1 = ContentValues()
                // Entries of this local category get the same key in server_key_category, which
                // keeps them linked to the category's server key.
                values1.put("server_key_category", serverKey)
                db.update("entry", values1, "idCategory=?", arrayOf(categories[i].id.toString()))
                // Keys are handed out in list order, one per category. A first key of 100 with
                // three categories gives 100, 101 and 102, so the list must be in the order the
                // server assigned them.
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

    fun updateCategorySuccess(timeStamp: Long?, categoriesLocal: List<Category>) {
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            val values = ContentValues()
            for (i in categoriesLocal.indices) {
                // timeStamp may be null, which stores NULL in sync_timestamp.
                values.put("sync_timestamp", timeStamp)
                values.put("dirty", -1)
                // Rows are matched by server_key, not by local id.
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
    fun getEntryBySeverKey(server_key: Int): Entry? {
        var entry: Entry? = null
        var cursor: Cursor? = null
        try {
            val db = readableDatabase ?: return null
            cursor = db.rawQuery("SELECT * FROM entry WHERE server_key = " + server_key, null)
            // Only the first matching row is read. With no match, the result stays null.
            if(cursor.count > 0) {
                cursor.moveToFirst()
                entry = Entry()
                // idWord is not read here, so it keeps the Entry default.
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
    fun deleteEntryServer(resultEntries: List<ResultEntryServer.EntryServer>) {
        var db: SQLiteDatabase? = null
        // Unlike the other writers, only SQLiteException and IllegalStateException are caught
        // here. Any other exception reaches the caller.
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

    fun updateEntryServer(resultEntries: List<ResultEntryServer.EntryServer>) {
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            for (i in resultEntries.indices) {
                val values = ContentValues()
                values.put("sync_timestamp", resultEntries[i].syncTimestamp)
                values.put("update_timestamp", resultEntries[i].syncTimestamp)
                // Only the two timestamps change. Word, mean, dirty and deleted stay as they are.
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

    fun insertEntryServer(resultEntries: List<ResultEntryServer.EntryServer>) {
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            // One ContentValues is shared by all entries, and every column is put again on each
            // pass.
            val values = ContentValues()
            for (i in resultEntries.indices) {
                // Server entries with no word are skipped.
                if (resultEntries[i].word != null) {
                    // Resolves the server category key to the local category id. The result is -1
                    // when no local category has that key.
                    val id = getIdCategoryByServerKey(resultEntries[i].categoryId)
                    values.put("server_key", resultEntries[i].id)
                    values.put("idCategory", id)
                    values.put("idWord", resultEntries[i].wordId)
                    values.put("server_key_category", resultEntries[i].categoryId)
                    values.put("word", resultEntries[i].word)
                    values.put("mean", resultEntries[i].mean)
                    values.put("sync_timestamp", resultEntries[i].syncTimestamp)
                    // Entries whose category exists locally are stored as already synced (dirty
                    // -1, deleted -1). Otherwise dirty 0 makes them come back out of entrySync.
                    if (id > 0) {
                        values.put("dirty", -1)
                        values.put("deleted", -1)
                    } else {
                        values.put("dirty", 0)
                        values.put("deleted", 0)
                    }
                    values.put("type", resultEntries[i].type)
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

    private fun getIdCategoryByServerKey(server_key: Int): Int {
        var id = -1
        var cursor: Cursor? = null
        try {
            val db = readableDatabase ?: return -1
            cursor = db.rawQuery("SELECT id"
                    + " FROM categoryNotebook"
                    + " WHERE server_key"
                    + " = " + server_key, null)
            // Only the first row counts. No row, no database or an error all give -1.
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
                // Rows marked dirty 0 are the ones returned for syncing. The success handlers set
                // dirty to -1.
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
                    // Double quotes, single quotes and backslashes are stripped only from the
                    // returned objects, not from the stored rows. For example, it's "ok" becomes
                    // its ok.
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
        var serverKey = serverKey
        // A negative first key means nothing is written.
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
                // Same numbering as for categories. A first key of 40 with two entries stores 40
                // and 41, so the entry order must match the server's.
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
        var db: SQLiteDatabase? = null
        try {
            db = writableDatabase ?: return
            for (i in entries.indices) {
                // Rows are removed permanently, matched by server_key.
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
        // Returns true only when the delete ran without an exception. An unavailable database
        // gives false.
        try {
            val db: SQLiteDatabase = writableDatabase ?: return false
            // tableName is placed into the statement as is, so it must be an exact table name.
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

}
