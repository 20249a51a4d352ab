/*
 * Holds a load-more row like BaseLoadMoreViewHolder: bindView(true) shows the progress bar and
 * bindView(false) sets it GONE through isVisible.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.widget.ProgressBar

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.prinero.koreandictionary.databinding.ItemLoadMoreBinding

class BaseLoadMoreViewHolderKorea(binding: ItemLoadMoreBinding) :
    RecyclerView.ViewHolder(binding.root) {
        val progressBar: ProgressBar = binding.progressBar

    fun bindView(isShow: Boolean) {
        progressBar.isVisible = isShow
    }
}
