/*
 * Shows a list of languages, each row with its name, a circle-cropped flag loaded by Glide, and a
 * border and text color chosen by the item's isSelect flag. Rows are diffed through itemCallback.
 * A tap on a row is throttled by oneClick and passed to onCallback with the tapped and previous
 * positions. Whatever onCallback returns becomes the new prevPosition, so the caller decides the
 * selection and reports back which row is now chosen.
 */
package com.prinero.koreandictionary.ui.adapters

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.ItemLanguage
import com.prinero.koreandictionary.databinding.ItemChooseLanguageBinding

class LanguageAppAdapter(
    initPos: Int,
    diffCallback: DiffUtil.ItemCallback<ItemLanguage>,
    val onCallback: (position: Int, prevPosition: Int) -> Int
) : ListAdapter<ItemLanguage, LanguageAppAdapter.LanguageViewHolder>(diffCallback) {
    /**
     * Position last recorded as chosen; starts at initPos and changes only through the value
     * onCallback returns.
     */
    var prevPosition = initPos

    companion object {
        /**
         * Diff rules: equal id means the same row, and equals on the whole item decides whether
         * that row must be redrawn.
         */
        var itemCallback: DiffUtil.ItemCallback<ItemLanguage> = object : DiffUtil.ItemCallback<ItemLanguage>() {
            override fun areItemsTheSame(oldItem: ItemLanguage, newItem: ItemLanguage): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ItemLanguage, newItem: ItemLanguage): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = ItemChooseLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(view)
    }

    inner class LanguageViewHolder(val binding: ItemChooseLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val currentPosition = holder.layoutPosition
        val currentItem = getItem(currentPosition)
        holder.binding.apply {
            txtCountryName.text = currentItem.name
            Glide.with(holder.itemView.context).load(currentItem.image).circleCrop().into(imgFlag)
            if (currentItem.isSelect) {
                root.setBackgroundResource(R.drawable.shape_bg_border_true)
                txtCountryName.setTextColor(ContextCompat.getColor(root.context, R.color.colorWhite))
            } else {
                root.setBackgroundResource(R.drawable.shape_bg_border_false)
                txtCountryName.setTextColor(ContextCompat.getColor(root.context, R.color.colorGray1))
            }
            // No listener is attached while binding the row at prevPosition.
            if (prevPosition != currentPosition)
                root.setOnClickListener {
                    oneClick {
                        // holder.layoutPosition is read at tap time, not bind time, so the
                        // callback gets the row's current place even after items moved.
                        prevPosition = onCallback.invoke(holder.layoutPosition, prevPosition)
                    }
                }
        }
    }

    /**
     * Shared by every row, so the 500 ms window covers taps anywhere in the list, not per row.
     */
    private var mLastTime: Long = 0
    private val FAST_CLICK_DELAY_TIME: Long = 500 // ms

    private fun oneClick(onCallback: () -> Unit) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Example: a tap at 1000 ms runs the callback and stores 1000; a tap at 1400 is dropped
        // (400 is not over 500); one at 1501 runs.
        if (elapsedRealtime - mLastTime > FAST_CLICK_DELAY_TIME) {
            mLastTime = elapsedRealtime
            onCallback.invoke()
        }
    }

}
