/*
 * Opens the fixed terms page address through an ACTION_VIEW intent started from the home fragment,
 * and leaves the dialog open.
 */
package com.prinero.koreandictionary.ui.home

import android.content.Intent
import android.net.Uri
import android.view.View

class TermsSeeMoreClickListener(private val fragment: HomeFragment) :
        View.OnClickListener {
    override fun onClick(v: View) {
        val uris = "https://dictionary.example/infor/term?hl=en"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(uris)
        fragment.startActivity(intent)
    }

}
