/*
 * Turns dictionary search results into the flat row list behind a RecyclerView. Each row in
 * dataList pairs a payload with a view-type constant: getItemViewType reads that constant,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder hands the holder its
 * payload. replaceData clears the list and then fills it in three coroutineHelper passes: label,
 * kind and meaning rows for matching words, then example and synonym rows placed next to those
 * meanings, then comment sections fetched through the API client in place of word footer rows.
 * addData builds the same kinds of rows off-list for a further page and inserts them before the
 * trailing loading row. Clicks on kind, collapsed-example and synonym-label rows change flags
 * stored in the payloads and then rebind the whole list.
 */
package com.prinero.koreandictionary.ui.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.CommentRequest
import com.prinero.koreandictionary.data.models.Example
import com.prinero.koreandictionary.data.models.KoreaKoreaWord
import com.prinero.koreandictionary.data.models.OpenDict
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.data.network.GetGoogleTranslateHelper
import com.prinero.koreandictionary.data.network.PrineroClient
import com.prinero.koreandictionary.databinding.ItemCollapsedExampleBinding
import com.prinero.koreandictionary.databinding.ItemCommentBinding
import com.prinero.koreandictionary.databinding.ItemCommentFooterBinding
import com.prinero.koreandictionary.databinding.ItemCommentHeaderBinding
import com.prinero.koreandictionary.databinding.ItemLoadMoreBinding
import com.prinero.koreandictionary.databinding.ItemWordAutoTranslationMarkBinding
import com.prinero.koreandictionary.databinding.ItemWordExampleBinding
import com.prinero.koreandictionary.databinding.ItemWordFamilyContentBinding
import com.prinero.koreandictionary.databinding.ItemWordFooterBinding
import com.prinero.koreandictionary.databinding.ItemWordKindBinding
import com.prinero.koreandictionary.databinding.ItemWordLabelBinding
import com.prinero.koreandictionary.databinding.ItemWordMeanBinding
import com.prinero.koreandictionary.databinding.ItemWordSimpleBinding
import com.prinero.koreandictionary.exts.addPinyin
import com.prinero.koreandictionary.exts.highlight
import com.prinero.koreandictionary.exts.hightLightClickable
import com.prinero.koreandictionary.exts.hightLightMean
import com.prinero.koreandictionary.exts.isMatch
import com.prinero.koreandictionary.exts.upperFirstCase
import com.prinero.koreandictionary.ui.adapters.hodels.AutoTranslateMarkViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.BaseCommentAdapter
import com.prinero.koreandictionary.ui.adapters.hodels.BaseLoadMoreViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.CollapsedExampleViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.CommentBodyViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.CommentFooterViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.CommentHeaderViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.KindViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.SimpleViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.SnymLabelViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.WordExampleViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.WordFamilyContentViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.WordFooterViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.WordLabelViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.WordMeanViewHolder
import com.prinero.koreandictionary.ui.adapters.hodels.WordSnymContentViewHolder
import com.prinero.koreandictionary.utils.CoroutineHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.callback.StringCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONException
import retrofit2.Response

/**
 * listWords is a fallback list that is expanded only when no word handed to replaceData or addData
 * matches; the callbacks are either passed to holders at bind time or, for onAnalyticsFished,
 * called with the size of the list given to replaceData. preferenceHelper, used below for the user
 * id and the token, is inherited from BaseCommentAdapter.
 */
class KoreaKoreaAdapter(
    internal val listWords: List<Word>?, private val context: Context,
    private var stringCallback: StringCallback? = null,
    private val coroutineHelper: CoroutineHelper?,
    private val speakTextHelper: SpeakTextHelper?,
    private val requestCommentCallback: ((commentRequest: CommentRequest, success: () -> Unit) -> Unit)?,
    private val onAnalyticsFished: (wordsSize: Int) -> Unit,
    private val onSendCallback: ((request: CommentRequest, onResult: (Boolean) -> Unit) -> Unit)?,
    private val onLikeComment: (
        id: Int,
        mean: String,
        onCallback: (likeCount: Int) -> Unit
    ) -> Unit,
    private val onCallbackClickFeedback: (messageType: String, text: String) -> Unit
) :
    BaseCommentAdapter(context) {
    /**
     * Text that words are matched and highlighted against; replaceData and addData read it while
     * building rows, so it has to be set before either is called.
     */
    var searchText: String = ""
    /**
     * Set to true once any word in a loaded list matches; while it stays true, replaceData and
     * addData skip the listWords fallback. In this class only setHasWord sets it back.
     */
    internal var hasWord: Boolean = false

    /**
     * Clears hasWord so that the next load can fall back to listWords again.
     */
    fun setHasWord() {
        this.hasWord = false
    }

    /**
     * When false, matching searchText is no longer enough to expand a word; only a list holding
     * exactly one word gets label and detail rows.
     */
    var isDetail: Boolean = true
    /**
     * Every word handed to replaceData or addData, in order; replaceData clears it first, and the
     * comment header's callback rebuilds the list from a copy of it.
     */
    var wordList: MutableList<Word> = arrayListOf()
    /**
     * The rows on screen, one per adapter position; getItemCount and getItemViewType read it
     * directly, so each change below is paired with a notify call that covers it.
     */
    internal val dataList: MutableList<DataWord> = ArrayList()
    /**
     * Only the loading row's holder reads this; isShowLoadMore is the only place that changes it.
     */
    private var canLoadMore = false

    /**
     * Handed to auto-translation rows when they are bound.
     */
    private var onAddNewWordClickCallBack: ((word: Word) -> Unit)? = null

    /**
     * Inflates one layout per view type. Kind and synonym-label rows share the kind layout, and
     * meaning and synonym-content rows share the meaning layout, but each pair gets different
     * holders. Any unknown type falls back to the simple word holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder =
            when (viewType) {
                TYPE_SIMPLE -> {
                    val itemWordSimpleBinding =
                        ItemWordSimpleBinding.inflate(LayoutInflater.from(context), parent, false)
                    SimpleViewHolder(itemWordSimpleBinding)
                }
                TYPE_KIND -> {
                    val kidBinding =
                        ItemWordKindBinding.inflate(LayoutInflater.from(context), parent, false)
                    KindViewHolder(kidBinding)
                }
                TYPE_LOADING -> {
                    BaseLoadMoreViewHolder(
                        ItemLoadMoreBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }
                TYPE_WORD_AUTO_TRANSLATION -> {
                    AutoTranslateMarkViewHolder(
                        ItemWordAutoTranslationMarkBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }
                TYPE_LABEL -> {
                    val itemWordLabelBinding =
                        ItemWordLabelBinding.inflate(LayoutInflater.from(context), parent, false)
                    WordLabelViewHolder(itemWordLabelBinding)
                }
                TYPE_WORD_MEAN -> {
                    val wordMeanBinding =
                        ItemWordMeanBinding.inflate(LayoutInflater.from(context), parent, false)
                    WordMeanViewHolder(wordMeanBinding)
                }
                TYPE_WORD_EXAMPLE -> {
                    val wordExampleBinding =
                        ItemWordExampleBinding.inflate(LayoutInflater.from(context), parent, false)
                    WordExampleViewHolder(wordExampleBinding)
                }
                TYPE_COLLAPSED_EXAMPLE -> {
                    val collapseExampleBinding =
                        ItemCollapsedExampleBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    CollapsedExampleViewHolder(collapseExampleBinding)
                }
                TYPE_COMMENT_HEADER -> {
                    val commentHeaderBinding =
                        ItemCommentHeaderBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    CommentHeaderViewHolder(commentHeaderBinding)
                }
                TYPE_COMMENT_BODY -> {
                    val commentBindingBody =
                        ItemCommentBinding.inflate(LayoutInflater.from(context), parent, false)
                    CommentBodyViewHolder(commentBindingBody)
                }
                TYPE_COMMENT_FOOTER -> {
                    val commentFooterBinding =
                        ItemCommentFooterBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    CommentFooterViewHolder(commentFooterBinding)
                }
                TYPE_WORD_FOOTER -> {
                    val wordFooterBinding =
                        ItemWordFooterBinding.inflate(LayoutInflater.from(context), parent, false)
                    WordFooterViewHolder(wordFooterBinding)
                }
                TYPE_WORD_SNYM_LABEL -> {
                    val kidBinding =
                        ItemWordKindBinding.inflate(LayoutInflater.from(context), parent, false)
                    SnymLabelViewHolder(kidBinding)
                }
                TYPE_WORD_SNYM_CONTENT -> {
                    val wordMeanBinding =
                        ItemWordMeanBinding.inflate(LayoutInflater.from(context), parent, false)
                    WordSnymContentViewHolder(wordMeanBinding)
                }
                TYPE_WORD_FAMILY_CONTENT -> {
                    val wordMeanBinding =
                        ItemWordFamilyContentBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    WordFamilyContentViewHolder(wordMeanBinding)
                }
                else -> {
                    val itemWordSimpleBinding =
                        ItemWordSimpleBinding.inflate(LayoutInflater.from(context), parent, false)
                    SimpleViewHolder(itemWordSimpleBinding)
                }
            }
        return holder
    }

    /**
     * Each branch checks both the holder class and the payload class; when no branch matches the
     * pair, nothing is bound and the holder stays as it was. The kind, collapsed-example and
     * synonym-label click handlers read holder.adapterPosition when clicked, not the bind-time
     * position, because rows may have been inserted above since the bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = this.dataList[position].data
        // A simple row gets the word text, or an empty string when the word is null, plus
        // searchText for highlighting.
        if (holder is SimpleViewHolder && data is Word) {
            holder.bindView(
                data,
                data.word ?: "",
                searchText,
                speakTextHelper,
                stringCallback
            )
        } else if (holder is WordLabelViewHolder && data is Word) {
            holder.bindView(
                data,
                searchText,
                speakTextHelper,
                preferenceHelper,
                onCallbackClickFeedback
            )
        } else if (holder is KindViewHolder && data is EntryData) {
            val content = data.value1
            val count = data.value2
            // value2 of a kind row is its means count minus 3, passed to the holder as count.
            if (content is Word.Content && count is Int) {
                // The trailing lambda runs on click; the flags change inside the task and the
                // whole list is rebound in onDone, so every flipped meaning is redrawn at once.
                holder.bindView(speakTextHelper, content, searchText, stringCallback, count) {
                    val start = holder.adapterPosition
                    coroutineHelper?.execute(
                        task = {
                            // toggle the means listed under this kind
                            for (index in start + 1 until dataList.size) {
                                val item = dataList[index]
                                // The walk stops at the next kind, label or simple row, so only
                                // this kind's meanings flip; example, collapsed and synonym rows
                                // in between are passed over unchanged.
                                if (item.type == TYPE_KIND || item.type == TYPE_LABEL || item.type == TYPE_SIMPLE) break
                                val entry = item.data
                                if (item.type == TYPE_WORD_MEAN && entry is EntryData) {
                                    val isShow = entry.value2
                                    if (isShow is MutableList<*> && isShow.firstOrNull() is Boolean) {
                                        // The flag is replaced by a new one-element list holding
                                        // the negated value, e.g. [false] becomes [true].
                                        entry.value2 = mutableListOf(!(isShow.first() as Boolean))
                                    }
                                }
                            }
                        },
                        onDone = {
                            notifyDataSetChanged()
                        })
                }
            }
        } else if (holder is WordMeanViewHolder && data is EntryData) {
            val mean = data.value1
            val isShowExample = data.value2
            // A meaning row's value2 must be a list whose first element is a Boolean; first()
            // would throw on an empty list, and every place in this class that builds or toggles a
            // meaning row stores a one-element list.
            if (mean is Word.Mean && isShowExample is MutableList<*>) {
                if (isShowExample.first() is Boolean) {
                    holder.bindView(mean, searchText, isShowExample.first() as Boolean)
                }
            }
        } else if (holder is WordExampleViewHolder && data is EntryData) {
            val isShow = data.value1
            val example = data.value2
            // Korean content examples go in the second argument and stored Example objects in the
            // first; the unused slot is passed as null.
            if (isShow is Boolean && example is KoreaKoreaWord.ContentExample) {
                holder.bindView(
                    null,
                    example,
                    speakTextHelper,
                    isShow
                )
            } else if (isShow is Boolean && example is Example) {
                holder.bindView(
                    example,
                    null,
                    speakTextHelper,
                    isShow
                )
            }
        } else if (holder is CollapsedExampleViewHolder && data is EntryData) {
            val count = data.value1
            val isHide = data.value2
            if (count is Int && isHide is Boolean) {
                holder.bindView(count, isHide) {
                    // Trace with rows M, E0, E1, E2, C: the walk starts at E2, sets E2 and E1 to
                    // the hide flag captured at bind, and stops at E0 because the row before it,
                    // M, is not an example, so the first example keeps its own flag. The collapsed
                    // row's flag becomes the opposite of the captured one, and the rebind in
                    // onDone captures the new value for the next click.
                    val start = holder.adapterPosition
                    coroutineHelper?.execute(
                        task = {
                            // switch the examples above this row between collapsed and expanded
                            data.value2 = !isHide
                            var index = start - 1
                            while (index > 0 && dataList[index].type == TYPE_WORD_EXAMPLE
                                && dataList[index - 1].type == TYPE_WORD_EXAMPLE
                            ) {
                                (dataList[index].data as? EntryData)?.value1 = isHide
                                index--
                            }
                        },
                        onDone = {
                            notifyDataSetChanged()
                        }
                    )
                }
            }
        } else if (holder is CommentHeaderViewHolder && data is EntryData) {
            val word = data.value1
            val commentCount = data.value2
            if (word is Word && commentCount is Int) {
                holder.bindView(
                    commentCount,
                    context,
                    word,
                    requestCommentCallback = requestCommentCallback
                ) {
                    // A copy is needed because replaceData clears this.wordList before its task
                    // reads the list it was given; passing the property itself would rebuild from
                    // an empty list.
                    val wordList = mutableListOf<Word>()
                    wordList.addAll(this.wordList)
                    this.replaceData(wordList)
                }
            }
        } else if (holder is CommentBodyViewHolder && data is OpenDict.Datum) {
            // Comment rows hold the fetched item directly, not wrapped in EntryData; onLikeComment
            // is handed through for the like action.
            holder.bindView(data, onLikeComment)
        } else if (holder is CommentFooterViewHolder && data is EntryData) {
            val word = data.value1
            val pos = data.value2
            // value2 holds two entries: the row index and the id of the current user's comment
            // among those shown, or nulls when none of them is the user's.
            if (word is Word && pos is MutableList<*> && pos.size == 2) {
                holder.bindView(word, pos[0] as Int?, pos[1] as Int?,
                    { comment, editedIndex ->
                        if (comment is OpenDict.Datum && editedIndex == null) {
                            this.dataList.add(
                                position,
                                DataWord(data = comment, type = TYPE_COMMENT_BODY)
                            )
                            this.notifyItemInserted(position)
                            coroutineHelper?.execute({
                                // the footer moved one row down; point it at the new comment
                                val footer = dataList.getOrNull(position + 1)?.data
                                if (footer is EntryData) {
                                    // The footer now records the new comment as the user's own,
                                    // with its row index and its id.
                                    footer.value2 = mutableListOf(position, comment.id)
                                }
                                // The notice is sent on the main thread because the task may run
                                // elsewhere.
                                withContext(Dispatchers.Main) { notifyItemChanged(position + 1) }
                            })
                        } else if (comment is String && editedIndex != null) {
                            // editedIndex must still point at that comment's row.
                            val dataUpdate = this.dataList[editedIndex].data
                            if (dataUpdate is OpenDict.Datum) {
                                dataUpdate.mean = comment
                            }
                            this.notifyItemChanged(editedIndex)
                        }
                    },
                    onSendCallback
                )
            }
        } else if (holder is SnymLabelViewHolder && data is EntryData) {
            val titleRes = data.value1
            val snymLabel = data.value2
            // value1 is a string resource id for the group title, resolved here with
            // context.getString.
            if (titleRes is Int && snymLabel is SnymLabelViewHolder.SnymLabel) {
                holder.bindView(snymLabel = snymLabel, label = context.getString(titleRes)) {
                    // The walk stops at the first row whose payload is not synonym content, which
                    // is the next group's label or any other row, so only this group is revealed.
                    // Rows shown already stay shown; this handler never hides them again.
                    val start = holder.adapterPosition
                    coroutineHelper?.execute(
                        task = {
                            // reveal the remaining items of this group
                            var index = start + 1
                            while (index < dataList.size) {
                                val item = dataList[index].data
                                if (item !is WordSnymContentViewHolder.SnymContent) break
                                item.isShow = true
                                index++
                            }
                        },
                        onDone = {
                            notifyDataSetChanged()
                        })
                }
            }
        } else if (holder is WordSnymContentViewHolder && data is WordSnymContentViewHolder.SnymContent) {
            holder.bindView(data, stringCallback)
        } else if (holder is WordFamilyContentViewHolder && data is WordFamilyContentViewHolder.WordFamily) {
            holder.bindView(data)
        } else if (holder is BaseLoadMoreViewHolder) {
            // The loading row's payload is not read; the holder only gets canLoadMore.
            holder.bindView(canLoadMore)
        } else if (holder is AutoTranslateMarkViewHolder && data is Word) {
            // Auto-translation rows get the word and the add-new-word callback.
            holder.bindView(data, onAddNewWordClickCallBack)
        }
    }

    override fun getItemCount(): Int {
        return this.dataList.size
    }

    /**
     * The stored type decides the holder class chosen in onCreateViewHolder, so a row's type and
     * its payload class must agree with the branches of onBindViewHolder or the row binds nothing.
     */
    override fun getItemViewType(position: Int): Int {
        return this.dataList[position].type
    }

    /**
     * Clears both lists and notifies before any new rows exist, so the view is empty during the
     * 400 ms delay. A word counts as matching when its text matches searchText and isDetail is
     * true, or when the list holds exactly one word. Example: with words A (matching) and B, the
     * first pass leaves label A, A's kind and meaning rows, simple row B and the loading row; the
     * second pass inserts A's examples and synonym groups; the third turns word footers into
     * comment sections.
     */
    fun replaceData(wordList: List<Word>) {
        this.coroutineHelper?.clearJob()
        this.wordList.clear()
        this.dataList.clear()
        this.notifyDataSetChanged()
        coroutineHelper?.execute(
            task = {//replace data
                delay(400)
                this@KoreaKoreaAdapter.wordList.addAll(wordList)
                //add item can match
                wordList.forEach { word ->
                    if ((word.word.isMatch(searchText) && isDetail) || wordList.size == 1) {
                        hasWord = true
                        dataList.add(DataWord(word, TYPE_LABEL))
                        analyticWordKorea(word)
                    }
                }
                if (!hasWord) {
                    // With no match in the incoming list, the constructor's listWords are expanded
                    // instead, through analyticWord, which also sends each meaning through
                    // GetGoogleTranslateHelper.
                    if (!listWords.isNullOrEmpty()) {
                        listWords.forEach {
                            if ((it.word.isMatch(searchText) && isDetail) || listWords.size == 1) {
                                dataList.add(DataWord(it, TYPE_LABEL))
                                analyticWord(it)
                            }
                        }
                    }
                }
                // add item not match
                for (word in wordList) {
                    // Skips exactly the words the first loop expanded, with the same test, so each
                    // word appears once, either expanded or as a simple row; the loading row is
                    // then added last.
                    if ((word.word.isMatch(searchText) && isDetail) || wordList.size == 1) continue
                    dataList.add(DataWord(word, TYPE_SIMPLE))
                }
                dataList.add(DataWord(0, type = TYPE_LOADING))
            },
            onDone = {//done
                this.notifyDataSetChanged()
                onAnalyticsFished.invoke(wordList.size)
                this.coroutineHelper?.execute(
                    task = {
                        // build the detail rows of the matched words
                        val tempList: MutableList<DataWord> = arrayListOf()
                        for (word in wordList) {
                            // The test repeats the first pass, so tempList mirrors dataList's
                            // leading rows: a label followed by the kind and meaning rows that
                            // analyticWordKoreaDetail re-adds. Its lastIndex is therefore the
                            // adapter position where each example or synonym row is inserted into
                            // dataList.
                            if ((word.word.isMatch(searchText) && isDetail) || wordList.size == 1) {
                                tempList.add(DataWord(word, TYPE_LABEL))
                                // The whole detail build runs on the main thread, so each
                                // insertion into dataList and its notify call happen there
                                // together.
                                withContext(Dispatchers.Main) { analyticWordKoreaDetail(word, tempList, false) }
                            }
                        }
                    }, onDone = {
                        this.analyticsCommentKorea()
                    }
                )
            })
    }

    /**
     * Appends a word's kind and meaning rows to dataList, right after its label. Unlike
     * analyticWordKorea, each meaning is passed through GetGoogleTranslateHelper with
     * MyDatabase.languageApp and "ko", and the explanation, when present, is appended to the
     * highlighted meaning.
     */
    private fun analyticWord(word: Word) {
        // wordSetter gets the word highlighted against searchText.
        word.wordSetter = word.word.highlight(searchText)
        if (word.pronunciation?.isNotEmpty() == true) {
            (word.word ?: "").addPinyin(word.pronunciation ?: "", searchText)
        } else word.word.highlight(searchText)
        for (content: Word.Content in word.contents) {
            if (content.kind?.isNotEmpty() == true) {
                content.kind = content.kind.upperFirstCase()
                // Kind rows are added only for a non-empty kind; meanings of a content without one
                // follow the rows before them directly.
                dataList.add(
                    DataWord(
                        EntryData(
                            content,
                            (content.means?.size ?: 3) - 3
                        ), TYPE_KIND
                    )
                )
            }
            for ((index: Int, mean: Word.Mean) in (content.means ?: arrayListOf()).withIndex()) {
                // The meaning is capitalised before translation, and the result replaces the
                // stored meaning text.
                mean.mean = GetGoogleTranslateHelper.getTranslateSentence(
                    MyDatabase.languageApp,
                    "ko", mean.mean.upperFirstCase()
                )
                mean.explain = mean.explain.upperFirstCase()
                // index is the meaning's position within its own content, starting at 0.
                mean.index = index
                // Spaces around each semicolon collapse to a single space after it: "red ;
                // blue;green" becomes "red; blue; green". The explanation is appended after a
                // space before hightLightMean runs.
                mean.meanSetter = ((mean.mean ?: "").replace("[ ]*;[ ]*".toRegex(), "; ").trim()).hightLightMean(
                    if (mean.explain.isNullOrEmpty()) "" else " ${mean.explain}",
                    Color.parseColor("#FA7743")
                )
                dataList.add(DataWord(EntryData(mean, mutableListOf(false)), TYPE_WORD_MEAN))
            }
        }
    }

    /**
     * Appends a word's detail rows to the given list: for each content a kind row, then per
     * meaning a meaning row, its examples and a collapsed row, and finally synonym, antonym and
     * related groups. With isIgnoreAddToOriginal true (from addData) it only fills the given list
     * and also sets wordSetter and meanSetter. With false, example, collapsed and synonym rows are
     * also inserted into the adapter's dataList at the given list's lastIndex and notified, so the
     * given list must mirror dataList's layout. Any IndexOutOfBoundsException ends the work for
     * this word.
     */
    internal suspend fun analyticWordDetail(
        word: Word,
        dataList: MutableList<DataWord>,
        isIgnoreAddToOriginal: Boolean
    ) {
        try {
            if (isIgnoreAddToOriginal) {
                word.wordSetter =
                    if (word.pronunciation?.isNotEmpty() == true) (word.word ?: "").addPinyin(
                        word.pronunciation ?: "",
                        searchText
                    ) else word.word.highlight(searchText)
            }
            // At entry the given list ends with the word's label, since both callers add it just
            // before calling, so in the mirrored case this redraws that label.
            withContext(Dispatchers.Main) { this@KoreaKoreaAdapter.notifyItemChanged(dataList.lastIndex) }
            for (content: Word.Content in word.contents) {
                if (content.kind?.isNotEmpty() == true) {
                    content.kind = content.kind.upperFirstCase()
                    dataList.add(
                        DataWord(
                            EntryData(
                                content,
                                (content.means?.size ?: 3) - 3
                            ), TYPE_KIND
                        )
                    )
                }
                for (mean: Word.Mean in content.means ?: arrayListOf()) {
                    // Each meaning is capitalised and then replaced by GetGoogleTranslateHelper's
                    // result, as in analyticWord.
                    mean.mean = GetGoogleTranslateHelper.getTranslateSentence(
                        MyDatabase.languageApp,
                        "ko", mean.mean.upperFirstCase()
                    )
                    mean.explain = mean.explain.upperFirstCase()
                    if (isIgnoreAddToOriginal) {
                        mean.meanSetter = ((mean.mean ?: "").replace("[ ]*;[ ]*".toRegex(), "; ").trim()).hightLightMean(
                            if (mean.explain.isNullOrEmpty()) "" else " ${mean.explain}",
                            ContextCompat.getColor(context, R.color.colorOrange)
                        )
                    }
                    // The meaning row is only added to the given list; in the mirrored case
                    // dataList already holds it from the first pass.
                    dataList.add(DataWord(EntryData(mean, mutableListOf(false)), TYPE_WORD_MEAN))
                    val ids: MutableList<Int> = ArrayList()
                    var countData = 0
                    // examples are either ids of stored examples or inline example objects
                    for ((i, example: Any?) in (mean.examples ?: ArrayList()).withIndex()) {
                        // Gson reads untyped JSON numbers as Double, so numeric entries are taken
                        // as ids of stored examples; anything else is serialised again and parsed
                        // as an Example, and entries that fail to parse are dropped.
                        if (example is Double) {
                            ids.add(example.toInt())
                        } else {
                            try {
                                val data = Gson().fromJson(
                                    Gson().toJson(example),
                                    Example::class.java
                                )
                                data.e = data.e.upperFirstCase()
                                data.m = data.m.upperFirstCase()
                                data.convertSpannable(
                                    searchText,
                                    stringCallback = stringCallback
                                )
                                // Only the entry at index 0 of mean.examples starts shown; the
                                // index counts id entries too, so if the first entry is an id, no
                                // inline example starts shown.
                                dataList.add(DataWord(EntryData(i == 0, data), type = TYPE_WORD_EXAMPLE))
                                // The size checks keep the insert index inside dataList; when the
                                // index equals or passes its size, or dataList has at most one
                                // row, the insert is skipped.
                                if (!isIgnoreAddToOriginal && this.dataList.size > dataList.lastIndex && this@KoreaKoreaAdapter.dataList.size > 1) {
                                    this@KoreaKoreaAdapter.dataList.add(
                                        dataList.lastIndex,
                                        DataWord(
                                            EntryData(i == 0, data),
                                            type = TYPE_WORD_EXAMPLE
                                        )
                                    )
                                }
                                countData++
                            } catch (ignore: JsonSyntaxException) {
                            }
                        }
                    }
                    // Stored examples are read from the database by the collected ids; their index
                    // restarts at 0, so the first of them also starts shown.
                    for ((i, data) in (MyDatabase.getInstance(context).getExampleByIDs(ids)).withIndex()) {
                        data.e = data.e.upperFirstCase()
                        data.m = data.m.upperFirstCase()
                        data.convertSpannable(searchText, stringCallback)
                        dataList.add(DataWord(EntryData(i == 0, data), type = TYPE_WORD_EXAMPLE))
                        if (!isIgnoreAddToOriginal && this@KoreaKoreaAdapter.dataList.size > dataList.lastIndex && this@KoreaKoreaAdapter.dataList.size > 1) {
                            this@KoreaKoreaAdapter.dataList.add(
                                dataList.lastIndex,
                                DataWord(EntryData(i == 0, data), type = TYPE_WORD_EXAMPLE)
                            )
                        }
                        countData++
                    }
                    // With more than one example, a collapsed row follows them, holding how many
                    // come after the first; three examples give a count of 2.
                    if (countData > 1) {
                        dataList.add(DataWord(EntryData(countData - 1, false), TYPE_COLLAPSED_EXAMPLE))
                        if (!isIgnoreAddToOriginal) {
                            this@KoreaKoreaAdapter.dataList.add(
                                dataList.lastIndex,
                                DataWord(EntryData(countData - 1, false), TYPE_COLLAPSED_EXAMPLE)
                            )
                            // countData now covers the examples plus the collapsed row, e.g. 3 + 1
                            // = 4.
                            countData += 1
                        }
                    }
                    if (countData > 0 && !isIgnoreAddToOriginal) {
                        withContext(Dispatchers.Main) {
                            // The inserted block ends at the given list's last index, so it starts
                            // at lastIndex - countData + 1; with the meaning at 20 and four rows
                            // after it, lastIndex is 24 and positions 21 to 24 are notified.
                            this@KoreaKoreaAdapter.notifyItemRangeInserted(dataList.lastIndex - countData + 1, countData)
                        }
                    }
                }
            }
            // Counts every synonym-group row inserted into dataList across all of this word's
            // groups; they are added one after another, so a single range notice at the end covers
            // them.
            var countData = 0
            for (snymWord in word.snymWord ?: ArrayList()) {
                val synonyms: MutableList<String> =
                    arrayListOf()
                val antonyms: MutableList<String> =
                    arrayListOf()
                val relateds: MutableList<String> =
                    arrayListOf()
                for (item in snymWord.content ?: arrayListOf()) {
                    // Square brackets are stripped, so "[word]" becomes "word"; items that end up
                    // empty are skipped.
                    val itemEdited = item.replace("\\[|\\]".toRegex(), "")
                    // The group's own kind picks the target list, so each group fills at most one
                    // of the three; a kind other than "syno", "anto" or "related" adds no rows.
                    if (itemEdited.isNotEmpty() && (snymWord.kind ?: "") == "syno") synonyms.add(
                        itemEdited
                    )
                    if (itemEdited.isNotEmpty() && (snymWord.kind ?: "") == "anto") antonyms.add(
                        itemEdited
                    )
                    if (itemEdited.isNotEmpty() && (snymWord.kind ?: "") == "related") relateds.add(
                        itemEdited
                    )
                }
                if (synonyms.isNotEmpty()) {
                    // The first two entries are shown and the label's count holds the rest; for
                    // example, five synonyms give 3 and a single one gives -1.
                    val synonymLabel =
                        SnymLabelViewHolder.SnymLabel(snymWord.kind ?: "", false, synonyms.size - 2)
                    dataList.add(
                        DataWord(
                            EntryData(R.string.synonym, synonymLabel),
                            type = TYPE_WORD_SNYM_LABEL
                        )
                    )
                    // Unlike the example inserts, there is no size check here; an out-of-range
                    // index throws, and the outer catch ends the work for this word.
                    if (!isIgnoreAddToOriginal) {
                        this@KoreaKoreaAdapter.dataList.add(
                            dataList.lastIndex,
                            DataWord(EntryData(R.string.synonym, synonymLabel), TYPE_WORD_SNYM_LABEL)
                        )
                        countData += 1
                    }
                    // Only the first two items start visible; a click on the label row reveals the
                    // rest.
                    synonyms.forEachIndexed { index, synonym ->
                        val snymContentSynonym =
                            WordSnymContentViewHolder.SnymContent(
                                synonym.hightLightClickable(
                                    stringCallback = stringCallback,
                                    searchText
                                ), isSyn = true, isShow = index < 2
                            )
                        dataList.add(
                            DataWord(
                                snymContentSynonym,
                                type = TYPE_WORD_SNYM_CONTENT
                            )
                        )
                        if (!isIgnoreAddToOriginal) {
                            this@KoreaKoreaAdapter.dataList.add(
                                dataList.lastIndex,
                                DataWord(snymContentSynonym, TYPE_WORD_SNYM_CONTENT)
                            )
                            countData += 1
                        }
                    }
                }
                // Antonyms follow the same layout as synonyms, with content rows marked isSyn =
                // false.
                if (antonyms.isNotEmpty()) {
                    val antonymLabel =
                        SnymLabelViewHolder.SnymLabel(snymWord.kind ?: "", false, antonyms.size - 2)
                    dataList.add(
                        DataWord(EntryData(R.string.antonym, antonymLabel), type = TYPE_WORD_SNYM_LABEL)
                    )
                    if (!isIgnoreAddToOriginal) {
                        this@KoreaKoreaAdapter.dataList.add(
                            dataList.lastIndex,
                            DataWord(EntryData(R.string.antonym, antonymLabel), TYPE_WORD_SNYM_LABEL)
                        )
                        countData += 1
                    }
                    antonyms.forEachIndexed { index, antonym ->
                        val snymContentAntonym =
                            WordSnymContentViewHolder.SnymContent(
                                antonym.hightLightClickable(stringCallback, searchText),
                                isSyn = false, isShow = index < 2
                            )
                        dataList.add(
                            DataWord(
                                snymContentAntonym,
                                type = TYPE_WORD_SNYM_CONTENT
                            )
                        )
                        if (!isIgnoreAddToOriginal) {
                            this@KoreaKoreaAdapter.dataList.add(
                                dataList.lastIndex,
                                DataWord(snymContentAntonym, TYPE_WORD_SNYM_CONTENT)
                            )
                            countData += 1
                        }
                    }
                }
                // Related items use the same layout, also with isSyn = false.
                if (relateds.isNotEmpty()) {
                    val labelRelated =
                        SnymLabelViewHolder.SnymLabel(snymWord.kind ?: "", false, relateds.size - 2)
                    dataList.add(
                        DataWord(
                            EntryData(R.string.txt_related, labelRelated),
                            type = TYPE_WORD_SNYM_LABEL
                        )
                    )
                    if (!isIgnoreAddToOriginal) {
                        this@KoreaKoreaAdapter.dataList.add(
                            dataList.lastIndex,
                            DataWord(EntryData(R.string.txt_related, labelRelated), TYPE_WORD_SNYM_LABEL)
                        )
                        countData += 1
                    }
                    relateds.forEachIndexed { index, related ->
                        val snymContentRelated =
                            WordSnymContentViewHolder.SnymContent(
                                related.hightLightClickable(stringCallback, searchText),
                                isSyn = false, isShow = index < 2
                            )
                        dataList.add(
                            DataWord(
                                snymContentRelated,
                                type = TYPE_WORD_SNYM_CONTENT
                            )
                        )
                        if (!isIgnoreAddToOriginal) {
                            this@KoreaKoreaAdapter.dataList.add(
                                dataList.lastIndex,
                                DataWord(snymContentRelated, TYPE_WORD_SNYM_CONTENT)
                            )
                            countData += 1
                        }
                    }
                }
            }
            // One range notice covers all synonym-group rows that were added to dataList for this
            // word, ending at the given list's last index.
            if (countData > 0) {
                withContext(Dispatchers.Main) {
                    this@KoreaKoreaAdapter.notifyItemRangeInserted(dataList.lastIndex - countData + 1, countData)
                }
            }
        } catch (ignore: IndexOutOfBoundsException) {
        }
    }

    /**
     * Runs only with an Activity context. Each word footer row becomes either an auto-translation
     * row, after which the scan moves on, or, for an offline word, a comment header followed by up
     * to three comments and a comment footer.
     */
    internal fun analyticsComment() {
        if (context !is Activity) return
        this.coroutineHelper?.execute({
            // size is read on each pass, so footers shifted down by inserted rows are still
            // reached. An out-of-range index ends the scan.
            var index = 0
            while (index < dataList.size) {
                try {
                    val dataWord = dataList[index]
                    if (dataWord.type == TYPE_WORD_FOOTER) {
                        val data = dataWord.data
                        if (data is Word) {
                            // Footers of auto-translated words become auto-translation rows; no
                            // comments are fetched for them.
                            if (data.isGGTrans) {
                                withContext(Dispatchers.Main) {
                                    dataList[index] =
                                        DataWord(data = data, type = TYPE_WORD_AUTO_TRANSLATION)
                                    this@KoreaKoreaAdapter.notifyItemChanged(index)
                                }
                            } else if (!data.isOnlineWord) {
                                // getListReports blocks on a network call, during which the list
                                // may change, so the index is checked again afterwards.
                                val comments = getListReports(data.id)
                                if (index !in dataList.indices) break
                                // The rows change on the main thread, together with their notices.
                                withContext(Dispatchers.Main) {
                                    dataList[index] =
                                        DataWord(
                                            data = EntryData(data, comments.size),
                                            TYPE_COMMENT_HEADER
                                        )
                                    // Comment rows are only inserted when the footer is not the
                                    // last row; otherwise the header alone replaces it.
                                    if (index + 1 in dataList.indices && index + 1 <= dataList.lastIndex) {
                                        // At most three comments are shown, while the header keeps
                                        // the full count. Example: a footer at 10 with five
                                        // comments gives header 10, comments 11 to 13, comment
                                        // footer 14, and a range notice for 11 to 14.
                                        val shownComments =
                                            if (comments.size > 3) comments.subList(0, 3) else comments
                                        var indexDataAdded: Int? = null
                                        var commentIdAdded: Int? = null
                                        for (i in shownComments.indices) {
                                            val indexData = index + i + 1
                                            dataList.add(
                                                indexData,
                                                DataWord(data = shownComments[i], TYPE_COMMENT_BODY)
                                            )
                                            // When several shown comments belong to the current
                                            // user, the last of them is the one recorded.
                                            if (shownComments[i].userId != null && shownComments[i].userId == this@KoreaKoreaAdapter.preferenceHelper.userId) {
                                                commentIdAdded = shownComments[i].id
                                                indexDataAdded = indexData
                                            }
                                        }
                                        dataList.add(
                                            index = index + shownComments.size + 1,
                                            DataWord(
                                                data = EntryData(
                                                    data,
                                                    mutableListOf(indexDataAdded, commentIdAdded)
                                                ), type = TYPE_COMMENT_FOOTER
                                            )
                                        )
                                        this@KoreaKoreaAdapter.notifyItemChanged(index)
                                        this@KoreaKoreaAdapter.notifyItemRangeInserted(index + 1, shownComments.size + 1)
                                    }
                                }
                            }
                        }
                    }
                } catch (ignore: IndexOutOfBoundsException) {
                    break
                }
                // Stepping on by one enters the inserted comment rows, which are not word footers
                // and are passed over.
                index++
            }
        })
    }

    /**
     * Builds the same rows as analyticWord, but meanings are not translated and meanSetter carries
     * no explanation; wordSetter gets the pinyin form when a pronunciation exists and the
     * highlighted word otherwise.
     */
    private fun analyticWordKorea(word: Word) {
        word.wordSetter = if (word.pronunciation?.isNotEmpty() == true) {
            (word.word ?: "").addPinyin(word.pronunciation ?: "", searchText)
        } else word.word.highlight(searchText)
        for (content: Word.Content in word.contents) {
            if (content.kind?.isNotEmpty() == true) {
                content.kind = content.kind.upperFirstCase()
                dataList.add(
                    DataWord(
                        EntryData(
                            content,
                            (content.means?.size ?: 3) - 3
                        ), TYPE_KIND
                    )
                )
            }
            for ((index: Int, mean: Word.Mean) in (content.means ?: arrayListOf()).withIndex()) {
                mean.mean = mean.mean.upperFirstCase()
                mean.index = index
                mean.meanSetter = ((mean.mean ?: "").replace("[ ]*;[ ]*".toRegex(), "; ").trim()).hightLightMean(
                    "",
                    Color.parseColor("#FA7743")
                )
                dataList.add(DataWord(EntryData(mean, mutableListOf(false)), TYPE_WORD_MEAN))
            }
        }
    }

    /**
     * Same flow and rules as analyticWordDetail, but examples come from mean.contentExamples, each
     * starting shown, and the collapsed row starts with its flag true. contentExamples must be
     * non-null for every meaning, as the !! requires.
     */
    internal suspend fun analyticWordKoreaDetail(
        word: Word,
        dataList: MutableList<DataWord>,
        isIgnoreAddToOriginal: Boolean
    ) {
        try {
            if (isIgnoreAddToOriginal) {
                word.wordSetter =
                    if (word.pronunciation?.isNotEmpty() == true) (word.word ?: "").addPinyin(
                        word.pronunciation ?: "",
                        searchText
                    ) else word.word.highlight(searchText)
            }
            withContext(Dispatchers.Main) { this@KoreaKoreaAdapter.notifyItemChanged(dataList.lastIndex) }
            for (content: Word.Content in word.contents) {
                if (content.kind?.isNotEmpty() == true) {
                    content.kind = content.kind.upperFirstCase()
                    dataList.add(
                        DataWord(
                            EntryData(
                                content,
                                (content.means?.size ?: 3) - 3
                            ), TYPE_KIND
                        )
                    )
                }
                for (mean: Word.Mean in content.means ?: arrayListOf()) {
                    mean.mean = mean.mean.upperFirstCase()
                    if (isIgnoreAddToOriginal) {
                        mean.meanSetter = ((mean.mean ?: "").replace("[ ]*;[ ]*".toRegex(), "; ").trim()).hightLightMean(
                            "",
                            ContextCompat.getColor(context, R.color.colorOrange)
                        )
                    }
                    dataList.add(DataWord(EntryData(mean, mutableListOf(false)), TYPE_WORD_MEAN))
                    var countData = 0
                    mean.contentExamples!!.let { list ->
                        for (i in list.indices) {
                            // Each example's e, m and pE are capitalised and converted in place,
                            // so the stored objects keep these changes for later binds.
                            mean.contentExamples!![i].e = mean.contentExamples!![i].e.upperFirstCase()
                            mean.contentExamples!![i].m = mean.contentExamples!![i].m.upperFirstCase()
                            mean.contentExamples!![i].pE = mean.contentExamples!![i].pE.upperFirstCase()
                            mean.contentExamples!![i].convertSpannable(
                                searchText,
                                stringCallback
                            )
                            // value1 is true, so every content example row starts shown.
                            dataList.add(
                                DataWord(
                                    EntryData(true, mean.contentExamples!![i]),
                                    type = TYPE_WORD_EXAMPLE
                                )
                            )
                            if (!isIgnoreAddToOriginal && this@KoreaKoreaAdapter.dataList.size > dataList.lastIndex && this@KoreaKoreaAdapter.dataList.size > 1) {
                                this@KoreaKoreaAdapter.dataList.add(
                                    dataList.lastIndex,
                                    DataWord(
                                        EntryData(true, mean.contentExamples!![i]),
                                        type = TYPE_WORD_EXAMPLE
                                    )
                                )
                            }
                            countData++
                        }
                    }
                    if (countData > 1) {
                        // The flag starts true here, where analyticWordDetail starts it false.
                        dataList.add(DataWord(EntryData(countData - 1, true), TYPE_COLLAPSED_EXAMPLE))
                        if (!isIgnoreAddToOriginal) {
                            this@KoreaKoreaAdapter.dataList.add(
                                dataList.lastIndex,
                                DataWord(EntryData(countData - 1, true), TYPE_COLLAPSED_EXAMPLE)
                            )
                            countData += 1
                        }
                    }
                    if (countData > 0 && !isIgnoreAddToOriginal) {
                        withContext(Dispatchers.Main) {
                            // Same range arithmetic as in analyticWordDetail: the block ends at
                            // the given list's last index.
                            this@KoreaKoreaAdapter.notifyItemRangeInserted(dataList.lastIndex - countData + 1, countData)
                        }
                    }
                }
            }
            var countData = 0
            // Synonym, antonym and related groups are built exactly as in analyticWordDetail, with
            // the first two items of each group shown.
            for (snymWord in word.snymWord ?: ArrayList()) {
                val synonyms: MutableList<String> =
                    arrayListOf()
                val antonyms: MutableList<String> =
                    arrayListOf()
                val relateds: MutableList<String> =
                    arrayListOf()
                for (item in snymWord.content ?: arrayListOf()) {
                    val itemEdited = item.replace("\\[|\\]".toRegex(), "")
                    if (itemEdited.isNotEmpty() && (snymWord.kind ?: "") == "syno") synonyms.add(
                        itemEdited
                    )
                    if (itemEdited.isNotEmpty() && (snymWord.kind ?: "") == "anto") antonyms.add(
                        itemEdited
                    )
                    if (itemEdited.isNotEmpty() && (snymWord.kind ?: "") == "related") relateds.add(
                        itemEdited
                    )
                }
                if (synonyms.isNotEmpty()) {
                    val synonymLabel =
                        SnymLabelViewHolder.SnymLabel(snymWord.kind ?: "", false, synonyms.size - 2)
                    dataList.add(
                        DataWord(
                            EntryData(R.string.synonym, synonymLabel),
                            type = TYPE_WORD_SNYM_LABEL
                        )
                    )
                    if (!isIgnoreAddToOriginal) {
                        this@KoreaKoreaAdapter.dataList.add(
                            dataList.lastIndex,
                            DataWord(EntryData(R.string.synonym, synonymLabel), TYPE_WORD_SNYM_LABEL)
                        )
                        countData += 1
                    }
                    synonyms.forEachIndexed { index, synonym ->
                        val snymContentSynonym =
                            WordSnymContentViewHolder.SnymContent(
                                synonym.hightLightClickable(
                                    stringCallback = stringCallback,
                                    searchText
                                ), isSyn = true, isShow = index < 2
                            )
                        dataList.add(
                            DataWord(
                                snymContentSynonym,
                                type = TYPE_WORD_SNYM_CONTENT
                            )
                        )
                        if (!isIgnoreAddToOriginal) {
                            this@KoreaKoreaAdapter.dataList.add(
                                dataList.lastIndex,
                                DataWord(snymContentSynonym, TYPE_WORD_SNYM_CONTENT)
                            )
                            countData += 1
                        }
                    }
                }
                if (antonyms.isNotEmpty()) {
                    val antonymLabel =
                        SnymLabelViewHolder.SnymLabel(snymWord.kind ?: "", false, antonyms.size - 2)
                    dataList.add(
                        DataWord(EntryData(R.string.antonym, antonymLabel), type = TYPE_WORD_SNYM_LABEL)
                    )
                    if (!isIgnoreAddToOriginal) {
                        this@KoreaKoreaAdapter.dataList.add(
                            dataList.lastIndex,
                            DataWord(EntryData(R.string.antonym, antonymLabel), TYPE_WORD_SNYM_LABEL)
                        )
                        countData += 1
                    }
                    antonyms.forEachIndexed { index, antonym ->
                        val snymContentAntonym =
                            WordSnymContentViewHolder.SnymContent(
                                antonym.hightLightClickable(stringCallback, searchText),
                                isSyn = false, isShow = index < 2
                            )
                        dataList.add(
                            DataWord(
                                snymContentAntonym,
                                type = TYPE_WORD_SNYM_CONTENT
                            )
                        )
                        if (!isIgnoreAddToOriginal) {
                            this@KoreaKoreaAdapter.dataList.add(
                                dataList.lastIndex,
                                DataWord(snymContentAntonym, TYPE_WORD_SNYM_CONTENT)
                            )
                            countData += 1
                        }
                    }
                }
                if (relateds.isNotEmpty()) {
                    val labelRelated =
                        SnymLabelViewHolder.SnymLabel(snymWord.kind ?: "", false, relateds.size - 2)
                    dataList.add(
                        DataWord(
                            EntryData(R.string.txt_related, labelRelated),
                            type = TYPE_WORD_SNYM_LABEL
                        )
                    )
                    if (!isIgnoreAddToOriginal) {
                        this@KoreaKoreaAdapter.dataList.add(
                            dataList.lastIndex,
                            DataWord(EntryData(R.string.txt_related, labelRelated), TYPE_WORD_SNYM_LABEL)
                        )
                        countData += 1
                    }
                    relateds.forEachIndexed { index, related ->
                        val snymContentRelated =
                            WordSnymContentViewHolder.SnymContent(
                                related.hightLightClickable(stringCallback, searchText),
                                isSyn = false, isShow = index < 2
                            )
                        dataList.add(
                            DataWord(
                                snymContentRelated,
                                type = TYPE_WORD_SNYM_CONTENT
                            )
                        )
                        if (!isIgnoreAddToOriginal) {
                            this@KoreaKoreaAdapter.dataList.add(
                                dataList.lastIndex,
                                DataWord(snymContentRelated, TYPE_WORD_SNYM_CONTENT)
                            )
                            countData += 1
                        }
                    }
                }
            }
            if (countData > 0) {
                withContext(Dispatchers.Main) {
                    this@KoreaKoreaAdapter.notifyItemRangeInserted(dataList.lastIndex - countData + 1, countData)
                }
            }
        } catch (ignore: IndexOutOfBoundsException) {
        }
    }

    /**
     * Same scan as analyticsComment, started by replaceData once its detail pass is done:
     * auto-translated words get auto-translation rows, and offline words get a comment header, up
     * to three comments and a comment footer.
     */
    private fun analyticsCommentKorea() {
        if (context !is Activity) return
        this.coroutineHelper?.execute({
            var index = 0
            while (index < dataList.size) {
                try {
                    val dataWord = dataList[index]
                    if (dataWord.type == TYPE_WORD_FOOTER) {
                        val data = dataWord.data
                        if (data is Word) {
                            if (data.isGGTrans) {
                                withContext(Dispatchers.Main) {
                                    dataList[index] =
                                        DataWord(data = data, type = TYPE_WORD_AUTO_TRANSLATION)
                                    this@KoreaKoreaAdapter.notifyItemChanged(index)
                                }
                            } else if (!data.isOnlineWord) {
                                val comments = getListReports(data.id)
                                // The network call may have let the list shrink, so the index is
                                // checked again before any row is touched.
                                if (index !in dataList.indices) break
                                // The rows change on the main thread, together with their notices.
                                withContext(Dispatchers.Main) {
                                    dataList[index] =
                                        DataWord(
                                            data = EntryData(data, comments.size),
                                            TYPE_COMMENT_HEADER
                                        )
                                    if (index + 1 in dataList.indices && index + 1 <= dataList.lastIndex) {
                                        // Example: a footer at 10 with two comments gives header
                                        // 10, comments 11 and 12, comment footer 13, and a range
                                        // notice for 11 to 13.
                                        val shownComments =
                                            if (comments.size > 3) comments.subList(0, 3) else comments
                                        var indexDataAdded: Int? = null
                                        var commentIdAdded: Int? = null
                                        for (i in shownComments.indices) {
                                            val indexData = index + i + 1
                                            dataList.add(
                                                indexData,
                                                DataWord(data = shownComments[i], TYPE_COMMENT_BODY)
                                            )
                                            if (shownComments[i].userId != null && shownComments[i].userId == this@KoreaKoreaAdapter.preferenceHelper.userId) {
                                                commentIdAdded = shownComments[i].id
                                                indexDataAdded = indexData
                                            }
                                        }
                                        dataList.add(
                                            index = index + shownComments.size + 1,
                                            DataWord(
                                                data = EntryData(
                                                    data,
                                                    mutableListOf(indexDataAdded, commentIdAdded)
                                                ), type = TYPE_COMMENT_FOOTER
                                            )
                                        )
                                        this@KoreaKoreaAdapter.notifyItemChanged(index)
                                        this@KoreaKoreaAdapter.notifyItemRangeInserted(index + 1, shownComments.size + 1)
                                    }
                                }
                            }
                        }
                    }
                } catch (ignore: IndexOutOfBoundsException) {
                    break
                }
                index++
            }
        })
    }

    /**
     * Builds the rows for a further page in a separate list and inserts them in one block at the
     * loading row's index, so the loading row stays last. dataList must already hold at least the
     * loading row, since startIndex is its index when addData is called. Matching words get full
     * detail rows through analyticWordDetail with isIgnoreAddToOriginal true, so dataList itself
     * is not changed until onDone; analyticsComment then builds comment sections.
     */
    fun addData(wordList: List<Word>, onDone: () -> Unit) {
        // load more
        val startIndex = dataList.lastIndex
        val dataMore: MutableList<DataWord> = arrayListOf()
        // Example: with 30 rows, startIndex is 29; the new rows go in from 29 onward and the
        // loading row moves to the end.
        coroutineHelper?.execute(task = {
            delay(200)
            this.wordList.addAll(wordList)
            for (word in wordList) {
                // The matching test is applied to this page's list alone, so a page of exactly one
                // word is always expanded.
                if ((word.word.isMatch(searchText) && isDetail) || wordList.size == 1) {
                    hasWord = true
                    dataMore.add(DataWord(word, TYPE_LABEL))
                    analyticWordDetail(word, dataMore, true)
                }
            }
            if (!hasWord) {
                if (!listWords.isNullOrEmpty())
                    listWords.forEach {
                        if ((it.word.isMatch(searchText) && isDetail) || listWords.size == 1) {
                            dataMore.add(DataWord(it, TYPE_LABEL))
                            analyticWordKoreaDetail(it, dataMore, true)
                        }
                    }
            }
            for (word in wordList) {
                // Same test as above, so each word of the page appears once.
                if ((word.word.isMatch(searchText) && isDetail) || wordList.size == 1) continue
                dataMore.add(DataWord(word, TYPE_SIMPLE))
            }
        }, onDone = {
            dataList.addAll(startIndex, dataMore)
            this.notifyItemRangeInserted(startIndex, dataMore.size)
            onDone()
            this.analyticsComment()
        })
    }

    @Synchronized
    private fun getListReports(idWord: Int): MutableList<OpenDict.Datum> {
        val listReport: MutableList<OpenDict.Datum> = mutableListOf()
        try {
            val response: Response<JsonElement> = PrineroClient.prineroApiClient().getOpenDictRcv(
                preferenceHelper.minderToken,
                idWord,
                MyDatabase.databaseName,
                1
            ).execute()
            if (response.isSuccessful) {
                // The body is turned back into JSON text and parsed as OpenDict; the null check
                // below covers a body that parses to nothing.
                val json = "${response.body()}"
                try {
                    val dataObject: OpenDict? = Gson().fromJson(
                        json,
                        object : TypeToken<OpenDict>() {}.type
                    )
                    if (dataObject != null && dataObject.status == 200) {
                        listReport.addAll(dataObject.data)
                    }
                } catch (ignore: JSONException) {

                }
            }
        } catch (ignore: Throwable) {
        }
        return listReport
    }


    /**
     * Only a real change of the flag sends a notice, and it targets the last row, which
     * replaceData and addData keep as the loading row.
     */
    fun isShowLoadMore(isShow: Boolean) {
        if (this.canLoadMore == isShow) {
            return
        }
        this.canLoadMore = isShow
        this.notifyItemChanged(dataList.lastIndex)
    }

    /**
     * One adapter row: a payload whose class must match what onBindViewHolder expects for its
     * type; type defaults to TYPE_LABEL.
     */
    inner class DataWord(var data: Any, var type: Int = TYPE_LABEL)

    /**
     * Two-slot payload whose meaning depends on the row type: kind (content, means count minus 3),
     * meaning (mean, one-element Boolean list), example (shown flag, example), collapsed (count
     * after the first, flag), comment header (word, comment count), comment footer (word, [row
     * index, comment id]), synonym label (title resource id, label). The slots are vars so that
     * the click handlers can update them in place.
     */
    inner class EntryData(var value1: Any, var value2: Any)

    /**
     * View type ids stored in each row and returned by getItemViewType; onCreateViewHolder maps
     * each one to a holder, so they only need to be distinct.
     */
    companion object {
        private const val TYPE_LABEL = 0
        private const val TYPE_SIMPLE = 1
        private const val TYPE_LOADING = 2
        private const val TYPE_KIND = 3
        private const val TYPE_WORD_MEAN = 4
        private const val TYPE_WORD_EXAMPLE = 5
        private const val TYPE_COMMENT_HEADER = 6
        private const val TYPE_COMMENT_BODY = 7
        private const val TYPE_COMMENT_FOOTER = 8
        private const val TYPE_WORD_FOOTER = 9
        private const val TYPE_WORD_AUTO_TRANSLATION = 10
        private const val TYPE_WORD_SNYM_LABEL = 11
        private const val TYPE_WORD_SNYM_CONTENT = 12
        private const val TYPE_WORD_FAMILY_CONTENT = 13
        private const val TYPE_COLLAPSED_EXAMPLE = 14
    }
}
