/*
 * Shows word search results as simple rows whose add button passes that row's Word to onCallback.
 * replateData swaps in a new result list and redraws every row; the list starts empty.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.ItemWordSimpleBinding

/**
 * for search word result of flat word
 */
class FlatSearchWordAdapter(private val onCallback: (Word) -> Unit) :
    RecyclerView.Adapter<FlatSearchWordAdapter.SimpleViewHolder>() {

    private val listData = mutableListOf<Word>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val binding =
            ItemWordSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SimpleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        // Indexes by the holder's layoutPosition rather than the position argument, and skips the
        // bind when that index is outside the list.
        if (listData.size > holder.layoutPosition && holder.layoutPosition >= 0) {
            holder.bindView(listData[holder.layoutPosition])
        }
    }

    override fun getItemCount(): Int = listData.size

    fun replateData(list: List<Word>) {
        listData.clear()
        listData.addAll(list)
        notifyDataSetChanged()
    }

    inner class SimpleViewHolder(val binding: ItemWordSimpleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(word: Word) {
            binding.apply {
                tvWord.text = word.word ?: ""
                tvMean.text = word.shortMean
                // Results flagged isGGTrans show the whole meaning; other words are cut to a
                // single line.
                tvMean.maxLines = if (word.isGGTrans) Int.MAX_VALUE else 1
                // A zero width collapses the speak icon in every row.
                ivSpeak.layoutParams.width = 0
                ivAddToNotebook.setOnClickListener {
                    onCallback(word)
                }

            }
        }
    }
}
