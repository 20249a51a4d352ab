/*
 * Lists top-ranked forum users, each with a position, avatar, point value and username. The
 * position shown comes from the row's index in the list, so the order passed to setData is the
 * displayed order. Tapping a row turns its UserRank into a PostData.Author and opens a shared
 * user-posts sheet for that user.
 */
package com.prinero.koreandictionary.ui.adapters.forum

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.forum.model.PostData
import com.prinero.koreandictionary.data.forum.model.TopUserData
import com.prinero.koreandictionary.databinding.ItemTopUserBinding
import com.prinero.koreandictionary.ui.dialog.UserPostBSDF
import com.prinero.koreandictionary.utils.callback.VoidCallback
import com.prinero.koreandictionary.view.AnimationHelper

import java.util.ArrayList

class TopUserAdapter(val context: Context) :
    RecyclerView.Adapter<TopUserAdapter.ViewHolder>() {

    private val listData = ArrayList<TopUserData.UserRank>()
    /**
     * A single sheet is shared by all rows and is public. Unlike the search adapter, no isAdded
     * check is made before showing it.
     */
    val viewUserPostBSDF = UserPostBSDF()

    inner class ViewHolder(val binding: ItemTopUserBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvPosition = binding.tvPosition
        val imgAvatar = binding.imgAvatar
        val tvPoint = binding.tvPoint
        val tvUsername = binding.tvUsername
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemTopUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = listData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rank = listData[position]
        // The launcher icon is shown while the image loads.
        Glide.with(context)
            .load(rank.image)
            .placeholder(R.mipmap.ic_launcher)
            .into(holder.imgAvatar)
        // Index 2, for example, shows "3". The number reflects list order, not any field of the
        // entry.
        holder.tvPosition.text = (position + 1).toString()
        // The point column shows the entry's rank field.
        holder.tvPoint.text = rank.rank.toString()
        holder.tvUsername.text = rank.username

        holder.itemView.setOnClickListener {
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    // Only username, id, premium flags and image are copied onto the new Author.
                    // Its other fields keep whatever defaults PostData.Author gives them.
                    val user = PostData.Author()
                    user.apply {
                        username = rank.username
                        id = rank.userId
                        premium = rank.isPremium
                        premium_expired = rank.premiumExpired
                        image = rank.image
                    }
                    // The context must be an AppCompatActivity for the cast to succeed.
                    viewUserPostBSDF.showArticleOfUser((context as AppCompatActivity).supportFragmentManager, user)
                }
            }, 0.95f)
        }
    }

    /**
     * The contents are copied into the adapter's own list, replacing the old entries, and every
     * row is redrawn.
     */
    fun setData(listData: ArrayList<TopUserData.UserRank>) {
        this.listData.clear()
        this.listData.addAll(listData)
        notifyDataSetChanged()
    }
}
