package com.prinero.koreandictionary.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Gives a view a small press effect: it shrinks while touched and springs back on release. */
object BounceView {
    private const val PRESSED_SCALE = 0.92f
    private const val DURATION = 100L

    @SuppressLint("ClickableViewAccessibility")
    fun addAnimTo(view: View?) {
        view ?: return
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start()
            }
            false   // the click itself still goes through
        }
    }
}
