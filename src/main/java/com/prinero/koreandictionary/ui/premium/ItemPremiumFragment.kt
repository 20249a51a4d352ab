/*
 * Shows one premium feature page with a title, a message and a header image. newInstance packs the
 * three values into the argument bundle, onCreate unpacks them into fields, and initView writes
 * them into the bound views, loading the image with Glide.
 */
package com.prinero.koreandictionary.ui.premium

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.databinding.FragmentItemPremiumBinding

class ItemPremiumFragment : BaseFragment<FragmentItemPremiumBinding>() {

    private var titleText: String? = null
    private var messageText: String? = null
    /**
     * This stays -1 only when no arguments bundle is set. With a bundle that lacks IMG, getInt
     * returns 0.
     */
    private var imageRes: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The values come from arguments because the system restores that bundle when it recreates
        // the fragment.
        arguments?.let {
            titleText = it.getString(TITLE)
            messageText = it.getString(MESSAGE)
            imageRes = it.getInt(IMG)
        }
    }

    override fun initView(view: View) {
        binding.txtTitle.text = titleText
        binding.txtMessage.text = messageText
        context?.let {
            Glide.with(it).load(imageRes).into(binding.imvHeader)
        }
    }

    companion object {
        /**
         * These keys are shared by newInstance, which writes the bundle, and onCreate, which reads
         * it.
         */
        const val TITLE = "TITLE"
        const val MESSAGE = "MESSAGE"
        const val IMG = "IMG"

        @JvmStatic
        fun newInstance(title: String, message: String, img: Int) =
            ItemPremiumFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                    putInt(IMG, img)
                }
            }
    }
}
