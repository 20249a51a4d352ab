/*
 * Returns the activity's default ViewModel factory each time it is invoked, as a no-argument
 * function object.
 */
package com.prinero.koreandictionary.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityFactoryPrimary(private val activity: ComponentActivity) :
        Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
