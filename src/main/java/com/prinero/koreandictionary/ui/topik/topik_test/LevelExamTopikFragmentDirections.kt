/*
 * Exposes the level-list to exam-prepare navigation action as argument-free NavDirections; only
 * the companion is usable.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinero.koreandictionary.R

class LevelExamTopikFragmentDirections private constructor() {
    companion object {
        fun actionLevelExamTopikFragmentToExamPrepareFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_levelExamTopikFragment_to_examPrepareFragment)
    }

}
