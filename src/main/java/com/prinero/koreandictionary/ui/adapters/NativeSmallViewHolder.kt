/*
 * Holds one small native ad row and styles its template view once, when the holder is created, not
 * on every bind. The main background uses the colorBackground resource, resolved from the row's
 * context.
 */
package com.prinero.koreandictionary.ui.adapters

import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.databinding.ItemNativeAdsSmallBinding
import com.prinero.koreandictionary.view.nativeads.NativeTemplateStyle

class NativeSmallViewHolder(val binding: ItemNativeAdsSmallBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        val styles: NativeTemplateStyle = NativeTemplateStyle.Builder()
            .withMainBackgroundColor(ColorDrawable(ContextCompat.getColor(itemView.context, R.color.colorBackground)))
            .build()

        binding.templateView.setStyles(styles)
    }
}
