/*
 * Keeps its own list of conversation rows, which grows only through insertData and empties only
 * through clearData. A row's type field picks its view type and so its layout: 1 gets the left
 * binding, and any other value gets the right one. onBindViewHolder fills the text and sets new
 * click listeners on every bind, so a recycled row always acts on the item it now shows. Speaker
 * taps pass that item with the button pressed; copy taps pass only its mean.
 */
package com.prinero.koreandictionary.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.models.Conversation
import com.prinero.koreandictionary.databinding.ItemConversationLeftBinding
import com.prinero.koreandictionary.databinding.ItemConversationRightBinding

/**
 * The conversation rows: type 1 (the left speaker) is drawn on the left, type 0 on the right.
 * onSpeak gets the row and its speaker icon; onCopy gets the row's translation.
 */
class ConversationAdapter(
    private val context: Context,
    private val onSpeak: (Conversation, ImageView) -> Unit,
    private val onCopy: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val listData = mutableListOf<Conversation>()

    /**
     * Any type other than 1, such as 0, 2 or -1, falls through to the right-hand layout.
     */
    override fun getItemViewType(position: Int): Int = listData[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the context given to the constructor, not parent.context, so the rows take
        // that context's theme.
        val inflater = LayoutInflater.from(context)
        return if (viewType == 1) {
            LeftViewHolder(ItemConversationLeftBinding.inflate(inflater, parent, false))
        } else {
            RightViewHolder(ItemConversationRightBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listData[position]
        // Which branch runs depends on the holder's class, which onCreateViewHolder chose from the
        // same type, so text and buttons match the layout.
        if (holder is LeftViewHolder) {
            with(holder.binding) {
                tvContentLeft.text = item.content
                tvMeanLeft.text = item.mean
                btnSpeakerLeft.setOnClickListener { onSpeak(item, btnSpeakerLeft) }
                // Copy passes mean, not content, for both sides.
                btnCopyLeft.setOnClickListener { onCopy(item.mean) }
            }
        } else if (holder is RightViewHolder) {
            with(holder.binding) {
                tvContentRight.text = item.content
                tvMeanRight.text = item.mean
                btnSpeakerRight.setOnClickListener { onSpeak(item, btnSpeakerRight) }
                btnCopyRight.setOnClickListener { onCopy(item.mean) }
            }
        }
    }

    override fun getItemCount(): Int = listData.size

    /**
     * Appends the row and hands its position to onInserted (to scroll there).
     */
    fun insertData(conversation: Conversation, onInserted: (Int) -> Unit) {
        // The position is reported only after the adapter has been notified, so a scroll to it
        // finds the row.
        listData.add(conversation)
        notifyItemInserted(listData.size - 1)
        onInserted(listData.size - 1)
    }

    fun clearData() {
        listData.clear()
        // Every row is gone, so the whole list is redrawn with no per-item animation.
        notifyDataSetChanged()
    }

    class LeftViewHolder(val binding: ItemConversationLeftBinding) : RecyclerView.ViewHolder(binding.root)

    class RightViewHolder(val binding: ItemConversationRightBinding) : RecyclerView.ViewHolder(binding.root)
}
