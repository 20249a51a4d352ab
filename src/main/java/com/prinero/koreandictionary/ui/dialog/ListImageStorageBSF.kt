/*
 * Shows the images from the activity-scoped CameraVM in a full-height, three-column bottom sheet,
 * where the user can pick one image or delete several. Tapping an image passes its File to the
 * callback given to newInstance and closes the sheet. The first tap on the delete button puts the
 * adapter into select mode, where check events fill trashFile and update the title count. The next
 * delete tap asks for confirmation, hands trashFile to the view model, reloads the list and leaves
 * select mode. The list is reloaded on every resume, and the observer shows the empty placeholder
 * whenever the list is empty.
 */
package com.prinero.koreandictionary.ui.dialog

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.databinding.DialogBsfImageStorageBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.exts.startRotateAnim
import com.prinero.koreandictionary.exts.startTranslateAnimX
import com.prinero.koreandictionary.ui.adapters.ListImageAdapter
import com.prinero.koreandictionary.ui.camera.CameraVM
import com.prinero.koreandictionary.utils.AlertMaterialHelper
import java.io.File

class ListImageStorageBSF: BaseBottomSheetFrag<DialogBsfImageStorageBinding>(), View.OnClickListener {

    private val viewModel: CameraVM by activityViewModels()
    /**
     * Holds the files checked in select mode. A file already present is not added again, and the
     * list is cleared every time select mode is entered or left.
     */
    private var trashFile: MutableList<File> = ArrayList()
    private var isSelectMode = false

    private var imageAdapter: ListImageAdapter? = null


    /**
     * Forwards the tapped file to the callback stored by newInstance, then dismisses the sheet.
     */
    private val onCallbackTrans: (File) -> Unit = {
        thisCallbackTrans?.invoke(it)
        dismiss()
    }

    private val onCheckedImg: (File, Boolean) -> Unit = { item: File, checked: Boolean ->
        when(checked) {
            true -> if (!trashFile.contains(item)) trashFile.add(item)
            false -> trashFile.remove(item)
        }
        setTextTitle(binding.txtTitle, trashFile.size)
    }

    /**
     * Runs when deletion is confirmed. Select mode is left right after the delete is issued,
     * whatever its result. On success the list is reloaded and the delete button spins for 1000
     * before the tip alert.
     */
    private val onAgreeCallback: () -> Unit = {
        viewModel.deleteFiles(trashFile) {
            if (it) {
                viewModel.updateListImage()
                binding.btnDelete.startRotateAnim(1000)
                AlertMaterialHelper.showTipAlert(requireContext(),
                    R.drawable.ic_notification,
                    getString(R.string.txt_notification),
                    getString(R.string.txt_delete_done),
                    onCloseTipAlert)
            } else {
                AlertMaterialHelper.showTipAlert(requireContext(),
                    R.drawable.ic_notification,
                    getString(R.string.txt_notification),
                    getString(R.string.txt_delete_failed),
                    onCloseTipAlert)
            }
        }
        onSelectMode(false)
    }

    private val onCancelCallback: () -> Unit = {
        onSelectMode(false)
    }

    internal val onCloseTipAlert: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun initView(view: View) {
        setFullScreen(view)
        setOnListener()
        initAdapter()
        // With no adapter the placeholder is always shown. Otherwise an empty list shows the
        // placeholder and hides both the grid and the delete button.
        viewModel.listImage.observe(viewLifecycleOwner) {
            if (imageAdapter != null) {
                imageAdapter?.updateData(it)
                showHidePlaceHolder(it.isEmpty())
            } else showHidePlaceHolder(true)
        }
        // The title starts hidden and shifted by 300 on X, so that entering select mode can slide
        // it back to 0.
        binding.txtTitle.isGone()
        binding.txtTitle.startTranslateAnimX(300f)
    }

    // Stretches the sheet to the screen height and expands it once the view is laid out.
    private fun setFullScreen(view: View) {
        // The listener removes itself after its first call, so the height and the expanded state
        // are applied only once. If the dialog's design_bottom_sheet container is not found, the
        // sheet is made non-cancelable instead.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val bottomSheet =
                    dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // Uses the height of the whole display from the system resources, not the height
                // of the window.
                val height = Resources.getSystem().displayMetrics.heightPixels
                if (view.layoutParams != null) {
                    view.layoutParams.height = height
                    view.requestLayout()
                } else {
                    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    view.requestLayout()
                }

                bottomSheet?.let {
                    BottomSheetBehavior.from(it).apply {
                        if (this.state != BottomSheetBehavior.STATE_EXPANDED) {
                            this.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        peekHeight = height
                        isHideable = false
                    }
                } ?: setCancelable(false)
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun showHidePlaceHolder(isShow: Boolean) {
        if (isShow) {
            binding.txtNotification.isVisible()
            binding.imgEmpty.isVisible()
            binding.rcvListImage.isGone()
            binding.btnDelete.isGone()
        } else {
            binding.txtNotification.isGone()
            binding.imgEmpty.isGone()
            binding.rcvListImage.isVisible()
            binding.btnDelete.isVisible()
        }
    }

    private fun setOnListener() {
        binding.btnClose.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
    }

    /**
     * The null check builds the adapter and sets up the grid only once, so a second call keeps the
     * existing adapter.
     */
    private fun initAdapter() {
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        if (imageAdapter == null) {
            imageAdapter = ListImageAdapter(onCallbackTrans, onCheckedImg)
            binding.rcvListImage.layoutManager = gridLayoutManager
            binding.rcvListImage.adapter = imageAdapter
            binding.rcvListImage.setHasFixedSize(true)
        }
    }

    /**
     * Puts the selected count into the title format string. An IllegalStateException from
     * getString is swallowed, leaving the title unchanged.
     */
    private fun setTextTitle(textView: TextView, selectedSize: Int) {
        try {
            val formatString = getString(R.string.txt_title_selectmode_picture, selectedSize)
            textView.text = formatString.format()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Both buttons work in two steps: close leaves select mode before it dismisses the sheet, and
     * delete enters select mode before it offers deletion.
     */
    override fun onClick(v: View?) {
        when(v!!.id) {
            R.id.btnClose -> {
                if (isSelectMode) onSelectMode(false)
                else dismiss()
            }
            R.id.btnDelete -> {
                if (isSelectMode) deleteFiles()
                else onSelectMode(true)
            }
        }
    }

    /**
     * trashFile is cleared before the title is set, so the title shows 0 in both directions. The
     * adapter is then switched to the new mode.
     */
    private fun onSelectMode(selectMode: Boolean) {
        isSelectMode = selectMode
        when(selectMode) {
            true -> {
                binding.txtTitle.isVisible()
                binding.txtTitle.startTranslateAnimX(0f)
            }
            false -> {
                binding.txtTitle.startTranslateAnimX(300f) { binding.txtTitle.isGone() }
            }
        }
        trashFile.clear()
        setTextTitle(binding.txtTitle, trashFile.size)
        imageAdapter?.switchSelectMode(isSelectMode)
    }

    /**
     * With nothing checked, a tip alert is shown instead of the confirmation. Cancelling the
     * confirmation leaves select mode.
     */
    private fun deleteFiles() {
        if (trashFile.isNotEmpty()) {
            AlertMaterialHelper.showYesNoAlert(requireContext(),
                R.drawable.ic_notification,
                getString(R.string.txt_delete_picture_title),
                getString(R.string.txt_delete_picture_desc),
                onAgreeCallback, onCancelCallback)
        } else {
            AlertMaterialHelper.showTipAlert(requireContext(),
                R.drawable.ic_notification,
                getString(R.string.txt_retry),
                getString(R.string.txt_empty_selected),
                onCloseTipAlert)
        }
    }

    /**
     * Reloads the list on each resume, so images added while the sheet was in the background
     * appear.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateListImage()
    }

    companion object {

        /**
         * Stored in the companion object, so every instance shares it and each newInstance call
         * replaces the previous one.
         */
        private var thisCallbackTrans: ((File) -> Unit)? = null

        @JvmStatic
        fun newInstance(callbackTrans: (File) -> Unit) = ListImageStorageBSF().apply {
            thisCallbackTrans = callbackTrans
        }
    }
}
