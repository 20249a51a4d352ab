/*
 * Handles a tap on the agree button while the terms box is checked. It saves the community-terms
 * agreement in preferences, opens ForumActivity, and then cancels the dialog.
 */
package com.prinero.koreandictionary.ui.home

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.prinero.koreandictionary.ui.forum.ForumActivity

class TermsAgreeClickListener(
        private val dialog: AlertDialog,
        private val fragment: HomeFragment
) :

        View.OnClickListener {
    override fun onClick(v: View) {
        fragment.preferencesHelper.isAgreeTermComunity = true
        val intent = Intent(fragment.context, ForumActivity::class.java)
        fragment.startActivity(intent)
        dialog.cancel()
    }

}
