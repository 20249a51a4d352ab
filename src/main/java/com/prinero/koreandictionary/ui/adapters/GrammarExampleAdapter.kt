/*
 * Shows a list of grammar examples, one row each, with two HTML text fields per row. The list may
 * be null, in which case the adapter reports zero rows and binds nothing. onCreateViewHolder
 * inflates a row binding, and onBindViewHolder passes the example at that position to bindView.
 * bindView hides each field's container when its source string is null or empty, and otherwise
 * shows the container and renders the string as HTML.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.models.GrammarItem
import com.prinero.koreandictionary.databinding.ItemGrammarExampleBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible

class GrammarExampleAdapter(
    private val listExample: List<GrammarItem.Explains.Content.Example>?
) : RecyclerView.Adapter<GrammarExampleAdapter.ItemGrammarExampleViewHolder>() {

    class ItemGrammarExampleViewHolder(val binding: ItemGrammarExampleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(item: GrammarItem.Explains.Content.Example) {
            binding.apply {

                // Each bind sets visibility both ways, so a recycled row that was hidden for one
                // example is shown again for the next.
                if (item.e.isNullOrEmpty()) {
                    rlExplain.isGone()
                } else {
                    rlExplain.isVisible()
                    tvExplain.text = HtmlCompat.fromHtml(item.e!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }

                if (item.m.isNullOrEmpty()) {
                    rlMean.isGone()
                } else {
                    rlMean.isVisible()
                    tvMean.text = HtmlCompat.fromHtml(item.m!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemGrammarExampleViewHolder {
        val binding = ItemGrammarExampleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemGrammarExampleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemGrammarExampleViewHolder, position: Int) {
        listExample?.get(position)?.let { item ->
            holder.bindView(item)
        }
    }

    override fun getItemCount(): Int {
        return listExample?.size ?: 0
    }
}
