/*
 * Parses a fixed hex RGB string into an opaque ARGB color int.
 */
package com.prinero.koreandictionary.ui.premium

import android.graphics.Color

internal object ColorBlueProvider : () -> Int {

    override fun invoke(): Int {
        return Color.parseColor("#0783EF")
    }
}
