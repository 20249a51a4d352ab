/*
 * Rating prompt: it shows an image and wires three buttons. Rate calls onCallback and opens this
 * package's store page via ACTION_VIEW; later and close only dismiss.
 */
package com.prinero.koreandictionary.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseAlertDialog
import com.prinero.koreandictionary.databinding.DialogRatingBinding

class RatingDialog(private val onCallback: () -> Unit = {}) : BaseAlertDialog<DialogRatingBinding>() {

    private var mLastClickTime: Long = 0
    private fun listeners() {
        rateStart()

    }

    private fun rateStart() {
        // With no context it returns before any click listener is set.
        Glide.with(context?: return).load(R.drawable.img_rating).into(binding.image)
        binding.btnRate.apply {
            isEnabled = true
            alpha = 1f
        }

        binding.btnRate.setOnClickListener {
            // Debounce on elapsedRealtime, which ignores wall-clock changes: a tap counts only
            // 1000 ms after the last accepted one, and the initial 0 lets the first through.
            if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000) {
                mLastClickTime = SystemClock.elapsedRealtime()
                onCallback()
                val self = context?.packageName
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=$self")
                val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
                context?.startActivity(myAppLinkToMarket)
            }

            // dismiss runs on every tap, debounced ones included.
            dismiss()
        }
        binding.btnLater.setOnClickListener {
            dismiss()

        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun initView(view: View) {
        listeners()
    }
}
