/*
 * Shows a list of course rows, each with a name. When a vocabulary record matches the row, the row
 * also gets a progress bar, a "correct/total" count and a click handler. updateData replaces the
 * courses, replaces the vocabulary records only when the given list is non-empty, and then redraws
 * every row. Each bind resets the row first, so a recycled view keeps nothing from its previous
 * course, and a row without a matching record stays unclickable. A click passes the course, the
 * premium flag, the position and the list id to onCallback.
 */
package com.prinero.koreandictionary.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.database.vocabulary.VocabularyDBItem
import com.prinero.koreandictionary.data.models.CoursesLearn
import com.prinero.koreandictionary.databinding.ItemListCoursesBinding
import com.prinero.koreandictionary.ui.learning.ItemLearningActivity
import com.prinero.koreandictionary.utils.PreferencesHelper

class ListCoursesAdapter(
        private val onCallback: (content: CoursesLearn.Content, isPremium: Boolean, position:Int, idListVocabulary:String) -> Unit,
        private val context: Context,
        private val itemLearningActivity: ItemLearningActivity
    ) : RecyclerView.Adapter<ListCoursesAdapter.ListCoursesViewHolder>() {
    private var listData: MutableList<CoursesLearn.Content> = mutableListOf()
    private var listVocabulary : ArrayList<VocabularyDBItem> = arrayListOf()
    /**
     * This flag is set only by setAds and is never reset; it enables the interstitial for clicks
     * on the later rows.
     */
    private var hasAds = false
    val preferencesHelper by lazy {
        PreferencesHelper(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListCoursesViewHolder {
        return ListCoursesViewHolder(
            ItemListCoursesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ListCoursesViewHolder, position: Int) {
        if (position in 0..listData.size)
            holder.bindView(listData[position], position)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    fun updateData(
        newData: List<CoursesLearn.Content>,
        listVoc: List<VocabularyDBItem>
    ) {
        listData.clear()
        listData.addAll(newData)
        // An empty vocabulary list leaves the previous records in place, so rows keep their
        // progress when only the courses are refreshed.
        if (listVoc.isNotEmpty()) {
            listVocabulary.clear()
            listVocabulary.addAll(listVoc)
        }

        notifyDataSetChanged()
    }

    inner class ListCoursesViewHolder(private val binding: ItemListCoursesBinding) :
        RecyclerView.ViewHolder(binding.root) {
         /**
          * This value is read once when the holder is created, so rebinding the same holder does
          * not pick up a later change to the premium state.
          */
         val isPremium = preferencesHelper.isPremium
        fun bindView(content: CoursesLearn.Content, position: Int) {
            binding.progressBar.setIndicatorColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorOrange
                    )
                )
            binding.progressBar.progress = 0
            binding.txtCorect.text = ""
            binding.txtName.text = content.name ?: ""
            // Clearing the listener keeps a recycled row from opening the course it showed before.
            itemView.setOnClickListener(null)
            // Matches the id's "_<position>" ending, so "x_12" is not taken for row 1. If several
            // items match, the last one sets the views and the click listener.
            listVocabulary.forEach { item ->
                if (item.idListVocabulary.endsWith("_$position")) {
                    binding.progressBar.max = item.totalVocabulary!!
                    binding.progressBar.progress = item.correctVocabulary!!
                    binding.txtCorect.text = "${item.correctVocabulary}/${item.totalVocabulary}"

                    itemView.setOnClickListener {
                        // Rows 0 to 4 never show the interstitial; row 5 and later rows show it
                        // only after setAds has been called.
                        if (position>=5 && hasAds) itemLearningActivity.showInterstitial()
                        // the list id is the part of idListVocabulary before the first '_'
                        val idListVocabulary = StringBuilder()
                        for (char in item.idListVocabulary) {
                            if (char == '_') break
                            idListVocabulary.append(char)
                        }
                        onCallback(content,isPremium,position,idListVocabulary.toString())
                    }
                }
            }
        }
    }

    fun setAds() {
        hasAds = true
    }
}
