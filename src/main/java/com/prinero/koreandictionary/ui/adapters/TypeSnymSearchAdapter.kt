/*
 * Lists groups of related words, one row per TypeSnym, each with a heading for the group's kind
 * and a three-column grid of its words. Every row builds a new SnymAdapter over the group's
 * content and passes it the same callback, so tapping a word in any group reports that word's
 * string. Because of SnymAdapter's cap, each grid shows at most six words. A null list shows no
 * rows.
 */
package com.prinero.koreandictionary.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.TypeSnym
import com.prinero.koreandictionary.databinding.ItemTypeSnymBinding
import com.prinero.koreandictionary.exts.isGone

import java.util.Locale

class TypeSnymSearchAdapter constructor(
    private val onCallbackType: (String) -> Unit,
    private val listData: List<TypeSnym>?
) :  RecyclerView.Adapter<TypeSnymSearchAdapter.TypeSnymViewHolder>() {

    @SuppressLint("CheckResult")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeSnymViewHolder {
        val binding: ItemTypeSnymBinding =
            ItemTypeSnymBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TypeSnymViewHolder(binding)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: TypeSnymViewHolder, position: Int) {
        if (listData == null || position < 0 || position > listData.size) return
        val content  = listData[position]

        with(holder.binding) {
            // The kind is lowercased with the default locale and trimmed before matching, so "
            // Syno " matches "syno".
            val kind = content.kind.lowercase(Locale.getDefault()).trim()
            if (kind.isEmpty()) txtKind.isGone() else { txtKind.visibility = View.VISIBLE }
            // Only "related" and "syno" have their own labels. Any other value, including an empty
            // one, gets the antonym label.
            val txtType =  when (kind) {
                "related" -> holder.itemView.context.getString(R.string.txt_related)
                "syno" -> holder.itemView.context.getString(R.string.txt_synonym)
                else -> holder.itemView.context.getString(R.string.txt_antonym)
            }
            txtKind.text = txtType
            // A new layout manager and adapter are created on each bind, replacing whatever the
            // recycled row held.
            rcvSnym.layoutManager = GridLayoutManager(root.context, 3)
            rcvSnym.adapter =
                SnymAdapter(onCallbackType, content.content)
        }
    }

    override fun getItemCount(): Int {
        return listData?.size ?: 0
    }

    inner class TypeSnymViewHolder(val binding: ItemTypeSnymBinding) : RecyclerView.ViewHolder(binding.root)
}
