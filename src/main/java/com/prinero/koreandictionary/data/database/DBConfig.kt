/*
 * Holds the SQLite database name and version, the table and column names, and builders that return
 * CREATE TABLE and DROP TABLE statements as strings for the notebook entry, category, history,
 * word-note, learning and saved-grammar tables. Column constants are interpolated into the schema
 * strings, so renaming one changes the SQL and every query that uses that constant. Several
 * constants share one string across tables, such as dirty, deleted, date and server_key. The
 * builders only return text, and executing it is up to whoever calls them.
 */
package com.prinero.koreandictionary.data.database

object DBConfig {
    const val DB_NAME="prinero.db"
    /**
     * Every CREATE statement below uses IF NOT EXISTS, so a table that already exists keeps its
     * old columns; changing a schema here only takes effect after the table is dropped, for
     * example with the drop helpers.
     */
    const val DB_VERSION=3
    object Table{
        const val TB_NAME_ENTRY="entry"
        const val COL_SERVER_KEY_ENTRY="server_key"
        const val TB_NAME_CATEGORY="categoryNotebook"
        const val TABLE_NAME_HISTORY="history"
        const val TABLE_NAME_WORD_NOTE="wordNote"
        /**
         * Same column name as COL_SERVER_KEY_ENTRY, so either constant works in a query on either
         * table.
         */
        const val COL_SERVER_KEY_CATEGORY="server_key"
        const val COL_SERVER_KEY_CATEGORY_ENTRY="server_key_category"
        const val COL_NUMBER_ENTRY_CATEGORY="number_entry"
        const val COL_ID_CATEGORY="id"
        const val COL_NAME_CATEGORY="name"
        const val COL_ID_WORD_NOTE="id_word_note"
        const val COL_WORD_NOTE="word_note"
        const val COL_ID_CATEGORY_ENTRY="idCategory"
        const val COL_ID_WORD_ENTRY="idWord"
        const val COL_WORD_ENTRY="word"
        const val COL_SYNC_TIMESTAMP_ENTRY="sync_timestamp"
        const val COL_UPDATE_TIMESTAMP_ENTRY="update_timestamp"
        const val COL_MEAN_ENTRY="mean"
        const val COL_ROMAJA_ENTRY="romaja"
        const val COL_REMEMBER_ENTRY="remember"
        const val COL_TYPE_ENTRY="type"
        const val COL_SYNC_TIMESTAMP_CATEGORY="sync_timestamp"
        const val COL_UPDATE_TIMESTAMP_CATEGORY="update_timestamp"
        const val COL_DATE_ENTRY="date"
        const val COL_DATE_CATEGORY="date"
        const val COL_DIRTY_CATEGORY="dirty"
        const val COL_DELETED_CATEGORY="deleted"
        const val COL_DIRTY_ENTRY ="dirty"
        const val COL_DELETED_ENTRY ="deleted"

        /**
         * Primary key column name shared by every table built in this object.
         */
        const val COL_ID="id"
        private const val COL_ID_HISTORY="id"
        const val COL_WORD_HISTORY="word"
        const val COL_MEAN_HISTORY="mean"
        const val COL_SHARE_HASH="share_hash"
        const val COL_SHARE_STATUS="share_status"
        const val COL_HANJA_HISTORY="hanja"
        const val COL_ID_WORD_HISTORY="wordId"
        const val COLTRANS_FROM_HISTORY="transFrom"
        const val COLTRANS_TO_HISTORY="transTo"
        const val COL_PRONUNCIATION_HISTORY="pronunciation"
        const val COL_TYPE_WORD_HISTORY="typeWord"
        const val COL_TYPE_SAVE_HISTORY="typeSave"
        private const val COL_PHONETIC_HISTORY="phonetic"
        private const val COL_TYPE_KOVI_HISTORY="typeKovi"
        const val COL_LANG_HISTORY="lang"
        const val COL_LANG_CONTENT="content"
        const val COL_DATE_HISTORY="date"

        /**
         * The table name is written out literally and matches TB_NAME_ENTRY. Under SQLite affinity
         * rules BOOL, LONG and DATETIME get NUMERIC affinity, because none of them contains INT,
         * CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB. A row inserted without these columns gets
         * dirty 0, deleted -1, both timestamps 0 and both server keys -1, and its date defaults to
         * CURRENT_DATE, a text value in YYYY-MM-DD form.
         */
        fun buildSchemaEntryNoteBook():String=
                "CREATE TABLE IF NOT EXISTS entry(\n"+
           "   $COL_ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"+
           "   $COL_ID_CATEGORY_ENTRY INTEGER NOT NULL,\n"+
           "   $COL_ID_WORD_ENTRY INTEGER NOT NULL,\n"+
           "   $COL_WORD_ENTRY TEXT NOT NULL,\n"+
           "   $COL_MEAN_ENTRY TEXT NOT NULL,\n"+
           "   $COL_ROMAJA_ENTRY TEXT, \n"+
           "   $COL_REMEMBER_ENTRY INTEGER,\n"+
           "   $COL_TYPE_ENTRY TEXT NOT NULL,\n"+
           "   $COL_DATE_ENTRY DATETIME DEFAULT CURRENT_DATE ,\n"+
           "   $COL_DIRTY_ENTRY BOOL DEFAULT 0,\n"+
           "   $COL_DELETED_ENTRY BOOL DEFAULT -1,\n"+
           "   $COL_SYNC_TIMESTAMP_ENTRY LONG DEFAULT 0,\n"+
           "   $COL_UPDATE_TIMESTAMP_ENTRY LONG DEFAULT 0,\n"+
           "   $COL_SERVER_KEY_ENTRY INTEGER DEFAULT -1,\n"+
           "   $COL_SERVER_KEY_CATEGORY_ENTRY INTEGER DEFAULT -1\n"+
           "   \n" +
           ")"

        /**
         * number_entry and date are NOT NULL with no default, so every insert has to supply them;
         * share_status starts at 1 and share_hash may stay null.
         */
        fun buildSchemaCategoryNoteBook():String=
            "CREATE TABLE IF NOT EXISTS $TB_NAME_CATEGORY(\n" +
                    "$COL_ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    "$COL_NAME_CATEGORY TEXT NOT NULL,\n" +
                    "$COL_NUMBER_ENTRY_CATEGORY INTEGER NOT NULL,\n" +
                    "$COL_DATE_CATEGORY DATETIME NOT NULL,\n" +
                    "$COL_DIRTY_CATEGORY BOOL DEFAULT 0,\n" +
                    "$COL_DELETED_CATEGORY BOOL DEFAULT -1,\n" +
                    "$COL_SYNC_TIMESTAMP_CATEGORY  LONG DEFAULT 0,\n" +
                    "$COL_UPDATE_TIMESTAMP_CATEGORY LONG DEFAULT 0,\n" +
                    "$COL_SERVER_KEY_CATEGORY INTEGER DEFAULT -1,\n" +
                    "$COL_SHARE_STATUS INTEGER DEFAULT 1,\n" +
                    "$COL_SHARE_HASH TEXT)"


        /**
         * Rows are keyed by a text id, so a second insert with the same id breaks the primary key
         * unless the insert names a conflict strategy.
         */
        fun buildSchemaWordNote():String=
            "CREATE TABLE IF NOT EXISTS $TABLE_NAME_WORD_NOTE(\n" +
                    "   $COL_ID_WORD_NOTE TEXT PRIMARY KEY NOT NULL,\n"+
                    "   $COL_WORD_NOTE TEXT   \n"+
                    ")"
        /**
         * date is NOT NULL with no default, so the writer has to set it; transTo, transFrom,
         * hanja, pronunciation, phonetic and lang may be null, and typeKovi defaults to 1.
         */
        fun buildSchemaHistory():String=
            "CREATE TABLE IF NOT EXISTS $TABLE_NAME_HISTORY (\n" +
                    "$COL_ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                    "$COL_ID_WORD_HISTORY INTEGER NOT NULL,\n" +
                    "$COL_WORD_HISTORY TEXT NOT NULL,\n" +
                    "$COL_MEAN_HISTORY TEXT NOT NULL,\n" +
                    "$COL_HANJA_HISTORY TEXT ,\n" +
                    "$COL_PRONUNCIATION_HISTORY TEXT,\n" +
                    "$COLTRANS_TO_HISTORY INTEGER,\n" +
                    "$COLTRANS_FROM_HISTORY INTEGER,\n" +
                    "$COL_DATE_HISTORY DATETIME NOT NULL,\n" +
                    "$COL_TYPE_WORD_HISTORY TEXT NOT NULL,\n" +
                    "$COL_TYPE_SAVE_HISTORY TEXT NOT NULL,\n" +
                    "$COL_PHONETIC_HISTORY TEXT ,\n" +
                    "$COL_TYPE_KOVI_HISTORY INTEGER DEFAULT 1,\n" +
                    "$COL_LANG_HISTORY TEXT\n" +
                    ")"

        /**
         * IF EXISTS makes each drop do nothing when the table is absent instead of raising an
         * error.
         */
        fun dropTableHistory():String= "DROP TABLE IF EXISTS $TABLE_NAME_HISTORY   "
        fun dropTableCategory():String= "DROP TABLE IF EXISTS $TB_NAME_CATEGORY   "
        fun dropTableEntry():String= "DROP TABLE IF EXISTS $TB_NAME_ENTRY   "
    }

    /**
     * The private columns are only used inside this schema string; KIND, CONTENTS and LANG are the
     * ones outside code can name.
     */
    object LearnCoursesTB{
         const val LEARN_COURSES_TB="learn_courses_tb"
            const val ID="id"
            private const val ID_CATEGORY="id_category"
            const val KIND="kind"
            private const val TITLE="title"
            private const val TOTAL_SUBJECT="totalSubject"
            private const val TOTAL_WORD="totalWord"
            private const val UPDATED_AT="updatedAt"
            const val CONTENTS="contents"
            const val LANG="lang"

        /**
         * Same layout as the category table below, plus a contents text column.
         */
        fun buildSchemaLearnCoursesTB():String =
                "CREATE TABLE IF NOT EXISTS $LEARN_COURSES_TB (\n"+
                    "$ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"+
                    "$ID_CATEGORY TEXT NOT NULL,\n"+
                    "$KIND TEXT NOT NULL,\n"+
                    "$TITLE TEXT NOT NULL,\n"+
                    "$TOTAL_SUBJECT INTEGER,\n"+
                    "$TOTAL_WORD INTEGER,\n"+
                    "$UPDATED_AT INTEGER,\n"+
                    "$CONTENTS TEXT,\n"+
                    "$LANG TEXT\n"+
                ")"

    }
    object LearnCategoryTB
    {
        const val LEARN_CATEGORY_TB="learn_category_tb"
        const val ID="id"
        const val ID_CATEGORY="id_category"
        const val KIND="kind"
        // Private here, unlike LANG in LearnCoursesTB, so queries elsewhere can't name this column
        // through this object.
        private const val LANG="lang"
        const val TITLE="title"
        const val TOTAL_SUBJECT="totalSubject"
        const val TOTAL_WORD="totalWord"
        const val UPDATED_AT="updatedAt"

        fun buildSchemaLearnCategoryTB():String =
            "CREATE TABLE IF NOT EXISTS $LEARN_CATEGORY_TB (\n"+
                "$ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"+
                "$ID_CATEGORY TEXT NOT NULL,\n"+
                "$KIND TEXT NOT NULL,\n"+
                "$TITLE TEXT NOT NULL,\n"+
                "$TOTAL_SUBJECT INTEGER,\n"+
                "$TOTAL_WORD INTEGER,\n"+
                "$UPDATED_AT INTEGER,\n"+
                "$LANG TEXT\n"+
            ")"

    }
    object GrammarSavedTB
    {
        const val GRAMMAR_SAVED_TB="grammar_saved_tb"
        const val ID="id"
        const val LEVEL="level"
        const val TITLE="title"
        const val MEAN="mean"
        const val EXPLAINS="explains"

        // explains is a single NOT NULL text column, so a list of explanations must be serialized
        // into one string before it is inserted.
        fun buildSchemaGrammarSavedTB():String =
                "CREATE TABLE IF NOT EXISTS $GRAMMAR_SAVED_TB (\n"+
                        "$ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"+
                        "$LEVEL TEXT NOT NULL,\n"+
                        "$TITLE TEXT NOT NULL,\n"+
                        "$MEAN TEXT NOT NULL,\n"+
                        "$EXPLAINS TEXT NOT NULL\n"+
                        ")"
    }
}
