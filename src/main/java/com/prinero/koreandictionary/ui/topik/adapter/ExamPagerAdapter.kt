/*
 * Backs an exam ViewPager with an ordered list of question fragments and lets the screen that owns
 * the pager act on a page by its index. Most helpers check the index against count, take the
 * fragment at that index, and forward the call through a when on its concrete type. Types not
 * listed in that when are skipped, or yield a fallback such as false, -1 or null. Only the
 * listening pages handle audio calls, while the explanation, completion and question lookups also
 * cover the reading and writing pages. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page
 * on screen is resumed.
 */
package com.prinero.koreandictionary.ui.topik.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.prinero.koreandictionary.data.models.PracticeJSONObject
import com.prinero.koreandictionary.ui.topik.question.ExamDescPartFragment
import com.prinero.koreandictionary.ui.topik.question.listen.ListenAndChooseTextAnswerFragment
import com.prinero.koreandictionary.ui.topik.question.listen.ListenAndChooseThePictureCorrecctFragment
import com.prinero.koreandictionary.ui.topik.question.listen.ListenChooseMultiTextFragment
import com.prinero.koreandictionary.ui.topik.question.listen.ListenOrLookAtPictureAndChooseAnswerFragment
import com.prinero.koreandictionary.ui.topik.question.listen.ListenQuestionType7Fragment
import com.prinero.koreandictionary.ui.topik.question.read_and_write.DocumentFragment
import com.prinero.koreandictionary.ui.topik.question.read_and_write.ReadAndChooseAnswerFragment
import com.prinero.koreandictionary.ui.topik.question.read_and_write.ReadAndChooseMultiAnswerFragment
import com.prinero.koreandictionary.ui.topik.question.read_and_write.ReadShortParagraphChooseMutilAnswerFragment
import com.prinero.koreandictionary.ui.topik.question.read_and_write.WriteAChartFrgament

/**
 * fragments sets both page order and count; the helpers index straight into it, so a position
 * passed to them must match the pager's page position.
 */
class ExamPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // For a position below count the modulo leaves it unchanged: with five pages, 3 % 5 = 3.
        // At or past count, a new empty Fragment is returned instead of throwing.
        return if (position < count) fragments[position % count] else Fragment()
    }

    /**
     * A null url or a position at or past count is dropped. Only the five listening fragment types
     * and WriteAChartFrgament take a download result; every other page ignores it.
     */
    fun setDownloaded(position: Int, url: String?, posQuestionCurrent: Int, flag: Int) {
        if (url == null || position >= count) return
        val fragment = fragments[position]
        // The chart page is told only that a download finished; it receives none of url,
        // posQuestionCurrent or flag.
        when (fragment) {
            is ListenAndChooseThePictureCorrecctFragment -> fragment.setDownloaded(url, posQuestionCurrent, flag)
            is ListenAndChooseTextAnswerFragment -> fragment.setDownloaded(url, posQuestionCurrent, flag)
            is ListenChooseMultiTextFragment -> fragment.setDownloaded(url, posQuestionCurrent, flag)
            is ListenOrLookAtPictureAndChooseAnswerFragment -> fragment.setDownloaded(url, posQuestionCurrent, flag)
            is ListenQuestionType7Fragment -> fragment.setDownloaded(url, posQuestionCurrent, flag)
            is WriteAChartFrgament -> fragment.setDownloaded()
        }
    }

    /**
     * Reports a failed download to the page at position. The set of types differs from
     * setDownloaded: ReadAndChooseAnswerFragment and DocumentFragment get the error too, while
     * ReadAndChooseMultiAnswerFragment, ReadShortParagraphChooseMutilAnswerFragment and
     * ExamDescPartFragment pages are skipped.
     */
    fun setDownloadedError(position: Int) {
        if (position < 0 || position >= count) return
        val fragment = fragments[position]
        when (fragment) {
            is ListenAndChooseThePictureCorrecctFragment -> fragment.setDownloadError()
            is ListenAndChooseTextAnswerFragment -> fragment.setDownloadError()
            is ReadAndChooseAnswerFragment -> fragment.setDownloadError()
            is ListenChooseMultiTextFragment -> fragment.setDownloadError()
            is WriteAChartFrgament -> fragment.setDownloadError()
            is ListenOrLookAtPictureAndChooseAnswerFragment -> fragment.setDownloadError()
            is ListenQuestionType7Fragment -> fragment.setDownloadError()
            is DocumentFragment -> fragment.setDownloadError()

        }
    }

    fun pagerSelected(position: Int) {
        if (position >= count) return
        val fragment = fragments[position]
    }

    // Does nothing.
    fun setAppBarSize(position: Int, size: Int) {
    }


    /**
     * Starts audio on the page at position through autoPlayAudio. Only the five listening types
     * respond, so calling this for a reading, writing or description page plays nothing.
     */
    fun playAudio(position: Int) {
        if (position < 0 || position >= count) return
        val fragment = fragments[position]
        when (fragment) {
            is ListenAndChooseThePictureCorrecctFragment -> fragment.autoPlayAudio()
            is ListenAndChooseTextAnswerFragment -> fragment.autoPlayAudio()
            is ListenChooseMultiTextFragment -> fragment.autoPlayAudio()
            is ListenOrLookAtPictureAndChooseAnswerFragment -> fragment.autoPlayAudio()
            is ListenQuestionType7Fragment -> fragment.autoPlayAudio()
        }
    }

    /**
     * Clears audio on every listening page in the list, not only the one at position. The position
     * serves only as a guard: a value at or past count stops the whole call. With five pages and
     * position 2, every listening page among pages 0 to 4 is cleared.
     */
    fun clearAudio(position: Int) {
        if (position >= count) return
        for (fragment in fragments) {
            when (fragment) {
                is ListenAndChooseThePictureCorrecctFragment -> fragment.clearAudio()
                is ListenAndChooseTextAnswerFragment -> fragment.clearAudio()
                is ListenChooseMultiTextFragment -> fragment.clearAudio()
                is ListenOrLookAtPictureAndChooseAnswerFragment -> fragment.clearAudio()
                is ListenQuestionType7Fragment -> fragment.clearAudio()
            }
        }
    }

    /**
     * Toggles playback on the page at position, for the listening types only; out-of-range
     * positions, including negatives, do nothing.
     */
    fun playPauseAudio(position: Int) {
        if (position < 0 || position >= count) return
        val fragment = fragments[position]
        when (fragment) {
            is ListenAndChooseThePictureCorrecctFragment -> fragment.playPauseAudio()
            is ListenAndChooseTextAnswerFragment -> fragment.playPauseAudio()
            is ListenChooseMultiTextFragment -> fragment.playPauseAudio()
            is ListenOrLookAtPictureAndChooseAnswerFragment -> fragment.playPauseAudio()
            is ListenQuestionType7Fragment -> fragment.playPauseAudio()
        }
    }

    /**
     * Hides the explanation on any of the ten question types. onlyPauseAudio is passed on
     * unchanged, and each fragment's hideExplain decides what it does with it.
     */
    fun hideExplain(position: Int, onlyPauseAudio: Boolean) {
        if (position < 0 || position >= count) return
        val fragment = fragments[position]
        when (fragment) {
            is ListenAndChooseThePictureCorrecctFragment -> fragment.hideExplain(onlyPauseAudio)
            is ListenAndChooseTextAnswerFragment -> fragment.hideExplain(onlyPauseAudio)
            is ListenChooseMultiTextFragment -> fragment.hideExplain(onlyPauseAudio)
            is ListenOrLookAtPictureAndChooseAnswerFragment -> fragment.hideExplain(onlyPauseAudio)
            is ListenQuestionType7Fragment -> fragment.hideExplain(onlyPauseAudio)
            is ReadAndChooseAnswerFragment -> fragment.hideExplain(onlyPauseAudio)
            is ReadAndChooseMultiAnswerFragment -> fragment.hideExplain(onlyPauseAudio)
            is ReadShortParagraphChooseMutilAnswerFragment -> fragment.hideExplain(onlyPauseAudio)
            is DocumentFragment -> fragment.hideExplain(onlyPauseAudio)
            is WriteAChartFrgament -> fragment.hideExplain(onlyPauseAudio)
        }
    }

    /**
     * Asks the page whether it has an explanation. False comes back both for an out-of-range
     * position and for a page outside the ten types, such as ExamDescPartFragment, so false alone
     * does not show which case occurred.
     */
    fun checkExplain(position: Int): Boolean {
        if (position < 0 || position >= count) return false
        val fragment = fragments[position]
        return when (fragment) {
            is ListenAndChooseThePictureCorrecctFragment -> fragment.checkHasExplain()
            is ListenAndChooseTextAnswerFragment -> fragment.checkHasExplain()
            is ListenChooseMultiTextFragment -> fragment.checkHasExplain()
            is ListenOrLookAtPictureAndChooseAnswerFragment -> fragment.checkHasExplain()
            is ListenQuestionType7Fragment -> fragment.checkHasExplain()
            is ReadAndChooseAnswerFragment -> fragment.checkHasExplain()
            is ReadAndChooseMultiAnswerFragment -> fragment.checkHasExplain()
            is ReadShortParagraphChooseMutilAnswerFragment -> fragment.checkHasExplain()
            is WriteAChartFrgament -> fragment.checkHasExplain()
            is DocumentFragment -> fragment.checkHasExplain()
            else -> false
        }
    }

    /**
     * Calls showExplainQuestion without consulting checkHasExplain, so each fragment handles a
     * page that has no explanation on its own. It covers the same ten types as hideExplain.
     */
    fun showExplain(position: Int) {
        if (position < 0 || position >= count) return
        val fragment = fragments[position]
        when (fragment) {
            is ListenAndChooseThePictureCorrecctFragment -> fragment.showExplainQuestion()
            is ListenAndChooseTextAnswerFragment -> fragment.showExplainQuestion()
            is ListenChooseMultiTextFragment -> fragment.showExplainQuestion()
            is ListenOrLookAtPictureAndChooseAnswerFragment -> fragment.showExplainQuestion()
            is ListenQuestionType7Fragment -> fragment.showExplainQuestion()
            is ReadAndChooseAnswerFragment -> fragment.showExplainQuestion()
            is ReadAndChooseMultiAnswerFragment -> fragment.showExplainQuestion()
            is ReadShortParagraphChooseMutilAnswerFragment -> fragment.showExplainQuestion()
            is WriteAChartFrgament -> fragment.showExplainQuestion()
            is DocumentFragment -> fragment.showExplainQuestion()
        }
    }

    /**
     * Returns the position itself when that page's checkComplete() is false. Example: if page 4
     * reports false, checkPosFragmentNotComplete(4) gives 4; once it reports true, it gives -1.
     * Out-of-range positions also give -1.
     */
    fun checkPosFragmentNotComplete(position: Int): Int {
        if (position < 0 || position >= count) return -1
        when (val fragment = fragments[position]) {
            is ListenAndChooseThePictureCorrecctFragment -> if (!fragment.checkComplete()) return position
            is ListenAndChooseTextAnswerFragment -> if (!fragment.checkComplete()) return position
            is ListenChooseMultiTextFragment -> if (!fragment.checkComplete()) return position
            is ListenOrLookAtPictureAndChooseAnswerFragment -> if (!fragment.checkComplete()) return position
            is ListenQuestionType7Fragment -> if (!fragment.checkComplete()) return position
            is ReadShortParagraphChooseMutilAnswerFragment -> if (!fragment.checkComplete()) return position
            is ReadAndChooseAnswerFragment -> if (!fragment.checkComplete()) return position
            is ReadAndChooseMultiAnswerFragment -> if (!fragment.checkComplete()) return position
            is WriteAChartFrgament -> if (!fragment.checkComplete()) return position
            is DocumentFragment -> if (!fragment.checkComplete()) return position
        }
        // Reached when the page reports complete or is of an unlisted type, such as
        // ExamDescPartFragment, which is therefore treated as complete.
        return -1
    }

    /**
     * True only when the page at position is an ExamDescPartFragment; out-of-range positions give
     * false rather than throwing.
     */
    fun checkFragmentDes(position: Int): Boolean {
        if (position < 0 || position >= count) return false
        val fragment = fragments[position]
        return fragment is ExamDescPartFragment
    }

    /**
     * Returns the id the page reports from getIdQuestionCurrent, or -1 for an out-of-range
     * position or an unlisted type. A page whose own id is -1 cannot be told apart from those
     * cases.
     */
    fun getIdQuestionCurrent(position: Int): Int {
        if (position < 0 || position >= count) return -1
        return when (val fragment = fragments[position]) {
            is ListenAndChooseThePictureCorrecctFragment -> fragment.getIdQuestionCurrent()
            is ListenAndChooseTextAnswerFragment -> fragment.getIdQuestionCurrent()
            is ListenChooseMultiTextFragment -> fragment.getIdQuestionCurrent()
            is ListenOrLookAtPictureAndChooseAnswerFragment -> fragment.getIdQuestionCurrent()
            is ListenQuestionType7Fragment -> fragment.getIdQuestionCurrent()
            is ReadAndChooseAnswerFragment -> fragment.getIdQuestionCurrent()
            is ReadAndChooseMultiAnswerFragment -> fragment.getIdQuestionCurrent()
            is ReadShortParagraphChooseMutilAnswerFragment -> fragment.getIdQuestionCurrent()
            is WriteAChartFrgament -> fragment.getIdQuestionCurrent()
            is DocumentFragment -> fragment.getIdQuestionCurrent()
            else -> -1
        }
    }

    /**
     * Returns the page's PracticeJSONObject.Question from getQuestion, or null when position is
     * out of range or the page is another type, such as ExamDescPartFragment, so callers must
     * handle null.
     */
    fun getQuestionObject(position: Int): PracticeJSONObject.Question? {
        if (position < 0 || position >= count) return null
        val fragment = fragments[position]
        return when (fragment) {
            is ListenAndChooseTextAnswerFragment -> fragment.getQuestion()
            is ListenAndChooseThePictureCorrecctFragment -> fragment.getQuestion()
            is ListenChooseMultiTextFragment -> fragment.getQuestion()
            is ListenOrLookAtPictureAndChooseAnswerFragment -> fragment.getQuestion()
            is ReadAndChooseAnswerFragment -> fragment.getQuestion()
            is ReadAndChooseMultiAnswerFragment -> fragment.getQuestion()
            is ReadShortParagraphChooseMutilAnswerFragment -> fragment.getQuestion()
            is WriteAChartFrgament -> fragment.getQuestion()
            is ListenQuestionType7Fragment -> fragment.getQuestion()
            is DocumentFragment -> fragment.getQuestion()
            else -> null
        }
    }
}
