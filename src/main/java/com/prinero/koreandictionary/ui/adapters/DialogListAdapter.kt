/*
 * Lists filter keys as selectable buttons with one highlighted. updateData replaces the keys, and
 * each bind maps a known key to a localized label and colors the row at currentPos blue with white
 * text. A tap moves currentPos to that row, redraws all rows to clear the old highlight, then
 * passes the tapped key to onCallback. The list starts empty, so nothing shows until updateData is
 * called.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.ItemButtonSettingBinding

/**
 * currentPos is the starting highlighted index and changes on each tap; a value outside the list
 * highlights no row.
 */
class DialogListAdapter(
    private var currentPos: Int,
    private val onCallback: (String) -> Unit
) :
    RecyclerView.Adapter<DialogListAdapter.ButtonViewHolder>() {

    private val listButton = mutableListOf<String>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ButtonViewHolder {

        val binding =
            ItemButtonSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ButtonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        if (position >= 0 && position < listButton.size) {
            val txtItem = holder.binding.txtItem
            val context = holder.itemView.context
            // A key matching none of these cases leaves the label as the recycled view last showed
            // it.
            when (listButton[position]) {
                "ALL" -> txtItem.text = context.getString(R.string.txt_all)
                "SAVED" -> txtItem.text = context.getString(R.string.txt_saved)
                "INTERMEDIATE_1" -> txtItem.text =
                    context.getString(R.string.txt_intermediate1)
                "INTERMEDIATE_2" -> txtItem.text =
                    context.getString(R.string.txt_intermediate2)
                "CATEGORY" -> txtItem.text = context.getString(R.string.txt_category)
                "ADVANCED_1" -> txtItem.text =
                    context.getString(R.string.txt_advanced1)
                "ADVANCED_2" -> txtItem.text =
                    context.getString(R.string.txt_advanced2)
                "BEGINNER_1" -> txtItem.text =
                    context.getString(R.string.txt_beginner1)
                "BEGINNER_2" -> txtItem.text =
                    context.getString(R.string.txt_beginner2)
            }
            // Both colors are set in each branch because views are recycled, so an unselected row
            // must undo a highlight left by an earlier bind.
            if (currentPos == position) {
                txtItem.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorBlue
                    )
                )
                txtItem.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorWhite
                    )
                )
            } else {
                txtItem.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorWhite
                    )
                )
                txtItem.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorGray5
                    )
                )
            }
            // The listener captures the bind-time position; notifyDataSetChanged rebinds every
            // row, which refreshes each listener, and the callback runs only after the highlight
            // has moved.
            holder.itemView.setOnClickListener {
                currentPos = position
                notifyDataSetChanged()
                onCallback.invoke(listButton[position])
            }
        }


    }

    override fun getItemCount(): Int {
        return listButton.size
    }

    inner class ButtonViewHolder(val binding: ItemButtonSettingBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Copies the given keys into the adapter's own list; currentPos is kept, so the same index
     * stays highlighted in the new list.
     */
    fun updateData(listButton: List<String>) {
        this.listButton.clear()
        this.listButton.addAll(listButton)
        notifyDataSetChanged()
    }

}
