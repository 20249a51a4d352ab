/*
 * Serves fragments added with addFragment to a ViewPager, and only the current page is resumed.
 * Positions past the list get a new empty Fragment. getItemPosition returns POSITION_NONE, so
 * every page is treated as changed after notifyDataSetChanged.
 */
package com.prinero.koreandictionary.ui.topik.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PagerDVAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var fragments: MutableList<Fragment>? = ArrayList()
    override fun getItem(position: Int): Fragment {
        return if (fragments == null || position >= count) {
            Fragment()
        } else fragments!![position % count]
    }

    /**
     * The new fragment goes at the end of the list, and the pager sees it only after
     * notifyDataSetChanged.
     */
    fun addFragment(fragment: Fragment) {
        if (fragments != null) {
            fragments!!.add(fragment)
        }
    }

    override fun getCount(): Int {
        return if (fragments == null) 0 else fragments!!.size
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // No page titles are provided.
        return null
    }
}
