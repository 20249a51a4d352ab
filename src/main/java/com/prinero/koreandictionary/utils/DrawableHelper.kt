package com.prinero.koreandictionary.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.prinero.koreandictionary.exts.dp2Px

object DrawableHelper {

    /**
     * A rounded rectangle filled with fillColor and outlined with strokeColor; strokeWidth and
     * radius are in dp.
     */
    fun rectangle(
        context: Context, @ColorRes fillColor: Int, @ColorRes strokeColor: Int, strokeWidth: Float, radius: Float
    ): GradientDrawable {
        val drawable = rectangle(context, fillColor, radius)
        drawable.setStroke(strokeWidth.dp2Px(context), ContextCompat.getColor(context, strokeColor))
        return drawable
    }

    /**
     * A rounded rectangle filled with fillColor and no outline; radius is in dp.
     */
    fun rectangle(context: Context, @ColorRes fillColor: Int, radius: Float): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(ContextCompat.getColor(context, fillColor))
        drawable.cornerRadius = radius.dp2Px(context).toFloat()
        return drawable
    }
}
