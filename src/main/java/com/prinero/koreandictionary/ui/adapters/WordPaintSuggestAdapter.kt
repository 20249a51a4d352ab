/*
 * Shows handwriting suggestion words in a RecyclerView and passes a tapped word to onCallback.
 * items holds the caller's list by reference and must be non-null before getItemCount is called.
 * When items already exists, setNewData copies into that list, so the caller's list changes too.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.view.BounceView

class WordPaintSuggestAdapter(items: MutableList<String>?,
                              private val onCallback: (String) -> Unit
) : RecyclerView.Adapter<WordPaintSuggestAdapter.ViewHolder>() {
    private var items: MutableList<String>? = null

    init {
        this.items = items
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var wordTv: TextView = itemView.findViewById<TextView>(R.id.word_tv)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_word_handwrite, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < items!!.size) {
            holder.wordTv.text = items!![position]
            BounceView.addAnimTo(holder.itemView)
            holder.itemView.setOnClickListener {
                // The click uses the position captured at bind time and rechecks it against the
                // current size, so a tap on a stale row after the list shrinks does nothing.
                if (position < items!!.size)
                    onCallback(items!![position])
            }
        }
    }

    fun setNewData(datas: MutableList<String>) {
        if (items != null) {
            items!!.clear()
            items!!.addAll(datas)
        } else {
            this.items = datas
        }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): String? {
        // Returns null when there is no list or the position is out of range.
        if (items != null && position < items!!.size) {
            return items!![position]
        }
        return null
    }

    override fun getItemCount(): Int {
        return items!!.size
    }
}
