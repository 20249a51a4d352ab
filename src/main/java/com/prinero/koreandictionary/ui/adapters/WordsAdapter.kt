/*
 * Turns a list of Word search results into a flat list of typed rows (DataWord) for a
 * RecyclerView, and binds each row to a view holder chosen by its type. replaceData and addData
 * build rows for labels, kinds, means, examples, synonym groups and footers on background work,
 * and push them into dataList with notify calls on the main thread. Rows are built in passes.
 * replaceData first adds labels, kinds, means and footers and refreshes the whole list. A second
 * pass then inserts example and related-word rows at matching positions, and analyticsComment
 * finally turns word footers into comment header, body and footer rows fetched from the network.
 * dataList, wordList, searchText and isDetail are shared by all passes, and the click handlers
 * change row data in place before refreshing.
 */
package com.prinero.koreandictionary.ui.adapters

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.util.Log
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
 * The callbacks are handed straight to view holders: the two comment callbacks go to the comment
 * header and footer rows, onLikeComment goes to comment bodies, onCallbackClickFeedback goes to
 * word labels, and onAnalyticsFished receives the word count after the first pass of replaceData.
 * preferenceHelper, read here for the user id and token, is not declared in this class.
 */
class WordsAdapter(
    private val context: Context,
    private var stringCallback: StringCallback? = null,
    private val coroutineHelper: CoroutineHelper?,
    private val speakTextHelper: SpeakTextHelper?,
    private val requestCommentCallback: ((CommentRequest, () -> Unit) -> Unit)?,
    private val onAnalyticsFished: (Int) -> Unit,
    private val onSendCallback: ((CommentRequest, (Boolean) -> Unit) -> Unit)?,
    private val onLikeComment: (Int, String, (Int) -> Unit) -> Unit,
    private val onCallbackClickFeedback: (String, String) -> Unit,
) : BaseCommentAdapter(context) {
    /**
     * Each DataWord carries one of these as its type. getItemViewType returns it, and
     * onCreateViewHolder maps it to a holder. KIND and WORD_FOOTER also end the expand loop of a
     * kind row, and a run of WORD_SNYM_CONTENT rows ends the toggle loop of a synonym label.
     */
    companion object {
        private const val WORD_LABEL = 0
        private const val SIMPLE = 1
        private const val LOAD_MORE = 2
        private const val KIND = 3
        private const val WORD_MEAN = 4
        private const val WORD_EXAMPLE = 5
        private const val COMMENT_HEADER = 6
        private const val COMMENT_BODY = 7
        private const val COMMENT_FOOTER = 8
        private const val WORD_FOOTER = 9
        private const val WORD_KIND_ONLINE_LABEL = 10
        private const val WORD_SNYM_LABEL = 11
        private const val WORD_SNYM_CONTENT = 12
        private const val WORD_FAMILY_CONTENT = 13
        private const val EXAMPLE_COLLAPSED = 14
    }

    /**
     * Read only by the load-more row, and changed only through isShowLoadMore.
     */
    private var canLoadMore = false

    /**
     * Handed to the auto-translation mark row when that row is bound.
     */
    private var onAddNewWordClickCallBack: ((Word) -> Unit)? = null

    /**
     * Read during the background passes for matching and highlighting, so it has to be set before
     * replaceData or addData is called.
     */
    var searchText: String = ""
    /**
     * When true, every word that matches searchText gets a full label with its details; when
     * false, only a result list of exactly one word does.
     */
    var isDetail: Boolean = true
    /**
     * Holds the words currently shown. It is filled after the delay in replaceData and extended by
     * addData, and the comment header copies it to rebuild the list.
     */
    var wordList: MutableList<Word> = ArrayList()
    /**
     * One entry per adapter position: the row index here equals the adapter position, and
     * getItemCount and getItemViewType read it directly.
     */
    internal var dataList: MutableList<DataWord> = ArrayList()

    /**
     * The synonym label reuses the kind layout and synonym content reuses the mean layout, with
     * different holders. Any type not listed, including SIMPLE, gets the simple word row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            WORD_LABEL -> WordLabelViewHolder(
                ItemWordLabelBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            WORD_KIND_ONLINE_LABEL -> AutoTranslateMarkViewHolder(
                ItemWordAutoTranslationMarkBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            KIND -> KindViewHolder(
                ItemWordKindBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            WORD_SNYM_LABEL -> SnymLabelViewHolder(
                ItemWordKindBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            WORD_MEAN -> WordMeanViewHolder(
                ItemWordMeanBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            WORD_SNYM_CONTENT -> WordSnymContentViewHolder(
                ItemWordMeanBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            WORD_FAMILY_CONTENT -> WordFamilyContentViewHolder(
                ItemWordFamilyContentBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            EXAMPLE_COLLAPSED -> CollapsedExampleViewHolder(
                ItemCollapsedExampleBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            WORD_EXAMPLE -> WordExampleViewHolder(
                ItemWordExampleBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            COMMENT_HEADER -> CommentHeaderViewHolder(
                ItemCommentHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            COMMENT_BODY -> CommentBodyViewHolder(
                ItemCommentBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            COMMENT_FOOTER -> CommentFooterViewHolder(
                ItemCommentFooterBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            WORD_FOOTER -> WordFooterViewHolder(
                ItemWordFooterBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            LOAD_MORE -> BaseLoadMoreViewHolder(
                ItemLoadMoreBinding.inflate(LayoutInflater.from(context), parent, false)
            )
            else -> SimpleViewHolder(
                ItemWordSimpleBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }
    }

    /**
     * Dispatch checks both the holder class and the row data class, so a row whose data does not
     * fit its holder binds nothing. EntryData fields are typed Any, so each branch checks their
     * runtime types before binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position].data

        when {
            // A word with null text is bound with an empty string.
            holder is SimpleViewHolder && item is Word -> item.run {
                holder.bindView(
                    this,
                    word ?: "",
                    searchText,
                    speakTextHelper,
                    stringCallback
                )
            }

            holder is WordLabelViewHolder && item is Word -> holder.bindView(
                item,
                searchText,
                speakTextHelper,
                preferenceHelper,
                onCallbackClickFeedback
            )

            // value1 is the kind content and value2 the count of means beyond the first three. For
            // example, 5 means give 2, and null means give 0.
            holder is KindViewHolder && item is EntryData -> {
                val content = item.value1
                val count = item.value2
                if (content is Word.Content && count is Int)
                    holder.bindView(
                        speakTextHelper, content, searchText, stringCallback, count
                    ) {
                        // The position is read when the click happens, not at bind time, so it is
                        // still right after rows were inserted above.
                        val kindPosition = holder.adapterPosition
                        coroutineHelper?.execute({
                            // Expand the means listed under this kind
                            var index = kindPosition + 1
                            // Walks forward from the row after the kind until the next KIND or
                            // WORD_FOOTER row or the end of the list, and marks every WORD_MEAN
                            // row on the way.
                            while (index < dataList.size && dataList[index].type != KIND && dataList[index].type != WORD_FOOTER) {
                                val entry = dataList[index].data
                                if (dataList[index].type == WORD_MEAN && entry is EntryData) {
                                    // The mean row reads only the first element of this list, so a
                                    // new one-element list replaces the flag.
                                    entry.value2 = mutableListOf(true)
                                }
                                index++
                            }
                        }, {
                            // Any number of rows may have changed, so the whole list is rebound.
                            notifyDataSetChanged()
                        })
                    }
            }

            // value2 is a one-element list holding the expanded flag.
            holder is WordMeanViewHolder && item is EntryData -> {
                val mean = item.value1
                val isExpanded = item.value2
                if (mean is Word.Mean && isExpanded is MutableList<*>) {
                    // Logs the mean as JSON on every bind of a mean row.
                    Log.d("check_m_explain", Gson().toJson(mean))
                    // Every flag list created in this class holds exactly one Boolean, so first()
                    // finds a value.
                    val isExpandedTmp = isExpanded.first()
                    if (isExpandedTmp is Boolean)
                        holder.bindView(mean, searchText, isExpandedTmp)
                }
            }

            // value1 is true for the first example of its group. value2 is either a ContentExample
            // or an Example, and the holder receives the matching one with null for the other.
            holder is WordExampleViewHolder && item is EntryData -> {
                val isFirst = item.value1
                val example = item.value2
                if (isFirst is Boolean && example is KoreaKoreaWord.ContentExample) {
                    holder.bindView(null, example, speakTextHelper, isFirst)
                } else if (isFirst is Boolean && example is Example) {
                    holder.bindView(example, null, speakTextHelper, isFirst)
                }
            }

            // value1 is the example count minus one and value2 whether the hidden examples are
            // shown.
            holder is CollapsedExampleViewHolder && item is EntryData -> {
                val size = item.value1
                val isShow = item.value2
                if (size is Int && isShow is Boolean) {
                    holder.bindView(size, isShow) {
                        // Only this row's flag flips; the full refresh lets the example rows above
                        // pick up the new state when they are rebound.
                        coroutineHelper?.execute({
                            // Flip the collapsed state of this example group
                            item.value2 = !isShow
                        }, {
                            notifyDataSetChanged()
                        })
                    }
                }
            }

            // value2 is the comment count returned by getListReports, which can be larger than the
            // three bodies shown.
            holder is CommentHeaderViewHolder && item is EntryData -> {
                val word = item.value1
                val commentCount = item.value2

                if (word is Word && commentCount is Int)
                    holder.bindView(
                        commentCount,
                        context,
                        word,
                        requestCommentCallback
                    ) {
                        // The list is copied because replaceData clears this.wordList before it
                        // adds the passed words back. Passing this.wordList itself would leave
                        // nothing to add.
                        val wordList = arrayListOf<Word>()
                        wordList.addAll(this.wordList)
                        replaceData(wordList)
                    }

            }

            // The body row gets the comment and the like callback, which takes an Int, a String
            // and a result callback.
            holder is CommentBodyViewHolder && item is OpenDict.Datum -> holder.bindView(
                item,
                onLikeComment
            )

            // value2 is a two-element list [index, id] of the user's own comment, and both
            // elements are null when the user has none among the rows shown.
            holder is CommentFooterViewHolder && item is EntryData -> {
                val word = item.value1
                val myCommentIndexAndId = item.value2

                if (word is Word && myCommentIndexAndId is MutableList<*> && myCommentIndexAndId.size == 2) {
                    holder.bindView(
                        word,
                        myCommentIndexAndId[0] as Int?,
                        myCommentIndexAndId[1] as Int?,
                        { commentReplace, editedIndex ->
                            when {
                                // A new comment is inserted at the position this footer had when
                                // it was bound, which pushes the footer down by one.
                                commentReplace is OpenDict.Datum && editedIndex == null -> {
                                    dataList.add(position, DataWord(commentReplace, COMMENT_BODY))
                                    notifyItemInserted(position)

                                    // The range refresh is posted as separate work and switched
                                    // onto the main thread, after the insertion notice above.
                                    coroutineHelper?.execute({
                                        withContext(Dispatchers.Main) {
                                            // Rows after the new comment have moved down by one
                                            notifyItemRangeChanged(position, dataList.size - position)
                                        }
                                    })
                                }
                                // editedIndex is the adapter position of the user's own comment,
                                // recorded when the comments were loaded. The edited text replaces
                                // that row's mean.
                                commentReplace is String && editedIndex != null -> {
                                    (dataList[editedIndex].data as? OpenDict.Datum)?.mean =
                                        commentReplace
                                    // Only the edited comment row is rebound; the footer keeps its
                                    // recorded index.
                                    notifyItemChanged(editedIndex)
                                }
                            }
                        },
                        onSendCallback
                    )
                }
            }

            // value1 is a string resource id (synonym, antonym or related) and value2 the label's
            // shared SnymLabel state.
            holder is SnymLabelViewHolder && item is EntryData -> {
                val snymKind = item.value1
                val snymLabel = item.value2

                if (snymKind is Int && snymLabel is SnymLabelViewHolder.SnymLabel) {
                    val label = context.getString(snymKind)
                    holder.bindView(snymLabel, label) {
                        // The position is read at click time so that it reflects rows inserted
                        // since the bind.
                        val start = holder.adapterPosition
                        coroutineHelper?.execute({
                            // The rows past the first two below this label follow its state
                            var index = start + 1
                            // Walks the unbroken run of content rows after the label, so the next
                            // label row ends it. For a label at 10, rows 11 and 12 stay shown, and
                            // rows 13 onward take snymLabel.isShow.
                            while (index < dataList.size && dataList[index].type == WORD_SNYM_CONTENT) {
                                (dataList[index].data as? WordSnymContentViewHolder.SnymContent)?.isShow = snymLabel.isShow || index - start < 3
                                index++
                            }
                            index
                        }, {
                            notifyDataSetChanged()
                        })
                    }
                }
            }

            holder is WordSnymContentViewHolder && item is WordSnymContentViewHolder.SnymContent -> holder.bindView(
                item,
                stringCallback
            )

            holder is WordFamilyContentViewHolder && item is WordFamilyContentViewHolder.WordFamily -> holder.bindView(
                item
            )

            // Bound regardless of the row data, which for this row is only the placeholder 0.
            holder is BaseLoadMoreViewHolder -> holder.bindView(canLoadMore)

            // This row replaces the footer of words flagged isGGTrans; analyticsComment makes the
            // swap.
            holder is AutoTranslateMarkViewHolder && item is Word -> {
                holder.bindView(item, onAddNewWordClickCallBack)
            }
        }
    }

    /**
     * The count is the number of rows, not the number of words.
     */
    override fun getItemCount(): Int = dataList.size

    /**
     * A position outside dataList throws here, so the list must match what the notify calls have
     * announced.
     */
    override fun getItemViewType(position: Int): Int = dataList[position].type

    /**
     * Replaces everything shown with a new word list. The rows are built in three passes: basic
     * rows with a full refresh, then detail rows inserted one range at a time, then comment rows.
     */
    fun replaceData(wordList: List<Word>) {
        // Called before the lists are cleared and before any new work is started.
        coroutineHelper?.clearJob()

        this.wordList.clear()
        dataList.clear()
        // Notified right away, so the view shows an empty list while the new rows are being built.
        notifyDataSetChanged()

        coroutineHelper?.execute({
            // The rows are built only after a 400 ms wait.
            delay(400)
            this.wordList.addAll(wordList)
            wordList.forEach { word ->
                when {
                    (word.word.isMatch(searchText) && isDetail) || wordList.size == 1 -> {
                        dataList.add(DataWord(word, WORD_LABEL))
                        // Sets the word's highlighted text and appends its kind, mean and footer
                        // rows right after the label.
                        analyticWord(word)
                    }
                    else -> {
                        dataList.add(DataWord(word, SIMPLE))
                    }
                }
            }
            // The load-more row is always appended last. Its data, 0, is never read.
            dataList.add(DataWord(0, LOAD_MORE))

        }, {
            notifyDataSetChanged()
            // Reports the number of words, not rows.
            onAnalyticsFished(wordList.size)

            // This pass appends to a separate list that repeats the first pass row for row.
            // Because of that, analyticWordDetail in mirror mode can insert each new detail row
            // into dataList at the same index. The separate list itself is not kept.
            coroutineHelper?.execute({
                // Detailed pass: examples and related words of the expanded entries
                val dataListTmp = arrayListOf<DataWord>()
                wordList.forEach { word ->
                    if ((word.word.isMatch(searchText) && isDetail) || wordList.size == 1) {
                        dataListTmp.add(DataWord(word, WORD_LABEL))
                        analyticWordDetail(word, dataListTmp, false)
                    } else {
                        dataListTmp.add(DataWord(word, SIMPLE))
                    }
                }
            }, {
                // Runs after the detail pass, so the footers it looks for are in their final
                // positions.
                analyticsComment()
            })
        })
    }

    /**
     * The first-pass version of analyticWordDetail. It writes the label text and mean text onto
     * the Word, and appends rows straight into dataList without any notify call.
     */
    private fun analyticWord(word: Word) {
        // Analytic Label
        word.wordSetter = if (!word.pronunciation.isNullOrEmpty())
            (word.word ?: "").addPinyin(word.pronunciation ?: "", searchText)
        else if (word.word!!.contains(searchText))
            word.word.highlight(searchText)
        else
            SpannableString(word.word)

        // Analytic Kind
        word.contents.forEach { wordContents ->
            if (!wordContents.kind.isNullOrEmpty()) {
                wordContents.kind = wordContents.kind.upperFirstCase()
                // The kind row stores how many means exceed three. For example, 4 means give 1.
                dataList.add(DataWord(EntryData(wordContents, (wordContents.means?.size ?: 3) - 3), KIND))
            }

            val means = wordContents.means ?: arrayListOf()
            means.forEachIndexed { index, mean ->
                // Upper first case
                mean.mean = mean.mean.upperFirstCase()
                mean.explain = mean.explain.upperFirstCase()

                // Highlight text
                mean.index = index
                // Drops spaces around semicolons, so "go ; walk" becomes "go;walk", then marks the
                // explanation with a fixed color.
                mean.meanSetter = ((mean.mean ?: "").replace("[ ]*;[ ]*".toRegex(), ";").trim()).hightLightMean(
                    mean.explain?.toString() ?: "",
                    Color.parseColor("#FA7743")
                )

                // Each mean starts collapsed; a kind row click sets the flag to true.
                dataList.add(DataWord(EntryData(mean, mutableListOf(false)), WORD_MEAN))
            }
        }

        // Footer
        dataList.add(DataWord(word, WORD_FOOTER))
    }

    /**
     * Adds a row to the adapter's list on the main thread, where RecyclerView reads that list.
     */
    private suspend fun addOnMain(index: Int, row: DataWord) = withContext(Dispatchers.Main) { dataList.add(index, row) }

    /**
     * Appends the detail rows of one word to the passed list. With isIgnoreAddToOriginal true
     * (addData), it also builds the word and mean text, and only the passed list grows. With false
     * (the second pass of replaceData), that text already exists, and each example, collapsed and
     * synonym row is also inserted into dataList, followed by range notices. Kind and mean rows go
     * only into the passed list, since dataList already has them from the first pass.
     */
    internal suspend fun analyticWordDetail(
        word: Word,
        dataList: MutableList<DataWord>,
        isIgnoreAddToOriginal: Boolean
    ) {
        // An IndexOutOfBoundsException anywhere ends this word's pass silently, and the footer is
        // then not appended.
        try {
            if (isIgnoreAddToOriginal) {
                // Analytic Label
                word.wordSetter = if (!word.pronunciation.isNullOrEmpty())
                    (word.word ?: "").addPinyin(word.pronunciation ?: "", searchText)
                else if (word.word!!.contains(searchText))
                    word.word.highlight(searchText)
                else
                    SpannableString(word.word)
            }

            // The last index of the passed list is the label row the caller just appended, and in
            // mirror mode that matches the label's position in dataList.
            withContext(Dispatchers.Main) {
                notifyItemChanged(dataList.lastIndex)
            }

            // Analytic Kind
            word.contents.forEach { wordContents ->
                if (!wordContents.kind.isNullOrEmpty()) {
                    wordContents.kind = wordContents.kind.upperFirstCase()
                    dataList.add(
                        DataWord(EntryData(wordContents, (wordContents.means?.size ?: 3) - 3), KIND)
                    )
                }

                // The same uppercasing as the first pass runs again on each mean.
                wordContents.means?.onEach { mean ->
                    // Upper first case
                    mean.mean = mean.mean.upperFirstCase()
                    mean.explain = mean.explain.upperFirstCase()

                    if (isIgnoreAddToOriginal) {
                        // Highlight text
                        mean.meanSetter = ((mean.mean ?: "").replace("[ ]*;[ ]*".toRegex(), ";").trim()).hightLightMean(
                            mean.explain?.toString() ?: "",
                            ContextCompat.getColor(context, R.color.colorOrange)
                        )
                    }

                    dataList.add(DataWord(EntryData(mean, mutableListOf(false)), WORD_MEAN))
                    // Untyped JSON numbers in examples come back from Gson as Double, which are
                    // taken as database ids. Any other entry is turned back into JSON and read as
                    // an Example.
                    val exampleIds = arrayListOf<Int>()

                    // Counts the example rows of this mean, and in mirror mode the collapsed row
                    // too, to size the insert notice.
                    var countShowExample = 0
                    mean.examples?.forEachIndexed { index, it ->
                        when (it) {
                            is Double -> exampleIds.add(it.toInt())
                            else -> {
                                try {
                                    val example = Gson().fromJson(
                                        Gson().toJson(it),
                                        Example::class.java
                                    )
                                    example.e = example.e.upperFirstCase()
                                    example.m = example.m.upperFirstCase()
                                    example.convertSpannable(searchText, stringCallback)
                                    dataList.add(
                                        DataWord(
                                            EntryData(index == 0, example),
                                            WORD_EXAMPLE
                                        )
                                    )

                                    if (!isIgnoreAddToOriginal && dataList.lastIndex in 0 until this.dataList.size && this.dataList.size > 1) {
                                        // With isIgnoreAddToOriginal false, the passed list
                                        // repeats the layout of dataList row for row, so its last
                                        // index is where this row belongs in dataList too, and the
                                        // row goes into both, on the main thread. The guard skips
                                        // the insert when that index is outside dataList or
                                        // dataList holds one row or fewer.
                                        addOnMain(
                                            dataList.lastIndex,
                                            DataWord(
                                                EntryData(index == 0, example),
                                                WORD_EXAMPLE
                                            )
                                        )
                                    }

                                    countShowExample++
                                } catch (e: JsonSyntaxException) {
                                }
                            }
                        }
                    }

                    // The index restarts at 0 for database examples, so with 2 inline and 2
                    // database examples the first-row flags are true, false, true, false.
                    MyDatabase.getInstance(context).getExampleByIDs(exampleIds)
                        .forEachIndexed { index, example ->
                            example.e = example.e.upperFirstCase()
                            example.m = example.m.upperFirstCase()
                            example.convertSpannable(searchText, stringCallback)
                            dataList.add(
                                DataWord(EntryData(index == 0, example), WORD_EXAMPLE)
                            )

                            if (!isIgnoreAddToOriginal && dataList.lastIndex in 0 until this.dataList.size && this.dataList.size > 1) {
                                addOnMain(
                                    dataList.lastIndex,
                                    DataWord(EntryData(index == 0, example), WORD_EXAMPLE)
                                )
                            }
                            countShowExample++
                        }

                    // A collapsed row is added only for two or more examples. For example, 3
                    // examples give a collapsed row holding 2.
                    if (countShowExample > 1) {
                        dataList.add(DataWord(EntryData(countShowExample - 1, false), EXAMPLE_COLLAPSED))
                        if (!isIgnoreAddToOriginal) {
                            addOnMain(dataList.lastIndex, DataWord(EntryData(countShowExample - 1, false), EXAMPLE_COLLAPSED))
                            // The collapsed row is counted in mirror mode so the notice covers it:
                            // 3 examples give a count of 4.
                            countShowExample++
                        }
                    }

                    if (countShowExample > 0 && !isIgnoreAddToOriginal) {
                        withContext(Dispatchers.Main) {
                            // With a passed-list last index of 20 and a count of 4, positions 17
                            // to 20 are announced.
                            notifyItemRangeInserted(dataList.lastIndex - countShowExample + 1, countShowExample)
                        }
                    }
                }
            }

            // Snym Word
            var countSnym = 0
            // Each entry's content strings are sorted by its kind into synonyms, antonyms or
            // related words, and each non-empty group becomes a label row followed by content
            // rows.
            word.snymWord?.onEach {
                val synos = arrayListOf<String>()
                val antos = arrayListOf<String>()
                val relateds = arrayListOf<String>()

                // Brackets are removed, so "[word]" becomes "word", and strings that end up empty
                // are dropped. Each of the three passes below keeps only its own kind.
                it.content?.forEach { content ->
                    content.replace("\\[|\\]".toRegex(), "").let { wordContent ->
                        when {
                            wordContent.isNotEmpty() -> {
                                when (it.kind ?: "") {
                                    "syno" -> synos.add(wordContent)
                                }
                            }

                        }
                    }

                    content.replace("\\[|\\]".toRegex(), "").let { wordContent ->
                        when {
                            wordContent.isNotEmpty() -> {
                                when (it.kind ?: "") {
                                    "anto" -> antos.add(wordContent)
                                }
                            }

                        }
                    }

                    content.replace("\\[|\\]".toRegex(), "").let { wordContent ->
                        when {
                            wordContent.isNotEmpty() -> {
                                when (it.kind ?: "") {
                                    "related" -> relateds.add(wordContent)
                                }
                            }

                        }
                    }
                }

                when {
                    synos.isNotEmpty()
                    -> {
                        // The label stores how many entries exceed two. For example, 5 synonyms
                        // give 3.
                        SnymLabelViewHolder.SnymLabel(it.kind ?: "", false, synos.size - 2).let { snymLabel ->
                            dataList.add(DataWord(EntryData(R.string.synonym, snymLabel), WORD_SNYM_LABEL))
                            if (!isIgnoreAddToOriginal) {
                                addOnMain(
                                    dataList.lastIndex,
                                    DataWord(EntryData(R.string.synonym, snymLabel), WORD_SNYM_LABEL)
                                )
                                countSnym++
                            }
                        }

                        // The content rows after the label; the second flag is true only for
                        // synonyms, and the first two rows of the group are shown.
                        synos.forEachIndexed { i, s ->
                            WordSnymContentViewHolder.SnymContent(
                                s.hightLightClickable(
                                    stringCallback,
                                    searchText
                                ), true, i < 2
                            ).let { snymContent ->
                                dataList.add(DataWord(snymContent, WORD_SNYM_CONTENT))
                                if (!isIgnoreAddToOriginal) {
                                    addOnMain(
                                        dataList.lastIndex,
                                        DataWord(snymContent, WORD_SNYM_CONTENT)
                                    )
                                    countSnym++
                                }
                            }
                        }
                    }
                }

                when {
                    antos.isNotEmpty()
                    -> {
                        SnymLabelViewHolder.SnymLabel(it.kind ?: "", false, antos.size - 2).let { snymLabel ->
                            dataList.add(DataWord(EntryData(R.string.antonym, snymLabel), WORD_SNYM_LABEL))
                            if (!isIgnoreAddToOriginal) {
                                addOnMain(
                                    dataList.lastIndex,
                                    DataWord(EntryData(R.string.antonym, snymLabel), WORD_SNYM_LABEL)
                                )
                                countSnym++
                            }

                            // Antonym content rows are built inside the label's block, with the
                            // second flag false.
                            antos.forEachIndexed { i, s ->
                                WordSnymContentViewHolder.SnymContent(
                                    s.hightLightClickable(
                                        stringCallback,
                                        searchText
                                    ), false, i < 2
                                ).let { snymContent ->
                                    dataList.add(DataWord(snymContent, WORD_SNYM_CONTENT))
                                    if (!isIgnoreAddToOriginal) {
                                        addOnMain(
                                            dataList.lastIndex,
                                            DataWord(snymContent, WORD_SNYM_CONTENT)
                                        )
                                        countSnym++
                                    }
                                }
                            }

                        }
                    }
                }

                when {
                    relateds.isNotEmpty()
                    -> {
                        SnymLabelViewHolder.SnymLabel(it.kind ?: "", false, relateds.size - 2).let { snymLabel ->
                            dataList.add(DataWord(EntryData(R.string.txt_related, snymLabel), WORD_SNYM_LABEL))
                            if (!isIgnoreAddToOriginal) {
                                addOnMain(
                                    dataList.lastIndex,
                                    DataWord(EntryData(R.string.txt_related, snymLabel), WORD_SNYM_LABEL)
                                )
                                countSnym++
                            }
                        }

                        // Related rows also pass false as the second flag and show their first two
                        // entries.
                        relateds.forEachIndexed { i, s ->
                            WordSnymContentViewHolder.SnymContent(
                                s.hightLightClickable(
                                    stringCallback,
                                    searchText
                                ), false, i < 2
                            ).let { snymContent ->
                                dataList.add(DataWord(snymContent, WORD_SNYM_CONTENT))
                                if (!isIgnoreAddToOriginal) {
                                    addOnMain(
                                        dataList.lastIndex,
                                        DataWord(snymContent, WORD_SNYM_CONTENT)
                                    )
                                    countSnym++
                                }
                            }
                        }
                    }
                }
            }

            // countSnym grows only in mirror mode, so this notice is sent only when rows went into
            // dataList.
            if (countSnym > 0) {
                withContext(Dispatchers.Main) {
                    // Assumes the counted rows are the last ones of the passed list, which holds
                    // because nothing else is appended after them.
                    notifyItemRangeInserted(dataList.lastIndex - countSnym + 1, countSnym)
                }
            }

            // Footer
            dataList.add(DataWord(word, WORD_FOOTER))
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    /**
     * Scans dataList for WORD_FOOTER rows and swaps each one for comment rows. Footers it has
     * already swapped no longer match, so calling it again after addData fetches comments only for
     * the new words. It does nothing unless the context is an Activity.
     */
    internal fun analyticsComment() {
        if (context !is Activity) return
        coroutineHelper?.execute(
            {
                try {
                    var index = 0
                    // The index is rechecked against the current size on every step, because rows
                    // are inserted during the scan.
                    while (index < dataList.size) {
                        val word = dataList[index]
                        if (word.type == WORD_FOOTER) {
                            (word.data as? Word)?.let { mWord ->
                                if (mWord.isGGTrans) {
                                    // isGGTrans words get the auto-translation mark in place of
                                    // their footer and no comments.
                                    withContext(Dispatchers.Main) {
                                        dataList[index] = DataWord(mWord, WORD_KIND_ONLINE_LABEL)
                                        notifyItemChanged(index)
                                    }
                                    return@let
                                }

                                // Online words keep their plain footer.
                                if (mWord.isOnlineWord) return@let

                                // A blocking network call made from the background work.
                                val listComment: List<OpenDict.Datum> =
                                    getListReports(mWord.id)

                                // The list may have been cleared by replaceData during the call;
                                // the whole scan then stops.
                                if (index !in 0 until dataList.size) return@execute

                                // The rows change on the main thread, together with their notices.
                                withContext(Dispatchers.Main) {
                                    // Header
                                    dataList[index] =
                                        DataWord(EntryData(mWord, listComment.size), COMMENT_HEADER)

                                    // Body
                                    val firstCommentIndex = index + 1
                                    // Comment rows are added only when at least one row follows
                                    // the footer, such as the load-more row.
                                    if (firstCommentIndex in 0 until dataList.size && firstCommentIndex <= dataList.lastIndex) {
                                        // At most three comments are shown. For example, 7
                                        // comments give a header showing 7 and three body rows.
                                        val listCommentTmp =
                                            if (listComment.size > 3) listComment.subList(0, 3)
                                            else listComment

                                        var myCommentId: Int? = null
                                        var myCommentIndex: Int? = null
                                        for (i in 0 until listCommentTmp.size) {
                                            dataList.add(
                                                firstCommentIndex + i,
                                                DataWord(listCommentTmp[i], COMMENT_BODY)
                                            )

                                            // If several of the shown comments belong to the user,
                                            // the last one is kept for editing.
                                            if (listCommentTmp[i].userId == preferenceHelper.userId) {
                                                myCommentIndex = firstCommentIndex + i
                                                myCommentId = listCommentTmp[i].id
                                            }
                                        }


                                        // Footer
                                        dataList.add(
                                            firstCommentIndex + listCommentTmp.size, DataWord(
                                                EntryData(
                                                    mWord, mutableListOf(
                                                        myCommentIndex,
                                                        myCommentId
                                                    )
                                                ), COMMENT_FOOTER
                                            )
                                        )

                                        notifyItemChanged(index)
                                        // The bodies plus the comment footer, for example 3 + 1 =
                                        // 4 rows. The scan then moves past them, since none of
                                        // them is a WORD_FOOTER.
                                        notifyItemRangeInserted(firstCommentIndex, listCommentTmp.size + 1)
                                    }
                                }
                            }
                        }
                        index++
                    }
                } catch (e: IndexOutOfBoundsException) {
                    // An index error ends the whole scan, and rows added before it stay.
                    return@execute
                }
            }
        )
    }

    /**
     * Synchronized on this adapter, so only one fetch runs at a time. Any failure, an unsuccessful
     * response, or a status other than 200 gives an empty list.
     */
    @Synchronized
    private fun getListReports(idWord: Int): MutableList<OpenDict.Datum> {
        var ex: Throwable? = null
        val listComment = mutableListOf<OpenDict.Datum>()
        try {
            // Sends the user's token, the word id, the database name and page 1, and blocks until
            // the response arrives.
            val response = PrineroClient.prineroApiClient().getOpenDictRcv(
                preferenceHelper.minderToken,
                idWord,
                MyDatabase.databaseName,
                1
            ).execute()

            when {
                response.isSuccessful -> {
                    val openDict = try {
                        // A Gson parse error is a JsonSyntaxException, which the inner catch does
                        // not match, so it reaches the outer Throwable catch; the list then stays
                        // empty.
                        val result = response.body().toString()
                        Gson().fromJson<OpenDict>(
                            result,
                            object : TypeToken<OpenDict>() {}.type
                        )
                    } catch (e: JSONException) {
                        ex = e
                        null
                    }

                    // A null result or any other status leaves the list empty.
                    when (openDict?.status) {
                        200 -> {
                            listComment.addAll(openDict.data)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            ex = e
        }

        return listComment
    }

    /**
     * Adds a page of words before the load-more row and then fetches comments for the new words.
     * onDone runs after the rows are inserted.
     */
    fun addData(wordList: List<Word>, onDone: () -> Unit) {
        // The load-more row's index. For example, with 30 rows, the new rows start at 29 and the
        // load-more row moves to the end.
        val startIndex = dataList.lastIndex
        val dataListTmp = arrayListOf<DataWord>()
        coroutineHelper?.execute(
            {
                delay(200)
                this.wordList.addAll(wordList)
                wordList.forEach { word ->

                    when {
                        (word.word.isMatch(searchText) && isDetail) || wordList.size == 1 -> {
                            dataListTmp.add(DataWord(word, WORD_LABEL))
                            // In this mode the rows go only into the temporary list, which is
                            // inserted afterwards.
                            analyticWordDetail(word, dataListTmp, true)

                        }
                        else -> {
                            dataListTmp.add(DataWord(word, SIMPLE))
                        }
                    }
                }

            },
            {
                // All new rows are added in one step after the pass, on the main thread, so
                // dataList changes only once.
                dataList.addAll(startIndex, dataListTmp)
                // Announces the new rows in one range, matching the single addAll.
                notifyItemRangeInserted(startIndex, dataListTmp.size)

                onDone()
                // Runs after the insert, so the new footers are at their real positions.
                analyticsComment()
            }
        )
    }

    /**
     * Shows or hides the loading state of the load-more row, notifying only when the value
     * changes.
     */
    fun isShowLoadMore(isShow: Boolean) {
        if (canLoadMore == isShow) return

        canLoadMore = isShow
        // Rebinds the last row, which is the load-more row while the list holds one.
        notifyItemChanged(dataList.lastIndex)
    }

    /**
     * A row of the adapter: data is typed Any and is read according to type, which defaults to
     * WORD_LABEL.
     */
    inner class DataWord(var data: Any, var type: Int = WORD_LABEL)
    /**
     * A pair whose meaning depends on the row type: for KIND, content and extra count; for
     * WORD_MEAN, mean and flag list; for WORD_EXAMPLE, first flag and example; for
     * EXAMPLE_COLLAPSED, count and shown flag; for COMMENT_HEADER, word and count; for
     * COMMENT_FOOTER, word and [index, id]; for WORD_SNYM_LABEL, string resource and label state.
     */
    inner class EntryData(var value1: Any, var value2: Any)
}
