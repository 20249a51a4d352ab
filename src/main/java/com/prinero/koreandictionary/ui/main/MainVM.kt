/*
 * Syncs learning categories and courses from a remote client into a local database, and sends
 * feedback, premium-check and code-activation requests, reporting results through LiveData. Each
 * network call goes through applySchedulers with one success and one failure callback. Database
 * work runs in viewModelScope coroutines, and LiveData values are set on the main thread. A
 * category sync writes the database first and then calls getListCategory to publish the stored
 * list. Methods that create their own LiveData return it before the request finishes, so callers
 * must observe the returned object.
 */
package com.prinero.koreandictionary.ui.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseAndroidViewModel
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.CategoryLearn
import com.prinero.koreandictionary.data.models.CodeResult
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.data.models.DataCheckPremium
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.network.PrineroClient
import com.prinero.koreandictionary.utils.MyLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MainVM(application: Application) : BaseAndroidViewModel(application) {
    var content1s: MutableList<CoursesLearn.Content__1> = mutableListOf()

    /**
     * Filled only by getListCategory with every stored category for the database's current lang.
     */
    val listCategoryLiveData = MutableLiveData<MutableList<CategoryLearn>>()
    /**
     * Set to true after a sync started with isFromLearning, even when the response body was null;
     * it is not set when the request fails.
     */
    val getCategoryLiveData = MutableLiveData<Boolean>()

    // Syncs server categories into the local db and stores the ids changed for the app language
    fun getCategoryLearn(lang: String, isFromLearning: Boolean = false) {
        // The success callback switches to Dispatchers.IO, so the per-category database reads and
        // writes below stay off the main thread.
        PrineroClient.prineroDataClient().getCategoryLearn(lang).applySchedulers({
            viewModelScope.launch((Dispatchers.IO)) {
                if (it != null) {
                    val listIdNew = mutableListOf<String>()
                    try {
                        // The preference key comes from MyDatabase.languageApp, not from the lang
                        // argument; any unmatched language, for example "ko", uses the En list.
                        val listSave = when (MyDatabase.languageApp) {
                            "zh-TW" -> preferencesHelper.listCoursesLearnDownloadTw
                            "zh-CN" -> preferencesHelper.listCoursesLearnDownloadCn
                            "vi" -> preferencesHelper.listCoursesLearnDownloadVi
                            "ru" -> preferencesHelper.listCoursesLearnDownloadRu
                            "ja" -> preferencesHelper.listCoursesLearnDownloadJa
                            "es" -> preferencesHelper.listCoursesLearnDownloadEs
                            else -> preferencesHelper.listCoursesLearnDownloadEn
                        }
                        // An empty preference skips parsing, and a parse failure is only printed,
                        // so the sync goes on with no previously saved ids.
                        if (listSave.isNotEmpty()) {
                            val list: MutableList<String> = Gson().fromJson(listSave,
                                object : TypeToken<MutableList<String>?>() {}.type)
                            listIdNew.addAll(list)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val listId = mutableListOf<String>()
                    // A category missing locally is inserted, and a stored one is updated only
                    // when the server's updatedAt is newer, with null read as 0 (stored 5, server
                    // 7 → update; stored 7, server 7 → untouched). An id is recorded only when the
                    // database call reports success and the id is not already listed, so the saved
                    // list has no duplicates.
                    for (i in it.indices) {
                        val learnSaved =
                            PrineroDb.getInstance(getApplication()).getCategory(it[i].id ?: "", lang)
                        if (learnSaved == null) {
                            val isSuccess =
                                PrineroDb.getInstance(getApplication()).insertCategory(it[i], lang)
                            it[i].id?.also { id ->
                                if (isSuccess && !listIdNew.contains(id)) listIdNew.add(id)
                            }
                        } else if (learnSaved.updatedAt ?: 0 < it[i].updatedAt ?: 0) {
                            val isSuccess =
                                PrineroDb.getInstance(getApplication()).updateCategory(it[i], lang)
                            it[i].id?.also { id ->
                                if (isSuccess && !listIdNew.contains(id)) listIdNew.add(id)
                            }
                        }
                        // Every server id is kept here, with a null id stored as an empty string,
                        // for the deletion pass below.
                        listId.add(it[i].id ?: "")
                    }
                    // Local categories for this lang whose ids were absent from the response are
                    // deleted, so the table mirrors the server list.
                    val listDelete =
                        PrineroDb.getInstance(getApplication()).getListCategory(lang)
                    for (i in listDelete.indices) {
                        val id = listDelete[i].id ?:""
                        if (!listId.contains(id)) {
                            PrineroDb.getInstance(getApplication()).deleteCategory(id, lang)
                        }
                    }
                    // Overwrites the saved id list for the current app language with the merged
                    // old and new ids.
                    val listSave = Gson().toJson(listIdNew)
                    when (MyDatabase.languageApp) {
                        "zh-TW" -> preferencesHelper.listCoursesLearnDownloadTw = listSave
                        "zh-CN" -> preferencesHelper.listCoursesLearnDownloadCn = listSave
                        "vi" -> preferencesHelper.listCoursesLearnDownloadVi = listSave
                        "ru" -> preferencesHelper.listCoursesLearnDownloadRu = listSave
                        "ja" -> preferencesHelper.listCoursesLearnDownloadJa = listSave
                        "es" -> preferencesHelper.listCoursesLearnDownloadEs = listSave
                        else -> preferencesHelper.listCoursesLearnDownloadEn = listSave
                    }
                    // Reads with MyDatabase's lang, which can differ from the lang used for the
                    // sync above.
                    getListCategory()
                    // The data version is marked current only after a non-null response was
                    // processed.
                    preferencesHelper.oldDataLearningVersion = preferencesHelper.newDataLearningVersion
                }
                if (isFromLearning){
                    // LiveData.value must be set on the main thread, hence the switch back from
                    // IO.
                    withContext(Dispatchers.Main){
                        getCategoryLiveData.value = true
                    }
                }
            }
        }, {
            // A network failure is only logged; neither LiveData in this class changes.
            MyLogger.e(it.message.toString())
        })
    }

    /**
     * Emits the boolean returned by coursesLearn, or false on a network failure; a null response
     * body leaves the returned LiveData without a value.
     */
    fun getCoursesLearn(id: String, lang: String): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        PrineroClient.prineroDataClient().getCoursesLearn(id, lang).applySchedulers({
            if (it != null) {
                // No dispatcher is given, so this runs on viewModelScope's default main
                // dispatcher.
                viewModelScope.launch {
                    data.value =
                        PrineroDb.getInstance(getApplication()).coursesLearn(it, lang)
                }
            }
        }, {
            data.value = false
        })
        return data
    }

    /**
     * Each call launches a fresh read; overlapping calls each post their own result, and the
     * latest to finish wins.
     */
    fun getListCategory() {
        viewModelScope.launch (Dispatchers.Main){
            listCategoryLiveData.value = PrineroDb.getInstance(getApplication()).getListCategory(MyDatabase.getInstance(getApplication()).lang)
        }
    }

    /**
     * Returns a new LiveData that receives the stored course for id in the database's current lang
     * once the read completes.
     */
    fun getCourses(id: String): MutableLiveData<CoursesLearn> {
        val data = MutableLiveData<CoursesLearn>()
        viewModelScope.launch(Dispatchers.Main) {
            val dataCourses = PrineroDb.getInstance(getApplication()).getCoursesLearn(id, MyDatabase.getInstance(getApplication()).lang)
            data.value = dataCourses
        }
        return data
    }

    /**
     * Builds a new list of seven drawable ids in a fixed order on every call.
     */
    fun listImageLearn(): MutableList<Int> {
        val list = mutableListOf<Int>()
        list.add(R.drawable.img_item_learning_1)
        list.add(R.drawable.img_item_learning_2)
        list.add(R.drawable.img_item_learning_3)
        list.add(R.drawable.img_item_learning_4)
        list.add(R.drawable.img_item_learning_5)
        list.add(R.drawable.img_item_learning_6)
        list.add(R.drawable.img_item_learning_7)
        return list
    }

    /**
     * Fire-and-forget: the response and any error are only logged, and nothing is exposed to the
     * UI.
     */
    fun postFeedbackOpenDict(content: String) {
        val json = JsonObject().apply {
            addProperty("content", content)
            addProperty("platform", "android")
        }.toString()
        val body: RequestBody = json.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        PrineroClient.prineroApiClient()
            .postFeedbackOpenDict(preferencesHelper.minderToken, body).applySchedulers({
            MyLogger.d(Gson().toJson(it))
        }, {
            MyLogger.d(it.localizedMessage ?: "")
        })
    }

    /**
     * Success needs status 200 and a non-empty data array, and it maps each entry to its user. An
     * empty array, another status, a null body or a network failure all yield an error with an
     * empty message.
     */
    fun checkPremiumServer(deviceId: String, sku: String): MutableLiveData<DataResource<List<DataCheckPremium.User>>> {
        val data = MutableLiveData<DataResource<List<DataCheckPremium.User>>>()
        val json = """{"productId": "${sku}","device_id":  "$deviceId"}"""
        val body: RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        PrineroClient.prineroApiClient().checkPremiumServer(body).applySchedulers(
            {
                if (it != null && it.status == 200) {
                    if (it.data.size > 0) {
                        val listUser = mutableListOf<DataCheckPremium.User>()
                        it.data.forEach { temp ->
                            listUser.add(temp.user)
                        }
                        data.value = DataResource.success(listUser)
                    } else {
                        data.value = DataResource.error("")
                    }
                } else {
                    data.value = DataResource.error("")
                }
            },
            {
                data.value = DataResource.error("")
            })
        return data
    }

    /**
     * Status 200 gives success. 401 or any status of 500 and above gives "error", and other 4xx
     * statuses give "NotExist" (404 → NotExist, 401 → error because that branch is checked first).
     * Other statuses, such as 302, leave the LiveData unset.
     */
    fun activateCode(code: String): MutableLiveData<DataResource<CodeResult.Data>> {
        val data = MutableLiveData<DataResource<CodeResult.Data>>()
        val json = JsonObject().apply {
            addProperty("code", code)
        }.toString()
        val body: RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        PrineroClient.prineroCode().postActivationCode(preferencesHelper.minderToken, body).applySchedulers(
            {
                if (it != null && it.status == 200) {
                    data.value = DataResource.success(it.data!!)
                } else if (it?.status == 401 || it!!.status >= 500) {
                    data.value = DataResource.error("error")
                } else if (it.status in 400..499) {
                    data.value = DataResource.error("NotExist")
                }
            },
            {
                // A network failure is only logged, so observers of the returned LiveData get no
                // value.
                MyLogger.e(it.message.toString())
            })
        return data
    }
}
