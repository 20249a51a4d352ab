package com.prinero.koreandictionary.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.prinero.koreandictionary.R
import kotlin.math.min

/**
 * A container that draws expanding, fading rings behind its children. Each newRipple() call
 * starts one ring at the centre; the conversation screen calls it for every loud enough
 * onRmsChanged, so the rings pulse while the user speaks.
 *
 * Rings start at START_FRACTION of the half size and grow to the view's edge over DURATION ms.
 * Calls closer together than MIN_GAP ms are merged, and at most MAX_RIPPLES rings are alive, so
 * a fast stream of calls does not pile up rings.
 */
class RippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }
    private val baseAlpha = Color.alpha(ripplePaint.color)

    /** Start times (uptime ms) of the rings still alive, oldest first. */
    private val rippleStarts = ArrayList<Long>()

    init {
        // A ViewGroup skips onDraw unless told otherwise; the rings are drawn there, under the
        // children.
        setWillNotDraw(false)
    }

    fun newRipple() {
        val now = SystemClock.uptimeMillis()
        val last = rippleStarts.lastOrNull()
        if (last != null && now - last < MIN_GAP) return
        if (rippleStarts.size >= MAX_RIPPLES) rippleStarts.removeAt(0)
        rippleStarts.add(now)
        postInvalidateOnAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rippleStarts.isEmpty()) return
        val now = SystemClock.uptimeMillis()
        // Finished rings are dropped before drawing.
        rippleStarts.removeAll { now - it >= DURATION }
        if (rippleStarts.isEmpty()) return

        val cx = width / 2f
        val cy = height / 2f
        val maxRadius = min(width, height) / 2f
        val startRadius = maxRadius * START_FRACTION
        for (start in rippleStarts) {
            val progress = (now - start).toFloat() / DURATION
            val radius = startRadius + (maxRadius - startRadius) * progress
            ripplePaint.alpha = (baseAlpha * MAX_ALPHA * (1f - progress)).toInt()
            canvas.drawCircle(cx, cy, radius, ripplePaint)
        }
        ripplePaint.alpha = baseAlpha
        postInvalidateOnAnimation()
    }

    override fun onDetachedFromWindow() {
        rippleStarts.clear()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DURATION = 1000L
        private const val MIN_GAP = 150L
        private const val MAX_RIPPLES = 6
        private const val START_FRACTION = 0.55f
        private const val MAX_ALPHA = 0.45f
    }
}
