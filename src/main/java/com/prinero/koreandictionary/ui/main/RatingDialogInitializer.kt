/*
 * Sets up a rating dialog's bound views when invoked with that dialog: the star bar starts at
 * five, and submit, close and rating-change listeners are attached. Two boolean refs, created
 * fresh on each invocation, are handed to both the submit and the rating-change listeners, which
 * is how those two listeners share state.
 */
package com.prinero.koreandictionary.ui.main

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.databinding.DialogRatingV2Binding
import kotlin.jvm.internal.Ref

class RatingDialogInitializer(
    private val binding: DialogRatingV2Binding,
    private val onFeedback: (feedback: String?, rating: Float) -> Unit,
    private val context: Context,
) : (AlertDialog) -> Unit {

    override fun invoke(dialog: AlertDialog) {
        // Shared flags, read and written by the listeners below
        val isFeedback = Ref.BooleanRef()
        val canRate = Ref.BooleanRef()
        // canRate starts true, while isFeedback keeps the BooleanRef default of false.
        canRate.element = true

        with(binding) {
            simpleRatingBar.rating = 5f

            btnRating.setOnClickListener(
                RatingSubmitClickListener(canRate, isFeedback, binding, onFeedback, dialog, context)
            )

            btnClose.setOnClickListener(
                RatingCloseClickListener(binding, dialog)
            )

            simpleRatingBar.setOnRatingChangeListener(
                RatingChangeListener(isFeedback, binding, canRate)
            )
        }
    }
}
