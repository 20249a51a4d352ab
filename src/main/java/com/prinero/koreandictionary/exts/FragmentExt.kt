/*
 * Shows a long toast only while the fragment has an attached activity.
 */
package com.prinero.koreandictionary.exts

import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.toast(mes: String) {
    if (activity != null) {
        Toast.makeText(activity, mes, Toast.LENGTH_LONG).show()
    }
}
