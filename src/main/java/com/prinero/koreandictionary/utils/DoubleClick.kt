package com.prinero.koreandictionary.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import com.prinero.koreandictionary.utils.callback.DoubleClickListener

/**
 * A click listener that tells single taps from double taps: a second tap within interval ms is a
 * double tap, and a single tap is reported only once that time has passed without a second one.
 */
class DoubleClick(
    private val listener: DoubleClickListener,
    private val interval: Long = 300L
) : View.OnClickListener {
    private val handler = Handler(Looper.getMainLooper())
    private var clicks = 0

    override fun onClick(v: View) {
        clicks++
        if (clicks == 1) {
            handler.postDelayed({
                if (clicks == 1) listener.onSingleClick(v)
                clicks = 0
            }, interval)
        } else if (clicks == 2) {
            handler.removeCallbacksAndMessages(null)
            clicks = 0
            listener.onDoubleClick(v)
        }
    }
}
