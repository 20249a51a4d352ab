/*
 * Binds one example row from a KoreaKoreaWord.ContentExample into the item's example, phonetic and
 * meaning text views and speaker button. When isShow is false, the row is collapsed to zero height
 * and nothing else is bound. Otherwise each text view is filled only if its spanned text is
 * non-empty and hidden if not.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import com.prinero.koreandictionary.data.models.KoreaKoreaWord
import com.prinero.koreandictionary.databinding.ItemWordExampleBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.utils.SpeakTextHelper

class WordExampleViewHolderKorea(val binding: ItemWordExampleBinding) :
    BaseViewHolder(binding.root) {

    fun bindView(
        example: KoreaKoreaWord.ContentExample,
        speakTextHelper: SpeakTextHelper?,
        isShow: Boolean
    ) {

        val layoutParams: ViewGroup.LayoutParams = itemView.layoutParams
        if (isShow) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            if (!example.eSpanned.isNullOrEmpty()) {
                binding.tvExample.text = example.eSpanned
                binding.tvExample.movementMethod = LinkMovementMethod.getInstance()
                binding.tvExample.visibility = View.VISIBLE
            } else {
                binding.tvExample.visibility = View.GONE
            }

            if (example.pSpanned.isNullOrEmpty()) {
                binding.tvExPhonetic.visibility = View.GONE
            } else {
                // The phonetic line also depends on the isHideRomaji preference read from the base
                // holder: when it is on, the view goes through isGone even though text is
                // available.
                if (preferenceHelper.isHideRomaji) {
                    binding.tvExPhonetic.isGone()
                } else {
                    example.pSpanned.let {
                        binding.tvExPhonetic.text = it
                        binding.tvExPhonetic.movementMethod = LinkMovementMethod.getInstance()
                        binding.tvExPhonetic.isVisible()
                    }

                }
            }

            if (!example.mSpanned.isNullOrEmpty()) {
                binding.tvExMean.text = example.mSpanned
                binding.tvExMean.movementMethod = LinkMovementMethod.getInstance()
                binding.tvExMean.visibility = View.VISIBLE
            } else {
                binding.tvExMean.visibility = View.GONE
            }
            // Reassigned on each shown bind so taps speak the content of the current example, not
            // one left from a recycled row.
            binding.ivSpeak.setOnClickListener {
                speakTextHelper?.speakText(example.content, null, binding.ivSpeak)
            }


        } else {
            // Zero height hides the row in place; its views keep their previous content.
            layoutParams.height = 0
        }
    }

}
