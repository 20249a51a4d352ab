/*
 * Builds navigation directions from the exam preparation destination to either the exam test or
 * the certificate result destination; each is an action-only NavDirections with no arguments.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinero.koreandictionary.R

class ExamPrepareFragmentDirections private constructor() {
  companion object {
    fun actionExamPrepareFragmentToExamTestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_examPrepareFragment_to_examTestFragment)

    fun actionExamPrepareFragmentToResultCertificateTopikFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_examPrepareFragment_to_resultCertificateTopikFragment)
  }
}
