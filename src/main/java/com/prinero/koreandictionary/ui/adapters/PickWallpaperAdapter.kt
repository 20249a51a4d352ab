/*
 * Fills a picker grid whose first cell is a "Random" tile, followed by one image cell per entry in
 * drawableIDs. Each adapter position p is shifted to p - 1, so the random tile is -1
 * (POSITION_RANDOM) and the images are indexed from 0. selectedPosition starts from the stored
 * lockPosition and changes on each tap. This adapter does not write it back to preferences; other
 * code must read it.
 */
package com.prinero.koreandictionary.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.ItemPickImageBinding
import com.prinero.koreandictionary.utils.PreferencesHelper

class PickWallpaperAdapter(private val context: Context) :
    RecyclerView.Adapter<PickWallpaperAdapter.ViewHolder>() {
    companion object {
        const val POSITION_RANDOM = -1
        /**
         * Mutable and read on every count and bind, so changes need a notify call to appear; its
         * size sets the item count.
         */
        var drawableIDs = arrayListOf(
            R.drawable.bg_lock_1,
            R.drawable.bg_lock_2,
            R.drawable.bg_lock_3,
            R.drawable.bg_lock_4,
            R.drawable.bg_lock_5
        )
        const val POSITION_GALLERY = 1977

    }

    class ViewHolder(val binding: ItemPickImageBinding) : RecyclerView.ViewHolder(binding.root)

    val preferencesHelper = PreferencesHelper(context)

    /**
     * Holds the shifted index, not the adapter position: -1 for random, 2 for bg_lock_3.
     */
    var selectedPosition: Int = preferencesHelper.lockPosition
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPickImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The extra cell is the random tile, so five drawables give six cells.
        return drawableIDs.size + 1
    }

    @SuppressLint("ResourceAsColor", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Adapter position 0 becomes -1 (the random tile), and position 3 becomes index 2, which
        // loads bg_lock_3.
        val position = position - 1
        holder.binding.apply {

            if (position == POSITION_RANDOM) {
                txtRandomImage.visibility = View.VISIBLE
                imageView.visibility = View.INVISIBLE
                txtRandomImage.text = "Random"
                txtRandomImage.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_bg_search_4)
            } else {
                Glide.with(context).load(drawableIDs[position])
                    .placeholder(R.drawable.ic_default_image).into(imageView)
                txtRandomImage.visibility = View.GONE
                imageView.visibility = View.VISIBLE
            }
            // Shows the check mark only on the cell whose shifted index equals selectedPosition.
            cbSelected.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
        }

        holder.itemView.setOnClickListener {
            selectedPosition = position
            // Redraws every cell so that the old cell's mark clears as the new one appears.
            notifyDataSetChanged()
        }
    }
}
