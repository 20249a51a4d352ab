/*
 * Prepares the rating dialog: it starts the bar at 5 stars, then attaches the submit, close and
 * rating-change listeners. The submit and change listeners share the two BooleanRef flags, so each
 * star change decides what the next submit click does.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogRatingV2Binding
import kotlin.jvm.internal.Ref

class RatingDialogSetup(
    private val binding: DialogRatingV2Binding,
    private val onFeedback: (String?, Float) -> Unit,
    private val context: Context,
    private val onClose: () -> Unit
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        // Shared with the listeners below, which update them as the rating changes
        val isFeedback = Ref.BooleanRef()

        val isClick = Ref.BooleanRef()
        isClick.element = true

        // The rating is set before the change listener is registered, so that listener never sees
        // it. The flag values (isFeedback false, isClick true) are what a 5-star rating would
        // produce.
        binding.simpleRatingBar.rating = 5f

        binding.btnRating.setOnClickListener(
            RatingSubmitClickListener(
                isClick,
                isFeedback,
                binding,
                onFeedback,
                dialog,
                context
            )
        )

        binding.btnClose.setOnClickListener(RatingCloseClickListener(binding, onClose, dialog))

        binding.simpleRatingBar.setOnRatingChangeListener(RatingChangeListener(isFeedback, binding, isClick))

    }

}
