/*
 * A ViewPager2 page callback that keeps every empty default handler.
 */
package com.prinero.koreandictionary.ui.premium

import androidx.viewpager2.widget.ViewPager2

class InitViewPageChangeCallback : ViewPager2.OnPageChangeCallback()
