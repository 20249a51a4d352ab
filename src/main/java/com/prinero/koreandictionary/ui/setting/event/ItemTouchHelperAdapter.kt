package com.prinero.koreandictionary.ui.setting.event

/**
 * Adapter side of drag and swipe gestures, reported by list position.
 */
interface ItemTouchHelperAdapter {
    /**
     * hold on view from [fromPosition] to [toPosition]
     */
    fun onItemMove(fromPosition: Int, toPosition: Int):Boolean
    /**
     * slide swap view at [position]
     */
    fun onItemDismiss(position: Int)
}
