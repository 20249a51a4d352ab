/*
 * Feeds a state-saving ViewPager one KindAnswerExamQuestionFragment per tab, with the page count
 * and tab titles taken from answerTitleList.
 */
package com.prinero.koreandictionary.ui.topik.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.prinero.koreandictionary.ui.topik.topik_test.KindAnswerExamQuestionFragment

class ExamAnswerKindPagerAdapter(
        fm: FragmentManager,
        private val answerFragmentList: List<KindAnswerExamQuestionFragment>,
        private val answerTitleList: List<String>
) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        // Count follows the title list, so answerFragmentList must be at least as long; past count
        // this returns a blank Fragment, and getPageTitle returns an empty title.
        return if (position < count) answerFragmentList[position] else Fragment()
    }

    override fun getCount(): Int {
        return answerTitleList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position < count) answerTitleList[position] else ""
    }

}
