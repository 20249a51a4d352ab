package com.prinero.koreandictionary.ui.premium

import androidx.viewpager2.widget.ViewPager2

/**
 * Overrides no callbacks, so every page event falls to the base no-op.
 */
private class InitViewPageChangeCallback : ViewPager2.OnPageChangeCallback()
