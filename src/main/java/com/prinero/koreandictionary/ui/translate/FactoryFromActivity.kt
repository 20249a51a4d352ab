/*
 * Supplies the activity's default ViewModel factory as a zero-argument function and reads it from
 * the activity on each call.
 */
package com.prinero.koreandictionary.ui.translate

import androidx.activity.ComponentActivity

class FactoryFromActivity(private val activity: ComponentActivity) :
    Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
