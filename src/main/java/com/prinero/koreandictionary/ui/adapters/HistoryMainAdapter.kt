/*
 * Lists history entries with word, meaning, date, pronunciation and hanja, and switches between a
 * browse mode and a select mode. In browse mode a row click opens the entry through onDetailClick,
 * and the speak button passes the word and the button to onSpeak. In select mode the checkbox
 * takes the speak button's place, row clicks are ignored, and each toggle is recorded in
 * checkedHistory and reported through onCheckboxCallback. switchSelectMode and updateData both
 * trigger a full rebind. Every bind reads isSelectMode and checkedHistory, so these two fields are
 * the state shared between the adapter methods and the row listeners.
 */
package com.prinero.koreandictionary.ui.adapters

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.prinero.koreandictionary.data.models.History
import com.prinero.koreandictionary.databinding.ItemHistoryBinding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isInVisible
import com.prinero.koreandictionary.exts.isVisible
import com.prinero.koreandictionary.utils.toTimeString
import com.prinero.koreandictionary.view.CpnCheckBox

class HistoryMainAdapter(
    private val onSpeak: (String, ImageView) -> Unit,
    private val onDetailClick: (History) -> Unit,
    private val onCheckboxCallback: (History, Boolean) -> Unit
) : RecyclerView.Adapter<HistoryMainAdapter.HistoryViewHolder>() {

    private var thisHistory: MutableList<History> = mutableListOf()

    private var isSelectMode: Boolean = false
    /**
     * A set, so membership uses History's equals and hashCode, and an entry equal to a checked one
     * shows as checked.
     */
    private val checkedHistory = mutableSetOf<History>()

    inner class HistoryViewHolder(val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
        fun bindView(history: History) {

            // Serialises every bound entry to JSON and logs it under the check_item_history tag.
            Log.d("check_item_history", Gson().toJson(history))

            binding.apply {

                txtWord.text = history.word

                txtMean.text  = history.mean ?: ""

                txtDate.text = history.date.toTimeString("yyyy.MM.dd HH:mm")

                val txtPron = "「${history.pronunciation}」"

                // The literal string "null" counts as missing, so a pronunciation of "null" hides
                // txtPronunciation just as a null one does.
                if (history.pronunciation.isNullOrEmpty() || history.pronunciation == "null") {

                    txtPronunciation.isGone()

                } else {

                    txtPronunciation.isVisible()

                    // A whitespace-only value such as " " passes the check above, so the field
                    // stays visible with empty text; any other value is wrapped in 「 」 brackets.
                    txtPronunciation.text = when (val pro = history.pronunciation) {
                        null -> {
                            ""
                        }
                        else -> {
                            if (pro.isBlank()) "" else txtPron
                        }
                    }
                }

                if (history.hanja.isNullOrEmpty() || history.hanja == "null") {

                    txtRomaji.isGone()

                } else {

                    txtRomaji.isVisible()

                    txtRomaji.text = history.hanja ?: ""
                }

                // A null or blank word gets no active listeners and no mode-dependent visibility.
                if (txtWord.text.toString().isNotBlank()) {

                    btnSpeak.setOnClickListener {

                        history.word?.let { word -> onSpeak(word, btnSpeak) }
                    }

                    root.setOnClickListener {

                        // The lambda reads the mode at click time, not at bind time.
                        if (!isSelectMode) onDetailClick(history)
                    }

                    if (isSelectMode) {

                        checkbox.isVisible()
                        btnSpeak.isInVisible()
                    } else {

                        checkbox.isInVisible()
                        btnSpeak.isVisible()
                    }

                    // Set on every bind before the new listener is set, so a recycled row shows
                    // its own item's check and not the previous item's.
                    checkbox.setCheck(history in checkedHistory)

                    checkbox.setOnChangeCheckBox(object : CpnCheckBox.OnChangeCheckBox {
                        override fun onChecked(isChecked: Boolean) {
                            // The adapter keeps the checks only to redraw the boxes; the caller
                            // tracks which items are checked.
                            if (isChecked) checkedHistory.add(history) else checkedHistory.remove(history)
                            onCheckboxCallback(history, isChecked)
                        }

                    })
                } else {

                    btnSpeak.setOnClickListener(null)

                    root.setOnClickListener(null)

                    checkbox.resetState()

                    // A no-op listener replaces the old one, so a recycled row cannot report a
                    // toggle for the entry it showed before.
                    checkbox.setOnChangeCheckBox(object : CpnCheckBox.OnChangeCheckBox {
                        override fun onChecked(isChecked: Boolean) {}
                    })

                    checkbox.isInVisible()
                    btnSpeak.isInVisible()
                }
            }
        }
    }

    /**
     * 데이터 업데이트
     * @param listHistory
     * @return Unit
     */
    fun updateData(listHistory: List<History>) {
        // checkedHistory is not cleared here, so checks carry over a data update for entries still
        // equal to checked ones.
        thisHistory.clear()
        thisHistory.addAll(listHistory)
        notifyDataSetChanged()
    }

    /**
     * 기록 선택 모드로 전환
     * @param isSelectMode 선택 모드 여부
     * @return Unit
     */
    fun switchSelectMode(isSelectMode: Boolean) {
        // The checks are cleared, so the full rebind unchecks every visible checkbox.
        this.isSelectMode = isSelectMode
        checkedHistory.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // A position past the end is skipped, and the holder keeps whatever it showed before.
        if (position < thisHistory.size) thisHistory[position].let { holder.bindView(it) }
    }

    override fun getItemCount(): Int {
        return thisHistory.size
    }
}
