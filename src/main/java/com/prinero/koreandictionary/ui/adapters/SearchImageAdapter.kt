/*
 * Shows images from a list of URLs, loading each with Glide at its original size and showing a
 * placeholder while it loads. replaceData refills the list handed to the constructor and redraws
 * every row.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.ItemImageBinding

class SearchImageAdapter(
    private val listImageUrls: MutableList<String>,
) :
    RecyclerView.Adapter<SearchImageAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = listImageUrls.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide.with on the item view ties the request to that view's host lifecycle, and into()
        // on a reused ImageView replaces any earlier request for it.
        val manager = Glide.with(holder.itemView)
        val options = RequestOptions().override(Target.SIZE_ORIGINAL)
        manager.load(listImageUrls[position]).apply(options).placeholder(R.drawable.ic_picture).into(holder.imageView)
    }

    fun replaceData(listImageUrls: List<String>) {
        // this. selects the field over the same-named parameter; passing the adapter's own list
        // here would clear it before copying.
        this.listImageUrls.clear()
        this.listImageUrls.addAll(listImageUrls)
        notifyDataSetChanged()
    }

    inner class ViewHolder(binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root) {
        val imageView: ImageView = binding.image
    }
}
