/*
 * Shows one row per TypeWord, each holding a nested MeanAdapter over that word's means. It passes
 * a single shared HandlerThreadGetExample and speak callback down to every nested adapter, so all
 * meaning rows queue example loads on the same thread.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.handler.HandlerThreadGetExample
import com.prinero.koreandictionary.data.models.TypeWord
import com.prinero.koreandictionary.databinding.ItemTypeWordBinding

class TypeWordSearchAdapter(
    private val handlerThreadGetExample: HandlerThreadGetExample<MeanAdapter.MeanViewHolder>,
    private val onSpeak: (String, ImageView) -> Unit,
    private val listData: List<TypeWord>?
) : RecyclerView.Adapter<TypeWordSearchAdapter.TypeWordViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeWordViewHolder {
        return TypeWordViewHolder(
            ItemTypeWordBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: TypeWordViewHolder, position: Int) {
        if (listData == null) return
        if (position < 0 || position > listData.size) return
        val data = listData[position]
        // Null means clear the nested adapter, so a recycled row does not keep showing the
        // previous word's meanings.
        val means = data.means ?: run {
            holder.binding.rcvMean.adapter = null
            return
        }
        // A fresh MeanAdapter is built on every bind, carrying this word's kind so each meaning
        // row can label it.
        holder.binding.rcvMean.adapter = MeanAdapter(
            data.kind,
            handlerThreadGetExample,
            onSpeak,
            means
        )
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return listData?.size ?: 0
    }

    inner class TypeWordViewHolder(val binding: ItemTypeWordBinding) :
        RecyclerView.ViewHolder(binding.root)
}
