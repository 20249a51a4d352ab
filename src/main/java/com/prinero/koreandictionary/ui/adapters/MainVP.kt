/*
 * Supplies the five pages of a ViewPager2, one fragment per position, in this order: home,
 * learning, TOPIK, premium and settings.
 */
package com.prinero.koreandictionary.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prinero.koreandictionary.ui.home.HomeFragment
import com.prinero.koreandictionary.ui.learning.LearningFragment
import com.prinero.koreandictionary.ui.premium.PremiumFragment
import com.prinero.koreandictionary.ui.setting.SettingFragment
import com.prinero.koreandictionary.ui.topik.TopikFragment

@Suppress("DEPRECATION")
class MainVP (fm: FragmentActivity): FragmentStateAdapter(fm) {

    override fun createFragment(position: Int): Fragment {
        // Positions outside 0 to 4 fall back to HomeFragment, though getItemCount keeps the pager
        // within that range.
        return when (position) {
            0 -> HomeFragment.newInstance()
            1 -> LearningFragment.newInstance()
            2 -> TopikFragment.newInstance()
            3 -> PremiumFragment.newInstance()
            4 -> SettingFragment.newInstance()

            else -> HomeFragment.newInstance()
        }
    }

    /**
     * Must stay equal to the number of positions handled in createFragment.
     */
    override fun getItemCount(): Int {
        return 5
    }


}
