/*
 * Feeds a ViewPager2 with sizePage pages, creating a GroupFlashCardFragment for each position and
 * giving every page the same onCallback.
 */
package com.prinero.koreandictionary.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prinero.koreandictionary.ui.flashcard.GroupFlashCardFragment

class FlashCardViewPager(
    private val sizePage: Int,
    frag: FragmentActivity,
    private val onCallback: (isCounter: Int) -> Unit
) : FragmentStateAdapter(frag) {

    override fun getItemCount(): Int {
        return sizePage
    }

    override fun createFragment(position: Int): Fragment {
        return GroupFlashCardFragment.newInstance(position, onCallback)
    }
}
