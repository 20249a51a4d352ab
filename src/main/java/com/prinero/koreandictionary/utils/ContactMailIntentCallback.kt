/*
 * Opens a mail app to contact support. It builds a SENDTO intent with a mailto address and a
 * prefilled subject and body, then shows it through a system chooser.
 */
package com.prinero.koreandictionary.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.prinero.koreandictionary.R

internal class ContactMailIntentCallback(private val context: Context) : (View?, MotionEvent?) -> Unit {
    /**
     * The view and the motion event are never read, so each call builds and launches the same
     * intent.
     */
    override fun invoke(view: View?, event: MotionEvent?) {
        // Create email intent
        val emailIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", "support@mail.example", null)
        )
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT, context.getString(R.string.label_subject_email)
        )
        emailIntent.putExtra(
            Intent.EXTRA_TEXT, context.getString(R.string.label_email_description)
        )

        // A chooser wraps the intent so the user picks the app; the null argument means no launch
        // options are passed.
        ContextCompat.startActivity(
            context,
            Intent.createChooser(
                emailIntent, context.getString(R.string.label_send_email)
            ),
            null
        )
    }
}
