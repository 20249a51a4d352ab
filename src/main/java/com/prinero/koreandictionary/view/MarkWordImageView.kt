package com.prinero.koreandictionary.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.TextAnnotations

/**
 * Shows the scanned picture with a box over every recognised word (reDraw, from text
 * annotations) or character (setOcrData, from local OCR). Boxes are given in the pixels of the
 * shown bitmap and are mapped through the image's own matrix, so any scaleType works.
 *
 * Touching a box selects it; dragging extends the selection over every box between the first and
 * the current one, in reading order. Each change reports the selected text (null when nothing is
 * selected) through onMarkChange, and lifting the finger calls onUp.
 */
class MarkWordImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface MarkListener {
        fun onMarkChange(text: String?)
        fun onUp()
        fun onGetFullTextSuccess(text: String?)
    }

    /** One box, in bitmap pixels, covering sourceText[start, end). */
    private class Item(val box: RectF, val start: Int, val end: Int)

    private val items = ArrayList<Item>()
    private var sourceText = ""
    private var anchor = -1
    private var current = -1
    private var listener: MarkListener? = null

    private val density = resources.displayMetrics.density
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }
    private val markedAlpha = 110
    private val boxFillAlpha = 30
    private val boxStrokeAlpha = 170
    private val cornerRadius = 2f * density
    private val touchSlop = 6f * density
    private val viewRect = RectF()

    fun setOnMarkChangeListener(listener: MarkListener?) {
        this.listener = listener
    }

    /**
     * Shows word annotations. When there is more than one and the first one's box holds all the
     * others, the first is the whole text (as the Vision API returns it): it is reported through
     * onGetFullTextSuccess and not drawn. Otherwise the words joined by spaces are the full text.
     */
    fun reDraw(annotations: List<TextAnnotations>?, @Suppress("UNUSED_PARAMETER") screenHeight: Int) {
        clearItems()
        val words = ArrayList<Pair<String, RectF>>()
        annotations.orEmpty().forEach { annotation ->
            val box = boxOf(annotation) ?: return@forEach
            words.add(Pair(annotation.description ?: "", box))
        }
        var fullText: String? = null
        if (words.size > 1) {
            val whole = RectF(words[0].second).apply { inset(-1f, -1f) }
            if ((1 until words.size).all { whole.contains(words[it].second) }) {
                fullText = words[0].first
                words.removeAt(0)
            }
        }
        val builder = StringBuilder()
        words.forEach { (word, box) ->
            if (builder.isNotEmpty()) builder.append(' ')
            val start = builder.length
            builder.append(word)
            items.add(Item(box, start, builder.length))
        }
        sourceText = builder.toString()
        invalidate()
        listener?.onGetFullTextSuccess(fullText ?: sourceText)
    }

    /**
     * Shows local OCR results: one box per recognised character. Characters are found in text in
     * order, so a selection keeps the spaces and line breaks between them (line breaks become
     * spaces).
     */
    fun setOcrData(boxes: List<Rect>?, characters: List<String>?, text: String?) {
        clearItems()
        val source = text ?: ""
        val count = minOf(boxes?.size ?: 0, characters?.size ?: 0)
        var cursor = 0
        var inOrder = true
        val found = ArrayList<Item>()
        for (i in 0 until count) {
            val character = characters!![i]
            val index = if (character.isEmpty()) -1 else source.indexOf(character, cursor)
            if (index < 0) {
                inOrder = false
                break
            }
            found.add(Item(RectF(boxes!![i]), index, index + character.length))
            cursor = index + character.length
        }
        if (inOrder) {
            sourceText = source
            items.addAll(found)
        } else {
            // The characters do not appear in text in order; select from the characters alone.
            val builder = StringBuilder()
            for (i in 0 until count) {
                val start = builder.length
                builder.append(characters!![i])
                items.add(Item(RectF(boxes!![i]), start, builder.length))
            }
            sourceText = builder.toString()
        }
        invalidate()
        listener?.onGetFullTextSuccess(text)
    }

    fun clearTextAnnotations() {
        clearItems()
        invalidate()
    }

    private fun clearItems() {
        items.clear()
        sourceText = ""
        anchor = -1
        current = -1
    }

    /** The bounding box of an annotation's vertices, or null when it has none. */
    private fun boxOf(annotation: TextAnnotations): RectF? {
        val vertices = annotation.boundingPoly?.vertices ?: return null
        if (vertices.isEmpty()) return null
        val box = RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE)
        vertices.forEach { vertex ->
            // The API leaves out a coordinate that is 0.
            val x = (vertex.x ?: 0).toFloat()
            val y = (vertex.y ?: 0).toFloat()
            box.left = minOf(box.left, x)
            box.top = minOf(box.top, y)
            box.right = maxOf(box.right, x)
            box.bottom = maxOf(box.bottom, y)
        }
        return box
    }

    /** Maps bitmap pixels to view pixels, or null while no picture is shown. */
    private fun bitmapToView(): Matrix? {
        val d = drawable ?: return null
        val bitmapWidth = (d as? BitmapDrawable)?.bitmap?.width ?: d.intrinsicWidth
        val bitmapHeight = (d as? BitmapDrawable)?.bitmap?.height ?: d.intrinsicHeight
        if (bitmapWidth <= 0 || bitmapHeight <= 0 || d.bounds.isEmpty) return null
        val matrix = Matrix()
        matrix.setRectToRect(
            RectF(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat()),
            RectF(d.bounds),
            Matrix.ScaleToFit.FILL
        )
        matrix.postConcat(imageMatrix)
        matrix.postTranslate(paddingLeft.toFloat(), paddingTop.toFloat())
        return matrix
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val matrix = bitmapToView() ?: return
        val low = minOf(anchor, current)
        val high = maxOf(anchor, current)
        items.forEachIndexed { index, item ->
            matrix.mapRect(viewRect, item.box)
            val marked = low >= 0 && index in low..high
            boxPaint.style = Paint.Style.FILL
            boxPaint.alpha = if (marked) markedAlpha else boxFillAlpha
            canvas.drawRoundRect(viewRect, cornerRadius, cornerRadius, boxPaint)
            if (!marked) {
                boxPaint.style = Paint.Style.STROKE
                boxPaint.strokeWidth = density
                boxPaint.alpha = boxStrokeAlpha
                canvas.drawRoundRect(viewRect, cornerRadius, cornerRadius, boxPaint)
            }
        }
        boxPaint.alpha = 255
    }

    /** The index of the box under (x, y) in view pixels, the nearest one if boxes overlap. */
    private fun itemAt(x: Float, y: Float): Int {
        val matrix = bitmapToView() ?: return -1
        var best = -1
        var bestDistance = Float.MAX_VALUE
        items.forEachIndexed { index, item ->
            matrix.mapRect(viewRect, item.box)
            viewRect.inset(-touchSlop, -touchSlop)
            if (viewRect.contains(x, y)) {
                val dx = viewRect.centerX() - x
                val dy = viewRect.centerY() - y
                val distance = dx * dx + dy * dy
                if (distance < bestDistance) {
                    bestDistance = distance
                    best = index
                }
            }
        }
        return best
    }

    private fun selectedText(): String? {
        if (anchor < 0 || current < 0) return null
        val first = items[minOf(anchor, current)]
        val last = items[maxOf(anchor, current)]
        return sourceText.substring(first.start, maxOf(first.start, last.end))
            .replace(Regex("\\s+"), " ")
            .trim()
            .ifEmpty { null }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                val hit = itemAt(event.x, event.y)
                anchor = hit
                current = hit
                invalidate()
                listener?.onMarkChange(selectedText())
            }
            MotionEvent.ACTION_MOVE -> {
                val hit = itemAt(event.x, event.y)
                if (hit >= 0 && hit != current) {
                    if (anchor < 0) anchor = hit
                    current = hit
                    invalidate()
                    listener?.onMarkChange(selectedText())
                }
            }
            MotionEvent.ACTION_UP -> {
                performClick()
                listener?.onUp()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
