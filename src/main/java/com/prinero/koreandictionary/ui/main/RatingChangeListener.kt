/*
 * Rating-bar listener that keeps two shared flags, the dialog's feedback field and the submit
 * button in step with the current rating, and the submit listener reads those flags.
 */
package com.prinero.koreandictionary.ui.main

import com.prinero.koreandictionary.databinding.DialogRatingV2Binding
import com.prinero.koreandictionary.exts.isGone
import com.prinero.koreandictionary.exts.isVisible
import com.willy.ratingbar.BaseRatingBar
import kotlin.jvm.internal.Ref

internal class RatingChangeListener(
    private val isFeedback: Ref.BooleanRef,
    private val binding: DialogRatingV2Binding,
    private val isClick: Ref.BooleanRef,
) : BaseRatingBar.OnRatingChangeListener {

    override fun onRatingChange(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean) {
        if (rating > 3f) {
            isFeedback.element = false
            binding.edtFeedback.isGone()
        } else {
            isFeedback.element = true
            binding.edtFeedback.isVisible()
        }
        // A zero rating overrides the branch above: the field is hidden again and submit is dimmed
        // and disabled, so 0 leaves the feedback flag true but the click flag false.
        if (rating <= 0f) {
            binding.edtFeedback.isGone()
            binding.btnRating.alpha = 0.2f
            isClick.element = false
        } else {
            binding.btnRating.alpha = 1f
            isClick.element = true
        }
    }

}
