package com.prinero.koreandictionary.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.Ink
import com.prinero.koreandictionary.data.models.PointXY
import com.prinero.koreandictionary.utils.callback.HandWriteCVCallback

/**
 * The handwriting pad. Each finger stroke becomes one Ink: its points in view pixels and, for
 * each point, the time in ms since the first point written on the pad (the clock restarts after
 * clearCanvas or once every stroke is undone).
 *
 * After every finished stroke, and after every undo that removed one, the callback receives the
 * pad's width and height and a copy of all strokes so far, so it can ask for suggestions.
 */
class HandWriteCanvasView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val inks = ArrayList<Ink>()
    private val paths = ArrayList<Path>()

    private var currentPoints: MutableList<PointXY>? = null
    private var currentTimes: MutableList<Long>? = null
    private var currentPath: Path? = null

    /** Event time of the first point on the pad; -1 while the pad is empty. */
    private var firstEventTime = -1L

    private var callback: HandWriteCVCallback? = null

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = STROKE_DP * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.colorTextBlack)
    }

    fun setWriteCVCallback(callback: HandWriteCVCallback?) {
        this.callback = callback
    }

    /** Removes every stroke. The callback is not called; the caller clears its own suggestions. */
    fun clearCanvas() {
        inks.clear()
        paths.clear()
        cancelStroke()
        firstEventTime = -1L
        invalidate()
    }

    /** Removes the last finished stroke and reports the strokes that remain. */
    fun undo() {
        if (inks.isEmpty()) return
        inks.removeAt(inks.size - 1)
        paths.removeAt(paths.size - 1)
        if (inks.isEmpty()) firstEventTime = -1L
        invalidate()
        notifyStrokes()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a surrounding sheet or scroller from taking the stroke as a drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                if (firstEventTime < 0) firstEventTime = event.eventTime
                currentPoints = ArrayList()
                currentTimes = ArrayList()
                currentPath = Path().apply { moveTo(event.x, event.y) }
                addPoint(event.x, event.y, event.eventTime)
                invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val path = currentPath ?: return false
                for (i in 0 until event.historySize) {
                    val x = event.getHistoricalX(i)
                    val y = event.getHistoricalY(i)
                    path.lineTo(x, y)
                    addPoint(x, y, event.getHistoricalEventTime(i))
                }
                path.lineTo(event.x, event.y)
                addPoint(event.x, event.y, event.eventTime)
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP -> {
                val path = currentPath ?: return false
                val points = currentPoints!!
                val times = currentTimes!!
                // A tap leaves a single point; a zero-length line lets the round cap draw a dot.
                if (points.size == 1) path.lineTo(event.x + 0.1f, event.y)
                inks.add(Ink(points, times))
                paths.add(path)
                currentPath = null
                currentPoints = null
                currentTimes = null
                invalidate()
                notifyStrokes()
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                cancelStroke()
                if (inks.isEmpty()) firstEventTime = -1L
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paths.forEach { canvas.drawPath(it, strokePaint) }
        currentPath?.let { canvas.drawPath(it, strokePaint) }
    }

    private fun addPoint(x: Float, y: Float, eventTime: Long) {
        currentPoints?.add(PointXY(x, y))
        currentTimes?.add(eventTime - firstEventTime)
    }

    private fun cancelStroke() {
        currentPath = null
        currentPoints = null
        currentTimes = null
    }

    private fun notifyStrokes() {
        callback?.onSearchResult(width, height, ArrayList(inks))
    }

    companion object {
        private const val STROKE_DP = 4f
    }
}
