/*
 * Lists flash card words, each marked with a result icon. listResult holds the row indexes counted
 * as correct: those rows get a blue tick, and all others get an orange cross. Both collections are
 * fixed at construction, so a new result needs a new adapter.
 */
package com.prinero.koreandictionary.ui.adapters

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.ItemFlashCard
import com.prinero.koreandictionary.databinding.ItemReultFlashCardBinding

class ResultFlashCardAdapter(
    private val listData: List<ItemFlashCard>,
    private val listResult: Set<Int>
) : RecyclerView.Adapter<ResultFlashCardAdapter.ResultFlashCardViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultFlashCardViewHolder {
        val binding = ItemReultFlashCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ResultFlashCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ResultFlashCardViewHolder, position: Int) {
        // Guards the index; a row outside listData is left unbound.
        if (position in 0 until listData.size)
            holder.bindView(listData[position])
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    inner class ResultFlashCardViewHolder(private val binding: ItemReultFlashCardBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        @SuppressLint("SetTextI18n")
        fun bindView(entry: ItemFlashCard) {
            // A null word shows as blank text.
            binding.txtResult.text = entry.word ?: ""

            // Matches on layoutPosition, so listResult must hold 0-based indexes into listData;
            // with {0, 2}, rows 0 and 2 get a tick and row 1 gets a cross.
            if (listResult.contains(this.layoutPosition)) {
                binding.imgResult.setImageResource(com.prinero.koreandictionary.R.drawable.ic_tick)
                // MULTIPLY blends the colour with the icon's own pixels, tinting it instead of
                // painting a solid block.
                binding.imgResult.setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorBlue
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
            } else {
                binding.imgResult.setImageResource(com.prinero.koreandictionary.R.drawable.ic_close)
                binding.imgResult.setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorOrange
                    ),
                    PorterDuff.Mode.MULTIPLY
                )
            }
        }
    }
}
