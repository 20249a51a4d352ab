/*
 * Shows search results or past searches as rows, choosing a Korean or a Vietnamese row layout for
 * each entry from its word. updateData replaces the whole list and sets whether the rows are
 * history, and both row types read that flag at bind time to show or hide their icon. Each row
 * parses its entry's content JSON into meanings, joins them into one line and passes the entry to
 * onCallback when tapped.
 */
package com.prinero.koreandictionary.ui.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.data.models.search.ContentJsonObject
import com.prinero.koreandictionary.databinding.ItemSearchBinding
import com.prinero.koreandictionary.databinding.ItemSearchViBinding
import com.prinero.koreandictionary.exts.hasKorean
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isVisible

class SearchAdapter(private val onCallback: (History) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own rows: updateData clears it and copies the given elements in, so later
     * changes to the list the caller passed do not reach the adapter.
     */
    private val listSearch: MutableList<History> = ArrayList()
    /**
     * Set by updateData; true marks the current rows as past searches, which shows imgIcon in both
     * row types.
     */
    private var isHistory = false
    var searchText: String = ""

    /**
     * When hasKorean() returns true the row is KEY_KO, and when it returns false the row is
     * KEY_VI; a null word skips the call and also falls back to KEY_KO.
     */
    override fun getItemViewType(position: Int): Int {
        val isKoText = listSearch[position]
            .word
            ?.hasKorean()
        return when (isKoText) {
            true -> KEY_KO
            false -> KEY_VI
            else -> KEY_KO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            KEY_KO -> {
                val binding = ItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchViewHolder(binding)
            }

            KEY_VI -> {
                val binding = ItemSearchViBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchViViewHolder(binding)
            }

            else -> {
                // getItemViewType only ever returns the two companion keys, so any other value is
                // rejected here.
                throw IllegalArgumentException("no item")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions outside the list are skipped instead of throwing.
        if (position in listSearch.indices) {
            val item = listSearch[position]
            when (holder) {
                is SearchViewHolder -> {
                    holder.bindView(item)
                }

                is SearchViViewHolder -> {
                    holder.bindView(item)
                }
            }
        }
    }

    override fun getItemCount(): Int = listSearch.size

    fun updateData(isHistory: Boolean, listData: List<History>) {
        listSearch.clear()
        listSearch.addAll(listData)
        notifyDataSetChanged()
        this@SearchAdapter.isHistory = isHistory
        // Serializes and logs the whole new list on every update, so large lists cost a full JSON
        // encoding each time.
        Log.d("check_history_search", Gson().toJson(listData))
    }

    inner class SearchViewHolder(private val binding: ItemSearchBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindView(item: History) {
            // content holds a JSON array of ContentJsonObject; null content becomes an empty
            // string, which Gson parses to null, hence the trailing elvis to an empty list.
            val dataJsonList = item.content.orEmpty()
            val type = object : TypeToken<List<ContentJsonObject>>() {}.type
            val jsonList: List<ContentJsonObject> = try {
                Gson().fromJson(dataJsonList, type)
            } catch (e: JsonSyntaxException) {
                ArrayList()
            } ?: ArrayList()
            val listMean = ArrayList<String>()
            // Only non-null mean strings are kept, in order, across all objects and their means
            // lists.
            for (jsonObject in jsonList) {
                jsonObject.means?.forEach {
                    it.mean?.let {
                        listMean.add(it)
                    }
                }
            }
            binding.apply {
                txtWord.text = item.word.orEmpty()
                // The romaja line is hidden when it is absent, empty or the literal text "null";
                // otherwise a romaja of abc shows as |abc|.
                if (!item.romaja.isNullOrEmpty() && item.romaja != "null") {
                    txtRomaji.isVisible()
                    txtRomaji.text = "|${item.romaja}|"
                } else {
                    txtRomaji.isGone()
                }
                if (listMean.isNotEmpty()) {
                    txtMean.isVisible()
                    // Joining the meanings gives a comma-joined line:
                    // ["a","b"] becomes a,b.
                    txtMean.text = listMean.joinToString(",")
                } else {
                    txtMean.visibility = View.GONE
                }
                itemView.setOnClickListener {
                    onCallback.invoke(item)
                }
                // Korean rows collapse the icon when they are not history, so it takes no space.
                if (isHistory) {
                    imgIcon.isVisible()
                } else {
                    imgIcon.visibility = View.GONE
                }
            }
        }
    }

    inner class SearchViViewHolder(private val binding: ItemSearchViBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(item: History) {
            // Same parsing and fallbacks as the Korean row; this row has no romaja line.
            val dataJsonList = item.content.orEmpty()
            val type = object : TypeToken<List<ContentJsonObject>>() {}.type
            val jsonList: List<ContentJsonObject> = try {
                Gson().fromJson(dataJsonList, type)
            } catch (e: JsonSyntaxException) {
                ArrayList()
            } ?: ArrayList()
            val listMean = ArrayList<String>()
            for (jsonObject in jsonList) {
                jsonObject.means?.forEach {
                    it.mean?.let {
                        listMean.add(it)
                    }
                }
            }
            binding.apply {
                txtWord.text = item.word.orEmpty()
                if (listMean.isNotEmpty()) {
                    txtMean.isVisible()
                    // Same joining as the Korean row, plus a space after each separator, and a
                    // period that closes a meaning is dropped: ["a.","b"] becomes a, b.
                    txtMean.text = listMean.joinToString(", ").replace(".,", ",")
                } else {
                    txtMean.visibility = View.GONE
                }
                itemView.setOnClickListener {
                    onCallback.invoke(item)
                }
                // Unlike the Korean row, the icon here is made invisible rather than gone, so it
                // keeps its space.
                if (isHistory) {
                    imgIcon.isVisible()
                } else {
                    imgIcon.isInVisible()
                }
            }
        }

    }

    /**
     * View type keys returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        const val KEY_KO = 0
        const val KEY_VI = 1
    }
}
