package com.prinero.koreandictionary.ui.adapters.hodels

import androidx.recyclerview.widget.RecyclerView

import com.prinero.koreandictionary.databinding.ItemWordFooterBinding

/**
 * The plain closing row of a word (no comments yet); it has nothing to bind.
 */
class WordFooterViewHolder(val binding: ItemWordFooterBinding) :
    RecyclerView.ViewHolder(binding.root)
