/*
 * Supplies a ViewPager2 with one ItemPremiumFragment per ItemIntro, built from that item's title,
 * message and res. The page count equals the list size, and pages are created on demand.
 */
package com.prinero.koreandictionary.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prinero.koreandictionary.data.models.ItemIntro
import com.prinero.koreandictionary.ui.premium.ItemPremiumFragment

class IntroPremiumAdapter(fm: Fragment, private val listItemIntro: List<ItemIntro>) : FragmentStateAdapter(fm) {
    override fun getItemCount(): Int {
        return listItemIntro.size
    }

    override fun createFragment(position: Int): Fragment {
        val itemIntro = listItemIntro[position]
        return ItemPremiumFragment.newInstance(itemIntro.title, itemIntro.message, itemIntro.res)
    }
}
