/*
 * Builds a dialog for choosing forum categories to follow, showing them in a two-column grid.
 * onData receives a binder around the adapter the grid displays, so each list it supplies refills
 * the grid. Both buttons play a scale animation to 0.95 before acting. Accept passes the adapter's
 * changed category ids to onSelectedCallback and then dismisses; cancel only dismisses.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.forum.model.CategoryForum
import com.prinero.koreandictionary.databinding.DialogSimpleRecyclerviewBinding
import com.prinero.koreandictionary.ui.adapters.forum.FilterCategoryAdapter
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

internal class SelectCategoryForumDialogInit(
    private val binding: DialogSimpleRecyclerviewBinding,
    private val context: Context,
    private val onData: (onCallback: (List<CategoryForum>) -> Unit) -> Unit,
    private val onSelectedCallback: (categoryFollowed: ArrayList<Int>) -> Unit,
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        binding.tvHeader.text = context.getString(R.string.chose_category_to_follow)
        val forumCategoryAdapter = FilterCategoryAdapter(context)
        binding.rvSimple.adapter = forumCategoryAdapter
        binding.rvSimple.layoutManager = GridLayoutManager(context, 2)
        onData(SelectCategoryForumAdapterBinder(forumCategoryAdapter))
        binding.btnCancel.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    dialog.dismiss()
                }
            }, 0.95f)
        }
        binding.btnAccept.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // The ids are read when accept is tapped, so they reflect selections made
                    // after the dialog opened.
                    onSelectedCallback(forumCategoryAdapter.getChangeCategoriesId())
                    dialog.dismiss()
                }
            }, 0.95f)
        }
    }
}
