package com.prinero.koreandictionary.view

import android.view.MotionEvent
import android.view.View

/**
 * Home of the click callback used with exts.setOnCustomClickView, which shrinks a view while it is
 * pressed and reports the click with the view and its release event.
 */
class AnimationTouchView {
    companion object {
        interface OnCustomAnimOnClick {
            fun onCustomClick(view: View?, event: MotionEvent?)
        }
    }
}
