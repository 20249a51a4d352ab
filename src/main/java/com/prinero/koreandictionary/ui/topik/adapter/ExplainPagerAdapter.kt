package com.prinero.koreandictionary.ui.topik.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of a question's explain panel (subtitle, translation, explanation), one title per page for
 * the TabLayout.
 */
class ExplainPagerAdapter(
        fm: FragmentManager,
        private val fragmentList: List<Fragment>,
        private val titleList: List<String>
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position < titleList.size) titleList[position] else ""
    }
}
