/*
 * Lists CoursesLearn.Content__1 rows and steps an auto-play through them. While isAutoPlay is set,
 * rebinding the row at posSpeak fires onAutoPlay. runSpeakText moves posSpeak ahead and rebinds
 * that row, so each call plays the next one. Tapping a speak button, updateData and setAutoPlay
 * all reset posSpeak to 0.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.databinding.ItemVocabularyBasicBinding

class ListVocaLearningAdapter(
    val listItem: MutableList<CoursesLearn.Content__1>,
    private val onSpeak: (String, ImageView) -> Unit,
    private val onAutoPlay: (ImageView, Int) -> Unit
) :
    RecyclerView.Adapter<ListVocaLearningAdapter.ViewHolder>() {


    private var isAutoPlay = false
    private var posSpeak = 0

    class ViewHolder(val binding: ItemVocabularyBasicBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVocabularyBasicBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * Replaces the contents of listItem in place, so the list the caller passed to the constructor
     * changes too.
     */
    fun updateData(newData: MutableList<CoursesLearn.Content__1>) {
        posSpeak = 0
        listItem.clear()
        listItem.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = listItem[position]
        holder.binding.apply {
            if (position == posSpeak && isAutoPlay) {
                onAutoPlay(btnSpeak, posSpeak)
            }
            txtOrigin.text = model.w ?: ""
            // Visibility is set in both branches because recycled rows keep the state of their
            // earlier item.
            if (model.r.isNullOrEmpty()) {
                txtRomaji.isGone = true
            } else {
                txtRomaji.isVisible = true
                txtRomaji.text = "[${model.r}]"
            }
            txtMean.text = model.m ?: ""
            btnSpeak.setOnClickListener {
                isAutoPlay = false
                posSpeak = 0
                // A null model.w ends the click without calling onSpeak.
                onSpeak(model.w ?: return@setOnClickListener, btnSpeak)
            }
        }
    }

    fun isAutoPlay(): Boolean = isAutoPlay

    fun setAutoPlay(isAutoPlay: Boolean) {
        this.isAutoPlay = isAutoPlay
        notifyItemChanged(posSpeak)
        posSpeak = 0
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    /**
     * Checks pos but increments posSpeak. With three rows, runSpeakText(1) sets posSpeak to 2 and
     * rebinds row 2, while runSpeakText(2) does nothing.
     */
    fun runSpeakText(pos: Int) {
        if (pos < listItem.size - 1) {
            notifyItemChanged(++posSpeak)
        }
    }
}
