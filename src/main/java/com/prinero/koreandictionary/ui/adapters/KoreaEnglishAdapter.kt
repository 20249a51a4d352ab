/*
 * Turns dictionary search results into the flat row list of a RecyclerView adapter: every Word is
 * expanded into DataWord rows tagged with a view type, and getItemViewType, onCreateViewHolder and
 * onBindViewHolder map each type to a holder and a payload. replaceData empties everything and
 * rebuilds the rows after a pause, ending with a loading row, while addData builds a page of rows
 * in a separate list and splices it in where that loading row sits. The detail builders add kind,
 * mean, example, collapsed-example and snym label/content rows per word. The comment scans turn
 * each TYPE_WORD_FOOTER row into an auto-translation row, or into a header followed by up to three
 * comment rows and a comment footer fetched through PrineroClient. Taps handled in
 * onBindViewHolder edit dataList in place and then send the matching notify calls, so dataList,
 * wordList, hasWord and searchText are state that all these paths share.
 */
package com.prinero.koreandictionary.ui.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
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

/**
 * Holds the rows for one list. listWords is a fallback set of words, used only when none of the
 * words handed to replaceData or addData matches. The helpers are called through ?., so with a
 * null coroutineHelper replaceData only empties the list, addData adds nothing and tap handlers
 * change nothing. The other callbacks are passed on to holders unchanged, except
 * onAnalyticsFished, which replaceData calls with the size of its word list.
 */
class KoreaEnglishAdapter constructor(
    internal val listWords: List<Word>?,
    private val context: Context,
    private var stringCallback: StringCallback? = null,
    private val coroutineHelper: CoroutineHelper?,
    private val speakTextHelper: SpeakTextHelper?,
    private val requestCommentCallback: ((commentRequest: CommentRequest, onNext: () -> Unit) -> Unit)?,
    private val onAnalyticsFished: (numWords: Int) -> Unit,
    private val onSendCallback: ((commentRequest: CommentRequest, onBeforeSend: (isLogin: Boolean) -> Unit) -> Unit)?,
    private val onLikeComment: (
        commentId: Int,
        value: String,
        onServerResponse: (isLogin: Int) -> Unit
    ) -> Unit,
    private val onCallbackClickFeedback: (wordValue: String, feedbackFrom: String) -> Unit
) : BaseCommentAdapter(context) {
    /**
     * View-type ids. Each DataWord carries one of them, getItemViewType returns it unchanged and
     * onCreateViewHolder picks the holder from it; any id not listed there, TYPE_SIMPLE included,
     * falls to SimpleViewHolder. TYPE_WORD_SNYM_LABEL reuses the kind layout and
     * TYPE_WORD_SNYM_CONTENT the mean layout, each with its own holder class.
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

    /**
     * The value bound into the trailing loading row; it changes only through isShowLoadMore.
     */
    private var canLoadMore = false
    /**
     * Clears hasWord, so the next replaceData or addData uses the listWords fallback unless one of
     * its own words matches; nothing else in this class sets it back to false.
     */
    fun setHasWord() {
        hasWord = false
    }

    private var onAddNewWordClickCallBack: ((Word) -> Unit)? = null
    /**
     * Becomes true when any word in replaceData or addData gets a label row, and gates the
     * listWords fallback. It carries over between calls: after one match, later pages skip the
     * fallback until setHasWord runs.
     */
    internal var hasWord = false
    /**
     * Query text used both to choose which words get label rows, through isMatch, and to highlight
     * text. It is read while rows are built and again on every bind, so it needs to be set before
     * replaceData or addData.
     */
    var searchText = ""
    /**
     * When false, no word is expanded because of a match; only a single-word list still gets a
     * label row, and every other word becomes a simple row.
     */
    var isDetail = true
    /**
     * Every word passed to replaceData and addData, in arrival order. replaceData clears it first,
     * and the comment header tap rebuilds the whole list from a copy of it.
     */
    var wordList = mutableListOf<Word>()
    /**
     * The rows the adapter shows, index for index with adapter positions. Each change has to be
     * covered by a notify call before RecyclerView reads the list again: replaceData uses one
     * notifyDataSetChanged, the other paths use ranged or single-item notices.
     */
    internal var dataList = mutableListOf<DataWord>()

    /**
     * Inflates the layout for a view type with attachToRoot false, because RecyclerView attaches
     * the item view itself; the holder class returned here is what onBindViewHolder tests to
     * choose how to bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LABEL -> WordLabelViewHolder(
                ItemWordLabelBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            TYPE_KIND -> KindViewHolder(
                ItemWordKindBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            TYPE_WORD_MEAN -> WordMeanViewHolder(
                ItemWordMeanBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            TYPE_WORD_EXAMPLE -> WordExampleViewHolder(
                ItemWordExampleBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            TYPE_WORD_SNYM_LABEL -> SnymLabelViewHolder(
                ItemWordKindBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            TYPE_WORD_SNYM_CONTENT -> WordSnymContentViewHolder(
                ItemWordMeanBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            TYPE_WORD_FAMILY_CONTENT -> WordFamilyContentViewHolder(
                ItemWordFamilyContentBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            TYPE_COLLAPSED_EXAMPLE -> CollapsedExampleViewHolder(
                ItemCollapsedExampleBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            TYPE_COMMENT_HEADER -> CommentHeaderViewHolder(
                ItemCommentHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            TYPE_COMMENT_BODY -> CommentBodyViewHolder(
                ItemCommentBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            TYPE_COMMENT_FOOTER -> CommentFooterViewHolder(
                ItemCommentFooterBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            TYPE_WORD_FOOTER -> WordFooterViewHolder(
                ItemWordFooterBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            TYPE_LOADING -> BaseLoadMoreViewHolder(
                ItemLoadMoreBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            TYPE_WORD_AUTO_TRANSLATION -> AutoTranslateMarkViewHolder(
                ItemWordAutoTranslationMarkBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
            else -> SimpleViewHolder(
                ItemWordSimpleBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding depends on both the holder class and the payload class. When they do not pair
        // up, for example a WordLabelViewHolder whose row holds an EntryData, no branch binds, and
        // the recycled view keeps what it showed before.
        val dataWord = dataList[position].data
        if (holder is SimpleViewHolder && dataWord is Word) {
            holder.bindView(
                dataWord,
                dataWord.word ?: "",
                searchText,
                speakTextHelper,
                stringCallback
            )
        } else if (holder is WordLabelViewHolder && dataWord is Word) {
            holder.bindView(
                dataWord,
                searchText,
                speakTextHelper,
                preferenceHelper,
                onCallbackClickFeedback
            )
        } else if (holder is KindViewHolder && dataWord is EntryData) {
            // value1 is the Word.Content and value2 the count the builders store as means.size -
            // 3: 5 means give 2, 1 mean gives -2, and null means give (3 - 3) = 0.
            val content = dataWord.value1
            val count = dataWord.value2
            if (content is Word.Content && count is Int) {
                holder.bindView(
                    speakTextHelper,
                    content,
                    searchText,
                    stringCallback,
                    count,
                ) {
                    // Writes 0 into value2 of the row at the holder's position when tapped, then
                    // redraws everything. A content with 5 means goes from 2 to 0.
                    val start = holder.adapterPosition
                    // adapterPosition is read when the tap happens, so it is the row's position at
                    // that moment, not at bind time; the row is fetched again inside the work
                    // block and only changed if it still holds an EntryData.
                    coroutineHelper?.execute({
                        val kindData = dataList[start].data
                        if (kindData is EntryData) {
                            kindData.value2 = 0
                        }
                    }, {
                        notifyDataSetChanged()
                    })
                }
            }
        } else if (holder is WordMeanViewHolder && dataWord is EntryData) {
            val mean = dataWord.value1
            val isShowExample = dataWord.value2
            if (mean is Word.Mean && isShowExample is MutableList<*>) {
                // The builders always store mutableListOf(false) here, so first() has an element;
                // an empty list would throw NoSuchElementException. Only a Boolean first element
                // is bound.
                val first = isShowExample.first()
                if (first is Boolean) {
                    holder.bindView(mean, searchText, first)
                }
            }
        } else if (holder is WordExampleViewHolder) {
            // value1 is the first-example flag and value2 either a KoreaKoreaWord.ContentExample
            // or an Example; bindView gets the one present and null for the other. The flag is num
            // == 0 in analyticWordDetail and always true in analyticWordKoreaDetail.
            if (dataWord is EntryData) {
                val isFirst = dataWord.value1
                val item = dataWord.value2
                if (isFirst is Boolean) {
                    when (item) {
                        is KoreaKoreaWord.ContentExample -> {
                            holder.bindView(null, item, speakTextHelper, isFirst)
                        }
                        is Example -> {
                            holder.bindView(item, null, speakTextHelper, isFirst)
                        }
                    }
                }
            }
        } else if (holder is CollapsedExampleViewHolder && dataWord is EntryData) {
            // value1 is the example count minus one and value2 the collapsed state. The tap writes
            // the opposite of the value captured at this bind, and notifyDataSetChanged rebinds
            // with the new value, so successive taps go false, true, false.
            val amountOfExample = dataWord.value1
            val isCollapsed = dataWord.value2
            if (amountOfExample is Int && isCollapsed is Boolean) {
                holder.bindView(amountOfExample, isCollapsed) {
                    coroutineHelper?.execute({
                        dataWord.value2 = !isCollapsed
                    }, {
                        notifyDataSetChanged()
                    })
                }
            }
        } else if (holder is CommentHeaderViewHolder) {
            if (dataWord is EntryData) {
                val word = dataWord.value1
                val amountOfComment = dataWord.value2
                if (word is Word && amountOfComment is Int) {
                    // Tapping the header rebuilds the whole list. A copy is passed because
                    // replaceData clears this.wordList before reading its argument; passing
                    // wordList itself would leave an empty list to rebuild from.
                    holder.bindView(amountOfComment, context, word, requestCommentCallback) {
                        val wordListTemp: MutableList<Word> = mutableListOf()
                        wordListTemp.addAll(wordList)
                        replaceData(wordListTemp)
                    }
                }
            }
        } else if (holder is CommentBodyViewHolder) {
            // Comment rows hold the OpenDict.Datum itself; onLikeComment is handed on unchanged.
            if (dataWord is OpenDict.Datum) {
                holder.bindView(dataWord, onLikeComment)
            }
        } else if (holder is CommentFooterViewHolder) {
            if (dataWord is EntryData) {
                val comment = dataWord.value1
                val commentIndexAndIdUserIdComment = dataWord.value2
                if (comment is Word
                    && commentIndexAndIdUserIdComment is MutableList<*>
                ) {
                    // value2 is built by the comment scans as mutableListOf(commentIndex,
                    // idMyComment), both nullable, so its size is 2 and the as Int? casts accept
                    // null when none of the shown comments is the user's.
                    if (commentIndexAndIdUserIdComment.size == 2) {
                        holder.bindView(
                            comment,
                            commentIndexAndIdUserIdComment[0] as Int?,
                            commentIndexAndIdUserIdComment[1] as Int?,
                            { item, param ->
                                if (item is OpenDict.Datum && param == null) {
                                    // data vừa mới thêm
                                    val start = dataList.indexOfFirst { it.data === dataWord }
                                    // start is found by identity (===) against the EntryData
                                    // captured at this bind, so it is the footer's current row
                                    // even when rows above it moved since the bind.
                                    dataList.add(start, DataWord(item, TYPE_COMMENT_BODY))
                                    // The new comment is inserted at the footer's current position,
                                    // so the footer moves down one row and the comment becomes the
                                    // last body above it.
                                    notifyItemInserted(start)
                                    // The nearest TYPE_COMMENT_HEADER at or above start belongs to
                                    // this footer, because the comment scans place a word's
                                    // header, bodies and footer next to each other; break stops
                                    // there, so headers of earlier words are untouched. A header
                                    // showing 3 then shows 4.
                                    coroutineHelper?.execute({
                                        // update the comment count shown in the header above
                                        for (headerIndex in start downTo 0) {
                                            val header = dataList[headerIndex]
                                            val headerData = header.data
                                            if (header.type == TYPE_COMMENT_HEADER && headerData is EntryData) {
                                                val amount = headerData.value2
                                                if (amount is Int) {
                                                    headerData.value2 = amount + 1
                                                }
                                                withContext(Dispatchers.Main) {
                                                    notifyItemChanged(headerIndex)
                                                }
                                                break
                                            }
                                        }
                                    })
                                } else if (item is String && param != null) {
                                    // data vừa sửa
                                    val dataEdit = dataList[param].data
                                    // param is used as the row index of the edited comment; the
                                    // Datum is changed in place, so it keeps its position and only
                                    // that row is rebound.
                                    if (dataEdit is OpenDict.Datum) {
                                        dataEdit.mean = item
                                    }
                                    notifyItemChanged(param)
                                }
                            },
                            onSendCallback
                        )
                    }
                }
            }
        } else if (holder is SnymLabelViewHolder) {
            if (dataWord is EntryData) {
                val title = dataWord.value1
                val snymLabel = dataWord.value2
                // value1 is a string resource id, R.string.synonym, R.string.antonym or
                // R.string.txt_related, turned into text here; value2 is the SnymLabel object,
                // shared with its mirrored row when the builder mirrored it.
                if (title is Int && snymLabel is SnymLabelViewHolder.SnymLabel) {
                    holder.bindView(
                        snymLabel,
                        context.getString(title)
                    ) {
                        // The rows past the first two below the label follow its state, then every
                        // row from the label to the end of the list is redrawn. With 20 rows and
                        // the label at 12, rows 12 to 19 are redrawn.
                        val start = holder.adapterPosition
                        coroutineHelper?.execute({
                            var index = start + 1
                            // The loop stops at the first row that is not TYPE_WORD_SNYM_CONTENT,
                            // so only this label's entries change. index - start < 3 keeps offsets
                            // 1 and 2 shown whatever isShow is: with the label at 12 and isShow
                            // false, rows 13 and 14 show and 15 onward hide.
                            while (index < dataList.size && dataList[index].type == TYPE_WORD_SNYM_CONTENT) {
                                (dataList[index].data as? WordSnymContentViewHolder.SnymContent)?.isShow = snymLabel.isShow || index - start < 3
                                index++
                            }
                            // This value is what the second block receives as itemCount.
                            dataList.size - start
                        }, { itemCount ->
                            notifyItemRangeChanged(start, itemCount)
                        })
                    }
                }

            }
        } else if (holder is WordSnymContentViewHolder &&
            dataWord is WordSnymContentViewHolder.SnymContent
        ) {
            holder.bindView(dataWord, stringCallback)
        } else if (holder is WordFamilyContentViewHolder &&
            dataWord is WordFamilyContentViewHolder.WordFamily
        ) {
            holder.bindView(dataWord)
        } else if (holder is BaseLoadMoreViewHolder) {
            // The loading row only reflects canLoadMore; isShowLoadMore rebinds it when the flag
            // changes.
            holder.bindView(canLoadMore)
        } else if (holder is AutoTranslateMarkViewHolder && dataWord is Word) {
            // onAddNewWordClickCallBack is handed over as it stands at bind time.
            holder.bindView(dataWord, onAddNewWordClickCallBack)
        }
    }

    override fun getItemCount() = dataList.size

    /**
     * Types come straight from the rows, so the comment scans change a row's type by replacing its
     * DataWord at the same index.
     */
    override fun getItemViewType(position: Int) = dataList[position].type

    /**
     * Replaces every row. Both lists are emptied and notified at once, so nothing stale shows
     * during the 400 ms pause; rows are then built in the work block and shown by one
     * notifyDataSetChanged in the second block. Inside this method wordList is the parameter and
     * this.wordList the field.
     */
    fun replaceData(wordList: List<Word>) {
        coroutineHelper?.clearJob()
        this.wordList.clear()
        dataList.clear()
        notifyDataSetChanged()
        coroutineHelper?.execute({
            delay(400)

            this.wordList.addAll(wordList)
            wordList.forEach { word ->
                if ((word.word.isMatch(searchText) && isDetail) || wordList.size == 1) {
                    // A word gets a label row, followed at once by its kind and mean rows from
                    // analyticWordKorea, when isMatch(searchText) holds and isDetail is true, or
                    // when the list has exactly one word, whatever it matches.
                    hasWord = true
                    dataList.add(DataWord(word, TYPE_LABEL))
                    analyticWordKorea(word)
                }
            }
            // Falls back to listWords when no word has matched. Each label is appended just
            // ahead of its kind and mean rows.
            if (!hasWord) {
                if (!listWords.isNullOrEmpty()) {
                    listWords.forEach { word ->
                        if ((word.word.isMatch(searchText) && isDetail) || listWords.size == 1) {
                            dataList.add(DataWord(word, TYPE_LABEL))
                            // analyticWord, unlike analyticWordKorea, passes each mean through
                            // getTranslateSentence and appends its explain to the highlighted
                            // mean.
                            analyticWord(word)
                        }
                    }
                }
            }
            // Same test as above, negated: each word without a label becomes one simple row, so
            // all label blocks come before all simple rows. With three words where only the second
            // matches, the list reads label, its kind and mean rows, simple for the first, simple
            // for the third, then loading.
            wordList.forEach { word ->
                if ((word.word.isMatch(searchText) && isDetail) || wordList.size == 1) {
                    return@forEach
                } else {
                    dataList.add(DataWord(word, TYPE_SIMPLE))
                }
            }

            // add footer loading...
            dataList.add(DataWord(0, TYPE_LOADING))
        }, {
            // onAnalyticsFished gets the size of this call's word list, not the row count. The
            // comment scan starts only when that list is not empty; the check runs as its own
            // execute, and its result arrives as hasData.
            notifyDataSetChanged()
            onAnalyticsFished(wordList.size)
            // bắt đầu phân tích comments
            coroutineHelper?.execute({
                wordList.isNotEmpty()
            }, { hasData ->
                if (hasData) {
                    analyticsCommentKorea()
                }
            })
        })
    }


    /**
     * Builds one word's rows into the given list: a kind row per content with a kind, a mean row
     * per mean followed by its examples and, with more than one example, a collapsed row, then
     * label and content rows for each snymWord. With isIgnoreAddToOriginal true it also sets
     * wordSetter and meanSetter and grows only the given list; with false each row is also
     * inserted into this.dataList at the same index and announced with ranged notices. An
     * IndexOutOfBoundsException ends the build quietly, keeping rows added so far.
     */
    internal suspend fun analyticWordDetail(
        word: Word,
        dataList: MutableList<DataWord>,
        isIgnoreAddToOriginal: Boolean,
    ) {
        try {
            // wordSetter gets addPinyin when there is a pronunciation; otherwise the word is
            // highlighted if it contains searchText and left plain if not. word.word must not be
            // null on that second path, because of the !!.
            if (isIgnoreAddToOriginal) {
                // word
                word.wordSetter = if (word.pronunciation.orEmpty().isNotEmpty()) {
                    word.word.orEmpty().addPinyin(word.pronunciation.orEmpty(), searchText)
                } else {
                    if (word.word!!.contains(searchText)) {
                        word.word.highlight(searchText)
                    } else {
                        SpannableString(word.word)
                    }
                }
            }

            withContext(Dispatchers.Main) {
                notifyItemChanged(dataList.lastIndex)// word label
            }
            // contents
            word.contents.forEach { it ->

                if (!it.kind.isNullOrEmpty()) {
                    it.kind = it.kind.upperFirstCase()
                    // The kind row's count follows the means.size - 3 rule, e.g. 2 means give -1
                    // and null means give 0; the kind text is capitalized on the model itself.
                    dataList.add(DataWord(EntryData(it, (it.means?.size ?: 3) - 3), TYPE_KIND))// kind
                }

                // mean
                it.means?.forEach { means ->
                    means.mean = GetGoogleTranslateHelper.getTranslateSentence(
                        MyDatabase.languageApp,
                        "ko",
                        means.mean.upperFirstCase()
                    )
                    // The getTranslateSentence result has already replaced means.mean on the
                    // model, so building the same Word again starts from the stored result;
                    // explain is capitalized in place too.
                    means.explain = means.explain.upperFirstCase()
                    if (isIgnoreAddToOriginal) {
                        // Spaces around each semicolon collapse to a single space after it, so "a
                        // ;  b" becomes "a; b"; a non-empty explain is appended after one space,
                        // and hightLightMean gets the colorOrange resource color.
                        means.meanSetter = (means.mean.orEmpty().replace("[ ]*;[ ]*".toRegex(), "; ").trim()).hightLightMean(
                            if (!means.explain.isNullOrEmpty()) " ${means.explain}" else "",
                            ContextCompat.getColor(context, R.color.colorOrange)
                        )
                    }
                    // Each mean row starts with the single Boolean false that the
                    // WordMeanViewHolder branch reads with first().
                    dataList.add(DataWord(EntryData(means, mutableListOf(false)), TYPE_WORD_MEAN))
                    // example: stored ids are loaded from the database, inline ones are parsed as json
                    val exampleIds = mutableListOf<Int>()
                    // Gson reads untyped JSON numbers as Double, so a Double entry is taken as an
                    // example id, 12.0 becoming 12, for the database lookup below. Any other entry
                    // becomes an Example by serializing it and parsing it back, and an entry that
                    // fails with JsonSyntaxException is skipped without a row.
                    var sizeExample = 0
                    (means.examples ?: mutableListOf()).forEachIndexed { num, example ->
                        if (example is Double) {
                            exampleIds.add(example.toInt())
                        } else {
                            try {
                                val exampleItem = Gson().fromJson(Gson().toJson(example), Example::class.java)
                                exampleItem.e = exampleItem.e.upperFirstCase()
                                exampleItem.m = exampleItem.m.upperFirstCase()
                                exampleItem.convertSpannable(searchText, stringCallback)
                                // num counts every entry of means.examples, ids included, so the
                                // first-example flag is true only for an inline example at entry
                                // 0: for [3.0, {…}] the inline example is num 1 and gets false.
                                dataList.add(
                                    DataWord(
                                        EntryData(
                                            num == 0,
                                            exampleItem
                                        ), TYPE_WORD_EXAMPLE
                                    )
                                )
                                // When mirroring, the same row goes into this.dataList at the
                                // index it has in the given list, only while that index lies
                                // inside this.dataList and the adapter list has more than one row;
                                // otherwise only the given list grows.
                                if (!isIgnoreAddToOriginal && dataList.lastIndex in 0 until this.dataList.size && this.dataList.size > 1) {
                                    this.dataList.add(
                                        dataList.lastIndex, DataWord(
                                            EntryData(
                                                num == 0,
                                                exampleItem
                                            ), TYPE_WORD_EXAMPLE
                                        )
                                    )
                                }
                                sizeExample++
                            } catch (e: JsonSyntaxException) {
                            }
                        }
                    }
                    // Stored examples are read in one query for all collected ids, and num
                    // restarts at 0 here, so the first of them gets the first-example flag true
                    // even after inline examples.
                    MyDatabase.getInstance(context).getExampleByIDs(exampleIds)
                        .forEachIndexed { num, exampleItem ->
                            exampleItem.e = exampleItem.e.upperFirstCase()
                            exampleItem.m = exampleItem.m.upperFirstCase()
                            exampleItem.convertSpannable(searchText, stringCallback)
                            dataList.add(
                                DataWord(
                                    EntryData(
                                        num == 0,
                                        exampleItem
                                    ), TYPE_WORD_EXAMPLE
                                )
                            )
                            if (!isIgnoreAddToOriginal && dataList.lastIndex in 0 until this.dataList.size && this.dataList.size > 1) {
                                this.dataList.add(
                                    dataList.lastIndex, DataWord(
                                        EntryData(
                                            num == 0,
                                            exampleItem
                                        ), TYPE_WORD_EXAMPLE
                                    )
                                )
                            }
                            sizeExample++
                        }
                    // add example collapsed item
                    if (sizeExample > 1) {
                        // collapsed item
                        dataList.add(
                            DataWord(
                                EntryData(
                                    sizeExample - 1,
                                    false
                                ), TYPE_COLLAPSED_EXAMPLE
                            )
                        )
                        // The collapsed row stores the count beyond the first example, e.g. 3
                        // examples give 2, and false as its state; a mean with zero or one example
                        // gets none. When mirrored, sizeExample grows by one so the range notice
                        // below also covers the collapsed row.
                        if (!isIgnoreAddToOriginal) {
                            this.dataList.add(
                                dataList.lastIndex, DataWord(
                                    EntryData(
                                        sizeExample - 1,
                                        false
                                    ), TYPE_COLLAPSED_EXAMPLE
                                )
                            )
                            sizeExample++
                        }
                    }

                    // Notices are sent only while mirroring, as one range ending at the given
                    // list's last index: with lastIndex 20 and sizeExample 4, rows 17 to 20 are
                    // announced as inserted.
                    if (sizeExample > 0) {
                        if (!isIgnoreAddToOriginal) {
                            withContext(Dispatchers.Main) {
                                notifyItemRangeInserted(dataList.lastIndex - sizeExample + 1, sizeExample)
                                // collapsed item
                                notifyItemChanged(dataList.lastIndex)
                                notifyItemChanged(dataList.size - 1)
                            }
                        }
                    }

                }
            }
            // snym
            var amountSnymContent = 0
            // Each snymWord is split by its kind: every entry loses its square brackets, so
            // "[abc]" becomes "abc" and "[]" is dropped as empty, then goes to the list for kind
            // "syno", "anto" or "related"; any other kind adds nothing. Each snymWord gets fresh
            // lists, so two snymWords of one kind give two labels.
            word.snymWord?.forEach { snymWord ->
                val synoContent = mutableListOf<String>()
                val antoContent = mutableListOf<String>()
                val relatedContent = mutableListOf<String>()
                snymWord.content?.forEach { stringTemp ->
                    var e = stringTemp.replace("\\[|\\]".toRegex(), "")
                    if (e.isNotEmpty() && snymWord.kind.orEmpty() == "syno") {
                        synoContent.add(e)
                    }
                    e = stringTemp.replace("\\[|\\]".toRegex(), "")
                    if (e.isNotEmpty() && snymWord.kind.orEmpty() == "anto") {
                        antoContent.add(e)
                    }
                    e = stringTemp.replace("\\[|\\]".toRegex(), "")
                    if (e.isNotEmpty() && snymWord.kind.orEmpty() == "related") {
                        relatedContent.add(e)
                    }

                }
                // synm label : synonym
                if (synoContent.isNotEmpty()) {
                    // The third argument is the entry count minus two, e.g. 5 entries give 3 and 1
                    // entry gives -1. This one SnymLabel object goes into the given list and, when
                    // mirroring, into this.dataList as well, so both rows share its state.
                    val snymLabel =
                        SnymLabelViewHolder.SnymLabel(snymWord.kind.orEmpty(), false, synoContent.size - 2)
                    dataList.add(
                        DataWord(
                            EntryData(R.string.synonym, snymLabel),
                            TYPE_WORD_SNYM_LABEL
                        )
                    )
                    if (!isIgnoreAddToOriginal) {
                        this.dataList.add(
                            dataList.lastIndex,
                            DataWord(
                                EntryData(R.string.synonym, snymLabel),
                                TYPE_WORD_SNYM_LABEL
                            )
                        )
                        amountSnymContent++
                    }

                    // index < 2 is true only for the first two entries; the second argument is
                    // true for "syno" entries and false for "anto" and "related" ones.
                    // amountSnymContent counts only mirrored rows.
                    synoContent.forEachIndexed { index, stringTemp ->
                        val e = stringTemp.hightLightClickable(stringCallback, searchText)
                        dataList.add(
                            DataWord(
                                WordSnymContentViewHolder.SnymContent(
                                    e,
                                    true,
                                    index < 2
                                ), TYPE_WORD_SNYM_CONTENT
                            )
                        )
                        if (!isIgnoreAddToOriginal) {
                            this.dataList.add(
                                dataList.lastIndex,
                                DataWord(
                                    WordSnymContentViewHolder.SnymContent(
                                        e,
                                        true,
                                        index < 2
                                    ), TYPE_WORD_SNYM_CONTENT
                                )
                            )
                            amountSnymContent++
                        }
                    }
                }
                // synm label : antonym
                if (antoContent.isNotEmpty()) {
                    val snymLabel =
                        SnymLabelViewHolder.SnymLabel(snymWord.kind.orEmpty(), false, antoContent.size - 2)
                    dataList.add(
                        DataWord(
                            EntryData(R.string.antonym, snymLabel),
                            TYPE_WORD_SNYM_LABEL
                        )
                    )
                    if (!isIgnoreAddToOriginal) {
                        this.dataList.add(
                            dataList.lastIndex,
                            DataWord(EntryData(R.string.antonym, snymLabel), TYPE_WORD_SNYM_LABEL)
                        )
                        amountSnymContent++
                    }

                    antoContent.forEachIndexed { index, stringTemp ->
                        val e = stringTemp.hightLightClickable(stringCallback, searchText)
                        dataList.add(
                            DataWord(
                                WordSnymContentViewHolder.SnymContent(
                                    e,
                                    false,
                                    index < 2
                                ), TYPE_WORD_SNYM_CONTENT
                            )
                        )
                        if (!isIgnoreAddToOriginal) {
                            this.dataList.add(
                                dataList.lastIndex,
                                DataWord(
                                    WordSnymContentViewHolder.SnymContent(
                                        e,
                                        false,
                                        index < 2
                                    ), TYPE_WORD_SNYM_CONTENT
                                )
                            )
                            amountSnymContent++
                        }
                    }
                }
                // synm label : related
                if (relatedContent.isNotEmpty()) {
                    val snymLabel =
                        SnymLabelViewHolder.SnymLabel(snymWord.kind.orEmpty(), false, relatedContent.size - 2)
                    dataList.add(
                        DataWord(
                            EntryData(R.string.txt_related, snymLabel),
                            TYPE_WORD_SNYM_LABEL
                        )
                    )
                    if (!isIgnoreAddToOriginal) {
                        this.dataList.add(
                            dataList.lastIndex, DataWord(
                                EntryData(R.string.txt_related, snymLabel),
                                TYPE_WORD_SNYM_LABEL
                            )
                        )
                        amountSnymContent++
                    }

                    relatedContent.forEachIndexed { index, stringTemp ->
                        val e = stringTemp.hightLightClickable(stringCallback, searchText)
                        dataList.add(
                            DataWord(
                                WordSnymContentViewHolder.SnymContent(
                                    e,
                                    false,
                                    index < 2
                                ), TYPE_WORD_SNYM_CONTENT
                            )
                        )
                        if (!isIgnoreAddToOriginal) {
                            this.dataList.add(
                                dataList.lastIndex,
                                DataWord(
                                    WordSnymContentViewHolder.SnymContent(
                                        e,
                                        false,
                                        index < 2
                                    ), TYPE_WORD_SNYM_CONTENT
                                )
                            )
                            amountSnymContent++
                        }
                    }
                }
            }
            // Snym rows are announced only when some were mirrored, as one range ending at the
            // given list's last index: 6 mirrored rows with lastIndex 30 cover rows 25 to 30.
            if (amountSnymContent > 0) {
                withContext(Dispatchers.Main) {
                    notifyItemRangeInserted(dataList.lastIndex - amountSnymContent + 1, amountSnymContent)
                    notifyItemChanged(dataList.lastIndex)
                    notifyItemChanged(dataList.lastIndex + 1)
                }
            }
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    /**
     * Scans every row for TYPE_WORD_FOOTER. A Word marked isGGTrans gets an auto-translation row
     * in its place; a Word that is not isOnlineWord has its comments fetched, and its row becomes
     * a header followed by up to three comment rows and a comment footer. Nothing happens unless
     * context is an Activity. The scan moves on one row at a time, so rows it just inserted are
     * visited next and passed over, since none is TYPE_WORD_FOOTER.
     */
    internal fun analyticsComment() {
        if (context !is Activity) {
            return
        }
        coroutineHelper?.execute({
            try {
                var index = 0
                while (index < dataList.size) {
                    when {
                        dataList[index].type == TYPE_WORD_FOOTER -> {
                            val wordTemp = dataList[index].data
                            if (wordTemp is Word) {
                                if (wordTemp.isGGTrans) {
                                    withContext(Dispatchers.Main) {
                                        dataList[index] = DataWord(wordTemp, TYPE_WORD_AUTO_TRANSLATION)
                                        notifyItemChanged(index)
                                    }
                                } else if (!wordTemp.isOnlineWord) {
                                    // getListReports returns only after its request completes and
                                    // gives an empty list on any failure, which still yields a
                                    // header with count 0 and a footer holding [null, null].
                                    var comments = getListReports(wordTemp.id)
                                    // index is checked again after the fetch because dataList can
                                    // change while it waits; if the index is out of range the rest
                                    // of the scan is abandoned through return@execute.
                                    if (index in 0 until dataList.size) {
                                        // The rows change on the main thread, together with their notices.
                                        withContext(Dispatchers.Main) {
                                            // The header's count is the full number fetched,
                                            // before the cut to three: 7 comments give a header of
                                            // 7 and three comment rows.
                                            dataList[index] = DataWord(
                                                EntryData(wordTemp, comments.size),
                                                TYPE_COMMENT_HEADER
                                            )
                                            val firstCommentIndex = index + 1
                                            // When the header is the last row, only the header
                                            // replacement happens and no comment rows or footer
                                            // follow it.
                                            if (firstCommentIndex in 0 until dataList.size && firstCommentIndex <= dataList.lastIndex) {
                                                comments = if (comments.size > 3) {
                                                    comments.subList(0, 3)
                                                } else {
                                                    comments
                                                }
                                                // commentIndex and idMyComment record the position
                                                // and id of a shown comment whose userId equals
                                                // preferenceHelper.userId; a later match overwrites
                                                // an earlier one, and both stay null when none of
                                                // the first three match.
                                                var commentIndex: Int? = null
                                                var idMyComment: Int? = null
                                                comments.indices.forEach { indexComment ->
                                                    val positionComment = firstCommentIndex + indexComment
                                                    dataList.add(
                                                        positionComment,
                                                        DataWord(comments[indexComment], TYPE_COMMENT_BODY)
                                                    )
                                                    // get idComment of myComment
                                                    if (comments[indexComment].userId == preferenceHelper.userId) {
                                                        idMyComment = comments[indexComment].id
                                                        commentIndex = positionComment
                                                    }
                                                }
                                                // The footer goes right after the bodies and stores
                                                // the two-element list that the footer branch of
                                                // onBindViewHolder requires.
                                                dataList.add(
                                                    firstCommentIndex + comments.size,
                                                    DataWord(
                                                        EntryData(
                                                            wordTemp, mutableListOf(
                                                                commentIndex, idMyComment
                                                            )
                                                        ), TYPE_COMMENT_FOOTER
                                                    )
                                                )
                                                notifyItemChanged(index)
                                                // The header row changed in place, and the bodies
                                                // plus footer are inserted after it: 2 comments give
                                                // 3 rows starting at index + 1.
                                                notifyItemRangeInserted(firstCommentIndex, comments.size + 1)
                                            }
                                        }
                                    } else {
                                        return@execute
                                    }
                                }
                            }
                        }
                    }
                    index++
                }
            } catch (e: IndexOutOfBoundsException) {

            }
        })
    }

    @Synchronized
    private fun getListReports(idWord: Int): MutableList<OpenDict.Datum> {
        val commentsTemp = mutableListOf<OpenDict.Datum>()
        try {
            val openDictCall = PrineroClient.prineroApiClient().getOpenDictRcv(
                preferenceHelper.minderToken, idWord, MyDatabase.databaseName, 1
            )
            val openDictResponse = openDictCall.execute()
            if (openDictResponse.isSuccessful) {
                val openDictString = openDictResponse.body().toString()
                try {
                    val openDictObjectLinkedTreeMap = Gson().fromJson<OpenDict>(
                        openDictString,
                        object : TypeToken<OpenDict>() {}.type
                    )

                    if (openDictObjectLinkedTreeMap != null && openDictObjectLinkedTreeMap.status == 200) {
                        commentsTemp.addAll(openDictObjectLinkedTreeMap.data)
                    }
                } catch (jsonException: JSONException) {

                }
            }
        } catch (ignored: Throwable) {
        }
        return commentsTemp
    }

    /**
     * Appends a page of words. startIndexEndList is taken before the work starts, so it is the
     * loading row's index at call time. Rows are built into dataListTemp and this.dataList stays
     * untouched until the second block; onDone runs after the insert notice, then the comment
     * scan.
     */
    fun addData(wordList: List<Word>, onDone: () -> Unit) {
        val startIndexEndList = dataList.lastIndex
        val dataListTemp = mutableListOf<DataWord>()
        coroutineHelper?.execute({
            delay(200)

            this.wordList.addAll(wordList)
            wordList.forEach { word ->
                if ((word.word.isMatch(searchText) && isDetail) || wordList.size == 1) {
                    // Words of the page go through analyticWordDetail, which passes means through
                    // getTranslateSentence and adds example, collapsed and snym rows; the fallback
                    // below uses analyticWordKoreaDetail.
                    hasWord = true
                    dataListTemp.add(DataWord(word, TYPE_LABEL))
                    // true keeps the rows in dataListTemp until the addAll below, on the main
                    // path and the fallback alike.
                    analyticWordDetail(word, dataListTemp, true)
                }
            }

            // hasWord may already be true from replaceData or an earlier page, in which case the
            // fallback is skipped even when no word of this page matched.
            if (!hasWord) {
                if (!listWords.isNullOrEmpty()) {
                    listWords.forEach { word ->
                        if ((word.word.isMatch(searchText) && isDetail) || listWords.size == 1) {
                            dataListTemp.add(DataWord(word, TYPE_LABEL))
                            analyticWordKoreaDetail(word, dataListTemp, true)
                        }
                    }
                }
            }

            // As in replaceData, each word without a label becomes one simple row, after all label
            // blocks of the page.
            wordList.forEach { word ->
                if ((word.word.isMatch(searchText) && isDetail) || wordList.size == 1) {
                    return@forEach
                } else {
                    dataListTemp.add(DataWord(word, TYPE_SIMPLE))
                }
            }

        }, {
            // The new rows go in with one addAll after the whole build, on the main thread, so the
            // adapter's list changes only once. The inserted range starts where the loading row
            // was.
            dataList.addAll(startIndexEndList, dataListTemp)
            // With the loading row at 25 and 12 new rows, positions 25 to 36 are announced as
            // inserted and the loading row moves to 37.
            notifyItemRangeInserted(startIndexEndList, dataListTemp.size)
            onDone()
            // analyticsComment scans the whole list, so rows from earlier pages are visited again;
            // rows already turned into headers are no longer TYPE_WORD_FOOTER and are passed over.
            analyticsComment()
        })
    }

    /**
     * Does nothing when the flag is unchanged, so repeated calls with the same value cause no
     * rebind; otherwise the last row, where the loading row sits, is rebound.
     */
    fun isShowLoadMore(isShow: Boolean) {
        if (canLoadMore == isShow) return
        canLoadMore = isShow
        notifyItemChanged(dataList.lastIndex)
    }

    /**
     * Appends a word's kind and mean rows straight to this.dataList with no notice; replaceData's
     * single notifyDataSetChanged covers them. Each mean goes through getTranslateSentence, gets
     * its position within the content as index, and has a non-empty explain appended to its
     * highlighted text.
     */
    private fun analyticWord(word: Word) {
        // word
        word.wordSetter = if (word.pronunciation.orEmpty().isNotEmpty()) {
            (word.word ?: "").addPinyin(word.pronunciation ?: "", searchText)
        } else {
            if (word.word!!.contains(searchText)) {
                word.word.highlight(searchText)
            } else {
                SpannableString(word.word)
            }
        }

        // contents
        word.contents.forEach { it ->
            if (!it.kind.isNullOrEmpty()) {
                it.kind = it.kind.upperFirstCase()
                // Same count rule as the other builders: means.size - 3, and 0 for null means.
                dataList.add(DataWord(EntryData(it, (it.means?.size ?: 3) - 3), TYPE_KIND))// kind
            }
            // mean
            (it.means ?: mutableListOf()).forEachIndexed { index, means ->
                means.mean = GetGoogleTranslateHelper.getTranslateSentence(
                    MyDatabase.languageApp,
                    "ko",
                    means.mean.upperFirstCase()
                )
                means.explain = means.explain.upperFirstCase()
                // index is the mean's position within its own content and restarts at 0 for each
                // content.
                means.index = index
                means.meanSetter = (means.mean.orEmpty().replace(
                        "[ ]*;[ ]*".toRegex(),
                        "; "
                    ).trim()).hightLightMean(
                    if (!means.explain.isNullOrEmpty()) " ${means.explain}" else "",
                    Color.parseColor("#FA7743")
                )
                dataList.add(DataWord(EntryData(means, mutableListOf(false)), TYPE_WORD_MEAN))// mean
            }
        }
    }

    /**
     * Builds the same kind and mean rows as analyticWord, also with no notice, but leaves the mean
     * untranslated and explain untouched, and passes an empty suffix, so explain never enters
     * meanSetter here.
     */
    private fun analyticWordKorea(word: Word) {
        // word
        word.wordSetter = if (word.pronunciation.orEmpty().isNotEmpty()) {
            (word.word ?: "").addPinyin(word.pronunciation ?: "", searchText)
        } else {
            if (word.word!!.contains(searchText)) {
                word.word.highlight(searchText)
            } else {
                SpannableString(word.word)
            }
        }

        // contents
        word.contents.forEach { it ->
            if (!it.kind.isNullOrEmpty()) {
                it.kind = it.kind.upperFirstCase()
                dataList.add(DataWord(EntryData(it, (it.means?.size ?: 3) - 3), TYPE_KIND))// kind
            }
            // mean
            (it.means ?: mutableListOf()).forEachIndexed { index, means ->
                means.mean = means.mean.upperFirstCase()
                means.index = index
                means.meanSetter = (means.mean.orEmpty().replace(
                        "[ ]*;[ ]*".toRegex(),
                        "; "
                    ).trim()).hightLightMean(
                    "",
                    Color.parseColor("#FA7743")
                )
                dataList.add(DataWord(EntryData(means, mutableListOf(false)), TYPE_WORD_MEAN))// mean
            }
        }
    }

    /**
     * Same row layout as analyticWordDetail, used for words from listWords, with these
     * differences: means are only capitalized, examples come from means.contentExamples, every
     * example row has the first-example flag true, and the collapsed row starts with true. Fields
     * e, m and pE of each example go through upperFirstCase before convertSpannable.
     */
    internal suspend fun analyticWordKoreaDetail(
        word: Word,
        dataList: MutableList<DataWord>,
        isIgnoreAddToOriginal: Boolean
    ) {
        try {
            if (isIgnoreAddToOriginal) {
                // word
                word.wordSetter = if (word.pronunciation.orEmpty().isNotEmpty()) {
                    word.word.orEmpty().addPinyin(word.pronunciation.orEmpty(), searchText)
                } else {
                    if (word.word!!.contains(searchText)) {
                        word.word.highlight(searchText)
                    } else {
                        SpannableString(word.word)
                    }
                }
            }

            withContext(Dispatchers.Main) {
                notifyItemChanged(dataList.lastIndex)
            }// word label

            // contents
            word.contents.forEach { it ->
                if (!it.kind.isNullOrEmpty()) {
                    it.kind = it.kind.upperFirstCase()
                    dataList.add(DataWord(EntryData(it, (it.means?.size ?: 3) - 3), TYPE_KIND))
                }

                it.means?.forEach { means ->
                    means.mean = means.mean.upperFirstCase()
                    if (isIgnoreAddToOriginal) {
                        means.meanSetter = (means.mean.orEmpty()
                                .replace("[ ]*;[ ]*".toRegex(), "; ").trim()).hightLightMean("",
                            ContextCompat.getColor(context, R.color.colorOrange)
                        )
                    }
                    dataList.add(DataWord(EntryData(means, mutableListOf(false)), TYPE_WORD_MEAN))
                    // example
                    var sizeExample = 0
                    // Every mean needs a non-null contentExamples: the !! throws
                    // NullPointerException otherwise, and only IndexOutOfBoundsException is caught
                    // in this method.
                    means.contentExamples!!.forEach { contentExample ->
                        contentExample.e = contentExample.e.upperFirstCase()
                        contentExample.m = contentExample.m.upperFirstCase()
                        contentExample.pE = contentExample.pE.upperFirstCase()
                        contentExample.convertSpannable(searchText, stringCallback)

                        dataList.add(
                            DataWord(
                                EntryData(
                                    true,
                                    contentExample
                                ), TYPE_WORD_EXAMPLE
                            )
                        )
                        // Mirroring uses the same index and size checks as in analyticWordDetail.
                        if (!isIgnoreAddToOriginal && dataList.lastIndex in 0 until this.dataList.size && this.dataList.size > 1) {
                            this.dataList.add(
                                dataList.lastIndex,
                                DataWord(EntryData(true, contentExample), TYPE_WORD_EXAMPLE)
                            )
                        }
                        sizeExample++
                    }
                    // add example collapsed item
                    if (sizeExample > 1) {
                        // collapsed item
                        dataList.add(DataWord(EntryData(sizeExample - 1, true), TYPE_COLLAPSED_EXAMPLE))
                        // The collapsed row stores the example count minus one with true as its
                        // state, e.g. 4 examples give (3, true); mirroring raises sizeExample by
                        // one so the notice below covers it.
                        if (!isIgnoreAddToOriginal) {
                            this.dataList.add(
                                dataList.lastIndex, DataWord(
                                    EntryData(sizeExample - 1, true),
                                    TYPE_COLLAPSED_EXAMPLE
                                )
                            )
                            sizeExample++
                        }
                    }
                    if (sizeExample > 0) {
                        if (!isIgnoreAddToOriginal) {
                            withContext(Dispatchers.Main) {
                                // Same range rule as in analyticWordDetail: 2 examples plus the
                                // mirrored collapsed row give sizeExample 3, so with lastIndex 14
                                // rows 12 to 14 are announced.
                                notifyItemRangeInserted(dataList.lastIndex - sizeExample + 1, sizeExample)
                                // collapsed item
                                notifyItemChanged(dataList.lastIndex)
                                notifyItemChanged(dataList.size - 1)
                            }
                        }
                    }
                }
            }
            // snym
            var amountSnymContent = 0
            // Snym rows follow the same split by kind, label sharing and first-two rule as in
            // analyticWordDetail.
            word.snymWord?.forEach { snymWord ->
                val synoContent = mutableListOf<String>()
                val antoContent = mutableListOf<String>()
                val relatedContent = mutableListOf<String>()
                snymWord.content?.forEach { stringTemp ->
                    var e = stringTemp.replace("\\[|\\]".toRegex(), "")
                    if (e.isNotEmpty() && snymWord.kind.orEmpty() == "syno") {
                        synoContent.add(e)
                    }
                    e = stringTemp.replace("\\[|\\]".toRegex(), "")
                    if (e.isNotEmpty() && snymWord.kind.orEmpty() == "anto") {
                        antoContent.add(e)
                    }
                    e = stringTemp.replace("\\[|\\]".toRegex(), "")
                    if (e.isNotEmpty() && snymWord.kind.orEmpty() == "related") {
                        relatedContent.add(e)
                    }
                }
                // synm label : synonym
                if (synoContent.isNotEmpty()) {
                    val snymLabel = SnymLabelViewHolder.SnymLabel(
                        snymWord.kind.orEmpty(),
                        false,
                        synoContent.size - 2
                    )
                    dataList.add(DataWord(EntryData(R.string.synonym, snymLabel), TYPE_WORD_SNYM_LABEL))
                    if (!isIgnoreAddToOriginal) {
                        this.dataList.add(
                            dataList.lastIndex,
                            DataWord(EntryData(R.string.synonym, snymLabel), TYPE_WORD_SNYM_LABEL)
                        )
                        amountSnymContent++
                    }
                    synoContent.forEachIndexed { index, stringTemp ->
                        val e = stringTemp.hightLightClickable(stringCallback, searchText)
                        dataList.add(
                            DataWord(
                                WordSnymContentViewHolder.SnymContent(
                                    e,
                                    true,
                                    index < 2
                                ), TYPE_WORD_SNYM_CONTENT
                            )
                        )
                        if (!isIgnoreAddToOriginal) {
                            this.dataList.add(
                                dataList.lastIndex,
                                DataWord(
                                    WordSnymContentViewHolder.SnymContent(
                                        e,
                                        true,
                                        index < 2
                                    ), TYPE_WORD_SNYM_CONTENT
                                )
                            )
                            amountSnymContent++
                        }
                    }
                }
                // synm label : antonym
                if (antoContent.isNotEmpty()) {
                    val snymLabel = SnymLabelViewHolder.SnymLabel(
                        snymWord.kind.orEmpty(),
                        false,
                        antoContent.size - 2
                    )
                    dataList.add(DataWord(EntryData(R.string.antonym, snymLabel), TYPE_WORD_SNYM_LABEL))
                    if (!isIgnoreAddToOriginal) {
                        this.dataList.add(
                            dataList.lastIndex,
                            DataWord(EntryData(R.string.antonym, snymLabel), TYPE_WORD_SNYM_LABEL)
                        )
                        amountSnymContent++
                    }
                    antoContent.forEachIndexed { index, stringTemp ->
                        val e = stringTemp.hightLightClickable(stringCallback, searchText)
                        dataList.add(
                            DataWord(
                                WordSnymContentViewHolder.SnymContent(
                                    e,
                                    false,
                                    index < 2
                                ), TYPE_WORD_SNYM_CONTENT
                            )
                        )
                        if (!isIgnoreAddToOriginal) {
                            this.dataList.add(
                                dataList.lastIndex,
                                DataWord(
                                    WordSnymContentViewHolder.SnymContent(
                                        e,
                                        false,
                                        index < 2
                                    ), TYPE_WORD_SNYM_CONTENT
                                )
                            )
                            amountSnymContent++
                        }
                    }
                }
                // synm label : related
                if (relatedContent.isNotEmpty()) {
                    val snymLabel = SnymLabelViewHolder.SnymLabel(
                        snymWord.kind.orEmpty(),
                        false,
                        relatedContent.size - 2
                    )
                    dataList.add(
                        DataWord(
                            EntryData(R.string.txt_related, snymLabel),
                            TYPE_WORD_SNYM_LABEL
                        )
                    )
                    if (!isIgnoreAddToOriginal) {
                        this.dataList.add(
                            dataList.lastIndex,
                            DataWord(EntryData(R.string.txt_related, snymLabel), TYPE_WORD_SNYM_LABEL)
                        )
                        amountSnymContent++
                    }
                    relatedContent.forEachIndexed { index, stringTemp ->
                        val e = stringTemp.hightLightClickable(stringCallback, searchText)
                        dataList.add(
                            DataWord(
                                WordSnymContentViewHolder.SnymContent(
                                    e,
                                    false,
                                    index < 2
                                ), TYPE_WORD_SNYM_CONTENT
                            )
                        )
                        if (!isIgnoreAddToOriginal) {
                            this.dataList.add(
                                dataList.lastIndex,
                                DataWord(
                                    WordSnymContentViewHolder.SnymContent(
                                        e,
                                        false,
                                        index < 2
                                    ), TYPE_WORD_SNYM_CONTENT
                                )
                            )
                            amountSnymContent++
                        }
                    }
                }
            }
            if (amountSnymContent > 0) {
                withContext(Dispatchers.Main) {
                    notifyItemRangeInserted(dataList.lastIndex - amountSnymContent + 1, amountSnymContent)
                    notifyItemChanged(dataList.lastIndex)
                    notifyItemChanged(dataList.lastIndex + 1)
                }
            }
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    /**
     * Same scan as analyticsComment, started by replaceData once its rows are shown. Both go
     * through the synchronized getListReports, so their fetches on one adapter run one after
     * another.
     */
    private fun analyticsCommentKorea() {
        if (context !is Activity) {
            return
        }
        coroutineHelper?.execute({
            try {
                var index = 0
                while (index < dataList.size) {
                    when {
                        dataList[index].type == TYPE_WORD_FOOTER -> {
                            val wordTemp = dataList[index].data
                            if (wordTemp is Word) {
                                if (wordTemp.isGGTrans) {
                                    withContext(Dispatchers.Main) {
                                        dataList[index] = DataWord(wordTemp, TYPE_WORD_AUTO_TRANSLATION)
                                        notifyItemChanged(index)
                                    }
                                } else if (!wordTemp.isOnlineWord) {
                                    // An empty result still gives a header with count 0 and a
                                    // comment footer with [null, null].
                                    var comments = getListReports(wordTemp.id)
                                    if (index in 0 until dataList.size) {
                                        // The rows change on the main thread, together with their notices.
                                        withContext(Dispatchers.Main) {
                                            dataList[index] = DataWord(
                                                EntryData(wordTemp, comments.size),
                                                TYPE_COMMENT_HEADER
                                            )
                                            val firstCommentIndex = index + 1
                                            // With 5 comments fetched and the header at 8, rows 9
                                            // to 11 hold the first three comments and row 12 the
                                            // footer.
                                            if (firstCommentIndex in 0 until dataList.size && firstCommentIndex <= dataList.lastIndex) {
                                                comments = if (comments.size > 3) {
                                                    comments.subList(0, 3)
                                                } else {
                                                    comments
                                                }
                                                var commentIndex: Int? = null
                                                var idMyComment: Int? = null
                                                comments.indices.forEach { indexComment ->
                                                    val positionComment = firstCommentIndex + indexComment
                                                    dataList.add(
                                                        positionComment,
                                                        DataWord(comments[indexComment], TYPE_COMMENT_BODY)
                                                    )
                                                    // get idComment of myComment
                                                    if (comments[indexComment].userId == preferenceHelper.userId) {
                                                        idMyComment = comments[indexComment].id
                                                        commentIndex = positionComment
                                                    }
                                                }
                                                dataList.add(
                                                    firstCommentIndex + comments.size,
                                                    DataWord(
                                                        EntryData(
                                                            wordTemp, mutableListOf(
                                                                commentIndex, idMyComment
                                                            )
                                                        ), TYPE_COMMENT_FOOTER
                                                    )
                                                )
                                                notifyItemChanged(index)
                                                notifyItemRangeInserted(firstCommentIndex, comments.size + 1)
                                            }
                                        }
                                    } else {
                                        return@execute
                                    }
                                }
                            }
                        }
                    }
                    index++
                }
            } catch (e: IndexOutOfBoundsException) {

            }
        })
    }


    /**
     * One row: the payload read by onBindViewHolder and the view type returned by getItemViewType,
     * TYPE_LABEL when none is given. The payload's class has to match what that type's bind branch
     * expects, or the row binds nothing.
     */
    inner class DataWord(
        var data: Any,
        var type: Int = TYPE_LABEL,
    )

    /**
     * An untyped pair whose meaning depends on the row type: TYPE_KIND holds (Word.Content,
     * count), TYPE_WORD_MEAN (Word.Mean, [Boolean]), TYPE_WORD_EXAMPLE (first flag, example),
     * TYPE_COLLAPSED_EXAMPLE (count, state), TYPE_COMMENT_HEADER (Word, comment count),
     * TYPE_COMMENT_FOOTER (Word, [commentIndex, idMyComment]) and TYPE_WORD_SNYM_LABEL (string
     * resource id, SnymLabel). Both are var because tap handlers and the comment footer rewrite
     * value2 in place.
     */
    inner class EntryData(
        var value1: Any,
        var value2: Any,
    )

}
