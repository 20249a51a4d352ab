/*
 * Shows History entries as rows of "word --> mean" text, each with a tappable word, a notebook
 * button and a speak button. updateData copies the given list into the adapter's own list and
 * redraws every row. onBindViewHolder hands each entry to its holder, which adds bounce animations
 * and click listeners. Each click goes to the one OnCallbackListener set through
 * setOnClickListener, so it must be set before any row can be tapped.
 */
package com.prinero.koreandictionary.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.databinding.ItemHistoryQuickSearchBinding
import com.prinero.koreandictionary.view.BounceView

class HistoryQuickTransAdapter(private val context: Context) : RecyclerView.Adapter<HistoryQuickTransAdapter.HistoryViewHolder>() {
    private val thisHistory = mutableListOf<History>()
    /**
     * This is lateinit, so a tap before setOnClickListener throws
     * UninitializedPropertyAccessException. Replacing it only affects clicks made afterwards,
     * since the listeners read this field when they run.
     */
    private lateinit var onCallbackListener: OnCallbackListener

    inner class HistoryViewHolder(val binding: ItemHistoryQuickSearchBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindView(history: History) {
            BounceView.addAnimTo(binding.txtWord)
            BounceView.addAnimTo(binding.btnToNotebook)
            BounceView.addAnimTo(binding.btnSpeak)
            binding.txtWord.text = "${history.word} --> ${history.mean}"
            if (binding.txtWord.text.toString().trim().isNotBlank()) {
                binding.txtWord.setOnClickListener {
                    onCallbackListener.onCallback(history)
                }
                binding.btnToNotebook.setOnClickListener {
                    onCallbackListener.onToNoteBook(history)
                }
                binding.btnSpeak.setOnClickListener {
                    val listener = onCallbackListener
                    // A null mean ends the click here, so the speak button silently does nothing
                    // for entries without a meaning.
                    val mean = history.mean ?: return@setOnClickListener
                    listener.onSpeakListener(mean, binding.btnSpeak)
                }
            }
        }
    }

    interface OnCallbackListener {
        fun onToNoteBook(history: History)
        fun onCallback(history: History)
        fun onSpeakListener(word: String, imageView: ImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        return HistoryViewHolder(ItemHistoryQuickSearchBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // Guards against a position past the end of the list, for example after a shrink that has
        // not yet been laid out, by leaving the row unbound.
        if (position < thisHistory.size) {
            holder.bindView(thisHistory[position])
        }
    }

    override fun getItemCount(): Int {
        return thisHistory.size
    }

    fun updateData(listHistory: List<History>) {
        thisHistory.clear()
        thisHistory.addAll(listHistory)
        notifyDataSetChanged()
    }

    fun setOnClickListener(onCallbackListener: OnCallbackListener) {
        this.onCallbackListener = onCallbackListener
    }
}
