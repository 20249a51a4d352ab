/*
 * Prepares the no-internet dialog by loading its header image through Glide and adding
 * BounceView's animation to the close button. Close only dismisses the dialog. Retry runs
 * onCallback first and then dismisses, so the retry action starts before the dialog closes.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.DialogNoInternetBinding
import com.prinero.koreandictionary.view.BounceView

internal class NoInternetSetup(
    private val binding: DialogNoInternetBinding,
    private val context: Context,
    private val onCallback: () -> Unit
) : (AlertDialog) -> Unit {

    override fun invoke(alertDialog: AlertDialog) {

        Glide.with(context).load(R.drawable.img_no_internet).into(binding.imvHeader)

        BounceView.addAnimTo(binding.btnClose)

        binding.btnClose.setOnClickListener {
            alertDialog.dismiss()
        }

        binding.btnRetry.setOnClickListener {
            onCallback()
            alertDialog.dismiss()
        }
    }
}
