/*
 * Shows a list of (key, label) options that updateData replaces as a whole. The only selection
 * state is currentKey. Each bind colors a row blue and white if its key equals currentKey,
 * otherwise white and gray, so two rows with the same key are both highlighted. A tap sets the
 * key, redraws every row and then reports the key.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.ItemButtonSettingBinding

/**
 * Shows (key, label) options. currentKey is the key drawn as selected (a key, not an index), and
 * onCallback receives the tapped option's key.
 */
class CpnButtonSettingAdapter(
    private var currentKey: Int,
    private val onCallback: (Int) -> Unit
) : RecyclerView.Adapter<CpnButtonSettingAdapter.ButtonViewHolder>() {

    private val listButton: MutableList<Pair<Int, String>> = mutableListOf()

    inner class ButtonViewHolder(val binding: ItemButtonSettingBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val binding = ItemButtonSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ButtonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        val item = listButton[position]
        val binding = holder.binding
        binding.txtItem.text = item.second
        // setTextSize(float) reads the value as sp, so the label follows the user's font scale.
        binding.txtItem.textSize = 18f
        if (currentKey == item.first) {
            binding.txtItem.setBackgroundColor(
                ContextCompat.getColor(holder.itemView.context, R.color.colorBlue)
            )
            binding.txtItem.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorWhite))
        } else {
            binding.txtItem.setBackgroundColor(
                ContextCompat.getColor(holder.itemView.context, R.color.colorWhite)
            )
            binding.txtItem.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorGray5))
        }

        holder.itemView.setOnClickListener {
            // The key is set before the redraw so the old selection loses its color in the same
            // pass. onCallback runs even when the tapped row was already selected.
            currentKey = item.first
            notifyDataSetChanged()
            onCallback(item.first)
        }
    }

    override fun getItemCount() = listButton.size

    /**
     * currentKey survives the update; if the new list lacks that key, no row is drawn as selected.
     */
    fun updateData(listButton: List<Pair<Int, String>>) {
        this.listButton.run {
            clear()
            addAll(listButton)
        }
        notifyDataSetChanged()
    }
}
