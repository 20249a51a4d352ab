/*
 * Fills one dictionary result row with the headword and its reading, a note line, a TOPIK level
 * badge and action icons for saving, speaking, reporting and auto-repeating pronunciation. All
 * work happens in bindView, which a recycled holder may receive many times, so each call rewrites
 * every view and listener and cancels the timer left by the previous call through replayTimer. The
 * speak button and the repeat timer both voice searchText rather than the word field, and switch
 * the helper to the app language first when that text has no Korean.
 */
package com.prinero.koreandictionary.ui.adapters.hodels

import android.os.CountDownTimer
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.MyApp
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.database.MyDatabase
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.ItemWordLabelBinding
import com.prinero.koreandictionary.exts.addString
import com.prinero.koreandictionary.exts.hasKorean
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.SpeakTextHelper
import com.prinero.koreandictionary.view.BounceView

class WordLabelViewHolder(val binding: ItemWordLabelBinding) : BaseViewHolder(binding.root) {

    /**
     * Timer created by the most recent bindView call, kept so the next bind can stop it.
     */
    private var replayTimer: CountDownTimer? = null

    fun bindView(
        word: Word, searchText: String, speakTextHelper: SpeakTextHelper?,
        pref: PreferencesHelper, onCallbackClickFeedback: (String, String) -> Unit
    ) {
        // Rows marked isGGTrans get no romaja and no note line; the Korean check decides whether
        // the pronunciation is appended to the word.
        if (word.isGGTrans) {
            if ((word.word ?: "").hasKorean()) {
                binding.tvWordDt.text =
                    (word.word ?: "").addString(
                        word.pronunciation ?: ""
                    )
            } else {
                binding.tvWordDt.text = word.word ?: ""
            }
            // Posted like the other branch's update, so the recycled row's note line is hidden after it.
            binding.txtNoteWord.post { binding.txtNoteWord.isGone() }
        } else {
            // Romaja becomes an empty string when the hide-romaji preference is on, the same rule
            // used for the notebook entry below.
            binding.tvWordDt.text =
                (word.word ?: "").addString(
                    if (pref.isHideRomaji) "" else (word.romanja ?: "").trim()
                )

            val txtNoteWord = (word.sinoVietnamese ?: "").addString(
                "",
                word.pronunciation ?: "",
                word.hanja ?: "",
                "",
                1f,
            )

            binding.txtNoteWord.post {
                // A note made only of whitespace counts as empty, so the view is hidden instead of
                // showing a blank line.
                if (txtNoteWord.toString().trim() == "") {
                    binding.txtNoteWord.isGone()
                } else {
                    binding.txtNoteWord.isVisible()
                    binding.txtNoteWord.text = txtNoteWord
                }
            }
        }
        // Zero means no TOPIK level: toppik = 3 shows "topik 3", while 0 hides the badge.
        if (word.toppik != 0) {
            binding.txtTopk.isVisible()
            binding.txtTopk.text = "topik ${word.toppik}"
        } else {
            binding.txtTopk.isGone()
        }

        BounceView.addAnimTo(binding.ivSpeakDt)
        BounceView.addAnimTo(binding.ivAddToNotebookDt)

        binding.ivAddToNotebookDt.setOnClickListener {
            MyApp.instance?.trackEvent("Search", "Save", "Notebook")
            // The entry is saved with the current time in milliseconds and the "w" type marker.
            baseStartNoteBook(
                word.id,
                word.word ?: "",
                word.shortMean,
                System.currentTimeMillis(),
                if (pref.isHideRomaji) "" else (word.romanja ?: "").trim(),
                "w"
            )
        }
        binding.ivSpeakDt.setOnClickListener {
            if (searchText.hasKorean()) {
                speakTextHelper?.speakText(searchText, null, binding.ivSpeakDt)
            } else {
                speakTextHelper?.setLanguage(MyDatabase.languageApp)
                speakTextHelper?.speakText(searchText, null, binding.ivSpeakDt)
            }
        }
        binding.ivWarning.setOnClickListener {
            onCallbackClickFeedback(word.id.toString(), "word")
        }
        // Replay state is local to this bind and captured by the click listener, so every rebind
        // starts with replay off.
        var isReplay = false
        // Repeats the pronunciation every 3 seconds while replay is on
        val timer =
            object : CountDownTimer(
                100000,
                3000
            ) {
                // Each tick, the first one coming right after start, makes the same
                // Korean-or-app-language choice as the speak button but passes no view; with the
                // 100000 ms limit the repeating stops on its own after 100 seconds.
                override fun onTick(
                    millisUntilFinished: Long
                ) {
                    if (searchText.hasKorean()) {
                        speakTextHelper?.speakText(
                            searchText,
                            null,
                            null
                        )
                    } else {
                        speakTextHelper?.setLanguage(MyDatabase.languageApp)
                        speakTextHelper?.speakText(
                            searchText,
                            null,
                            null
                        )
                    }
                }

                override fun onFinish() {}
            }
        // Stops a replay still running from an earlier bind, otherwise a recycled row would keep
        // speaking the old search text.
        replayTimer?.cancel()
        replayTimer = timer
        // Resets the icon to the off image so it matches isReplay being false after rebinding.
        Glide.with(context).load(R.drawable.ic_replay).into(binding.ivReplay)
        binding.ivReplay.setOnClickListener {
            // Each tap either starts or cancels the timer and swaps the icon to show which state
            // is active.
            if (!isReplay) {
                Glide.with(context)
                    .load(R.drawable.ic_replay_true)
                    .into(binding.ivReplay)
                isReplay = true
                timer.start()
            } else {
                Glide.with(context).load(R.drawable.ic_replay).into(binding.ivReplay)
                isReplay = false
                timer.cancel()
            }
        }
        setSelectable(binding.tvWordDt)
    }
}
