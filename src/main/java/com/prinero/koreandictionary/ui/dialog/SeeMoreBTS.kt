/*
 * Shows a bottom sheet with a two-column staggered image grid and a close button. When the view is
 * ready, initView wires the close button, queues a one-time layout hook that sizes the sheet and
 * keeps it expanded, then attaches an adapter that starts with an empty list. The sheet's height
 * comes from the screen height at the first layout pass, not from its content.
 */
package com.prinero.koreandictionary.ui.dialog

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.databinding.DialogSeeMoreBinding
import com.prinero.koreandictionary.ui.adapters.ImageSeeMoreAdapter
import com.prinero.koreandictionary.ui.search.SearchVM

class SeeMoreBTS : BaseBottomSheetFrag<DialogSeeMoreBinding>(), View.OnClickListener {
    private val viewModel by activityViewModels<SearchVM>()

    private var adapter: ImageSeeMoreAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun initView(view: View) {
        setOnListener()
        fixHeight(view)
        initAdapter()
        observe()
    }

    private fun setOnListener() = binding.run {
        btnClose.setOnClickListener(this@SeeMoreBTS)
    }

    private fun initAdapter() = binding.run {
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        rcvListImage.layoutManager = layoutManager
        // The adapter starts with an empty list, so the grid shows nothing until items are handed
        // to it.
        adapter = ImageSeeMoreAdapter(mutableListOf())
        rcvListImage.adapter = adapter
        rcvListImage.setHasFixedSize(true)
    }

    /** Sizes the sheet to 4/5 of the screen height and opens it fully expanded. */
    private fun fixHeight(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val bottomSheet =
                    dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val displayHeight = Resources.getSystem().displayMetrics.heightPixels
                // Example: on a 2400-pixel-tall display the view gets 1920 pixels. Integer
                // division drops any fraction.
                val heightView = (displayHeight * 4) / 5
                if (view.layoutParams != null) {
                    view.layoutParams.height = heightView
                    view.requestLayout()
                } else {
                    view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        heightView
                    )
                    view.requestLayout()
                }
                bottomSheet?.let {
                    BottomSheetBehavior.from(it).apply {
                        if (state != BottomSheetBehavior.STATE_EXPANDED) {
                            state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        // The peek height equals the full target height, so even a collapsed sheet
                        // shows all of it.
                        peekHeight = heightView
                        isHideable = false
                    }
                } ?: run {
                    // If the sheet frame cannot be found, its behavior cannot be locked, so the
                    // dialog is made non-cancelable instead.
                    isCancelable = false
                }
                // Removing the listener makes this run once. The requestLayout calls above cause
                // another layout pass, which would otherwise run this method again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun observe() {
    }

    /**
     * Only the close button is handled, and it dismisses the sheet. Clicks from any other view do
     * nothing.
     */
    override fun onClick(v: View?) = when (v!!.id) {
        R.id.btnClose -> {
            dismiss()
        }

        else -> {}
    }
}
