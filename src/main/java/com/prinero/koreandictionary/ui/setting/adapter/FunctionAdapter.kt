/*
 * Backs the reorderable grid of home functions with its own list. updateData replaces the list and
 * redraws it, and switchEditMode redraws every card at the edit or normal scale. While a card is
 * dragged, MyItemTouchHelperCallback calls onItemMove for each step. onItemMove changes the list
 * first, then moves the view and reports the new order through onSorted. The view holder dims a
 * card while it is held and restores it when it is released.
 */
package com.prinero.koreandictionary.ui.setting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.models.ItemFunction
import com.prinero.koreandictionary.databinding.ItemFuntionTitleBinding
import com.prinero.koreandictionary.ui.setting.event.ItemTouchHelperAdapter
import com.prinero.koreandictionary.ui.setting.event.ItemTouchHelperViewHolder
import java.util.Collections

/**
 * The home functions in their stored order. Each move reports the new order to onSorted as the
 * ids joined together (e.g. "2149"), the form kept in PreferencesHelper.sortedFunctions.
 */
class FunctionAdapter(private val onSorted: (String) -> Unit) :
    RecyclerView.Adapter<FunctionAdapter.FunctionViewHolder>(), ItemTouchHelperAdapter {

    /**
     * The adapter's own list. updateData copies the given items into it, so later changes to the
     * caller's list do not show here.
     */
    private val listData = mutableListOf<ItemFunction>()
    private var isEditMode = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionViewHolder {
        return FunctionViewHolder(
            ItemFuntionTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: FunctionViewHolder, position: Int) {
        val item = listData[position]
        with(holder.binding) {
            background.setBackgroundResource(item.imageRes)
            txtTitleFunction.text = item.title
            // In edit mode the cards shrink a little, to show they can be moved.
            val scale = if (isEditMode) 0.95f else 1f
            root.scaleX = scale
            root.scaleY = scale
        }
    }

    override fun getItemCount(): Int = listData.size

    fun updateData(newData: List<ItemFunction>) {
        listData.clear()
        listData.addAll(newData)
        notifyDataSetChanged()
    }

    fun switchEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Positions outside the list, such as NO_POSITION (-1) from a holder that is being
        // removed, return false, so ItemTouchHelper treats the move as refused.
        if (fromPosition !in listData.indices || toPosition !in listData.indices) return false
        // Adjacent swaps carry the item to its target and shift the rest by one. For example,
        // [A,B,C] moved from 0 to 2 swaps 0↔1 and then 1↔2, giving [B,C,A].
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) Collections.swap(listData, i, i + 1)
        } else {
            for (i in fromPosition downTo toPosition + 1) Collections.swap(listData, i, i - 1)
        }
        notifyItemMoved(fromPosition, toPosition)
        // Runs on every step of a drag, not once at the drop, so onSorted can be called several
        // times per gesture.
        onSorted(listData.joinToString("") { it.id.toString() })
        return true
    }

    override fun onItemDismiss(position: Int) {
        if (position !in listData.indices) return
        listData.removeAt(position)
        notifyItemRemoved(position)
    }

    class FunctionViewHolder(val binding: ItemFuntionTitleBinding) :
        RecyclerView.ViewHolder(binding.root), ItemTouchHelperViewHolder {

        override fun onItemSelected() {
            itemView.alpha = 0.6f
        }

        override fun onItemClear() {
            itemView.alpha = 1f
        }
    }
}
