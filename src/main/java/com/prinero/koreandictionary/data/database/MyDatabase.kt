/*
 * Opens one of several prebuilt SQLite dictionary files and reads words, examples, grammar and
 * conjugation data from it. The companion keeps two shared instances: one for the dictionary
 * picked in preferences and one for grammar, which is limited to "kovi" or "koen". Setting
 * databaseName also sets the language codes that each new instance copies into lang. Instance
 * methods build raw SQL, walk the cursor into model objects, and catch and log errors so callers
 * get empty or partial lists. Paged searches keep offsets per instance, which the matching refresh
 * methods reset to zero.
 */
package com.prinero.koreandictionary.data.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.prinero.koreandictionary.data.models.Example
import com.prinero.koreandictionary.data.models.GrammarItem
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.data.models.VerbConjugator
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.utils.LanguageHelper
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.async.TranslateDirectlyHelper
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

class MyDatabase(context: Context, name: String) :
    SQLiteOpenHelper(context, name, null, DATABASE_VERSION) {

    companion object {
        /**
         * Passed to SQLiteOpenHelper. onCreate adds no tables, so every query depends on tables
         * already present in the opened file.
         */
        const val DATABASE_VERSION = 1

        /**
         * Volatile so a thread that skips the synchronized block still sees an instance written by
         * another thread inside it.
         */
        @Volatile
        internal var myDatabase: MyDatabase? = null
        @Volatile
        internal var myDatabaseGrammar: MyDatabase? = null
        /**
         * Holds the name last resolved from preferences. getInstance compares it with databaseName
         * to decide whether to reopen.
         */
        private var dbName = "koen"
        private var dbGrammarName="koen"
        /**
         * Written only by the databaseName setter. Each new instance copies it into lang when it
         * is constructed.
         */
        var languageApp ="en"
        var tranToCode = "en"
        const val DEFAULT_LIMIT = 50
        var databaseNameGrammar="koen"
        var databaseName = "koen"
            /**
             * Maps a database name to its language code before storing it, so "koja" sets both
             * codes to "ja". An unknown name is still stored, but the previous codes stay in
             * place.
             */
            private set(value) {
                when (value) {
                    "koen" -> {
                        languageApp = "en"
                        tranToCode = "en"
                    }
                    "koja" -> {
                        languageApp = "ja"
                        tranToCode = "ja"
                    }
                    "koru" -> {
                        languageApp = "ru"
                        tranToCode = "ru"
                    }

                    "kocn" -> {
                        languageApp = "zh-CN"
                        tranToCode = "zh-CN"
                    }
                    "kotw" -> {
                        languageApp = "zh-TW"
                        tranToCode = "zh-TW"
                    }
                    "kovi" -> {
                        languageApp = "vi"
                        tranToCode = "vi"
                    }
                    "koes" -> {
                        languageApp = "es"
                        tranToCode = "es"
                    }
                }
                field = value
            }

        /**
         * Double-checked creation. Without isChange, an existing instance is returned and
         * preferences are not read. With isChange, the preference is read again and the file is
         * reopened only if its name differs. For example, with "koen" open and a preference that
         * maps to "koru", the old helper is closed, "koru.db" is opened and languageApp becomes
         * "ru".
         */
        fun getInstance(
            context: Context, isChange: Boolean = false
        ): MyDatabase {
            if (myDatabase == null || isChange) {
                synchronized(this) {
                    dbName = LanguageHelper.getDatabaseName(
                        PreferencesHelper(context).currentPositionDict
                    )


                    if (myDatabase == null || (isChange && databaseName != dbName)
                    ) {
                        // Runs before the constructor so the new instance's lang reflects this
                        // file's language.
                        databaseName = dbName
                        // Closes the old helper before it is replaced, so any caller still holding
                        // the old reference now has a closed database.
                        myDatabase?.close()
                        myDatabase = MyDatabase(
                            context.applicationContext,
                            "$databaseName.db"
                        )

                    }

                }
            }
            return myDatabase!!
        }
        /**
         * Grammar data exists only for Vietnamese and English, so every other dictionary falls
         * back to "koen". Unlike getInstance, the name check ignores isChange. However, isChange
         * is still needed to get past the outer null test once an instance exists.
         */
        fun getInstanceV2(
            context: Context, isChange: Boolean = false
        ): MyDatabase {
            if (myDatabaseGrammar == null || isChange) {
                synchronized(this) {
                    dbGrammarName = if (LanguageHelper.getDatabaseName(
                        PreferencesHelper(context).currentPositionDict
                    ) == "kovi") "kovi" else "koen"

                    Log.d("check_grammar","dbname: $dbGrammarName")
                    if (myDatabaseGrammar == null || (databaseNameGrammar != dbGrammarName
                            ) ) {
                        databaseNameGrammar = dbGrammarName
                        myDatabaseGrammar?.close()
                        myDatabaseGrammar = MyDatabase(
                            context.applicationContext,
                            "$databaseNameGrammar.db"
                        )
                        Log.d("check_grammar","databaseNameGrammar: $databaseNameGrammar")
                    }

                }
            }
            return myDatabaseGrammar!!
        }

        /**
         * Closes both helpers and clears both references, so the next getInstance or getInstanceV2
         * call opens a fresh file.
         */
        fun closeInstance() {
          myDatabase?.close()
            myDatabaseGrammar?.close()
            myDatabaseGrammar = null
            myDatabase=null
        }
    }

    /**
     * Returns an empty list for null or empty ids. Several ids are serialised with Gson and the
     * brackets swapped, so [3,7] becomes the SQL list (3,7). On a SQL or cursor error, the rows
     * read so far are returned. The cursor is closed in every case.
     */
    fun getExampleSearch(ids: List<Int>?): List<Example> {
        val retVal: MutableList<Example> = ArrayList()
        var cur: Cursor? = null
        try {
            if (!ids.isNullOrEmpty()) {
                val mQuery = if (ids.size == 1) {
                    "SELECT * FROM examples WHERE ID = ${ids[0]}"
                } else {
                    "SELECT * FROM examples WHERE ID IN " + Gson().toJson(ids)
                        .replace("[", "(").replace("]", ")")
                }
                cur = this.readableDatabase.rawQuery(mQuery, null)
                if (cur.count > 0) {
                    cur.moveToFirst()
                    while (!cur.isAfterLast) {
                        val e = cur.getString(cur.getColumnIndex("e"))
                        val m = cur.getString(cur.getColumnIndex("m"))
                        val pE = cur.getString(cur.getColumnIndex("p_e"))
                        val pM = cur.getString(cur.getColumnIndex("p_m"))
                        val id = cur.getInt(cur.getColumnIndex("id"))
                        retVal.add(Example(id, e, m, pE, pM))
                        cur.moveToNext()
                    }
                }

            }
        } catch (e: SQLiteException) {
            e.printStackTrace()

        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } finally {
            cur?.close()
        }
        return retVal
    }

    suspend fun suggestionSearch(word: String, limit: Int = 20, offset: Int = 0): List<VerbConjugator> =  withContext(Dispatchers.IO){
        return@withContext runSuggestionSearch(word, offset, limit)
    }


    suspend fun getRandomWord(limit: Int = 3): List<VerbConjugator> = withContext(Dispatchers.IO) {
        return@withContext randomWordQuery(limit)
    }


    suspend fun getVerb(id: Int): VerbConjugator? = withContext(Dispatchers.IO) {
        return@withContext verbQuery(id)
    }

    /**
     * Parses a JSON array of conjugation objects. Keys that are absent leave the Content defaults
     * untouched. A "struct" array becomes a list of strings through optString. A null or malformed
     * json makes the JSONArray constructor throw, and the exception is logged.
     */
    internal fun getContentSuggestion(json: String?): List<VerbConjugator.Content> {
        val retVal: MutableList<VerbConjugator.Content> = ArrayList()

        try {
            val jArray = JSONArray(json)
            if (jArray.length() > 0) {
                for (j in 0 until jArray.length()) {
                    val content = VerbConjugator.Content()
                    val jObject = jArray.getJSONObject(j)
                    if (jObject.has("tense_politeness_level")) content.tensePolitenessLevel =
                        jObject.getString("tense_politeness_level") else Unit
                    if (jObject.has("conjugation")) content.conjugation =
                        jObject.getString("conjugation") else Unit
                    if (jObject.has("romaja")) content.romaja = jObject.getString("romaja") else Unit
                    if (jObject.has("pronunciation")) content.pronunciation =
                        jObject.getString("pronunciation") else Unit
                    if (jObject.has("struct")) {
                        val jArrayStruct = jObject.getJSONArray("struct")
                        val tmp: MutableList<String> = ArrayList()
                        for (k in 0 until jArrayStruct.length()) {
                            tmp.add(jArrayStruct.optString(k))
                        }
                        content.struct = tmp
                    }
                    retVal.add(content)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Returning from finally hands back whatever was added before a failure, so a bad
            // element partway through yields a partial list instead of an error.
            return retVal
        }
    }


    //word

    internal var offsetWord1 = 0
    /**
     * offsetWord1 and offsetWord2 are page offsets for two separate result groups. updateOffset
     * advances them and refresh resets them. offsetWord1 being zero also makes
     * searchWordForTranslateTab rebuild its candidate list.
     */
    internal var offsetWord2 = 0
    var isNewQuery = true
    /**
     * Parenthesised SQL IN list built on the first page and reused unchanged for later pages.
     * listQuery holds the same candidates in the order results should be returned.
     */
    var currentQuery: String = ""
    val listQuery = mutableListOf<String>()

    /**
     * Fixed when the instance is constructed. Any code outside the known set falls back to "en".
     */
    val lang = when (languageApp) {
        "vi" -> "vi"
        "en" -> "en"
        "ja" -> "ja"
        "ru" -> "ru"
        "zh-CN" -> "zh-CN"
        "zh-TW" -> "zh-TW"
        "es" -> "es"
        else -> "en"
    }

    /**
     * Lazy so preferences are only touched when onDowngrade needs them.
     */
    val preferencesHelper by lazy { PreferencesHelper(context) }

    override fun onCreate(db: SQLiteDatabase) {

    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }

    /**
     * Stores the old version in preferences and then routes through onUpgrade to the empty
     * onCreate. This replaces SQLiteOpenHelper's default downgrade, which throws an exception.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        preferencesHelper.oldVersionDB = oldVersion
        onUpgrade(db, oldVersion, newVersion)
    }

    /**
     * Checks sqlite_master for a table with this exact name. The name is placed directly into the
     * SQL text.
     */
    private fun checkForTableExists(table: String): Boolean {
        val query = "SELECT name FROM sqlite_master WHERE type='table' AND name='$table'"
        val cursor = readableDatabase.rawQuery(query, null)
        val exists = cursor.count > 0
        cursor.close()
        return exists
    }

    /**
     * True when the kovi table is missing, holds no rows, or the count query fails. False only for
     * a successful positive count.
     */
    val isEmpty: Boolean
        get() {
            var cursor: Cursor? = null
            try {
                if (checkForTableExists("kovi")) {
                    cursor =
                        this.readableDatabase.rawQuery("SELECT COUNT(*) FROM kovi", null)

                }
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    val count = cursor.getInt(0)
                    cursor.close()
                    return count <= 0
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
                return true
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                return true
            } finally {
                cursor?.close()
            }
            return true
        }

    fun refresh() {
        offsetWord1 = 0
        offsetWord2 = 0
        isNewQuery = true
    }

    /**
     * Advances the group chosen by offsetIndex: 0 selects the first group and any other value the
     * second. Receiving 50 words with index 0 moves offsetWord1 from 0 to 50. An empty list
     * changes nothing.
     */
    fun updateOffset(words: List<Word>, offsetIndex: Int) {
        if (words.isEmpty()) return
        if (offsetIndex == 0) {
            offsetWord1 += words.size
        } else {
            offsetWord2 += words.size
        }
    }

    suspend fun searchWord(
        text: String,
        limit: Int,
        onCallback: (String) -> Unit
    ): List<List<Word>> =
        withContext(Dispatchers.IO) {
            return@withContext runSearchWord(text, limit, onCallback)
        }

    /**
     * Asks TranslateDirectlyHelper for a translation and puts the returned word at the front of
     * the first result list, which is cast to MutableList. It returns the translated meaning, or
     * "" when there is no result or word. first() throws if wordResult is empty.
     */
    internal fun autoTranslate(
        wordResult: List<List<Word>>,
        searchText: String,
        sl: String,
        tl: String
    ): String {
        val result = TranslateDirectlyHelper().translate(
            sl,
            tl, searchText
        )
        var mean = ""
        result?.asWord?.let {
            (wordResult.first() as MutableList<Word>).let { mt ->
                if (mt.isNotEmpty()) {
                    mt.add(0, it)
                } else {
                    mt.add(it)
                }
            }
            mean = result.mean
        }
        return mean

    }




    // search word from word detail in translate tab
    fun searchWordForTranslateTab(table: String, text: String): List<Word> {

        val mutableWordFinal = mutableListOf<Word>()
        try {
            if (offsetWord1 == 0) {
                // The candidate list is built only for the first page. Later pages reuse
                // currentQuery with a larger offset.
                currentQuery = "("
                // clear last query
                listQuery.clear()

                // Lowercases, trims and collapses runs of spaces. The next step strips the listed
                // symbols before splitting on spaces.
                val tmp = text.lowercase(Locale.ROOT).trim().replace(Regex("""\s{2,}"""), " ")
                val tmpArray =
                    tmp.replace(Regex("""!|@|#|\$|%|\^|&|\*|\?"""), "").split(" ").toMutableList()
                tmpArray.removeAll { it.isEmpty() }
                // every run of consecutive words becomes a lookup candidate
                for (i in 1 until tmpArray.size) {
                    val temp = tmpArray.size - i
                    if (temp<0) break
                    for (j in 0..temp) {
                        var candidate = ""
                        try {
                            // The list's toString gives "[hello, big]". Removing the brackets and
                            // commas leaves "hello big", and this also drops any comma inside a
                            // word.
                            candidate = (tmpArray.subList(j, i + j)).toString()
                                .replace(Regex("""[\[\],]"""), "")
                        } catch (e: IndexOutOfBoundsException) {
                        }

                        listQuery.add(candidate)
                        // Doubles each embedded quote so the candidate stays a single quoted item
                        // inside the IN list.
                        currentQuery += "\"${candidate.replace("\"", "\"\"")}\"" + ","
                        if (j == temp) {
                            break
                        }
                    }
                }
                currentQuery += "\"${text.lowercase(Locale.ROOT).replace("\"", "\"\"")}\","
                listQuery.add(text.lowercase(Locale.ROOT))
                // Drops the trailing comma before the list is closed with ")".
                currentQuery = currentQuery.removeRange(
                    currentQuery.length - 1,
                    currentQuery.length
                ).toString()
                currentQuery += ")"
            }
            // Keyed by lowercased word, so a duplicate row overwrites the earlier one. A candidate
            // that appears twice in listQuery adds its match twice.
            val dataMap: HashMap<String, Word> = HashMap<String, Word>()
            // Reads at most DEFAULT_LIMIT rows starting at offsetWord1. This method does not
            // advance the offset.
            val mQuery = "select * from $table where word in " + currentQuery + " limit ${DEFAULT_LIMIT} offset $offsetWord1"
            var rowCount = 0
            try {
                // Queries the shared companion instance rather than this one, and returns an empty
                // list when none is open.
                val mDatabase = myDatabase?.readableDatabase ?: return mutableWordFinal
                val mCur = mDatabase.rawQuery(mQuery, null)
                if (mCur.moveToFirst()) {
                    do {
                        val word = createNewWord(mCur, table)
                        dataMap[word.word?.lowercase(Locale.ROOT).toString()] = word
                        rowCount++
                    } while (mCur.moveToNext())
                }
                mCur.close()
            } catch (e: SQLiteException) {

            } catch (e: IllegalStateException) {

            }
            if (rowCount > 0) {
                // Output follows listQuery order, so shorter word runs come before longer ones,
                // not in database order.
                for (item in listQuery) {
                    dataMap[item]?.let {
                        mutableWordFinal.add(it)
                    }
                }
            }
        } catch (e: Exception) {

        }
        return mutableWordFinal
    }

    /**
     * Runs caller-supplied SQL on the shared instance and maps every row through createNewWord for
     * the given table. Errors are logged and the rows read so far are returned.
     */
    internal fun getWordsByQuery(query: String, table: String): MutableList<Word> {
        val retVal: MutableList<Word> = ArrayList()
        try {
            val mDatabase = myDatabase?.readableDatabase ?: return ArrayList()
            val mCur = mDatabase.rawQuery(query, null)
            if (mCur.isClosed) {
                return ArrayList()
            }
            mCur.moveToFirst()
            while (!mCur.isAfterLast) {
                val word = createNewWord(mCur, table)
                retVal.add(word)
                mCur.moveToNext()
            }
            mCur.close()
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return retVal
    }

    /**
     * Rows from "viko" carry only a phonetic column, which goes into the seventh Word slot. Rows
     * from every other table fill the Korean fields (pronunciation, romaja, hanja, hanviet, snym)
     * and leave that slot null.
     */
    private fun createNewWord(mCur: Cursor, table: String): Word {
        val mId = mCur.getInt(mCur.getColumnIndex("id"))
        val mWord = mCur.getString(mCur.getColumnIndex("word"))
        val mContent = mCur.getString(mCur.getColumnIndex("content"))
        return if (table == "viko") {
            val mPronunciation = mCur.getString(mCur.getColumnIndex("phonetic"))
            Word(
                mId,
                mWord,
                null,
                null,
                null,
                null,
                mPronunciation,
                null,
                mContent
            )
        } else {
            val mPronunciation = mCur.getString(mCur.getColumnIndex("pronunciation"))
            val mRomaja = mCur.getString(mCur.getColumnIndex("romaja"))
            val mHanja = mCur.getString(mCur.getColumnIndex("hanja"))
            val mHanviet = mCur.getString(mCur.getColumnIndex("hanviet"))
            val mSnym = mCur.getString(mCur.getColumnIndex("snym"))
            Word(
                mId,
                mWord,
                mPronunciation,
                mRomaja,
                mHanja,
                mHanviet,
                null,
                mSnym,
                mContent
            )
        }
    }



    // grammar

    var isNewQueryGrammar: Boolean = true
    /**
     * Grammar page offset, reset to zero together with isNewQueryGrammar by refreshGrammar.
     */
    internal var offsetGrammar = 0

    fun refreshGrammar() {
        offsetGrammar = 0
        isNewQueryGrammar = true
    }

    /**
     * Full-text prefix search. Single quotes are doubled, and "ab" becomes MATCH ('^ab*'). Results
     * are sorted shortest word first and then alphabetically, and the list-filling overload runs
     * on the IO dispatcher.
     */
    suspend fun getWordKoViSearch(mQuery: String, limit: Int = DEFAULT_LIMIT):MutableList<History> {
        val mQueryFinal = "SELECT * FROM kovi WHERE word MATCH ('^" + mQuery.replace("'", "''") + "*') ORDER BY LENGTH(word), word LIMIT " + limit
        val retVal: MutableList<History> = ArrayList()
         withContext(Dispatchers.IO) {
             getWordKoViSearch(retVal, mQueryFinal)

        }
        return retVal
    }
    suspend fun getWordViKoSearch(mQuery: String, limit: Int = DEFAULT_LIMIT):MutableList<History> {
        val escapedQuery = mQuery.replace("'", "''")
        // On API 23 the search filters the whole viko table by the word column only. On every
        // other version, a prefix match in either word or phonetic counts.
        val mQueryFinal: String = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            "SELECT * FROM viko WHERE viko MATCH 'word: ^$escapedQuery*' ORDER BY LENGTH(word), word ,LENGTH(phonetic) LIMIT $limit"
        } else {
            "SELECT * FROM viko WHERE word MATCH ('^" + escapedQuery + "*') OR phonetic MATCH ('^" + escapedQuery + "*') ORDER BY LENGTH(word), word ,LENGTH(phonetic) LIMIT " + limit
        }
        val retVal: MutableList<History> = ArrayList()
        withContext(Dispatchers.IO) {
            runWordViKoSearch(retVal, mQueryFinal)

        }
        return retVal
    }




    /**
     * Maps each row to an Example, turning null text columns into "". Returns an empty list when
     * no shared instance is open.
     */
    internal fun getListExampleByQuery(query: String): List<Example> {
        val retVal = mutableListOf<Example>()

        try {
            val mDatabase = myDatabase?.readableDatabase ?: return ArrayList()
            val mCur = mDatabase.rawQuery(query, null)
            if (mCur.moveToFirst()) {
                while (!mCur.isAfterLast) {
                    val id = mCur.getInt(mCur.getColumnIndex("id"))
                    val e = mCur.getString(mCur.getColumnIndex("e")) ?: ""
                    val m = mCur.getString(mCur.getColumnIndex("m")) ?: ""
                    val pE = mCur.getString(mCur.getColumnIndex("p_e")) ?: ""
                    val pM = mCur.getString(mCur.getColumnIndex("p_m")) ?: ""
                    retVal.add(Example(id, e, m, pE, pM))
                    mCur.moveToNext()
                }
                mCur.close()
            }

        } catch (e: SQLiteException) {
            e.printStackTrace()

        } catch (e: IllegalStateException) {

        }
        return retVal
    }


    /**
     * List toString turns [4, 9] into "(4, 9)". An empty list returns early, so the IN list is
     * never empty.
     */
    fun getExampleByIDs(ids: List<Int>): List<Example> {
        if (ids.isEmpty()) return ArrayList()
        return getListExampleByQuery(
            "SELECT * FROM examples WHERE id IN " + ids.toString()
                .replace("[", "(").replace("]", ")")
        )
    }

    /**
     * Maps a kovi cursor row to a History entry tagged with this instance's lang. Fields that have
     * no source column are set to null or zero.
     */
    internal fun createNewWordSearchKovi(mCur: Cursor): History {
        val mId = mCur.getInt(mCur.getColumnIndex("id"))

        val mWord = mCur.getString(mCur.getColumnIndex("word"))
        var romaja: String?
        val pronunciation = mCur.getString(mCur.getColumnIndex("pronunciation"))

        val hanja = mCur.getString(mCur.getColumnIndex("hanja"))
        val content = mCur.getString(mCur.getColumnIndex("content"))

        romaja = mCur.getString(mCur.getColumnIndex("romaja"))

        return History(
            mId,
            mWord,
            null,
            romaja,
            hanja,
            pronunciation,
            null,
            0,
            0,
            0L,
            null,
            null,
            lang,
            content
        )
    }

    /**
     * The viko counterpart of the mapping above. Phonetic goes into the seventh History slot and
     * the Korean-only fields stay null.
     */
    internal fun createNewWordSearchViko(mCur: Cursor): History {
        return History(
            mCur.getInt(mCur.getColumnIndex("id")),
            mCur.getString(mCur.getColumnIndex("word")),
            null,
            null,
            null,
            null,
            mCur.getString(mCur.getColumnIndex("phonetic")),
            0,
            0,
            0L,
            null,
            null,
            lang,
            mCur.getString(mCur.getColumnIndex("content"))
        )
    }



    var isNewQueryExample: Boolean = true
    /**
     * Example page offset, reset to zero together with isNewQueryExample by refreshExample.
     */
    internal var offsetExample = 0

    fun refreshExample() {
        offsetExample = 0
        isNewQueryExample = true
    }

    /**
     * Starts each call with a fresh list, which runSearchExample fills on the IO dispatcher.
     */
    suspend fun searchExample(searchText: String, limit: Int): List<Example> {
        val listExample = mutableListOf<Example>()
        return withContext(Dispatchers.IO) {
            return@withContext runSearchExample(searchText, limit, listExample)
        }
    }

    /**
     * This and the two grammar methods below only move their query onto the IO dispatcher. The
     * context is passed through to the query method.
     */
    suspend fun searchGrammar(searchText: String, limit: Int, context: Context): List<GrammarItem> =
        withContext(Dispatchers.IO) {
            return@withContext runSearchGrammar(searchText, limit, context)

        }

    suspend fun getGrammar(level: String, context: Context): List<GrammarItem> = withContext(Dispatchers.IO) {
        return@withContext grammarQuery(level,context)
    }
    suspend fun getGrammarAllLever( context: Context): List<GrammarItem> = withContext(Dispatchers.IO) {
        return@withContext grammarAllLeverQuery(context)
    }

}
