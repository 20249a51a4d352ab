package com.prinero.koreandictionary.view.menu

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.databinding.ViewMenuItemBinding
import com.prinero.koreandictionary.exts.dp2Px

/**
 * One row of the drawer list (ui.adapters.DrawerAdapter). id is the item's own number, which the
 * adapter hands back on selection, not its index in the list.
 */
abstract class DrawerItem<T : DrawerItem<T>>(val id: Int) {
    var isChecked = false

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder)
}

/**
 * An icon and a title in one text row (view_menu_item).
 */
class SimpleItem(private val icon: Drawable?, private val title: String, id: Int) : DrawerItem<SimpleItem>(id) {
    @ColorInt private var iconTint = 0
    @ColorInt private var textTint = 0
    @ColorInt private var selectedIconTint = 0
    @ColorInt private var selectedTextTint = 0

    fun withIconTint(@ColorInt tint: Int) = apply { iconTint = tint }

    fun withTextTint(@ColorInt tint: Int) = apply { textTint = tint }

    fun withSelectedIconTint(@ColorInt tint: Int) = apply { selectedIconTint = tint }

    fun withSelectedTextTint(@ColorInt tint: Int) = apply { selectedTextTint = tint }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val textView = ViewMenuItemBinding.bind(holder.itemView).textviewTitle
        textView.text = title
        textView.setTextColor(if (isChecked) selectedTextTint else textTint)
        textView.compoundDrawablePadding = 16f.dp2Px(textView.context)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        TextViewCompat.setCompoundDrawableTintList(
            textView, ColorStateList.valueOf(if (isChecked) selectedIconTint else iconTint)
        )
    }
}
