/*
 * Shows banners whose images load from each banner's URL through Glide. Each holder loads a bitmap
 * into a CustomTarget that it keeps, puts the bitmap into imgAds and then calls onCallback.
 * Tapping a row passes the banner's link, or an empty string when the link is null, to
 * onCallbackBanner. Every bind first clears the holder's previous Glide request, so an image still
 * loading for an earlier banner does not arrive in the reused row.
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
import com.prinero.koreandictionary.data.models.DataBanner
import com.prinero.koreandictionary.databinding.ItemBannerBinding

class CenterAdapter(
    val listData: List<DataBanner>,
    val onCallback: () -> Unit,
    private val onCallbackBanner: (String) -> Unit
) :
    RecyclerView.Adapter<CenterAdapter.ItemBannerViewHolder>() {

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemBannerViewHolder {
        val binding = ItemBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemBannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemBannerViewHolder, position: Int) {
        // Tags the row view with its adapter position.
        holder.itemView.tag = position
        val size = listData.size
        // The bounds check and the lookup use the holder's layoutPosition rather than the position
        // argument.
        val layoutPosition = holder.layoutPosition
        if (layoutPosition < 0 || layoutPosition >= size) return
        holder.binView(listData[holder.layoutPosition], onCallback)

    }


    inner class ItemBannerViewHolder(val binding: ItemBannerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The one request currently running for this holder. It is kept so the next bind can
         * cancel it.
         */
        private var imageTarget: CustomTarget<Bitmap>? = null

        fun binView(dataBanner: DataBanner, onCallback: () -> Unit) {
            // A null image becomes "", which fails the URL check in loadImage, so no request
            // starts. onCleared is null, so clearing a load leaves imgAds as it is.
            loadImage(dataBanner.image ?: "", { resource, _ ->
                try {
                    binding.imgAds.setImageBitmap(resource)
                    // onCallback fires only after the bitmap is set. If setImageBitmap throws
                    // OutOfMemoryError, the error is caught and onCallback is skipped.
                    onCallback()
                } catch (_: OutOfMemoryError) {
                }
            }, null)
            binding.root.setOnClickListener {
                onCallbackBanner(dataBanner.link ?: "")
            }
        }

        private fun loadImage(
            linkImg: String, onReady: (Bitmap, Transition<in Bitmap>?) -> Unit,
            onCleared: ((Drawable?) -> Unit)?
        ) {
            // Cancels the previous load before anything else, so a stale load is cancelled even
            // when the new URL is invalid.
            imageTarget?.let { Glide.with(itemView.context).clear(it) }
            imageTarget = null

            // An invalid or empty URL stops here, with imageTarget left null.
            if (!URLUtil.isValidUrl(linkImg)) return
            val requestOptions = RequestOptions()
            // Glide's into returns the target passed to it, and that target is stored for the next
            // clear.
            imageTarget = Glide.with(itemView.context)
                .asBitmap()
                .apply(requestOptions)
                .load(linkImg)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        onReady(resource, transition)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        onCleared?.invoke(placeholder)
                    }
                })
        }
    }
}
