/*
 * Binds one dictionary word into a row: a headword line with romanization, pronunciation and
 * hanja, a short meaning, and notebook, speak and row-click actions. word.isGGTrans switches the
 * row into translation mode: the notebook button is hidden, the meaning has no line limit, the
 * translation label is shown, and the contribute link appears only when the context is a
 * BaseAppActivity. Every bind reassigns all listeners, so they capture the current word.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.view.View
import androidx.core.text.HtmlCompat
import com.prinero.koreandictionary.MyApp
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.base.BaseAppActivity
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.ItemWordSimpleBinding
import com.prinero.koreandictionary.exts.addString
import com.prinero.koreandictionary.exts.hasKorean
import com.prinero.koreandictionary.exts.highlight
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.utils.callback.StringCallback
import com.prinero.koreandictionary.view.BounceView

class SimpleViewHolder(val binding: ItemWordSimpleBinding) :
    BaseViewHolder(binding.root) {
    fun bindView(
        word: Word, wordText: String,
        searchText: String,
        speakTextHelper: SpeakTextHelper?,
        textSelectCallback: StringCallback? = null
    ) {
        with(binding) {

            BounceView.addAnimTo(itemView)
            BounceView.addAnimTo(ivAddToNotebook)

            ivAddToNotebook.visibility = if (word.isGGTrans) View.GONE else View.VISIBLE

            // The result is word.romanja, or empty when the word has no Korean, the preference
            // hides romanization, or romanja is null; a null word counts as "" and yields "".
            val romanja = if ((word.word ?: "").hasKorean() && !preferenceHelper.isHideRomaji) {
                if (word.romanja != null) {
                    word.romanja ?: ""
                } else {
                    ""
                }
            } else ""
            // The leading two spaces are passed even when romanja is empty, so addString then
            // receives "  ".
            tvWord.text =
                wordText.addString(
                    "  $romanja",
                    word.pronunciation ?: "", word.hanja ?: "", searchText, 0.6F
                )
            // lineCount is 0 until the TextView is laid out, so the check runs in a posted
            // runnable; when the text wraps past one line, the same arguments are applied again.
            tvWord.post {
                if (tvWord.lineCount > 1) {
                    tvWord.text =
                        wordText.addString(
                            "  $romanja",
                            word.pronunciation ?: "", word.hanja ?: "", searchText, 0.6F
                        )
                }
            }

            // Semicolons become commas before highlighting, so "eat;drink" is shown as
            // "eat,drink".
            tvMean.text = word.shortMean.replace(";", ",").highlight(searchText)
            // Int.MAX_VALUE removes the limit for translations; dictionary words stay on one line.
            tvMean.setMaxLines(if (word.isGGTrans) Int.MAX_VALUE else 1)


            ivAddToNotebook.setOnClickListener {
                MyApp.instance?.trackEvent(
                    "Search",
                    "Save",
                    "Notebook"
                )
                // The current time in milliseconds is passed alongside the word's id, text, short
                // meaning and romanja, with null text fields sent as "".
                baseStartNoteBook(
                    word.id,
                    word.word ?: "",
                    word.shortMean,
                    System.currentTimeMillis(),
                    word.romanja ?: "",
                    "w"
                )
            }

            ivSpeak.setOnClickListener {
                // A Korean search speaks with the helper's current language; any other search
                // first sets the language to MyDatabase.languageApp.
                if (searchText.hasKorean()) {
                    speakTextHelper?.speakText(
                        word.word ?: "", null, ivSpeak
                    )
                } else {
                    speakTextHelper?.setLanguage(MyDatabase.languageApp)
                    speakTextHelper?.speakText(
                        word.word ?: "", null, ivSpeak
                    )
                }
            }
            itemView.setOnClickListener {
                // With no callback a row tap does nothing.
                textSelectCallback?.execute(word.word ?: "")
            }

            // The <u> tags underline the string once HtmlCompat parses it in legacy mode.
            tvAddNewWord.text = HtmlCompat.fromHtml(
                "<u>" + context.getString(R.string.contribute_translation) + "</u>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            tvGgTrans.visibility = if (word.isGGTrans) View.VISIBLE else View.GONE
            tvAddNewWord.visibility =
                if (word.isGGTrans && context is BaseAppActivity) View.VISIBLE else View.GONE
            // An id of -2 selects translate_with_img; any other id selects auto_trans.
            tvGgTrans.text =
                context.getString(if (word.id == -2) R.string.translate_with_img else R.string.auto_trans)
        }
    }
}
