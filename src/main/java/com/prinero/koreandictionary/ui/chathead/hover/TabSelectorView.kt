package com.prinero.koreandictionary.ui.chathead.hover

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.prinero.koreandictionary.R

/**
 * The row of section tabs above the hover menu's content. Each tab is a View with a String id
 * (a section id). Tapping a tab selects it and tells the listener; the selected tab gets a small
 * notch under it that points into the content below.
 */
class TabSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnTabSelectedListener {
        fun onTabSelected(tabId: String)
    }

    private val tabIds = ArrayList<String>()
    private var listener: OnTabSelectedListener? = null

    var selectedTabId: String? = null
        private set

    private val density = resources.displayMetrics.density
    private val notchSize = 8 * density
    private val notchPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.colorWhite)
    }
    private val notchPath = Path()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or Gravity.START
        setWillNotDraw(false)
        // Room under the tabs for the notch.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + notchSize.toInt())
    }

    /** Replaces the tabs, in order. A tab view still inside another parent is moved here. */
    fun setTabs(tabs: List<Pair<String, View>>) {
        removeAllViews()
        tabIds.clear()
        val size = (TAB_DP * density).toInt()
        val margin = (TAB_MARGIN_DP * density).toInt()
        tabs.forEach { (id, view) ->
            (view.parent as? ViewGroup)?.removeView(view)
            tabIds.add(id)
            addView(view, LayoutParams(size, size).apply { setMargins(margin, margin, margin, margin) })
            // A tab that handles its own clicks (such as "open the app") keeps its listener.
            if (!view.hasOnClickListeners()) {
                view.setOnClickListener { applySelection(id, true) }
            }
        }
        if (selectedTabId !in tabIds) selectedTabId = null
        invalidate()
    }

    /** Selects a tab without telling the listener; null or an unknown id clears the selection. */
    fun selectTab(tabId: String?) {
        applySelection(tabId, false)
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        this.listener = listener
    }

    private fun applySelection(tabId: String?, fromUser: Boolean) {
        val id = tabId?.takeIf { it in tabIds }
        selectedTabId = id
        invalidate()
        if (fromUser && id != null) listener?.onTabSelected(id)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val index = tabIds.indexOf(selectedTabId ?: return)
        val tab = getChildAt(index) ?: return
        val cx = (tab.left + tab.right) / 2f
        val bottom = height.toFloat()
        notchPath.reset()
        notchPath.moveTo(cx - notchSize, bottom)
        notchPath.lineTo(cx, bottom - notchSize)
        notchPath.lineTo(cx + notchSize, bottom)
        notchPath.close()
        canvas.drawPath(notchPath, notchPaint)
    }

    companion object {
        private const val TAB_DP = 48f
        private const val TAB_MARGIN_DP = 4f
    }
}
