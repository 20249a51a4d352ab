package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.Entry
import com.prinero.koreandictionary.databinding.ItemEntryBinding

/**
 * The words of one notebook category, newest first. The save button removes a word or, once it
 * is marked deleted, adds it back; it stays unclickable until the caller answers through
 * updateDeleteEntry. Tapping a row searches its word.
 */
class DetailNoteAdapter(
    private val onSpeak: (String, ImageView) -> Unit,
    private val onRemove: (Entry, AppCompatImageView, Int) -> Unit,
    private val onSearch: (Int, String) -> Unit
) : RecyclerView.Adapter<DetailNoteAdapter.EntryViewHolder>() {
    private val listData = mutableListOf<Entry>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        return EntryViewHolder(
            ItemEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        val entry = listData[position]
        with(holder.binding) {
            txtWord.text = entry.word
            txtMean.text = entry.mean
            btnSaveAndRemove.setImageResource(
                if (entry.isDeleteWord) R.drawable.ic_save_false else R.drawable.ic_save_true
            )
            btnSpeak.setImageResource(R.drawable.speaker)
            btnSpeak.setOnClickListener { onSpeak(entry.word ?: "", btnSpeak) }
            btnSaveAndRemove.setOnClickListener {
                btnSaveAndRemove.isClickable = false
                onRemove(entry, btnSaveAndRemove, holder.bindingAdapterPosition)
            }
            root.setOnClickListener { onSearch(entry.idWord, entry.word ?: "") }
        }
    }

    override fun getItemCount(): Int = listData.size

    fun updateData(newData: List<Entry>) {
        listData.clear()
        listData.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Marks the entry at pos as deleted (or restored) and redraws its button.
     */
    fun updateDeleteEntry(isDeleted: Boolean, pos: Int) {
        if (pos !in listData.indices) return
        listData[pos].isDeleteWord = isDeleted
        notifyItemChanged(pos)
    }

    /**
     * Puts the new entry on top, then runs onInserted.
     */
    fun insertData(entry: Entry, onInserted: () -> Unit) {
        listData.add(0, entry)
        notifyItemInserted(0)
        onInserted()
    }

    class EntryViewHolder(val binding: ItemEntryBinding) : RecyclerView.ViewHolder(binding.root)
}
