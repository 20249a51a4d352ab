/*
 * Shows forum categories as a single-choice list in a RecyclerView. Each bind marks the row at
 * chosenCategoryPosition as activated and remembers its TextView. A click moves the activated
 * state by clearing the remembered view and activating the clicked one, without notifying the
 * adapter. chosenCategoryPosition is public, so callers can preset or read the pick, and -1 means
 * none is chosen.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinero.koreandictionary.data.forum.model.CategoryForum
import com.prinero.koreandictionary.databinding.ItemChoseCategoryForumBinding

class ChoseCategoryAdapter(
    private val context: Context,
    private val categoriesList: ArrayList<CategoryForum>,
    var chosenCategoryPosition: Int = -1
) :
    RecyclerView.Adapter<ChoseCategoryAdapter.ViewHolder>() {

    /**
     * Stays null while nothing is chosen, so the first click has nothing to clear.
     */
    private var currentCategoryTextView: TextView? = null

    inner class ViewHolder(val binding: ItemChoseCategoryForumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvCategory: TextView = binding.tvCategory

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemChoseCategoryForumBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    }

    override fun getItemCount() = categoriesList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = categoriesList[position]

        holder.tvCategory.text = item.name
        // Each bind sets the flag from the position again, so a reused view drops an old
        // highlight.
        holder.tvCategory.isActivated = position == chosenCategoryPosition
        if (position == chosenCategoryPosition) currentCategoryTextView = holder.tvCategory

        holder.tvCategory.setOnClickListener {
            chosenCategoryPosition = position
            // Clears only the remembered chosen view in place, without rebinding the list.
            currentCategoryTextView?.isActivated = false
            it.isActivated = true

            currentCategoryTextView = holder.tvCategory
        }
    }
}
