/*
 * Shows a fixed list of verb conjugations, one card per VerbConjugator.Content. The adapter-wide
 * isShow flag, flipped by setShowDetail, is read on each bind to show or hide every card's struct
 * list and romaja line, with romaja also hidden when preferencesHelper.isHideRomaji is set.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.models.VerbConjugator
import com.prinero.koreandictionary.databinding.ItemDetailVerbBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.utils.PreferencesHelper

class DetailVerbAdapter(
    private var listData: List<VerbConjugator.Content>,
    private val preferencesHelper: PreferencesHelper
) :
    RecyclerView.Adapter<DetailVerbAdapter.ItemDetailVerbViewHolder>() {
    /**
     * Shared by every view holder through the inner class; while false, the struct and romaja
     * lines are hidden on all cards.
     */
    var isShow = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemDetailVerbViewHolder {
        val itemDetailVerbBinding =
            ItemDetailVerbBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemDetailVerbViewHolder(itemDetailVerbBinding)
    }

    override fun onBindViewHolder(holder: ItemDetailVerbViewHolder, position: Int) {
        if (position >= 0 && position <= listData.size) {
            val item = listData[position]
            holder.bindView(item)
        }
    }

    /**
     * Flips isShow and redraws every row, because the flag is only read inside bindView.
     */
    fun setShowDetail() {
        this.isShow = !isShow
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    inner class ItemDetailVerbViewHolder(
        var binding: ItemDetailVerbBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(item: VerbConjugator.Content) {
            binding.apply {
                // Numbering comes from the holder's layout position, so the row at position 0
                // shows "1.".
                txtNumber.text = "${layoutPosition + 1}."
                txtConjugation.text = item.conjugation
                txtPronunciation.text = item.pronunciation
                txtRomaja.text = item.romaja
                txtTensePolitenessLevel.text = item.tensePolitenessLevel
                // Struct entries are joined one per line and numbered from 1, so ["a", "b"]
                // becomes "1. a" then "2. b" on the next line. An empty list clears the text so a
                // recycled view does not keep another row's struct.
                if (item.struct.isNotEmpty()) {
                    val buffer = StringBuffer()
                    for (i in item.struct.indices) {
                        val j = i + 1
                        if (i == 0) {
                            buffer.append("$j. ${item.struct[i]}")
                        } else {
                            buffer.append("\n$j. ${item.struct[i]}")
                        }
                    }
                    txtStruct.text = buffer
                } else {
                    txtStruct.text = ""
                }
                if (!isShow) {
                    txtStruct.isGone()
                    txtRomaja.isGone()
                } else {
                    txtStruct.isVisible()
                    // Romaja appears only when details are shown and the user preference does not
                    // hide it.
                    if (preferencesHelper.isHideRomaji) {
                        txtRomaja.isGone()
                    } else {
                        txtRomaja.isVisible()
                    }
                }
            }
        }
    }

}
