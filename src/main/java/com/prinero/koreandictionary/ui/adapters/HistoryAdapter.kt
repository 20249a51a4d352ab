/*
 * Lists history entries with a word, a meaning and two buttons, and reports clicks through three
 * optional callbacks. Each callback defaults to null, and then its click does nothing. updateData
 * replaces the contents and redraws every row. Each bind adds the bounce animation to the row and
 * both buttons and resets the btnSpeak icon. For a non-blank word it wires the row click to
 * onCallback, btnToNotebook to onDeleteNoteBook and btnSpeak to onToNoteBook; a blank word clears
 * all three listeners.
 */
package com.prinero.koreandictionary.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.databinding.ItemListHistoryBinding
import com.prinero.koreandictionary.view.BounceView

class HistoryAdapter(
    private val onToNoteBook: ((History) -> Unit)? = null,
    private val onCallback: ((History) -> Unit)? = null,
    private val onDeleteNoteBook: ((History) -> Unit)? = null
) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    private var thisHistory: MutableList<History> = mutableListOf()

    inner class HistoryViewHolder(val binding: ItemListHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bindView(history: History) {
            binding.apply {
                BounceView.addAnimTo(root)
                BounceView.addAnimTo(btnToNotebook)
                BounceView.addAnimTo(btnSpeak)
                // The template renders a null word as the text "null", which is not blank, so only
                // an empty or whitespace word reaches the branch that clears the listeners.
                txtWord.text = "${history.word}"
                txtMean.text  = "${history.mean}"
                // Reset on every bind because a click swaps this icon, and a recycled row would
                // otherwise keep the swapped icon.
                btnSpeak.setImageResource(R.drawable.ic_add_notebook)

                if (txtWord.text.toString().trim().isNotBlank()) {

                    root.setOnClickListener {

                        onCallback?.let {
                            it(history)
                        }
                    }

                    btnToNotebook.setOnClickListener {
                        onDeleteNoteBook?.let {
                            it(history)
                        }
                    }

                    btnSpeak.setOnClickListener {
                        btnSpeak.setImageResource(R.drawable.ic_done_favourite)
                        onToNoteBook?.let {
                            it(history)
                        }
                    }
                } else {
                    root.setOnClickListener(null)
                    btnToNotebook.setOnClickListener(null)
                    btnSpeak.setOnClickListener(null)
                }
            }
        }
    }

    fun updateData(listHistory: List<History>) {
        // Copies into the adapter's own list, so later changes to the caller's list are not shown
        // until the next call.
        thisHistory.clear()
        thisHistory.addAll(listHistory)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = ItemListHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        if (position < thisHistory.size) thisHistory[position].let { holder.bindView(it) }
    }

    override fun getItemCount(): Int {
        return thisHistory.size
    }
}
