/*
 * Shows grammar entries, each with an HTML title, an optional meaning block, a save button and a
 * nested list built by GrammarExplainAdapter from the entry's explains. The save icon is drawn
 * from the item's isExist at bind time. A click flips the icon at once and hands the item to
 * onCallbackClickSave. updateData swaps the whole list and redraws every row.
 */
package com.prinero.koreandictionary.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.GrammarItem
import com.prinero.koreandictionary.databinding.ItemGrammarLearningBinding
import com.prinero.koreandictionary.exts.isGone

class GrammarAdapter(private val context: Context,
    private val listItem:MutableList<GrammarItem>,
                     private val onCallbackClickSave:(item: GrammarItem) -> Unit)
    : RecyclerView.Adapter<GrammarAdapter.ItemGrammarLearningViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemGrammarLearningViewHolder {
        val viewBinding = ItemGrammarLearningBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ItemGrammarLearningViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ItemGrammarLearningViewHolder, position: Int) {
        val item = listItem[position]
        holder.bindView(item, context)

        // Both branches call the same callback; this adapter never changes isExist, so the icon
        // shown after the next bind depends on whatever the callback does to the item.
        holder.binding.btnSave.setOnClickListener {
            // Reads isExist from the item captured at bind time, so the icon choice follows that
            // flag, not the icon currently shown.
            if (!item.isExist) {
                holder.binding.btnSave.setBackgroundResource(R.drawable.ic_save_true)
                onCallbackClickSave(item)
            } else {
                holder.binding.btnSave.setBackgroundResource(R.drawable.ic_save_false)
                onCallbackClickSave(item)
            }
        }
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    fun updateData(data: List<GrammarItem>) {
        listItem.clear()
        listItem.addAll(data)
        notifyDataSetChanged()
    }

    class ItemGrammarLearningViewHolder(val binding: ItemGrammarLearningBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindView(item: GrammarItem, context: Context) {
            // A new nested adapter and layout manager are made on every bind, so each recycled row
            // shows the explains of its current item.
            val adapter = GrammarExplainAdapter(context, item.explains)
            binding.rcvExplainStructNote.layoutManager = LinearLayoutManager(context)
            binding.rcvExplainStructNote.setHasFixedSize(true)
            if (item.mean.isEmpty()) {
                binding.rlMean.isGone()
            } else {
                // Visibility is restored here explicitly because a recycled holder may have had
                // the meaning block hidden by an earlier item.
                binding.rlMean.visibility = View.VISIBLE
                binding.tvMean.text = item.mean
            }
            // The title is parsed as HTML, so markup in it is rendered as styled text.
            binding.tvTitle.text = HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_COMPACT)
            if (item.isExist) {
                binding.btnSave.setBackgroundResource(R.drawable.ic_save_true)
            } else binding.btnSave.setBackgroundResource(R.drawable.ic_save_false)
            binding.rcvExplainStructNote.adapter = adapter
        }
    }
}
