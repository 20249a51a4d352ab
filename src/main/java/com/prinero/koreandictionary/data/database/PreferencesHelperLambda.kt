/*
 * Wraps a Context in a no-argument function object that builds a new PreferencesHelper from that
 * context on every invoke, so a helper is only created when a caller asks for one.
 */
package com.prinero.koreandictionary.data.database

import android.content.Context
import com.prinero.koreandictionary.utils.PreferencesHelper

internal class PreferencesHelperLambda(context: Context) : Function0<PreferencesHelper> {
    private val context = context

    override fun invoke(): PreferencesHelper {
        return PreferencesHelper(context)
    }
}
