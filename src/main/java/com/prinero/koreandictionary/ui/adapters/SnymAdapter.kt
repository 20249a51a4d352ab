/*
 * Shows at most the first six strings of a list as clickable synonym items, and each click passes
 * that item's string to the callback given at construction. The list is fixed at construction and
 * read by position when binding.
 */
package com.prinero.koreandictionary.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prinero.koreandictionary.databinding.ItemSnymBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible

class SnymAdapter constructor(
    private val onCallback: (String) -> Unit,
    private val listData: List<String>,
) : RecyclerView.Adapter<SnymAdapter.SnymViewHolder>() {

    @SuppressLint("CheckResult")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnymViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding: ItemSnymBinding =  ItemSnymBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SnymViewHolder(binding)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: SnymViewHolder, position: Int) {
        if (listData.isEmpty() || position < 0 || position > listData.size) return
        val content = listData[position]

        with(holder.binding) {
            if (listData.isEmpty()) txtSynonym.isGone() else {
                txtSynonym.isVisible()
                txtSynonym.text = content
            }
            //Listener
            txtSynonym.setOnClickListener {
                onCallback(content)
            }
        }
    }

    override fun getItemCount(): Int {
        // The count is capped at 6: a list of 9 synonyms shows 6 rows, and a list of 4 shows 4.
        return if (listData.size <= 6) listData.size else 6
    }

    inner class SnymViewHolder(val binding: ItemSnymBinding) : RecyclerView.ViewHolder(binding.root)
}
