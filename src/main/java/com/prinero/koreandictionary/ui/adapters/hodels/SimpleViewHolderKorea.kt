/*
 * Binds one dictionary word into a row: a headword line with romanization, pronunciation and
 * hanja, a short meaning, and notebook, speak and row-click actions. When word.isGGTrans is set,
 * the notebook button is hidden, the meaning has no line limit, the translation label shows, and
 * the contribute link appears only if the context is a BaseAppActivity. All listeners are
 * reassigned on each bind, so they capture the word bound last.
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

class SimpleViewHolderKorea(val binding: ItemWordSimpleBinding) :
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

            // romanja ends up as word.romanja, or as empty when the word has no Korean,
            // romanization is hidden by preference, or romanja is null; a null word is treated as
            // "" and gives "".
            val romanja = if ((word.word ?: "").hasKorean() && !preferenceHelper.isHideRomaji) {
                if (word.romanja != null) {
                    word.romanja ?: ""
                } else {
                    ""
                }
            } else ""
            // "  $romanja" keeps its two leading spaces when romanja is empty, so addString
            // receives just "  ".
            tvWord.text =
                wordText.addString(
                    "  $romanja",
                    word.pronunciation ?: "", word.hanja ?: "", searchText, 0.6F
                )
            // Before layout lineCount is 0, so the check waits in a posted runnable; if the text
            // wraps past one line, the same arguments are applied a second time.
            tvWord.post {
                if (tvWord.lineCount > 1) {
                    tvWord.text =
                        wordText.addString(
                            "  $romanja",
                            word.pronunciation ?: "", word.hanja ?: "", searchText, 0.6F
                        )
                }
            }

            // Semicolons are swapped for commas before highlighting, for example "run;walk"
            // becomes "run,walk".
            tvMean.text = word.shortMean.replace(";", ",").highlight(searchText)
            // Translations get no line limit via Int.MAX_VALUE, while dictionary words are cut to
            // one line.
            tvMean.setMaxLines(if (word.isGGTrans) Int.MAX_VALUE else 1)


            ivAddToNotebook.setOnClickListener {
                MyApp.instance?.trackEvent(
                    "Search",
                    "Save",
                    "Notebook"
                )
                // The call receives the id, the text, the short meaning, the current time in
                // milliseconds and romanja, with null text fields replaced by "".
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
                // For a Korean search the helper speaks in its current language; for any other
                // search the language is set to MyDatabase.languageApp before speaking.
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
                // When no callback is given, tapping the row has no effect.
                textSelectCallback?.execute(word.word ?: "")
            }

            // HtmlCompat in legacy mode turns the <u> tags into underlining.
            tvAddNewWord.text = HtmlCompat.fromHtml(
                "<u>" + context.getString(R.string.contribute_translation) + "</u>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            tvGgTrans.visibility = if (word.isGGTrans) View.VISIBLE else View.GONE
            tvAddNewWord.visibility =
                if (word.isGGTrans && context is BaseAppActivity) View.VISIBLE else View.GONE
            // The label is translate_with_img when the id is -2 and auto_trans for every other id.
            tvGgTrans.text =
                context.getString(if (word.id == -2) R.string.translate_with_img else R.string.auto_trans)
        }
    }
}
