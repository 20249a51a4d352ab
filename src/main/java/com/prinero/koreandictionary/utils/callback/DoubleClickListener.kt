/*
 * Receives separate single-click and double-click notifications, each with a nullable View.
 */
package com.prinero.koreandictionary.utils.callback

import android.view.View

interface DoubleClickListener {
    fun onSingleClick(v: View?)
    fun onDoubleClick(v: View?)
}
