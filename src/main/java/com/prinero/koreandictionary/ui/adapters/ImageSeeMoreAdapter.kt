/*
 * Shows a list of Image entries as one image view per entry, loading each entry's url. The
 * constructor keeps the caller's MutableList itself, so replaceData changes that same list in
 * place.
 */
package com.prinero.koreandictionary.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.data.models.Image
import com.prinero.koreandictionary.databinding.ItemImageBinding
import com.prinero.koreandictionary.exts.setImageUrl

class ImageSeeMoreAdapter(
    private val listImageUrls : MutableList<Image>
) : RecyclerView.Adapter<ImageSeeMoreAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return listImageUrls.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.image.setImageUrl(listImageUrls[position].url, 0, false)
    }

    /**
     * Clears before adding so the adapter holds exactly the new entries, and an empty list leaves
     * no rows. notifyDataSetChanged then redraws every row.
     */
    fun replaceData(listImageUrls: List<Image>) {
        this.listImageUrls.clear()
        this.listImageUrls.addAll(listImageUrls)
        this.notifyDataSetChanged()
    }
}
