/*
 * Hides or shows the soft keyboard through InputMethodManager. Both the hide overloads end in
 * hideKeyboardFrom, which works from the window token of the given view.
 */
package com.prinero.koreandictionary.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object ApplicationUtils {

    /**
     * Hides the keyboard from the activity's focused view; does nothing without an activity or a
     * focused view.
     */
    fun hideSoftKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        hideKeyboardFrom(activity, view)
    }

    fun hideSoftKeyboard(context: Context, view: View) {
        hideKeyboardFrom(context, view)
    }

    fun hideKeyboardFrom(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showSoftKeyboard(context: Context, view: View) {
        // The view is focused first, because the input method only shows for the view that has
        // focus.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
