/*
 * Supplies the single argument-free NavDirections for the action to the certificate result
 * destination; the private constructor means only the companion functions are used.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinero.koreandictionary.R

class ExamTestFragmentDirections private constructor() {
  companion object {
    fun actionExamTestFragmentToResultCertificateTopikFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_examTestFragment_to_resultCertificateTopikFragment)
  }
}
