/*
 * Shows a fixed list of user reviews. Each entry is a Pair: the Int goes to Glide as the image for
 * the avatar, and the inner pair holds the title and the content text.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.databinding.ItemUserReviewBinding
import kotlin.Pair

class ReviewAdapter(private val listData: List<Pair<Int, Pair<String, String>>>) :
    RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val binding =
            ItemUserReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        // Binds only when layoutPosition is a valid index; otherwise the row keeps its previous
        // content.
        if (holder.layoutPosition in listData.indices) holder.bindView(listData[holder.layoutPosition])
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    inner class ReviewViewHolder(val binding: ItemUserReviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(data : Pair<Int, Pair<String, String>>) {
            // Glide's Int overload of load treats the value as a drawable resource id.
            Glide.with(binding.root.context).load(data.first).into(binding.imgUserReview)
            binding.txtTitleReview.text = data.second.first
            binding.txtContentReview.text = data.second.second
        }
    }
}
