package com.prinero.koreandictionary.ui.adapters

import android.view.ViewGroup

/**
 * One row of the side menu. id is what DrawerAdapter hands to its listener on a tap, so it stays
 * the same whichever rows a list leaves out.
 */
abstract class DrawerItem<T : DrawerAdapter.ViewHolder> {
    var isChecked: Boolean = false

    abstract val id: Int

    abstract fun createViewHolder(parent: ViewGroup): T

    abstract fun bindViewHolder(holder: T)
}
