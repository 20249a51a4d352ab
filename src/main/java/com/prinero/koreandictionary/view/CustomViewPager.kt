/*
 * A ViewPager that ignores swipes and key paging until setPagingEnabled(true) is called, because
 * the flag starts false.
 */
package com.prinero.koreandictionary.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    private var isPagingEnabled: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context?) : super(context!!) {}


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With paging off, touches are reported as unhandled and the super call is skipped by
        // short-circuit, so no drag starts.
        return this.isPagingEnabled && super.onTouchEvent(event)
    }

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        return this.isPagingEnabled && super.executeKeyEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false here also leaves the touch to the child views.
        return this.isPagingEnabled && super.onInterceptTouchEvent(event)
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.isPagingEnabled = enabled
    }
}
