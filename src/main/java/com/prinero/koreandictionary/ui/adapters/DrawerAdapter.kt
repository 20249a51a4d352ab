package com.prinero.koreandictionary.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The side menu's rows. A tap checks the row and tells the listener the row's own id (not its
 * index in this list).
 */
class DrawerAdapter(private val items: List<DrawerItem<*>>) :
    RecyclerView.Adapter<DrawerAdapter.ViewHolder>() {

    private var listener: OnItemSelectedListener? = null

    /** One view type for each kind of item, by its class. */
    private val itemTypes = items.map { it.javaClass }.distinct()

    fun setListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    override fun getItemViewType(position: Int): Int = itemTypes.indexOf(items[position].javaClass)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val prototype = items.first { it.javaClass == itemTypes[viewType] }
        return prototype.createViewHolder(parent)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (items[position] as DrawerItem<ViewHolder>).bindViewHolder(holder)
        holder.itemView.setOnClickListener { view ->
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            setSelected(pos)
            listener?.onItemSelected(items[pos].id, view)
        }
    }

    override fun getItemCount(): Int = items.size

    private fun setSelected(position: Int) {
        items.forEachIndexed { index, item -> item.isChecked = index == position }
        notifyDataSetChanged()
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, view: View)
    }
}
