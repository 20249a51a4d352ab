/*
 * Shows at most the first three Example items, each in an inflated ItemExampleBinding row, and
 * holds an onSpeak callback that takes a text and an ImageView.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.models.Example
import com.prinero.koreandictionary.databinding.ItemExampleBinding

class ExampleAdapter(private val listData: List<Example>, private val onSpeak: (text: String, iv: ImageView) -> Unit) :
    RecyclerView.Adapter<ExampleAdapter.ExampleViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ExampleViewHolder {
        val itemExampleBinding =
            ItemExampleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExampleViewHolder(itemExampleBinding)
    }

    override fun onBindViewHolder(holder: ExampleViewHolder, position: Int) {
        if (position >= 0 && position <= listData.size) {
            val item = listData[position]
            holder.binding.apply {

            }
        }
    }

    // At most three examples are shown
    override fun getItemCount(): Int {
        // With five examples the count is 3, so positions 3 and 4 are never bound; with two, both
        // rows appear.
        return if (listData.size <= 3) listData.size else 3
    }

    /**
     * Exposes the binding so onBindViewHolder can reach the row's views directly.
     */
    inner class ExampleViewHolder(val binding: ItemExampleBinding) :
        RecyclerView.ViewHolder(binding.root)

}
