/*
 * Displays the content entries of one grammar explanation. Each row renders its structure and note
 * from HTML and nests a GrammarExampleAdapter for the examples. A null list gives zero rows.
 */
package com.prinero.koreandictionary.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.models.GrammarItem
import com.prinero.koreandictionary.databinding.ItemGrammarContentBinding
import com.prinero.koreandictionary.exts.isGone

class GrammarContentAdapter(val context: Context,
                            private var listContent: List<GrammarItem.Explains.Content>?)
    : RecyclerView.Adapter<GrammarContentAdapter.GrammarContentViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrammarContentViewHolder {
        val viewBinding = ItemGrammarContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return GrammarContentViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: GrammarContentViewHolder, position: Int) {
        // A null entry at this position binds nothing, and the holder keeps whatever it last
        // showed.
        val content = listContent?.get(position)
        content?.let {
            holder.bindView(it, context)
        }
    }

    override fun getItemCount(): Int {
        return listContent?.size ?: 0
    }

    class GrammarContentViewHolder(val binding: ItemGrammarContentBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindView(item: GrammarItem.Explains.Content, context: Context) {
            // Built before the checks below, but attached only when the entry has examples.
            val adapter = GrammarExampleAdapter(item.examples)
            binding.rcvContent.layoutManager = LinearLayoutManager(context)
            binding.rcvContent.setHasFixedSize(true)

            item.struct.let {
                // An empty or null struct hides the whole structure block; otherwise it is
                // rendered in legacy HTML mode.
                if (it.isNullOrEmpty()) {
                    binding.rlStruct.isGone()
                } else binding.tvStruct.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            item.note.let {
                if (it.isNullOrEmpty()) {
                    binding.rlNote.isGone()
                } else binding.tvNote.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            // With no examples the example label is hidden and the nested list gets no adapter.
            item.examples.let {
                if (it.isNullOrEmpty()) {
                    binding.tvExample.isGone()
                } else binding.rcvContent.adapter = adapter
            }

        }
    }
}
