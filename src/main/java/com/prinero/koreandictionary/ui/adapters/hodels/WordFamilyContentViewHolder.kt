/*
 * Binds one word-family row: a heading built from HTML with a coloured bullet and the bold family
 * kind, and a spanned explanation whose links respond to taps. The row's height is set from the
 * WordFamily's isShow flag on every bind.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.ItemWordFamilyContentBinding

class WordFamilyContentViewHolder(private val binding: ItemWordFamilyContentBinding) :

    BaseViewHolder(binding.root) {

    fun bindView(wordFamily: WordFamily) {

        val layoutParams: ViewGroup.LayoutParams = itemView.layoutParams

        if (wordFamily.isShow) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            layoutParams.height = 0
        }

        // For a familyKind of "noun" this yields a green bullet followed by a bold "noun".
        binding.tvFamilyKind.text =
            HtmlCompat.fromHtml(
                "<font color=\"#009C41\">• </font><b>${wordFamily.familyKind}</b>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        binding.tvLabelMean.setBackgroundResource(R.drawable.bg_word_family_content)
        binding.tvMeanExplain.text = wordFamily.text
        binding.tvMeanExplain.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * isShow is mutable so the caller can toggle a row's visibility and then rebind it.
     */
    class WordFamily(val text: Spanned, val familyKind: String, var isShow: Boolean)


}
