/*
 * Runs a background two-way sync of notebook categories and note entries between the local
 * PrineroDb database and a remote sync service, scheduled through WorkManager. startScheduleSync
 * enqueues one unique job that carries a user id, a token and a delete flag. doWork then pulls
 * server category changes, pushes local category changes, pulls server entry changes and pushes
 * local entry changes, in that order. Pulls ask only for changes after a stored timestamp, and
 * successful push responses move that timestamp forward. Local changes go out in batches of about
 * a hundred, and each batch's response is written back through the matching PrineroDb success
 * method.
 */
package com.prinero.koreandictionary.workers

import com.prinero.koreandictionary.utils.Constants
import android.annotation.SuppressLint
import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.models.Category
import com.prinero.koreandictionary.data.models.Entry
import com.prinero.koreandictionary.data.models.ResultCategoryServer
import com.prinero.koreandictionary.data.models.ResultEntryServer
import com.prinero.koreandictionary.utils.MyLogger
import com.prinero.koreandictionary.utils.PreferencesHelper
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Does one full sync pass per run. All network calls use blocking execute(), which works here
 * because Worker.doWork runs on a background thread supplied by WorkManager.
 */
class SyncNoteWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    /**
     * Assigned at the start of doWork, after the input check passes. Every push and pull helper
     * reads and writes timestampCategory or timestampEntry through it, so those helpers must only
     * run after that assignment or lateinit throws.
     */
    private lateinit var preferencesHelper: PreferencesHelper
    /**
     * Gson payload for creating entries: serialized as
     * {"userId":N,"data":[[word,mean,categoryKey,type],...]}, one inner list per new entry.
     */
    private inner class EntrySend{
        var userId = 0
        var data: ArrayList<ArrayList<Any>>? = null
    }
    /**
     * Gson payload for creating categories: serialized as
     * {"userId":N,"data":["name1","name2",...]}, one name per new category.
     */
    private inner class CategorySend{
        var userId = 0
        var data: ArrayList<String>? = null
    }
    /**
     * Returns failure only when the user id is missing (default -1) or the token is null or empty.
     * Errors inside the steps are caught and logged by each helper, so once the inputs pass, the
     * worker reports success whatever the network did.
     */
    override fun doWork(): Result {
        val userId = inputData.getInt(ARGUMENT_USER_ID, -1)
        val token = inputData.getString(ARGUMENT_TOKEN)
        val deleteData = inputData.getBoolean(ARGUMENT_DELETE_NOTE, false)

        if (userId == -1 || token.isNullOrEmpty()) return Result.failure()

        preferencesHelper = PreferencesHelper(applicationContext)
        // The pull cursor is the larger of the newest timestamp already stored in the table and
        // the one kept in preferences. For example, a table maximum of 1500 and a stored 1700
        // request changes after 1700, so server changes that a push already recorded are not
        // fetched again.
        val maxTimestampCategory = PrineroDb.getInstance(applicationContext).getMaxTimestamp("categoryNotebook")
        pullCategoriesServer("https://sync.notes.example/sync/category/" + maxOf(maxTimestampCategory, preferencesHelper.timestampCategory), token)
        // Category steps run before entry steps. Entry push only sends entries whose
        // server_key_category is positive, so this order lets category changes from this run reach
        // the database before entries are selected.
        setupCategoryPush(userId, token)
        val maxTimestampEntry = PrineroDb.getInstance(applicationContext).getMaxTimestamp("entry")
        pullEntriesServer("https://sync.notes.example/sync/note/" + maxOf(maxTimestampEntry, preferencesHelper.timestampEntry), token)
        pushEntriesLocal(userId, token)
        // The local tables are cleared only after both push steps, so local changes get one chance
        // to reach the server before they are deleted.
        if (deleteData) {
            // Retry clearing the local tables until the delete succeeds
            for (i in 0..3) {
                // The loop makes up to four attempts per table (0..3) and stops at the first true
                // result. If all four fail, the worker still returns success.
                val isDeleteCategory = PrineroDb.getInstance(applicationContext).deleteAllRecordFromTable("categoryNotebook")
                if (isDeleteCategory) break
            }
            for (i in 0..3) {
                val deleteEntry = PrineroDb.getInstance(applicationContext).deleteAllRecordFromTable("entry")
                if (deleteEntry) break
            }
        }
        return Result.success()
    }
    //PUSH from Local To Server
    private fun setupCategoryPush(userID: Int, token: String) {
        // Splits unsynced categories into three server calls: categories without a server key
        // (server_key == -1) are created, categories with a key and deleted == 0 are deleted, and
        // categories with a key and any other deleted value are updated. Each kind is flushed in
        // batches as it fills, and the remainders are sent after the loop.
        val categories = PrineroDb.getInstance(applicationContext).categorySync
        var categoriesListCreate = ArrayList<Category>()
        var categoriesListDelete = ArrayList<Category>()
        var categoriesListUpdate = ArrayList<Category>()
        var arrayCategory = ArrayList<String>()
        val arrayCategoryID = ArrayList<Int>()
        var updatePairs = StringBuilder()
        var countCategory = 0
        var countUpdate = 0
        var delete: String
        for (category in categories) {
            if (category.server_key != -1){
                if (category.deleted == 0) {
                    arrayCategoryID.add(category.server_key)
                    countCategory += 1
                    categoriesListDelete.add(category)
                    // A delete batch is flushed at 99 ids, while the create batch below is flushed
                    // at 100 names. The list and counter are reset after each flush, so later ids
                    // start a new request.
                    if (countCategory == 99) {
                        // ArrayList.toString gives "[3, 7]", which is already a valid JSON number
                        // array, so the body becomes {"data":[3, 7]}.
                        delete = """
                {"data":$arrayCategoryID}
            """.trimIndent()
                        deleteCategoriesToServer(token, delete, categoriesListDelete)
                        arrayCategoryID.clear()
                        countCategory = 0
                        categoriesListDelete = ArrayList()
                    }
                } else {
                    // Builds one [serverKey,"name"] pair. Gson.toJson quotes and escapes the name,
                    // so key 12 with name Verbs becomes [12,"Verbs"]. A null name goes through
                    // toString() and is sent as "null".
                    var updatePair = """
                          [${category.server_key},${Gson().toJson(category.name.toString())}]
                        """.trimIndent()
                    // A comma goes in front of every pair except the first, so the joined text
                    // fits straight inside the brackets of {"data":[...]}.
                    if (updatePairs.isNotEmpty()) updatePair = ",$updatePair"
                    updatePairs.append(updatePair)
                    countUpdate++
                    categoriesListUpdate.add(category)
                    if (countUpdate == 99) {
                        val update = """
                        {"data":[$updatePairs]}
                        """.trimIndent()
                        updateCategoriesToServer(token, update, categoriesListUpdate)
                        countUpdate = 0
                        updatePairs = StringBuilder()
                        categoriesListUpdate = ArrayList()
                    }
                }
            }else{
                // A null name is replaced with "note" so that the create payload never contains
                // null.
                val name = if (category.name!=null) category.name else "note"
                arrayCategory.add(name!!)
                categoriesListCreate.add(category)
                // Create batches hold 100 names. For example, 250 new categories are sent as 100
                // and 100 here, and the remaining 50 after the loop.
                if (arrayCategory.size == 100) {
                    val categorySend = CategorySend()
                    categorySend.userId = userID
                    categorySend.data = arrayCategory
                    val json = Gson().toJson(categorySend)
                    pushCategoriesToServer("https://sync.notes.example/sync/category", token, json, categoriesListCreate)
                    arrayCategory = ArrayList()
                    categoriesListCreate = ArrayList()
                }
            }

        }
        // These trailing sends cover partial batches. Each one is skipped when its buffer is
        // empty, so a run with nothing pending makes no category push requests.
        if (arrayCategory.isNotEmpty()) {
            val categorySend = CategorySend()
            categorySend.userId = userID
            categorySend.data = arrayCategory
            val json = Gson().toJson(categorySend)
            pushCategoriesToServer("https://sync.notes.example/sync/category", token, json, categoriesListCreate)
        }
        if (updatePairs.isNotEmpty()) {
            val update = """
                {"data":[$updatePairs]}
            """.trimIndent()
            updateCategoriesToServer(token, update, categoriesListUpdate)
        }
        if (arrayCategoryID.isNotEmpty()) {
            delete = """
                {"data":$arrayCategoryID}
            """.trimIndent()
            deleteCategoriesToServer(token, delete, categoriesListDelete)
        }
    }

    /**
     * POSTs a batch of new category names. The response must be JSON with status 200, 201 or 204
     * and a data object. The one id from data is passed, together with the whole batch list, to
     * pushCategorySuccess. If the id is missing, -1 is passed, and if the id is not positive or
     * there is no sync_timestamp, 0 is passed as the timestamp.
     */
    private fun pushCategoriesToServer(mUrl: String, token: String, json: String, categoriesLocalCreate: List<Category>) {
        OkHttpClient.Builder().addInterceptor(Constants.serverInterceptor).connectTimeout(2500, TimeUnit.MILLISECONDS)
        val postBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = Request.Builder()
                .url(mUrl)
                .header("User-Agent", USER_AGENT)
                .addHeader("Authorization", token)
                .post(postBody)
                .build()
        try {
            // The request goes through the shared client returned by MyLogger.getLogging().
            // Network failures and malformed JSON are caught below and only printed, so a failed
            // batch leaves its local rows unchanged.
            val response = MyLogger.getLogging().newCall(request).execute()
            if (response.body != null) {
                val stringBody = response.body!!.string()
                if (stringBody.isNotBlank()) {
                    val jobj = JSONObject(stringBody)
                    if (jobj.getInt("status") == 200 || jobj.getInt("status") == 201 || jobj.getInt("status") == 204) {
                        var serverKey: Long = -1
                        var updateTimeStamp: Long = 0
                        val data = jobj.getJSONObject("data")
                        if (data.has("id")) {
                            serverKey = data.getLong("id")
                            if (serverKey > 0 && data.has("sync_timestamp")) {
                                updateTimeStamp = data.getLong("sync_timestamp")
                                // The stored category timestamp only ever increases: a smaller or
                                // equal server value is ignored.
                                if (updateTimeStamp > preferencesHelper.timestampCategory) {
                                    preferencesHelper.timestampCategory = updateTimeStamp
                                }
                            }
                        }
                        PrineroDb.getInstance(applicationContext).pushCategorySuccess(serverKey, updateTimeStamp, categoriesLocalCreate)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends name updates with PUT. The database is marked updated only when the status is 200 or
     * 201 and data has sync_timestamp; otherwise the batch stays pending locally.
     */
    private fun updateCategoriesToServer(token: String, json: String, categoriesLocalUpdate: List<Category>) {
        OkHttpClient.Builder().addInterceptor(Constants.serverInterceptor).connectTimeout(2500, TimeUnit.MILLISECONDS)
        val postBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = Request.Builder()
                .url("https://sync.notes.example/sync/category")
                .header("User-Agent", USER_AGENT)
                .addHeader("Authorization", token)
                .put(postBody)
                .build()
        try {
            val response = MyLogger.getLogging().newCall(request).execute()
            if (response.body != null) {
                val stringBody = response.body!!.string()
                if (stringBody.isNotBlank()) {
                    val jobj = JSONObject(stringBody)
                    if (jobj.getInt("status") == 200 || jobj.getInt("status") == 201) {
                        val data = jobj.getJSONObject("data")
                        if (data.has("sync_timestamp")) {
                            val updateTimeStamp = data.getLong("sync_timestamp")
                            if (updateTimeStamp > preferencesHelper.timestampCategory) {
                                preferencesHelper.timestampCategory = updateTimeStamp
                            }
                            PrineroDb.getInstance(applicationContext).updateCategorySuccess(updateTimeStamp, categoriesLocalUpdate)
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends server ids to delete, with the id list in a DELETE request body. As with updates,
     * deletedCategorySuccess is called only when the response has status 200 or 201 and a
     * sync_timestamp.
     */
    private fun deleteCategoriesToServer(token: String, json: String, categoriesLocalDelete: List<Category>) {
        OkHttpClient.Builder().addInterceptor(Constants.serverInterceptor).connectTimeout(2500, TimeUnit.MILLISECONDS)
        val postBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = Request.Builder()
                .url("https://sync.notes.example/sync/category")
                .header("User-Agent", USER_AGENT)
                .addHeader("Authorization", token)
                .delete(postBody)
                .build()
        try {
            val response = MyLogger.getLogging().newCall(request).execute()
            if (response.body != null) {
                val stringBody = response.body!!.string()
                if (stringBody.isNotBlank()) {
                    val jobj = JSONObject(stringBody)
                    if (jobj.getInt("status") == 200 || jobj.getInt("status") == 201) {
                        val data = jobj.getJSONObject("data")
                        if (data.has("sync_timestamp")) {
                            val updateTimeStamp = data.getLong("sync_timestamp")
                            if (updateTimeStamp > preferencesHelper.timestampCategory) {
                                preferencesHelper.timestampCategory = updateTimeStamp
                            }
                            PrineroDb.getInstance(applicationContext).deletedCategorySuccess(categoriesLocalDelete)
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Chooses entries whose category already has a server key (server_key_category > 0) and whose
     * meaning is not blank; all others are skipped this run. Entries that already have a server
     * key and either deleted == 0 or a negative idCategory are deleted on the server. Entries
     * without a server key that have a positive idCategory are created. The remaining entries are
     * left alone.
     */
    private fun pushEntriesLocal(userID: Int, token: String) {
        val entriesLocal = PrineroDb.getInstance(applicationContext).entrySync
        var entryWordMean = ArrayList<ArrayList<Any>>()
        var entryDataList = ArrayList<Entry>()
        var entriesListCreate = ArrayList<Entry>()
        var entries = ""
        var countDelete = 0
        var delete: String
        // The sequence is lazy, so the filter runs while the loop iterates.
        val filter = entriesLocal.asSequence().filter {
            it.server_key_category > 0 && !it.mean.isNullOrBlank()
        }
        for (entry in filter) {
            if (entry.server_key > 0 ) {
                if (entry.deleted == 0 || entry.idCategory < 0) {
                    // trimIndent strips the surrounding whitespace, leaving just the key digits,
                    // for example 42.
                    var entryKey = """
                      ${entry.server_key}
                    """.trimIndent()
                    if (entries.isNotEmpty()) entryKey = ",$entryKey"
                    entries += entryKey
                    countDelete += 1
                    entryDataList.add(entry)
                    // Delete batches flush at 99 keys. The body is
                    // {"userId":N,"data":[k1,k2,...]}, built from the comma-joined key string.
                    if (countDelete == 99) {
                        val entryDelete = """
                                      {"userId":$userID,
                                      "data":[$entries]}                                
                            """.trimIndent()
                        deleteEntriesToServer(token, "https://sync.notes.example/sync/note", entryDataList, entryDelete)
                        entries = ""
                        countDelete = 0
                        entryDataList = ArrayList()

                    }
                }
            }else{
                if (entry.idCategory > 0){
                    // Each new entry becomes [word, mean, categoryKey, type]. A null word is sent
                    // as "", a null type as "word", and newlines in the meaning become spaces. For
                    // example, word 물, meaning "water\nliquid" and category 5 become ["물","water
                    // liquid",5,"word"].
                    val data = ArrayList<Any>()
                    val word = if (entry.word!=null) entry.word else ""
                    data.add(word!!)
                    // The !! cannot throw here, because the filter already dropped entries whose
                    // meaning is null or blank.
                    val mean = entry.mean!!.replace("\n", " ")
                    data.add(mean)
                    data.add(entry.server_key_category)
                    val type = if (entry.type!=null) entry.type else "word"
                    data.add(type!!)
                    entryWordMean.add(data)
                    entriesListCreate.add(entry)
                    // Create batches flush at 100 rows. The rest go out after the loop, and an
                    // empty buffer sends nothing.
                    if (entryWordMean.size == 100) {
                        val entrySend = EntrySend()
                        entrySend.userId = userID
                        entrySend.data = entryWordMean
                        val json = Gson().toJson(entrySend)
                        pushEntriesToServer(token, json, entriesListCreate)
                        entryWordMean = ArrayList()
                        entriesListCreate = ArrayList()
                    }
                }
            }
        }
        if (entryWordMean.isNotEmpty()) {
            val entrySend = EntrySend()
            entrySend.userId = userID
            entrySend.data = entryWordMean
            val json = Gson().toJson(entrySend)
            pushEntriesToServer(token, json, entriesListCreate)
        }
        if (entries.isNotEmpty()) {
            delete = """{"userId":$userID,"data":[$entries]}""".trimIndent()
            deleteEntriesToServer(token, "https://sync.notes.example/sync/note", entryDataList, delete)
        }
    }

    /**
     * POSTs a batch of new entries. On status 200, 201 or 204, the one returned id and
     * sync_timestamp are passed with the whole batch to pushEntrySuccess. Here the timestamp
     * defaults to -1 when it is absent, while the category push uses 0.
     */
    private fun pushEntriesToServer(token: String, json: String, entriesLocalSend: List<Entry>) {
        OkHttpClient.Builder().addInterceptor(Constants.serverInterceptor).connectTimeout(2500, TimeUnit.MILLISECONDS)
        val postBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = Request.Builder()
                .url("https://sync.notes.example/sync/note")
                .header("User-Agent", USER_AGENT)
                .addHeader("Authorization", token)
                .post(postBody)
                .build()
        try {
            val response = MyLogger.getLogging().newCall(request).execute()
            if (response.body != null) {
                val stringBody = response.body!!.string()
                if (stringBody.isNotBlank()) {
                    val jsonObject = JSONObject(stringBody)
                    val status = jsonObject.getInt("status")
                    if (status == 200 || status == 201 || status == 204) {
                        var serverKey = -1L
                        var updateTimeStamp = -1L
                        val data = jsonObject.getJSONObject("data")
                        if (data.has("id")) {
                            serverKey = data.getLong("id")
                            if (serverKey > 0 && data.has("sync_timestamp")) {
                                updateTimeStamp = data.getLong("sync_timestamp")
                                // Like the category timestamp, the stored entry timestamp only
                                // moves forward.
                                if (updateTimeStamp > preferencesHelper.timestampEntry) {
                                    preferencesHelper.timestampEntry = updateTimeStamp
                                }
                            }
                        }
                        PrineroDb.getInstance(applicationContext).pushEntrySuccess(serverKey, updateTimeStamp, entriesLocalSend)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    private fun pullCategoriesServer(url: String, token: String) {
        val request = Request.Builder()
                .url(url)
                .header("User-Agent", USER_AGENT)
                .addHeader("Authorization", token)
                .build()
        try {
            val response = MyLogger.getLogging().newCall(request).execute()
            if (response.body != null) {
                val categoriesInsert = ArrayList<ResultCategoryServer.CategoryServer>()
                val categoriesDelete = ArrayList<ResultCategoryServer.CategoryServer>()
                val categoriesUpdate = ArrayList<ResultCategoryServer.CategoryServer>()
                val gson = Gson()
                val result = gson.fromJson<ResultCategoryServer>(response.body!!.string(), object : TypeToken<ResultCategoryServer>() {}.type)
                val data = result?.data ?: return
                for (categoryServer in data) {
                    // The first time a server category named "Favorite" arrives while the
                    // isDeleted preference is false, the flag is set and any local category named
                    // "Favorite" is deleted through hasCategory's callback. The callback skips the
                    // deletion when the lookup returns -1. Once the flag is set, later runs skip
                    // this block.
                    if (categoryServer.name == "Favorite" && !preferencesHelper.isDeleted) {
                        preferencesHelper.isDeleted = true
                        PrineroDb.getInstance(applicationContext).hasCategory("Favorite") { id ->
                            if (id != -1L) {
                                PrineroDb.getInstance(applicationContext).deleteCategoryLocal(id, -1, -1)
                            }
                        }
                    }
                    // A category is matched to a local row by its server id. Status -1 from the
                    // server means delete, status 0 means a live category, and any other status is
                    // ignored.
                    val hasCategory = PrineroDb.getInstance(applicationContext).getCategoryByServerKey(categoryServer.id)
                    if (hasCategory != null) {
                        if (categoryServer.status == -1) {
                            categoriesDelete.add(categoryServer)
                        } else if (categoryServer.status == 0) {
                            // A clean local row (dirty == 0) takes the server version only if the
                            // server timestamp is newer than both its update and sync timestamps
                            // and its deleted flag is non-zero. A dirty row takes the server
                            // version whenever its deleted flag is non-zero.
                            if (hasCategory.dirty == 0) {
                                if (categoryServer.syncTimestamp > hasCategory.update_timestamp &&
                                    categoryServer.syncTimestamp > hasCategory.sync_timestamp && hasCategory.deleted != 0) {
                                    categoriesUpdate.add(categoryServer)
                                }
                            } else if (hasCategory.deleted != 0) {
                                categoriesUpdate.add(categoryServer)
                            }
                        }
                    } else {
                        // Server categories that are not known locally are inserted only when they
                        // are live (status 0). A deletion for an unknown id is dropped.
                        if (categoryServer.status == 0) {
                            categoriesInsert.add(categoryServer)
                        }
                    }
                }
                if (categoriesDelete.isNotEmpty()) {
                    PrineroDb.getInstance(applicationContext).deleteCategoryServer(categoriesDelete)
                }
                if (categoriesUpdate.isNotEmpty()) {
                    PrineroDb.getInstance(applicationContext).updateCategoryServer(categoriesUpdate)
                }
                if (categoriesInsert.isNotEmpty()) {
                    PrineroDb.getInstance(applicationContext).insertCategoryServer(categoriesInsert)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    private fun pullEntriesServer(url: String, token: String) {
        val request = Request.Builder()
                .url(url)
                .header("User-Agent", USER_AGENT)
                .addHeader("Authorization", token)
                .build()
        try {
            val response = MyLogger.getLogging().newCall(request).execute()
            if (response.body != null) {
                val entriesInsert = ArrayList<ResultEntryServer.EntryServer>()
                val entriesDelete = ArrayList<ResultEntryServer.EntryServer>()
                val entriesUpdate = ArrayList<ResultEntryServer.EntryServer>()
                val gson = Gson()
                val result = gson.fromJson<ResultEntryServer>(response.body!!.string(),
                        object : TypeToken<ResultEntryServer>() {}.type)
                if (result == null || (result.status != 200 && result.status != 201 && result.status != 204)) return
                val list = result.data ?: return
                for (entryServer in list) {
                    val hasEntryBySeverKey = PrineroDb.getInstance(applicationContext).getEntryBySeverKey(entryServer.id)
                    if (hasEntryBySeverKey != null) {
                        if (entryServer.status == -1) {
                            entriesDelete.add(entryServer)
                        } else if (entryServer.status == 0) {
                            if (hasEntryBySeverKey.dirty == 0) {
                                // The conflict rule matches the category pull: clean rows need a
                                // strictly newer server timestamp than both local timestamps, and
                                // dirty rows are overwritten only when their deleted flag is
                                // non-zero.
                                if (entryServer.syncTimestamp > hasEntryBySeverKey.update_timestamp &&
                                    entryServer.syncTimestamp > hasEntryBySeverKey.sync_timestamp && hasEntryBySeverKey.deleted != 0) {
                                    entriesUpdate.add(entryServer)
                                }
                            } else if (hasEntryBySeverKey.deleted != 0) {
                                entriesUpdate.add(entryServer)
                            }
                        }
                    } else {
                        if (entryServer.status == 0) {
                            entriesInsert.add(entryServer)
                        }
                    }
                }
                if (entriesDelete.isNotEmpty()) {
                    PrineroDb.getInstance(applicationContext).deleteEntryServer(entriesDelete)
                }
                if (entriesUpdate.isNotEmpty()) {
                    PrineroDb.getInstance(applicationContext).updateEntryServer(entriesUpdate)
                }
                if (entriesInsert.isNotEmpty()) {
                    PrineroDb.getInstance(applicationContext).insertEntryServer(entriesInsert)
                }

            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends entry server keys in a DELETE body. Unlike deleteCategoriesToServer,
     * deletedEntrySuccess runs on any 200, 201 or 204 status, even when the response has no
     * sync_timestamp.
     */
    private fun deleteEntriesToServer(token: String, url: String, entriesLocalDeleted: List<Entry>, json: String) {
        OkHttpClient.Builder().addInterceptor(Constants.serverInterceptor).connectTimeout(2500, TimeUnit.MILLISECONDS)
        val postBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = Request.Builder()
                .url(url)
                .header("User-Agent", USER_AGENT)
                .addHeader("Authorization", token)
                .delete(postBody)
                .build()
        try {
            val response = MyLogger.getLogging().newCall(request).execute()
            if (response.body != null) {
                val stringBody = response.body!!.string()
                if (stringBody.isNotBlank()) {
                    val jobj = JSONObject(stringBody)
                    val status = jobj.getInt("status")
                    if (status == 200 || status == 201 || status == 204) {
                        val data = jobj.getJSONObject("data")
                        if (data.has("sync_timestamp")) {
                            val updateTimeStamp = data.getLong("sync_timestamp")
                            if (updateTimeStamp > preferencesHelper.timestampEntry) {
                                preferencesHelper.timestampEntry = updateTimeStamp
                            }
                        }
                        PrineroDb.getInstance(applicationContext).deletedEntrySuccess(entriesLocalDeleted)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Sent as the User-Agent header on every request this worker makes.
         */
        const val USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) coc_coc_browser/53.2.123 Chrome/47.2.2526.123 Safari/537.36"
        /**
         * The unique-work name: only one job under this name is kept in WorkManager at a time.
         */
        private const val WORK_NAME = "Sync note"
        const val ARGUMENT_USER_ID = "ARGUMENT_USER_ID"
        const val ARGUMENT_TOKEN = "ARGUMENT_TOKEN"
        const val ARGUMENT_DELETE_NOTE = "ARGUMENT_DELETE_NOTE"
        /**
         * Enqueues one sync run that waits for any connected network. ExistingWorkPolicy.REPLACE
         * cancels a pending or running sync with the same name before the new one is queued, so a
         * second call supersedes the first. The returned UUID can be used to observe this run's
         * state.
         */
        fun startScheduleSync(context: Context, userID: Int, token: String, isDeleteNote: Boolean = false): UUID {
            val data = Data.Builder()
                    .putInt(ARGUMENT_USER_ID, userID)
                    .putString(ARGUMENT_TOKEN, token)
                    .putBoolean(ARGUMENT_DELETE_NOTE, isDeleteNote)
                    .build()

            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val request = OneTimeWorkRequest.Builder(SyncNoteWorker::class.java)
                    .setInputData(data)
                    .setConstraints(constraints)
                    .build()

            WorkManager.getInstance(context)
                    .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
            return request.id
        }
    }

}
