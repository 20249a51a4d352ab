package com.prinero.koreandictionary.ui.topik.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The pager that holds one exam question per page. Swiping stays enabled, so the user can page
 * through questions by hand as well as through the exam's own setCurrentItem calls.
 *
 * Question pages hold zoomable pictures and scrolling text; a second finger lifting during a
 * swipe can make ViewPager's touch handling throw IllegalArgumentException (pointer index out of
 * range). Such an event is dropped instead of crashing the exam.
 */
class QuestionsViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
