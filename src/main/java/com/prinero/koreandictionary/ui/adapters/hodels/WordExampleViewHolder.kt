/*
 * Binds one example row of a word's detail list, reading from an Example when one is given and
 * otherwise from a KoreaKoreaWord.ContentExample. Both sources expose eSpanned, pSpanned, mSpanned
 * and content, and both branches fill the same three text views and speaker button in the same
 * way. Rows are hidden by setting the item height to zero, so the caller controls visibility
 * through isShow on each bind.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import com.prinero.koreandictionary.data.models.Example
import com.prinero.koreandictionary.data.models.KoreaKoreaWord
import com.prinero.koreandictionary.databinding.ItemWordExampleBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.utils.SpeakTextHelper

class WordExampleViewHolder(val binding: ItemWordExampleBinding) :
    BaseViewHolder(binding.root) {

    /**
     * Example takes priority: contentExample is read only when example is null, and if both are
     * null no view is touched, so the row keeps whatever a previous bind left in it.
     */
    fun bindView(
        example: Example?,
        contentExample: KoreaKoreaWord.ContentExample?,
        speakTextHelper: SpeakTextHelper?,
        isShow: Boolean
    ) {

        val layoutParams: ViewGroup.LayoutParams = itemView.layoutParams
        if (isShow) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // Each text field is shown only when its spanned text is non-null and non-empty;
            // otherwise its view is set to GONE so a recycled row does not show text from an
            // earlier item.
            example?.let { word ->
                if (!word.eSpanned.isNullOrEmpty()) {
                    binding.tvExample.text = word.eSpanned
                    // LinkMovementMethod lets clickable spans inside the spanned text respond to
                    // taps.
                    binding.tvExample.movementMethod = LinkMovementMethod.getInstance()
                    binding.tvExample.visibility = View.VISIBLE
                } else {
                    binding.tvExample.visibility = View.GONE
                }

                if (word.pSpanned.isNullOrEmpty()) {
                    binding.tvExPhonetic.visibility = View.GONE
                } else {
                    // Phonetic text needs two conditions: it must be non-empty and the
                    // isHideRomaji preference must be off; when the preference is on, the view
                    // goes through isGone instead of being filled.
                    if (preferenceHelper.isHideRomaji) {
                        binding.tvExPhonetic.isGone()
                    } else {
                        word.pSpanned.let {
                            binding.tvExPhonetic.text = it
                            binding.tvExPhonetic.movementMethod = LinkMovementMethod.getInstance()
                            binding.tvExPhonetic.isVisible()
                        }

                    }
                }

                if (!word.mSpanned.isNullOrEmpty()) {
                    binding.tvExMean.text = word.mSpanned
                    binding.tvExMean.movementMethod = LinkMovementMethod.getInstance()
                    binding.tvExMean.visibility = View.VISIBLE
                } else {
                    binding.tvExMean.visibility = View.GONE
                }
                // The listener is replaced on every shown bind, so a tap speaks the content of the
                // item bound last.
                binding.ivSpeak.setOnClickListener {
                    speakTextHelper?.speakText(word.content, null, binding.ivSpeak)
                }

            } ?: let {

                // Same steps as the Example branch above, applied to the ContentExample fields; a
                // change to one branch usually needs the same change here.
                contentExample?.let { word ->
                    if (!word.eSpanned.isNullOrEmpty()) {
                        binding.tvExample.text = word.eSpanned
                        binding.tvExample.movementMethod = LinkMovementMethod.getInstance()
                        binding.tvExample.visibility = View.VISIBLE
                    } else {
                        binding.tvExample.visibility = View.GONE
                    }

                    if (word.pSpanned.isNullOrEmpty()) {
                        binding.tvExPhonetic.visibility = View.GONE
                    } else {
                        if (preferenceHelper.isHideRomaji) {
                            binding.tvExPhonetic.isGone()
                        } else {
                            word.pSpanned.let {
                                binding.tvExPhonetic.text = it
                                binding.tvExPhonetic.movementMethod =
                                    LinkMovementMethod.getInstance()
                                binding.tvExPhonetic.isVisible()
                            }

                        }
                    }

                    if (!word.mSpanned.isNullOrEmpty()) {
                        binding.tvExMean.text = word.mSpanned
                        binding.tvExMean.movementMethod = LinkMovementMethod.getInstance()
                        binding.tvExMean.visibility = View.VISIBLE
                    } else {
                        binding.tvExMean.visibility = View.GONE
                    }
                    binding.ivSpeak.setOnClickListener {
                        speakTextHelper?.speakText(word.content, null, binding.ivSpeak)
                    }
                }
            }
        } else {
            // Zero height collapses the row but keeps its position in the adapter; the views and
            // click listener keep their earlier state.
            layoutParams.height = 0
        }
    }

}
