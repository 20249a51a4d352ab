/*
 * Builds a NavDirections for the summary-to-answer action that carries no arguments. The fragment
 * does not use it and navigates by the action id with its own bundle.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinero.koreandictionary.R

/**
 * The private constructor allows no instances; only the companion function is callable.
 */
class SumAnswerExamQuestionFragmentDirections private constructor() {
    companion object {
        fun actionSumAnswerExamQuestionFragmentToAnswerExamQuestionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_sumAnswerExamQuestionFragment_to_answerExamQuestionFragment)
    }
}
