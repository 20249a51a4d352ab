/*
 * Wraps a FilterCategoryAdapter as a list callback, so that each category list passed in is handed
 * to the adapter's setData.
 */
package com.prinero.koreandictionary.utils

import com.prinero.koreandictionary.data.forum.model.CategoryForum
import com.prinero.koreandictionary.ui.adapters.forum.FilterCategoryAdapter

internal class SelectCategoryForumAdapterBinder(
    private val forumCategoryAdapter: FilterCategoryAdapter
) : (List<CategoryForum>) -> Unit {
    override fun invoke(categoriesResponse: List<CategoryForum>) {
        forumCategoryAdapter.setData(categoriesResponse)
    }
}
