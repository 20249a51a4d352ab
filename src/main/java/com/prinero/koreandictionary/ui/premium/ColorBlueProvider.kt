package com.prinero.koreandictionary.ui.premium

import android.graphics.Color

private object ColorBlueProvider : () -> Int {

    override fun invoke(): Int {
        // The six-digit form gives a fully opaque packed ARGB int.
        return Color.parseColor("#0783EF")
    }
}
