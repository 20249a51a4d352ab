/*
 * Shows a list of string keys as selectable buttons, with one row highlighted. Keys arrive through
 * updateData, which replaces the list and redraws every row. onBindViewHolder turns each key into
 * a label and text size: size labels when isTextLargeSmall is true, gender labels otherwise. It
 * then colours the row at currentPos blue and the others white. Tapping a row moves currentPos to
 * that row, redraws the list and passes the row's key to onCallback.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.ItemButtonSettingBinding

class ButtonSettingAdapter(
    private val isTextLargeSmall: Boolean,
    private var currentPos: Int,
    private val onCallback: (String) -> Unit
) : RecyclerView.Adapter<ButtonSettingAdapter.ButtonViewHolder>() {

    private val listButton: MutableList<String> = mutableListOf()

    inner class ButtonViewHolder(val binding: ItemButtonSettingBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val binding = ItemButtonSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ButtonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        // Guards the listButton lookups below, including the one in the click listener.
        if (position < 0 || position >= listButton.size) return
        val binding = holder.binding
        if (isTextLargeSmall) {
            // A key not named in a branch sets neither text nor size. In gender mode, "LARGE" is
            // such a key.
            when (listButton[position]) {
                "LARGE" -> {
                    binding.txtItem.text = holder.itemView.context.getString(R.string.txt_large)
                    binding.txtItem.textSize = 20f
                }

                "MEDIUM" -> {
                    binding.txtItem.textSize = 18f
                    binding.txtItem.text = holder.itemView.context.getString(R.string.txt_medium)
                }

                "SMALL" -> {
                    binding.txtItem.textSize = 16f
                    binding.txtItem.text = holder.itemView.context.getString(R.string.txt_small)
                }
            }
        } else {
            // Gender options reuse the size keys: MEDIUM is male, SMALL is female
            when (listButton[position]) {
                "MEDIUM" -> {
                    binding.txtItem.textSize = 18f
                    binding.txtItem.text = holder.itemView.context.getString(R.string.txt_male)
                }

                "SMALL" -> {
                    binding.txtItem.textSize = 18f
                    binding.txtItem.text = holder.itemView.context.getString(R.string.txt_female)
                }
            }
        }

        // Both branches set both colours, because a recycled holder may still carry the highlight
        // from another row.
        if (currentPos == position) {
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

        // The listener captures the position it was bound with. notifyDataSetChanged rebinds every
        // row, which moves the highlight off the old row.
        holder.itemView.setOnClickListener {
            currentPos = position
            notifyDataSetChanged()
            // The callback runs after currentPos is updated and receives the raw key, such as
            // "SMALL", not the shown label.
            onCallback(listButton[position])
        }
    }

    override fun getItemCount() = listButton.size

    /**
     * Replaces the list contents in place. currentPos is kept, so the same index stays highlighted
     * in the new list.
     */
    fun updateData(listButton: List<String>) {
        this.listButton.run {
            clear()
            addAll(listButton)
        }
        notifyDataSetChanged()
    }
}
