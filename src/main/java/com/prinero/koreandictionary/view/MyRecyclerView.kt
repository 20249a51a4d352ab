/*
 * Wraps a RecyclerView and a placeholder layout in a LinearLayout and shows only one of them,
 * depending on whether the current list is empty. replaceData stores its list as the source for
 * search. search filters that list and changes the visible rows without replacing the stored
 * source. A scroll listener calls onLoadMore when the last visible row is the last item of the
 * stored list, but only if a LinearLayoutManager is set. The adapter and layoutManager properties
 * pass straight through to the inner RecyclerView.
 */
package com.prinero.koreandictionary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prinero.koreandictionary.ui.adapters.BaseAdapter

class MyRecyclerView : LinearLayout {
    /**
     * Holds the unfiltered list from the last replaceData. search reads it, and scrolling compares
     * against its last index.
     */
    private var originData: Any? = null

    private var onEmpty: (() -> Unit)? = null

    private var onHaveData: ((List<*>) -> Unit)? = null
    private var recyclerView: RecyclerView? = null
    private var placeHolder: RelativeLayout? = null
    var onLoadMore: (() -> Unit)? = null

    private var onShowPlaceHolder: ((placeHolder: RelativeLayout) -> Unit)? = null

    fun setOnShowPlaceHolder(onShowPlaceHolder: (placeHolder: RelativeLayout) -> Unit) {
        this.onShowPlaceHolder = onShowPlaceHolder
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    var adapter: BaseAdapter<*, *>?
        set(value) {
            recyclerView?.adapter = value
        }
        get() = recyclerView?.adapter as BaseAdapter<*, *>?

    fun <T> replaceData(data: List<T>) {
        if (data.size == 0) {
            recyclerView?.visibility = GONE
            placeHolder?.visibility = VISIBLE

            // If placeholder is null, the return leaves replaceData early, so onEmpty is not
            // called and originData is not stored.
            onShowPlaceHolder?.let { it(this.placeHolder ?: return) }
            onEmpty?.invoke()
        } else {
            placeHolder?.visibility = GONE
            recyclerView?.visibility = VISIBLE
            // An empty list never reaches the adapter, so the adapter keeps its previous rows
            // while they are hidden.
            adapter?.replaceData(data)
            onHaveData?.invoke(data)
        }
        originData = data
    }

    var layoutManager: RecyclerView.LayoutManager?
        set(value) {
            recyclerView?.layoutManager = value
        }
        get() = recyclerView?.layoutManager

    fun setHasFixedSize(value: Boolean) {
        recyclerView?.setHasFixedSize(value)
    }

    fun smoothScrollToPosition(position: Int) {
        recyclerView?.smoothScrollToPosition(position)
    }

    private fun initView() {
        recyclerView = RecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        placeHolder = RelativeLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        this.addView(recyclerView)
        this.addView(placeHolder)
        // Starts in the empty state until the first replaceData.
        recyclerView?.visibility = GONE
        placeHolder?.visibility = VISIBLE
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                var lm = layoutManager
                var data = originData
                // This compares with the unfiltered list even after a search. With 20 stored
                // items, for example, onLoadMore fires whenever row 19 is the last visible row.
                if (lm is LinearLayoutManager && data is MutableList<*>) {
                    var lastVisibleItem = lm?.findLastVisibleItemPosition()
                    if (lastVisibleItem == data?.lastIndex) {

                        onLoadMore?.invoke()

                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    fun search(filter: (list: List<*>) -> List<*>) {
        // Filtering always starts from the full list, so searches in a row don't narrow each
        // other, and originData stays unchanged.
        when (originData) {
            is MutableList<*> -> {
                var source = originData as MutableList<*>
                var result = filter(source)
                if (result.size == 0) {
                    recyclerView?.visibility = GONE
                    placeHolder?.visibility = VISIBLE
                    onShowPlaceHolder?.let { it(this.placeHolder ?: return) }
                    onEmpty?.invoke()
                } else {
                    placeHolder?.visibility = GONE
                    recyclerView?.visibility = VISIBLE
                    adapter?.replaceData(result)
                    onHaveData?.invoke(result)
                }

            }
        }
    }

    fun applyProps(onApply: (rc: RecyclerView) -> Unit) {

        recyclerView?.let { onApply(it) }
    }

    fun setPlaceHolder(@LayoutRes reslayout: Int) {
        placeHolder?.removeAllViews()
        // Inflating with a null parent means the root's XML layout params are not applied.
        placeHolder?.addView(LayoutInflater.from(context).inflate(reslayout, null))
    }

    fun getPlaceHolder(): View? {
        return placeHolder
    }

}
