package com.prinero.koreandictionary.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds an adapter's list and applies a new one by computing the difference off the main thread,
 * then dispatching the changes to the adapter on it. A newer update cancels one still computing.
 */
class AsyncDiffUtil<T : Any>(
    private val adapter: RecyclerView.Adapter<*>,
    private val itemCallback: DiffUtil.ItemCallback<T>,
    private val scope: CoroutineScope
) {
    private var currentList: List<T> = emptyList()
    private var job: Job? = null

    fun current(): List<T> = currentList

    fun update(newList: List<T>) {
        job?.cancel()
        val oldList = currentList
        val list = ArrayList(newList)
        job = scope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.Default) {
                DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = oldList.size

                    override fun getNewListSize() = list.size

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        itemCallback.areItemsTheSame(oldList[oldItemPosition], list[newItemPosition])

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        itemCallback.areContentsTheSame(oldList[oldItemPosition], list[newItemPosition])
                })
            }
            currentList = list
            result.dispatchUpdatesTo(adapter)
        }
    }
}
