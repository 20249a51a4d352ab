/*
 * Supplies the navigation action that moves from the answer-question screen to the exam-test
 * screen, with no arguments attached.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinero.koreandictionary.R

class AnswerExamQuestionFragmentDirections private constructor() {
  companion object {
    fun actionAnswerExamQuestionFragmentToExamTestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_answerExamQuestionFragment_to_examTestFragment)
  }
}
