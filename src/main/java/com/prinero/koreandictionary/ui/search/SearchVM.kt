/*
 * Runs the search screen. Each text emitted by the search view is stored in searchText, and the
 * indexSearch setter then publishes it on the query LiveData of the selected tab. Separate methods
 * fill the result LiveData for each tab: local word, example and grammar lookups, remote word
 * lookups, open-dictionary calls, image scraping and notes. Most of them post loading, then
 * success or error, wrapped in DataResource. Work tied to the current text is kept in queryJob
 * (coroutines) and queryDisposable (Rx), and a new text cancels both; writes and posts go
 * elsewhere so they outlive new keystrokes. History and suggestion lookups share one
 * suggestionJob, so only the newest of them runs.
 */
package com.prinero.koreandictionary.ui.search

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.prinero.koreandictionary.base.BaseAndroidViewModel
import com.prinero.koreandictionary.data.database.PrineroDb
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.DataResource
import com.prinero.koreandictionary.data.models.Example
import com.prinero.koreandictionary.data.models.GrammarItem
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.data.models.KoreaEnglishWord
import com.prinero.koreandictionary.data.models.KoreaKoreaWord
import com.prinero.koreandictionary.data.models.OpenDict
import com.prinero.koreandictionary.data.models.VoteRequest
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.data.models.WordNote
import com.prinero.koreandictionary.data.network.GoogleClient
import com.prinero.koreandictionary.data.network.PrineroClient
import com.prinero.koreandictionary.exts.hasKorean
import com.prinero.koreandictionary.exts.matchWord
import com.prinero.koreandictionary.exts.replaceEscapeCharacter
import com.prinero.koreandictionary.exts.toNormalLowerText
import com.prinero.koreandictionary.utils.Constants
import com.prinero.koreandictionary.utils.MyLogger
import com.prinero.koreandictionary.utils.callback.StringCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.Collections
import kotlin.jvm.internal.Ref
import java.util.regex.Pattern

/**
 * Every search reads the shared searchText field rather than taking a parameter, so
 * observeSearchView must have set it before a tab's search runs.
 */
class SearchVM(application: Application) : BaseAndroidViewModel(application) {
    /**
     * Receives the trimmed text on every emitted query, and the stored searchText whenever a tab
     * publishes a new query. Stays null until setQueryChangeListener is called, and every call
     * site guards it with ?.
     */
    private var queryChangeListener: StringCallback? = null
    /**
     * Long-lived Rx subscriptions: the search-text stream, trend posts, open-dictionary calls and
     * failed-word reports. These are cleared only in onCleared, so typing does not cancel them.
     */
    private val disposables = CompositeDisposable()
    /**
     * Rx work tied to the current text. Only searchImage adds to it, and observeSearchView clears
     * it on every new text so an old image page cannot fill the new result.
     */
    private val queryDisposable = CompositeDisposable()
    /**
     * Coroutines tied to the current text. Entries are removed only when observeSearchView or
     * onCleared cancels and drains the list from the front.
     */
    private val queryJob = ArrayList<Job>()
    /**
     * True when the list last produced by getListHistory or getSuggestionSearch came from stored
     * history rather than dictionary matches.
     */
    var isHistory: Boolean = false
    // The one history or suggestion query in flight: a newer keystroke cancels it, so an older answer never lands over a newer one.
    private var suggestionJob: Job? = null
    /**
     * History and note storage, closed in onCleared.
     */
    val dbHistory: PrineroDb = PrineroDb.getInstance(getApplication())
    /**
     * Running count of words in the first result group, increased only by updateOffset. While it
     * is 0, searchWord2 and searchWord3 check the reply for a match and may report a failed word.
     */
    var offsetWord1 = 0
    /**
     * Receives the result of getSuggestionSearch.
     */
    val listHistoryLiveData by lazy { MutableLiveData<DataResource<List<History>>>() }
    var onTextSubmit: ((String) -> Unit)? = null
    val wordLiveData = MutableLiveData<DataResource<List<Word>>>()
    /**
     * wordLiveData1 and wordLiveData2 hold bare lists with no loading or error state. They are
     * filled only by searchWord1 and searchWord2.
     */
    val wordLiveData1 = MutableLiveData<List<Word>>()
    val wordLiveData2 = MutableLiveData<List<Word>>()
    val wordKoreaLiveData = MutableLiveData<DataResource<List<Word>>>()
    val wordKoreaEnglishLiveData = MutableLiveData<DataResource<List<Word>>>()
    val openDictLiveData = MutableLiveData<DataResource<List<OpenDict.Datum>>>()
    val listWordNote = MutableLiveData<DataResource<List<WordNote>>>()
    val examplesSearchResult = MutableLiveData<DataResource<List<Example>>>()
    val grammarSearchResult = MutableLiveData<DataResource<List<GrammarItem>>>()
    val noteLiveData = MutableLiveData<WordNote>()
    val imageSearchResult = MutableLiveData<DataResource<List<String>>>()
    val changeText by lazy { MutableLiveData<String>() }
    /**
     * Current query in escaped form, or empty when there is none. The postQuery methods never
     * publish an empty value.
     */
    var searchText: String = ""
    /**
     * Each query LiveData holds the last text published for one tab. Comparing against it stops
     * the same text from being sent to a tab twice, and null means the next text always counts as
     * new.
     */
    val queryWordLiveData = MutableLiveData<String?>()
    val queryWordKoreaLiveData = MutableLiveData<String?>()
    val queryWordKoreaEnglishLiveData = MutableLiveData<String?>()
    val queryOpenDictLiveData = MutableLiveData<String?>()
    val queryExampleLiveData = MutableLiveData<String?>()
    val queryGrammarLiveData = MutableLiveData<String?>()
    val queryImageLiveData = MutableLiveData<String?>()
    val queryNoteLiveData = MutableLiveData<String?>()
    var isReload: Boolean = false
    /**
     * Built once when the view model is created. If the asset cannot be read, the JSON text falls
     * back to "{}" and the map is empty.
     */
    var topik: Map<String, Int> = jsonToMap(JSONObject(loadJSONFromAsset()))
    /**
     * Runs on every emitted text, before any tab queries. Grammar is refreshed through the
     * getInstanceV2 handle and words and examples through getInstance.
     */
    fun refreshAll() {
        MyDatabase.getInstance(getApplication())
            .refresh()
        MyDatabase.getInstance(getApplication())
            .refreshExample()
        MyDatabase.getInstanceV2(getApplication())
            .refreshGrammar()
    }

    /**
     * Index of the selected tab. Any assignment, including one to the current value, publishes
     * searchText to that tab. With isEn false there are eight tabs and 4 is the Korean–English
     * word tab. With isEn true that tab is absent, so open dictionary, image and note move down to
     * 4, 5 and 6. Values outside these ranges publish nothing.
     */
    var indexSearch: Int = 0
        set(value) {
            field = value
            if (!isEn) {
                when (field) {
                    0 -> postQueryWord()
                    1 -> postQueryExample()
                    2 -> postQueryGrammar()
                    3 -> postQueryWordKorea()
                    4 -> postQueryWordEnglish()
                    5 -> postQueryOpenDict()
                    6 -> postQueryImage()
                    7 -> postQueryNote()
                }
            } else {
                when (field) {
                    0 -> postQueryWord()
                    1 -> postQueryExample()
                    2 -> postQueryGrammar()
                    3 -> postQueryWordKorea()
                    4 -> postQueryOpenDict()
                    5 -> postQueryImage()
                    6 -> postQueryNote()
                }
            }
        }
    /**
     * Read by the indexSearch setter only at the moment of assignment, so changing it does not
     * publish anything by itself.
     */
    var isEn: Boolean = false

    /**
     * Used when the text becomes blank. It clears the results through value, so it must run on the
     * main thread, which observeSearchView ensures. It also empties the shared
     * Constants.textSearch and every tab's last query, so the next non-blank text reaches every
     * tab again.
     */
    fun resetResult() {
        wordKoreaLiveData.value = null
        wordKoreaEnglishLiveData.value = null
        wordLiveData.value = null
        examplesSearchResult.value = null
        grammarSearchResult.value = null
        imageSearchResult.value = null
        searchText = ""
        Constants.textSearch = ""
        resetQuery()
    }

    /**
     * Clearing each last query makes the next publish succeed for every tab, even when the text
     * has not changed.
     */
    private fun resetQuery() {
        queryWordLiveData.value = null
        queryWordKoreaLiveData.value = null
        queryWordKoreaEnglishLiveData.value = null
        queryOpenDictLiveData.value = null
        queryExampleLiveData.value = null
        queryGrammarLiveData.value = null
        queryImageLiveData.value = null
        queryNoteLiveData.value = null
    }

    /**
     * All eight postQuery methods follow one rule: publish only when searchText is non-empty and
     * differs from the tab's last query, then notify the listener. For example, if "abc" was sent
     * to this tab, switching away and back with "abc" still in the box sends nothing.
     */
    private fun postQueryOpenDict() {
        if (queryOpenDictLiveData.value != searchText && searchText.isNotEmpty()) {
            queryOpenDictLiveData.postValue(searchText)
            queryChangeListener?.execute(searchText)
        }
    }

    private fun postQueryWord() {
        if (queryWordLiveData.value != searchText && searchText.isNotEmpty()) {
            queryWordLiveData.postValue(searchText)
            queryChangeListener?.execute(searchText)
        }
    }

    private fun postQueryWordKorea() {
        if (queryWordKoreaLiveData.value != searchText && searchText.isNotEmpty()) {
            queryWordKoreaLiveData.postValue(searchText)
            queryChangeListener?.execute(searchText)
        }
    }

    private fun postQueryWordEnglish() {
        if (queryWordKoreaEnglishLiveData.value != searchText && searchText.isNotEmpty()) {
            queryWordKoreaEnglishLiveData.postValue(searchText)
            queryChangeListener?.execute(searchText)
        }
    }

    private fun postQueryExample() {
        if (queryExampleLiveData.value != searchText && searchText.isNotEmpty()) {
            queryExampleLiveData.postValue(searchText)
            queryChangeListener?.execute(searchText)
        }
    }

    private fun postQueryGrammar() {
        if (queryGrammarLiveData.value != searchText && searchText.isNotEmpty()) {
            queryGrammarLiveData.postValue(searchText)
            queryChangeListener?.execute(searchText)
        }
    }

    private fun postQueryImage() {
        if (queryImageLiveData.value != searchText && searchText.isNotEmpty()) {
            queryImageLiveData.postValue(searchText)
            queryChangeListener?.execute(searchText)
        }
    }

    private fun postQueryNote() {
        if (queryNoteLiveData.value != searchText && searchText.isNotEmpty()) {
            queryNoteLiveData.postValue(searchText)
            queryChangeListener?.execute(searchText)
        }
    }

    /**
     * Steps for each emitted text, on the main thread: cancel the current query work, store the
     * escaped text, refresh the databases and notify the listener. Then either reset everything
     * for blank text or re-run the indexSearch setter, so that only the visible tab publishes.
     * Other tabs publish when the user switches to them, because their last query still differs.
     */
    fun observeSearchView(searchTextObservable: Observable<String>) {
        disposables.add(
            searchTextObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { query ->
                    while (queryJob.isNotEmpty()) {
                        queryJob.first()
                            .cancel()
                        queryJob.removeFirst()
                    }
                    // clear, unlike dispose, leaves the container usable for the next searchImage
                    // call.
                    queryDisposable.clear()
                    // Blankness is judged below on the trimmed raw query, while searchText keeps
                    // the escaped form of the whole query.
                    searchText = query.replaceEscapeCharacter()
                    refreshAll()
                    queryChangeListener?.execute(query.trim()
                        .toString())
                    if (query.trim()
                            .toString().isEmpty()
                    )
                        resetResult()
                    else {
                        // After login or logout the same text comes again: every tab queries anew.
                        if (isReload) {
                            isReload = false
                            resetQuery()
                        }
                        // The self-assignment exists only to run the setter, which publishes the
                        // new text to the current tab.
                        indexSearch = indexSearch
                    }
                })
    }

    /**
     * Returns a new LiveData on every call, so the caller must observe the returned object. Any
     * running history or suggestion lookup is cancelled first, then up to 50 "SEARCH" history rows
     * are read.
     */
    fun getListHistory(): MutableLiveData<DataResource<List<History>>> {
        val liveData = MutableLiveData<DataResource<List<History>>>()
        suggestionJob?.cancel()
        suggestionJob = viewModelScope
            .launch(Dispatchers.Main) {
                try {
                    isHistory = true
                    liveData.value = DataResource.success(dbHistory.getListHistory("SEARCH", 50))
                } catch (e: Exception) {
                    // When the failure is the cancellation caused by a newer request, ensureActive
                    // rethrows, so no error is posted over the newer lookup.
                    ensureActive()
                    liveData.value = DataResource.error("Error")
                }
            }
        return liveData
    }

    /**
     * The result lands in listHistoryLiveData, not in the returned LiveData. Lookup order:
     * getWordKoViSearch first. If that has hits and the query has no Korean letters,
     * getWordViKoSearch hits are appended after them; for example, 3 plus 2 hits gives a list of 5
     * with the first three in front. A query with Korean letters keeps only the first list. With
     * no first-list hits, the second list is used. With neither, up to 50 history rows are used
     * and isHistory is set.
     */
    fun getSuggestionSearch(query: String): MutableLiveData<DataResource<List<History>>> {
        val liveData = MutableLiveData<DataResource<List<History>>>()
        // The result is published through listHistoryLiveData
        suggestionJob?.cancel()
        suggestionJob = viewModelScope
            .launch(Dispatchers.Main) {
                try {
                    val listWordKoVi =
                        MyDatabase.getInstance(getApplication())
                            .getWordKoViSearch(query)
                    val listHistory: DataResource<List<History>> = when {
                        listWordKoVi.isNotEmpty() -> {
                            isHistory = false
                            if (!query.hasKorean()) {
                                val listKoViHistory = ArrayList<History>()
                                listKoViHistory.addAll(listWordKoVi)
                                val listViKoWord = MyDatabase.getInstance(getApplication())
                                    .getWordViKoSearch(query)
                                if (listViKoWord.isNotEmpty()) {
                                    listKoViHistory.addAll(listViKoWord)
                                    DataResource.success(listKoViHistory)
                                } else
                                    DataResource.success(listWordKoVi)
                            } else DataResource.success(listWordKoVi)
                        }
                        else -> {
                            val listViKoWord = MyDatabase.getInstance(getApplication())
                                .getWordViKoSearch(query)
                            if (listViKoWord.isNotEmpty()) {
                                isHistory = false
                                DataResource.success(listViKoWord)
                            } else {
                                isHistory = true
                                DataResource.success(dbHistory.getListHistory("SEARCH", 50))
                            }
                        }
                    }
                    listHistoryLiveData.value = listHistory
                } catch (e: Exception) {
                    ensureActive()
                    listHistoryLiveData.value = DataResource.error("Error")
                }
            }
        return liveData
    }

    /**
     * Kept in queryJob, so new text cancels it. The database returns groups of words. Each group
     * is appended in order, updateOffset counts only group 0, and failWord is passed along as the
     * callback.
     */
    fun searchWord() {
        queryJob.add(
            viewModelScope
                .launch {
                    wordLiveData.value = DataResource.loading("")
                    val listResultSearch =
                        MyDatabase.getInstance(getApplication())
                            .searchWord(searchText, 50, failWord)
                    val listWord = ArrayList<Word>()
                    // Normalized lower-case form of the query. It is handed to the collector below
                    // together with listWord, which the collector reorders in place before success
                    // is posted.
                    val querySimple = searchText.toNormalLowerText()
                    listResultSearch.forEachIndexed { index, words ->
                        listWord.addAll(words)
                        MyDatabase.getInstance(getApplication())
                            .updateOffset(words, index)
                    }
                    // Move words that exactly match the query to the top, with their TOPIK level
                    // Exact matches are swapped into the front slots in the order they are met,
                    // keeping their relative order; the displaced items may be reordered. Example:
                    // [a, b, X, c, X] with X exact becomes [X, b, a, c, X] and then [X, X, a, c,
                    // b]. A swap only touches positions at or before the current index, so
                    // unvisited items are not disturbed.
                    listWord.asFlow().collect(SearchVMSearchWordCollector(querySimple, this@SearchVM, Ref.IntRef(), listWord))
                    wordLiveData.value = DataResource.success(listWord)
                })
    }


    /**
     * Not kept in queryJob, so new text does not cancel it. Searches the given text rather than
     * searchText and posts the flattened groups with no loading or error state.
     */
    fun searchWord1(text: String) {
        Log.d("check_word", text)
        viewModelScope
            .launch {
                val resultGroups =
                    MyDatabase.getInstance(getApplication())
                        .searchWord(text, 50, failWord)
                val listResultSearch  = arrayListOf<Word>()
                resultGroups.forEach {
                    listResultSearch.addAll(it)
                }
                wordLiveData1.value = listResultSearch
            }
    }

    /**
     * Same as searchWord1, but it writes to wordLiveData2, so two separate lookups do not
     * overwrite each other.
     */
    fun searchWord2(text: String) {
        Log.d("check_word", text)
        viewModelScope
            .launch {
                val resultGroups =
                    MyDatabase.getInstance(getApplication())
                        .searchWord(text, 50, failWord)
                val listResultSearch  = arrayListOf<Word>()
                resultGroups.forEach {
                    listResultSearch.addAll(it)
                }
                wordLiveData2.value = listResultSearch
            }
    }

    /**
     * Fetches an HTML page for searchText and extracts image links with the regex pattern stored
     * in preferences, keeping capture group 1 of each match. A failed request still posts success
     * with whatever was collected, so this tab never shows an error state.
     */
    fun searchImage() {
        val listUrl = mutableListOf<String>()
        imageSearchResult.value = DataResource.loading("")
        queryDisposable.add(
            GoogleClient.googleClient().getHTMLImageString(searchText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    result?.body()
                        ?.let {
                            try {
                                Pattern.compile(preferencesHelper.regexLinkImage)
                                    .matcher(it)
                                    .apply {
                                        // Stops once 24 URLs are collected. Matches whose group 1
                                        // is null are skipped and do not count toward the limit.
                                        while (find() && listUrl.size < 24) {
                                            val url = group(1)
                                            if (url != null) {
                                                listUrl.add(url)
                                            }
                                        }
                                    }
                                imageSearchResult.value = DataResource.success(listUrl)
                            } catch (e: JSONException) {
                                imageSearchResult.value = DataResource.success(listUrl)
                            }
                        }
                }, {
                    imageSearchResult.value = DataResource.success(listUrl)
                    it.printStackTrace()
                }))
    }


    fun setQueryChangeListener(queryChangeListener: StringCallback) {
        this.queryChangeListener = queryChangeListener
    }

    fun setQuerySubmitListener(onTextSubmit: (String) -> Unit) {
        this.onTextSubmit = onTextSubmit
    }

    /**
     * Kept in queryJob, so new text cancels it. Posts up to 50 examples for searchText.
     */
    fun searchExample() {
        queryJob.add(
            viewModelScope
                .launch {
                    examplesSearchResult.value = DataResource.loading("")
                    val examples = MyDatabase.getInstance(getApplication())
                        .searchExample(searchText, 50)
                    examplesSearchResult.value = DataResource.success(examples)
                })
    }

    /**
     * Kept in queryJob. The given context is passed through to the grammar search, which returns
     * up to 50 items.
     */
    fun searchGrammar(context: Context) {
        queryJob.add(
            viewModelScope
                .launch {
                    grammarSearchResult.value = DataResource.loading("")
                    val grammars = MyDatabase.getInstanceV2(getApplication())
                        .searchGrammar(searchText, 50, context)
                    Log.d("check_search_grammar", "dataVM: ${grammars.size}")
                    grammarSearchResult.value = DataResource.success(grammars)
                })
    }

    fun insertHistory(word: Word) {
        // Not kept in queryJob: the new query that follows at once would cancel the insert.
        viewModelScope
            .launch(Dispatchers.Main) {
                // The trend is posted after the insert finishes.
                SearchVMInsertHistory(word, this@SearchVM)()
            }
    }

    /**
     * Reads the whole asset into a buffer sized by available(). On IOException it returns "{}", so
     * the level map is empty instead of construction failing.
     */
    private fun loadJSONFromAsset(): String {
        val json: String? = try {
            val `is` = getApplication<Application>().assets.open("level_topik.json")
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            String(buffer, Charsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
            "{}"
        }
        return json!!
    }

    /**
     * An object equal to the JSONObject.NULL sentinel gives an empty map; any other object has all
     * its top-level keys converted.
     */
    fun jsonToMap(json: JSONObject): Map<String, Int> {
        var retMap: Map<String, Int> = HashMap()
        if (json !== JSONObject.NULL) {
            retMap = toMap(json)
        }
        return retMap
    }

    /**
     * Every value ends up cast to Int, so the asset must map keys to plain integers. A nested
     * array or object would first be converted by toList or toMap, and then the cast would throw.
     */
    fun toMap(`object`: JSONObject): Map<String, Int> {
        val map: MutableMap<String, Int> = HashMap()
        val keysItr = `object`.keys()
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            var value = `object`[key]
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            map[key] = value as Int
        }
        return map
    }

    /**
     * Counterpart of toMap for arrays: it converts nested arrays and objects recursively and keeps
     * every other element as it is.
     */
    fun toList(array: JSONArray): List<Any> {
        val list: MutableList<Any> = ArrayList()
        for (i in 0 until array.length()) {
            var value = array[i]
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            list.add(value)
        }
        return list
    }

    /**
     * Sends a body with one item holding the database name, the history type and the word. The
     * outcome is ignored and errors are only logged. It is kept in disposables, so it outlives new
     * queries.
     */
    fun postWordTrend(history: History) {
        val jsonString = """
            {"data":[{"dict":"${MyDatabase.databaseName}","type":"${history.typeWord}","content":"${history.word}"}]}
        """.trimIndent()
        val requestBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        disposables.add(
            PrineroClient.prineroAsyncDataClient()
                .postHistoryTrend(preferencesHelper.minderToken, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {},
                    { e -> MyLogger.d("error post trend : ${e.localizedMessage}") })
        )
    }

    /**
     * Loads open-dictionary entries for searchText. A null reply, a status other than 200, or a
     * failed request all post the same error value.
     */
    fun getOpenDict() {
        disposables.add(
            PrineroClient.prineroApiClient()
                .getOpenDict(preferencesHelper.minderToken, searchText, "w", MyDatabase.databaseName, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dict ->
                        if (dict != null)
                            if (dict.status == 200)
                                openDictLiveData.value = DataResource.success(dict.data)
                            else
                                openDictLiveData.value = DataResource.error("error")
                        else
                            openDictLiveData.value = DataResource.error("error")
                    },
                    { e ->
                        openDictLiveData.value = DataResource.error("error")
                        e.printStackTrace()
                    }))
    }

    /**
     * Returns a new LiveData that ends with the id of the added entry. Statuses 200, 201 and 204
     * count as success. The id is taken only when exactly one item comes back, and -1 is posted
     * otherwise or when that item has no id. Errors use the server's msg when present.
     */
    fun sendAddOpenDict(text: String, type: String = "w", idWord: Int): MutableLiveData<DataResource<Int?>> {
        val openDictLiveData = MutableLiveData<DataResource<Int?>>()
        val jsonString =
            "{\"mean\":${JSONObject.quote(text)},\"type\":\"$type\",\"wordId\":$idWord,\"word\":\"$searchText\",\"dict\":\"${MyDatabase.databaseName}\"}"
        disposables.add(
            PrineroClient.prineroApiClient()
                .postOpenDict(
                    preferencesHelper.minderToken,
                    jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dict ->
                        if (dict == null || (dict.status != 200 && dict.status != 204 && dict.status != 201)) {
                            val error = dict?.msg ?: "error"
                            openDictLiveData.value = DataResource.error(error)
                        } else {
                            if (dict.data.size == 1) openDictLiveData.value =
                                DataResource.success(dict.data[0].id ?: -1)
                            else openDictLiveData.value = DataResource.success(-1)
                        }
                    },
                    {
                        openDictLiveData.value = DataResource.error("error")
                    })
        )
        return openDictLiveData
    }

    /**
     * Kept in queryJob, so new text cancels it before the note arrives.
     */
    fun getWordNote(id: String) {
        queryJob.add(
            viewModelScope
                .launch(Dispatchers.Main) {
                    noteLiveData.value = PrineroDb.getInstance(getApplication())
                        .getWordNote(id)
                })
    }

    /**
     * Not kept in queryJob; any exception while reading becomes an error value.
     */
    fun getListWordNote_2() {
        viewModelScope
            .launch(Dispatchers.Main) {
                try {
                    listWordNote.value = DataResource.success(PrineroDb.getInstance(getApplication())
                        .getListWordNote())

                } catch (e: Exception) {
                    listWordNote.value = DataResource.error("Error")
                }
            }
    }

    fun insertWordNote(idText: String, textNote: String) {
        // Not kept in queryJob: a new query would cancel the insert.
        viewModelScope
            .launch(Dispatchers.Main) {
                PrineroDb.getInstance(getApplication())
                    .insertWordNote(WordNote(idText, textNote))
            }
    }

    /**
     * Kept in queryJob, so observeSearchView and onCleared cancel it along with the searches.
     */
    fun deleteWordNote(id: String) {
        queryJob.add(
            viewModelScope
                .launch {
                    PrineroDb.getInstance(getApplication())
                        .deleteWordNote(id)
                })

    }

    /**
     * Returns a new LiveData. Statuses 200 and 204 succeed with the returned vote. Any other
     * status uses the server message, and a failed request uses the exception message, each
     * falling back to "error".
     */
    fun postVote(popupId: Int, typeLike: String): MutableLiveData<DataResource<VoteRequest.Vote?>> {
        val voteLiveData = MutableLiveData<DataResource<VoteRequest.Vote?>>()
        val bodyContent = """
                {
                "popupId":$popupId,
                "type":"$typeLike"
                }
            """.trimIndent()
        disposables.add(
            PrineroClient.prineroApiClient().postVote(
                preferencesHelper.minderToken,
                bodyContent.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { request ->
                        if (request?.status == 200 || request?.status == 204) {
                            voteLiveData.postValue(DataResource.success(request.data))
                        } else
                            voteLiveData.postValue(
                                DataResource.error(
                                    request?.message ?: "error"
                                )
                            )
                    },
                    { error ->
                        voteLiveData.postValue(
                            DataResource.error(
                                error.message ?: "error"
                            )
                        )
                        error.printStackTrace()
                    })
        )
        return voteLiveData
    }

    /**
     * Sends the request with empty callbacks and no disposable kept, so neither observeSearchView
     * nor onCleared stops it. The content is quoted with JSONObject.quote, and platform is always
     * "android".
     */
    fun postFeedbackOpenDict(id: Int, content: String, type: String) {
        val jsonString = "{" +
                "\"word_id\":$id," +
                "\"type\":\"$type\"," +
                "\"content\":${JSONObject.quote(content)}," +
                "\"platform\":\"android\"" +
                "}"
        PrineroClient.prineroApiClient().postFeedbackOpenDict(
                preferencesHelper.minderToken,
                jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            ).applySchedulers(
            { },
            { })
    }

    /**
     * Releases everything the view model holds: long-lived subscriptions, the history database,
     * all query coroutines and pending image requests.
     */
    override fun onCleared() {
        disposables.clear()
        dbHistory.close()
        while (queryJob.isNotEmpty()) {
            queryJob.first()
                .cancel()
            queryJob.removeFirst()
        }
        queryDisposable.clear()
        super.onCleared()
    }

    /**
     * Reports a word with the app language; both strings are quoted with JSONObject.quote. The
     * reply and any error are ignored. It is passed as the callback to the database search and to
     * searchWord2 and searchWord3.
     */
    val failWord: (String) -> Unit = { word: String ->
        val body = "{\"word\": ${JSONObject.quote(word)},\"language\": ${JSONObject.quote(MyDatabase.languageApp)}}"
        val requestBody = body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        disposables.add(
            PrineroClient.prineroApiClient()
                .failWord(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    { })
        )
    }

    /**
     * Remote lookup with fixed options: the first page, up to 50 items, dict "koen". The body is
     * parsed as KoreaKoreaWord. Only the conversion coroutine goes into queryJob, so new text can
     * cancel the conversion but not the request. A JsonSyntaxException leaves
     * wordKoreaEnglishLiveData unchanged, and no loading value is posted first.
     */
    fun searchWordKoreaEnglish() {
        val options = HashMap<String, String>()
        options["text"] = searchText
        options["dict"] = "koen"
        options["type"] = "word"
        options["page"] = "1"
        options["limit"] = "50"
        PrineroClient.prineroSearchKoreaEnglish().getWords(options).applySchedulers(
            {
                try {
                    val gson = Gson()
                    val word: KoreaKoreaWord =
                        gson.fromJson(it?.body()!!.string(), KoreaKoreaWord::class.java)
                    queryJob.add(
                        viewModelScope
                            .launch {
                                val listResultSearch = searchWord2(word, searchText, failWord)
                                val listWord = ArrayList<Word>()
                                listResultSearch.forEachIndexed { index, words ->
                                    listWord.addAll(words)
                                    updateOffset(words, index)
                                }
                                wordKoreaEnglishLiveData.value = DataResource.success(listWord)
                            })
                } catch (e: JsonSyntaxException) {
                }
            },
            { }
        )
    }

    /**
     * Same flow as searchWordKoreaEnglish with dict "koko": the body is parsed as
     * KoreaEnglishWord, converted by searchWord3 and posted to wordKoreaLiveData.
     */
    fun searchWordKorea() {
        val options = HashMap<String, String>()
        options["text"] = searchText
        options["dict"] = "koko"
        options["type"] = "word"
        options["page"] = "1"
        options["limit"] = "50"
        PrineroClient.prineroSearchKorea().getWords(options).applySchedulers(
            {
                try {
                    val gson = Gson()
                    val word: KoreaEnglishWord =
                        gson.fromJson(it?.body()!!.string(), KoreaEnglishWord::class.java)
                    queryJob.add(
                        viewModelScope
                            .launch {
                                val listResultSearch = searchWord3(word, searchText, failWord)
                                val listWord = ArrayList<Word>()
                                listResultSearch.forEachIndexed { index, words ->
                                    listWord.addAll(words)
                                    updateOffset(words, index)
                                }
                                wordKoreaLiveData.value = DataResource.success(listWord)
                            })
                } catch (e: JsonSyntaxException) {
                }
            },
            { }
        )
    }

    /**
     * Wraps the reply in at most one group, and a missing data object gives no groups. Only while
     * offsetWord1 is 0 does it flatten the groups and call onCallback with text when
     * text.matchWord returns false. Example: on the first reply, 3 words with no match for "abc"
     * lead to failWord("abc"). Once updateOffset has added 3, later replies skip this check.
     */
    fun searchWord2(koreaKoreaWord: KoreaKoreaWord, text: String, onCallback: (String) -> Unit): List<List<Word>> {
        val listWord = mutableListOf<List<Word>>()
        // A reply without data or its result list counts as no words found.
        koreaKoreaWord.data?.apply {
            listWord.add(getWordsByQuery(result.orEmpty()))
        }
        if (offsetWord1 == 0) {
            val listResultSearch = arrayListOf<Word>()
            listWord.forEach {
                listResultSearch.addAll(it)
            }
            if (!text.matchWord(listResultSearch)) {
                onCallback.invoke(text)
            }
        }
        return listWord
    }

    /**
     * Mirror of searchWord2 for the other reply type, with the same single group and the same
     * offsetWord1 check.
     */
    fun searchWord3(koreaEnglishWord: KoreaEnglishWord, text: String, onCallback: (String) -> Unit): List<List<Word>> {
        val listWord = mutableListOf<List<Word>>()
        koreaEnglishWord.data?.apply {
            listWord.add(getWordsByQueryKoreaEnglish(result.orEmpty()))
        }
        if (offsetWord1 == 0) {
            val listResultSearch = arrayListOf<Word>()
            listWord.forEach {
                listResultSearch.addAll(it)
            }
            if (!text.matchWord(listResultSearch)) {
                onCallback.invoke(text)
            }
        }
        return listWord
    }

    /**
     * Callers pass result.orEmpty(), so the list is non-null here. Items are converted in order,
     * one Word each.
     */
    private fun getWordsByQueryKoreaEnglish(resultWord: List<KoreaEnglishWord.Result?>?): List<Word> {
        val listWord = ArrayList<Word>()
        for (item in resultWord!!.indices) {
            listWord.add(createNewWordKoreaEnglish(resultWord[item]))
        }
        return listWord
    }
    private fun getWordsByQuery(resultWord: List<KoreaKoreaWord.Result?>?): List<Word> {
        val listWord = ArrayList<Word>()
        for (item in resultWord!!.indices) {
            listWord.add(createNewWord(resultWord[item]))
        }
        return listWord
    }

    /**
     * A null item or a null id throws NullPointerException. snym and content are stored as JSON
     * text produced by Gson, and the two null arguments are left empty.
     */
    private fun createNewWordKoreaEnglish(result: KoreaEnglishWord.Result?): Word = Word(
        result?.id!!,
        result.word,
        result.pronunciation,
        result.romaja,
        result.hanja,
        result.hanviet,
        null,
        Gson().toJson(result.snym),
        Gson().toJson(result.content),
        null
    )

    private fun createNewWord(result: KoreaKoreaWord.Result?): Word = Word(
        result?.id!!,
        result.word,
        result.pronunciation,
        result.romaja,
        result.hanja,
        result.hanviet,
        null,
        Gson().toJson(result.snym),
        Gson().toJson(result.content),
        null
    )

    /**
     * Only the first group adds to the count. Example: index 0 with 5 words raises offsetWord1 by
     * 5, while an empty list or any other index changes nothing.
     */
    fun updateOffset(listWord: List<Word>, index: Int) {
        if (listWord.isEmpty()) return
        if (index == 0) {
            offsetWord1 =
                offsetWord1.plus(listWord.size)
        }
    }
}
