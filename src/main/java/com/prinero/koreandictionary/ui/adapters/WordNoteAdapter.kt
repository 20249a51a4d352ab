/*
 * Shows saved word notes as rows of idText and textNote, each clickable to hand its WordNote to
 * onClickItem, while updateData replaces the whole list and redraws every row.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.models.WordNote
import com.prinero.koreandictionary.databinding.ItemWordNoteBinding

class WordNoteAdapter(
    val onClickItem: (WordNote) -> Unit
) : androidx.recyclerview.widget.RecyclerView.Adapter<WordNoteAdapter.WordNoteViewHolder>() {
    private val listData = mutableListOf<WordNote>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordNoteViewHolder {
        return WordNoteViewHolder(
            ItemWordNoteBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: WordNoteViewHolder, position: Int) {
        with(holder.binding) {
            val item = listData[position]
            txtWord.text = item.idText
            // A missing note is set to empty text so a recycled row never keeps the previous note.
            txtNote.text = item.textNote ?: ""
            root.setOnClickListener { onClickItem(item) }
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    fun updateData(newData: List<WordNote>) {
        listData.clear()
        listData.addAll(newData)
        // Full refresh, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    inner class WordNoteViewHolder(val binding: ItemWordNoteBinding) : RecyclerView.ViewHolder(binding.root)
}
