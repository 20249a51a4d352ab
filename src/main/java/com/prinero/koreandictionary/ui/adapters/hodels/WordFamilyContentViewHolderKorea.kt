/*
 * Binds a word-family row the same way as WordFamilyContentViewHolder, but with its own nested
 * WordFamily type. The heading is HTML with a green bullet and the bold family kind, and the
 * explanation is spanned text with tappable links.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.ItemWordFamilyContentBinding

class WordFamilyContentViewHolderKorea(private val binding: ItemWordFamilyContentBinding) :
    BaseViewHolder(binding.root) {


    fun bindView(wordFamily: WordFamily) {

        val layoutParams: ViewGroup.LayoutParams = itemView.layoutParams

        // Height follows isShow: WRAP_CONTENT shows the row and 0 collapses it. The text below is
        // bound either way, so a collapsed row already holds its content when it is expanded.
        if (wordFamily.isShow) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            layoutParams.height = 0
        }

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
     * This type is separate from WordFamilyContentViewHolder.WordFamily despite identical fields,
     * so a list built for one holder cannot be passed to the other.
     */
    class WordFamily(val text: Spanned, val familyKind: String, var isShow: Boolean)


}
