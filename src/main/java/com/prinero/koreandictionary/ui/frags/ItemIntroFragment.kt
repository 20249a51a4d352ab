/*
 * Shows one intro page. newInstance packs a title, a message and a drawable id into the arguments
 * Bundle, and onCreate copies them into fields. initView puts the texts into the two text views
 * and loads the image with Glide.
 */
package com.prinero.koreandictionary.ui.frags

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.base.BaseFragment
import com.prinero.koreandictionary.databinding.FragmentItemIntroBinding
import kotlin.jvm.JvmStatic

class ItemIntroFragment : BaseFragment<FragmentItemIntroBinding>() {
    private var thisTitle : String?= null
    private var thisMessage: String?= null
    /**
     * This stays -1 only when there are no arguments. If arguments exist but have no IMG key,
     * Bundle.getInt returns 0.
     */
    private var thisImg: Int = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            thisTitle = it.getString(TITLE)
            thisMessage = it.getString(MESSAGE)
            thisImg = it.getInt(IMG)
        }
    }

    override fun initView(view: View) {
        binding.apply {
            txtTitle.setText(thisTitle)
        txtMessage.setText(thisMessage)
        // The image load is skipped when the fragment has no context.
        context?.let { Glide.with(it).load(thisImg).into(imvHeader) }
        }
    }

    companion object {

        const val TITLE = "TITLE"
        const val MESSAGE = "MESSAGE"
        const val IMG = "IMG"
        @JvmStatic
        fun newInstance(title: String, message: String, img: Int) = ItemIntroFragment().apply {
            arguments = Bundle().apply {
                putString(TITLE, title)
                putString(MESSAGE, message)
                putInt(IMG, img)
            }
        }
    }
}
