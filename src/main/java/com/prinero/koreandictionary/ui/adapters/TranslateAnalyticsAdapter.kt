/*
 * Binds Word items into simple rows that show the word, with its romanja when present, and its
 * short meaning, plus buttons to speak the word or add it to a notebook. The class extends
 * BaseAdapter, passing it the context and scope, and provides holder creation and bindView. Each
 * row wires three callbacks given at construction: a row tap passes the word text, the speak
 * button passes the word text and its ImageView, and the notebook button passes the whole Word.
 */
package com.prinero.koreandictionary.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.Word
import com.prinero.koreandictionary.databinding.ItemWordSimpleBinding
import com.prinero.koreandictionary.exts.addPinyin
import com.prinero.koreandictionary.exts.highlight
import com.prinero.koreandictionary.view.BounceView

import kotlinx.coroutines.CoroutineScope

class TranslateAnalyticsAdapter constructor(
    context: Context, scope: CoroutineScope,
    private val itemClickCallback: (String) -> Unit,
    private val onCallbackSpeak: (String, ImageView) -> Unit,
    private val onCallbackToNoteBook: (Word) -> Unit
) : BaseAdapter<TranslateAnalyticsAdapter.SimpleViewHolder, Word>(context, scope) {

    class SimpleViewHolder(val binding: ItemWordSimpleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val binding = ItemWordSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SimpleViewHolder(binding)
    }

    override fun bindView(holder: SimpleViewHolder, position: Int, viewType: Int, itemData: Word) {
        holder.binding.let {
            val word = itemData.word
            // Items flagged isGGTrans hide the notebook button, show tvGgTrans and tvAddNewWord at
            // the end of this method, and have no line limit on the meaning.
            it.ivAddToNotebook.isVisible = !itemData.isGGTrans
            it.tvWord.setTextColor(ContextCompat.getColor(context, R.color.colorBlue))
            // A null or empty romanja falls back to the plain word. A null word becomes an empty
            // string before the romanja is added.
            if (itemData.romanja?.isNotEmpty() == true) {
                it.tvWord.text = (word ?: "").addPinyin(itemData.romanja ?: "", "")
            } else {
                it.tvWord.text = word.highlight("")
            }
            // Semicolons between meanings are shown as commas, so "a;b" becomes "a,b".
            it.tvMean.text = itemData.shortMean.replace(";", ",").highlight("")
            it.tvMean.maxLines = if (itemData.isGGTrans) Int.MAX_VALUE else 1
            it.ivAddToNotebook.setOnClickListener {
                onCallbackToNoteBook(itemData)
            }
            // The click parameter is ignored, so `it` still refers to the binding and the callback
            // receives the speak ImageView.
            it.ivSpeak.setOnClickListener { _ -> onCallbackSpeak(itemData.word ?: "", it.ivSpeak) }
            // The listener is set on every bind, so recycled rows report the current item's word.
            holder.itemView.run {
                BounceView.addAnimTo(this)
                setOnClickListener { itemClickCallback(itemData.word ?: "") }
            }
            it.tvGgTrans.isVisible = itemData.isGGTrans
            it.tvAddNewWord.isVisible = itemData.isGGTrans
        }
    }
}
