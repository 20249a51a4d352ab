/*
 * Lets the user toggle the followed state of forum categories and reports the result. setData
 * fills a working list and a separate baseline copy, and taps flip followed only in the working
 * list. getChangeCategoriesId builds the result, writes it to preferences and returns it. Logged
 * in, it returns the ids whose state differs from the baseline. Logged out, it returns every
 * followed id, and setData has already marked the ids kept in preferences as followed.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.forum.model.CategoryForum
import com.prinero.koreandictionary.databinding.ItemChoseCategoryForumBinding
import com.prinero.koreandictionary.utils.PreferencesHelper
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

class FilterCategoryAdapter(private val context: Context) :
    RecyclerView.Adapter<FilterCategoryAdapter.ViewHolder>() {
    private val preferenceHelper = PreferencesHelper(context)
    private val categoryList = ArrayList<CategoryForum>()
    private val originalList = ArrayList<CategoryForum>()
    private val orgFollowedCategory = ArrayList<Int>()
    /**
     * Read once at construction, so a later login or logout does not change this adapter's mode.
     */
    private val isLogin = (preferenceHelper.minderToken.isNotEmpty())
    /**
     * The !! throws if preferences return null.
     */
    init {
        orgFollowedCategory.addAll(preferenceHelper.followedCategoryData!!)
    }
    inner class ViewHolder(val binding: ItemChoseCategoryForumBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        ItemChoseCategoryForumBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = categoryList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = categoryList[position]
        holder.binding.apply {
            tvCategory.text = item.name ?: ""
            // A null followed counts as not followed, so the text stays black.
            tvCategory.isActivated = item.followed == true

            if (tvCategory.isActivated) {
                tvCategory.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorWhite))
            } else {
                tvCategory.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorBlack))
            }

            tvCategory.setOnClickListener {
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        // Null or false becomes true, and true becomes false.
                        item.followed = item.followed != true
                        tvCategory.isActivated = item.followed == true

                        if (tvCategory.isActivated) {
                            tvCategory.setTextColor(
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    R.color.colorWhite
                                )
                            )
                        } else {
                            tvCategory.setTextColor(
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    R.color.colorBlack
                                )
                            )
                        }

                    }

                }, 0.95f)
            }
        }
    }

    fun setData(categoryList: List<CategoryForum>) {
        this.categoryList.clear()
        // Logged out, the caller's objects are marked before copying, so stored ids show as
        // followed, and the others keep their incoming value. A null id throws.
        if (!isLogin) {
            categoryList.forEach {
                if (orgFollowedCategory.has(it.id!!)) it.followed = true
            }
        }
        // The Gson round trip builds new objects, so toggles on categoryList never reach
        // originalList, which the logged-in diff depends on.
        this.categoryList.addAll(
            Gson().fromJson(
                Gson().toJson(categoryList),
                Array<CategoryForum>::class.java
            )
        )
        originalList.clear()
        originalList.addAll(
            Gson().fromJson(
                Gson().toJson(categoryList),
                Array<CategoryForum>::class.java
            )
        )
        notifyDataSetChanged()
    }

    /**
     * Compares by index, relying on setData having built both lists in the same order. Example:
     * baseline A followed and B not, and the user taps B; logged in this returns B's id, logged
     * out it returns both ids.
     */
    fun getChangeCategoriesId(): ArrayList<Int> {
        val arrUpdate = ArrayList<Int>()
        if (isLogin) {
            for (i in categoryList.indices) {
                if (categoryList[i].followed != originalList[i].followed) {
                    arrUpdate.add(categoryList[i].id!!)
                }
            }
        } else {
            for (ele in categoryList.indices) {
                if (categoryList[ele].followed == true) {
                    arrUpdate.add(categoryList[ele].id!!)
                }
            }
        }
        // Both branches overwrite the stored followed ids with the list returned.
        preferenceHelper.followedCategoryData = arrUpdate
        return arrUpdate
    }
    /**
     * Linear scan, true on the first element equal to value, false for an empty list.
     */
    fun ArrayList<Int>.has(value:Int):Boolean{
        for (i in this){
            if (i == value){
                return true
            }
        }
        return false
    }
}
