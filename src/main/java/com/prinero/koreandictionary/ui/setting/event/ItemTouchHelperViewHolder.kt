package com.prinero.koreandictionary.ui.setting.event

/**
 * View holder hooks for the start and end of a drag.
 */
interface ItemTouchHelperViewHolder {
    /**
     * when item move, and there are some changes
     */
    fun onItemSelected()
    /**
     * when item move complete
     */
    fun onItemClear()
}
