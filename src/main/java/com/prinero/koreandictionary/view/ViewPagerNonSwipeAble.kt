/*
 * A ViewPager whose swiping, key-driven paging and touch interception are all switched off until
 * setPagingEnabled(true) is called. Each override only falls through to ViewPager while the flag
 * is set.
 */
package com.prinero.koreandictionary.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class ViewPagerNonSwipeAble : ViewPager {
    private var isPagingEnabled: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false while disabled leaves the event unconsumed, so it can reach other views.
        return isPagingEnabled && super.onTouchEvent(ev)
    }

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        return isPagingEnabled && super.executeKeyEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return isPagingEnabled && super.onInterceptTouchEvent(ev)
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.isPagingEnabled = enabled
    }
}
