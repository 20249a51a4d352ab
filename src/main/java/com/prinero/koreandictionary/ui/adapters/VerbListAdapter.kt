/*
 * Lists verb results with the word and meaning of each VerbConjugator highlighted by textSearch,
 * plus a load-more row. getItemViewType picks the row kind from each listData entry's type,
 * onCreateViewHolder builds the matching holder and onBindViewHolder fills it. updateData appends
 * a page, replatelData replaces all entries, and isShowLoadMore sets the flag that the load-more
 * holder reads when it is rebound.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.models.VerbConjugator
import com.prinero.koreandictionary.databinding.ItemListVerbBinding
import com.prinero.koreandictionary.databinding.ItemLoadMoreBinding
import com.prinero.koreandictionary.exts.highlight
import com.prinero.koreandictionary.ui.adapters.hodels.BaseLoadMoreViewHolder

class VerbListAdapter(
        private val onClickItem: (VerbConjugator) -> Unit
) : androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val KEY_ITEM = 0
        const val KEY_LOADING = 1
    }

    //load more
    private var canLoadMore = false
    /**
     * Entries may be of any type, and every entry that is not a VerbConjugator is shown as the
     * load-more row.
     */
    val listData = mutableListOf<Any>()
    /**
     * Changing this does not redraw any rows; the new term is applied as each row is next bound.
     */
    var textSearch = ""

    override fun getItemViewType(position: Int): Int {
        return if (listData[position] is VerbConjugator) KEY_ITEM else KEY_LOADING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == KEY_ITEM) {
            val binding = ItemListVerbBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VerbListViewModel(binding)
        } else {
            val binding = ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BaseLoadMoreViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < 0 || position >= listData.size) return
        if (holder is VerbListViewModel) {
            with(holder.binding) {
                val item = listData[position]
                if (item is VerbConjugator) {
                    txtWord.text = (item.word ?: "").highlight(textSearch)
                    txtMean.text = (item.mean ?: "").highlight(textSearch)
                    rootView.setOnClickListener {
                        onClickItem.invoke(item)
                    }
                }
            }
        } else if (holder is BaseLoadMoreViewHolder) {
            //handle show load more
            holder.bindView(canLoadMore)
        } else throw IllegalArgumentException("no item !")
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    fun updateData(newData: List<VerbConjugator>, onDone: () -> Unit) {
        // The index is read before adding so the insert starts right after the old end: 10 entries
        // give lastIndex 9, and 5 new ones are announced as positions 10 to 14, while an empty
        // list gives -1 and starts at 0.
        val lastIndex = listData.lastIndex
        listData.addAll(newData)
        notifyItemRangeInserted(lastIndex + 1, newData.size)
        onDone.invoke()
    }

    fun replatelData(newData: List<VerbConjugator>) {
        listData.clear()
        listData.addAll(newData)
        notifyDataSetChanged()
    }

    inner class VerbListViewModel(val binding: ItemListVerbBinding) : RecyclerView.ViewHolder(binding.root)

    fun isShowLoadMore(isShow: Boolean) {
        if (canLoadMore == isShow) return
        canLoadMore = isShow
        /**
         * Only the last position is rebound, so the load-more row picks up the new flag only when
         * it is the final entry.
         */
        notifyItemChanged(listData.lastIndex)
    }
}
