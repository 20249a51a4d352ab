package com.prinero.koreandictionary.ui.premium

import android.graphics.Color

/**
 * Parses the colour on each call; six hex digits give a fully opaque colour.
 */
private data object ColorBlueProvider : () -> Int {
    override fun invoke(): Int = Color.parseColor("#0783EF")
}
