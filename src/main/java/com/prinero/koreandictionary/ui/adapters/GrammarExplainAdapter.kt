/*
 * Shows grammar explanations as rows, each with its HTML explain text and a nested list built from
 * that explanation's content. The list is fixed at construction, and the row count is its size.
 * Each bind creates a new GrammarContentAdapter from item.content and attaches it to the row's
 * inner RecyclerView with a vertical LinearLayoutManager, so a recycled row replaces the previous
 * item's nested adapter.
 */
package com.prinero.koreandictionary.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.models.GrammarItem
import com.prinero.koreandictionary.databinding.ItemGrammarExplainBinding
import com.prinero.koreandictionary.exts.isGone

class GrammarExplainAdapter(
    val context: Context,
    private var listExplain: List<GrammarItem.Explains>
) : RecyclerView.Adapter<GrammarExplainAdapter.GrammarExplainViewHolder>() {

    class GrammarExplainViewHolder(val binding: ItemGrammarExplainBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(item: GrammarItem.Explains, context: Context) {

            val contentAdapter = GrammarContentAdapter(context, item.content)

            binding.rcvExplain.apply {

                layoutManager = LinearLayoutManager(context)

                // Tells the inner list that its own size does not depend on adapter contents, so
                // it can skip relayout when its items change.
                setHasFixedSize(true)
            }

            binding.apply {

                if (item.explain.isNullOrEmpty()) {
                    rlExplain.isGone()
                } else {
                    tvExplain.text = HtmlCompat.fromHtml(item.explain!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }

                rcvExplain.adapter = contentAdapter
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrammarExplainViewHolder {
        val binding = ItemGrammarExplainBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        return GrammarExplainViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GrammarExplainViewHolder, position: Int) {
        // The adapter passes its stored context, not the parent's, to build the nested adapter and
        // layout manager.
        holder.bindView(listExplain[position], context)
    }

    override fun getItemCount(): Int {
        return listExplain.size
    }


}
