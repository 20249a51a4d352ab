/*
 * Lists grammar entries, each with an HTML title, an optional meaning and a nested list of
 * explanations built by GrammarExplainAdapter. The adapter mutates the list handed to its
 * constructor, so the caller and the adapter share that list. Tapping save swaps the button
 * drawable according to item.isExist and passes the item to saveGrammarCallback.
 */
package com.prinero.koreandictionary.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.GrammarItem
import com.prinero.koreandictionary.databinding.ItemGrammarLearningBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.ui.adapters.hodels.BaseLoadMoreViewHolder
import com.prinero.koreandictionary.utils.PreferencesHelper

class SearchGrammarAdapter(
    private val context: Context,
    private val listItem: MutableList<GrammarItem>,
    private val saveGrammarCallback: (GrammarItem) -> Unit,
    private val pref: PreferencesHelper,
) : RecyclerView.Adapter<SearchGrammarAdapter.ItemGrammarLearningViewHolder>() {
    /**
     * Whether the load-more progress bar should show; it changes only through isShowLoadMore.
     */
    private var canLoadMore = false
    var searchText: String = ""

    /**
     * Returns early when the value is unchanged, so repeated calls do not notify; otherwise it
     * notifies the position just past the last grammar item.
     */
    fun isShowLoadMore(value: Boolean) {
        if (canLoadMore == value) {
            return
        }
        canLoadMore = value
        notifyItemChanged(listItem.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemGrammarLearningViewHolder {
        val binding = ItemGrammarLearningBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemGrammarLearningViewHolder(binding)
    }

    override fun getItemCount(): Int = listItem.size

    fun updateData(data: List<GrammarItem>) {
        listItem.clear()
        listItem.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Clears the list and then delegates to addData, so the list is replaced with a single full
     * notify, the same outcome as updateData.
     */
    fun replaceData(listGrammar: List<GrammarItem>) {
        listItem.run {
            clear()
            addData(listGrammar)
        }
    }

    fun addData(listGammar: List<GrammarItem>) {
        listItem.addAll(listGammar)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemGrammarLearningViewHolder, position: Int) {
        // The position equal to the list size is treated as the load-more row, whose progress bar
        // follows canLoadMore.
        if (position == listItem.size) {
            (holder as BaseLoadMoreViewHolder).progressBar.isVisible = canLoadMore
            return
        }
        val item = listItem[position]
        holder.bindView(item, context)
        // The listener is set on every bind, so it captures the item now at this position. The
        // drawable shows the state after the tap: saved when isExist was false, unsaved when it
        // was true. The callback runs in both cases.
        holder.binding.btnSave.setOnClickListener {
            if (!item.isExist) {
                holder.binding.btnSave.setBackgroundResource(R.drawable.ic_save_true)
                saveGrammarCallback.invoke(item)
            } else {
                holder.binding.btnSave.setBackgroundResource(R.drawable.ic_save_false)
                saveGrammarCallback.invoke(item)
            }
        }
    }

    class ItemGrammarLearningViewHolder(val binding: ItemGrammarLearningBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindView(item: GrammarItem, context: Context) {
            // A new explanation adapter and layout manager are created on every bind, so the
            // nested list always matches the bound item.
            val adapter = GrammarExplainAdapter(context, item.explains)
            binding.rcvExplainStructNote.layoutManager = LinearLayoutManager(context)
            binding.rcvExplainStructNote.setHasFixedSize(true)
            binding.apply {
                if (item.mean.isEmpty()) {
                    rlMean.isGone()
                } else {
                    rlMean.isVisible = true
                    tvMean.text = item.mean
                }
            }
            // The save button is hidden but still keeps its layout space.
            binding.btnSave.isInvisible = true
            // Titles are parsed as HTML in compact mode, so markup in item.title is rendered
            // rather than shown as text.
            binding.tvTitle.text = HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.rcvExplainStructNote.adapter = adapter
        }
    }
}
