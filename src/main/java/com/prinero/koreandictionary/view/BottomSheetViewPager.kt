package com.prinero.koreandictionary.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * A ViewPager for the sliding explain panel (and any bottom sheet). A sheet that drags by
 * nested scrolling follows the first nested-scrolling child it finds, which in a plain ViewPager
 * is often a page that is off screen. Here nested scrolling is switched off in the pages that are
 * not on screen, whenever the shown page changes or the pages are laid out again. Only views the
 * pager itself switched off are switched back on, so a view that a page disabled on purpose stays
 * disabled.
 */
class BottomSheetViewPager : ViewPager {

    /** Views this pager switched off; they are switched back on before every update. */
    private val disabledByPager = ArrayList<View>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The new page may not have scrolled in yet; update again once it settles.
                post { updateNestedScrolling() }
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == SCROLL_STATE_IDLE) updateNestedScrolling()
            }
        })
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateNestedScrolling()
    }

    /**
     * The page on screen is the non-decor child whose left edge is nearest to the current scroll
     * position.
     */
    private fun currentPage(): View? {
        var best: View? = null
        var bestDistance = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (isDecor(child)) continue
            val distance = abs(child.left - scrollX)
            if (distance < bestDistance) {
                bestDistance = distance
                best = child
            }
        }
        return best
    }

    private fun updateNestedScrolling() {
        disabledByPager.forEach { ViewCompat.setNestedScrollingEnabled(it, true) }
        disabledByPager.clear()
        val current = currentPage() ?: return
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== current && !isDecor(child)) disableTree(child)
        }
    }

    private fun disableTree(view: View) {
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            ViewCompat.setNestedScrollingEnabled(view, false)
            disabledByPager.add(view)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) disableTree(view.getChildAt(i))
        }
    }

    private fun isDecor(child: View): Boolean =
        (child.layoutParams as? LayoutParams)?.isDecor == true
}
