package com.prinero.koreandictionary.view.nativeads

import android.graphics.drawable.ColorDrawable

/**
 * Looks for a TemplateView, made with Builder. A value left unset keeps the template's default.
 */
class NativeTemplateStyle private constructor(
    val mainBackgroundColor: ColorDrawable?
) {

    class Builder {
        private var mainBackgroundColor: ColorDrawable? = null

        /** The background behind the whole ad. */
        fun withMainBackgroundColor(color: ColorDrawable?): Builder {
            mainBackgroundColor = color
            return this
        }

        fun build(): NativeTemplateStyle = NativeTemplateStyle(mainBackgroundColor)
    }
}
