/*
 * Base for adapters whose items are kept in an AsyncDiffUtil built with the given coroutine scope.
 * Callers pass a new ArrayList to replaceData, while item count and binding read the helper's
 * current list. Subclasses implement only bindView, which receives the item already looked up
 * together with its view type. It also gives subclasses helpers for strings, colors, layout
 * inflation, a PreferencesHelper, and six fixed colors.
 */
package com.prinero.koreandictionary.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.prinero.koreandictionary.utils.PreferencesHelper

import kotlinx.coroutines.CoroutineScope

abstract class BaseAdapter<T : RecyclerView.ViewHolder, D : Any>(
    val context: Context,
    val scope: CoroutineScope
) : RecyclerView.Adapter<T>() {

    val colorHSK1 = Color.parseColor("#558b2f")
    val colorHSK2 = Color.parseColor("#9e9d24")
    val colorHSK3 = Color.parseColor("#f9a825")
    val colorHSK4 = Color.parseColor("#ff8f00")
    val colorHSK5 = Color.parseColor("#ef6c00")
    val colorHSK6 = Color.parseColor("#d84315")

    val preferenceHelper = PreferencesHelper(context)
    abstract fun bindView(holder: T, position: Int, viewType: Int, itemData: D)
    /**
     * Both checks use equals, so an edited item counts as one removal plus one insertion instead
     * of an in-place change.
     */
    private val asyncDiffUtil = AsyncDiffUtil(this, object : DiffUtil.ItemCallback<D>() {

        override fun areItemsTheSame(oldItem: D, newItem: D): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: D, newItem: D): Boolean {
            return oldItem == newItem
        }
    }, scope)

    /**
     * Returns a new ArrayList, so changing it does not change the adapter's items.
     */
    fun getListData(): ArrayList<D> {
        return ArrayList(asyncDiffUtil.current())
    }

    fun getString(res: Int): String {
        return context.getString(res)
    }

    override fun getItemCount(): Int {
        return asyncDiffUtil.current().size
    }

    /**
     * Looks up the item at position in the current list and passes it to bindView along with its
     * view type.
     */
    override fun onBindViewHolder(holder: T, position: Int) {
        bindView(
            holder,
            position,
            getItemViewType(position),
            asyncDiffUtil.current()[position]
        )
    }

    /**
     * Any value that is not an ArrayList, including null and other List types, is ignored; the
     * element type is not checked before the cast.
     */
    fun replaceData(data: Any) {
        if (data !is ArrayList<*>) return
        asyncDiffUtil.update(data as List<D>)
    }

    /**
     * Uses the adapter's context rather than the parent's, and inflates without attaching, as
     * RecyclerView requires.
     */
    fun ViewGroup.getViewInflater(resLayout: Int): View {
        return LayoutInflater.from(context).inflate(
            resLayout,
            this,
            false
        )
    }

    fun getColor(colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }
}
