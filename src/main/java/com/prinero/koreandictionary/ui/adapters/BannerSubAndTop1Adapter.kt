/*
 * Binds a list of banner records to RecyclerView rows. Each row loads the record's image as a
 * bitmap with Glide and shows it in imgAds, and tapping the row passes five of the record's text
 * fields to onCallbackBanner. onCallback runs each time a row's image is set. Each view holder
 * keeps the Glide target of its latest request and clears it before starting another, so a
 * recycled row drops its pending load instead of receiving an image meant for an earlier record.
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
import com.prinero.koreandictionary.data.models.DataBanerSubAndTop1
import com.prinero.koreandictionary.databinding.ItemBannerSubAndTop1Binding

/**
 * The adapter reads listData directly and does no diffing, so a caller that changes the list must
 * notify the adapter itself.
 */
class BannerSubAndTop1Adapter(
    val listData: List<DataBanerSubAndTop1>,
    val onCallback: () -> Unit,
    private val onCallbackBanner: (String, String, String, String, String) -> Unit
) : RecyclerView.Adapter<BannerSubAndTop1Adapter.ItemBannerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            ItemBannerViewHolder {
        val binding = ItemBannerSubAndTop1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemBannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemBannerViewHolder, position: Int) {
        holder.itemView.tag = position
        // Uses layoutPosition rather than the position argument, and skips binding when it is out
        // of range, for example -1 or an index past the end of a shorter list; a skipped row keeps
        // its previous image and click listener.
        if (listData.size > holder.layoutPosition && holder.layoutPosition>=0) {
            holder.binView(listData[holder.layoutPosition], onCallback)
        }
    }


    override fun getItemCount(): Int {
        return listData.size
    }

    inner class ItemBannerViewHolder(val binding: ItemBannerSubAndTop1Binding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Target of this holder's latest image request, or null when the bound link was not a
         * valid URL.
         */
        private var imageTarget: CustomTarget<Bitmap?>? = null

        fun binView(dataBanner: DataBanerSubAndTop1, onCallback: () -> Unit) {
            // A missing image link becomes a string that fails the URL check in loadImage, so the
            // row gets no new image and onCallback does not run.
            loadImage(
                dataBanner.image.orEmpty(),
                { bitmap: Bitmap, _: Transition<in Bitmap>? ->
                    try {
                        binding.imgAds.setImageBitmap(bitmap)
                        // Runs only after the bitmap is set; an OutOfMemoryError while setting it
                        // skips this call.
                        onCallback.invoke()
                    } catch (e: OutOfMemoryError) {
                    }
                }
            )
            // Replaced on every bind so a tap reports the record now bound; null fields are sent
            // as empty strings in the order action, link, package, title, name.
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
            // Clears the old request before checking the new URL, so even an invalid link leaves
            // no earlier load able to write into this recycled row.
            imageTarget?.let { Glide.with(itemView.context).clear(it) }
            imageTarget = null

            if (!URLUtil.isValidUrl(linkImg))
                return

            // The anonymous CustomTarget only forwards Glide's ready and cleared events to the two
            // lambdas; its reference is stored so the next bind can clear it.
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
