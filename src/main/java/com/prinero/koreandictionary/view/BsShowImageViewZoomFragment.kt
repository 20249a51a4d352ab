/*
 * Builds the image viewer sheet. newInstance puts the image location into the arguments and keeps
 * the dismiss callback in a field. initView then loads that location into binding.ivPhotoView with
 * Glide and makes the close button dismiss the sheet. onDismiss runs the base handling first, then
 * the callback.
 */
package com.prinero.koreandictionary.view

import android.content.DialogInterface
import android.view.View
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.base.BaseBottomSheetFrag
import com.prinero.koreandictionary.databinding.DialogShowZoomImageBinding
import com.prinero.koreandictionary.utils.callback.VoidCallback

/**
 * Shows one image (a url or a local path) in a zoomable view; onDismiss runs when the sheet
 * closes.
 */
class BsShowImageViewZoomFragment : BaseBottomSheetFrag<DialogShowZoomImageBinding>() {

    /**
     * This is held only in the field, not in the arguments, so it stays null on any instance not
     * built by newInstance.
     */
    private var dismissCallback: VoidCallback? = null

    companion object {
        private const val KEY_URL = "KEY_URL"

        fun newInstance(url: String, onDismiss: VoidCallback): BsShowImageViewZoomFragment {
            return BsShowImageViewZoomFragment().apply {
                arguments = bundleOf(KEY_URL to url)
                dismissCallback = onDismiss
            }
        }
    }

    override fun initView(view: View) {
        Glide.with(this).load(arguments?.getString(KEY_URL)).into(binding.ivPhotoView)
        binding.btnClose.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // With no callback set, closing the sheet does nothing more.
        dismissCallback?.execute()
    }
}
