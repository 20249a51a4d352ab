/*
 * Supplies the activity's ViewModelStore as a zero-argument function and reads it from the
 * activity on each call.
 */
package com.prinero.koreandictionary.ui.translate

import androidx.activity.ComponentActivity

class StoreFromActivity(private val activity: ComponentActivity) :
    Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): androidx.lifecycle.ViewModelStore = activity.viewModelStore
}
