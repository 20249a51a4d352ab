package com.prinero.koreandictionary.ui.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import com.prinero.koreandictionary.databinding.ViewMenuItemBinding

/**
 * A side-menu row: an icon before a title, tinted with the selected tints while checked.
 */
class SimpleItem(
    private val icon: Drawable?,
    private val title: String,
    override val id: Int
) : DrawerItem<SimpleItem.ViewHolder>() {
    @ColorInt private var iconTint: Int = 0
    @ColorInt private var textTint: Int = 0
    @ColorInt private var selectedIconTint: Int = 0
    @ColorInt private var selectedTextTint: Int = 0

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(ViewMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun bindViewHolder(holder: ViewHolder) {
        val textView = holder.binding.textviewTitle
        textView.text = title
        textView.setTextColor(if (isChecked) selectedTextTint else textTint)
        val drawable = (icon?.constantState?.newDrawable() ?: icon)?.mutate()?.let { DrawableCompat.wrap(it) }
        drawable?.let { DrawableCompat.setTint(it, if (isChecked) selectedIconTint else iconTint) }
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }

    fun withIconTint(@ColorInt iconTint: Int): SimpleItem {
        this.iconTint = iconTint
        return this
    }

    fun withTextTint(@ColorInt textTint: Int): SimpleItem {
        this.textTint = textTint
        return this
    }

    fun withSelectedIconTint(@ColorInt selectedIconTint: Int): SimpleItem {
        this.selectedIconTint = selectedIconTint
        return this
    }

    fun withSelectedTextTint(@ColorInt selectedTextTint: Int): SimpleItem {
        this.selectedTextTint = selectedTextTint
        return this
    }

    class ViewHolder(val binding: ViewMenuItemBinding) : DrawerAdapter.ViewHolder(binding.root)
}
