/*
 * Shows a handwriting canvas in a bottom sheet and turns what is drawn into suggested words. When
 * the canvas finishes strokes, onSearchResult passes them to the activity-scoped HandWriteVM. The
 * view model's dataStr LiveData carries the candidates back to an observer, which builds or
 * refreshes a horizontal suggestion list. The host gets results through three callbacks set by
 * newInstance: a tapped suggestion, the search button with the first suggestion, and backspace.
 */
package com.prinero.koreandictionary.ui.dialog

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.data.models.Ink
import com.prinero.koreandictionary.data.network.GetWordByPathHelper
import com.prinero.koreandictionary.databinding.DialogHandWriteBTSBinding
import com.prinero.koreandictionary.exts.isNetWork
import com.prinero.koreandictionary.ui.adapters.WordPaintSuggestAdapter
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import com.prinero.koreandictionary.utils.callback.HandWriteCVCallback
import com.prinero.koreandictionary.view.BounceView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class HandWriteDialogBTSFragment :
    BaseBottomSheetFrag<DialogHandWriteBTSBinding>(), HandWriteCVCallback,
    View.OnClickListener {

    /**
     * Built on the first result that has data and stays null until then, so the click handlers
     * must cope with it being absent.
     */
    private var adapter: WordPaintSuggestAdapter? = null

    private var thisOnClickSearch: ((word: String) -> Unit)? = null
    private var thisOnBackspace: (() -> Unit)? = null
    /**
     * Public, unlike the other two callbacks, so the host can replace it after creation; the
     * adapter looks it up on each tap, so the new value takes effect.
     */
    var thisOnSelectWord: ((word: String) -> Unit)? = null

    /**
     * Scoped to the activity, so the view model and its last result outlive this sheet and are
     * shared by each sheet opened from that activity.
     */
    private val viewModel by activityViewModels<HandWriteVM>()
    private var compositeDisposable: CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the theme is set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun initView(view: View) {
        binding.rcvWords.isNestedScrollingEnabled = false
        // Runs after the first layout pass, when the dialog's bottom-sheet container can be found;
        // it then removes itself so it runs once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                var rootBs: FrameLayout? = null
                val d = dialog
                if (d != null) {
                    rootBs = d.findViewById(R.id.design_bottom_sheet)
                }
                // Example: a 2400 px tall display with handwriteSize 1 gives a 1200 px sheet.
                val size = Resources.getSystem().displayMetrics.heightPixels
                // Sheet height is a fraction of the screen height chosen in the preferences
                val newSize = when (preferencesHelper.handwriteSize) {
                    0 -> size / 3
                    1 -> size / 2
                    2 -> size * 2 / 3
                    else -> size
                }
                if (view.layoutParams != null) {
                    view.layoutParams.height = newSize
                    view.requestLayout()
                } else {
                    view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        newSize
                    )
                    view.requestLayout()
                }
                // Expanding, setting the peek height to the sheet height and disabling hiding
                // keeps the sheet fixed at newSize; without the container, only back and outside
                // taps are disabled.
                if (null != rootBs) {
                    val bottomSheetBehavior = BottomSheetBehavior.from(
                        rootBs
                    )
                    if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    bottomSheetBehavior.peekHeight = newSize
                    bottomSheetBehavior.isHideable = false
                } else {
                    isCancelable = false
                }
                // Without removal, the requestLayout calls above would fire this listener again on
                // every layout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        setOnListener()
    }

    private fun setOnListener() {
        binding.run {
            BounceView.addAnimTo(btnClearPath)
            BounceView.addAnimTo(btnUndoPath)
            BounceView.addAnimTo(btnActionSearch)
            BounceView.addAnimTo(btnBackspace)
            // The canvas reports finished strokes back through onSearchResult.
            canvasView.setWriteCVCallback(this@HandWriteDialogBTSFragment)
            btnClearPath.setOnClickListener(this@HandWriteDialogBTSFragment)
            btnUndoPath.setOnClickListener(this@HandWriteDialogBTSFragment)
            btnActionSearch.setOnClickListener(this@HandWriteDialogBTSFragment)
            btnBackspace.setOnClickListener(this@HandWriteDialogBTSFragment)
            btnClose.setOnClickListener(this@HandWriteDialogBTSFragment)
        }
        // The view model's result fills the suggestions; the request is sent once, by the view model.
        // A result already held from an earlier sheet belongs to other strokes and is not shown.
        val earlierResult = viewModel.dataStr.value
        viewModel.dataStr.observe(this) { result ->
            if (earlierResult != null && result === earlierResult) return@observe
            // A result whose data is null leaves the current suggestions unchanged.
            val data = result?.data ?: return@observe
            if (null == adapter) {
                val actv = (activity ?: return@observe)
                val linearLayoutManager = LinearLayoutManager(actv).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                binding.rcvWords.layoutManager = linearLayoutManager
                // The list is copied before it is handed to the adapter.
                adapter = WordPaintSuggestAdapter(data.toMutableList()) { word: String ->
                    thisOnSelectWord?.invoke(word)
                }
                binding.rcvWords.adapter = adapter
            } else {
                adapter?.setNewData(data.toMutableList())
            }
        }
    }


    override fun onDestroy() {
        compositeDisposable?.dispose()
        super.onDestroy()
    }

    override fun onSearchResult(width: Int, height: Int, inks: List<Ink>) {
        // Offline, no request is sent and the alert's action dismisses the whole sheet.
        if (context.isNetWork()) {
            viewModel.searchWrite(width, height, inks)
        } else {
            val ctx = context ?: return
            AlertMaterialHelper.showNoInternet(ctx) { this@HandWriteDialogBTSFragment.dismiss() }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnClose -> dismiss()
            R.id.btnActionSearch -> {
                // Sends the first suggestion, or an empty string when there is no adapter or no
                // first item, and the sheet always closes afterwards.
                adapter?.let {
                    if (it.getItem(0) != null) {
                        thisOnClickSearch?.invoke(it.getItem(0)!!)
                    } else {
                        thisOnClickSearch?.invoke("")
                    }
                } ?: thisOnClickSearch?.invoke("")
                dismiss()
            }
            R.id.btnClearPath -> {
                binding.canvasView.clearCanvas()
                // Clears the suggestions with the canvas, so candidates for erased strokes are not
                // left showing.
                adapter?.setNewData(arrayListOf())
            }
            R.id.btnBackspace -> {
                thisOnBackspace?.invoke()
            }
            R.id.btnUndoPath -> {
                // Only the canvas changes; the suggestions stay until the next result arrives.
                binding.canvasView.undo()
            }
        }
    }

    companion object {
        /**
         * The callbacks live only in fields set on this instance; they are not put in the
         * fragment's arguments.
         */
        @JvmStatic
        fun newInstance(
            onSearch: ((word: String) -> Unit),
            onSelectWord: ((word: String) -> Unit),
            onBackspace: (() -> Unit),
        ) = HandWriteDialogBTSFragment().apply {
            thisOnClickSearch = onSearch
            thisOnSelectWord = onSelectWord
            thisOnBackspace = onBackspace
        }
    }
}
