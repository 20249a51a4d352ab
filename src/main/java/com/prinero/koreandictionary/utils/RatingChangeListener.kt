/*
 * Reacts to star changes in the rating dialog by updating two flags shared with the submit
 * listener: isFeedback asks for written feedback, and isClick allows submitting.
 */
package com.prinero.koreandictionary.utils

import com.prinero.koreandictionary.databinding.DialogRatingV2Binding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.willy.ratingbar.BaseRatingBar
import kotlin.jvm.internal.Ref

class RatingChangeListener(
    private val isFeedback: Ref.BooleanRef,
    private val binding: DialogRatingV2Binding,
    private val isClick: Ref.BooleanRef
) : BaseRatingBar.OnRatingChangeListener {
    override fun onRatingChange(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean) {
        // Ratings above 3 need no text, so 3.5 hides the field while 3 shows it.
        if (rating > 3) {
            isFeedback.element = false
            binding.edtFeedback.isGone()
        } else {
            isFeedback.element = true
            binding.edtFeedback.isVisible()
        }

        // This check comes second so that a rating of 0 hides the feedback field the first branch
        // just showed, and dims the submit button.
        if (rating <= 0) {
            binding.edtFeedback.isGone()
            binding.btnRating.alpha = 0.2f
            isClick.element = false
        } else {
            binding.btnRating.alpha = 1f
            isClick.element = true
        }
    }

}
