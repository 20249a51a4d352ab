/*
 * Shows a list of second-top banner records with the same row layout as the sub and top-1 banners.
 * Each row loads the record's image through Glide into imgAds and then runs onCallback. Tapping
 * the row sends the record's text fields to onCallbackBanner. Each holder remembers its pending
 * Glide target and clears it on rebind, so recycled rows never show a stale image.
 */
package com.prinero.koreandictionary.ui.adapters

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.prinero.koreandictionary.data.models.DataBanerSubAndTop2
import com.prinero.koreandictionary.databinding.ItemBannerSubAndTop1Binding

/**
 * listData is used as given, without diffing; after changing its contents the caller has to notify
 * the adapter.
 */
class BannerTop2Adapter(
    val listData: List<DataBanerSubAndTop2>,
    val onCallback: () -> Unit,
    private val onCallbackBanner: (String, String, String, String, String) -> Unit
) : RecyclerView.Adapter<BannerTop2Adapter.ItemBannerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ItemBannerViewHolder {
        // Inflates the layout shared with the sub and top-1 banners, so both adapters need the
        // same imgAds view.
        val binding =
            ItemBannerSubAndTop1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemBannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemBannerViewHolder, position: Int) {
        holder.itemView.tag = position
        // Binds by layoutPosition, guarded against -1 and indexes beyond the list, for example
        // after the list shrinks; an unbound row keeps its old content.
        if (listData.size > holder.layoutPosition && holder.layoutPosition >= 0) {
            holder.binView(listData[holder.layoutPosition], onCallback)
        }
    }


    override fun getItemCount(): Int {
        return listData.size
    }

    inner class ItemBannerViewHolder(val binding: ItemBannerSubAndTop1Binding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the running or last request target for this row; it becomes null when the URL
         * check fails.
         */
        private var imageTarget: CustomTarget<Bitmap?>? = null

        /**
         * The image load and the click listener both capture dataBanner, so a later bind replaces
         * both together.
         */
        fun binView(dataBanner: DataBanerSubAndTop2, onCallback: () -> Unit) {
            loadImage(
                dataBanner.image.orEmpty(),
                { bitmap: Bitmap, _: Transition<in Bitmap>? ->
                    try {
                        // When setting the bitmap throws OutOfMemoryError, onCallback is not
                        // reached for this image.
                        binding.imgAds.setImageBitmap(bitmap)
                        onCallback.invoke()
                    } catch (e: OutOfMemoryError) {
                    }
                }
            )
            // Nulls go out as empty strings, ordered action, link, package, title, name.
            binding.root.setOnClickListener {
                onCallbackBanner.invoke(
                    dataBanner.action.orEmpty(),
                    dataBanner.link.orEmpty(),
                    dataBanner._package.orEmpty(),
                    dataBanner.title.orEmpty(),
                    dataBanner.name.orEmpty()
                )

            }


        }


        private fun loadImage(
            linkImg: String,
            onResourceReady: (Bitmap, Transition<in Bitmap>?) -> Unit,
            onLoadCleared: ((Drawable?) -> Unit)? = null
        ) {
            // Cancel first, then validate: a row rebound with a bad or empty link still drops the
            // previous download.
            imageTarget?.let { Glide.with(itemView.context).clear(it) }
            imageTarget = null
            if (!URLUtil.isValidUrl(linkImg))
                return

            // Loads as a Bitmap into a CustomTarget that relays onResourceReady and onLoadCleared
            // to the lambdas given.
            imageTarget = Glide.with(itemView.context).asBitmap().apply(
                RequestOptions()
            ).load(linkImg).into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    onResourceReady(resource, transition)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    onLoadCleared?.invoke(placeholder)
                }
            })


        }

    }
}
