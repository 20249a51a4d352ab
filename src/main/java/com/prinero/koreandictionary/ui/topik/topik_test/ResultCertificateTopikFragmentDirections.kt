/*
 * Provides the action from the certificate result screen to the answer summary screen as
 * NavDirections without arguments, through the companion only.
 */
package com.prinero.koreandictionary.ui.topik.topik_test

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinero.koreandictionary.R

class ResultCertificateTopikFragmentDirections private constructor() {
    companion object {
        fun actionResultCertificateTopikFragmentToSumAnswerExamQuestionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_resultCertificateTopikFragment_to_sumAnswerExamQuestionFragment)
    }

}
